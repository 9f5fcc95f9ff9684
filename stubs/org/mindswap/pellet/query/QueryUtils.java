/*
 * Replacement for a class of an older Pellet release that no registry serves. It holds only the
 * member this project calls.
 */
package org.mindswap.pellet.query;

import aterm.ATermAppl;

public class QueryUtils {

	/**
	 * The name of a variable term, held as its first argument (as ATermUtils.makeVar builds it).
	 */
	public static String getVarName(ATermAppl var) {
		return ((ATermAppl) var.getArgument(0)).getName();
	}
}
