/*
 * Feeds each line that the line parser accepts into the network as a definite relation between two
 * regions, named exactly as written.
 */
package brirorel.parser;

import brirorel.TemporalArgumentFactory;
import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRelationType;
import brirorel.relation.TemporalRelationFactory;

/**
 * Reads definite relations into the network, one a line: Before(a, b).
 */
public class TemporalDefaultRelationParser extends TemporalLineParser {

	private TemporalConstraintNetwork network;

	public TemporalDefaultRelationParser(TemporalConstraintNetwork network) {
		this.network = network;
	}

	/**
	 * Both arguments always become regions, so a name such as ?x in a relation file gives a region
	 * whose name starts with a question mark.
	 */
	@Override
	protected void add(TemporalRelationType type, String region1, String region2) {
		network.add(TemporalRelationFactory.create(type, TemporalArgumentFactory.region(region1),
				TemporalArgumentFactory.region(region2)));
	}
}
