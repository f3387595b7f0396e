/*
 * Provides a rule term of the form "number of" plus a counter, whose value is how many suits the
 * wrapped counter holds in. apply re-points the counter at each suit in turn, reads its counts,
 * and stores the total as text in value. Most other queries are passed straight to the counter.
 * checkRejected builds this term from a rule's words, and rejectOperand checks what it may be
 * compared with.
 */
import java.util.Vector;

public class NumberOfRule extends AbstractTerm implements Describable3 {
    /**
     * Counts in how many of the four suits the wrapped counter rule holds.
     */

    /**
	 * The counter rule that is evaluated once per suit.
	 */
    private CounterRule counter;

    /**
     * @param s
     *            String
     * @param counter
     *            CounterRule
     */
    public NumberOfRule(String s, CounterRule counter) {
        super(s);
        this.counter = counter;
    }

    public void updateDescription() {
        // The name is rebuilt from the counter's name, so it follows changes to the counter.
        name = "number of " + counter.getName();
    }

    /**
     * getCounter Returns the reference to the counter rule.
     * 
     * @return CounterRule the counter rule referenced by this rule
     */
    public CounterRule getCounter() {
        return counter;
    }

    /**
     * setSelected Passes the selected state to the counter rule and refreshes the name.
     * 
     * @param flag
     *            boolean
     */
    @Override
    public void setSelected(boolean flag) {
        counter.setSelected(flag);
        // Selection changes the counter, so the name is rebuilt right afterwards.
        updateDescription();
    }

    public boolean isCounted() {
        return counter.isCounted();
    }

    @Override
    public boolean isSpecial() {
        return counter.isSpecial();
    }

    @Override
    public String[] listOptions(RuleSet2 ruleSet2, DisplayItem displayItem) {
        // An item of kind 13 gets this rule's own number choices; any other kind gets the
        // counter's options.
        if (displayItem.kind == 13)
            return buildNumberOptions(displayItem);
        else
            return counter.listOptions(ruleSet2, displayItem);
    }

    private String[] buildNumberOptions(DisplayItem displayItem) {
        Vector vector = new Vector();
        vector.addElement("a number");
        vector.addElement("a counter");
        // headerCount covers the two leading headings, so the list is 2 headings followed by the
        // values 0 through 4.
        displayItem.headerCount = vector.size();
        displayItem.setDefaultText("a number");
        vector.addElement("0");
        vector.addElement("1");
        vector.addElement("2");
        vector.addElement("3");
        vector.addElement("4");
        return (String[]) vector.toArray(new String[0]);
    }

    @Override
    public String getFirstOption(RuleSet2 ruleSet2, Assessment assessment, GameState gameState) {
        return "0";
    }

    @Override
    public String[] getSuitNames() {
        return suitNames;
    }

    public PlayerPhrase getRuleValue() {
        return counter.getRuleValue();
    }

    public String getCounterText() {
        return counter.getCounterText();
    }

    public String getCountLabel(GameState gameState, Assessment assessment) {
        // The rule is evaluated first, so the returned text reflects the given game state.
        apply(gameState);
        return (value);
    }

    @Override
    public void apply(GameState gameState) {
        // Suits are visited spades, hearts, diamonds, clubs (indexes 3 down to 0). The shared
        // counter is left set to clubs afterwards.
        int count = 0;
        String side = counter.getSide();
        counter.setSuit(3, "Spades");
        counter.apply(gameState);
        if (counter.supportsIndex(0)) {
            // A suit counts only if the counter supports index 0. Then "partner" needs a positive
            // partner count, "we" always counts, and any other side needs a positive own count.
            if (side == "partner") {
                if (counter.partnerCount > 0)
                    ++count;
            } else if (side == "we") {
                ++count;
            } else {
                if (counter.ownCount > 0)
                    ++count;
            }
        }
        counter.setSuit(2, "Hearts");
        counter.apply(gameState);
        if (counter.supportsIndex(0)) {
            if (side == "partner") {
                if (counter.partnerCount > 0)
                    ++count;
            } else if (side == "we") {
                ++count;
            } else {
                if (counter.ownCount > 0)
                    ++count;
            }
        }
        counter.setSuit(1, "Diamonds");
        counter.apply(gameState);
        if (counter.supportsIndex(0)) {
            if (side == "partner") {
                if (counter.partnerCount > 0)
                    ++count;
            } else if (side == "we") {
                ++count;
            } else {
                if (counter.ownCount > 0)
                    ++count;
            }
        }
        counter.setSuit(0, "Clubs");
        counter.apply(gameState);
        if (counter.supportsIndex(0)) {
            if (side == "partner") {
                if (counter.partnerCount > 0)
                    ++count;
            } else if (side == "we") {
                ++count;
            } else {
                if (counter.ownCount > 0)
                    ++count;
            }
        }
        // count is 0 to 4 here, so countNames needs at least five entries. Example: a counter that
        // holds only in spades and hearts gives countNames[2].
        value = countNames[count];
        evaluated = true;
    }

    @Override
    public boolean supportsIndex(int index) {
        return counter.supportsIndex(index);
    }

    @Override
    public boolean checkSupport(RuleSet2 ruleSet2, EditorFrame editorFrame, DisplayItem displayItem) {
        // The description is refreshed only when the counter accepts the item.
        boolean type = counter.checkSupport(ruleSet2, editorFrame, displayItem);
        if (type)
            updateDescription();
        return (type);
    }

    @Override
    public Vector<String> getValidRightConds(RuleSet2 ruleSet2) {
        Vector vector = new Vector();
        vector.addElement("a number");
        vector.addElement("a counter");
        return vector;
    }

    @Override
    public AbstractTerm rejectOperand(ParseState parseState) {
        // The operand is tried first as a plain number, then as a suit phrase. If both reject it,
        // the parent class decides.
        AssignmentValue.checkRejected(parseState);
        if (parseState.isRejected())
            SuitPhrase.checkRejected(parseState);
        if (parseState.isRejected())
            return (super.rejectOperand(parseState));
        else {
            // a suit count can only be compared with 0 to 4
            if (parseState.result instanceof AssignmentValue) {
                double d = ((AssignmentValue) parseState.result).getValue();
                // For example, 5 or -1 returns an error text term instead of the operand.
                if ((d < 0) || (d > 4))
                    return (new IndexedText(name + " (bbvxnumbordr) does not use "
                            + parseState.text + " for the right side of an if rule"));
            }
            if (parseState.result instanceof ChoiceRule2)
                ((ChoiceRule2) parseState.result).setContext(parseState.context);
            // Accepted operands are registered before they are returned.
            BridgeGameLauncher.termRegistry.register(parseState.result);
            return (parseState.result);
        }
    }

    public static void checkRejected(ParseState parseState) {
        // matches "number of" followed by a counter rule that uses up all remaining words
        if ((parseState.position == 0) && (parseState.textLength() >= 11)
                && "number".equals(parseState.words[parseState.position])
                && "of".equals(parseState.words[parseState.position + 1])) {
            // The two words are skipped before the counter is parsed. If no counter results, or
            // words remain after it, position goes back to 0, undoing the skip.
            parseState.position += 2;
            CounterRule.checkRejected(parseState);
            if ((parseState.result != null)
                    && (parseState.position == parseState.wordCount)) {
                CounterRule rule = (CounterRule) parseState.result;
                parseState.result = new NumberOfRule("number of "
                        + rule.getName(), rule);
            } else
                parseState.position = 0;
        }
    }

}
