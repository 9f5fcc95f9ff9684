package brirorel.query;

import java.util.Iterator;
import java.util.List;

/**
 * A result set that can be iterated and also acts as its own cursor through hasNext and next.
 */
public interface TemporalResultSet {
	public List<TemporalVariable> getResultVars();
	public Iterator<TemporalQuerySolution> iterator();
	public boolean isEmpty();
	public boolean hasNext();
	public TemporalQuerySolution next();
	
	/**
	 * The number of bindings in this result set.
	 * 
	 * @return The number of bindings in this result set.
	 */
	public int size();
	public String toString();
	}
