package brirorel.parser;

import brirorel.TemporalConstraintNetwork;
import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryEngine;

import com.hp.hpl.jena.ontology.OntModel;

import org.mindswap.pellet.KnowledgeBase;

public class TemporalParserFactory {

	/**
	 * Reads RDF/OWL into the model and its temporal relations into the network.
	 */
	public static TemporalRDFParser getRDFRelationParser(TemporalConstraintNetwork network, OntModel model) {
		return new TemporalRDFParser(network, model);
	}

	/**
	 * Reads relations written one a line, as they print: Before(a, b).
	 */
	public static TemporalParser getDefaultRelationParser(TemporalConstraintNetwork network) {
		return new TemporalDefaultRelationParser(network);
	}

	/**
	 * Reads query atoms written one a line, as they print: Before(?x, b).
	 */
	public static TemporalParser getDefaultQueryParser(TemporalQueryEngine engine, TemporalQuery query) {
		return new TemporalDefaultQueryParser(engine, query);
	}

	/**
	 * Reads a SPARQL query.
	 */
	public static TemporalParser getARQQueryParser(TemporalQueryEngine engine, TemporalQuery query,
			KnowledgeBase kb) {
		return new TemporalARQQueryParser(engine, query, kb);
	}
}
