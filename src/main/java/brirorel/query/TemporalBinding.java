/*
 * Pairs a temporal variable with the region bound to it; equality and hashing use both fields,
 * which lets TemporalQuery keep bindings in a HashSet.
 */
package brirorel.query;

import brirorel.TemporalRegion;

/**
 * Represents variable bindings inside a query
 * 
 */
public class TemporalBinding
{
    private TemporalVariable variable;

    private TemporalRegion region;

    /**
     * Leaves variable and region null; toString then prints null for both.
     */
    public TemporalBinding()
    {
    }

    public TemporalBinding( TemporalVariable v, TemporalRegion r )
    {
        if( v == null )
            throw new NullPointerException( "The variable should not be null, use other constructor" );
        if( r == null )
            throw new NullPointerException( "The region should not be null, use other constructor" );
        this.variable = v;
        this.region = r;
    }

    public TemporalVariable getVariable()
    {
        return variable;
    }

    public TemporalRegion getRegion()
    {
        return region;
    }

    public String toString()
    {
        return "Binding(" + getVariable() + ", " + getRegion() + ")";
    }

    public boolean equals( Object obj )
    {
        if( !( obj instanceof TemporalBinding ) )
            return false;
        TemporalBinding other = (TemporalBinding) obj;
        if( !other.getVariable().equals( getVariable() ) )
            return false;
        if( !other.getRegion().equals( getRegion() ) )
            return false;
        return true;
    }

    public int hashCode()
    {
        // Multiplies the two hashes, e.g. 2 and 7 give 31 * 14 = 434; bindings that are equal
        // under equals always get equal hashes.
        return 31 * ( getVariable().hashCode() * getRegion().hashCode() );
    }

}
