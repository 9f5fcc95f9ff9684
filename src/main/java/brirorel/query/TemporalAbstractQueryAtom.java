/*
 * Holds the shared state of a temporal query atom: a relation type and two arguments. The type is
 * fixed at construction, while the arguments can be replaced. Concrete atom classes supply the
 * type and their own equals. copy rebuilds an atom through TemporalQueryAtomFactory, so the copy
 * is again the concrete class that matches the type.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

/**
 * The abstract implementation of <code>TemporalQueryAtom</code>
 * 
 */
public abstract class TemporalAbstractQueryAtom implements TemporalQueryAtom
{
    protected TemporalRelationType type;
    protected TemporalArgument argument1;
    protected TemporalArgument argument2;

    public TemporalAbstractQueryAtom( TemporalRelationType type, TemporalArgument argument1, TemporalArgument argument2 )
    {
        if( type == null )
            throw new NullPointerException( "Temporal relation type is null" );
        if( argument1 == null )
            throw new NullPointerException( "Temporal argument1 is null" );
        if( argument2 == null )
            throw new NullPointerException( "Temporal argument2 is null" );
        this.type = type;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    public TemporalRelationType getType()
    {
        return type;
    }

    public TemporalArgument getArgument1()
    {
        return argument1;
    }

    public TemporalArgument getArgument2()
    {
        return argument2;
    }

    public void setArgument1( TemporalArgument argument1 )
    {
        this.argument1 = argument1;
    }

    public void setArgument2( TemporalArgument argument2 )
    {
        this.argument2 = argument2;
    }

    public boolean isGround()
    {
        // Ground means both arguments are TemporalRegion instances; a variable in either position
        // makes this false.
        if( argument1 instanceof TemporalRegion && argument2 instanceof TemporalRegion )
            return true;

        return false;
    }

    public TemporalQueryAtom copy()
    {
        // The factory picks the concrete class from type, so copying a Before atom yields a
        // TemporalQueryAtomBefore built from the two argument copies.
        return TemporalQueryAtomFactory.create( type, argument1.copy(), argument2.copy() );
    }

    @Override
    public String toString()
    {
        return getType() + "(" + getArgument1() + ", " + getArgument2() + ")";
    }

    public int hashCode()
    {
        // Multiplies the three hashes and then 31, e.g. hashes 2, 3 and 5 give 930; because
        // multiplication commutes, swapping the two arguments gives the same hash.
        return 31 * getType().hashCode() * getArgument1().hashCode() * getArgument2().hashCode();
    }

}
