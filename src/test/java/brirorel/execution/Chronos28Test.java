/*
 * Runs Chronos28, the consistency checker's main method, and the RDF parser over Pellet against
 * ontology files copied into a temporary folder. The updated ontology appears beside its input,
 * under the input's name prefixed with Upd, so it lands in that folder, where the tests read it
 * back.
 */
package brirorel.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brirorel.TemporalConstraintNetwork;
import brirorel.examples.TemporalConsistencyChecker;
import brirorel.parser.TemporalParserFactory;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mindswap.pellet.jena.PelletReasonerFactory;

public class Chronos28Test {

	static final String T = "http://www.intelligence.tuc.gr/Temporal-IntervalBased#";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Keeps the base name so derived names such as the Upd file match. Files.copy fails if the
	 * target exists, which a fresh folder per test avoids.
	 */
	private File copy(String path) throws Exception {
		File file = new File(folder.getRoot(), new File(path).getName());
		Files.copy(new File(path).toPath(), file.toPath());
		return file;
	}

	@Test
	public void consistentOntologyIsUpdatedWithInferredRelations() throws Exception {
		File data = copy("data/intervals.owl");
		Chronos28 chronos = new Chronos28(data.getPath());
		// The file states only two Before relations and no Before(a, c), so the inferred relation
		// must come from the check, which runs before updateOntology.
		assertTrue(chronos.checkTemporalConsistency());
		chronos.updateOntology();

		// A plain model has no reasoner, so contains sees only the triples actually written.
		Model updated = ModelFactory.createDefaultModel();
		updated.read(new File(folder.getRoot(), "Updintervals.owl").toURI().toString());
		assertTrue(updated.contains(updated.getResource(T + "a"), updated.getProperty(T + "Before"),
				updated.getResource(T + "c")));
	}

	@Test
	public void beforeCycleIsInconsistent() throws Exception {
		assertFalse(new Chronos28(copy("src/test/resources/cycle.owl").getPath()).checkTemporalConsistency());
	}

	@Test
	public void checkerPrintsCountAndConsistency() throws Exception {
		File data = copy("data/intervals.owl");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// main prints to System.out, so its output is captured in a buffer, and the real stream is
		// restored even if main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			TemporalConsistencyChecker.main(new String[] { data.getPath() });
		} finally {
			System.setOut(out);
		}
		assertTrue(buffer.toString(), buffer.toString().contains("Number of Temporal relations in network: 3"));
		assertTrue(buffer.toString(), buffer.toString().contains("Network is consistent: true"));
		assertTrue(new File(folder.getRoot(), "Updintervals.owl").isFile());
	}

	@Test
	public void pelletCountsTheInversesItEntails() throws Exception {
		TemporalConstraintNetwork network = new TemporalConstraintNetwork();
		OntModel model = ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC);
		TemporalParserFactory.getRDFRelationParser(network, model).parse(copy("data/intervals.owl"));
		// The network reads only the base model's statements, so Pellet's entailments do not raise
		// this count.
		assertEquals(3, network.size());
		// pelletSize counts over the inferring model: the 3 stated relations plus one entailed
		// After for each of the 2 Before statements gives 5.
		assertTrue(network.pelletConsistency());
		// the three asserted relations, and After for each of the two Before relations
		assertEquals(5, network.pelletSize());
	}
}
