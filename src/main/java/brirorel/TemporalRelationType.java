package brirorel;

/**
 * Allen's thirteen basic interval relations. The name of each constant is also the local name of
 * its OWL property in the temporal namespace.
 */
public enum TemporalRelationType {
	Before, After, Meets, MetBy, Overlaps, OverlappedBy, Starts, StartedBy, During, Contains,
	Finishes, FinishedBy, Equals;

	public String getName() {
		return name();
	}
}
