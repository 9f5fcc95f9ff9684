/*
 * Models a Before atom on top of TemporalAbstractQueryAtom, which rejects null arguments and keeps
 * the type fixed to Before. accept calls the visitor overload for this class. equals requires
 * another Before atom whose first and second arguments equal this one's, in that order.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Implementation of <code>Before</code> {@link TemporalQueryAtom}
 * 
 */
public class TemporalQueryAtomBefore extends TemporalAbstractQueryAtom
{

    public TemporalQueryAtomBefore( TemporalArgument argument1, TemporalArgument argument2 )
    {
        super( TemporalRelationType.Before, argument1, argument2 );
    }

    public void accept( TemporalQueryAtomVisitor visitor )
    {
        visitor.visit( this );
    }

    public boolean equals( Object obj )
    {
        if( !( obj instanceof TemporalQueryAtomBefore ) )
            return false;
        TemporalQueryAtomBefore other = (TemporalQueryAtomBefore) obj;
        if( !other.getType().equals( getType() ) )
            return false;
        if( !other.getArgument1().equals( getArgument1() ) )
            return false;
        if( !other.getArgument2().equals( getArgument2() ) )
            return false;
        return true;
    }

}
