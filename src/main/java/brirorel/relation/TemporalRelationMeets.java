/*
 * Definite Meets relation whose equals checks the class, then the type set, then region1 and
 * region2 in order; the base hashCode stays consistent with that.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationMeets extends TemporalDefiniteRelation {

    public TemporalRelationMeets(TemporalRegion region1, TemporalRegion region2) {
        // A null region throws NullPointerException from the base constructor.
        super(TemporalRelationType.Meets, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof TemporalRelationMeets)) return false;
		TemporalRelationMeets other = (TemporalRelationMeets) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
