/*
 * Runs one temporal query and prints its results. query() sets static PelletTemporalOptions flags,
 * which stay in effect for the rest of the process, builds an engine over the data file, runs the
 * query stored in the query file, prints the rows with Jena's ResultSetFormatter and then the
 * version line. The first and second arguments replace the default data and query paths.
 */
package brirorel.examples;

import brirorel.PelletTemporalOptions;
import brirorel.query.TemporalQueryEngine;
import brirorel.query.TemporalQueryEngineFactory;

import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFormatter;

public class TemporalQueryExample
{
  String file = "E://data/Temporal - IntervalBased10.rdf";
  String query = "E://data/rq2.tmp";

  private void query()
  {
    PelletTemporalOptions.USE_DUAL_STAGE_QUERY_ENGINE = true;
    PelletTemporalOptions.USE_COMPOSITION_TABLE_REASONER = true;
    PelletTemporalOptions.ADD_INTERIOR_POINTS_OF_REGION_AXIOM = false;
    PelletTemporalOptions.SHOW_COMPOSITION_TABLE_REASONER_PROGRESS = true;

    TemporalQueryEngine qe = TemporalQueryEngineFactory.create(file);
    ResultSet rs = qe.query(query);
    ResultSetFormatter.out(rs);
    
    version();
  }//end of query()

  private void version()
  {
    System.out.println("Version: 0.1");
  }

  public static void main( String[] args )
  {
    TemporalQueryExample app = new TemporalQueryExample();
    if (args.length > 0) app.file = args[0];
    if (args.length > 1) app.query = args[1];
    app.query();
  }
}//end of TemporalQueryExample
