/*
 * Query atom for the After relation. The constructor fixes the type to After and leaves null
 * checks to TemporalAbstractQueryAtom. accept dispatches to the visitor's overload for this class.
 * equals holds only between After atoms whose arguments are equal in the same order.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Implementation of the <code>After</code> {@link TemporalQueryAtom}
 * 
 */
public class TemporalQueryAtomAfter extends TemporalAbstractQueryAtom
{

    public TemporalQueryAtomAfter( TemporalArgument argument1, TemporalArgument argument2 )
    {
        super( TemporalRelationType.After, argument1, argument2 );
    }

    public void accept( TemporalQueryAtomVisitor visitor )
    {
        visitor.visit( this );
    }

    public boolean equals( Object obj )
    {
        if( !( obj instanceof TemporalQueryAtomAfter ) )
            return false;
        TemporalQueryAtomAfter other = (TemporalQueryAtomAfter) obj;
        if( !other.getType().equals( getType() ) )
            return false;
        if( !other.getArgument1().equals( getArgument1() ) )
            return false;
        if( !other.getArgument2().equals( getArgument2() ) )
            return false;
        return true;
    }

}
