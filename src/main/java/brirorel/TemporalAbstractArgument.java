package brirorel;

/**
 * Base for arguments: holds the name.
 */
public abstract class TemporalAbstractArgument implements TemporalArgument {

	private String name;

	public TemporalAbstractArgument(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
