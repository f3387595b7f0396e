import java.util.Vector;

/**
 * The comment rule wraps a CommentNode and delegates its queries to it.
 */
public class CommentRule extends RuleAdapter {
    public CommentNode rule2;

    /**
     * Constructor.
     */
    public CommentRule(RuleSet ruleset, CommentNode rule2) {
        super(ruleset, rule2);
        this.rule2 = rule2;
    }

    /**
     * Produces a debugging string for this comment rule.
     */
    @Override
    public String debugString() {
        // Format is "cmnt", then the comment text, then the rule name, separated by spaces.
        String s = "cmnt " + rule2.text + " " + rule2.getRuleName();
        return (s);
    }

    /**
     * This method always returns true.
     */
    @Override
    public boolean isValid() {
    	return (true);
    }

    /**
     * This method returns the state of the fixed flag for this comment node.
     */
    public boolean isFixed() {
    	return (rule2.isFixed());
    }

    /**
     * This method passes the list of cards to the comment node.
     */
    public void setCards(Vector<DisplayItem> cards) {
    	rule2.setCards(cards);
    }
    
    /**
     * Returns -1 for any other context, 8 when assessed, and 320 otherwise.
     */
    @Override
    public int getPriority(Rule context, boolean handIsVeryWeak) {
    	// Compares references: only this rule's own inherited rule object counts as its context.
    	if (rule != context) return (-1);
    	if(((Assessments)dates).isAssessed())return(8);
    	return(320);
    }
    /**
     * This method outputs debugging information.
     */
    @Override
    public void printSelf() {
    	// The count is raised only while the line prints and is restored after it, so there is no
    	// net change.
    	BridgeGameLauncher.messageCount++;
    	System.out.println (StringUtil2.logPrefix() + "bbxrulecmnt  " + rule.label + " " + rule2.describe() + " " + StringUtil2.hashCode(this));
    	BridgeGameLauncher.messageCount--;
    }
}
