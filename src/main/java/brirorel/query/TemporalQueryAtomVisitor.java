/*
 * Double-dispatch target for query atoms: there is one visit overload per interval relation,
 * thirteen in all, and the atom classes' accept methods call visitor.visit(this), so the
 * compile-time type of this picks the overload.
 */
package brirorel.query;

public interface TemporalQueryAtomVisitor {

	public void visit(final TemporalQueryAtomBefore atom);
	
	public void visit(final TemporalQueryAtomAfter atom);

	public void visit(final TemporalQueryAtomMeets atom);

	public void visit(final TemporalQueryAtomMetBy atom);

	public void visit(final TemporalQueryAtomOverlaps atom);

	public void visit(final TemporalQueryAtomOverlappedBy atom);

	public void visit(final TemporalQueryAtomStarts atom);

	public void visit(final TemporalQueryAtomStartedBy atom);

	public void visit(final TemporalQueryAtomDuring atom);

	public void visit(final TemporalQueryAtomContains atom);

	public void visit(final TemporalQueryAtomFinishes atom);

	public void visit(final TemporalQueryAtomFinishedBy atom);

	public void visit(final TemporalQueryAtomEquals atom);

}
