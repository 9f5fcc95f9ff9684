package brirorel.utils;

import aterm.ATermAppl;

import brirorel.query.TemporalVariable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mindswap.pellet.utils.ATermUtils;

public class PelletTemporalUtils {

	/**
	 * The variables' names, in order.
	 */
	public static List<String> makeStringVars(List<TemporalVariable> vars) {
		List<String> ret = new ArrayList<String>();
		for (TemporalVariable var : vars)
			ret.add(var.getName());
		return ret;
	}

	/**
	 * The variables as Pellet variable terms.
	 */
	public static Set<ATermAppl> makeATermVars(List<TemporalVariable> vars) {
		Set<ATermAppl> ret = new HashSet<ATermAppl>();
		for (TemporalVariable var : vars)
			ret.add(ATermUtils.makeVar(var.getName()));
		return ret;
	}

	/**
	 * True for a term that Pellet made rather than one named in the data: anonymous or complex.
	 */
	public static boolean isGeneratedConcept(ATermAppl term) {
		return ATermUtils.isBnode(term) || ATermUtils.isAnon(term) || ATermUtils.isComplexClass(term);
	}
}
