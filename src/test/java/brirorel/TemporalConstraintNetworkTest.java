package brirorel;

import static brirorel.relation.TemporalRelationFactory.after;
import static brirorel.relation.TemporalRelationFactory.before;
import static brirorel.relation.TemporalRelationFactory.during;
import static brirorel.relation.TemporalRelationFactory.meets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryAtomFactory;
import brirorel.query.TemporalQuerySolution;
import brirorel.query.TemporalVariable;

import java.util.Set;

import org.junit.Test;

public class TemporalConstraintNetworkTest {

	private final TemporalRegion a = new TemporalRegion("a"), b = new TemporalRegion("b"),
			c = new TemporalRegion("c"), d = new TemporalRegion("d");
	private final TemporalVariable x = new TemporalVariable("x"), y = new TemporalVariable("y");
	private final TemporalConstraintNetwork network = new TemporalConstraintNetwork();

	@Test
	public void reasonerAddsComposedAndInverseRelations() {
		network.add(before(a, b));
		network.add(before(b, c));
		assertTrue(network.isConsistent());
		assertEquals(before(a, c), network.getRelation(a, c));
		assertEquals(after(c, a), network.getRelation(c, a));
	}

	@Test
	public void beforeCycleIsInconsistent() {
		network.add(before(a, b));
		network.add(before(b, c));
		network.add(before(c, a));
		assertFalse(network.isConsistent());
	}

	@Test
	public void twoRelationsBetweenOnePairAreInconsistent() {
		network.add(before(a, b));
		network.add(meets(a, b));
		assertFalse(network.isConsistent());
	}

	@Test
	public void atomsSharingAVariableJoin() {
		network.add(before(a, b));
		network.add(during(c, b));
		network.add(during(d, a));
		TemporalQuery query = new TemporalQuery();
		query.add(TemporalQueryAtomFactory.beforeAtom(x, y));
		query.add(TemporalQueryAtomFactory.duringAtom(c, y));
		query.addVariable(x);
		query.addVariable(y);

		Set<TemporalQuerySolution> solutions = network.query(query);
		// a and d lie before b, which c is during; b itself is before nothing
		assertEquals(2, solutions.size());
		for (TemporalQuerySolution solution : solutions) {
			assertEquals(b, solution.getValue(y));
			assertTrue(solution.getValue(x).equals(a) || solution.getValue(x).equals(d));
		}
	}

	@Test
	public void twoVariablesNeverTakeTheSameRegion() {
		network.add(before(a, b));
		TemporalQuery query = new TemporalQuery();
		query.add(TemporalQueryAtomFactory.beforeAtom(x, b));
		query.add(TemporalQueryAtomFactory.beforeAtom(y, b));
		query.addVariable(x);
		query.addVariable(y);
		// only a lies before b, and x and y may not both be a
		assertTrue(network.query(query).isEmpty());
	}
}
