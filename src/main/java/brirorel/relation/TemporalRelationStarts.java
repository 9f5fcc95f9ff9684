/*
 * Definite Starts relation between region1 and region2; printing it gives the type name followed
 * by both regions in parentheses, through the base class's toString.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationStarts extends TemporalDefiniteRelation {

    public TemporalRelationStarts(TemporalRegion region1, TemporalRegion region2) {
        super(TemporalRelationType.Starts, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		// Equal objects share a hashCode, because the base hash uses the same type set and
		// regions.
		if (!(obj instanceof TemporalRelationStarts)) return false;
		TemporalRelationStarts other = (TemporalRelationStarts) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
