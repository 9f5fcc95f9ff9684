/*
 * Shared base for relations between two temporal regions: the constructor throws
 * NullPointerException for either null region, and subclasses supply getTypes, which hashCode
 * combines with both regions.
 */
package brirorel.relation;

import brirorel.TemporalRegion;

public abstract class TemporalAbstractRelation implements TemporalRelation {

	protected TemporalRegion region1;
	protected TemporalRegion region2;
	
	TemporalAbstractRelation(TemporalRegion region1, TemporalRegion region2) {
		if (region1 == null) throw new NullPointerException("Temporal region1 is null");
		if (region2 == null) throw new NullPointerException("Temporal region2 is null");
		this.region1 = region1;
		this.region2 = region2;
	}
	
	public TemporalRegion getRegion1() {
		return region1;
	}

	public TemporalRegion getRegion2() {
		return region2;
	}
	
	@Override
	public int hashCode() {
		// Multiplying the three hashes means relations with equal types and regions hash alike.
		return 31*getTypes().hashCode()*getRegion1().hashCode()*getRegion2().hashCode();
	}

}
