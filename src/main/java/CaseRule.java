/**
 * Wraps one case term inside an "each case" Action and presents it as text, XML and a one-line
 * description. It keeps an execution status string that starts, and is reset, as "rule has not
 * been executed". Two context menus are handled here: getMenuOptions builds the choices for action
 * id 19 (reposition or delete this case in its Action) or 20 (pick a combining command), and
 * handleMenuAction applies the chosen text. Any other id goes to Rule.
 */
public class CaseRule extends Rule
implements Explainable, HtmlConstants
{ private AbstractTerm rule;
  /** The "each case" action holding this case. */
  public Action actions;

  /**
   * Returns the same wrapped term as getRule.
   */
  public AbstractTerm getCase()
  {
      return rule;
  }

  /**
   * Only the constructor and reset assign this in the code here, both to the not-executed text.
   */
  private String executionStatus;

  public CaseRule(AbstractTerm rule)
  { this.rule = rule;
    executionStatus = "rule has not been executed";
  }
  /**
   * Prefix comes from Rule; the line ends with a CRLF pair.
   */
  public String toString()
  { return prefix + "Case " + rule.toString() + "\r\n"; }
  public String describe()
  { return "Case " + rule.toString(); }
  public String describeRule()
  { return "Case " + rule.toString(); }
  public String debugDescription()
  { return "  " + getClass().getName() + "  " + describeRule(); }
  public String ruleText()
  { return rule.toString(); }

  /**
   * Ids 19 and 20 must match the ids handled in handleMenuAction so each menu's choice reaches the
   * right apply method.
   */
  public String[] getMenuOptions(RuleSet2 ruleSet, DisplayItem item)
  { switch (item.actionId)
    { case 19:
        return holdingOptions(item);
      case 20:
        return combineOptions(item);
      default:
        return super.getMenuOptions(ruleSet, item); }
  }
  /**
   * Returns all five choices in rv and sets item.count to 5, and also adds options to the item
   * based on where the holding Action places this case: "line top" adds "up 1" and "to top", while
   * an unrecognised position adds nothing.
   */
  private String[] holdingOptions(DisplayItem item)
  { String[] rv = new String[5];
    rv[0] = "delete";
    rv[1] = "up 1";
    rv[2] = "down 1";
    rv[3] = "to top";
    rv[4] = "to bottom";

    item.count = 5;

    String position = ((Action) actions).getPosition(this);
    if (position == "only line")
    { item.addOption("up 1");
      item.addOption("down 1");
      item.addOption("to top");
      item.addOption("to bottom");
    }
    else if (position == "line top")
    { item.addOption("up 1");
      item.addOption("to top");
    }
    else if (position == "line bottom")
    { item.addOption("down 1");
      item.addOption("to bottom");
  }
    return rv;
  }
  /**
   * A MergeRule or an AddRule gets adding and retaining; any other term gets adding and merging.
   */
  private String[] combineOptions(DisplayItem item)
  { String[] rv = new String[2];
    if (rule instanceof MergeRule)
    { rv[0] = "combine by merging holdings";
      rv[1] = "combine by retaining entries";
    }
    else if (rule instanceof AddRule)
    { rv[0] = "combine by adding holdings";
      rv[1] = "combine by retaining entries";
    }
    else
    { rv[0] = "combine by adding holdings";
      rv[1] = "combine by merging holdings";
    }
    return rv;
  }

  public void handleMenuAction(RuleSet2 ruleSet,
                               EditorFrame mainFrame,
                               DisplayItem item)
  { if (item.actionId == 19)
      applyHoldingAction(ruleSet, item);
    else
    if (item.actionId == 20)
      applyCombineAction(ruleSet, item);
    else
      super.handleMenuAction(ruleSet, mainFrame, item);
  }
  /**
   * Each choice asks the holding Action to move or remove this case; a selection matching none of
   * them does nothing.
   */
  private void applyHoldingAction(RuleSet2 ruleSet, DisplayItem item)
  { if (item.selection == "delete")
    { ((Action) actions).delete(this); }
    else if (item.selection == "up 1")
    { ((Action) actions).moveUp(this); }
    else if (item.selection == "down 1")
    { ((Action) actions).moveDown(this); }
    else if (item.selection == "to top")
    { ((Action) actions).moveToTop(this); }
    else if (item.selection == "to bottom")
    { ((Action) actions).moveToBottom(this); }
  }
  /**
   * Replaces the wrapped term with a new command from CommandFactory, so getLabel, toXmlString and
   * describeModification then show the new command; an unmatched selection keeps the current term.
   */
  private void applyCombineAction(RuleSet2 ruleSet, DisplayItem item)
  { if (item.selection == "combine by adding holdings")
    { rule = CommandFactory.create("add holdings", ruleSet);
    }
    else if (item.selection == "combine by merging holdings")
      rule = CommandFactory.create("merge holdings with respect to transportation", ruleSet);
    else if (item.selection == "combine by retaining entries")
      rule = CommandFactory.create("keep entries from first hand to second", ruleSet);
  }

  public String getLabel()
  { return rule.getCallText(); }

  public boolean hasEntryRule()
  { return rule instanceof CheckSupportExpression; }

  public boolean hasHoldingRule()
  { return rule instanceof HoldingRule; }

  public AbstractTerm getRule() { return rule; }
  public String getExecutionStatus() { return executionStatus; }

  /**
   * Restores the initial status before Rule resets its own state.
   */
  public void reset()
  { executionStatus = "rule has not been executed";
    super.reset();
  }
  public void visit(BridgePlayer player) { }
  /**
   * Copies the bid path's value into the wrapped term; the other two visits do nothing.
   */
  public void visit(BridgePlayer player, BidPath path)
  { rule.setValue(path.value); }
  public void visit(BidEvent event) {}

  /**
   * Call text is passed through StringEscapes.unescape before it goes between the case tags.
   */
  public String toXmlString(String prefix)
  { return prefix + "<case>" +
           StringEscapes.unescape(rule.getCallText()) +
           "</case>";
  }
  public void setRuleEnabled(boolean on)
  { rule.setSelected(on); }

  /**
   * CombinedHoldingRule and HoldingLengthRule terms read as modifications, any other term as an
   * "If" condition; the chosen phrase then has its symbols replaced.
   */
  public String describeModification()
  { String describeModification;
    if (rule instanceof CombinedHoldingRule)
      describeModification = "Modify combined holdings by " + rule.getCallText();
    else if (rule instanceof HoldingLengthRule)
      describeModification = "Modify holding length by " + rule.getCallText();
    else
      describeModification = "If " + rule.getCallText();
    describeModification = StringEscapes.replaceSymbols(describeModification);
    return describeModification;
  }

  public String toXml(String indent) { return toXmlString(indent); }
}
