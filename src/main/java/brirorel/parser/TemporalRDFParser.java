package brirorel.parser;

import brirorel.TemporalArgumentFactory;
import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRelationType;
import brirorel.relation.TemporalRelationFactory;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;

import java.io.File;

/**
 * Reads an RDF/OWL file into the ontology model, and each asserted temporal relation into the
 * network.
 */
public class TemporalRDFParser implements TemporalParser {

	public static final String temporalPrefix = "http://www.intelligence.tuc.gr/Temporal-IntervalBased#";

	private TemporalConstraintNetwork network;
	private OntModel model;

	public TemporalRDFParser(TemporalConstraintNetwork network, OntModel model) {
		this.network = network;
		this.model = model;
	}

	public void parse(String path) {
		parse(new File(path));
	}

	public void parse(File file) {
		model.read(file.toURI().toString());
		// Only the statements of the file itself, not those the reasoner entails.
		for (TemporalRelationType type : TemporalRelationType.values()) {
			StmtIterator it = model.getBaseModel().listStatements(null,
					model.getProperty(temporalPrefix + type.getName()), (RDFNode) null);
			while (it.hasNext()) {
				Statement s = it.next();
				network.add(TemporalRelationFactory.create(type,
						TemporalArgumentFactory.region(s.getSubject().getURI()),
						TemporalArgumentFactory.region(s.getResource().getURI())));
			}
		}
		// Loads the model into Pellet's knowledge base, which the query engines are given.
		model.prepare();
		network.setModel(model);
	}

	public OntModel getKnowledgeBase() {
		return model;
	}
}
