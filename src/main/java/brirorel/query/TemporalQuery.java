/*
 * Collects the parts of a temporal query: a set of temporal atoms, an ordered list of distinct
 * variables, prepared variable-to-region bindings and a list of non-temporal query atoms. Prepared
 * bindings are kept twice, as a set and as a map keyed by variable, and every add method updates
 * both. Getters hand out the live collections, so callers that modify them change the query
 * itself.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRegion;

import com.clarkparsia.pellet.sparqldl.model.QueryAtom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The representation of a query for <code>Chronos</code>
 * 
 */
public class TemporalQuery
{
    /**
     * A HashSet, so an atom equal to one already present is not added again and add returns false.
     */
    private Set<TemporalQueryAtom> atoms;

    private Set<TemporalBinding> bindings;

    private Map<TemporalVariable, TemporalRegion> bindingsMap;

    /**
     * Kept free of duplicates by addVariable, preserving the order in which variables were first
     * added.
     */
    private List<TemporalVariable> variables;

    private List<QueryAtom> nonTemporalAtoms;

    public TemporalQuery()
    {
        this.atoms = new HashSet<TemporalQueryAtom>();
        this.bindings = new HashSet<TemporalBinding>();
        this.bindingsMap = new HashMap<TemporalVariable, TemporalRegion>();
        this.variables = new ArrayList<TemporalVariable>();
        this.nonTemporalAtoms = new ArrayList<QueryAtom>();
    }

    public boolean add( TemporalQueryAtom atom )
    {
        return atoms.add( atom );
    }

    public void addAll( Collection<TemporalQueryAtom> atoms )
    {
        this.atoms.addAll( atoms );
    }

    public boolean remove( TemporalQueryAtom atom )
    {
        return atoms.remove( atom );
    }

    public boolean contains( TemporalQueryAtom atom )
    {
        return atoms.contains( atom );
    }

    public Set<TemporalRegion> getMentionedRegions()
    {
        Set<TemporalRegion> ret = new HashSet<TemporalRegion>();
        for( TemporalQueryAtom atom : atoms )
        {
            TemporalArgument a1 = atom.getArgument1();
            TemporalArgument a2 = atom.getArgument2();

            // An argument that is not a variable is cast to TemporalRegion, and a region used by
            // several atoms appears once in the returned set.
            if( !a1.isVariable() )
                ret.add( (TemporalRegion) a1 );
            if( !a2.isVariable() )
                ret.add( (TemporalRegion) a2 );
        }
        return ret;
    }

    public void addVariable( TemporalVariable variable )
    {
        if( !variables.contains( variable ) )
            variables.add( variable );
    }

    public void addVariables( List<TemporalVariable> variables )
    {
        for( TemporalVariable variable : variables )
            addVariable( variable );
    }

    public List<TemporalVariable> getVariables()
    {
        return variables;
    }

    public Set<TemporalQueryAtom> getAtoms()
    {
        return atoms;
    }

    public void addPreparedBinding( TemporalVariable v, TemporalRegion r )
    {
        addPreparedBinding( new TemporalBinding( v, r ) );
    }

    /**
     * The set and the map diverge when a variable is bound twice to different regions: both
     * bindings stay in the set, while the map keeps only the region added last.
     */
    public void addPreparedBinding( TemporalBinding binding )
    {
        bindings.add( binding );
        bindingsMap.put( binding.getVariable(), binding.getRegion() );
    }

    public void addPreparedBindings( Set<TemporalBinding> bindings )
    {
        this.bindings.addAll( bindings );
        for( TemporalBinding binding : bindings )
            bindingsMap.put( binding.getVariable(), binding.getRegion() );
    }

    public Set<TemporalBinding> getPreparedBindings()
    {
        return bindings;
    }

    public Map<TemporalVariable, TemporalRegion> getPreparedBindingsMap()
    {
        return bindingsMap;
    }

    public void setNonTemporalAtoms( List<QueryAtom> nonTemporalAtoms )
    {
        // A null list is ignored and the current one is kept.
        if( nonTemporalAtoms != null )
            this.nonTemporalAtoms = nonTemporalAtoms;
    }

    public List<QueryAtom> getNonTemporalAtoms()
    {
        return nonTemporalAtoms;
    }

    @Override
    public String toString()
    {
        return "Query[Variables(" + getVariables() + "), Atoms(" + getAtoms() + "), Bindings(" + getPreparedBindings()
                + "), NonTemporalAtoms(" + getNonTemporalAtoms() + ")]";
    }

    public boolean equals( Object obj )
    {
        if( !( obj instanceof TemporalQuery ) )
            return false;
        TemporalQuery other = (TemporalQuery) obj;
        // Atoms and bindings compare as sets, while variables and non-temporal atoms compare as
        // ordered lists; the map is not compared because it is filled from the same bindings.
        if( !other.getAtoms().equals( getAtoms() ) )
            return false;
        if( !other.getVariables().equals( getVariables() ) )
            return false;
        if( !other.getPreparedBindings().equals( getPreparedBindings() ) )
            return false;
        if( !other.getNonTemporalAtoms().equals( getNonTemporalAtoms() ) )
            return false;
        return true;
    }

    public int hashCode()
    {
        // Sums the four collection hashes before multiplying by 31; the map is left out, as in
        // equals.
        return 31 * ( atoms.hashCode() + variables.hashCode() + bindings.hashCode() + nonTemporalAtoms.hashCode() );
    }
}
