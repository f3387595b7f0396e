import java.util.Vector;

/** This class represents a term in a rule expression that is used to check if an assessment group is true. */

public class AssessmentRule extends AbstractTerm implements Describable, DebugConstants
{
    /** This variable is set if the assessment group has been parsed for this term. */
    private Assessment2 assessment = null;

    /** This variable contains the text assigned by a result set when this assessment group is parsed. */
    private String resultValue = "";

    public BidPath bidContext;

    public String annotation = "";

    /** Creates a new instance of AssessmentRule.
     * @param source The source string to the parser.
     */
    public AssessmentRule(String source) {super(source);}

    /** This method overrides the toString method to show that this is an assessment group.
     * @param option A choice string used in enumerating choices used by the toString method.
     * @return The name of the assessment group.
     */
    @Override public String toString(String option)
    {
        // Until the group has been resolved, the parsed name is used.
        if(option == "false" && assessment != null)
            return assessment.getName(false);
        return name;
    }

    /**
     * The selected flag is ignored. Once a group is resolved, this replaces the parsed name with
     * the group's own name; before that it does nothing.
     */
    @Override public void setSelected(boolean selected) {if(assessment != null) name = assessment.getName();}


    /** This method returns the level of this flag.
     * @return This value is 2.
     */
    @Override public int getLevel3() {return 2;}


    /** This method returns a description of the bid made by this rule.
     * @param host The RuleSet with this node in it.
     * @param expectation A String holding the system's expectation of the rule's assessment.
     * @param assessment The string associated with the rule by the provider of the state of the auction.
     * @return The description of the rule in the current view mode.
     */
    @Override public String describeBid(BridgePlayer host, String expectation, String assessment, Assessment context) {return this.assessment.evaluate(assessment);}

    /** This method returns the value string described by this node.
     * @param host The RuleSet which holds this item.
     * @param context The assessment data to be tested by this node.*/

    @Override public String describeValue(BridgePlayer host, Assessment context) {return assessment.evaluate(getValueFrom(host));}

    /** This method evaluates the assessment associated whth this node.
     * @param assessment The text to evaluate.
     * @return The text produced by the assessment group.
     */
    public String evaluate(String assessment) {return this.assessment.evaluate(assessment);}


    /** This method locates the assessment group for this rule.
     * @param ruleSet The ruleset containing this group.
     */
    public void resolveAssessment(RuleSet2 ruleSet)
    {
        // A null ruleset leaves any group already assigned unchanged.
        if(ruleSet == null)
            return;
        // findRule may return null. The query methods below then fall back to looking the name up
        // on the host's current system.
        assessment = ruleSet.findRule(name);
    }

    /** This method assigns the assessment group called by this node.
     * @param assessment The assessment group asked for by this node.
     */
    public void setAssessment(Assessment2 assessment) {this.assessment = assessment;}


    /** This method returns the assessment group for this node.
     * @return The assessment group for this name.
     */
    public Assessment2 getAssessment() {return assessment;}


    /** This method gets the result string set by this node.
     * @return The value attached to this node. This is not the
     *         boolean result of the assessment.
     */
    public String getResultValue() {return resultValue;}


    /** This method returns true if this is an optional item.
     * @return This method always returns true.
     */
    @Override public boolean isOptional() {return true;}

    /** This method checks to see if a bid has been made by this player.
     * @param host The host of this node.
     * @return True if this player has made a bid.
     */
    public boolean isBidMade(BridgePlayer host)
    {
        // When no group is resolved, the name is looked up again on every call and the result is
        // not kept. The same applies to the methods below.
        if(assessment == null)
            return host.getCurrentSystem().findRule(this.name).isBidMade();
        else
            return assessment.isBidMade();
    }

    /** This method checks to see if the last bid made by this player was doubled.
     * @param host The host of this node.
     * @return True if the last bid made by this player was doubled.
     */
    public boolean isDoubled(BridgePlayer host)
    {
        if(assessment == null)
            return host.getCurrentSystem().findRule(this.name).isDoubled();
        else
            return assessment.isDoubled();
    }

    /** This method checks to see if the last bid by this player met the currently
     * defined criteria for this rule or rule group.
     * @param host The host of this node.
     * @return True if the last bid by this player met the current criteria, otherwise
     *         returns false.
     */
    public boolean evaluateBid(BridgePlayer host)
    {
        if(assessment == null)
            return host.getCurrentSystem().findRule(this.name).evaluateBid(host);
        else
            return assessment.evaluateBid(host);
    }

    /** This method checks to see if the last bid to this player was a pass.
     * @param host The host of this node.
     * @return True if the last bid to this player was a pass.
     */
    public boolean isPassed(BridgePlayer host)
    {
        if(assessment == null)
            return host.getCurrentSystem().findRule(this.name).isPassed();
        else
            return assessment.isPassed();
    }

    /** This method checks to see if the last bid to this player met the currently
     * defined criteria for this rule or rule group.
     * @param host The host of this node.
     * @return True if the last bid to this player met the current criteria, otherwise
     *         returns false.
     */
    public boolean evaluatePass(BridgePlayer host)
    {
        if(assessment == null)
            return host.getCurrentSystem().findRule(this.name).evaluatePass(host);
        else
            return assessment.evaluatePass(host);
    }

    /** This method returns the set of choices for this object.
     * @param ruleSet The ruleset containing this rule.
     * @param assessment The current bid object for this evaluation.
     * @param state The current state of the auction for this player.
     * @return The set of choices for this rule.
     */
    @Override
    public String[] listChoices(RuleSet2 ruleSet, Assessment assessment, GameState state)
    {
        // The shared choices array is returned directly, and the ruleset, assessment and state are
        // not consulted.
        return choices;
    }

    /** This method returns the first option for this item.
     * @param ruleSet The ruleset containing this rule.
     * @param assessment The current bid object for this evaluation.
     * @param state The current state of the auction for this player.
     * @return The first option on the choice list.
     */
    @Override
    public String getFirstOption(RuleSet2 ruleSet, Assessment assessment, GameState state)
    {
        // This requires a non-empty choices array.
        return choices[0];
    }

    /** This method returns the suit names array.
     * @return The suit names array.
     */
    @Override
    public String[] getSuitNames() {return suitNames;}

    /** This method checks to see if any node of the assessment group accepts the auction state.
     * @param state The current state of the auction.
     * @return True if one of the nodes collected from the assessment group accepts the state;
     *         otherwise, returns false.
     */
    @Override
    public boolean acceptsSpec(AuctionState state)
    {
        // This asks the group for the "true" outcome and flattens every term reached from its
        // nodes. The first term that accepts the state ends the search; with no terms the result
        // is false.
        Question question = new Question(assessment, "true");
        question.applyState(state);
        Vector<AbstractTerm> nodes = new Vector<AbstractTerm>();
        for(int i = 0; i < question.nodes.size(); i++)
            question.nodes.elementAt(i).collect(nodes);
        for(int i = 0; i < nodes.size(); i++)
            if(nodes.elementAt(i).acceptsSpec(state))
                return true;
        return false;
    }

    /** This method applies this rule to the auction. */
    @Override public void apply(GameState host)
    {
        // The group is looked up again from the host on every apply, which replaces anything set
        // by setAssessment or resolveAssessment. A host that is neither a BridgePlayer nor a
        // BidEvent throws ClassCastException at the cast.
        assessment = host.getCurrentSystem().findRule(this.name);
        if(assessment == null)
            value = "false";
        else if(host instanceof BridgePlayer)
            executeOnBid((BridgePlayer)host);
        else
            executeOnPlay((BidEvent)host);
    }

    /** This method makes a bid recommendation based on the current state of the
     * auction.
     * @param host The object describing this player.
     */
    public void executeOnBid(BridgePlayer host)
    {
        // Rules that call each other nest through this method. Once the depth reaches the limit,
        // the evaluation fails with "false", and the loop dialog is shown only while loopReported
        // is still unset.
        if(BridgeGameLauncher.loopDepth >= BridgeGameLauncher.maxTricks)
        {
            value = "false";
            if(!BridgeGameLauncher.loopReported)
                showLoopError(host);
            BridgeGameLauncher.loopReported = true;
            // This return happens before the increment and push, so there is nothing to undo here.
            return;
        }
        // The increment and push are undone at the end of this method, so any return added in
        // between must undo them as well.
        BridgeGameLauncher.loopDepth++;
        // The stack keeps the chain of group names that showLoopError lists.
        BridgeGameLauncher.bidStack.push(name);
        BooleanConclusion value2 = null;
        BidPath bidPath = new BidPath(host);
        // Each evaluation gets a fresh BidPath, so no result carries over from an earlier call.
        assessment.setBidPath(bidPath);

        // The trace is only printed interactively, when the table is not bidding, and only for
        // groups among the system's active rules.
        if(!BridgeGameLauncher.suppressTrace && !BridgeGameLauncher.quietMode && !BridgeGameLauncher.batchMode && !BridgeGameLauncher.gameTable.isBidding() && host.getCurrentSystem().activeRules.contains(assessment))
        {
            String msg =
                "Name = " + assessment.toAssignmentString() + "\n  " +
                BridgeGameLauncher.gameTable.getVulnerability() + " Name of Deal: " + BridgeGameLauncher.gameTable.getDealName() + "\n  " +
                "Contract: " + BridgeGameLauncher.gameTable.getContract() + " - " + BridgeGameLauncher.gameTable.getDeclarer();
            if(BridgeGameLauncher.printStream == null) System.out.println(msg); else System.out.println(msg);
        }
        // makeBid must eventually set resultBid or finished, or this loop never ends.
        while(true)
        {
            assessment.makeBid(host, bidPath);
            if(bidPath.resultBid != null)
            {
                value2 = bidPath.resultBid;
                // resultValue changes only when a bid is found; otherwise it keeps its earlier
                // value.
                resultValue = assessment.getResultValue(value2);
                break;
            }
            if(bidPath.finished)
                break;
        }
        // With no result bid the rule evaluates to "false".
        if(value2 == null)
            value = "false";
        else
            value = value2.valueText();
        BridgeGameLauncher.bidStack.pop();
        BridgeGameLauncher.loopDepth--;
    }

    /** This method makes a bid recommendation based on the current state of the
     * auction.
     * @param event The object describing this bid choice.
     */
    public void executeOnPlay(BidEvent event)
    {

    }

    /** This method is called when a loop is caused by bad rules while bidding.
     * it displays a dialog giving the error message and a list of the rules involved.
     * @param host The current player
     */
    private void showLoopError(BridgePlayer host)
    {
        // The dialog is centred on the main window. For a 1000x600 window at (100,50) it is placed
        // at left 100+(1000-500)/2=350 and top 50+(600-150)/2=275.
        int width = BridgeGameLauncher.mainWindow.getWidth();
        int height = BridgeGameLauncher.mainWindow.getHeight();
        int left = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
        int top = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;
        int displayWidth = 500;
        int displayHeight = 150;
        int displayLeft = left + (width - displayWidth)/2;
        int displayTop = top + (height - displayHeight)/2;
        Vector<DisplayItem> items = new Vector<DisplayItem>();
        items.addElement(new DisplayItem(10240, 0));
        String msg;
        // The ruleset that is named depends on whether the table is bidding or playing.
        if(BridgeGameLauncher.gameTable.isBidding())
            msg = "A loop was encountered in this set of rules, "
                +host.getBiddingSystem().getRulesetName() + " (" + host.getBiddingSystem().getRulesetFile() + "), while bidding.\r\n";
        else
            msg = "A loop was encountered in this set of rules, "
                +host.getPlayingSystem().getRulesetName() + " (" + host.getPlayingSystem().getRulesetFile() + "), while playing.\r\n";
        items.addElement(new DisplayItem(msg));

        if(BridgeGameLauncher.batchMode)
        {
            msg = "Deal " + BridgeGameLauncher.currentBoardNumber + " from batch file " + BridgeGameLauncher.currentRunName + "\r\n";
            items.addElement(new DisplayItem(msg));
        }

        // list the stacked names if available
        if(!BridgeGameLauncher.bidStack.empty())
        {
            items.addElement(new DisplayItem("Check the following assessments:\r\n"));
            items.addElement(new DisplayItem(20480, 2, 4));
            // Repeated names are dropped and first occurrences kept. Stack index 0 is the bottom,
            // so the outermost group comes first.
            Vector<String> names = new Vector<String>();
            for(int i = 0; i < BridgeGameLauncher.bidStack.size(); i++)
            {
                String name = BridgeGameLauncher.bidStack.elementAt(i);
                if(!names.contains(name))
                    names.addElement(name);
            }
            for(int i = 0; i < names.size(); i++)
            {
                String name = names.elementAt(i);
                // The last name gets no trailing line break.
                if(i < names.size()-1)
                    items.addElement(new DisplayItem(name + "\r\n"));
                else
                    items.addElement(new DisplayItem(name));
            }
        }
        new BidDialog(BridgeGameLauncher.mainWindow, "Error", null, false
            , items
            , displayWidth
            , displayHeight
            , displayLeft
            , displayTop);
    }


    /** This method rejects an operand reference in this node. During parsing, this
     * method determines if an operand following this node is allowed. If not, then the
     * term is overwritten by an error term to report the unparsed remainder of the text.
     * @param state A ParseState object describing the current state of the parsing process.
     * @return The current node, an error node or an operand node, whichever is valid.
     */
    @Override public AbstractTerm rejectOperand(ParseState state)
    {
        // The operand must be one of this rule's choices; otherwise an error term naming the
        // operand replaces this node.
        if(!StringUtil2.contains(state.name, choices))
            return new IndexedText(name + " (bbvassess) does not use " + state.name + " for the right side of an if rule");
        OperandNameCheck.rejectName(state);
        // Any remaining text is handed to the base class; otherwise the parse state's result is
        // returned.
        if(state.hasMore())
            return super.rejectOperand(state);
        return state.result;
    }


    /** This method checks for rejected syntax in an assessment name or dialog root name. If the name is not in use
     * this call has no effect. If the name is in use, the AssessmentRule is used to reject the expression.
     */
    public static void checkRejected(ParseState state)
    {
        // cancel if the name is not a rule name
        if(!state.registry.getNames().contains(state.name.toUpperCase()))
            return;
        // mark the position of the name
        state.position = state.currentIndex;
        // use a rule term to reject the syntax
        state.result = new AssessmentRule(state.text);
    }

    /** This method evaluates the rule for a player or an auction. */
    public void applyTo(GameState host) {apply(host);}

    /** This method tells whether the last evaluation found the rule's bid (its value is not "false"). */
    public boolean isSatisfied()
    {
        // Both an empty value and "false" count as not satisfied.
        return value.length() > 0 && !value.equals("false");
    }
}
