/*
 * Turns a SPARQL file into a temporal query plus engine settings. parse walks the query pattern
 * and sends each triple to add. add either builds a temporal atom, with argument registering its
 * variables, or appends the triple to the shared non-temporal pattern; filters are collected along
 * the way. Only after the walk do the pattern, filters and solution modifiers go to the engine.
 * Neither pattern nor filters is ever cleared, so a second parse on the same parser carries the
 * first file's triples and filters along.
 */
package brirorel.parser;

import brirorel.TemporalArgument;
import brirorel.TemporalArgumentFactory;
import brirorel.TemporalRelationType;
import brirorel.query.TemporalQuery;
import brirorel.query.TemporalQueryAtomFactory;
import brirorel.query.TemporalQueryEngine;
import brirorel.query.TemporalVariable;

import com.clarkparsia.pellet.sparqldl.parser.ARQParser;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.SortCondition;
import com.hp.hpl.jena.sparql.core.BasicPattern;
import com.hp.hpl.jena.sparql.core.TriplePath;
import com.hp.hpl.jena.sparql.syntax.ElementFilter;
import com.hp.hpl.jena.sparql.syntax.ElementPathBlock;
import com.hp.hpl.jena.sparql.syntax.ElementTriplesBlock;
import com.hp.hpl.jena.sparql.syntax.ElementVisitorBase;
import com.hp.hpl.jena.sparql.syntax.ElementWalker;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.mindswap.pellet.KnowledgeBase;

/**
 * Reads a SPARQL SELECT or ASK query. Triples whose predicate is a temporal relation become
 * temporal atoms; the other triples are left to Pellet. Filters and solution modifiers go to the
 * engine.
 */
public class TemporalARQQueryParser implements TemporalParser {

	private TemporalQueryEngine engine;
	private TemporalQuery query;
	private KnowledgeBase kb;

	/**
	 * Triples whose predicates are not temporal relations, in the order met; the engine receives
	 * this even when it is empty.
	 */
	private BasicPattern pattern = new BasicPattern();
	private List<ElementFilter> filters = new ArrayList<ElementFilter>();

	public TemporalARQQueryParser(TemporalQueryEngine engine, TemporalQuery query, KnowledgeBase kb) {
		this.engine = engine;
		this.query = query;
		this.kb = kb;
	}

	public void parse(String path) {
		parse(new File(path));
	}

	public void parse(File file) {
		Query q = QueryFactory.read(file.toURI().toString());
		// ElementWalker descends into nested groups too, so triples inside OPTIONAL or UNION
		// blocks land in the same flat atom list and pattern.
		ElementWalker.walk(q.getQueryPattern(), new ElementVisitorBase() {
			public void visit(ElementTriplesBlock block) {
				for (Triple triple : block.getPattern())
					add(triple);
			}

			// ARQ's SPARQL 1.1 parser stores basic triple patterns in path blocks, so this is
			// where most triples arrive.
			public void visit(ElementPathBlock block) {
				for (Iterator<TriplePath> it = block.patternElts(); it.hasNext();)
					add(it.next().asTriple());
			}

			public void visit(ElementFilter filter) {
				filters.add(filter);
			}
		});

		// Only a non-empty pattern goes through Pellet's ARQParser, against the knowledge base and
		// the query's result variables, and only the atoms it yields are kept.
		engine.setNonTemporalRelationPattern(pattern);
		if (!pattern.isEmpty())
			query.setNonTemporalAtoms(new ARQParser().parse(pattern, q.getResultVars(), kb, q.isDistinct())
					.getAtoms());
		engine.setFilters(filters);
		// Absent modifiers become neutral values: an empty order list, and 0 for limit and offset.
		// For example, LIMIT 10 with no OFFSET sets limit 10 and offset 0.
		engine.setOrderBy(q.getOrderBy() == null ? new ArrayList<SortCondition>() : q.getOrderBy());
		engine.setLimit(q.getLimit() == Query.NOLIMIT ? 0 : q.getLimit());
		engine.setOffset(q.getOffset() == Query.NOLIMIT ? 0 : q.getOffset());
		engine.setDistinct(q.isDistinct());
		engine.setResultVars(q.getResultVars());
	}

	/**
	 * A triple whose predicate is a temporal relation becomes an atom; any other goes to the
	 * non-temporal pattern.
	 */
	private void add(Triple triple) {
		// A triple makes an atom only if its predicate is a URI equal to the temporal prefix
		// followed by a type's name, for instance that prefix plus Before. A variable or literal
		// predicate, or any other URI, falls through to the pattern.
		Node p = triple.getPredicate();
		if (p.isURI())
			for (TemporalRelationType type : TemporalRelationType.values())
				if (p.getURI().equals(TemporalRDFParser.temporalPrefix + type.getName())) {
					query.add(TemporalQueryAtomFactory.create(type, argument(triple.getSubject()),
							argument(triple.getObject())));
					// Returning here keeps a temporal triple out of the non-temporal pattern.
					return;
				}
		pattern.add(triple);
	}

	/**
	 * Any non-variable node is read as a URI. A variable is registered with the query on every
	 * occurrence, under Jena's name without the question mark.
	 */
	private TemporalArgument argument(Node node) {
		if (!node.isVariable())
			return TemporalArgumentFactory.region(node.getURI());
		TemporalVariable variable = TemporalArgumentFactory.variable(node.getName());
		query.addVariable(variable);
		return variable;
	}
}
