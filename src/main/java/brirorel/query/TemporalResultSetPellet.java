package brirorel.query;

import aterm.ATermAppl;

import com.clarkparsia.pellet.sparqldl.model.QueryResult;
import com.clarkparsia.pellet.sparqldl.model.ResultBinding;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class wraps a couple of Pellet QueryResults into a single object to be
 * used across the query framework.
 */
public class TemporalResultSetPellet extends TemporalAbstractResultSet {

	private static final Logger log = Logger.getLogger(TemporalResultSetPellet.class.getName());

public TemporalResultSetPellet(Set<QueryResult> results) {
	// The check skips building the log string when FINE logging is off.
	if (log.isLoggable(Level.FINE)) log.fine("Result set: " + results);
	
	/*
	 * Prepare result variables (result binding columns)
	 */
	for (QueryResult result : results) {
		// Variables are merged across all results in first-seen order without duplicates, so the
		// columns follow the order in which they first appear.
		for (ATermAppl var : result.getResultVars()) {
			if (!variables.contains(var))
				variables.add(var);
			}
		
		/*
		 * Prepare result set (result bindings)
		 */
		Iterator<ResultBinding> i = result.iterator();
		// Bindings from every result are appended in iteration order, and duplicates across
		// results are kept.
		while (i.hasNext()) {
			ResultBinding binding = i.next();
			bindings.add(binding);
			}
		}
	
	if (log.isLoggable(Level.FINE)) {
		log.fine("Result variables: " + variables);
		log.fine("Result solutions: " + bindings);
		}
	
	// The cursor is created only after every binding has been collected.
	iterator = bindings.iterator();
	}

/**
 * <p>Two query response objects are considered equal if the variables
 * and the binding values are equal.</p>
 **/
public boolean equals(Object obj) {
	if (!(obj instanceof TemporalResultSetPellet))
		return false;
	
	TemporalResultSetPellet other = (TemporalResultSetPellet) obj;

	// The cursor position plays no part in equality.
	if (!other.variables.equals(variables))
		return false;	
	if (!other.bindings.equals(bindings))
		return false;
	
	return true;
	}

}
