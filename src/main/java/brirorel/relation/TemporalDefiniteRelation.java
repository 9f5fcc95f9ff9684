/*
 * Base for relations holding exactly one Allen type: the constructor stores the type alone and as
 * a one-element set, so getType and getTypes agree, and toString prints the type and then both
 * regions.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

import java.util.Collections;
import java.util.Set;

public abstract class TemporalDefiniteRelation extends TemporalAbstractRelation {

	protected Set<TemporalRelationType> types;
	protected TemporalRelationType type;
	
	TemporalDefiniteRelation(TemporalRelationType type, TemporalRegion region1, TemporalRegion region2) {
		super(region1, region2);
		this.type = type;
		// Collections.singleton returns an immutable set, so callers of getTypes cannot add a
		// second type to it.
		this.types = Collections.singleton(type);
	}

	@Override
	public boolean isDefinite() {
		return true;
	}

	@Override
	public boolean isDisjunctive() {
		return false;
	}

	@Override
	public Set<TemporalRelationType> getTypes() {
		return types;
	}

	public TemporalRelationType getType() {
		return type;
	}
	
	public abstract void accept(TemporalRelationVisitor visitor);
	
	public String toString() {
		return type.toString() + "("
				 + region1.toString() + ", "
				 + region2.toString() + ")";
	}
	
}
