/*
 * Answers one query atom against a temporal constraint network by trying each of its definite
 * relations in turn. For each relation, the atom visitor checks that the atom's kind matches the
 * relation type. If it does, the argument visitor pairs the atom's two arguments with the
 * relation's two regions: a fixed region must equal its counterpart, and a variable is bound to
 * it. Both visitors share the scratch fields below, which are overwritten for every relation and
 * argument, so a handler runs one query at a time.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalArgumentVisitor;
import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;
import brirorel.relation.TemporalDefiniteRelation;

import java.util.HashSet;
import java.util.Set;

public class TemporalQueryHandler {
	
	private TemporalQuerySolution solution;
	private TemporalQueryAtom atom;
	private TemporalDefiniteRelation relation;
	private TemporalArgument argument;
	private TemporalRegion region;
	private TemporalConstraintNetwork network;
	
	private TemporalQueryAtomVisitorBinding atomVisitor;
	private TemporalArgumentVisitorBinding argumentVisitor;

	private boolean conflict = false;
	/**
	 * Regions the query names explicitly; outside an Equals relation, a variable may not bind to
	 * any of them.
	 */
	private Set<TemporalRegion> queryMentionedRegions;

/**
 * Rejects null input and an inconsistent network at construction, so every query walks a network
 * that was consistent when the handler was built.
 */
public TemporalQueryHandler(TemporalConstraintNetwork network, Set<TemporalRegion> regions) {
	if (network == null) throw new NullPointerException("Network is null");
	if (regions == null) throw new NullPointerException("Query mentioned regions is null");
	if (!network.isConsistent()) throw new RuntimeException("Inconsistent network");
	
	this.network = network;
	this.queryMentionedRegions = regions;
	
	atomVisitor = new TemporalQueryAtomVisitorBinding();
	argumentVisitor = new TemporalArgumentVisitorBinding();
}

public Set<TemporalQuerySolution> query(TemporalQueryAtom atom) {
	return query(atom, new TemporalQuerySolution());
}

public Set<TemporalQuerySolution> query(TemporalQueryAtom atom, TemporalQuerySolution prepared) {
	Set<TemporalQuerySolution> ret = new HashSet<TemporalQuerySolution>();
	
	for (TemporalDefiniteRelation r : network.getDefiniteRelations()) {
		this.relation = r;
		// Cleared for each relation, so a relation of another type yields no match and the
		// previous relation's match is not carried over.
		this.solution = null;
		
		atom.accept(atomVisitor);
		
		// A match is kept only if the prepared bindings agree with it and reuse no bound region;
		// because results go into a HashSet, equal solutions collapse into one.
		if (solution != null && solution.addQuerySolution(prepared))
			ret.add(solution);
		}
	
	return ret;
	}

/**
 * Each visit records the atom and binds only if the relation has the same-named type; a Before
 * atom against a Meets relation leaves the solution null.
 */
private class TemporalQueryAtomVisitorBinding implements TemporalQueryAtomVisitor {
	public void visit(TemporalQueryAtomBefore a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Before)) bind();
		}
	public void visit(TemporalQueryAtomAfter a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.After)) bind();
		}
	public void visit(TemporalQueryAtomMeets a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Meets)) bind();
		}
	public void visit(TemporalQueryAtomMetBy a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.MetBy)) bind();
		}
	public void visit(TemporalQueryAtomOverlaps a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Overlaps)) bind();
		}
	public void visit(TemporalQueryAtomOverlappedBy a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.OverlappedBy)) bind();
		}
	public void visit(TemporalQueryAtomStarts a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Starts)) bind();
		}
	public void visit(TemporalQueryAtomStartedBy a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.StartedBy)) bind();
		}
	public void visit(TemporalQueryAtomDuring a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.During)) bind();
		}
	public void visit(TemporalQueryAtomContains a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Contains)) bind();
		}
	public void visit(TemporalQueryAtomFinishes a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Finishes)) bind();
		}
	public void visit(TemporalQueryAtomFinishedBy a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.FinishedBy)) bind();
		}
	public void visit(TemporalQueryAtomEquals a) {
		atom = a;
		if (relation.getType().equals(TemporalRelationType.Equals)) bind();
		}
	
	/**
	 * Argument 1 pairs with region 1 and argument 2 with region 2. Atom Before(?x, r) against
	 * relation Before(a, r) binds ?x to a, while against Before(r, a) the region r does not equal
	 * a and the match is dropped.
	 */
	private void bind() {
		// Reset flag
		conflict = false;
		// Create a new solution
		solution = new TemporalQuerySolution();
		// Visit first argument
		region = relation.getRegion1();
		// The region field must be set before accept, since the argument visitor reads it.
		argument = atom.getArgument1();
		argument.accept(argumentVisitor);
		// Visit second argument
		region = relation.getRegion2();
		argument = atom.getArgument2();
		argument.accept(argumentVisitor);
		// BAD MATCH! NO SOLUTION!
		if (conflict)
			solution = null;
		}
	
}

private class TemporalArgumentVisitorBinding implements TemporalArgumentVisitor {
	public void visit(TemporalRegion r) {
		// BAD MATCH! NO SOLUTION
		if (!r.equals(region))
			conflict = true;
		}
	/**
	 * The binding is recorded even after a conflict is flagged; bind then discards the whole
	 * solution.
	 */
	public void visit(TemporalVariable v) {
		// BAD MATCH! NO SOLUTION
		if (!relation.getType().equals(TemporalRelationType.Equals)) {
			if (queryMentionedRegions.contains(region))
				conflict = true;
			}
		// Bind
		solution.addBinding(v, region);
		}
	}

}
