import java.util.Arrays;
import java.util.Vector;

/**
 * A bid talk phrase.
 */
public class BidTalkPhrase extends AbstractTerm
                            implements Describable3,
                            Explainable, ErrorNode {

    // Private 

    /**
     * the possible values. 
     */
    private String[] values;

    /**
     *  A set of given alternative values if exist. 
     */
    private String[] altValues;

    /**
     *  String describing the phrase. 
     */
    private String phrase;

    /**
     * Constructor.
     * @param name The name.
     * @param values The values.
     * @param altValues The alternative valeus.
     * @param phrase The phrase
     */
    public BidTalkPhrase(String name, String[] values, 
                    String[] altValues, String phrase) {
        // The arrays are stored as passed, not copied, so later changes to them show through
        // getOptions() and getSuitNames().
        super(name);
        this.values = values;
        this.altValues = altValues;
        this.phrase = phrase;
        } // BidTalkPhrase

    /**
     * Get the options.
     * @return the options.
     */
    @Override
    public String[] getOptions() {
        return this.values;
        } // getOptions()

    /**
     * Describe a bid. 
     * @param bbv The ViewPlayer who made the bid.
     * @param mode The mode.
     * @param base The base bid.
     * @param bid The resoluded bid (using get/set). 
     * @return the description.
     */
    @Override
    public String describeBid(BridgePlayer bbv, String mode,
                    String base, Assessment bid) {
        String s; 
        String name;
        int num;
        // Names are matched case-insensitively. When base parses to 2, BID_ORDINALS[1] is used; a
        // number below 1 or beyond the table shows "?th bid".
        if (this.name.equalsIgnoreCase("bid number")) { 
            name = bbv.getDisplayName() + " ";
            num = IntParser.parse(base); 
            if (num>=1 && num<=BID_ORDINALS.length) 
                name += BID_ORDINALS[num-1]; 
            else name += "?th bid"; 
            // num is reused here for the relation index. Index 0 reads "this is" plus the name,
            // and any index outside 1 to 5 also falls back to the bare name.
            num = StringUtil2.relationIndex(mode, RELATION_WORDS, RELATION_SYMBOLS);
            if (num == 0) 
                s = "this is ";
            else s = "this bid is "; 
            switch (num) {
                case 0: s += name; break;
                case 1: s += "is not equal to " + name; break;
                case 2: s += "less than " + name; break;
                case 3: s += name + " or less"; break;
                case 4: s += "more than " + name; break;
                case 5: s += name + " or more"; break;
                default: s += name; break;
                } // switch
            return s;
            }
        else if (this.name.equalsIgnoreCase("pattern"))
            return bbv.selfName() + " have a " + 
                                    base + " hand";
        else if (this.name.equalsIgnoreCase("order of seat")) {
            s = bbv.selfName() + " " + bbv.selfSymbol() + " "; 
            // Only the exact, case-sensitive mode "is not" negates; every other mode is read as
            // affirmative.
            if ("is not".equals(mode)) 
                s += "not ";
            return s + "in " + base;
            }
        // Names without a case of their own use the superclass wording, prefixed with the player's
        // display name.
        return bbv.getDisplayName() + " " + 
                                super.describeBid(bbv, mode, base, bid);
        } // describeBid()

    /**
     * Describe a bid value. 
     * @param bbv The ViewPlayer who made the bid.
     * @param bid The resolved bid (using get/set). 
     * @return the description.
     */
    @Override
    public String describeValue(BridgePlayer bbv, Assessment bid) {
        // Order of seat is worded with the player's name and symbol. Every other name uses the
        // display name and this term's name.
        if (this.name.equalsIgnoreCase("order of seat"))
            return bbv.selfName() + " " + bbv.selfSymbol() + 
                        " in " + getValueFrom(bbv);
        return bbv.getDisplayName() + 
                " " + this.name + " is " + getValueFrom(bbv);
        } // describeValue()

    /**
     * List options.
     * @param owner The owner.
     * @param opFlag The o peration flag.
     * @return the list. 
     */
    @Override
    public String[] listOptions(RuleSet2 owner, DisplayItem opFlag) {
        // Actions 1 and 2 build the same list, and only action 1 puts the delete and move items
        // first. Any action other than 1, 2, 3 or 10 yields NO_CHOICES.
        switch (opFlag.action) {
            case 1: 
            case 2: 
                return collectChoices(owner, opFlag,
                    (opFlag.action == 1)); 
            case 3:
                return getRoleChoices(owner, opFlag);
            case 10: 
                return getSuitChoices(owner, opFlag); 
            default: return NO_CHOICES; 
            } // switch
        } // listOptions()

    /**
     * Collect bid value choices. 
     * @param owner The owner.
     * @param opFlag The operator flag. 
     * @param repl True if replacement items are added first.
     * @return the list. 
     */
    public String[] collectChoices(RuleSet2 owner,
                        DisplayItem opFlag, boolean repl) { 
        Vector list = new Vector(); 

        if (repl) {
            // Replacement choices
            BidMenus.addDeleteMoveItemsIfAllowed(this, opFlag, list);
            }
        // This is set before the terms are appended, so it counts only the delete and move entries
        // at the head of the list; it is 0 when repl is false.
        opFlag.choiceCount = list.size();
        // The first matching group wins, so only one group's terms are ever added.
        if (StringUtil2.matchesAny(name, LEVEL_TERMS)) { 
            list.addAll(Arrays.asList(LEVEL_TERMS));
            }
        else if (StringUtil2.matchesAny(name, ORDER_TERMS)) {
            list.addAll(Arrays.asList(ORDER_TERMS));
            } 
        else if (StringUtil2.matchesAny(name, NUMBERED_TERMS)) {
            list.addAll(Arrays.asList(NUMBERED_TERMS));
            } 
        else if (name == "trump suit") {
            }
        return (String[]) list.toArray(new String[0]); 
        } // collectChoices()

    /**
     * Get choices for a role.
     * @param owner The owner.
     * @param opFlag The operator flag. 
     * @return the list. 
     */
    public String[] getRoleChoices(RuleSet2 owner,
                        DisplayItem opFlag) {
        // For these two names the first entry is the bare player symbol and the second is the
        // symbol followed by " not". updateRole maps them back to "is" and "is not". Other names
        // get altValues as stored.
        if (name.equals("playing role") ||
                name.equals("playing order")) {
            String[] s = new String[2];
            s[0] = owner.currentPlayer.selfSymbol();
            s[1] = owner.currentPlayer.selfSymbol() + " not";
            return s;
            } 
        return altValues;
        } // getRoleChoices()

    /**
     * Get choices for a suit.
     * @param owner The owner.
     * @param opFlag The operator flag. 
     * @return the list. 
     */
    public String[] getSuitChoices(RuleSet2 owner,
                        DisplayItem opFlag) { 
        Vector list = new Vector(); 
        if (StringUtil2.matchesAny(name, LEVEL_TERMS)) { 
            addLevelChoices(owner, opFlag, list);
            }
        else if (StringUtil2.matchesAny(name, ORDER_TERMS)) { 
            addOrderChoices(list);
            }
        else if (StringUtil2.matchesAny(name, NUMBERED_TERMS)) { 
            addPlaceholderChoices(owner, list);
            }
        else {
            addSuitChoices(owner, opFlag, list);
            }
        return (String[]) list.toArray(new String[0]); 
        } // getSuitChoices()

    /**
     * Add level choices to a list. 
     * @param owner The owner.
     * @param opFlag The operator flag. 
     * @param list The list.
     */
    private void addLevelChoices(RuleSet2 owner,
                        DisplayItem opFlag, Vector list) { 
        list.addElement("a level number"); 
        list.addElement("the level of a previous bid"); 

        list.addElement("the level of a step bid");

        list.addElement("a level variable"); 

        // The same test as below decides both the message and the appended list. Text matching a
        // level number gets the number entries; any other text gets the variables.
        if (StringUtil2.matchesAny(opFlag.text, LEVEL_NUMBERS)) {
            // Replacing a number
            opFlag.setMessage("a level number"); 
            }
        else { 
            // Creating a variable
            opFlag.setMessage("a level variable"); 
            } 
        // This is set after the four fixed entries, so choiceCount is 4 and the numbers or
        // variables appended next are not counted.
        opFlag.choiceCount = list.size();
        if (StringUtil2.matchesAny(opFlag.text, LEVEL_NUMBERS))
            list.addAll(Arrays.asList(LEVEL_NUMBERS));
        else list.addAll(Arrays.asList(LEVEL_VARIABLES)); 
        } // addLevelChoices()

    /**
     * Add order choices to a list.
     * @param list The list.
     */
    private void addOrderChoices(Vector list) { 
        // The fixed order choices come first, and the led-suit entry is always last.
        list.addAll(Arrays.asList(ORDER_CHOICES));

        list.addElement("trick on which a suit was led"); 

        } // addOrderChoices()

    /**
     * Add placeholder choices to a list. 
     * @param owner The owner.
     * @param list The list.
     */
    private void addPlaceholderChoices(RuleSet2 owner, Vector list) { 
        } // addPlaceholderChoices()

    /**
     * Add suit choices to a list.
     * @param owner The owner.
     * @param opFlag The operator flag. 
     * @param list The list.
     */
    private void addSuitChoices(RuleSet2 owner,
                        DisplayItem opFlag, Vector list) { 
        // For the trump suit, the round type picks bid suits or play suits, and the target or
        // first source type picks the list. sources must hold an element whenever the target is
        // not a SettingNode. The three fixed entries always follow.
        if (name.equals("trump suit")) {
            if (owner.isTrumpRound()) {
                if (opFlag.target instanceof SettingNode)
                    list.addAll(Arrays.asList(SETTING_BID_SUITS));
                else if (opFlag.sources[0] instanceof BidSequence)
                    list.addAll(Arrays.asList(SEQUENCE_BID_SUITS));
                else list.addAll(Arrays.asList(BID_SUITS));
                list.addElement("a suit variable");
                list.addElement("a previously bid suit");
                list.addElement("the suit of a step bid");
                } 
            else {
                if (opFlag.target instanceof SettingNode)
                    list.addAll(Arrays.asList(SETTING_PLAY_SUITS));
                else if (opFlag.sources[0] instanceof BidSequence)
                    list.addAll(Arrays.asList(SEQUENCE_PLAY_SUITS));
                else list.addAll(Arrays.asList(PLAY_SUITS));
                list.addElement("a suit variable");
                list.addElement("a previously bid suit");
                list.addElement("the suit of a played card");
                } 
            }
        else list.addAll(Arrays.asList(values));
        } // addSuitChoices()

    /**
     * Get the alternative values.
     * @return the list.
     */
    @Override
    public String[] getSuitNames() {
        // This is the same array that getRoleChoices returns for names other than the two role
        // names.
        return altValues; 
        } // getSuitNames()

    /**
     * List requests.
     * @param owner The owner.
     * @param setting The setting. 
     * @return the list. 
     */
    @Override
    public String[] listRequests(RuleSet2 owner, 
                        SettingNode setting) {
        // ORDER_TERMS is tested before LEVEL_TERMS here, so a name in both lists gets
        // ORDER_CHOICES.
        if (StringUtil2.matchesAny(name, ORDER_TERMS)) 
            return ORDER_CHOICES;
        else if (StringUtil2.matchesAny(name, LEVEL_TERMS)) 
            return LEVEL_REQUESTS;
        else return NO_CHOICES;
        } // listRequests()

    /**
     * Get the first option.
     * @param ruleSet The owner.
     * @param assessment The assesment. 
     * @param state The state.
     * @return the first option.
     */
    @Override
    public String getFirstOption(RuleSet2 ruleSet,
                        Assessment assessment, GameState state) {
        // This always returns the stored phrase; the arguments are not used.
        return phrase; 
        } // getFirstOption()

    /**
     * Check if may use a spec-derived name. Names in the
     * unspecified list are refused.
     * @param parseState The parse state. 
     * @return TRUE if accepted.
     */
    @Override
    public boolean acceptsSpec(AuctionState parseState) {
        // Only names in UNSPECIFIED_TERMS are refused; the parse state is not consulted.
        if (StringUtil2.matchesAny(name, UNSPECIFIED_TERMS)) 
            return false;
        return true;
        } // acceptsSpec( 

    /**
     * Apply a setting. 
     * @param state The state.
     */
    @Override
    public void apply(GameState state) {
        // The value comes from the state's formatting of this term's name, not from any stored
        // value.
        this.value = state.formatName(this.name); 
        this.evaluated = true;
        } // apply()

    /**
     * Apply a setting. 
     * @param state The state.
     * @param updatedValue The updated value. 
     */
    @Override
    public void applyWithText(GameState state,
                    String updatedValue) {
        // The entry is recorded before the display refresh, so the refreshed view includes the new
        // value.
        state.recordEntry(name, updatedValue);
        BridgeGameLauncher.registry.refreshDisplay();
        } // applyWithText()

    /**
     * Get the level. 
     * @return the level. 
     */
    @Override
    public int getLevel3() { 
        // The listed level-one names, best level and temp level give 1; every other name gives 3.
        if (StringUtil2.matchesAny(name, LEVEL_ONE_TERMS))
            return 1;
        if (StringUtil2.matchesAny(name, LEVEL_ONE_EXTRA_TERMS))
            return 1;
        if (name.equals("best level"))
            return 1;
        if (name.equals("temp level"))
            return 1;
        return 3; 
        } // getLevel3()

    /**
     * Check support. 
     * @param owner The owner.
     * @param parentFrame The parent frame.
     * @param opFlag The operator flag.
     * @return TRUE if support. 
     */
    @Override
    public boolean checkSupport(RuleSet2 owner,
                    EditorFrame parentFrame, DisplayItem opFlag) {  
        // Only action 3 is handled; every other action reports false.
        switch (opFlag.action) {
            case 3:
                return updateRole(owner, opFlag); 
            } // switch
        return false; 
        } // checkSupport()

    /**
     * Update the role. 
     * @param owner The owner.
     * @param opFlag The operator flag. 
     * @return TRUE if ok. 
     */
    public boolean updateRole(RuleSet2 owner,
                    DisplayItem opFlag) {  
        String choice;
        // opFlag.target must be an Assessment, or the cast below throws. Only an exact match of
        // the bare symbol reads as "is"; the "not" entry and any other text become "is not". For
        // other names the chosen text is passed on unchanged.
        if (this.name.equals("playing role") ||
                this.name.equals("playing order")) {
            if (opFlag.choice.equals(
                        owner.currentPlayer.selfSymbol()))
                choice = "is";
            else choice = "is not";
            }
        else choice = opFlag.choice;
        ((Assessment) opFlag.target).getComparison().announceUsage(
                                            owner, choice);
        return true;
        } // updateRole()

    /**
     * Resolve the operand of a parse state, trying the term
     * types that fit this term's name.
     * @param parseState The parse state. 
     * @return the resolved term. 
     */ 
    @Override
    public AbstractTerm rejectOperand(ParseState parseState) { 
        // The registry lookup runs first. When it leaves nothing more to try, its result is
        // returned and no type-specific expansion runs.
        checkRejected(parseState); 
        if (!parseState.hasMore())
            return parseState.result;
        // The name groups are tested in this order and the first match wins, so a name in both
        // ORDER_TERMS and LEVEL_TERMS expands as an order.
        if (StringUtil2.matchesAny(name, ORDER_TERMS))
            return expandOrder(parseState);
        if (StringUtil2.matchesAny(name, NUMBERED_TERMS))
            return expandLevel(parseState);
        if (StringUtil2.matchesAny(name, LEVEL_TERMS))
            return expandSuit(parseState);
        if (name.equals("trump suit"))
            return expandTrump(parseState);
        if (StringUtil2.matchesAny(name, PLAYER_TERMS))
            return expandPlayer(parseState);
        return expandDefault(parseState); 
        } // rejectOperand()

    /**
     * Expand an order. 
     * @param parseState The parse state. 
     * @return the object.
     */
    public AbstractTerm expandOrder(ParseState parseState) { 
        // Each checker runs only while hasMore() is still true, so the first one that resolves the
        // operand ends the chain. The superclass is the last fallback.
        CardNode.checkRejected(parseState); 
        if (parseState.hasMore())
            Player2.checkRejected(parseState); 
        if (parseState.hasMore())
            SuitBidOption.checkRejected(parseState); 
        if (parseState.hasMore())
            return super.rejectOperand(parseState);
        // An ErrorNode result is returned without being reported as unresolved.
        if (!(parseState.result instanceof ErrorNode))
            BridgeGameLauncher.registry.reportUnresolved(parseState.result);
        return parseState.result;
        } // expandOrder()

    /**
     * Expand a level. 
     * @param parseState The parse state. 
     * @return the object.
     */
    public AbstractTerm expandLevel(ParseState parseState) { 
        Announcement.checkRejected(parseState); 
        if (parseState.hasMore())
            Bid3.checkRejected(parseState); 
        if (parseState.hasMore())
            SuitBidOption.checkRejected(parseState); 
        if (parseState.hasMore())
            return super.rejectOperand(parseState);
        if (!(parseState.result instanceof ErrorNode))
            BridgeGameLauncher.registry.reportUnresolved(parseState.result);
        return parseState.result;
        } // expandLevel()

    /**
     * Expand a suit. 
     * @param parseState The parse state. 
     * @return the object.
     */
    public AbstractTerm expandSuit(ParseState parseState) { 
        
        AssignmentValue.checkRejected(parseState); 
        if (parseState.hasMore())
            FirstPartNode.checkRejected(parseState); 
        if (parseState.hasMore())
            ConventionCall.checkRejected(parseState); 
        if (parseState.hasMore())
            SuitBidOption.checkRejected(parseState); 
        if (parseState.hasMore())
            return super.rejectOperand(parseState);
        BridgeGameLauncher.registry.reportUnresolved(parseState.result);
        return parseState.result;
        } // expandSuit()

    /**
     * Expand a player. 
     * @param parseState The parse state. 
     * @return the object.
     */
    public AbstractTerm expandPlayer(ParseState parseState) { 
        NumberParser.checkRejected(parseState); 
        if (parseState.hasMore())
            return super.rejectOperand(parseState);
        if (!(parseState.result instanceof ErrorNode))
            BridgeGameLauncher.registry.reportUnresolved(parseState.result);
        return parseState.result;
        } // expandPlayer()

    /**
     * Expand a trump suit. 
     * @param parseState The parse state. 
     * @return the object.
     */
    public AbstractTerm expandTrump(ParseState parseState) { 
        NumberParser.checkRejected(parseState); 
        if (parseState.hasMore())
            CardGroup.checkRejected(parseState); 
        if (parseState.hasMore())
            CompoundValue.checkRejected(parseState); 
        if (parseState.hasMore())
            Power.checkRejected(parseState); 
        if (parseState.hasMore())
            Amount.checkRejected(parseState); 
        if (parseState.hasMore())
            LeftoverHolder.checkRejected(parseState); 
        if (parseState.hasMore())
            return super.rejectOperand(parseState);
        if (!(parseState.result instanceof ErrorNode))
            BridgeGameLauncher.registry.reportUnresolved(parseState.result);
        return parseState.result;
        } // expandTrump()

    /**
     * Expand a string. 
     * @param parseState The parse state. 
     * @return the object.
     */
    public AbstractTerm expandDefault(ParseState parseState) { 
        // The general checkers run before this term's own values are tried, so an operand they
        // resolve is never turned into a SuitBidOption.
        AssignmentValue.checkRejected(parseState); 
        if (parseState.hasMore())
            SuitBidOption.checkRejected(parseState); 
        // one of the quality's own values ("skip notrump" for how to calculate steps)
        if (parseState.hasMore() && StringUtil2.contains(parseState.name, values))
            return new SuitBidOption(parseState.name);
        if (parseState.hasMore())
            return super.rejectOperand(parseState);
        if (!(parseState.result instanceof ErrorNode))
            BridgeGameLauncher.registry.reportUnresolved(parseState.result);
        return parseState.result;
        } // expandDefault()

    /**
     * If the registry knows the parse state's name, make the operand
     * the registered phrase, creating and registering it if needed.
     * @param parseState The parse state.
     */
    public static void checkRejected(ParseState parseState) { 
        // Only a name the registry knows is handled. The span is marked consumed before the
        // lookup, so it stays consumed whether the phrase is found or built.
        if (BridgeGameLauncher.registry.hasEntry(parseState.name)) {
            parseState.lastStart = parseState.start; 
            parseState.position = parseState.end;
            parseState.result = BridgeGameLauncher.registry.findEntry(parseState.name);
            // The first lookup of a name builds the phrase from the registry's data and stores it,
            // so later lookups of that name return the same instance.
            if (parseState.result == null) { 
                parseState.result = new BidTalkPhrase( 
                        BridgeGameLauncher.registry.getName(parseState.name),
                        BridgeGameLauncher.registry.getValues(parseState.name), 
                        BridgeGameLauncher.registry.getAltValues(parseState.name), 
                        BridgeGameLauncher.registry.getPhrase(parseState.name)); 
                BridgeGameLauncher.registry.putEntry(parseState.name, parseState.result);
                }
            }
        } // checkRejected()

    } // class BidTalkPhrase
