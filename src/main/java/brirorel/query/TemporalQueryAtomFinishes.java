/*
 * Query atom for the finishes relation between two temporal arguments; the constructor fixes the
 * relation type, and accept routes the atom to its own visitor overload.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

public class TemporalQueryAtomFinishes extends TemporalAbstractQueryAtom {
	public TemporalQueryAtomFinishes(final TemporalArgument t1, final TemporalArgument t2) {
		super(TemporalRelationType.Finishes, t1, t2);
	}
	
	@Override
	public void accept(TemporalQueryAtomVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Equal only to another finishes atom whose type and both arguments match position by
	 * position.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof TemporalQueryAtomFinishes))
			return false;
		TemporalQueryAtomFinishes other = (TemporalQueryAtomFinishes) obj;
		if(other.getType().equals(getType()) &&
			other.getArgument1().equals(getArgument1()) &&
			other.getArgument2().equals(getArgument2())) {
			return true;
		} else {
			return false;
		}
	}
}
