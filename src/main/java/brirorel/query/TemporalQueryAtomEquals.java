/*
 * Implements the Equals relation atom, with its type set to Equals on construction and visitor
 * dispatch through the matching visit overload.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Implementation of <code>Equals</code> {@link TemporalQueryAtom}
 * 
 */
public class TemporalQueryAtomEquals extends TemporalAbstractQueryAtom
{

    public TemporalQueryAtomEquals( TemporalArgument argument1, TemporalArgument argument2 )
    {
        super( TemporalRelationType.Equals, argument1, argument2 );
    }

    public void accept( TemporalQueryAtomVisitor visitor )
    {
        visitor.visit( this );
    }

    /**
     * This is object equality, separate from the Equals relation the atom expresses; it requires
     * the same class, type and both arguments, with argument order significant.
     */
    public boolean equals( Object obj )
    {
        if( !( obj instanceof TemporalQueryAtomEquals ) )
            return false;
        TemporalQueryAtomEquals other = (TemporalQueryAtomEquals) obj;
        if( !other.getType().equals( getType() ) )
            return false;
        if( !other.getArgument1().equals( getArgument1() ) )
            return false;
        if( !other.getArgument2().equals( getArgument2() ) )
            return false;
        return true;
    }

}
