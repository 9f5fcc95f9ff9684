/*
 * Answers temporal queries in two stages: the constraint network first yields region assignments
 * for the temporal variables, and then any non-temporal atoms run per assignment as a separate
 * Pellet query with those regions filled in. query builds the list of result variables, drops
 * solutions that filter rejects and turns each remaining solution into a Pellet binding. For mixed
 * queries it pairs that binding with the RDF result in a MultiQueryResults, and the base engine's
 * solution modifiers are applied last.
 */
package brirorel.query;

import aterm.ATermAppl;

import brirorel.TemporalArgumentFactory;
import brirorel.TemporalConstraintNetwork;
import brirorel.TemporalRegion;
import brirorel.utils.PelletTemporalUtils;

import com.clarkparsia.pellet.sparqldl.engine.QueryEngine;
import com.clarkparsia.pellet.sparqldl.model.MultiQueryResults;
import com.clarkparsia.pellet.sparqldl.model.Query;
import com.clarkparsia.pellet.sparqldl.model.QueryAtom;
import com.clarkparsia.pellet.sparqldl.model.QueryAtomImpl;
import com.clarkparsia.pellet.sparqldl.model.QueryImpl;
import com.clarkparsia.pellet.sparqldl.model.QueryResult;
import com.clarkparsia.pellet.sparqldl.model.QueryResultImpl;
import com.clarkparsia.pellet.sparqldl.model.ResultBinding;
import com.clarkparsia.pellet.sparqldl.model.ResultBindingImpl;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.engine.binding.Binding;
import com.hp.hpl.jena.sparql.engine.binding.BindingMap;
import com.hp.hpl.jena.sparql.expr.Expr;
import com.hp.hpl.jena.sparql.syntax.ElementFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.utils.ATermUtils;

public class TemporalQueryEngineDual extends TemporalAbstractQueryEngine {

	private KnowledgeBase kb;
	private static final Query.VarType varType = Query.VarType.INDIVIDUAL;

	/**
	 * Rejects a null KnowledgeBase and an inconsistent network up front, so query never runs over
	 * a network that fails its consistency check.
	 */
	public TemporalQueryEngineDual(TemporalConstraintNetwork network, KnowledgeBase kb) {
		super(network);
		if(kb == null) {
			throw new NullPointerException("KnowledgeBase is null");
		}
		if(!network.isConsistent()) {
			throw new RuntimeException("Inconsistent network");
		}
		this.kb = kb;
	}

	@Override
	public TemporalQuery toQuery(final String query) {
		return TemporalQueryFactory.create(this, query, kb);
	}

	@Override
	public ResultSet query(final TemporalQuery query) {
		Set<QueryResult> results = new HashSet<QueryResult>();
		
		final List<TemporalVariable> vars = query.getVariables();
		final List<String> varsString = PelletTemporalUtils.makeStringVars(vars);
		final List<ATermAppl> resultVarTerms = new ArrayList<ATermAppl>();

		// With distinct set, the resultVars field is overwritten with every query variable name,
		// and the change stays in place for later calls on this engine.
		if(distinct) {
			resultVars = varsString;
		}
				
		// Declares each result variable as distinguished and returned; for example, result
		// variables [x, y] give two individual-typed variables, used here and as the column list
		// of the combined results.
		final Query queryTemporal = new QueryImpl(kb, false);
		for(final String resultVar : resultVars) {
			final ATermAppl var = ATermUtils.makeVar(resultVar);
			resultVarTerms.add(var);
			queryTemporal.addDistVar(var, varType);
			queryTemporal.addResultVar(var);			
		}
		
		final Set<TemporalQuerySolution> solutions = network.query(query);

		for(final TemporalQuerySolution solution : solutions) {
			// filter returns true for a rejected solution, so any solution that fails a filter
			// expression is skipped.
			if(filter(solution)) {
				continue;
			}
			final QueryResult resultTemporal = new QueryResultImpl(queryTemporal); 
			ResultBinding binding = new ResultBindingImpl();
			for(final TemporalVariable var : solution.getVariables()) {
				final TemporalRegion r = solution.getValue(var);
				final ATermAppl v = ATermUtils.makeVar(var.getName());
				final ATermAppl b = ATermUtils.makeTermAppl(r.getName());
				binding.setValue(v, b);
			}
			resultTemporal.add(binding);
			
			if(query.getNonTemporalAtoms().isEmpty()) {
				results.add(resultTemporal);
			} else {
				// A fresh Pellet query is built for each solution: temporal variables are replaced
				// by the solution's region names, while other variables stay variables and become
				// its output columns.
				final Query queryRDF = new QueryImpl(kb, false);
				for(final QueryAtom atom : query.getNonTemporalAtoms()) {
					final List<ATermAppl> arguments1 = atom.getArguments();
					final List<ATermAppl> arguments2 = new ArrayList<ATermAppl>();
					for(final ATermAppl argument1 : arguments1) {
						if(!ATermUtils.isVar(argument1)) { // not a variable
							arguments2.add(argument1);
							continue;
						}

						// A Pellet variable term carries its name as its first argument, and that
						// name is looked up among the solution's temporal variables.
						final String varName = ((ATermAppl) argument1.getArgument(0)).getName();
						final TemporalRegion region = solution.getValue(TemporalArgumentFactory.variable(varName));
						if(region == null) { // not a temporal variable, but a RDF variable
							arguments2.add(argument1);
							queryRDF.addDistVar(argument1, varType);
							queryRDF.addResultVar(argument1);
						} else { // temporal variable has value in solution
							arguments2.add(ATermUtils.makeTermAppl(region.getName()));
						}
					}
					queryRDF.add(new QueryAtomImpl(atom.getPredicate(), arguments2));
				}
				final QueryResult resultRDF = QueryEngine.exec(queryRDF, kb);
				
				List<QueryResult> queryResults = new ArrayList<QueryResult>();
				queryResults.add(resultTemporal);
				queryResults.add(resultRDF);
				
				// Joins the single temporal binding with the RDF result for this solution,
				// reported over resultVarTerms.
				results.add(new MultiQueryResults(resultVarTerms, queryResults));
			}
		}
		return this.applyQuerySolutionModifiers(new TemporalResultSetPellet(results));
	}

	/**
	 * Binds each temporal variable to a URI node named after its region, then tests every filter
	 * against that binding; the first unsatisfied expression makes it return true, which means
	 * discard.
	 */
	private boolean filter(TemporalQuerySolution solution) {
		final Binding binding = new BindingMap();
		for(final TemporalVariable v : solution.getVariables()) {
			final TemporalRegion r = solution.getValue(v);
			final Var var = Var.alloc(v.getName());
			final Node node = Node.createURI(r.getName());
			binding.add(var, node);
		}
		for(final ElementFilter filter : this.filters) {
			final Expr expr = filter.getExpr();
			if(!expr.isSatisfied(binding, null)) {
				return true;
			}
		}
		return false;
	}
}
