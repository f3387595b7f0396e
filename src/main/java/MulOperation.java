/**
 * A "Mul" rule step. execute writes the operand's default value into the path's BidInfo and marks
 * the path forced. Its text, XML and HTML forms all show the operand's call text.
 */
public class MulOperation extends AddRule2 {
    public MulOperation(ConventionWrapper parent) {
	super(parent);
    }

    @Override
    public String toString() { return indent + "Mul: "+this.operand.getCallText(); }
    @Override
    public String toDisplayName() { return "Mul: "+this.operand.getCallText(); }

    @Override
    public void execute(BridgePlayer owner, BidPath path) {
	// minCount is 3 only while the operand writes its default; afterward it is set to 1, not
	// restored.
	path.info.minCount = 3;

	this.operand.setDefaultValue(path.info);
	path.forced = true;

	path.info.minCount = 1;
    }

    @Override
    public String toXml(String xml) {
	return xml + "<mul>" + StringEscapes.unescape(this.operand.getCallText()) + "</mul>";
    }

    @Override
    protected Object copy() {
	return (MulOperation)super.copy();
    }
    
    @Override
    public String toHtml() {
	return StringEscapes.replaceSymbols("Mul: " + this.operand.getCallText());
    }
}
