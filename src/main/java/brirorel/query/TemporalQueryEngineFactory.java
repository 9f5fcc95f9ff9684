/*
 * Builds temporal query engines. From a file, it parses relations into a new constraint network
 * beside a Pellet-backed ontology model. It then picks the dual-stage engine or the Pellet engine
 * by a global option, first checking network consistency when the composition-table option is set.
 */
package brirorel.query;

import brirorel.PelletTemporalOptions;
import brirorel.TemporalConstraintNetwork;
import brirorel.parser.TemporalParser;
import brirorel.parser.TemporalParserFactory;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.File;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.jena.PelletInfGraph;
import org.mindswap.pellet.jena.PelletReasonerFactory;

public class TemporalQueryEngineFactory {
	public static TemporalQueryEngine create(final String file) {
		return create(new File(file));
	}

	public static TemporalQueryEngine create(final File file) {
		final String name = file.getName().toLowerCase();
		final OntModel pellet = ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC);
		final TemporalConstraintNetwork network = new TemporalConstraintNetwork();
		TemporalParser parser = TemporalParserFactory.getRDFRelationParser(network, pellet);
		// File names ending in temporal, compared in lower case (for example data.TEMPORAL), use
		// the default parser, which is given only the network, so this method puts nothing into
		// the Pellet model.
		if(name.endsWith("temporal")) {
			parser = TemporalParserFactory.getDefaultRelationParser(network);
		}
		parser.parse(file);
		return TemporalQueryEngineFactory.create(network, ((PelletInfGraph) pellet.getGraph()).getKB());
	}
	
	public static TemporalQueryEngine create(
			final TemporalConstraintNetwork network) {
		// When no KnowledgeBase is given, a new empty one is used.
		return create(network, new KnowledgeBase());
	}

	public static TemporalQueryEngine create(
			final TemporalConstraintNetwork network, 
			final KnowledgeBase kb) {
		if(PelletTemporalOptions.USE_COMPOSITION_TABLE_REASONER) {
			if(!network.isConsistent()) {
				throw new RuntimeException("Inconsistent network");
			}
		}
		
		// The dual engine checks consistency again in its constructor; the Pellet engine does not.
		if(PelletTemporalOptions.USE_DUAL_STAGE_QUERY_ENGINE) {
			return dual(network, kb);
		} else {
			return pellet(network, kb);
		}
	}

	private static TemporalQueryEngine pellet(
			final TemporalConstraintNetwork network, 
			final KnowledgeBase kb) {
		return new TemporalQueryEnginePellet(network, kb);
	}

	private static TemporalQueryEngine dual(
			final TemporalConstraintNetwork network,
			final KnowledgeBase kb) {
		return new TemporalQueryEngineDual(network, kb);
	}	
}
