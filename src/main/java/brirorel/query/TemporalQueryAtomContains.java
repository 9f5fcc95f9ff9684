/*
 * Defines the Contains atom: TemporalAbstractQueryAtom fixes its type to Contains and checks its
 * arguments for null, and accept routes visitors to their Contains overload.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Implementation of <code>Contains</code> {@link TemporalQueryAtom}
 * 
 */
public class TemporalQueryAtomContains extends TemporalAbstractQueryAtom
{

    public TemporalQueryAtomContains( TemporalArgument argument1, TemporalArgument argument2 )
    {
        super( TemporalRelationType.Contains, argument1, argument2 );
    }

    public void accept( TemporalQueryAtomVisitor visitor )
    {
        visitor.visit( this );
    }

    public boolean equals( Object obj )
    {
        // An atom of another class never matches, even with the same arguments, and argument order
        // matters, so Contains(a, b) differs from Contains(b, a).
        if( !( obj instanceof TemporalQueryAtomContains ) )
            return false;
        TemporalQueryAtomContains other = (TemporalQueryAtomContains) obj;
        if( !other.getType().equals( getType() ) )
            return false;
        if( !other.getArgument1().equals( getArgument1() ) )
            return false;
        if( !other.getArgument2().equals( getArgument2() ) )
            return false;
        return true;
    }

}
