package brirorel.parser;

import brirorel.TemporalArgument;
import brirorel.TemporalArgumentFactory;
import brirorel.TemporalRelationType;
import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryAtomFactory;
import brirorel.query.TemporalQueryEngine;
import brirorel.query.TemporalVariable;
import brirorel.utils.PelletTemporalUtils;

import java.io.File;

/**
 * Reads query atoms, one a line: Before(?x, b). A name that starts with a question mark is a
 * variable, any other a region. Every variable is a result variable.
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
