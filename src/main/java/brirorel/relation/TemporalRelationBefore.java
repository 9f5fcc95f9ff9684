/*
 * Definite Before relation, built directly or through TemporalRelationFactory.before; its hashCode
 * comes from the base class and uses the same type set and regions that equals compares.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

/**
 * before(A, B): A before B
 */
public class TemporalRelationBefore extends TemporalDefiniteRelation {

	public TemporalRelationBefore(TemporalRegion region1, TemporalRegion region2) {
		super(TemporalRelationType.Before, region1, region2);
	}
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(obj instanceof TemporalRelationBefore)) return false;
		TemporalRelationBefore other = (TemporalRelationBefore) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
