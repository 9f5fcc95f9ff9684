package brirorel;

import brirorel.query.TemporalVariable;

/**
 * One overload per kind of argument; each accept picks its own overload.
 */
public interface TemporalArgumentVisitor {

	void visit(TemporalRegion region);

	void visit(TemporalVariable variable);
}
