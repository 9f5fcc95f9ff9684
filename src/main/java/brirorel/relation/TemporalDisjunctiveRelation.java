/*
 * Relation between two regions whose type may be any of several Allen types; the factory chooses
 * it for any type set whose size is not one.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

import java.util.Set;

public class TemporalDisjunctiveRelation extends TemporalAbstractRelation {

	protected Set<TemporalRelationType> types;
	
	TemporalDisjunctiveRelation(Set<TemporalRelationType> types, TemporalRegion region1, TemporalRegion region2) {
		super(region1, region2);
		// A one-element set is refused so that single types stay in the definite subclasses; an
		// empty set still passes this check.
		if (types.size() == 1) throw new IllegalArgumentException();
		this.types = types;
	}

	@Override
	public boolean isDefinite() {
		return false;
	}

	@Override
	public boolean isDisjunctive() {
		return true;
	}

	@Override
	public Set<TemporalRelationType> getTypes() {
		return types;
	}
	/**
	 * No hashCode override here: the base version hashes the same types and regions that this
	 * equals compares.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof TemporalDisjunctiveRelation)) return false;
		TemporalDisjunctiveRelation other = (TemporalDisjunctiveRelation) obj;
		if (other.getRegion1().equals(getRegion1())
				&& other.getRegion2().equals(getRegion2())
				&& other.getTypes().equals(getTypes())) {
			return true;
		} else {
			return false;
		}
	}

	public String toString() {
		return types.toString() + "("
				 + region1.toString() + ", "
				 + region2.toString() + ")";
	}

}
