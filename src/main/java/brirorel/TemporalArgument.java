package brirorel;

/**
 * An argument of a temporal query atom: a named region or a variable.
 */
public interface TemporalArgument {
	public String getName();

	public boolean isVariable();

	public TemporalArgument copy();

	public void accept(TemporalArgumentVisitor visitor);
}
