/*
 * Definite After relation between region1 and region2: the constructor fixes the type, accept
 * dispatches to the visitor's After overload, and equals needs the same class, type set and
 * regions in the same order.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationAfter extends TemporalDefiniteRelation {

    public TemporalRelationAfter(TemporalRegion region1, TemporalRegion region2) {
        super(TemporalRelationType.After, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof TemporalRelationAfter)) return false;
		TemporalRelationAfter other = (TemporalRelationAfter) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
