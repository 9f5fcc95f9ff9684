/*
 * Definite MetBy relation; the factory maps TemporalRelationType.MetBy here, and accept routes any
 * TemporalRelationVisitor to visit(TemporalRelationMetBy).
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationMetBy extends TemporalDefiniteRelation {

    public TemporalRelationMetBy(TemporalRegion region1, TemporalRegion region2) {
        super(TemporalRelationType.MetBy, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		// MetBy(a, b) and Meets(b, a) are different classes, so equals between them returns false.
		if (!(obj instanceof TemporalRelationMetBy)) return false;
		TemporalRelationMetBy other = (TemporalRelationMetBy) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
