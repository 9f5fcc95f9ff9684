/*
 * Builds query arguments: a region for a fixed name, a variable for a query variable.
 */
package brirorel;

import brirorel.query.TemporalVariable;

public class TemporalArgumentFactory {

	public static TemporalVariable variable(String name) {
		return new TemporalVariable(name);
	}

	public static TemporalRegion region(String name) {
		return new TemporalRegion(name);
	}
}
