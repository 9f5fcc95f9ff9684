/*
 * A named query variable that accepts argument visitors and reports itself as a variable. Equality
 * and hash use only the name, so two instances named "x" are one key in solution maps. It prints
 * as "?x".
 */
package brirorel.query;

import brirorel.TemporalAbstractArgument;
import brirorel.TemporalArgumentVisitor;

public class TemporalVariable extends TemporalAbstractArgument {
	
public TemporalVariable(String name) {
	super(name);
}

public void accept(TemporalArgumentVisitor visitor) {
	visitor.visit(this);
}

public boolean isVariable() {
	return true;
}

@Override
public boolean equals(Object obj) {
	if (!(obj instanceof TemporalVariable))
		return false;
	
	TemporalVariable other = (TemporalVariable) obj;
	
	if (other.getName().equals(getName()))
		return true;
	
	return false;
}

public TemporalVariable copy() {
	return new TemporalVariable(getName());
	}

public String toString() {
	return "?"+getName();
}

@Override
public int hashCode() {
	return 31*getName().hashCode();
}
	
}
