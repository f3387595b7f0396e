public class RuleExpressionState
{
  public BidNode primaryNode = null;
  public BidNode secondaryNode = null;
  public RuleSet2 gameContext = null;
  public Rule sourceNode = null;
  public RuleSet2 auxContext = null;
  public AbstractBidHistory dealList = null;
  public String nameText = null;
  public String descriptionText = null;
  public Deal fallbackSection = null;
  public AbstractBidHistory lookupTarget = null;
  public String prefixText = null;
  public String suffixText = null;
  public RuleSet2 variableHolder = null;
  public String comparisonText = null;
  public String operatorText = null;
  public String valueText = null;


  public void bindNodes(RuleSet2 rules, BidNode preferred,
                        BidNode details)
  {
    preferred.ruleSet = rules;
    details.ruleSet = rules;
    primaryNode = (BidNode) preferred.copy();
    secondaryNode = (BidNode) details.copy();
    gameContext = rules;
  }

  public void bindNode(RuleSet2 rules, BidNode detail)
  {
    detail.ruleSet = rules;
    primaryNode = (BidNode) detail.copy();
    secondaryNode = null;
    gameContext = rules;
  }

  public void applyAction(EditorFrame console, RuleSet2 player, PopupPanelBase summary, AbstractEditor target, BidNode launchSource)
  {
    if (player.containsNode(primaryNode.getLabel(), primaryNode))
    {
      console.openClipboardDialog(player, summary, target, launchSource);
      return;
    }

    RuleGroup actionNode = null;
    Assessment2 followOn = null;
    CounterMacro relationNode = null;
    if (primaryNode instanceof RuleGroup)
    {
      actionNode = (RuleGroup) primaryNode.copy();
      followOn = (Assessment2) secondaryNode.copy();
    }
    else if (primaryNode instanceof CounterMacro)
    {
      relationNode = (CounterMacro) primaryNode.copy();
    }
    else
    {
      followOn = (Assessment2) primaryNode.copy();
    }

    if (primaryNode instanceof RuleGroup)
    {
      player.pasteRuleGroup(actionNode, followOn, launchSource, gameContext);
    }
    else if (primaryNode instanceof CounterMacro)
    {
      player.pasteCounterMacro(relationNode, launchSource, gameContext);
    }
    else
    {
      player.pasteAssessment(followOn, launchSource, gameContext);
    }
    player.commitChanges();
  }
}
