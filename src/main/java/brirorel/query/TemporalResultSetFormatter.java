package brirorel.query;

import brirorel.query.formatter.TemporalResultSetFormatterConsole;
import brirorel.query.formatter.TemporalResultSetFormatterHTML;

/**
 * Static methods that can be used to output a result set in a specific format.
 */
public class TemporalResultSetFormatter {

/**
 * Outputs the result set to standard output in plain text format.
 * 
 * @param rs A valid result set
 */
public static void out(TemporalResultSet rs) {
	// Prints exactly the text that console builds for the same result set.
	System.out.println(console(rs));
	}

/**
 * Builds a string representation of the result set in plain text format.
 * 
 * @param rs A valid result set
 * @return A string representing the result set
 */
public static String console(TemporalResultSet rs) {
	return TemporalResultSetFormatterConsole.build(rs);		
	}	

/**
 * Builds a string representation of the result set in HTML format.
 * 
 * @param rs A valid result set
 * @return A string representing the result set
 */
public static String html(TemporalResultSet rs) {
	// Both formats are built entirely by the formatter classes; this class only chooses which one
	// to call.
	return TemporalResultSetFormatterHTML.build(rs);		
	}	
	

}
