/*
 * Implements the shared part of a temporal query engine over a TemporalConstraintNetwork. String
 * queries are logged, parsed by the subclass's toQuery and then answered by the typed query or ask
 * method. Result variables, filters, ordering, slicing and distinctness are held in fields for
 * subclasses to read when building results. applyQuerySolutionModifiers wraps a raw ResultSet in
 * Jena iterators that filter, sort and slice it. The setters for filters, ordering and the
 * non-temporal pattern ignore null, so those fields never become null.
 */
package brirorel.query;

import brirorel.TemporalConstraintNetwork;

import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFactory;
import com.hp.hpl.jena.query.SortCondition;
import com.hp.hpl.jena.sparql.core.BasicPattern;
import com.hp.hpl.jena.sparql.engine.QueryIterator;
import com.hp.hpl.jena.sparql.engine.iterator.QueryIterFilterExpr;
import com.hp.hpl.jena.sparql.engine.iterator.QueryIterSlice;
import com.hp.hpl.jena.sparql.engine.iterator.QueryIterSort;
import com.hp.hpl.jena.sparql.engine.iterator.QueryIteratorResultSet;
import com.hp.hpl.jena.sparql.syntax.ElementFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides implementation of common functionality for implementations of <code>TemporalQueryEngine</code>
 * 
 */
public abstract class TemporalAbstractQueryEngine implements TemporalQueryEngine
{
    /**
     * Starts empty; setNonTemporalRelationPattern replaces it only with a non-null pattern.
     */
    protected BasicPattern nonTemporalRelationPattern;

    protected TemporalConstraintNetwork network;

    protected List<String> resultVars;

    protected List<ElementFilter> filters;

    protected List<SortCondition> orderBy;

    /**
     * Zero, the default, means no limit; applyQuerySolutionModifiers then adds a slice only if
     * offset is positive.
     */
    protected long limit = 0;

    protected long offset = 0;

    protected boolean distinct = false;

    private final static Logger log = Logger.getLogger( TemporalAbstractQueryEngine.class.getName() );

    public TemporalAbstractQueryEngine( final TemporalConstraintNetwork network )
    {
        if( network == null )
            throw new NullPointerException( "Network is null" );
        this.network = network;
        this.resultVars = new ArrayList<String>();
        this.filters = new ArrayList<ElementFilter>();
        this.orderBy = new ArrayList<SortCondition>();
        this.nonTemporalRelationPattern = new BasicPattern();
    }

    public abstract TemporalQuery toQuery( final String query );

    public boolean ask( final String query )
    {
        // The level check avoids building the log string when INFO is off.
        if( log.isLoggable( Level.INFO ) )
            log.info( "Ask query: " + query );
        return ask( toQuery( query ) );
    }

    /**
     * A non-ground atom returns false before anything is executed; when all atoms are ground, or
     * there are none, the query runs and the answer is true exactly when at least one row comes
     * back.
     */
    public boolean ask( final TemporalQuery query )
    {
        for( TemporalQueryAtom atom : query.getAtoms() )
        {
            if( atom.isGround() == false )
            {
                if( log.isLoggable( Level.INFO ) )
                    log.info( "Ask query with non-ground atom: " + atom );
                return false;
            }
        }
        ResultSet rs = query( query );
        return rs.hasNext();
    }

    public ResultSet query( final String query )
    {
        if( log.isLoggable( Level.INFO ) )
            log.info( "Execute query: " + query );
        return query( toQuery( query ) );
    }

    public TemporalConstraintNetwork getNetwork()
    {
        return network;
    }

    public void setResultVars( final List<String> resultVars )
    {
        this.resultVars = resultVars;
    }

    public List<?> getResultVars()
    {
        // Read-only view over the current list; a later setResultVars swaps in a new list that
        // earlier views do not see.
        return Collections.unmodifiableList( resultVars );
    }

    public void setFilters( final List<ElementFilter> filters )
    {
        if( filters != null )
            this.filters = filters;
    }

    public List<ElementFilter> getFilters()
    {
        return Collections.unmodifiableList( filters );
    }

    public void setOrderBy( final List<SortCondition> orderBy )
    {
        if( orderBy != null )
            this.orderBy = orderBy;
    }

    public List<SortCondition> getOrderBy()
    {
        // Unlike getFilters, this returns the live list, so changes made through it change the
        // ordering used by applyQuerySolutionModifiers.
        return orderBy;
    }

    /**
     * A limit of zero or less means no limit.
     */
    public void setLimit( final long limit )
    {
        this.limit = limit;
    }

    public long getLimit()
    {
        return limit;
    }

    public void setOffset( final long offset )
    {
        this.offset = offset;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setDistinct( final boolean distinct )
    {
        this.distinct = distinct;
    }

    public boolean isDistinct()
    {
        return distinct;
    }

    public void setNonTemporalRelationPattern( final BasicPattern pattern )
    {
        if( pattern != null )
            this.nonTemporalRelationPattern = pattern;
    }

    @SuppressWarnings( "deprecation" )
    protected ResultSet applyQuerySolutionModifiers( final ResultSet rs )
    {
        // Filters wrap first and sorting next, so the slice below counts only rows that passed
        // every filter, in sorted order; each ElementFilter adds one wrapping iterator.
        QueryIterator qi = new QueryIteratorResultSet( rs );
        for( ElementFilter e : filters )
            qi = new QueryIterFilterExpr( qi, e.getExpr(), null );
        if( !orderBy.isEmpty() )
            qi = new QueryIterSort( qi, orderBy, null );

        // A positive offset skips rows even when no limit is set.
        if( limit > 0 || offset > 0 )
            qi = new QueryIterSlice( qi, offset, limit > 0 ? limit : Query.NOLIMIT, null );

        // The result keeps the variable list of the input set.
        return ResultSetFactory.create( qi, rs.getResultVars() );
    }
}
