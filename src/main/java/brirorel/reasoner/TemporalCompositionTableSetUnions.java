package brirorel.reasoner;

import brirorel.TemporalRelationType;

import java.util.HashSet;
import java.util.Set;

/**
 * Utility class to provide set union operations for temporal compositions table
 * sets.
 */
public class TemporalCompositionTableSetUnions {

	/**
	 * Defines intersection for sets of {@link TemporalRelationType}.
	 * 
	 * @param e1
	 *            Input set 1.
	 * @param e2
	 *            Input set 2.
	 * @return Returns the set intersection.
	 */
	public static Set<TemporalRelationType> intersection(
			Set<TemporalRelationType> e1, Set<TemporalRelationType> e2) {
		// A new set is returned and neither input is modified.
		Set<TemporalRelationType> ret = new HashSet<TemporalRelationType>();

		// If either input is empty, the result is empty. The reasoner treats an empty result as an
		// inconsistency.
		for (TemporalRelationType e : e1) {
			if (e2.contains(e))
				ret.add(e);
		}
		return ret;
	}

	/**
	 * Defines union for sets of {@link TemporalRelationType}.
	 * 
	 * @param e1
	 *            Input set 1.
	 * @param e2
	 *            Input set 2.
	 * @return Returns the set union.
	 */
	public static Set<TemporalRelationType> union(Set<TemporalRelationType> e1,
			Set<TemporalRelationType> e2) {
		Set<TemporalRelationType> ret = new HashSet<TemporalRelationType>();

		// A new set is returned; duplicates collapse, so the size is at most the sum of both
		// sizes.
		ret.addAll(e1);
		ret.addAll(e2);
		return ret;
	}

}
