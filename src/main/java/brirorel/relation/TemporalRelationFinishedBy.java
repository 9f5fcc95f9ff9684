/*
 * Definite FinishedBy relation built by the factory's finishedBy method; the toString it inherits
 * from the base prints the type name and then the two regions in parentheses.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

public class TemporalRelationFinishedBy extends TemporalDefiniteRelation {

    public TemporalRelationFinishedBy(TemporalRegion region1, TemporalRegion region2) {
        super(TemporalRelationType.FinishedBy, region1, region2);
    }
    
	public void accept(TemporalRelationVisitor visitor) {
		visitor.visit(this);
	}
	
	public boolean equals(Object obj) {
		// instanceof fails for null and for every other relation class, so those cases return
		// false early.
		if (!(obj instanceof TemporalRelationFinishedBy)) return false;
		TemporalRelationFinishedBy other = (TemporalRelationFinishedBy) obj;
		if (other.getTypes().equals(this.getTypes())
				&& other.getRegion1().equals(this.getRegion1())
				&& other.getRegion2().equals(this.getRegion2())) {
			return true;
		} else {
			return false;
		}
	}
    
}
