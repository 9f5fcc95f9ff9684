/*
 * Query atom for the started-by relation: the constructor fixes the relation type, and accept
 * routes the atom to the visitor method taking this class.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

public class TemporalQueryAtomStartedBy extends TemporalAbstractQueryAtom {
	public TemporalQueryAtomStartedBy(final TemporalArgument t1, final TemporalArgument t2) {
		super(TemporalRelationType.StartedBy, t1, t2);
	}
	
	@Override
	public void accept(TemporalQueryAtomVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Equality holds only for a started-by atom with a matching type and arguments in the same
	 * order.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof TemporalQueryAtomStartedBy))
			return false;
		TemporalQueryAtomStartedBy other = (TemporalQueryAtomStartedBy) obj;
		if(other.getType().equals(getType()) &&
			other.getArgument1().equals(getArgument1()) &&
			other.getArgument2().equals(getArgument2())) {
			return true;
		} else {
			return false;
		}
	}
}
