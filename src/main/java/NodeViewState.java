/**
 * Derives display flags and a name/description pair for one DisplayItem, all computed once in the
 * constructor. For Assessment, SettingNode, AddRule2 and GameScope nodes, a compound node uses the
 * passed description as its name and takes its description from the node. Other nodes of those
 * kinds take their name from the node and keep the passed description. BidItem and PlayCard nodes
 * set only the description, and any other node leaves both null.
 */
public class NodeViewState implements Describable3 {
  public String name;
  public String description;
  public boolean isCompound;
  public boolean isContainer;
  public boolean isSpecial;
  public boolean isDefault;
  public boolean isFirstSeat;
  public boolean isSecondSeat;
  public boolean isArrayBacked;
  public boolean isCallNode;
  public boolean isSecondArg;
  public boolean isHidden;

  public boolean isMarked;

  public NodeViewState(AbstractTerm directSubject, RuleSet2 importedRules, DisplayItem node, String description) {
    // Special and declared nodes count as compound as well as compound nodes themselves.
    isCompound = node.isCompoundNode() || node.isSpecialNode() || node.isDeclaredNode();
    isContainer = node.isContainerNode() || node.isDefaultNode();
    isSpecial = node.isSpecialNode();
    isDefault = node.isDefaultNode();
    // A seat number other than 1 or 2 leaves both seat flags false.
    isFirstSeat = importedRules.getSeatNumber() == 1;
    isSecondSeat = importedRules.getSeatNumber() == 2;
    // parts[0] is read only for container nodes, because && short-circuits; parts[1] on the next
    // line is always read, so parts needs at least two entries.
    isArrayBacked = node.isContainerNode() && (node.parts[0] instanceof BidSequence || node.parts[0] instanceof PlayedByNumber);
    isCallNode = node.node instanceof Assessment;
    // Reference identity, not equals: true only when the subject is that exact part object.
    isSecondArg = (directSubject == node.parts[1]);

    if (node.node instanceof Assessment || node.node instanceof SettingNode || node.node instanceof AddRule2 || node.node instanceof GameScope) {
      if (isCompound) {
        name = description;
        if (node.node instanceof Assessment) {
          this.description = ((Assessment)node.node).getRightText();
        } else if (node.node instanceof SettingNode) {
          this.description = ((SettingNode)node.node).rightText();
        } else if (node.node instanceof AddRule2) {
          this.description = ((AddRule2)node.node).getText();
        } else {
          this.description = ((GameScope)node.node).getText();
        }
      } else {
        if (node.node instanceof Assessment) {
          name = ((Assessment)node.node).getLeftText();
        } else if (node.node instanceof SettingNode) {
          name = ((SettingNode)node.node).getName();
        } else if (node.node instanceof AddRule2) {
          name = ((AddRule2)node.node).getText();
        } else {
          name = ((GameScope)node.node).getText();
        }
        this.description = description;
      }
    } else if (node.node instanceof BidItem) {
      this.description = description;
    } else if (node.node instanceof PlayCard) {
      this.description = description;
    }

    isHidden = node.isHiddenNode();
    isMarked = false;
    // isMarked is true only for a container Assessment whose term is a BidConditionTerm.
    if (isContainer) {
      if (node.node instanceof Assessment) {
        Assessment assessNode = (Assessment) node.node;
        if (assessNode.getTerm() instanceof BidConditionTerm)
          isMarked = true;
      }
    }
  } // constructor

} // class NodeViewState
