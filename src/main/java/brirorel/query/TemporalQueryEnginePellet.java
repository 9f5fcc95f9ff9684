/*
 * Answers a temporal query with one Pellet SPARQL-DL query. Temporal atoms become property-value
 * atoms on a predicate built from the temporal prefix and the relation name, placed beside the
 * non-temporal atoms, and each temporal variable becomes an individual result variable. query runs
 * this on the KnowledgeBase and rewrites each returned row: rows holding bottom are dropped,
 * values are trimmed to temporal variables, prepared bindings are added, generated concepts are
 * removed and incomplete rows are discarded. The remaining rows are wrapped for the base engine's
 * solution modifiers.
 */
package brirorel.query;

import aterm.ATermAppl;

import brirorel.TemporalArgument;
import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRegion;
import brirorel.parser.TemporalRDFParser;
import brirorel.utils.PelletTemporalUtils;

import com.clarkparsia.pellet.sparqldl.engine.QueryEngine;
import com.clarkparsia.pellet.sparqldl.model.Query;
import com.clarkparsia.pellet.sparqldl.model.QueryAtom;
import com.clarkparsia.pellet.sparqldl.model.QueryAtomFactory;
import com.clarkparsia.pellet.sparqldl.model.QueryImpl;
import com.clarkparsia.pellet.sparqldl.model.QueryResult;
import com.clarkparsia.pellet.sparqldl.model.QueryResultImpl;
import com.clarkparsia.pellet.sparqldl.model.ResultBinding;
import com.clarkparsia.pellet.sparqldl.model.ResultBindingImpl;
import com.hp.hpl.jena.query.ResultSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.utils.ATermUtils;

public class TemporalQueryEnginePellet extends TemporalAbstractQueryEngine {

	private KnowledgeBase kb;

	private static final Query.VarType classVarType = Query.VarType.CLASS;
	private static final Logger log = Logger.getLogger(TemporalQueryEnginePellet.class.getName());
	
	public TemporalQueryEnginePellet(TemporalConstraintNetwork network, KnowledgeBase kb) {
		super(network);
		if(kb == null) {
			throw new NullPointerException("KnowledgeBase is null");
		}
		this.kb = kb;
	}

	@Override
	public TemporalQuery toQuery(final String query) {
		return TemporalQueryFactory.create(this, query, kb);
	}

	@Override
	public ResultSet query(final TemporalQuery query) {
		final List<TemporalVariable> vars = query.getVariables();
		final List<String> varsString = PelletTemporalUtils.makeStringVars(vars);
		final Set<ATermAppl> varsTerm = PelletTemporalUtils.makeATermVars(vars);

		// With distinct on, the resultVars field is replaced by all query variable names and stays
		// that way for later calls.
		if(distinct) {
			this.resultVars = varsString;
		}

		// The map only ever holds this single Pellet query, paired with its temporal query.
		final Map<Query,TemporalQuery> queries = new HashMap<Query,TemporalQuery>();
		// One Pellet query for the temporal query: each temporal atom is a property value on its
		// relation's property, next to the non-temporal atoms.
		final Query pellet = new QueryImpl(kb, distinct);
		for(final TemporalQueryAtom atom : query.getAtoms()) {
			pellet.add(QueryAtomFactory.PropertyValueAtom(term(atom.getArgument1()),
					ATermUtils.makeTermAppl(TemporalRDFParser.temporalPrefix + atom.getType().getName()),
					term(atom.getArgument2())));
		}
		for(final QueryAtom atom : query.getNonTemporalAtoms()) {
			pellet.add(atom);
		}
		for(final TemporalVariable v : vars) {
			pellet.addDistVar(ATermUtils.makeVar(v.getName()), Query.VarType.INDIVIDUAL);
			pellet.addResultVar(ATermUtils.makeVar(v.getName()));
		}
		queries.put(pellet, query);
		
		// The returned flag is ignored; the call runs the knowledge base's consistency check
		// before the query executes.
		kb.isConsistent();
		
		final Set<QueryResult> results = new HashSet<QueryResult>();
		for(final Map.Entry<Query,TemporalQuery> entry : queries.entrySet()) {
			final Query pq = entry.getKey();
			final TemporalQuery rq = entry.getValue();

			if(log.isLoggable(Level.FINE)) {
				log.fine("Temporal Query: " + rq);
				log.fine("Pellet Query: " + pq);
			}
			
			// Example: three prepared bindings against two variables skip the query and add no
			// results.
			if(rq.getPreparedBindings().size() > rq.getVariables().size()) {
				/* discard queries with more prepared bindings than variables */
				continue;
			}

			final QueryResult result1 = QueryEngine.exec(pq, kb);
			
			if(result1.isEmpty()) {
				if(log.isLoggable(Level.FINE))
					log.fine("Empty result for query: " + pq);
				continue;
			}
			
			final Set<TemporalBinding> pb = rq.getPreparedBindings();
			// A copy of the executed query, whose result variables come from resultVars and whose
			// distinguished variables are typed as classes; it only shapes result2.
			final Query tq = new QueryImpl(kb, false);
			tq.setQueryParameters(pq.getQueryParameters());
			for(final QueryAtom a : pq.getAtoms()) {
				tq.add(a);
			}
			for(final ATermAppl v : pq.getDistVars()) {
				tq.addDistVar(v, classVarType);
			}
			for(final String v : resultVars) {
				tq.addResultVar(ATermUtils.makeVar(v));
			}
			
			final QueryResult result2 = new QueryResultImpl(tq);

			for(final Iterator<ResultBinding> i = result1.iterator(); i.hasNext();) {
				ResultBinding binding1 = i.next();
				ResultBinding binding2 = new ResultBindingImpl();
				
				if(log.isLoggable(Level.FINE))
					log.fine("Result binding: " + binding1);

				// Scans every variable: any bottom value flags the whole row, and only keys that
				// are temporal query variables carry over into temp1.
				boolean skip = false;
				ResultBinding temp1 = new ResultBindingImpl();
				for(final ATermAppl key : binding1.getAllVariables()) {
					final ATermAppl value = binding1.getValue(key);
					/* skip bindings that contain bottom */
					if(ATermUtils.isBottom(value)) {
						skip = true;
					}
					/* remove all values that are not a query result */
					if(varsTerm.contains(key)) {
						temp1.setValue(key, value);
					}
				}
				if(skip) {
					continue;
				} else {
					binding1 = temp1;				
					
					if(log.isLoggable(Level.FINE))
						log.fine("Result binding (without non result variables): " + binding1);
				}
				
				// Prepared bindings are written first, so a later value from the Pellet row for
				// the same variable replaces them.
				for(final TemporalBinding b : pb) {
					final TemporalVariable var = b.getVariable();
					final TemporalRegion reg = b.getRegion();
					final ATermAppl v = ATermUtils.makeVar(var.getName());
					final ATermAppl r = ATermUtils.makeTermAppl(reg.getName());
					if(log.isLoggable(Level.FINE))
						log.fine("Add prepared binding to result binding: " + b);
					binding2.setValue(v, r);
				}
				
				// A row with no temporal variables left yields just the prepared bindings, without
				// the completeness checks below.
				if(binding1.isEmpty()) {
					result2.add(binding2);
				} else {
					for(final ATermAppl v : binding1.getAllVariables()) {
						final ATermAppl t = binding1.getValue(v);
						if(PelletTemporalUtils.isGeneratedConcept(t)) {
							continue;
						}
						binding2.setValue(v, t);
					}
					if(binding2.isEmpty()) {
						
						if(log.isLoggable(Level.FINE))
							log.fine("Discard empty binding");
						continue;
					}
					// Example: with variables x and y, a row that binds y only to a generated
					// concept, with no prepared binding for y, keeps only x and is discarded here.
					if(!binding2.getAllVariables().containsAll(varsTerm)) {
						
						if(log.isLoggable(Level.FINE))
							log.fine("Discard binding that does not contain all result variables: " + binding2);
						continue;
					}
					if(log.isLoggable(Level.FINE))
						log.fine("Add binding to result: " + binding2);
					result2.add(binding2);
				}
			}
			if(!result2.isEmpty()) {
				results.add(result2);
			}
		}
		return applyQuerySolutionModifiers(new TemporalResultSetPellet(results));
	}

	/**
	 * A variable argument becomes a Pellet variable term and anything else becomes a named term,
	 * both built from the argument's name.
	 */
	private static ATermAppl term(final TemporalArgument argument) {
		if(argument.isVariable()) {
			return ATermUtils.makeVar(argument.getName());
		}
		return ATermUtils.makeTermAppl(argument.getName());
	}
}
