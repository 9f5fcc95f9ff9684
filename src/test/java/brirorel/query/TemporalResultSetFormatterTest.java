/*
 * Tests the console and HTML tables that TemporalResultSetFormatter builds from a result set.
 * resultSet() puts a and ccc before b in a network, solves Before(?x, b), and wraps the solutions
 * in a TemporalResultSetImpl whose columns are the query's variables. Row order is not checked, so
 * rows are compared as a set or by containment. An empty result gives the same "No results" text
 * in both formats.
 */
package brirorel.query;

import static brirorel.relation.TemporalRelationFactory.before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRegion;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class TemporalResultSetFormatterTest {

	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty network.
	 */
	private final TemporalConstraintNetwork network = new TemporalConstraintNetwork();

	/**
	 * The solutions of Before(?x, b) over a network where a and ccc lie before b.
	 */
	private TemporalResultSet resultSet() {
		TemporalRegion b = new TemporalRegion("b");
		network.add(before(new TemporalRegion("a"), b));
		network.add(before(new TemporalRegion("ccc"), b));
		TemporalVariable x = new TemporalVariable("x");
		TemporalQuery query = new TemporalQuery();
		query.add(TemporalQueryAtomFactory.beforeAtom(x, b));
		// The variable must also be added to the query, because getVariables() supplies the column
		// headers.
		query.addVariable(x);
		return new TemporalResultSetImpl(query.getVariables(), network.query(query));
	}

	@Test
	public void consoleTable() {
		String console = TemporalResultSetFormatter.console(resultSet());
		// Column width is 3, the length of "ccc", so each border is 3 + 4 = 7 dashes and "x" is
		// padded to "| x   |".
		List<String> lines = Arrays.asList(console.split("\r\n"));
		assertEquals(Arrays.asList("-------", "| x   |", "-------"), lines.subList(0, 3));
		// The two data rows are compared as a set because their order is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList("| a   |", "| ccc |")), new HashSet<String>(lines.subList(3, 5)));
		// The six lines are: top border, header, separator, two rows and bottom border.
		assertEquals(6, lines.size());
		assertTrue(console.endsWith("-------\r\n"));
	}

	@Test
	public void htmlTable() {
		String html = TemporalResultSetFormatter.html(resultSet());
		assertTrue(html, html.startsWith("<table class=\"results\"><tr><th class=\"cell\" width=\"3\">x</th></tr>"));
		assertTrue(html, html.contains("<tr><td class=\"cell\">a</td></tr>"));
		assertTrue(html, html.contains("<tr><td class=\"cell\">ccc</td></tr>"));
		assertTrue(html, html.endsWith("</tr></table>"));
	}

	@Test
	public void htmlEscapesMarkupInContent() {
		TemporalVariable x = new TemporalVariable("x");
		TemporalQuerySolution solution = new TemporalQuerySolution();
		// The region name contains the characters <, > and &, which the HTML output must escape.
		solution.addBinding(x, new TemporalRegion("<i>a&b</i>"));
		String html = TemporalResultSetFormatter.html(new TemporalResultSetImpl(Arrays.asList(x),
				new HashSet<TemporalQuerySolution>(Arrays.asList(solution))));
		assertTrue(html, html.contains("<td class=\"cell\">&lt;i&gt;a&amp;b&lt;/i&gt;</td>"));
	}

	@Test
	public void noResults() {
		TemporalResultSet empty = new TemporalResultSetImpl(Arrays.asList(new TemporalVariable("x")),
				new HashSet<TemporalQuerySolution>());
		assertEquals("No results", TemporalResultSetFormatter.console(empty));
		assertEquals("No results", TemporalResultSetFormatter.html(empty));
	}
}
