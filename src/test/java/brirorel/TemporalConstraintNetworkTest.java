/*
 * Checks the constraint network through its public calls: reasoning via isConsistent, answering
 * via query and TemporalQueryHandler, the progress-logging option, and line-numbered parse errors.
 * JUnit makes a new instance for each test, so each test starts with an empty network, while the
 * regions a to d and variables x and y serve as fixed fixtures.
 */
package brirorel;

import static brirorel.relation.TemporalRelationFactory.after;
import static brirorel.relation.TemporalRelationFactory.before;
import static brirorel.relation.TemporalRelationFactory.during;
import static brirorel.relation.TemporalRelationFactory.meets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import brirorel.parser.TemporalParserFactory;
import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryAtomFactory;
import brirorel.query.TemporalQueryHandler;
import brirorel.query.TemporalQuerySolution;
import brirorel.query.TemporalVariable;
import brirorel.reasoner.TemporalCompositionTableReasoner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class TemporalConstraintNetworkTest {

	private final TemporalRegion a = new TemporalRegion("a"), b = new TemporalRegion("b"),
			c = new TemporalRegion("c"), d = new TemporalRegion("d");
	private final TemporalVariable x = new TemporalVariable("x"), y = new TemporalVariable("y");
	private final TemporalConstraintNetwork network = new TemporalConstraintNetwork();

	@Test
	public void reasonerAddsComposedAndInverseRelations() {
		// Before(a, b) composed with Before(b, c) gives Before(a, c). The reasoner must also store
		// the inverse After(c, a), because getRelation looks only under the first region.
		network.add(before(a, b));
		network.add(before(b, c));
		assertTrue(network.isConsistent());
		assertEquals(before(a, c), network.getRelation(a, c));
		assertEquals(after(c, a), network.getRelation(c, a));
	}

	@Test
	public void beforeCycleIsInconsistent() {
		// Composing along the cycle gives Before(a, c), which cannot hold together with the stated
		// Before(c, a).
		network.add(before(a, b));
		network.add(before(b, c));
		network.add(before(c, a));
		assertFalse(network.isConsistent());
	}

	@Test
	public void twoRelationsBetweenOnePairAreInconsistent() {
		// Before and Meets exclude each other, so a pair holding both cannot be consistent.
		network.add(before(a, b));
		network.add(meets(a, b));
		assertFalse(network.isConsistent());
	}

	@Test
	public void atomsSharingAVariableJoin() {
		// No isConsistent call precedes the query. The expected x value d reaches b only through
		// During(d, a) followed by Before(a, b), so the query must find it without the network
		// first being completed.
		network.add(before(a, b));
		network.add(during(c, b));
		network.add(during(d, a));
		TemporalQuery query = new TemporalQuery();
		query.add(TemporalQueryAtomFactory.beforeAtom(x, y));
		query.add(TemporalQueryAtomFactory.duringAtom(c, y));
		query.addVariable(x);
		query.addVariable(y);

		// The atoms run in order: Before(?x, ?y) first proposes pairs, then During(c, ?y) keeps
		// those whose y is b, the only region that c is during.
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
		// x and y each need a region before b, and a is the only one. The test expects the handler
		// never to bind two variables to one region, so no solution survives.
		network.add(before(a, b));
		TemporalQuery query = new TemporalQuery();
		query.add(TemporalQueryAtomFactory.beforeAtom(x, b));
		query.add(TemporalQueryAtomFactory.beforeAtom(y, b));
		query.addVariable(x);
		query.addVariable(y);
		// only a lies before b, and x and y may not both be a
		assertTrue(network.query(query).isEmpty());
	}

	@Test
	public void preparedBindingMustAgreeWithTheMatch() {
		network.add(before(a, b));
		// The handler is called directly, with a solution already binding x, just as query passes
		// its prepared bindings; no regions are marked as mentioned.
		TemporalQueryHandler handler = new TemporalQueryHandler(network, new HashSet<TemporalRegion>());
		TemporalQuerySolution same = new TemporalQuerySolution(), other = new TemporalQuerySolution();
		same.addBinding(x, a);
		other.addBinding(x, c);
		// Before(?x, b) matches only Before(a, b)
		assertEquals(1, handler.query(TemporalQueryAtomFactory.beforeAtom(x, b), same).size());
		assertTrue(handler.query(TemporalQueryAtomFactory.beforeAtom(x, b), other).isEmpty());
	}

	@Test
	public void progressLinesShowOnlyWhenAsked() {
		// Collects records from the reasoner's own logger. isConsistent sets that logger's level
		// on every call, so the option is read at check time.
		final List<LogRecord> records = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger log = Logger.getLogger(TemporalCompositionTableReasoner.class.getName());
		log.addHandler(handler);
		try {
			network.add(before(a, b));
			// With the option off the level is WARNING, so the INFO progress lines never reach the
			// handler.
			PelletTemporalOptions.SHOW_COMPOSITION_TABLE_REASONER_PROGRESS = false;
			network.isConsistent();
			assertTrue(records.isEmpty());
			PelletTemporalOptions.SHOW_COMPOSITION_TABLE_REASONER_PROGRESS = true;
			network.isConsistent();
			assertFalse(records.isEmpty());
		} finally {
			// The option is a static shared across the process, so it is reset here even when an
			// assertion fails, and the handler is removed for the same reason.
			PelletTemporalOptions.SHOW_COMPOSITION_TABLE_REASONER_PROGRESS = false;
			log.removeHandler(handler);
		}
	}

	@Test
	public void relationFileErrorNamesTheLine() throws Exception {
		File file = File.createTempFile("network", ".temporal");
		file.deleteOnExit();
		// The second line misspells Before. It still matches the line pattern but names no type,
		// so the parser throws with the line counted from 1.
		Files.write(file.toPath(), "Before(a, b)\nBefor(b, c)\n".getBytes("UTF-8"));
		try {
			TemporalParserFactory.getDefaultRelationParser(network).parse(file);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("line 2"));
		}
	}
}
