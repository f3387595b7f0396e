/**
 * Represents one arithmetic step on a player's counter (set, add, subtract, multiply, or one of
 * four division variants) and supplies the phrases an editor shows for it. The operation is kept
 * in the inherited name field. The index methods turn it into an operation code from 0 to 4 and a
 * rounding code from 0 to 3, which are passed to CounterValues.apply. applyTo sends a player to
 * applyToTarget, which reads the operand from the right-hand term, fetches the target holding,
 * applies the operation per slot or to one slot, then copies the holding's total into value and
 * marks the counter changed. listOptions, checkSupport and parseOperation translate between the
 * eight editor phrases and name values.
 */
public class ArithmeticOperation
  extends AbstractTerm
  implements Describable3, DebugConstants
{
    /**
     * Operand of the last application: either the AssignmentValue number, or the first
     * space-separated word of the right-hand term's value parsed as a double.
     */
    private double amount;
    /**
     * Holding fetched from the player on the last application; it is null until applyToTarget or
     * applyAlternate runs.
     */
    private CounterValues snapshot;
    /**
     * Suit index of the target phrase from the last application; it is -1 before any application.
     */
    private int slot;
    private double lastValue;
    private double baseValue;
    private boolean roundFlag;
    private boolean useSnapshot;
    
    public ArithmeticOperation(String paramString)
    {
        super(paramString);
        this.amount = 0.0D;
        this.snapshot = null;
        this.slot = -1;
    }
    
    /**
     * Gives the word that joins the operation into a sentence; every name not matched above,
     * including all four division names, gives "by dividing by".
     */
    public String getPhrasePrefix()
    {
        if (this.name == "set") {
            return "to";
        }
        if (this.name == "add") {
            return "by adding";
        }
        if (this.name == "subtract") {
            return "by subtracting";
        }
        if (this.name == "multiply") {
            return "by multiplying by";
        }
        return "by dividing by";
    }
    
    /**
     * Gives the operation code used as the second argument of CounterValues.apply: set 0, add 1,
     * subtract 2, multiply 3, and 4 for any other name, so all division variants share 4.
     */
    public int getOperationIndex()
    {
        if (this.name == "set") {
            return 0;
        }
        if (this.name == "add") {
            return 1;
        }
        if (this.name == "subtract") {
            return 2;
        }
        if (this.name == "multiply") {
            return 3;
        }
        return 4;
    }
    
    /**
     * Returns "" for names that are not divisions; getSuffix only calls it for names starting with
     * "divide".
     */
    public String getRoundingDescription()
    {
        if (this.name == "divide") {
            return "do not round";
        }
        if (this.name == "divide nearest") {
            return "round to nearest increment";
        }
        if (this.name == "divide up") {
            return "round up to next increment";
        }
        if (this.name == "divide down") {
            return "round down to last increment";
        }
        return "";
    }
    
    /**
     * Gives the rounding code for apply; plain "divide" and every non-division name give 0. Adding
     * it to getOperationIndex gives the position in the eight-phrase list. For example, "divide
     * up" is 4 + 2 = 6, which is "by dividing by (round up to next increment)".
     */
    public int getRoundingIndex()
    {
        if (this.name == "divide nearest") {
            return 1;
        }
        if (this.name == "divide up") {
            return 2;
        }
        if (this.name == "divide down") {
            return 3;
        }
        return 0;
    }
    
    /**
     * Sets name directly, with no check against the known operation names.
     */
    public void setOperation(String paramString)
    {
        this.name = paramString;
    }
    
    public int getSlot()
    {
        return this.slot;
    }
    
    /**
     * Ignores its argument and returns the operation name.
     */
    @Override
    public String toString(String paramString)
    {
        return this.name;
    }
    
    public CounterValues getSnapshot()
    {
        return this.snapshot;
    }
    
    public double getAmount()
    {
        return this.amount;
    }
    
    /**
     * A delegate found by the edit context answers first. Otherwise field 1 gets the eight
     * operation phrases, and any other field gets defaultOptions.
     */
    @Override
    public String[] listOptions(RuleSet2 paramRuleSet, EditContext paramEditContext)
    {
        AbstractTerm localItem = paramEditContext.findDelegate(this);
        String[] arrayOfOptions;
        if (localItem != null) {
            arrayOfOptions = localItem.listOptions(paramRuleSet, paramEditContext);
        } else {
            switch (paramEditContext.fieldIndex)
            {
            case 1: 
                arrayOfOptions = applyDisplayText(paramEditContext);
                break;
            default: 
                arrayOfOptions = defaultOptions;
            }
        }
        return arrayOfOptions;
    }
    
    /**
     * Builds the same eight phrases as listRequests and marks the one matching name as current; a
     * name that matches none leaves the current option untouched.
     */
    private String[] applyDisplayText(EditContext paramEditContext)
    {
        String[] arrayOfOptions = new String[8];
        arrayOfOptions[0] = "to";
        arrayOfOptions[1] = "by adding";
        arrayOfOptions[2] = "by subtracting";
        arrayOfOptions[3] = "by multiplying by";
        arrayOfOptions[4] = "by dividing by (without rounding)";
        arrayOfOptions[5] = "by dividing by (round to nearest increment)";
        arrayOfOptions[6] = "by dividing by (round up to next increment)";
        arrayOfOptions[7] = "by dividing by (round down to last increment)";
        if (this.name == "set") {
            paramEditContext.setCurrentOption("to");
        } else if (this.name == "add") {
            paramEditContext.setCurrentOption("by adding");
        } else if (this.name == "subtract") {
            paramEditContext.setCurrentOption("by subtracting");
        } else if (this.name == "multiply") {
            paramEditContext.setCurrentOption("by multiplying by");
        } else if (this.name == "divide") {
            paramEditContext.setCurrentOption("by dividing by (without rounding)");
        } else if (this.name == "divide nearest") {
            paramEditContext.setCurrentOption("by dividing by (round to nearest increment)");
        } else if (this.name == "divide up") {
            paramEditContext.setCurrentOption("by dividing by (round up to next increment)");
        } else if (this.name == "divide down") {
            paramEditContext.setCurrentOption("by dividing by (round down to last increment)");
        }
        return arrayOfOptions;
    }
    
    /**
     * Every new operation starts as "set", whatever the arguments.
     */
    @Override
    public String getFirstOption(RuleSet2 paramRuleSet, Assessment paramAssessment, GameState paramGameState)
    {
        return "set";
    }
    
    /**
     * Lists the eight phrases in code order, without selecting one.
     */
    @Override
    public String[] listRequests(RuleSet2 paramRuleSet, SettingNode paramSettingNode)
    {
        String[] arrayOfRequests = new String[8];
        arrayOfRequests[0] = "to";
        arrayOfRequests[1] = "by adding";
        arrayOfRequests[2] = "by subtracting";
        arrayOfRequests[3] = "by multiplying by";
        arrayOfRequests[4] = "by dividing by (without rounding)";
        arrayOfRequests[5] = "by dividing by (round to nearest increment)";
        arrayOfRequests[6] = "by dividing by (round up to next increment)";
        arrayOfRequests[7] = "by dividing by (round down to last increment)";
        return arrayOfRequests;
    }
    
    @Override
    public boolean acceptsSpec(AuctionState paramAuctionState)
    {
        return false;
    }
    
    /**
     * After an application, value holds the counter total as text; after setTextFromLabel, it
     * holds the bid label.
     */
    @Override
    public String getLabel()
    {
        return this.value;
    }
    
    public String getValueAt(BridgePlayer paramBridgePlayer, int paramInt)
    {
        return "0";
    }
    
    public double getNumericValue(BridgePlayer paramBridgePlayer, int paramInt)
    {
        return 0.0D;
    }
    
    /**
     * A BridgePlayer is updated through applyToTarget. Any other GameState is cast to BidEvent, so
     * a state of neither type throws ClassCastException.
     */
    public void applyTo(GameState paramGameState, SuitPhrase paramSuitPhrase, AbstractTerm paramAbstractTerm)
    {
        if ((paramGameState instanceof BridgePlayer)) {
            applyToTarget((BridgePlayer)paramGameState, paramSuitPhrase, paramAbstractTerm);
        } else {
            setTextFromLabel((BidEvent)paramGameState);
        }
    }
    
    public void applyToTarget(BridgePlayer paramBridgePlayer, SuitPhrase paramSuitPhrase, AbstractTerm paramAbstractTerm)
    {
        // Target counter. Its holding is fetched before the operand is read, whereas
        // applyAlternate reads the operand first.
        CounterMacro localCounterMacro = paramSuitPhrase.getSuit();
        int i = 40;
        this.snapshot = paramBridgePlayer.getOrCreateHolding(localCounterMacro, i);
        int j = -1;
        // A literal number is taken as it is. Other terms are read as text, and only the text
        // before the first space is parsed; for example, "3.5 points" becomes 3.5.
        if ((paramAbstractTerm instanceof AssignmentValue))
        {
            this.amount = ((AssignmentValue)paramAbstractTerm).getNumber();
        }
        else
        {
            String str = paramAbstractTerm.getValueFrom(paramBridgePlayer);
            int m = str.indexOf(" ");
            if (m > -1) {
                str = str.substring(0, m);
            }
            this.amount = IntParser.parseDouble(str, 0.0D);
            // The source slot j stays -1 unless the right-hand term is a SuitPhrase.
            if ((paramAbstractTerm instanceof SuitPhrase)) {
                j = ((SuitPhrase)paramAbstractTerm).getSuitIndex(paramBridgePlayer);
            }
        }
        int k;
        // k repeats getOperationIndex and m repeats getRoundingIndex for the current name; for
        // example, "divide nearest" gives k = 4, m = 1.
        if (this.name == "set") {
            k = 0;
        } else if (this.name == "add") {
            k = 1;
        } else if (this.name == "subtract") {
            k = 2;
        } else if (this.name == "multiply") {
            k = 3;
        } else {
            k = 4;
        }
        int m;
        if (this.name == "divide nearest") {
            m = 1;
        } else if (this.name == "divide up") {
            m = 2;
        } else if (this.name == "divide down") {
            m = 3;
        } else {
            m = 0;
        }
        this.slot = paramSuitPhrase.getSuitIndex(paramBridgePlayer);
        // Whole-counter copy case: the target suit is fixed, the operand is another suit phrase,
        // and neither side resolves to a slot index.
        if ((!paramSuitPhrase.isVariableSuit()) && ((paramAbstractTerm instanceof SuitPhrase)) && (this.slot == -1) && (j == -1))
        {
            // The shared evaluation cache is cleared before the source holding is fetched.
            BridgeGameLauncher.evaluationCache.clear();
            CounterValues sourceValues = paramBridgePlayer.getOrCreateHolding(((SuitPhrase)paramAbstractTerm).getSuit(), 41);
            // Example: source slots 1, 2, 3, 4 with total 10 pass the check, and each target slot
            // i2 then gets the operation applied with the source's slot i2 value. A mismatch falls
            // back to one apply with slot -1, since this branch requires slot to be -1.
            double d1 = sourceValues.values[0] + sourceValues.values[1] + sourceValues.values[2] + sourceValues.values[3];
            double d2 = this.snapshot.values[0] + this.snapshot.values[1] + this.snapshot.values[2] + this.snapshot.values[3];
            // apply per slot only when both totals equal the sum of their four slots
            if ((sourceValues.total == d1) && (this.snapshot.total == d2)) {
                for (int i2 = 0; i2 < 4; i2++) {
                    this.snapshot.apply(i2, k, m, sourceValues.values[i2]);
                }
            } else {
                this.snapshot.apply(this.slot, k, m, this.amount);
            }
        }
        else
        {
            // A variable-suit target is cleared before a set, so the set starts from an empty
            // holding.
            if ((paramSuitPhrase.isVariableSuit()) && (k == 0)) {
                this.snapshot.clear();
            }
            this.snapshot.apply(this.slot, k, m, this.amount);
        }
        // result mirrors total and value holds it as text; for example, a total of 7 becomes
        // "7.0". The same string goes into this term's value for getLabel.
        this.snapshot.result = this.snapshot.total;
        this.snapshot.value = Double.toString(this.snapshot.result);
        this.value = this.snapshot.value;
        // Marks the counter changed by name in the player's current system, then flags this term
        // as evaluated.
        paramBridgePlayer.getCurrentSystem().markChanged(localCounterMacro.getName());
        this.evaluated = true;
    }
    
    /**
     * Follows the same steps as applyToTarget, except that the evaluation cache is cleared on
     * every call and different numbers are passed to getOrCreateHolding.
     */
    public void applyAlternate(BridgePlayer paramBridgePlayer, SuitPhrase paramSuitPhrase, AbstractTerm paramAbstractTerm)
    {
        CounterMacro localCounterMacro = paramSuitPhrase.getSuit();
        int i = -1;
        if ((paramAbstractTerm instanceof AssignmentValue))
        {
            this.amount = ((AssignmentValue)paramAbstractTerm).getNumber();
        }
        else
        {
            String str = paramAbstractTerm.getValueFrom(paramBridgePlayer);
            int m = str.indexOf(" ");
            if (m > -1) {
                str = str.substring(0, m);
            }
            this.amount = IntParser.parseDouble(str, 0.0D);
            if ((paramAbstractTerm instanceof SuitPhrase)) {
                i = ((SuitPhrase)paramAbstractTerm).getSuitIndex(paramBridgePlayer);
            }
        }
        // Cleared here unconditionally, and again in the copy branch below.
        BridgeGameLauncher.evaluationCache.clear();
        int j = 42;
        this.snapshot = paramBridgePlayer.getOrCreateHolding(localCounterMacro, j);
        int k;
        if (this.name == "set") {
            k = 0;
        } else if (this.name == "add") {
            k = 1;
        } else if (this.name == "subtract") {
            k = 2;
        } else if (this.name == "multiply") {
            k = 3;
        } else {
            k = 4;
        }
        int m;
        if (this.name == "divide nearest") {
            m = 1;
        } else if (this.name == "divide up") {
            m = 2;
        } else if (this.name == "divide down") {
            m = 3;
        } else {
            m = 0;
        }
        this.slot = paramSuitPhrase.getSuitIndex(paramBridgePlayer);
        if ((!paramSuitPhrase.isVariableSuit()) && ((paramAbstractTerm instanceof SuitPhrase)) && (this.slot == -1) && (i == -1))
        {
            BridgeGameLauncher.evaluationCache.clear();
            CounterValues sourceValues = paramBridgePlayer.getOrCreateHolding(((SuitPhrase)paramAbstractTerm).getSuit(), 43);
            double d1 = sourceValues.values[0] + sourceValues.values[1] + sourceValues.values[2] + sourceValues.values[3];
            double d2 = this.snapshot.values[0] + this.snapshot.values[1] + this.snapshot.values[2] + this.snapshot.values[3];
            if ((sourceValues.total == d1) && (this.snapshot.total == d2)) {
                for (int i2 = 0; i2 < 4; i2++) {
                    this.snapshot.apply(i2, k, m, sourceValues.values[i2]);
                }
            } else {
                this.snapshot.apply(this.slot, k, m, this.amount);
            }
        }
        else
        {
            if ((paramSuitPhrase.isVariableSuit()) && (k == 0)) {
                this.snapshot.clear();
            }
            this.snapshot.apply(this.slot, k, m, this.amount);
        }
        this.snapshot.result = this.snapshot.total;
        this.snapshot.value = Double.toString(this.snapshot.result);
        this.value = this.snapshot.value;
        paramBridgePlayer.getCurrentSystem().markChanged(localCounterMacro.getName());
        this.evaluated = true;
    }
    
    /**
     * Used for non-player states: value becomes the bid event's label text rather than a number.
     */
    public void setTextFromLabel(BidEvent paramBidEvent)
    {
        this.value = paramBidEvent.getLabelText();
    }
    
    /**
     * A delegate's true answer wins. Otherwise field 1 maps the chosen phrase onto name, and any
     * other field reports false.
     */
    @Override
    public boolean checkSupport(RuleSet2 paramRuleSet, EditorFrame paramEditorFrame, EditContext paramEditContext)
    {
        AbstractTerm localItem = paramEditContext.findDelegate(this);
        boolean bool;
        if (localItem != null) {
            bool = localItem.checkSupport(paramRuleSet, paramEditorFrame, paramEditContext);
        } else {
            bool = false;
        }
        if (!bool) {
            switch (paramEditContext.fieldIndex)
            {
            case 1: 
                bool = parseOperation(paramEditContext.chosenOption);
                break;
            default: 
                bool = false;
            }
        }
        return bool;
    }
    
    /**
     * Works as the inverse of applyDisplayText, mapping a phrase to a name. It returns true even
     * when no phrase matches, leaving name unchanged.
     */
    private boolean parseOperation(String paramString)
    {
        if (paramString == "to") {
            this.name = "set";
        } else if (paramString == "by adding") {
            this.name = "add";
        } else if (paramString == "by subtracting") {
            this.name = "subtract";
        } else if (paramString == "by multiplying by") {
            this.name = "multiply";
        } else if (paramString == "by dividing by (without rounding)") {
            this.name = "divide";
        } else if (paramString == "by dividing by (round to nearest increment)") {
            this.name = "divide nearest";
        } else if (paramString == "by dividing by (round up to next increment)") {
            this.name = "divide up";
        } else if (paramString == "by dividing by (round down to last increment)") {
            this.name = "divide down";
        }
        return true;
    }
    
    /**
     * Acts only at position 0 with at least one token. If the parse state's name is one of
     * OPERATION_KEYWORDS, a new operation with that keyword becomes the result and position moves
     * to currentKind; otherwise the state is left as it is.
     */
    public static void checkRejected(ParseState paramParseState)
    {
        if ((paramParseState.position == 0) && (paramParseState.tokenCount() >= 1))
        {
            int i = StringUtil2.indexOf(paramParseState.name, OPERATION_KEYWORDS);
            if (i > -1)
            {
                paramParseState.position = paramParseState.currentKind;
                paramParseState.result = new ArithmeticOperation(OPERATION_KEYWORDS[i]);
            }
            return;
        }
    }

    // The words that put the operation in a sentence: "to", "by adding", ...
    public String getVerb()
    {
        return getPhrasePrefix();
    }

    // The rounding of a division, or "" for the other operations
    public String getSuffix()
    {
        // Covers "divide" and the three rounding variants; for example, "divide down" gives "round
        // down to last increment".
        if (this.name.startsWith("divide")) {
            return getRoundingDescription();
        }
        return "";
    }
}
