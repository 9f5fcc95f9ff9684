package brirorel.parser;

import brirorel.TemporalArgument;
import brirorel.TemporalArgumentFactory;
import brirorel.TemporalRelationType;
import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryAtomFactory;
import brirorel.query.TemporalQueryEngine;
import brirorel.query.TemporalVariable;
import brirorel.utils.PelletTemporalUtils;

import com.hp.hpl.jena.query.SortCondition;
import com.hp.hpl.jena.sparql.syntax.ElementFilter;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads query atoms, one a line: Before(?x, b). A name that starts with a question mark is a
 * variable, any other a region. Every variable is a result variable; no filter, order, limit,
 * offset or distinct applies.
 */
public class TemporalDefaultQueryParser extends TemporalLineParser {

	private TemporalQueryEngine engine;
	private TemporalQuery query;

	public TemporalDefaultQueryParser(TemporalQueryEngine engine, TemporalQuery query) {
		this.engine = engine;
		this.query = query;
	}

	@Override
	public void parse(File file) {
		super.parse(file);
		// A full set of modifiers, as the SPARQL parser gives, so none stays from an earlier query.
		engine.setFilters(new ArrayList<ElementFilter>());
		engine.setOrderBy(new ArrayList<SortCondition>());
		engine.setLimit(0);
		engine.setOffset(0);
		engine.setDistinct(false);
		engine.setResultVars(PelletTemporalUtils.makeStringVars(query.getVariables()));
	}

	@Override
	protected void add(TemporalRelationType type, String argument1, String argument2) {
		query.add(TemporalQueryAtomFactory.create(type, argument(argument1), argument(argument2)));
	}

	private TemporalArgument argument(String name) {
		if (!name.startsWith("?"))
			return TemporalArgumentFactory.region(name);
		TemporalVariable variable = TemporalArgumentFactory.variable(name.substring(1));
		query.addVariable(variable);
		return variable;
	}
}
