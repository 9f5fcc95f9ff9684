/*
 * Double-dispatch interface with one visit overload per definite relation class; each class's
 * accept calls visit(this), so the compile-time overload matches its class.
 */
package brirorel.relation;

/**
 * A new definite class needs a new overload here and its own accept.
 */
public interface TemporalRelationVisitor {

	void visit(TemporalRelationBefore      before);
	void visit(TemporalRelationAfter       after);
	void visit(TemporalRelationMeets       meets);
	void visit(TemporalRelationMetBy       metBy);
	void visit(TemporalRelationOverlaps    overlaps);
	void visit(TemporalRelationOverlappedBy overlappedBy);
	void visit(TemporalRelationStarts      starts);
	void visit(TemporalRelationStartedBy   startedBy);
	void visit(TemporalRelationDuring      during);
	void visit(TemporalRelationContains    contains);
	void visit(TemporalRelationFinishes    finishes);
	void visit(TemporalRelationFinishedBy  finishedBy);
	void visit(TemporalRelationEquals      equals);

}
