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

  // the same copy as RenameDialog reads it (set with primaryNode/secondaryNode)
  // and the node a clashing paste was aimed at
  public BidNode ruleNode = null;
  public BidNode assessment = null;
  public BidNode selectedNode = null;

  // the rule editor's clipboard (BridgeGameLauncher.clipboard): a copied rule
  // and the set it came from, a copied rule set and where its file is
  public Rule rule = null;
  public RuleSet2 biddingSystem = null;
  public RuleSet2 source = null;
  public RuleSet2 ruleset = null;
  public String rulesetName = null;
  public String sourceDirectory = null;
  public String sourcePath = null;

  // the deal clipboard (BridgeGameLauncher.copyBuffer): a copied deal with the
  // file it came from and the settings then, and a copied deal file
  public AuctionRecord copiedDeal = null;
  public Match copiedFrom = null;
  public String copiedPath = null;
  public Configuration copiedSettings = null;
  public AbstractBidHistory copiedMatch = null;
  public String copiedDirectory = null;
  public String copiedFileName = null;


  /**
   * Ties both originals to rules and keeps copies of them, so later edits to the caller's nodes do
   * not reach the clipboard.
   */
  public void bindNodes(RuleSet2 rules, BidNode preferred,
                        BidNode details)
  {
    preferred.ruleSet = rules;
    details.ruleSet = rules;
    primaryNode = (BidNode) preferred.copy();
    secondaryNode = (BidNode) details.copy();
    ruleNode = primaryNode; assessment = secondaryNode;
    gameContext = rules;
  }

  /**
   * Single-node form of bindNodes; it clears secondaryNode and assessment so nothing from an
   * earlier two-node copy stays behind.
   */
  public void bindNode(RuleSet2 rules, BidNode detail)
  {
    detail.ruleSet = rules;
    primaryNode = (BidNode) detail.copy();
    secondaryNode = null;
    ruleNode = primaryNode; assessment = null;
    gameContext = rules;
  }

  /**
   * Pastes the held node into player at launchSource. If the label is already taken, the clipboard
   * dialog handles the paste instead and nothing is pasted here.
   */
  public void applyAction(EditorFrame console, RuleSet2 player, PopupPanelBase summary, AbstractEditor target, BidNode launchSource)
  {
    if (player.containsNode(primaryNode.getLabel(), primaryNode))
    {
      // Remembers the target so the clipboard dialog can paste there.
      selectedNode = launchSource;
      console.openClipboardDialog(player, summary, target, launchSource);
      return;
    }

    RuleGroup actionNode = null;
    Assessment2 followOn = null;
    CounterMacro relationNode = null;
    // Each paste takes fresh copies, so the clipboard can be pasted again. A RuleGroup also copies
    // secondaryNode, so it must have been set by bindNodes.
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
    // Runs only after a direct paste. The dialog path has already returned.
    player.commitChanges();
  }
}
