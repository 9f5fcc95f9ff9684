/*
 * Renders a TemporalResultSet as a plain-text table by wrapping it in a TemporalResultSetTable and
 * writing a dash rule, the header row, a second rule, each data row and a closing rule. Every line
 * ends with CRLF, and cells are left-aligned and padded with spaces to their own width. A table
 * with no rows yields just "No results".
 */
package brirorel.query.formatter;

import brirorel.formatter.TemporalResultSetCell;
import brirorel.formatter.TemporalResultSetRow;
import brirorel.formatter.TemporalResultSetTable;
import brirorel.query.TemporalResultSet;

import java.util.Iterator;
import java.util.List;

/**
 * Formatter that presents temporal query results in a ASCII table.
 */
public class TemporalResultSetFormatterConsole {
	private final static String leftCellDelimiter = "| ";
	private final static String cellDelimiter = " | ";
	private final static String rightCellDelimiter = " |";

	public static String build(TemporalResultSet rs) {
		StringBuffer buf = new StringBuffer();

		// create table
		TemporalResultSetTable table = new TemporalResultSetTable(rs);

		if (table.getRows().size() == 0) {
			buf.append("No results");
			return buf.toString();
		}

		// Starting from table.getWidth(), the rule length adds two characters for the left
		// delimiter, three per gap between cells and two for the right delimiter; for example,
		// width 20 with 3 cells gives 20 + 2 + 6 + 2 = 30 dashes.
		int lineWidth = table.getWidth();

		// compute line width
		lineWidth += leftCellDelimiter.length();
		lineWidth += cellDelimiter.length() * (table.getNumOfCells() - 1);
		lineWidth += rightCellDelimiter.length();

		// print header
		printNewLine(buf, lineWidth);
		printLeftCellDelimiter(buf);

		List<TemporalResultSetCell> header = table.getHeader();
		// The flag puts a delimiter between cells only, never before the first one.
		boolean first = true;
		for (TemporalResultSetCell cell : header) {
			if (!first)
				printCellDelimiter(buf);
			printCell(buf, cell.getContent(), cell.getWidth());
			first = false;
		}
		printRightCellDelimiter(buf);
		newline(buf);
		printNewLine(buf, lineWidth);

		// print rows
		for (Iterator<TemporalResultSetRow> rows = table.getRows().iterator(); rows
				.hasNext();) {
			TemporalResultSetRow row = rows.next();
			printLeftCellDelimiter(buf);
			// Reset for each row so that every row starts without a leading cell delimiter.
			first = true;
			for (TemporalResultSetCell cell : row.getCells()) {
				if (!first)
					printCellDelimiter(buf);
				printCell(buf, cell.getContent(), cell.getWidth());
				first = false;
			}
			printRightCellDelimiter(buf);
			newline(buf);
		}
		printNewLine(buf, lineWidth);

		return buf.toString();
	}

	private static void printCell(StringBuffer buf, String content,
			Integer width) {
		fill(buf, content, width);
	}

	/**
	 * Content longer than width is not cut, so the loop adds nothing and that row runs past the
	 * rules; "ab" with width 5 becomes "ab" plus three spaces.
	 */
	private static void fill(StringBuffer buf, String content, Integer width) {
		buf.append(content);
		for (int i = content.length(); i < width; i++)
			buf.append(" ");
	}

	private static void printNewLine(StringBuffer buf, Integer lineWidth) {
		// Draws a horizontal rule of lineWidth dashes, followed by its own line break.
		for (int i = 0; i < lineWidth; i++)
			buf.append("-");
		newline(buf);
	}

	private static void newline(StringBuffer buf) {
		buf.append("\r\n");
	}

	private static void printLeftCellDelimiter(StringBuffer buf) {
		buf.append(leftCellDelimiter);
	}

	private static void printRightCellDelimiter(StringBuffer buf) {
		buf.append(rightCellDelimiter);
	}

	private static void printCellDelimiter(StringBuffer buf) {
		buf.append(cellDelimiter);
	}

}
