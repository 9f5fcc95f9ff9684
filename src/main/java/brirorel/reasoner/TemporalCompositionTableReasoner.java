package brirorel.reasoner;

import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRegion;
import brirorel.TemporalRelationType;
import brirorel.relation.TemporalDefiniteRelation;
import brirorel.relation.TemporalRelation;
import brirorel.relation.TemporalRelationFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Temporal composition table reasoner.
 */
public class TemporalCompositionTableReasoner implements TemporalReasoner {
	private TemporalConstraintNetwork network;

	private Set<TemporalRegion> regions;

	/**
	 * Work list of relations whose compositions still have to be computed. Every relation that
	 * add() stores is pushed here.
	 */
	private List<TemporalRelation> queue;

	/**
	 * Only ever set to false. Once false, complete() and process() stop early.
	 */
	private boolean isConsistent = true;

	private final static Logger log = Logger
			.getLogger(TemporalCompositionTableReasoner.class.getName());

	public TemporalCompositionTableReasoner(TemporalConstraintNetwork network) {
		this.network = network;
		this.regions = network.getRegions();
	}

	@Override
	public boolean checkConsistency() {
		if (log.isLoggable(Level.INFO))
			log.info("Start network consistency check");

		// if no relations exist in the model we have no reasoning to do
		if (network.getAllRelations().isEmpty()) {
			if (log.isLoggable(Level.INFO))
				log.info("Network is consistent");
			return true;
		}

		if (network.getDefiniteRelations().size() != network
				.getDefiniteRelations().size()) {
			throw new UnsupportedOperationException(
					"Cannot check consistency when disjunctive relations are in the input");
		}

		// Inverses and reflexive Equals relations are added first, so that complete() composes
		// over both directions of every relation.
		inverse();
		equals();
		complete();

		if (log.isLoggable(Level.INFO)) {
			if (isConsistent)
				log.info("Network is consistent");
			else
				log.info("Network is inconsistent");
		}
		return isConsistent;
	}

	private void equals() {
		if (log.isLoggable(Level.INFO))
			log.info("Consistency: equals");

		for (TemporalRegion region : regions) {
			network.add(TemporalRelationFactory.equals(region, region));
		}
	}

	private void inverse() {
		if (log.isLoggable(Level.INFO))
			log.info("Consistency: inverse");

		// iterate over all relations and add their inverse
		Collection<TemporalDefiniteRelation> relations = network
				.getDefiniteRelations();
		List<TemporalDefiniteRelation> additions = new ArrayList<TemporalDefiniteRelation>(
				relations.size());
		// Inverses are collected first and added afterwards, so the network is not changed while
		// its relations are being iterated.
		for (TemporalDefiniteRelation relation : network.getDefiniteRelations()) {
			additions.add(inverse(relation));
		}
		network.addAll(additions);
	}

	private void complete() {
		// abort if network not consistent
		if (!isConsistent)
			return;

		if (log.isLoggable(Level.INFO))
			log.info("Consistency: complete");

		// put all relations into queue
		queue = new ArrayList<TemporalRelation>(network.getAllRelations());
		while (!queue.isEmpty()) {
			// Taken from the end, so relations pushed during add() are processed before older
			// ones.
			TemporalRelation r = queue.remove(queue.size() - 1);
			process(r);

			// abort if network not consistent
			if (!isConsistent)
				return;
		}
	}

	/**
	 * Composes the given relation with every relation starting at its second
	 * region and adds the results to the network.
	 * 
	 * @param relation1
	 */
	private void process(TemporalRelation relation1) {
		// NOTE that every NEW relation added to the network, will be added to
		// the queue

		TemporalRegion a = relation1.getRegion1();
		TemporalRegion b = relation1.getRegion2();

		Set<TemporalRelationType> relationTypes1 = relation1.getTypes();

		// For a -> b, every b -> c yields a derived constraint a -> c.
		for (TemporalRelation relation2 : network.getAllRelations(b)) {
			// if same skip
			if (relation1.equals(relation2))
				continue;

			TemporalRegion c = relation2.getRegion2();

			Set<TemporalRelationType> relationTypes2 = relation2.getTypes();

			// compose the two relation types
			Set<TemporalRelationType> composedRelationTypes = TemporalCompositionTable
					.compose(relationTypes1, relationTypes2);

			// add() ignores a composition of all 13 basic types (the cases in inverse below),
			// because that excludes nothing.
			add(a, c, composedRelationTypes);
			if (!isConsistent) {
				if (log.isLoggable(Level.INFO))
					log.info("Inconsistency for: " + relation1 + ", "
							+ relation2);
				return;
			}
		}
	}

	/**
	 * 
	 * @param a
	 * @param c
	 * @param composedRelationTypes
	 * @return true if relation added, false otherwise
	 */
	private boolean add(TemporalRegion a, TemporalRegion c,
			Set<TemporalRelationType> composedRelationTypes) {
		// catch non-restricting relation
		if (composedRelationTypes.size() == 13)
			return false;

		if (log.isLoggable(Level.FINE))
			log.fine("Add relation to network: " + composedRelationTypes + " "
					+ a + " " + c);

		// look for existing relation
		TemporalRelation matchingRelation = network.getRelation(a, c);

		Set<TemporalRelationType> refinedRelationTypes = null;
		if (matchingRelation == null) {
			refinedRelationTypes = composedRelationTypes;
		} else {
			Set<TemporalRelationType> matchingRelationTypes = matchingRelation
					.getTypes();
			// Only types allowed by both constraints remain. For example, {Before, Meets} and
			// {Meets, Overlaps} give {Meets}.
			refinedRelationTypes = TemporalCompositionTableSetUnions
					.intersection(matchingRelationTypes, composedRelationTypes);

			// check inconsistency
			if (refinedRelationTypes.isEmpty()) {
				if (log.isLoggable(Level.INFO))
					log.info("Inconsistent network, empty intersection for "
							+ matchingRelationTypes + ", "
							+ composedRelationTypes);
				// No basic type satisfies both constraints.
				isConsistent = false;
				return false;
			} else if (refinedRelationTypes.size() == matchingRelationTypes
					.size()) {
				// no refinement has taken place, do nothing
				return false;
			}

			// remove old relation
			network.remove(matchingRelation);
		}

		// This point is reached only for a new pair or a strictly smaller set. Sets only shrink,
		// so the queue eventually empties.
		TemporalRelation refinedRelation = TemporalRelationFactory.create(
				refinedRelationTypes, a, c);
		if (log.isLoggable(Level.FINE))
			log.fine("Refined relation: " + refinedRelation);
		network.add(refinedRelation);
		// The refined relation is queued for further composition. The recursive add for c -> a
		// stops one level later, because the inverse of the inverse is the set just stored, so no
		// further refinement happens.
		queue.add(refinedRelation);

		// add the inverse relation as well
		add(c, a, inverse(refinedRelationTypes));

		return true;
	}

	/**
	 * Creates inverse of given relation.
	 * 
	 * @param relation
	 * @return The inverse relation.
	 */
	public static TemporalDefiniteRelation inverse(
			TemporalDefiniteRelation relation) {
		// Swaps the regions and inverts the type: A Before B becomes B After A.
		return TemporalRelationFactory.create(inverse(relation.getType()),
				relation.getRegion2(), relation.getRegion1());
	}

	/**
	 * Creates inverse of given relation multiple types.
	 * 
	 * @param relations
	 *            Input relation types.
	 * @return The inverse relation.
	 */
	public static Set<TemporalRelationType> inverse(
			Set<TemporalRelationType> relations) {
		// The result is a new set and the input is left unchanged. The mapping is one-to-one, so
		// the sizes match.
		Set<TemporalRelationType> inverse = new HashSet<TemporalRelationType>();
		for (TemporalRelationType relation : relations) {
			inverse.add(inverse(relation));
		}
		return inverse;
	}

	/**
	 * Creates inverse of given relation.
	 * 
	 * @param relation
	 *            Input relation type.
	 * @return The inverse relation.
	 */
	public static TemporalRelationType inverse(TemporalRelationType relation) {
		// Each type maps to its converse and Equals maps to itself. Applying this twice returns
		// the original type.
		switch (relation) {
		case Before:
			return TemporalRelationType.After;
		case After:
			return TemporalRelationType.Before;
		case Meets:
			return TemporalRelationType.MetBy;
		case MetBy:
			return TemporalRelationType.Meets;
		case Overlaps:
			return TemporalRelationType.OverlappedBy;
		case OverlappedBy:
			return TemporalRelationType.Overlaps;
		case Starts:
			return TemporalRelationType.StartedBy;
		case StartedBy:
			return TemporalRelationType.Starts;
		case During:
			return TemporalRelationType.Contains;
		case Contains:
			return TemporalRelationType.During;
		case Finishes:
			return TemporalRelationType.FinishedBy;
		case FinishedBy:
			return TemporalRelationType.Finishes;
		case Equals:
			return relation;
		default:
			System.out.println(relation.toString());
			throw new RuntimeException("Could not create inverse");
		}
	}
}
