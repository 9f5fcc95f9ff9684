package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

import java.util.Set;

/**
 * A relation from region1 to region2. In every class here, exactly one of isDefinite and
 * isDisjunctive is true.
 */
public interface TemporalRelation {

	/**
	 * Returns true if and only if the relation is definite.
	 */
	public boolean isDefinite();

	/**
	 * Returns true if and only if the relation is disjunctive.
	 */
	public boolean isDisjunctive();

	/**
	 * Returns the relation type(s).
	 */
	public Set<TemporalRelationType> getTypes();

	/**
	 * Order matters: relation(A, B) has A as region1.
	 */
	public TemporalRegion getRegion1();

	public TemporalRegion getRegion2();

}
