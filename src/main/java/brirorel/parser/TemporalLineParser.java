package brirorel.parser;

import brirorel.TemporalRelationType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one atom a line, written as atoms print: Type(argument1, argument2). Blank lines are
 * skipped; any other line that does not match, or names no relation type, is an error.
 */
public abstract class TemporalLineParser implements TemporalParser {

	private static final Pattern atom = Pattern
			.compile("\\s*(\\w+)\\s*\\(\\s*([^,()\\s]+)\\s*,\\s*([^,()\\s]+)\\s*\\)\\s*");

	protected abstract void add(TemporalRelationType type, String argument1, String argument2);

	public void parse(String path) {
		parse(new File(path));
	}

	public void parse(File file) {
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			int number = 0;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				number++;
				if (line.trim().isEmpty())
					continue;
				Matcher m = atom.matcher(line);
				TemporalRelationType type = null;
				if (m.matches())
					for (TemporalRelationType t : TemporalRelationType.values())
						if (t.getName().equals(m.group(1)))
							type = t;
				if (type == null)
					throw new IllegalArgumentException(file + ", line " + number + ": not a temporal relation: " + line);
				add(type, m.group(2), m.group(3));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
