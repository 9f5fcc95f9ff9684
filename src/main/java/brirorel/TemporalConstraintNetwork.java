package brirorel;

import brirorel.parser.TemporalRDFParser;
import brirorel.query.TemporalBinding;
import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryAtom;
import brirorel.query.TemporalQueryHandler;
import brirorel.query.TemporalQuerySolution;
import brirorel.query.TemporalVariable;
import brirorel.reasoner.TemporalCompositionTableReasoner;
import brirorel.relation.TemporalDefiniteRelation;
import brirorel.relation.TemporalRelation;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.RDFNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mindswap.pellet.jena.PelletInfGraph;

/**
 * The regions and the relations between them. Several relations may stand between the same two
 * regions; the reasoner then finds them in conflict.
 */
public class TemporalConstraintNetwork {

	/**
	 * Relations by their first region, so the reasoner finds the relations leaving a region at once.
	 */
	private Map<TemporalRegion, Set<TemporalRelation>> relations = new LinkedHashMap<TemporalRegion, Set<TemporalRelation>>();

	private Set<TemporalRegion> regions = new LinkedHashSet<TemporalRegion>();

	/**
	 * The ontology model that the RDF parser read for this network, if any.
	 */
	private OntModel model;

	public boolean add(TemporalRelation relation) {
		regions.add(relation.getRegion1());
		regions.add(relation.getRegion2());
		Set<TemporalRelation> from = relations.get(relation.getRegion1());
		if (from == null) {
			from = new LinkedHashSet<TemporalRelation>();
			relations.put(relation.getRegion1(), from);
		}
		return from.add(relation);
	}

	public void addAll(Collection<? extends TemporalRelation> relations) {
		for (TemporalRelation relation : relations)
			add(relation);
	}

	public boolean remove(TemporalRelation relation) {
		Set<TemporalRelation> from = relations.get(relation.getRegion1());
		return from != null && from.remove(relation);
	}

	public Set<TemporalRegion> getRegions() {
		return new LinkedHashSet<TemporalRegion>(regions);
	}

	public List<TemporalRelation> getAllRelations() {
		List<TemporalRelation> ret = new ArrayList<TemporalRelation>();
		for (Set<TemporalRelation> from : relations.values())
			ret.addAll(from);
		return ret;
	}

	/**
	 * The relations whose first region is the given one, as a copy.
	 */
	public List<TemporalRelation> getAllRelations(TemporalRegion region) {
		Set<TemporalRelation> from = relations.get(region);
		if (from == null)
			return new ArrayList<TemporalRelation>();
		return new ArrayList<TemporalRelation>(from);
	}

	public List<TemporalDefiniteRelation> getDefiniteRelations() {
		List<TemporalDefiniteRelation> ret = new ArrayList<TemporalDefiniteRelation>();
		for (TemporalRelation relation : getAllRelations())
			if (relation.isDefinite())
				ret.add((TemporalDefiniteRelation) relation);
		return ret;
	}

	/**
	 * A relation from region a to region c, or null.
	 */
	public TemporalRelation getRelation(TemporalRegion a, TemporalRegion c) {
		Set<TemporalRelation> from = relations.get(a);
		if (from != null)
			for (TemporalRelation relation : from)
				if (relation.getRegion2().equals(c))
					return relation;
		return null;
	}

	/**
	 * The number of relations.
	 */
	public int size() {
		int size = 0;
		for (Set<TemporalRelation> from : relations.values())
			size += from.size();
		return size;
	}

	/**
	 * Runs the composition table reasoner, which adds the relations it infers to this network.
	 */
	public boolean isConsistent() {
		TemporalCompositionTableReasoner reasoner = new TemporalCompositionTableReasoner(this);
		Logger.getLogger(TemporalCompositionTableReasoner.class.getName()).setLevel(
				PelletTemporalOptions.SHOW_COMPOSITION_TABLE_REASONER_PROGRESS ? Level.INFO : Level.WARNING);
		return reasoner.checkConsistency();
	}

	/**
	 * Answers the query's atoms one after another, each over every solution found so far.
	 */
	public Set<TemporalQuerySolution> query(TemporalQuery query) {
		TemporalQuerySolution prepared = new TemporalQuerySolution();
		for (TemporalBinding binding : query.getPreparedBindings())
			prepared.addBinding(binding.getVariable(), binding.getRegion());
		Set<TemporalQuerySolution> solutions = new HashSet<TemporalQuerySolution>();
		solutions.add(prepared);

		TemporalQueryHandler handler = new TemporalQueryHandler(this, query.getMentionedRegions());
		for (TemporalQueryAtom atom : query.getAtoms()) {
			Set<TemporalQuerySolution> next = new HashSet<TemporalQuerySolution>();
			for (TemporalQuerySolution solution : solutions) {
				TemporalQueryAtom atomCopy = atom.copy();
				atomCopy.setArgument1(bound(atomCopy.getArgument1(), solution));
				atomCopy.setArgument2(bound(atomCopy.getArgument2(), solution));
				next.addAll(handler.query(atomCopy, solution));
			}
			solutions = next;
		}
		return solutions;
	}

	/**
	 * The region the solution binds a variable to, or the argument itself.
	 */
	private static TemporalArgument bound(TemporalArgument argument, TemporalQuerySolution solution) {
		if (argument.isVariable()) {
			TemporalRegion region = solution.getValue((TemporalVariable) argument);
			if (region != null)
				return region;
		}
		return argument;
	}

	/**
	 * Hands on the ontology model that was read for this network.
	 */
	public void setModel(OntModel model) {
		this.model = model;
	}

	/**
	 * Pellet's own consistency check of the ontology model read for this network.
	 */
	public boolean pelletConsistency() {
		return ((PelletInfGraph) model.getGraph()).isConsistent();
	}

	/**
	 * The number of temporal relation statements that Pellet entails in that model.
	 */
	public int pelletSize() {
		int ret = 0;
		for (TemporalRelationType type : TemporalRelationType.values())
			ret += model.listStatements(null, model.getProperty(TemporalRDFParser.temporalPrefix + type.getName()),
					(RDFNode) null).toList().size();
		return ret;
	}
}
