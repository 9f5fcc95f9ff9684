package brirorel.parser;

import java.io.File;

/**
 * Reads a file into the network, query or model that the parser was made for.
 */
public interface TemporalParser {
	public void parse(String path);

	public void parse(File file);
}
