/*
 * Builds concrete temporal query atoms. create maps a TemporalRelationType to the matching
 * construction method through a chain of equality tests. Each of the thirteen named methods builds
 * one atom class, passing the two arguments through unchanged. TemporalAbstractQueryAtom.copy uses
 * create to rebuild an atom of the same kind, so a type without a branch here makes copy throw
 * IllegalArgumentException.
 */
package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Factory class for {@link TemporalQueryAtom}
 * 
 */
public class TemporalQueryAtomFactory
{

    /**
     * Each branch compares with equals and the first match returns; a type matching none of the
     * thirteen branches reaches the IllegalArgumentException, whose message names the type.
     */
    public static TemporalQueryAtom create( TemporalRelationType type, TemporalArgument argument1,
            TemporalArgument argument2 )
    {
        // A null type throws NullPointerException here, because equals is invoked on type itself;
        // for example, type During fails the first eight tests and returns duringAtom(argument1,
        // argument2).
        if( type.equals( TemporalRelationType.Before ) )
            return beforeAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.After ) )
            return afterAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.Meets ) )
            return meetsAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.MetBy ) )
            return metByAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.Overlaps ) )
            return overlapsAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.OverlappedBy ) )
            return overlappedByAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.Starts ) )
            return startsAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.StartedBy ) )
            return startedByAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.During ) )
            return duringAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.Contains ) )
            return containsAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.Finishes ) )
            return finishesAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.FinishedBy ) )
            return finishedByAtom( argument1, argument2 );
        else if( type.equals( TemporalRelationType.Equals ) )
            return equalsAtom( argument1, argument2 );
        else
            throw new IllegalArgumentException( "Unknown Temporal relation type: " + type );
    }

    /**
     * No null check happens here; TemporalQueryAtomBefore hands both arguments to
     * TemporalAbstractQueryAtom, whose constructor throws NullPointerException for a null one.
     */
    public static TemporalQueryAtom beforeAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomBefore( argument1, argument2 );
    }

    /**
     * Arguments are never swapped to express an inverse relation, so afterAtom(a, b) and
     * beforeAtom(b, a) yield atoms that are not equal under equals.
     */
    public static TemporalQueryAtom afterAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomAfter( argument1, argument2 );
    }

    public static TemporalQueryAtom meetsAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomMeets( argument1, argument2 );
    }

    public static TemporalQueryAtom metByAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomMetBy( argument1, argument2 );
    }

    public static TemporalQueryAtom overlapsAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomOverlaps( argument1, argument2 );
    }

    public static TemporalQueryAtom overlappedByAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomOverlappedBy( argument1, argument2 );
    }

    public static TemporalQueryAtom startsAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomStarts( argument1, argument2 );
    }

    public static TemporalQueryAtom startedByAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomStartedBy( argument1, argument2 );
    }

    public static TemporalQueryAtom duringAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        // During and Contains likewise stay distinct atom classes, even when their argument pairs
        // are mirrored.
        return new TemporalQueryAtomDuring( argument1, argument2 );
    }

    public static TemporalQueryAtom containsAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomContains( argument1, argument2 );
    }

    public static TemporalQueryAtom finishesAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomFinishes( argument1, argument2 );
    }

    public static TemporalQueryAtom finishedByAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomFinishedBy( argument1, argument2 );
    }

    /**
     * The name refers to the Equals relation; the atom built here is a TemporalQueryAtomEquals,
     * not a test of object equality.
     */
    public static TemporalQueryAtom equalsAtom( TemporalArgument argument1, TemporalArgument argument2 )
    {
        return new TemporalQueryAtomEquals( argument1, argument2 );
    }

}
