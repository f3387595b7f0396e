/**
 * Rule node that shows its term's call text as "Div: ..." in labels, as an HTML div and under the
 * "div" XML tag. Applying it sets minCount to 4 while the term sets its default value, marks the
 * search forced, and leaves minCount at 1.
 */
public class DivNode extends AddRule2 {

public DivNode(ConventionWrapper parent) {
    super(parent);
}

@Override
public String toString() {
    return offset + "Div: " + term.getCallText();
}

@Override
public String describe() {
    return "Div: " + term.getCallText();
}

@Override
public void applyTo(BridgePlayer player, BidPath search) {
    search.bidInfo.minCount = 4;
    term.setDefaultValue(search.bidInfo);
    search.forced = true;
    search.bidInfo.minCount = 1;
}

@Override
public String toHtml(String offset) {
    return offset + "<div>" 
    	+ StringEscapes.unescape(term.getCallText()) + "</div>";
}

@Override
protected Object clone() {
    DivNode copy = (DivNode)super.clone();
    return copy;
}

@Override
public String getLabel() {
    return StringEscapes.replaceSymbols("Div: " + term.getCallText());
}


@Override
protected String xmlTag() {
    return "div";
}
}  //ends DivNode
