package brirorel.query;

import brirorel.TemporalRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps query variables to regions, with an inverse map that keeps each region bound to at most one
 * variable.
 */
public class TemporalQuerySolution {
	
	private List<TemporalVariable> variables = new ArrayList<TemporalVariable>();
	private Map<TemporalVariable, TemporalRegion> solutions = new HashMap<TemporalVariable, TemporalRegion>();
	private Map<TemporalRegion, TemporalVariable> inverse = new HashMap<TemporalRegion, TemporalVariable>();

	/**
	 * Add all bindings of a query solution to this solution.
	 * 
	 * @param solution
	 * @return <code>true</code> if none of the added bindings conflicts with this solution. Otherwise it will return <code>false</code>
	 */
	public boolean addQuerySolution(TemporalQuerySolution solution) {
		boolean ret = true;
		// The variable list is copied first so that merging a solution into itself does not change
		// the list while it is being iterated.
		for (TemporalVariable v : new ArrayList<TemporalVariable>(solution.getVariables())) {
			// Every binding is tried even after a conflict; the return value only reports whether
			// any binding conflicted.
			if (addBinding(v, solution.getValue(v)) == false)
				ret = false;
			}
		return ret;
		}

	/**
	 * Adds a binding to this solution. If the region is not yet bound to a
	 * variable it will return <tt>true</tt>. If the region is already bound
	 * to another variable, or the variable to another region, it will return <tt>false</tt>.
	 * 
	 * @param v The variable in the binding
	 * @param r The result of the binding (also known as value)
	 * @return <code>true</code> if the binding does not conflict with the solution. Otherwise it will return <code>false</code>
	 */
	public boolean addBinding(TemporalVariable v, TemporalRegion r) {
		// A bound variable keeps its region: the same region agrees, another one conflicts.
		if (solutions.containsKey(v))
			return r.equals(solutions.get(v));
		// The variable and its forward mapping are stored even when the region is taken, while the
		// inverse map keeps the first variable for the region.
		variables.add(v);
		solutions.put(v, r);
		
		// Inverse mapping for consistency checking
		TemporalVariable vi = inverse.get(r);
		if (vi == null) {
			inverse.put(r, v);
			return true;
			}
		else
			return false;
		}
	
	public List<TemporalVariable> getVariables() {
		return variables;
		}
	
	/**
	 * Get the value (solution) of a bound (query) variable.
	 * 
	 * @param v The (query) variable
	 * @return The value for this variable
	 */
	public TemporalRegion getValue(TemporalVariable v) {
		return solutions.get(v);
		}
	
	/**
	 * Get the variable for which the given region is the solution.
	 * 
	 * @param r The region
	 * @return The (query) variable
	 */
	public TemporalVariable getKey(TemporalRegion r) {
		return inverse.get(r);
		}
	
	public String toString() {
		return solutions.toString();
		}
	
	public boolean isEmpty() {
		return solutions.isEmpty();
		}

// Object	
	public boolean equals(Object obj) {
		if (!(obj instanceof TemporalQuerySolution))
			return false;
		
		TemporalQuerySolution other = (TemporalQuerySolution) obj;
			
		// Equality and hashCode depend only on the variable-to-region map, not on variable order
		// or the inverse map.
		if (other.solutions.equals(solutions))
			return true;
		
		return false;
		}
	
	public int hashCode() {
		return 31*solutions.hashCode();
		}

}
