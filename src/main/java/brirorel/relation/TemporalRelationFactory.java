/*
 * Turns an Allen relation type, or a set of them, plus two regions into a relation object. The set
 * overload unwraps a one-element set and hands it to the single-type overload; any other size,
 * empty included, becomes a TemporalDisjunctiveRelation. The single-type overload maps each of the
 * thirteen types to its named method, and each of those constructs the matching subclass, so null
 * regions are rejected by the shared base constructor.
 */
package brirorel.relation;

import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;

import java.util.Set;

public class TemporalRelationFactory {
	
	/**
	 * Example: {Before} yields a TemporalRelationBefore, {Before, Meets} yields a disjunctive
	 * relation, and an empty set yields a disjunctive relation with no types; a null set throws
	 * NullPointerException at size().
	 */
	public static TemporalRelation create(Set<TemporalRelationType> types, TemporalRegion region1, TemporalRegion region2) {
		if (types.size() == 1) {
			// The size check guarantees that next() finds exactly one element.
			return create(types.iterator().next(), region1, region2);
		} else {
			return new TemporalDisjunctiveRelation(types, region1, region2);
		}
	}
	
	/**
	 * The declared return type is TemporalDefiniteRelation, so callers can use getType or accept
	 * without a cast.
	 */
	public static TemporalDefiniteRelation create(TemporalRelationType type, TemporalRegion region1, TemporalRegion region2) {
		     // A chain of equals tests: a null type throws NullPointerException on the first test,
		     // and any type outside the thirteen listed reaches the IllegalArgumentException.
		     if (type.equals(TemporalRelationType.Before       )) return before      (region1, region2);
		else if (type.equals(TemporalRelationType.After        )) return after       (region1, region2);
		else if (type.equals(TemporalRelationType.Meets        )) return meets       (region1, region2);
		else if (type.equals(TemporalRelationType.MetBy        )) return metBy       (region1, region2);
		else if (type.equals(TemporalRelationType.Overlaps     )) return overlaps    (region1, region2);
		else if (type.equals(TemporalRelationType.OverlappedBy )) return overlappedBy(region1, region2);
		else if (type.equals(TemporalRelationType.Starts       )) return starts      (region1, region2);
		else if (type.equals(TemporalRelationType.StartedBy    )) return startedBy   (region1, region2);
		else if (type.equals(TemporalRelationType.During       )) return during      (region1, region2);
		else if (type.equals(TemporalRelationType.Contains     )) return contains    (region1, region2);
		else if (type.equals(TemporalRelationType.Finishes     )) return finishes    (region1, region2);
		else if (type.equals(TemporalRelationType.FinishedBy   )) return finishedBy  (region1, region2);
		else if (type.equals(TemporalRelationType.Equals       )) return equals      (region1, region2);
		else throw new IllegalArgumentException("Unknown Allen's temporal relation type: " + type);
	}
	
	/**
	 * Each named method creates a new instance; before(a, b) and after(b, a) give objects that are
	 * not equal, since equals compares class, type and region order.
	 */
	public static TemporalDefiniteRelation before(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationBefore(region1, region2);
	}
	
	public static TemporalDefiniteRelation after(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationAfter(region1, region2);
	}
	
	public static TemporalDefiniteRelation meets(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationMeets(region1, region2);
	}
	
	public static TemporalDefiniteRelation metBy(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationMetBy(region1, region2);
	}

	public static TemporalDefiniteRelation overlaps(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationOverlaps(region1, region2);
	}

	public static TemporalDefiniteRelation overlappedBy(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationOverlappedBy(region1, region2);
	}

	public static TemporalDefiniteRelation starts(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationStarts(region1, region2);
	}

	public static TemporalDefiniteRelation startedBy(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationStartedBy(region1, region2);
	}

	public static TemporalDefiniteRelation during(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationDuring(region1, region2);
	}
	
	public static TemporalDefiniteRelation contains(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationContains(region1, region2);
	}

	public static TemporalDefiniteRelation finishes(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationFinishes(region1, region2);
	}

	public static TemporalDefiniteRelation finishedBy(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationFinishedBy(region1, region2);
	}
	
	/**
	 * Although it is named equals, this is static and takes two regions, so it overloads
	 * Object.equals rather than overriding it.
	 */
	public static TemporalDefiniteRelation equals(TemporalRegion region1, TemporalRegion region2) {
		return new TemporalRelationEquals(region1, region2);
	}
	
}
