/*
 * Definite Overlaps relation, created by the factory's overlaps method or directly; it answers
 * isDefinite true and isDisjunctive false through the base class.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationOverlaps extends TemporalDefiniteRelation {

    public TemporalRelationOverlaps(TemporalRegion region1, TemporalRegion region2) {
        super(TemporalRelationType.Overlaps, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		// An Overlaps never equals an OverlappedBy, even over swapped regions, because the class
		// test comes first.
		if (!(obj instanceof TemporalRelationOverlaps)) return false;
		TemporalRelationOverlaps other = (TemporalRelationOverlaps) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
