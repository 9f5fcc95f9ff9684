package brirorel.reasoner;

import brirorel.TemporalRelationType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Allen's composition table. The 169 basic entries are derived once from interval end points:
 * every arrangement of three intervals has at most six distinct end points, so enumerating all
 * intervals over the points 0 to 5 meets each possible triple.
 */
public class TemporalCompositionTable {

	private static final int POINTS = 6;

	private static final Map<TemporalRelationType, Map<TemporalRelationType, Set<TemporalRelationType>>> table = new EnumMap<TemporalRelationType, Map<TemporalRelationType, Set<TemporalRelationType>>>(
			TemporalRelationType.class);

	static {
		for (TemporalRelationType r1 : TemporalRelationType.values()) {
			table.put(r1, new EnumMap<TemporalRelationType, Set<TemporalRelationType>>(TemporalRelationType.class));
			for (TemporalRelationType r2 : TemporalRelationType.values())
				table.get(r1).put(r2, EnumSet.noneOf(TemporalRelationType.class));
		}
		for (int s1 = 0; s1 < POINTS; s1++)
			for (int e1 = s1 + 1; e1 < POINTS; e1++)
				for (int s2 = 0; s2 < POINTS; s2++)
					for (int e2 = s2 + 1; e2 < POINTS; e2++)
						for (int s3 = 0; s3 < POINTS; s3++)
							for (int e3 = s3 + 1; e3 < POINTS; e3++)
								table.get(relation(s1, e1, s2, e2)).get(relation(s2, e2, s3, e3))
										.add(relation(s1, e1, s3, e3));
	}

	/**
	 * The basic relation from interval [s1, e1] to interval [s2, e2].
	 */
	static TemporalRelationType relation(int s1, int e1, int s2, int e2) {
		if (e1 < s2)
			return TemporalRelationType.Before;
		if (e1 == s2)
			return TemporalRelationType.Meets;
		if (e2 < s1)
			return TemporalRelationType.After;
		if (e2 == s1)
			return TemporalRelationType.MetBy;
		if (s1 == s2 && e1 == e2)
			return TemporalRelationType.Equals;
		if (s1 == s2)
			return e1 < e2 ? TemporalRelationType.Starts : TemporalRelationType.StartedBy;
		if (e1 == e2)
			return s1 > s2 ? TemporalRelationType.Finishes : TemporalRelationType.FinishedBy;
		if (s1 < s2)
			return e1 < e2 ? TemporalRelationType.Overlaps : TemporalRelationType.Contains;
		return e1 < e2 ? TemporalRelationType.During : TemporalRelationType.OverlappedBy;
	}

	/**
	 * Composes two sets of relation types: the union of the compositions of every pair of their
	 * members. The result is a new set.
	 */
	public static Set<TemporalRelationType> compose(Set<TemporalRelationType> types1,
			Set<TemporalRelationType> types2) {
		Set<TemporalRelationType> ret = new HashSet<TemporalRelationType>();
		for (TemporalRelationType t1 : types1)
			for (TemporalRelationType t2 : types2)
				ret = TemporalCompositionTableSetUnions.union(ret, table.get(t1).get(t2));
		return ret;
	}
}
