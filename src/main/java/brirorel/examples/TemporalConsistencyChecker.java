/*
 * Builds random interval-chain ontologies, reasons over them and reports averaged counts and
 * timings. ontology() gives each class a chain of individuals, each linked to its predecessor by
 * one of thirteen randomly chosen interval relations, and writes the model to the file named by
 * finalOntologyData. reasoner() parses that file into a TemporalConstraintNetwork and adds
 * relation counts and per-stage times to the instance fields, so it must run after ontology().
 * average() divides those totals by iterations, prints them and resets them. main runs only
 * checkConsistency, which parses one ontology, checks it and writes an updated ontology.
 */
package brirorel.examples;

import brirorel.TemporalConstraintNetwork;
import brirorel.parser.TemporalParser;
import brirorel.parser.TemporalParserFactory;
import brirorel.parser.TemporalRDFParser;
import brirorel.reconstructor.OntCreator;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Random;

import org.mindswap.pellet.jena.PelletReasonerFactory;

/**
 * Example driver that builds random interval ontologies, reasons over them and reports averages;
 * main only runs checkConsistency.
 */
public class TemporalConsistencyChecker
{
    static String initialOntologyData = "E://Java/data/ontologies/Temporal - IntervalBased.owl";
    static String finalOntologyData ;
    /**
     * Prefix of the report file; average appends the instance and iteration counts and ".txt".
     */
    static String outputData = "E://Java/data/outs/Random-interval-experiment-";

    /**
     * Chain length per class: the inner loop creates i1 up to i(instances-1), so 0 or 1 leaves
     * only i0.
     */
    static Integer instances = 0;
    static Integer iterations = 0;


    /**
     * Totals summed over every reasoner call; average divides them by iterations and then zeroes
     * them.
     */
    long initialTemporalRelations = 0;
    long pelletRelations = 0;
    long temporalRelations = 0;
    long parserTime = 0;
    long pelletTime = 0;
    long temporalTime = 0;
    long totalTime = 0;

    /**
     * current only feeds the output file name.
     */
    private void ontology(Integer current){
       try {
            OntologyLoaderClass ontologyLoader = new OntologyLoaderClass(initialOntologyData);
            OntModel model = ontologyLoader.getModel();
            ExtendedIterator<OntClass> iterator;

            // Every class gets the same individual URIs, so an individual such as i0 is typed with
            // each class in turn.
            iterator = model.listClasses();
            Random rand = new Random();

            while(iterator.hasNext()){
                OntClass ontClass = iterator.next();

                String property;
                String individual1, individual2;

                // i0 gets a reflexive Equals link, so it appears even when no chain links follow.
                // Arguments are evaluated left to right, so createIndividual runs before
                // getIndividual looks i0 up.
                individual1 = "http://www.intelligence.tuc.gr/i0";
                property = TemporalRDFParser.temporalPrefix + "Equals";
                
                model.add(ontClass.createIndividual(individual1),
                          model.getProperty(property),
                          model.getIndividual(individual1));

                Integer i = 1;
                // With instances = 4 this adds i1→i0, i2→i1 and i3→i2, one random relation each,
                // for every class.
                while(i <= instances-1){
                    individual1 = "http://www.intelligence.tuc.gr/i" + i.toString();
                    individual2 = "http://www.intelligence.tuc.gr/i" + (i-1);
                    String relation = "";

                    // nextInt(13) yields 0 to 12, each mapped to one relation name below.
                    int random = rand.nextInt(13);
                    
                    switch(random){
                        case 0: { relation = "Before" ; break; }
                        case 1: { relation = "After" ; break; }
                        case 2: { relation = "Meets" ; break; }
                        case 3: { relation = "MetBy" ; break; }
                        case 4: { relation = "Overlaps" ; break; }
                        case 5: { relation = "OverlappedBy" ; break; }
                        case 6: { relation = "Starts" ; break; }
                        case 7: { relation = "StartedBy" ; break; }
                        case 8: { relation = "During" ; break; }
                        case 9: { relation = "Contains" ; break; }
                        case 10: { relation = "Finishes" ; break; }
                        case 11: { relation = "FinishedBy" ; break; }
                        case 12: { relation = "Equals" ; break; }
                        default : { System.out.println(random);
                                    break; }
                    }

                    // The relation name is appended to the parser's temporal namespace to form the
                    // property URI.
                    property = TemporalRDFParser.temporalPrefix + relation ;

                    model.add(ontClass.createIndividual(individual1),
                              model.getProperty(property),
                              model.getIndividual(individual2));

                    i++;
                }

            }
            // Appends the instance count and run number to the current value, for example
            // instances 10 and current 3 add "10_3.owl".
            finalOntologyData = finalOntologyData + instances.toString() + "_" + current.toString() + ".owl" ;
            File file = new File(finalOntologyData);
            FileOutputStream out = new FileOutputStream(file);
            // write(OutputStream) serializes the model in Jena's default RDF/XML.
            model.write(out);
            out.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
            
    
    /**
     * Parses the file last written by ontology() into a fresh network backed by a Pellet model.
     */
    private void reasoner(){
        TemporalConstraintNetwork network = new TemporalConstraintNetwork();
        OntModel model = ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC);
        TemporalParser parser = TemporalParserFactory.getRDFRelationParser(network, model);

        long startParser = System.currentTimeMillis();
        parser.parse(finalOntologyData);
        long endParser = System.currentTimeMillis();
        parserTime += (endParser - startParser);

        initialTemporalRelations += network.size();

        // Each stage is timed separately with wall-clock milliseconds, Pellet first, then the
        // temporal check.
        long startPellet = System.currentTimeMillis();
        network.pelletConsistency();
        long endPellet = System.currentTimeMillis();
        pelletTime += (endPellet-startPellet);

        long startTemporal = System.currentTimeMillis();
        network.isConsistent();
        long endTemporal = System.currentTimeMillis();
        temporalTime += (endTemporal-startTemporal);

        pelletRelations += network.pelletSize();
        temporalRelations += network.size();
    }

    /**
     * Loads an ontology file by prefixing "file:" to the path into an OWL DL model with no
     * reasoner attached.
     */
    private class OntologyLoaderClass{
        String ontologyUrl ;
        OntModel model;

        public OntologyLoaderClass(String fileName){
            ontologyUrl = "file:"+fileName;
            this.model = ModelFactory.createOntologyModel(OntModelSpec.OWL_DL_MEM);
            this.model.read(ontologyUrl);
        }
        public OntModel getModel(){
            return this.model;
        }
    }

    /**
     * Integer division truncates each average: parser, Pellet and temporal totals of 5, 5 and 5 ms
     * over 2 iterations print 2 ms each, but total prints 15/2 = 7 ms, not 6.
     */
    private void average(){
        PrintStream out = null;
        try {
            out = new PrintStream(new FileOutputStream(outputData+instances.toString()+ "_" +iterations.toString() + ".txt"));
            // This redirects System.out for the rest of the process, so all later console output
            // also goes to this file; if the file cannot be opened, the averages go to the console.
            System.setOut(out);
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        System.out.println("Initial temporal relations: " + initialTemporalRelations/(iterations));
        System.out.println("Pellet relations: " + pelletRelations/(iterations));
        System.out.println("Temporal relations: " + temporalRelations/(iterations));

        System.out.println("\nParser time: " + parserTime/iterations + " ms");
        System.out.println("Pellet time: " + pelletTime/iterations + " ms");
        System.out.println("Temporal Reasoner time: " + temporalTime/iterations + " ms");
        totalTime = (parserTime + pelletTime + temporalTime)/iterations ;
        System.out.println("Total time: " + totalTime + " ms");

        initialTemporalRelations = 0;
        pelletRelations = 0;
        temporalRelations = 0;
        parserTime = 0;
        pelletTime = 0;
        temporalTime = 0;
        totalTime = 0;
    }

    /**
     * Parses the ontology given as first argument, or a fixed one, reports its relation count and
     * consistency, then writes an updated ontology through OntCreator.
     */
    private void checkConsistency(String[] args)
    {
        // The first argument, when given, replaces the default path.
        String data = args.length > 0 ? args[0] : "C:\\Users\\exampleuser\\Documents\\NetBeansProjects\\sowlOntologyCreator\\test3_100.owl";

        TemporalConstraintNetwork network = new TemporalConstraintNetwork();
        OntModel model = ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC);
        TemporalRDFParser parser = TemporalParserFactory.getRDFRelationParser(network, model);
        parser.parse(data);
        System.out.println("State before Temporal consistency checking");
        System.out.println("Number of Temporal relations in network: " + network.size());
        System.out.println("Do consistency check:");

        long startTemporal = System.currentTimeMillis();
        boolean isConsistent = network.isConsistent();
        long endTemporal = System.currentTimeMillis();

        System.out.println("Network is consistent: " + isConsistent);
        // OntCreator receives the source path, the parser's knowledge base and the checked
        // network, and writes the updated ontology from them.
        OntCreator newOntology = new OntCreator(data, parser.getKnowledgeBase(), network);
        newOntology.createUpdtOntololy();
    }

    public static void main( String[] args )
    {
        TemporalConsistencyChecker app = new TemporalConsistencyChecker();

        app.checkConsistency(args);
        
    }//end main
}//end of TemporalConsistencyChecker
