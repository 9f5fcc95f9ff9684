/*
 * Adapts stored Pellet result bindings to Jena's ResultSet interface. Subclasses fill variables
 * and bindings and must set iterator before iteration starts. Each next call then turns one
 * ResultBinding into a Jena binding. Variable names are derived from the ATermAppl variable terms
 * and cached on first use.
 */
package brirorel.query;

import aterm.ATermAppl;

import com.clarkparsia.pellet.sparqldl.model.ResultBinding;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.engine.binding.Binding;
import com.hp.hpl.jena.sparql.engine.binding.BindingMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.mindswap.pellet.jena.JenaUtils;
import org.mindswap.pellet.query.QueryUtils;

/**
 * Provides implementation of common functionality for implementations of <code>ResultSet</code>
 * 
 */
public abstract class TemporalAbstractResultSet implements ResultSet
{
    protected List<ATermAppl> variables = new ArrayList<ATermAppl>();
    protected List<String> vars;
    protected List<ResultBinding> bindings = new ArrayList<ResultBinding>();
    /**
     * Null until a subclass assigns it; hasNext, next and remove all go through it.
     */
    protected Iterator<ResultBinding> iterator;
    protected boolean isOrdered;

    public Model getResourceModel()
    {
        return null;
    }

    public List<String> getResultVars()
    {
        // The names are computed once, so changes to variables after the first call are not
        // reflected.
        if( vars != null )
            return vars;
        vars = new ArrayList<String>();
        for( ATermAppl var : variables )
            vars.add( ( (ATermAppl) var.getArgument( 0 ) ).getName() );
        return vars;
    }

    public int getRowNumber()
    {
        // This is the total number of stored bindings, not the position the iterator has reached.
        return bindings.size();
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public boolean isOrdered()
    {
        return isOrdered;
    }

    public QuerySolution next()
    {
        return nextSolution();
    }

    public Binding nextBinding()
    {
        ResultBinding binding = iterator.next();
        BindingMap result = new BindingMap();
        for( ATermAppl var : binding.getAllVariables() )
            if( binding.isBound( var ) )
            {
                String varName = QueryUtils.getVarName( var );
                ATermAppl value = binding.getValue( var );

                Node node = JenaUtils.makeGraphNode( value );
                result.add( Var.alloc( varName ), node );
            }
        return result;
    }

    public QuerySolution nextSolution()
    {
        // Wraps the binding with no model, in line with getResourceModel returning null.
        return new com.hp.hpl.jena.sparql.core.ResultBinding( null, nextBinding() );
    }

    public void remove()
    {
        iterator.remove();
    }

    @Override
    public String toString()
    {
        return bindings.toString();
    }

    public int hashCode()
    {
        return 31 * ( variables.hashCode() + bindings.hashCode() );
    }

}
