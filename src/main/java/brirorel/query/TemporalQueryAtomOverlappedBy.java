/*
 * Query atom for the overlapped-by relation between two temporal arguments: the constructor fixes
 * its relation type, and accept passes the atom to its own visitor overload.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

public class TemporalQueryAtomOverlappedBy extends TemporalAbstractQueryAtom {
	public TemporalQueryAtomOverlappedBy(final TemporalArgument t1, final TemporalArgument t2) {
		super(TemporalRelationType.OverlappedBy, t1, t2);
	}
	
	@Override
	public void accept(TemporalQueryAtomVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Needs an overlapped-by atom with the same type and the same first and second arguments;
	 * swapping the arguments breaks equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof TemporalQueryAtomOverlappedBy))
			return false;
		TemporalQueryAtomOverlappedBy other = (TemporalQueryAtomOverlappedBy) obj;
		if(other.getType().equals(getType()) &&
			other.getArgument1().equals(getArgument1()) &&
			other.getArgument2().equals(getArgument2())) {
			return true;
		} else {
			return false;
		}
	}
}
