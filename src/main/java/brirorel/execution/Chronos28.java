package brirorel.execution;

import brirorel.TemporalConstraintNetwork;
import brirorel.parser.TemporalParserFactory;
import brirorel.parser.TemporalRDFParser;
import brirorel.reconstructor.OntCreator;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import org.mindswap.pellet.jena.PelletReasonerFactory;

/**
 *
 * Description: Manages the execution of Chronos-2.8
 *
 */
public class Chronos28
{
    /**
     * The parser below is built from this network and model during field initialization, so
     * parsing fills this public network.
     */
    public TemporalConstraintNetwork temporalNetwork = new TemporalConstraintNetwork(); ///temporal constraint network

    private OntModel model = ModelFactory.createOntologyModel(PelletReasonerFactory.THE_SPEC); ///the ontology model
    private TemporalRDFParser parser = TemporalParserFactory.getRDFRelationParser(temporalNetwork, model); ///temporal RDF parser

    private String ontology;
    
    /**
     * Field initializers run before this body, so parser and network already exist; parsing
     * happens only once, here.
     */
    public Chronos28(String data){
        ontology = data;
        parser.parse(data);
    }
    
    public boolean checkTemporalConsistency(){
        
        return temporalNetwork.isConsistent();
    }//end of checkTemporalConsistency()
    
    /**
     * Reads the network as it stands when called, so the order relative to
     * checkTemporalConsistency matters if that check changes the network.
     */
    public void updateOntology(){
        
        OntCreator newOntology = new OntCreator(ontology, parser.getKnowledgeBase(), temporalNetwork);
        newOntology.createUpdtOntololy();
    }//end of updateOntology()
}//End of Chronos28
