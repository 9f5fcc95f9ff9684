package brirorel.reasoner;

/**
 * Interface that defines the API for Temporal reasoners.
 */
public interface TemporalReasoner {
	/**
	 * Check the consistency of the
	 * {@link brirorel.TemporalConstraintNetwork}.
	 * 
	 * @return Returns <code>true</code> if the network is consistent,
	 *         <code>false</code> otherwise.
	 */
	boolean checkConsistency();
}
