/*
 * Holds the result variables and a list copy of the solutions. iterator() starts a fresh pass on
 * every call, while hasNext and next share one cursor, made at construction, that only moves
 * forward and is never reset.
 */
package brirorel.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A result set over result variables and the solutions that bind them, for instance what the
 * network's query returns.
 */
public class TemporalResultSetImpl implements TemporalResultSet {

	private List<TemporalVariable> resultVars;
	private List<TemporalQuerySolution> solutions;
	private Iterator<TemporalQuerySolution> cursor;

	public TemporalResultSetImpl(List<TemporalVariable> resultVars, Collection<TemporalQuerySolution> solutions) {
		this.resultVars = resultVars;
		// The list copy fixes the order, so the cursor and every iterator see the same sequence,
		// and later changes to the passed collection are not seen.
		this.solutions = new ArrayList<TemporalQuerySolution>(solutions);
		this.cursor = this.solutions.iterator();
	}

	public List<TemporalVariable> getResultVars() {
		return resultVars;
	}

	public Iterator<TemporalQuerySolution> iterator() {
		return solutions.iterator();
	}

	public boolean isEmpty() {
		return solutions.isEmpty();
	}

	public boolean hasNext() {
		return cursor.hasNext();
	}

	public TemporalQuerySolution next() {
		return cursor.next();
	}

	public int size() {
		return solutions.size();
	}

	public String toString() {
		return solutions.toString();
	}
}
