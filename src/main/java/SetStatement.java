/*
 * A bridge-bidding rule that sets a counter or setting: it holds a left term, an operation and a
 * right term, and builds its text, XML and report forms from them. evaluateValue computes the
 * value and valueSuffix fields from the right term and the game state. Every emit method calls
 * evaluateValue before it uses those fields. emitWithContext also applies the operation, records
 * statistics and checks that variables are set before use, through lists shared on
 * BridgeGameLauncher. Editing (applyRule), copy and the resolveCounters methods rebuild the terms
 * through CommandFactory or bind them to counters of a RuleSet2.
 */
import java.util.Vector;

/**
* This class stores a set command. 
*
*/
public class SetStatement extends SettingNode implements DebugConstants {
  
  /**
   * Placed between the two terms in every text form and applied to the target in emitWithContext;
   * copy rebuilds it from its call text.
   */
  private ArithmeticOperation operation;

  /** Whether the setting can be shown inline (set as it is worked out). */
  private boolean supportsInline = false;

  /** Finds the cards a card test names, for the player: all of them, and the legal ones. */
  private static class CardSearch {
    /**
     * Result of looking up the pattern itself, turned into an empty string when the lookup gives
     * null.
     */
    String plainValue = "";
    String legalValue = "";
    /**
     * Both lookups run on every call, and a missing legal value falls back to the plain one: with
     * plain "x" and no legal entry, legalValue becomes "x", and with neither, both become "".
     */
    void find(GameState state, String pattern) {
      plainValue = state.lookupValue(pattern);
      legalValue = state.lookupValue("legal " + pattern);
      if (plainValue == null) plainValue = "";
      if (legalValue == null) legalValue = plainValue;
    }
  }
  /**
   * One search per statement, reused by evaluateValue; its fields keep the last pattern's results
   * until the next find.
   */
  private CardSearch cardSearch = new CardSearch();

  /** Whether the last evaluation changed the target. */
  private boolean hasEffect = true;

  /** Names that are set even when not legal. */
  private static final String[] listedNames = {"trumps", "contract", "declarer"};

  /** Records the setting as applied, for the execution path. */
  private void takeSnapshot(RuleSet2 ruleSet, ExecutionData data) { recordApplication(ruleSet, data); }

  /** The group, assessment or counter holding this setting. */
  private Context getRuleSet() { return getNode(); }

  public SetStatement(AbstractTerm aTerm1, ArithmeticOperation aOperation, AbstractTerm aTerm2) {
    super(aTerm1, aTerm2);
    operation = aOperation;
  }
  
  /**
   * Replaces all three parts and resets value to "not set" with the explicit-value suffix, so a
   * statement rebuilt by copy shows no old value until evaluateValue runs again.
   */
  public void assign(AbstractTerm aTerm1, ArithmeticOperation aOperation, AbstractTerm aTerm2) {
    left = aTerm1;
    operation = aOperation;
    right = aTerm2; 
    value = "not set";
    valueSuffix = " (explicit value)";
  }

  /**
   * Only this form carries the indent prefix; the other text forms start at "Set" or at the left
   * term.
   */
  public String toString() {
    return indent+"Set "+left.toString()+" "+operation.toString()+" "+right.toString();
  }
  
  public String toSetString() {
    return "Set "+left.toString()+" "+operation.toString()+" "+right.toString();
  }
  
  public String toAssignmentString() {
    return "Set "+left.toString()+" "+operation.toString()+" "+right.toString();
  }

  public String describeWithCounters() { 
    return left.toString()+" "+operation.toString()+" "+right.toString();
  }

  public String describeWithClassName() {
    return "  "+getClass().getName()+"  "+toSetString();
  }
  
  public String toSetText() {
    return "Set "+left.toString()+" "+operation.toString()+" "+right.toString();
  }
  
  /**
   * The suffix is whatever evaluateValue, assign or ignoreCallback last stored, e.g. " (12)".
   */
  public String describeWithSuffix() {
    return left.toString()+" "+operation.toString()+" "+right.toString()+valueSuffix;
  }  
  
  public String describeFull() { 
    return describeWithSuffix();
  }  
  
  /**
   * Builds a new left term from the command text and binds it to the rule set's hand; the cast
   * requires the factory to return a SuitPhrase here. The two vectors are not read.
   */
  public void resolveOperands(String aCommand, RuleSet2 aRuleSet, Vector<String> v, Vector<String> v2) {
    left = CommandFactory.createCounterTerm(aCommand, aRuleSet);
    ((SuitPhrase)left).bindToHand(aRuleSet);
  }
  
  public String getName() { 
    return left.toString();  
  }   
  
  /**
   * A term of type IndexedText is discarded, leaving the current right term in place.
   */
  public void resolveValue(String aCommand, RuleSet2 aRuleSet, Vector<String> v, Vector<String> v2) {    
    AbstractTerm t = CommandFactory.createValueTerm(aCommand, aRuleSet);
    if (!(t instanceof IndexedText))
      right = t;
  }  
  
  public String rightText() {
    return right.toString();
  }  
  
  public String evaluateRight(GameState aGameState) {
    return right.getValueFrom(aGameState);
  }
  
  public ArithmeticOperation getFallback() { 
    return operation;
  }
  
  public String getOperationName() {
    return operation.getCallText();
  }
  
  public boolean isLeftCounter() {
    return false;
  }
  
  public boolean isSpecial() {
    return true;
  }
  
  public boolean isStepCalculation() {
    return false;
  }
  
  public boolean isSetter() { 
    return true;
  }
  
  public String getValue() {
    return value;
  } 
  
  public String getValueSuffix() { 
    return valueSuffix;
  }
  
  public String getLeftText() {
    return left.toString();  
  } 
  
  public String getRightText() {
    return right.toString();
  }   
  
  /**
   * Adds the pair of the left term's call text and the current group name to the launcher's shared
   * key list unless an equal key is already there; reportUnsetCounter consults this list when
   * checkAttributes is on.
   */
  public void registerInCaches() {
    AttributeKey k = new AttributeKey(left.getCallText(), Dates.getGroupName()); 
    if (!BridgeGameLauncher.attributeKeys.contains(k))
      BridgeGameLauncher.attributeKeys.addElement(k);
  }   
  
  /**
   * Delegates to the item's first editor, so editors[0] must not be null here.
   */
  public String[] resolveSources(RuleSet2 aRuleSet2, DisplayItem aDisplayItem) {
    return aDisplayItem.editors[0].listOptions(aRuleSet2, aDisplayItem); 
  }  
  
  /**
   * If the first editor reports that it handled the edit, only kind-55 items adjust the right
   * term. Otherwise the item text is substituted with the rule set's symbols and parsed into the
   * left term for kind 55, or into the right term for any other kind, falling back to the raw item
   * text.
   */
  public void applyRule(RuleSet2 aRuleSet2, EditorFrame aEditorFrame, DisplayItem aDisplayItem) {
    String lExpression;
    boolean changed = false;
    
    if (aDisplayItem.editors[0] != null) {
      changed = aDisplayItem.editors[0].checkSupport(aRuleSet2, aEditorFrame, aDisplayItem);  
    }

    if (!changed) {
      if (aDisplayItem.kind == 55) {
        lExpression = aRuleSet2.getSelectedName();   
      }
      else {
        lExpression = aRuleSet2.toDisplayName(left.toString());   
      }
      lExpression = Substitutor.substitute(aDisplayItem.text, lExpression, aRuleSet2.symbols.symbolNames, 
        aRuleSet2.symbols.symbolValues, "","", aRuleSet2.getContextText(), "", aRuleSet2.symbols.getSymbolScope());
      // A substitution that gives an empty string gets a second try with the rule-set-only
      // overload.
      if ("".equals(lExpression)) {
        lExpression = Substitutor.substitute(aRuleSet2, aDisplayItem.text);
      }
      
      if (aDisplayItem.kind == 55) {
        // kind 55 edits the left term, otherwise the right term is edited
        if (lExpression != "") {
          resolveOperands(lExpression, aRuleSet2, 
          aRuleSet2.getPendingNames(), aRuleSet2.getPendingExpressions());  
        }
        else {
          resolveOperands(aDisplayItem.text, aRuleSet2, 
          aRuleSet2.getPendingNames(), aRuleSet2.getPendingExpressions());  
        }
      }
      else {
        if (lExpression != "") {
          resolveValue(lExpression, aRuleSet2, 
          aRuleSet2.getPendingNames(), aRuleSet2.getPendingExpressions());  
        }
        else {
          resolveValue(aDisplayItem.text, aRuleSet2, 
          aRuleSet2.getPendingNames(), aRuleSet2.getPendingExpressions());   
        }
      }
    } 
    else { 
      // After the editor changed the left term, the right term may no longer fit its counter.
      if (aDisplayItem.kind == 55) {   
        resetInheritedValue(aRuleSet2);
      } 
    }  
  }
  
  /**
   * Makes the right term fit the counter of the left term again.
   */
  private void resetInheritedValue(RuleSet2 aRuleSet2) {
    // With counter values [a, b], a fixed right value "c" becomes "a", while a right counter term
    // on the same counter takes the left term's display name. Any other right term is kept. The
    // first-value case needs the counter to have at least one value.
    CounterMacro lCounterMacro = ((SuitPhrase)left).getSuit();
    Vector v = lCounterMacro.computeValues();
    String lValue = "";  

    if (right instanceof AssignmentValue) {
      if (!v.contains(right.getCallText())) {
        // not a value of the counter: use its first value
        lValue = (String)v.elementAt(0);
      }
    }
    else {
      if (right instanceof SuitPhrase) {
        if (lCounterMacro == ((SuitPhrase)right).getSuit()) {
          lValue = aRuleSet2.toDisplayName(left.toString());        
        }
      }
    }

    // When neither case chose a value, the right term stays as it is.
    if (lValue != "") {
      resolveValue(lValue, aRuleSet2, 
        aRuleSet2.getPendingNames(), aRuleSet2.getPendingExpressions());  
    }
  }

  public String toDebugString() {
    return toString() + valueSuffix;  
  }

  /**
   * Replaces the name aFindString by aSubstituteString in the left and 
   * right terms.
   */
  public void ignoreCallback(Assessment2 anAssessment, String aFindString, String aSubstituteString) {
    // check the left term
    String lSuitString = ((SuitPhrase)left).getName();
    // The cast requires the left term to be a SuitPhrase. Each matched term resets value to "not
    // set", so the next description shows the explicit-value suffix.
    if (lSuitString.equals(aFindString)) {
      ((SuitPhrase)left).setName3(aSubstituteString);
      value = "not set";
      valueSuffix = " (explicit value)";   
    }
    
    if (right instanceof SuitPhrase) {
      // check the right term
      String lCounterString = ((SuitPhrase)right).getName();
      if (lCounterString.equals(aFindString)) {
        ((SuitPhrase)right).setName3(aSubstituteString);
        value = "not set";
        valueSuffix = " (explicit value)";   
      }      
    }
    else { 
      // A right term that is not a counter is matched by its call text and renamed through
      // setName.
      String lCondition = right.getCallText();
      if (lCondition.equals(aFindString)) {
        right.setName(aSubstituteString);
        value = "not set";
        valueSuffix = " (explicit value)";
      }
    }
  }
  
  /**
   * Only evaluates the value; unlike emitWithContext it neither applies the operation nor records
   * anything.
   */
  public void emit(BridgePlayer aPlayer) {    
    evaluateValue(aPlayer);
    supportsInline = true; 
  }

  public void emitWithContext(BridgePlayer aPlayer, BidPath aPath) {
    evaluateValue(aPlayer); 
    // Evaluation comes first, so the statistics and checks below see the value this call produced.
    operation.applyToTarget(aPlayer, (SuitPhrase)left, right);
    
    if (hasEffect && !BridgeGameLauncher.quietMode) {             
      RuleSet2 lRuleSet = aPlayer.getCurrentSystem();
      if (lRuleSet.isSecondaryMode()) {
        lRuleSet.statistics.recordSecondary(aPlayer, this);  
      }
      else {
        lRuleSet.statistics.recordPrimary(aPlayer, this);  
      }
    }    
    
    // The snapshot is taken from the play context before resetPlayContext is called, and the path
    // is marked with this statement as its last setter.
    takeSnapshot(aPlayer.getCurrentSystem(), aPlayer.getPlayContext());
    aPath.lastSetter = this;
    aPlayer.resetPlayContext();

    supportsInline = true;       
    aPath.settingDone = true; 
    
    // With checking and reportUndefined on, the left variable is marked as set unless checks are
    // suppressed. The right term is then checked: always when there is no assessment, otherwise
    // only when checks are not suppressed and this statement is neither the path's active test nor
    // its active action.
    if (!BridgeGameLauncher.quietMode) {     
      if (BridgeGameLauncher.checkVariables && BridgeGameLauncher.configuration.reportUndefined) { 
        if (!BridgeGameLauncher.suppressChecks && !BridgeGameLauncher.setVariables.contains(left.getCallText())) {
          // remember that this variable has now been set
          BridgeGameLauncher.setVariables.addElement(left.getCallText());
        } 
        
        if (BridgeGameLauncher.assessment == null) {
          reportUnsetCounter(aPlayer);  
        }
        else {
          if (!BridgeGameLauncher.suppressChecks && aPath.activeTest != this && aPath.activeAction != this) {
            reportUnsetCounter(aPlayer); 
          }
        }
      }
    }
  }
  
  /**
   * A report is built only for a right term that is a variable counter not yet set, not covered by
   * an attribute key when checkAttributes is on, and not reported before; reportedVariables limits
   * each name to one report.
   */
  private void reportUnsetCounter(BridgePlayer aPlayer) {
    String errorMessage = "";
    
    if (right instanceof SuitPhrase && ((SuitPhrase)right).isVariableSuit()) {
      String lVariableString = right.getCallText();
      if (!BridgeGameLauncher.setVariables.contains(lVariableString)) {
        // this variable has not been set 
        if (!BridgeGameLauncher.configuration.checkAttributes 
        || !BridgeGameLauncher.attributeKeys.contains(new AttributeKey(
        lVariableString, Dates.getGroupName()))) {
          if (!BridgeGameLauncher.reportedVariables.contains(lVariableString)) {
            // but we have not already reported its non-setting
            BridgeGameLauncher.reportedVariables.addElement(lVariableString);
            errorMessage = "The counter \""+lVariableString+"\", which is set by "
              + "assessment, was not set.";
          }
        }
      }
    }
    
    if (errorMessage != "") {
      // The counter is shared by all reports and increments on each one: at values below 6 the
      // full message is shown, at exactly 6 a single too-many-errors note is shown, and from 7 on
      // nothing is shown.
      BridgeGameLauncher.sequenceCounter++;
      if (BridgeGameLauncher.sequenceCounter < 7) {
        if (BridgeGameLauncher.sequenceCounter < 6) {
          // The prefix names the bid number while bidding and the trick number during play.
          if (BridgeGameLauncher.gameTable.isBidding()) {
            errorMessage = "Error on "+aPlayer.getName()+"'s "+ordinalSuffix(aPlayer.bidCount())+" bid. "
              +errorMessage; 
          } 
          else {
            errorMessage = "Error on "+aPlayer.getName()+"'s card on the "+ordinalSuffix(BridgeGameLauncher.gameTable.trickNumber())+" trick. "
              +errorMessage;
          }
          
          errorMessage += " It is being used on line "+lineNumber
                +" in the group of rules \""+getGroupName()+"\".";
          
          // Console mode prints the message; otherwise a dialog on the main window shows it.
          if (BridgeGameLauncher.consoleMode) {
            System.out.println(errorMessage);
          }
          else {
            new MessageDialog(BridgeGameLauncher.mainWindow, 
                                    "Error", errorMessage, false);   
          } 
        }
        else {
          errorMessage = "Too many errors of variables being used or tested "
            + "before being set. Fix those errors already shown and run again.";
          
          if (BridgeGameLauncher.consoleMode) {
            System.out.println(errorMessage);
          }
          else {
            new MessageDialog(BridgeGameLauncher.mainWindow, 
                                    "Error", errorMessage, false);  
          }
        }
      }
    }    
  }
  
  /**
   * Values below 0 or above 12 give "?th"; any other value indexes ordinals, which must therefore
   * hold at least 13 entries.
   */
  private String ordinalSuffix(int c) {
    if (c < 0)
      return "?th";     
      
    if (c > 12)
      return "?th";    
      
    return ordinals[c];  
  }    

  /**
   * An empty current setting always accepts the new value. With a current setting, a legal left
   * term accepts "undecided" or a value StringUtil.supports allows, and a left term that is not
   * legal never accepts. A refused value writes "Can not set ..." and returns before recording.
   */
  public void emitChecked(BidEvent aBidEvent) {
    evaluateValue(aBidEvent);
    String lVerb;
    if (left instanceof SuitPhrase && right instanceof ArithmeticOperation)
      lVerb = " ";
    else 
      lVerb = " to ";
    
    String lCurrentValue = aBidEvent.getSetting(left.toString());
    boolean lSupportsInline = false;
    
    if ("".equals(lCurrentValue))  
      lSupportsInline = true;
    else { 
      if (left.isLegal()) {
        if ("undecided".equals(value))
          lSupportsInline = true;
        else {
          lSupportsInline = StringUtil.supports(lCurrentValue, value);
        }
      }  
    }
    
    if (!lSupportsInline) {
      if (right.toString().equalsIgnoreCase(value))
        aBidEvent.getReport().lines.addElement("Can not set "+left+lVerb+value+".");   
      else
        aBidEvent.getReport().lines.addElement(
          "Can not set "+left+lVerb+right+", "+value+".");
          
      supportsInline = true; 
      return; 
    }
    
    // When the right text equals the value ignoring case it is written once, e.g. "Set trumps to
    // Spades."; otherwise both appear, e.g. "Set trumps to x, Spades."
    if (right.toString().equalsIgnoreCase(value))
      aBidEvent.getReport().lines.addElement(
        "Set "+left+lVerb+value+".");
    else
      aBidEvent.getReport().lines.addElement(
        "Set "+left+lVerb+right+", "+value+".");
    
    // Only a legal left term records a bid, and never for "undecided" or "Notrump"; a NumberParser
    // right term records its own text instead of the evaluated value.
    if (left.isLegal()) {
      if ("undecided".equals(value) || "Notrump".equals(value)) {
        // nothing is recorded for these values
      }
      else {
        if (right instanceof NumberParser)
          aBidEvent.recordBid(right.toString());
        else
          aBidEvent.recordBid(value);
      }
    } 
 
    supportsInline = true;
  }

  /**
   * The card search runs only when the right term is a CardTestTerm that tests for a card and the
   * left term is legal or one of listedNames. Otherwise counter-to-counter and
   * declaration-to-declaration pairs copy the right text unevaluated, a CardOnTrick is applied and
   * gives its category, and any other term is evaluated against the state.
   */
  public void evaluateValue(GameState aGameState) {    
    boolean lLegal = left.isLegal(); 

    if (!lLegal && !StringUtil2.isListed(left.getCallText(), listedNames) ||
         !(right instanceof CardTestTerm) ||
         !((CardTestTerm)right).testsForCard()) {

      if (left instanceof SuitPhrase && right instanceof SuitPhrase || 
        left instanceof Declaration && right instanceof Declaration) {
        // take the right term as it is, without evaluating it
        value = right.toString();
        valueSuffix = "";
      }
      else {
        if (right instanceof CardOnTrick) {
          right.apply(aGameState); 
          value = right.getCategory();
        }
        else {    
          // the value of the right side of the assignment 
          value = right.getValueFrom(aGameState); 
        }

        // A null value gets the explicit-value suffix; a value equal to the right text gets none;
        // any other is shown in parentheses, e.g. right "hcp" with value "12" gives " (12)".
        if (value == null) { 
          valueSuffix = " (explicit value)";
        }
        else {   
          if (right.toString().equalsIgnoreCase(value)) {
            valueSuffix = "";
          }
          else {
            valueSuffix = " ("+value+")";
          }
        }
      }
    }
    else {
      cardSearch.find(aGameState, ((CardTestTerm)right).getCardPattern());
      // A listed name whose left term is not legal takes the plain result rather than the legal
      // one.
      if (lLegal)
        value = cardSearch.legalValue;
      else 
        value = cardSearch.plainValue;
        
      valueSuffix = "";
    }
  }
  
  /**
   * The prefix goes before the set element, and the three parts appear as escaped names in the
   * name, operation and value elements.
   */
  public String toXml(String aPrefix) { 
    return aPrefix+"<set><name>"+left.getEscapedName()+
      "</name><operation>"+operation.getEscapedName() 
      +"</operation><value>"+right.getEscapedName()
      +"</value></set>";
  }
  
  protected Object copy() {    
    RuleSet2 lRuleSet2 = getRuleSet().ruleset;  
    lRuleSet2.getPendingNames(); 
    lRuleSet2.getPendingExpressions();
    
    // The terms are rebuilt from their call text against the owning rule set, counter terms are
    // bound to its hand, and assign installs them and resets the value.
    SetStatement lSetNode = (SetStatement)super.copy();
    AbstractTerm lLeftTerm = 
      CommandFactory.createCounterTerm(left.getCallText(), lRuleSet2);  
    ((SuitPhrase)lLeftTerm).bindToHand(lRuleSet2);  
    AbstractTerm lOperation = 
      CommandFactory.createOperationTerm(operation.getCallText(), lRuleSet2);
    AbstractTerm lRightTerm = 
      CommandFactory.createValueTerm(right.getCallText(), lRuleSet2);  
    
    if (lRightTerm instanceof SuitPhrase) 
      ((SuitPhrase)lRightTerm).bindToHand(lRuleSet2);
    
    lSetNode.assign(lLeftTerm, (ArithmeticOperation)lOperation, lRightTerm);
               
    return lSetNode;
  }
  
  public String getDescription() {
    return toSetCommand();  
  }
  
  public String getEscapedDescription() { 
    return StringUtil2.escape(toSetCommand());
  } 

  /**
   * The sum form applies only when isLeftCounter holds and the left counter is exhausted with suit
   * names: suits [A, B] and right "x" give "set c to A + B + x". Otherwise the verb is a space
   * when the right term is an operation, else " to ".
   */
  public String toSetCommand() {
    if (isLeftCounter() && ((SuitPhrase)left).isExhausted()) {
      String[] lSuits = ((SuitPhrase)left).getSuitNames2();
      if (lSuits != null) {  
        String s;
        if (right.toString() == "don't add additional points")
          s = "set "+left.toString()+" to just ";
        else
          s = "set "+left.toString()+" to "; 

        for (int i = 0; i < lSuits.length; i++) {
          s += lSuits[i];
          if (i < lSuits.length -1)
            s += " + ";
        } 
         
        if (right.toString() != "don't add additional points") {
          s += " + "+right.toString();
        }
        
        return s;
      }
    }
    
    String lVerb;
    if (left instanceof SuitPhrase && right instanceof ArithmeticOperation)
      lVerb = " ";
    else 
      lVerb = " to ";
    return "set "+left.toString()+lVerb+right.toString();
  }
  
  /**
   * Binds each counter term to the counter found by its name and returns null when every lookup
   * succeeds. An unknown left counter returns its message before the right term is looked at.
   */
  public String resolveCounters(RuleSet2 aRuleSet2) {
    CounterMacro lCounterMacro;
    
    if (left instanceof SuitPhrase) { 
      lCounterMacro = aRuleSet2.findCounter(
                         ((SuitPhrase)left).getName()); 
      if (lCounterMacro != null) {
        ((SuitPhrase)left).bindToHand(lCounterMacro);            
      }
      else {
        return "rule attempting to set unknown counter "+left.getCallText();                            
      } 
    }
   
    if (right instanceof SuitPhrase) {
      lCounterMacro = aRuleSet2.findCounter(
                ((SuitPhrase)right).getName());
      if (lCounterMacro != null) {
        ((SuitPhrase)right).bindToHand(lCounterMacro);  
      }
      else {
        return "rule attempting to set counter "+left.getCallText()
        +" to unknown value "+right.getCallText(); 
      } 
    }
    return null;  
  }
  
  /**
   * Instead of stopping at the first unknown counter, adds a "C name" line for each one to
   * aCommandStrings, skipping lines already present. The right counter is looked up by its call
   * text rather than getName.
   */
  public void resolveCountersInto(RuleSet2 aRuleSet2, Vector<String> aCommandStrings) {  
    CounterMacro lCounterMacro;
    String lExpression;
    
    if (left instanceof SuitPhrase) { 
      lCounterMacro = aRuleSet2.findCounter(
                         ((SuitPhrase)left).getName());
                           
      if (lCounterMacro != null) {
        ((SuitPhrase)left).bindToHand(lCounterMacro);            
      }
      else {
        lExpression = "C "+left.getCallText();  
        if (!aCommandStrings.contains(lExpression))
          aCommandStrings.addElement(lExpression);                 
      } 
    }
 
    if (right instanceof SuitPhrase) {
      lCounterMacro = aRuleSet2.findCounter(
                right.getCallText());      
      if (lCounterMacro != null) {
        ((SuitPhrase)right).bindToHand(lCounterMacro);  
      }
      else {
        lExpression = "C "+right.getCallText(); 
        if (!aCommandStrings.contains(lExpression))
          aCommandStrings.addElement(lExpression);                  
      } 
    }
  }
}
