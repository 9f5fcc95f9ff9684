/*
 * Represents a During atom: the constructor fixes the relation type, and accept hands this object
 * to the visitor's During overload.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Implementation of <code>During</code> {@link TemporalQueryAtom}
 * 
 */
public class TemporalQueryAtomDuring extends TemporalAbstractQueryAtom
{

    public TemporalQueryAtomDuring( TemporalArgument argument1, TemporalArgument argument2 )
    {
        // The type is supplied here, so a During atom cannot carry another relation type; copy
        // relies on this when it rebuilds the atom through the factory.
        super( TemporalRelationType.During, argument1, argument2 );
    }

    public void accept( TemporalQueryAtomVisitor visitor )
    {
        visitor.visit( this );
    }

    public boolean equals( Object obj )
    {
        if( !( obj instanceof TemporalQueryAtomDuring ) )
            return false;
        TemporalQueryAtomDuring other = (TemporalQueryAtomDuring) obj;
        if( !other.getType().equals( getType() ) )
            return false;
        if( !other.getArgument1().equals( getArgument1() ) )
            return false;
        if( !other.getArgument2().equals( getArgument2() ) )
            return false;
        return true;
    }

}
