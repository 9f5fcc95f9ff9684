/*
 * Contract for temporal query engines: a query given as a TemporalQuery or a string yields a Jena
 * ResultSet, and ask answers yes or no. The setters store solution modifiers and a non-temporal
 * graph pattern that later queries use.
 */
package brirorel.query;

import brirorel.TemporalConstraintNetwork;

import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.SortCondition;
import com.hp.hpl.jena.sparql.core.BasicPattern;
import com.hp.hpl.jena.sparql.syntax.ElementFilter;

import java.util.List;

public interface TemporalQueryEngine {
	public ResultSet query(final TemporalQuery query);
	public ResultSet query(final String query);

	public boolean ask(String queryString);
	public boolean ask(TemporalQuery query);
	
	public void setResultVars(List<String> resultVars);
	public List<?> getResultVars();

	public void setFilters(List<ElementFilter> filters);
	public List<ElementFilter> getFilters();
	
	public void setOrderBy(List<SortCondition> orderBy);
	public List<SortCondition> getOrderBy();

	/**
	 * Limit, offset and distinct carry their SPARQL meanings when an engine applies them to a
	 * result.
	 */
	public void setLimit(long limit);
	public long getLimit();

	public void setOffset(long offset);
	public long getOffset();

	public void setDistinct(boolean distinct);
	public boolean isDistinct();
	
	public TemporalConstraintNetwork getNetwork();
	
	public void setNonTemporalRelationPattern(final BasicPattern graphPattern);
}
