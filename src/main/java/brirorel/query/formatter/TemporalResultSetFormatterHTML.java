/*
 * Renders a TemporalResultSet as an HTML table string with class "results", with one header row
 * and one row per result row. Header cells carry the table's cell width as a width attribute.
 * Jena's Util escapes every cell's content for element text. An empty table returns the plain text
 * "No results", not a table.
 */
package brirorel.query.formatter;

import brirorel.formatter.TemporalResultSetCell;
import brirorel.formatter.TemporalResultSetRow;
import brirorel.formatter.TemporalResultSetTable;
import brirorel.query.TemporalResultSet;

import com.hp.hpl.jena.rdf.model.impl.Util;

import java.util.Iterator;
import java.util.List;

public class TemporalResultSetFormatterHTML {

	public static String build(TemporalResultSet rs) {
		StringBuffer buf = new StringBuffer();

		// create table
		TemporalResultSetTable table = new TemporalResultSetTable(rs);

		if (table.getRows().size() == 0) {
			buf.append("No results");
			return buf.toString();
		}

		buf.append("<table class=\"results\">");

		buf.append("<tr>");
		List<TemporalResultSetCell> header = table.getHeader();
		for (TemporalResultSetCell cell : header) {
			buf.append("<th class=\"cell\" width=\"" + cell.getWidth() + "\">");
			buf.append(Util.substituteEntitiesInElementContent(cell.getContent()));
			buf.append("</th>");
		}
		buf.append("</tr>");

		// print rows
		for (Iterator<TemporalResultSetRow> rows = table.getRows().iterator(); rows
				.hasNext();) {
			TemporalResultSetRow row = rows.next();
			buf.append("<tr>");
			for (Iterator<TemporalResultSetCell> cells = row.getCells()
					.iterator(); cells.hasNext();) {
				TemporalResultSetCell cell = cells.next();
				// Data cells get no width attribute, so column widths are set only by the header
				// row.
				buf.append("<td class=\"cell\">");
				// Markup characters in the content are escaped, so they show as text.
				buf.append(Util.substituteEntitiesInElementContent(cell.getContent()));
				buf.append("</td>");
			}
			buf.append("</tr>");
		}

		buf.append("</table>");

		return buf.toString();
	}

}
