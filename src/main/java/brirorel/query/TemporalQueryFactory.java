/*
 * Builds a TemporalQuery from a query file. The chosen parser fills the new query while parsing,
 * and the filled query is returned. The String overloads wrap the path in a File, and one of them
 * supplies a fresh KnowledgeBase.
 */
package brirorel.query;

import brirorel.parser.TemporalParser;
import brirorel.parser.TemporalParserFactory;

import java.io.File;

import org.mindswap.pellet.KnowledgeBase;

public class TemporalQueryFactory {

public static TemporalQuery create(TemporalQueryEngine qe, String file) {
	return create(qe, new File(file), new KnowledgeBase());
}

public static TemporalQuery create(TemporalQueryEngine qe, String file, KnowledgeBase kb) {
	return create(qe, new File(file), kb);
}

public static TemporalQuery create(TemporalQueryEngine qe, File file, KnowledgeBase kb) {
	String name = file.getName().toLowerCase();
	
	TemporalQuery query = new TemporalQuery();
	TemporalParser parser = null;
				
	// The test matches any lowercase name ending in "tmp", such as "q.TMP" or "a.xtmp", and every
	// other name goes to the ARQ parser.
	if (name.endsWith("tmp"))
		parser = TemporalParserFactory.getDefaultQueryParser(qe, query);
	else
		parser = TemporalParserFactory.getARQQueryParser(qe, query, kb);
				
	parser.parse(file);
				
	return query;
	}

}
