package brirorel.query;

import brirorel.TemporalArgument;
import brirorel.TemporalRelationType;

/**
 * Represents the most basic unit of <code>TemporalQuery</code>.
 * <p>
 * A <code>TemporalQueryAtom</code> consists of a query argument, a temporal relation type and another query argument.
 * 
 */
public interface TemporalQueryAtom
{
    /**
     * Return the {@link TemporalRelationType} of the atom
     * 
     * @return The Temporal Relation Type
     */
    TemporalRelationType getType();

    /**
     * Returns the first argument of the atom
     * 
     * @return The first argument
     */
    TemporalArgument getArgument1();

    /**
     * Returns the second argument of the atom
     * 
     * @return The second argument
     */
    TemporalArgument getArgument2();

    /**
     * Sets the first argument of the atom
     */
    void setArgument1( TemporalArgument argument1 );

    /**
     * Sets the second argument of the atom
     */
    void setArgument2( TemporalArgument argument2 );

    /**
     * Creates a deep copy of the query atom
     * 
     * @return The deep copy
     */
    TemporalQueryAtom copy();

    /**
     * Accepts a visit from the provided query atom visitor
     * 
     * @param visitor
     *            The query atom visitor
     */
    void accept( TemporalQueryAtomVisitor visitor );

    /**
     * Returns true if the atom is ground, i.e. none of its arguments is a variable.
     * 
     * @return True if the atom is ground, false otherwise
     */
    boolean isGround();
}
