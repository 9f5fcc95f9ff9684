/*
 * Definite During relation: accept lets a TemporalRelationVisitor act on it through its During
 * overload, and equals compares the type set, then region1, then region2.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationDuring extends TemporalDefiniteRelation {

    public TemporalRelationDuring(TemporalRegion region1, TemporalRegion region2) {
        super(TemporalRelationType.During, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		// Region order counts: During(a, b) does not equal During(b, a) unless a and b are
		// themselves equal.
		if (!(obj instanceof TemporalRelationDuring)) return false;
		TemporalRelationDuring other = (TemporalRelationDuring) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
