package brirorel.reconstructor;

import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRelationType;
import brirorel.parser.TemporalRDFParser;
import brirorel.relation.TemporalRelation;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.reasoner.ValidityReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class OntCreator {
	private String ont;
	private OntModel kb;
	private TemporalConstraintNetwork temporalN;

	/**
	 * Constructor that initializes the ontology name and data.
	 * @param ontName
	 * @param kBase
	 * @param temporalNet
	 */
	public OntCreator(String ontName, OntModel kBase, TemporalConstraintNetwork temporalNet) {
		ont = ontName;
		kb = kBase;
		temporalN = temporalNet;
	}

	/**
	 * Adds the temporal relations to the ontology, validates it and writes it
	 * next to the original file with an "Upd" prefix.
	 */
	public void createUpdtOntololy() {

		insertTemporalproperties();

		// The temporal triples are already in kb at this point, even when validation fails. The
		// file is written only for a valid report; otherwise only "false" is printed.
		ValidityReport report = kb.validate();
		if (report.isValid()) {
			File file;
			try {
				file = new File(ont);
				String fname = file.getName();
				String pname = file.getParent();

				// The new file sits in the directory of ont, with "Upd" prefixed to its name:
				// data/x.owl becomes data/Updx.owl.
				File newFile = new File(pname, "Upd" + fname);
				FileOutputStream out = new FileOutputStream(newFile);
				kb.write(out, null, "RDF/XML");
				out.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}

		}

		else {
			System.out.println(report.isValid());
		}
	}

	/**
	 * Defines the RDF triples.
	 */
	private void insertTemporalproperties() {
		Collection<TemporalRelation> relations = temporalN.getAllRelations();
		Iterator<TemporalRelation> it = relations.iterator();
		while (it.hasNext()) {
			TemporalRelation relation = it.next();
			// Region names are used directly as resource URIs for the subject and the object.
			Resource sub = kb.getResource(relation.getRegion1().getName());
			Set<TemporalRelationType> tempRelTypes = relation.getTypes();

			for (Iterator<TemporalRelationType> typeIterator = tempRelTypes
					.iterator(); typeIterator.hasNext();) {

				TemporalRelationType type = typeIterator.next();

				// One triple is added per type, so a relation with three types yields three
				// triples. The property name is temporalPrefix plus the type name.
				kb.add(sub, kb.getObjectProperty(TemporalRDFParser.temporalPrefix + type.getName()), kb
						.getResource(relation.getRegion2().getName()));
			}

		}
	}
}
