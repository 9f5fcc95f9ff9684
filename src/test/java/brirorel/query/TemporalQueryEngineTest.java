/*
 * Tests the temporal query engine that TemporalQueryEngineFactory builds from a data or relation
 * file. Each test writes its query text into a file in a temporary folder and passes that file's
 * path to query or ask. The query files are SPARQL (.rq) or atom (.tmp) files. rows() flattens
 * each result into strings of local names so they can be compared.
 * PelletTemporalOptions.USE_DUAL_STAGE_QUERY_ENGINE is static state shared by all tests: one test
 * turns it off to get the Pellet engine, and defaults() sets it back after every test. One test
 * also runs the example program with System.out redirected so it can read what the program prints.
 */
package brirorel.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brirorel.PelletTemporalOptions;
import brirorel.examples.TemporalQueryExample;

import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemporalQueryEngineTest {

	/**
	 * Namespace of the individuals and properties. rows() strips it from URIs, so a binding of
	 * this namespace plus "a" is compared as just "a".
	 */
	static final String T = "http://www.intelligence.tuc.gr/Temporal-IntervalBased#";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 to a new file in this test's temporary folder and returns its path.
	 * Tests choose the extension (.rq, .tmp or .temporal) to match the kind of input they pass.
	 */
	private String file(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/**
	 * This path is relative, so the tests must run with the project directory as the working
	 * directory.
	 */
	private String data() {
		return "data/intervals.owl";
	}

	/**
	 * Each row's values of the given variables, local names joined by spaces.
	 */
	private static List<String> rows(ResultSet rs, String... vars) {
		// Reads the result set to its end, which consumes it. Every listed variable must be bound
		// to a URI resource, or the getResource/getURI call fails.
		List<String> ret = new ArrayList<String>();
		while (rs.hasNext()) {
			QuerySolution s = rs.next();
			String row = "";
			// A space goes only between values, so with x bound to a and y bound to d the row is
			// "a d".
			for (String var : vars)
				row += (row.isEmpty() ? "" : " ") + s.getResource(var).getURI().replace(T, "");
			ret.add(row);
		}
		return ret;
	}

	@After
	public void defaults() {
		// Sets the engine switch back after each test, so the Pellet test's change does not carry
		// into whatever test runs next.
		PelletTemporalOptions.USE_DUAL_STAGE_QUERY_ENGINE = true;
	}

	@Test
	public void exampleProgramPrintsTheBoundRegions() throws Exception {
		String query = file("q.tmp", "Before(?x, " + T + "c)\n");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Prints go into the buffer instead of stdout. Autoflush makes sure all output is in the
		// buffer before it is read.
		System.setOut(new PrintStream(buffer, true));
		try {
			TemporalQueryExample.main(new String[] { data(), query });
		} finally {
			// Restored in finally, so a failing main still leaves stdout as it was.
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed, printed.contains("<" + T + "a>"));
		assertFalse(printed, printed.contains("<" + T + "b>"));
		assertTrue(printed, printed.contains("Version: 0.1"));
	}

	@Test
	public void sparqlWithTypeFilterOrderAndLimit() throws Exception {
		// Trace: the filter leaves a c, a d and b d. Sorting by x descending, then y ascending,
		// gives b d, a c, a d. LIMIT 2 keeps the first two.
		TemporalQueryEngine engine = TemporalQueryEngineFactory.create(data());
		String query = file("q.rq", "PREFIX t: <" + T + ">\n"
				+ "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n"
				+ "SELECT ?x ?y WHERE { ?x t:Before ?y . ?y rdf:type t:Meeting . FILTER(?x != t:c) }\n"
				+ "ORDER BY DESC(?x) ?y LIMIT 2\n");
		// pairs before a meeting: a c, a d, b d, c d; c is filtered out
		assertEquals(Arrays.asList("b d", "a c"), rows(engine.query(query), "x", "y"));
	}

	@Test
	public void offsetWithoutLimitSkipsRows() throws Exception {
		TemporalQueryEngine engine = TemporalQueryEngineFactory.create(data());
		String query = file("q.rq", "PREFIX t: <" + T + ">\n"
				+ "SELECT ?x ?y WHERE { ?x t:Before ?y } ORDER BY ?x ?y OFFSET 3\n");
		// a b, a c, a d, b d, c d: the first three are skipped
		assertEquals(Arrays.asList("b d", "c d"), rows(engine.query(query), "x", "y"));
	}

	@Test
	public void atomFileAfterSparqlGetsEveryRow() throws Exception {
		TemporalQueryEngine engine = TemporalQueryEngineFactory.create(data());
		// The result of this SPARQL query, with its DISTINCT, filter, limit and offset, is thrown
		// away. The atom query that follows must still return all five pairs, so none of those
		// modifiers may carry over to a later query on the same engine.
		engine.query(file("q.rq", "PREFIX t: <" + T + ">\n"
				+ "SELECT DISTINCT ?x ?y WHERE { ?x t:Before ?y FILTER(?x != t:c) } ORDER BY ?x LIMIT 1 OFFSET 1\n"));
		List<String> rows = rows(engine.query(file("q.tmp", "Before(?x, ?y)\n")), "x", "y");
		// The order of atom query results is not checked, so the rows are sorted before comparing.
		Collections.sort(rows);
		assertEquals(Arrays.asList("a b", "a c", "a d", "b d", "c d"), rows);
	}

	@Test
	public void askIsTrueForAnInferredGroundAtomOnly() throws Exception {
		TemporalQueryEngine engine = TemporalQueryEngineFactory.create(data());
		assertTrue(engine.ask(file("ground.tmp", "Before(" + T + "a, " + T + "d)\n")));
		// The open atom gives false even though a matches it. ask is true only when the atom has
		// no variables.
		assertFalse(engine.ask(file("open.tmp", "Before(?x, " + T + "d)\n")));
	}

	@Test
	public void pelletEngineAnswersThroughInverseProperties() throws Exception {
		// With the switch off, the factory returns the Pellet-backed engine.
		PelletTemporalOptions.USE_DUAL_STAGE_QUERY_ENGINE = false;
		TemporalQueryEngine engine = TemporalQueryEngineFactory.create(data());
		assertTrue(engine instanceof TemporalQueryEnginePellet);
		// only After(b, a) follows from the asserted Before(a, b); the network's After(c, a) is not Pellet's
		assertEquals(Arrays.asList("b"), rows(engine.query(file("q.tmp", "After(?x, " + T + "a)\n")), "x"));
	}

	@Test
	public void relationFileQuerySeesInferredRelation() throws Exception {
		// The network is Before(a, b) and Meets(b, c), separated by a blank line. Composing Before
		// with Meets gives Before(a, c), so c is returned next to the asserted b.
		TemporalQueryEngine engine = TemporalQueryEngineFactory.create(file("n.temporal", "Before(a, b)\n\nMeets(b, c)\n"));
		ResultSet rs = engine.query(file("q.tmp", "Before(a, ?x)\n"));
		List<String> rows = rows(rs, "x");
		Collections.sort(rows);
		assertEquals(Arrays.asList("b", "c"), rows);
	}
}
