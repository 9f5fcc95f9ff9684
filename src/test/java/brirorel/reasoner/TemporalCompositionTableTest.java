/*
 * Tests TemporalCompositionTable.compose, which takes two sets of interval relations and returns
 * every relation the outer intervals can have. The tests check single table entries, Equals acting
 * as identity on both sides, a set composing to the union of its members' compositions, and every
 * entry agreeing with its inverse through TemporalCompositionTableReasoner.inverse.
 */
package brirorel.reasoner;

import static brirorel.TemporalRelationType.*;
import static org.junit.Assert.assertEquals;

import brirorel.TemporalRelationType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TemporalCompositionTableTest {

	/**
	 * Duplicate arguments collapse into one member.
	 */
	private static Set<TemporalRelationType> set(TemporalRelationType... types) {
		return new HashSet<TemporalRelationType>(Arrays.asList(types));
	}

	@Test
	public void basicEntries() {
		// If x meets y and y meets z, a gap of length y lies between x and z, so x is before z.
		assertEquals(set(Before), TemporalCompositionTable.compose(set(Meets), set(Meets)));
		assertEquals(set(Overlaps, Starts, During), TemporalCompositionTable.compose(set(Overlaps), set(During)));
		// During composed with Contains leaves the relation unconstrained, so every enum value is
		// possible.
		assertEquals(EnumSet.allOf(TemporalRelationType.class),
				TemporalCompositionTable.compose(set(During), set(Contains)));
		for (TemporalRelationType r : TemporalRelationType.values()) {
			// Equals must leave the relation unchanged, whichever side it is on.
			assertEquals(set(r), TemporalCompositionTable.compose(set(Equals), set(r)));
			assertEquals(set(r), TemporalCompositionTable.compose(set(r), set(Equals)));
		}
	}

	@Test
	public void setIsUnionOfMemberCompositions() {
		// Overlaps∘Meets gives Before, and Overlaps∘Overlaps gives Before, Meets and Overlaps.
		// Their union is the expected set.
		assertEquals(set(Before, Meets, Overlaps), TemporalCompositionTable.compose(set(Overlaps), set(Meets, Overlaps)));
		// Before∘Meets gives Before, and After∘Meets gives After, OverlappedBy, MetBy, During and
		// Finishes.
		assertEquals(set(Before, After, OverlappedBy, MetBy, During, Finishes),
				TemporalCompositionTable.compose(set(Before, After), set(Meets)));
	}

	/**
	 * The inverse of r1 composed with r2 is the inverse of r2 composed with the inverse of r1.
	 */
	@Test
	public void everyEntryAgreesWithItsInverse() {
		// Covers every ordered pair of relation types. The failure message names the pair that
		// disagrees.
		for (TemporalRelationType r1 : TemporalRelationType.values())
			for (TemporalRelationType r2 : TemporalRelationType.values())
				assertEquals(r1 + " " + r2,
						TemporalCompositionTableReasoner.inverse(TemporalCompositionTable.compose(set(r1), set(r2))),
						TemporalCompositionTable.compose(set(TemporalCompositionTableReasoner.inverse(r2)),
								set(TemporalCompositionTableReasoner.inverse(r1))));
	}
}
