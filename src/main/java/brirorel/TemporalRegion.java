package brirorel;

/**
 * A named interval, for instance an individual's URI read from RDF.
 */
public class TemporalRegion extends TemporalAbstractArgument {

	public TemporalRegion(String name) {
		super(name);
	}

	public void accept(TemporalArgumentVisitor visitor) {
		visitor.visit(this);
	}

	public boolean isVariable() {
		return false;
	}

	public TemporalRegion copy() {
		return new TemporalRegion(getName());
	}

	/**
	 * Regions are equal by name alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TemporalRegion))
			return false;
		return ((TemporalRegion) obj).getName().equals(getName());
	}

	@Override
	public int hashCode() {
		return 31 * getName().hashCode();
	}

	public String toString() {
		return getName();
	}
}
