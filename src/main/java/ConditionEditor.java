import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

/**
* A dialog for editing a bridge rule and adding it to a rule set.
*/
public class ConditionEditor
  extends BaseDialog
  implements Describable3,
    Explainable,
    Closeable,
    Describable,
    ChoiceOwner,
    DebugConstants,
    ActionConstants
{
  /** The title for this dialog */ private String title;
  /** Values of the player whose rule set is being edited */ private BridgePlayer values;
  /** Description with placeholders for parts */ private Vector<DisplayItem> descriptionParts;
  /** Parts of the current selection */ private Vector<DisplayItem> selectedParts;
  /** Descriptive text with marked up placeholders */ private JTextPane textPane;
  /** Scrolling pane holding text */   private JScrollPane scrollPane;
  /** Scroll bar */ private JScrollBar scrollBar;
  /** Button to merge the rule at the top */
  private ActionButton mergeTopButton;
  /** Button to merge the rule at the end */
  private ActionButton mergeEndButton;
  /** Button to add a new rule at top */
  private ActionButton addTopButton;
  /** Button to add a new rule at end */
  private ActionButton addEndButton;
  /** Current popup menu or null */  private SuggestionPopup popup;
  /** The conditions (assessments) of the rule being written, and its conclusions (selections) */
  private Vector<Assessment> conditions = new Vector<Assessment>();
  private Vector<Rule> selectionNodes = new Vector<Rule>();
  /** The counter names of the rule set, for telling counters from bids */
  private String[] counterNames = counters.getCounterNames().toArray(new String[0]);
  /** The starts of the words kept when an aspect name is shortened: the suit names */
  private String[] prefixes = {"clu", "dia", "hea", "spa", "not"};
  /** Styled text document */ private DefaultStyledDocument document;
  /** Preexisting rule being edited */ private Rule rule;
  /** Name of a variable to use in a setting rule, or null */
  private String settingName;
  /** Value for a boolean conclusion, or null */ private String settingValue;

  public static final long VERSION_ID = 9875545151L;

  /**
   * Constructor
   *
   * @param title ConditionEditor title
   * @param editorFrame EditorFrame that called this
   * @param ruleSet Rule set containing the rule
   * @param bid Bid group that owns this rule or rule selector
   * @param popupPanel Panel with popups for rules
   * @param editor Main BridgeEditor
   * @param values Values of this hand, if available, or null
   * @param rule Preexisting rule to be edited, or null
   * @param settingName Name of a counter or variable to use in setting up a rule, or null
   * @param settingValue Initial value to set for the variable, or null
   */
  public ConditionEditor(
    String title,
    EditorFrame editorFrame,
    RuleSet2 ruleSet,
    BidNode bid,
    PopupPanelBase popupPanel,
    AbstractEditor editor,
    BridgePlayer values,
    Rule rule,
    String settingName,
    String settingValue)
  {
    // Field initializers such as counterNames run after this super call returns, so BaseDialog's
    // constructor must already have set counters.
    super(title, editorFrame, ruleSet, bid, popupPanel, editor);
    this.title = title;
    this.values = values;
    this.rule = rule;
    this.settingName = settingName;
    this.settingValue = settingValue;
    // When player values are enabled they replace the values argument, with saved values preferred
    // over defaults. toggleDefaultValues repeats this rule.
    if (BridgeGameLauncher.configuration.usePlayerValues) {
      if (BridgeGameLauncher.gameTable.hasSavedValues())
        this.values = BridgeGameLauncher.gameTable.getSavedValues();
      else
        this.values = BridgeGameLauncher.gameTable.getDefaultValues();
    }
    descriptionParts = new Vector<DisplayItem>();
    selectedParts = new Vector<DisplayItem>();
    popup = null;
    // rules not yet run for a seat are written for the seat at the bottom of the table
    if (counters.currentPlayer == null)
      counters.setPlayer(BridgeGameLauncher.gameTable.getSeat(2));
    // buildLayout loads the rule and renders it, so all fields above must be assigned first.
    buildLayout();
    setDialogSize(950, 650);
  }

  /**
   * Called to initialize the widgets
   */
  private void buildLayout()
  {
    // Instructions pane
    JPanel instructionsPane = new JPanel();
    instructionsPane.setLayout(new BorderLayout());
    // constraints is one shared object, so each section resets every field it relies on before
    // adding its component.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(4, 4, 4, 4);
    gridBagLayout.addLayoutComponent(instructionsPane, constraints);
    contentPane.add(instructionsPane);

    String instructions;
    if (bid instanceof RuleGroup) {
      if (counters.getPhase() == 2) {
        instructions = bid.describe();
      }
      else {
        instructions = bid.describe();
      }
    }
    else {
     instructions = bid.getDisplayName();
    }
    InstructionPanel instructionPanel = new InstructionPanel(instructions, false);
    instructionsPane.add(instructionPanel);

    // Scrolling text pane
    textPane = new JTextPane();
    textPane.setEditable(false);
    textPane.setFont(new Font("Courier", Font.PLAIN, 12));
    textPane.setForeground(Palette.blackText);
    textPane.setBackground(Palette.sand);
    textPane.setSelectionColor(Palette.green);
    TextPaneMouseListener5 mouseListener = new TextPaneMouseListener5(this, textPane);
    textPane.addMouseListener(mouseListener);
    // loadExisting must run before refreshDisplay, because the describe methods read
    // selectionNodes.elementAt(0).
    loadExisting();
    refreshDisplay();
    // The caret is reset after the text is set, so the view opens at the top.
    resetCaret();
    scrollPane = new JScrollPane();
    scrollPane.getViewport().setView(textPane);
    scrollPane.setPreferredSize(new Dimension(500, 200));
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 10.0;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.fill = GridBagConstraints.BOTH;
    gridBagLayout.addLayoutComponent(scrollPane, constraints);
    contentPane.add(scrollPane);

    // Button pane
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new FlowLayout());
    buttonPane.setBackground(Palette.sand);
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(4, 4, 4, 4);
    gridBagLayout.addLayoutComponent(buttonPane, constraints);
    contentPane.add(buttonPane);

    // Buttons
    boolean useAssessmentToggle = false;
    Vector assessments = counters.getAssessments();
    // The toggle is offered only when the first assessment is an aspect or special.
    if (assessments.size() > 0) {
      Assessment2 assessment = (Assessment2)assessments.elementAt(0);
      if (assessment.isAspect() || assessment.isSpecial())
        useAssessmentToggle = true;
    }
    AssessmentViewButton assessmentViewButton;
    mergeTopButton = new ActionButton(this, " Merge at top ");
    buttonPane.add(mergeTopButton);
    mergeEndButton = new ActionButton(this, " Merge at end ");
    buttonPane.add(mergeEndButton);
    addTopButton = new ActionButton(this, " Add at top ");
    buttonPane.add(addTopButton);
    addEndButton = new ActionButton(this, " Add at end ");
    buttonPane.add(addEndButton);
    if (useAssessmentToggle) {
      if (BridgeGameLauncher.configuration.assessmentsTogether)
        assessmentViewButton = new AssessmentViewButton(this, " Show Assessments Together  ");
      else
        assessmentViewButton = new AssessmentViewButton(this, " Show Assessments by Aspect ");
      buttonPane.add(assessmentViewButton);
    }
    DefaultValuesButton defaultValuesButton;
    if (BridgeGameLauncher.configuration.usePlayerValues)
      defaultValuesButton = new DefaultValuesButton(this, " Using player's values ");
    else
      defaultValuesButton = new DefaultValuesButton(this, " Using default values  ");
    buttonPane.add(defaultValuesButton);
    buttonPane.add(new CancelButton(this));
  }

  /**
   * Called when the mouse is clicked in textPane.
   *
   * @param contextPoint Text pane coordinates of the click
   * @param isRightButton True if right mouse button, false if left
   * @param isDoubleClick True if double click, false otherwise
   */
  public void showPopupAt(
    Point contextPoint,
    boolean isRightButton,
    boolean isDoubleClick)
  {
    int index = -1;
    Assessment assessment = null;
    BooleanConclusion conclusion = null;
    SettingNode setting = null;
    AbstractTerm left = null;
    Comparison comparison = null;
    AbstractTerm right = null;

    // Close the popup if one is open
    if (popup != null) {
      // Only one popup is open at a time; closing it also drops its highlighted selection before
      // the new click is handled.
      popup.dispose();
      popup = null;
      selectedParts.clear();
      refreshDisplay();
    }

    // Find the clicked segment
    int position = textPane.viewToModel2D(contextPoint);
    DisplayItem part = StyledTextPaneUtil.findSegmentAt(position, descriptionParts);
    // Clicks between segments open nothing.
    if (part == null)
      return;
    part.selected =  true;
    int partType = part.type;
    if (part.node instanceof Assessment) {
      assessment = (Assessment)part.node;
      left = assessment.getLeft();
      comparison = assessment.getComparison();
      right = assessment.getRight();
      // If the assessment is not in conditions, index ends at conditions.size(). For a part that
      // is not an assessment it stays -1.
      for (index = 0; index < conditions.size(); ++index) {
        if (assessment == conditions.elementAt(index))
          break;
      }
    }
    else if (part.node instanceof SettingNode) {
      setting = (SettingNode)part.node;
      left = setting.getLeft();
      right = setting.getRight();
    }
    // Type 34 parts are the connective texts written by describeConditions ("then", " and", ","),
    // so they open no menu.
    if (partType == 34)
      return;

    // Build the popup menu
    String[] menu;
    // The menu for an aspect item is the list of names that describeAssessments collected under
    // it.
    if (partType == 89) {
      menu = new String[0];
      part.setLabel(bid.getDisplayName());
      menu = part.texts.toArray(menu);
    }
    else if (part.menuOptions[0] == null) {
      int relativePosition = 0;
      if (part.node != null)
        relativePosition = part.node.index;
      menu = BidMenus.buildMenu(values, counters, bid, assessment, left, comparison, right, conclusion, setting,
        conditions, selectionNodes, part, partType, index, relativePosition, false, true);
    }
    else {
      // A right-click marks the part as inverted before its option sources are resolved.
      part.inverted = isRightButton;
      menu = part.node.resolveSources(counters, part);
      // Move and delete options are prepended only on the first segment of an assessment, so each
      // condition offers them once.
      if ((part.node instanceof Assessment) &&
        StyledTextPaneUtil.isLeadingSegment(part, descriptionParts))
      {
        String[] upDown = BidMenus.buildUpDownMenu(index, conditions.size(), part);
        menu = StyledTextPaneUtil.concatArrays(part, upDown, menu);
      }
    }

    // Hide the popup if there are no options to show
    if (menu == null || menu.length == 0)
      return;

    // Find coordinates of clicked point in view
    clearSelection();
    // The earlier highlight is cleared first, so only the clicked part is styled and listed in
    // selectedParts.
    part.setStyle(84);
    selectedParts.addElement(part);
    StyledTextPaneUtil.applyCharacterStyles(textPane, descriptionParts);
    int x;
    int y;
    int width;
    int height;
    // If the segment's view rectangle cannot be obtained, the popup is anchored at the click with
    // zero size.
    try {
      Rectangle rectangle = (Rectangle)textPane.modelToView2D(part.modelPosition);
      x = rectangle.x;
      y = rectangle.y;
      width = rectangle.width;
      height = rectangle.height;
    }
    catch (Exception e) {
      x = contextPoint.x;
      y = contextPoint.y;
      width = 0;
      height = 0;
    }

    // Display the popup
    if (popup != null) {
      popup.dispose();
      popup = null;
    }
    popup = new SuggestionPopup(this, this, part, menu, scrollPane, x, y, width, height);
    showPopup();
    if (BridgeGameLauncher.changeListener != null)
      BridgeGameLauncher.changeListener.fireChanged(this, 6);
  }

  /**
  * Called when the user selects an option
  *
  * @param part DisplayItem that was clicked
  * @param choice Selected menu choice
  * @param isAppend Flag passed by the popup
  * @param popup Menu popup
  */
  @Override
  public void changeRequested(
    DisplayItem part,
    String choice,
    boolean isAppend,
    PopupListener popup)
  {
    // Parts with a built menu are dispatched on their type; choices from preset options are
    // applied to the node directly.
    if (part.menuOptions[0] == null) {
      switch (part.type) {
        case 37:
          removeOrMove((Assessment)part.node, choice);
          break;
        case 38:
        case 39:
          applyAssessment((Assessment)part.node, part, choice);
          break;
        case 40:
          applyAssessment((Assessment)part.node, part, choice);
          break;
        case 41:
          applyAnswer((Assessment)part.node, choice);
          break;
        case 43:
          applyCondition((Assessment)part.node, choice);
          break;
        case 44:
          applyValue((Assessment)part.node, choice);
          break;
        case 45:
          applyValue((Assessment)part.node, choice);
          break;
        case 48:
          applyVariableSetting((SettingNode)part.node, choice);
          break;
        case 49:
          applySuitSetting((SettingNode)part.node, choice);
          break;
        case 57:
          applyGroupSetting((BooleanConclusion)part.node, choice);
          break;
        case 60:
          applyGroupSetting((BooleanConclusion)part.node, choice);
          break;
        case 68:
          addCondition(choice);
          break;
        case 69:
          addCondition(choice);
          break;
        case 70:
          addCondition(choice);
          break;
        case 71:
          addSuitAttributeCondition(choice);
          break;
        case 72:
          addSuitAttributeCondition(choice);
          break;
        case 73:
          addSuitCondition(choice);
          break;
        case 74:
          addSuitCondition(choice);
          break;
        case 75:
          addSuitCondition(choice);
          break;
        case 76:
          addSuitCondition(choice);
          break;
        case 77:
          addUsedCondition(choice);
          break;
        case 78:
          addCondition(choice);
          break;
        case 79:
          addBidThoughtCondition(choice);
          break;
        case 80:
          addBidThoughtCondition(choice);
          break;
        case 81:
          addLeaderCondition(choice);
          break;
        case 82:
          addLeaderCondition(choice);
          break;
        case 83:
          addBidCondition(choice);
          break;
        case 84:
          addBidCondition(choice);
          break;
        case 85:
          addCardCondition(choice, true);
          break;
        case 86:
          addCardCondition(choice, false);
          break;
        case 87:
          addPlainCondition(choice);
          break;
        case 88:
          addAssessmentCondition(part, choice);
          break;
        case 89:
          addAssessmentCondition(part, choice);
          break;
        default:
          break;
        }
    }
    else if (choice == "up 1" || choice == "down 1" || choice == "delete") {
      removeOrMove((Assessment)part.node, choice);
    }
    else {
      // Disabled options are ignored. For an enabled one, the selection is stored before applyRule
      // reads it, and an assessment then has its left term removeAt the right term and index.
      if (!part.disabledOptions.contains(choice)) {
        part.setSelection(choice);
        part.node.applyRule(counters, mainFrame, part);
        if (part.node instanceof Assessment) {
          Assessment assessment = (Assessment)part.node;
          assessment.getLeft().removeAt(counters, assessment.getRight(), assessment.getIndex());
        }
      }
    }
    clearSelection();
    // The current popup reference is dropped only when it is the popup that is closing, so the
    // close of an older popup cannot clear a newer one.
    if (popup == this.popup)
      this.popup = null;
    refreshDisplay();
    if (BridgeGameLauncher.changeListener != null)
      BridgeGameLauncher.changeListener.fireChanged(this, 7);
  }

  /**
  * Called when the popup for an expression is closed
  *
  * @param popup Menu popup
  */
  @Override
  public void popupClosed(PopupListener popup)
  {
    clearSelection();
    if (popup == this.popup)
      this.popup = null;
  }

  /**
  * Removes or reorders condition rules
  *
  * @param assessment Assessment for rule
  * @param option Operation wanted
  */
  private void removeOrMove(
    Assessment assessment,
    String option)
  {
    // Remove or move assessment
    int index = 0;
    for (index = 0; index < conditions.size(); ++index) {
      if (assessment == conditions.elementAt(index))
        break;
    }
    int to;
    if (option == "up 1") {
      // Moving up at the top, or down at the bottom, leaves the order unchanged.
      if (index > 0) {
        to = index - 1;
        assessment = conditions.remove(index);
        conditions.insertElementAt(assessment, to);
      }
    }
    else if (option == "down 1") {
      if (index < conditions.size() - 1) {
        to = index + 1;
        assessment = conditions.remove(index);
        conditions.insertElementAt(assessment, to);
      }
    }
    else {
        assessment = conditions.remove(index);
    }
  }

  /**
  * Applies an assessment during condition definition
  *
  * @param assessment Assessment to modify
  * @param part Clicked part of assessment
  * @param option Parameter wanted
  */
  private void applyAssessment(
    Assessment assessment,
    DisplayItem part,
    String option)
  {
    // Apply the value
    if (part.count < part.limit && (option == "delete" || option == "up 1" ||
      option == "down 1"))
    {
      // Delete and move apply only while part.count is below part.limit; otherwise these choices
      // fall through to the later branches.
      removeOrMove(assessment, option);
    }
    else if (option == "check assessment as true") {
      assessment.getComparison().setAnswer("true", counters);
    }
    else if (option == "check assessment as false") {
      assessment.getComparison().setAnswer("false", counters);
    }
    else if (!part.disabledOptions.contains(option)) {
      assessment.getComparison().setAspect(option, counters);
    }
  }

  /**
  * Applies a value to a condition comparison
  *
  * @param assessment Assessment to be modified
  * @param option Answer wanted
  */
  private void applyAnswer(
    Assessment assessment,
    String option)
  {
    // Apply the value
    assessment.getComparison().applyTo(counters, option);
  }

  /**
  * Applies a condition variable to a comparison
  *
  * @param assessment Assessment to be modified
  * @param option Condition name wanted
  */
  private void applyCondition(
    Assessment assessment,
    String option)
  {
    // Apply the value
    assessment.getComparison().applyTo(counters, option);
  }

  /**
  * Applies a new value to a condition
  *
  * @param assessment Assessment to be modified
  * @param option Condition name wanted
  */
  private void applyValue(
    Assessment assessment,
    String option)
  {
    // Apply the value
    assessment.getComparison().setAnswer(option, counters);
  }

  /**
  * Applies a variable to a setting
  *
  * @param setting Setting to be modified
  * @param option Variable wanted
  */
  private void applyVariableSetting(
    SettingNode setting,
    String option)
  {
    // Generic variable choices are replaced by a default variable of that kind, which the user can
    // change later.
    if (option == "a suit variable")
      option = "best suit";
    else if (option == "a card variable")
      option = "best card";
    else if (option == "a trick variable")
      option = "best trick";

    setting.resolveOperands(option, counters, counters.getLeftOperands(), counters.getRightOperands());
  }

  /**
  * Applies a suit to a setting
  *
  * @param setting Setting to be modified
  * @param option Suit choice wanted
  */
  private void applySuitSetting(
    SettingNode setting,
    String option)
  {
    String suit;
    // Generic suit choices become a concrete default; any other choice is used as the suit text
    // itself.
    if (option == "a suit by name")
      suit = "Spades";
    else if (option == "a suit by nickname")
      suit = "longest suit";
    else if (option == "a suit variable")
      suit = "best suit";
    else if (option == "a level variable")
      suit = "best level";
    else if (option == "a previously bid suit")
      suit = counters.currentPlayer.getPreviouslyBidSuit();
    else if (option == "the suit of a played card")
      suit = "card led on the current trick";
    else if (option == "the suit of a card variable")
      suit = "best card";
    else
      suit = option;

    setting.resolveRight(suit, counters);
  }

  /**
  * Applies a group name to a conclusion
  *
  * @param conclusion Conclusion to be modified
  * @param option Group choice wanted
  */
  private void applyGroupSetting(
    BooleanConclusion conclusion,
    String option)
  {
    // Choices other than the two fixed phrases set the value from whether bid matches the chosen
    // text.
    if (option == "use the group")
      conclusion.setValue(true);
    else if (option == "do not use the group")
      conclusion.setValue(false);
    else
      conclusion.setValue(bid.matches(option));
  }

  /**
  * Adds a new condition
  *
  * @param word Condition name
  */
  private void addCondition(
    String word)
  {
    addCondition(word, "");
  }

  /**
  * Adds a new condition
  *
  * @param word Condition name
  * @param verb Verb to use before value, or "" for default
  */
  private void addCondition(
    String word,
    String verb)
  {
    AbstractTerm left;
    // The marker verbs "true", "booltrue" and "attrtrue" pick a specialised factory; any other
    // verb, including "", goes to createCondition.
    if (verb == "true")
      left = CommandFactory.createTrueCondition(word, counters);
    else if (verb == "booltrue")
      left = CommandFactory.createBoolCondition(word, counters);
    else if (verb == "attrtrue")
      left = CommandFactory.createAttributeCondition(word, counters);
    else
      left = CommandFactory.createCondition(word, counters, verb);
    // An IndexedText result means the word could not be parsed, so no condition is added.
    if (left instanceof IndexedText)
      return; // Don't use invalid terms

    String[] suits = left.getSuitNames();
    String value;
    if (values != null) {
      value = left.getValueFrom(values);
      // A value read from the hand is discarded when it is "not set" or "not found", for a legal
      // NumberParser term, for a blank word, or for a CardInHand with no card. A default option is
      // then used instead.
      if (value == "not set" || value == "not found") {
        value = "";
      }
      else if (left instanceof NumberParser) {
        if (left.isLegal())
          value = "";
        if (StringUtil.isBlank(word))
          value = "";
      }
      else if (left instanceof CardInHand) {
        if (((CardInHand)left).isNoCard())
          value = "";
      }
    }
    else {
      value = "";
    }
    Comparison comparison;
    // The first entry of getSuitNames() fills the operator position, where addEqualsCondition
    // passes "="; the term must report at least one entry.
    if (value != "") {
      comparison = new Comparison(left, suits[0], value, counters);
    }
    else {
      // No preferred option is available
      value = left.getFirstOption(counters, null, values);
      // Fallback order: the term's first option, then the first listed option. For a blank word,
      // the first non-blank listed option is used.
      if (value == "") {
        String[] options = left.listOptions(counters, new DisplayItem());
        if (options.length > 0) {
          if (StringUtil.isBlank(word)) {
            // Use the first non-blank option
            for (int index = 0; index < options.length; ++index) {
              value = options[index];
              if (!StringUtil.isBlank(value))
                break;
            }
          }
          else
            value = options[0];
        }
      }
      // A comparison with no right value is never added.
      if (value == "")
        return; // Don't use incomplete nodes

      // Create the comparison
      comparison = new Comparison(left, suits[0], value, counters);
    }

    // Use the Comparison node as an assessment
    Assessment assessment = new Assessment(comparison);
    conditions.addElement(assessment);
  }

  /**
  * Adds a new condition with an equals sign
  *
  * @param word Condition name
  */
  private void addEqualsCondition(
    String word)
  {
    // Create the condition
    AbstractTerm left;
    left = CommandFactory.createCondition(word, counters, "");
    if (left instanceof IndexedText)
      return; // Don't use invalid terms

    Comparison comparison;
    if (values != null)
      comparison = new Comparison(left, "=", left.getValueFrom(values), counters);
    else
      comparison = new Comparison(left, "=", left.getFirstOption(counters, null, values), counters);

    // Use the Comparison node as an assessment
    Assessment assessment = new Assessment(comparison);
    conditions.addElement(assessment);
  }

  /**
  * Adds a new suit condition
  *
  * @param word Condition name
  */
  private void addSuitCondition(
    String word)
  {
    // Substitute names
    String position;
    String seat;
    // Seat-dependent wording follows whether the current player is "me" or "you".
    if (counters.currentPlayer.isMe) {
      position = "my length held in best suit";
      seat = "me";
    }
    else {
      position = "your length held in best suit";
      seat = "you";
    }
    String next = Substitutor.substitute(word, "", "", "", "", "",
      counters.getSuitAttributeName(), counters.getBooleanVariableName(), position);
    // A few fixed words need a marker verb or a default distribution; otherwise the substituted
    // text is used, or the original word if substitution gave "".
    if (word == "a suit attribute")
      addCondition(next, "attrtrue");
    else if (word == "a boolean variable")
      addCondition(next, "booltrue");
    else if (word == "suit distribution")
      addCondition(next, seat);
    else if (word == "card count (y,l,p,r)")
      addCondition(next, "0+, 0+, 0+, 0+");
    else if (next == "")
      addCondition(word);
    else
      addCondition(next);
  }

  /**
  * Adds a card reference using preset parameters
  *
  * @param word Condition name
  * @param defaultValue Flag passed by the caller; not used
  */
  private void addCardCondition(
    String word,
    boolean defaultValue)
  {
    // Substitute names
    if (word == "a ranked card") {
      if (counters.currentPlayer.isMe)
        addCondition(Substitutor.substitute("my card in hand"));
      else
        addCondition(Substitutor.substitute("your card in hand"));
    }
    else
      addCondition(Substitutor.substitute(word));
  }

  /**
  * Adds a card reference using selected parameters
  *
  * @param word Condition name
  * @param defaultValue Flag passed by the caller; not used
  */
  private void addNamedCardCondition(
    String word,
    boolean defaultValue)
  {
    // Substitute names
    if (word == "a named card")
      addCondition(Substitutor.substitute(word));
    else if (word == "a ranked card") {
      if (counters.currentPlayer.isMe)
        addCondition(Substitutor.substitute("my card in hand"));
      else
        addCondition(Substitutor.substitute("your card in hand"));
    }
    else if (word == "a card variable")
      addCondition(Substitutor.substitute(word));
    else if (word == "a card on a trick")
      addCondition(Substitutor.substitute(word));
    else if (word == "a winning card")
      addCondition(Substitutor.substitute(word));
    else if (word == "a forcing card")
      addCondition(Substitutor.substitute(word));
    else if (word == "a card that can be finessed")
      addCondition(Substitutor.substitute(word));
    else if (word == "a card from possible tricks")
      addCondition(Substitutor.substitute(word));
  }

  /**
  * Adds a condition about a suit that is used on the hand that will be bid
  *
  * @param word Condition name
  */
  private void addUsedCondition(
    String word)
  {
    // Substitute names
    String next = Substitutor.substitute(word, "", "", "", counters.getPartnerSuitName(),
      counters.getOpponentSuitName(), counters.getSuitAttributeName(), counters.getBooleanVariableName());
    addCondition(next, "used");
  }

  /**
  * Adds a new plain condition
  *
  * @param word Condition name
  */
  private void addPlainCondition(
    String word)
  {
    // Substitute names
    String next = Substitutor.substitute(word);
    if (next == "")
      next = word;
    addCondition(next);
  }

  /**
  * Adds a new suit attribute condition
  *
  * @param word Condition name
  */
  private void addSuitAttributeCondition(
    String word)
  {
    // Substitute names
    String next = Substitutor.substitute(word, "", "", "", counters.getPartnerSuitName(),
      counters.getOpponentSuitName(), counters.getSuitAttributeName(), counters.getBooleanVariableName());
    if (next == "")
      next = word;
    String seat;
    if (counters.currentPlayer.isMe)
      seat = "me";
    else
      seat = "you";
    if (word == "a suit attribute")
      addCondition(next, "attrtrue");
    else if (word == "a boolean variable")
      addCondition(next, "booltrue");
    else if (word == "suit distribution")
      addCondition(next, seat);
    else if (word == "card count (y,l,p,r)")
      addCondition(next, "0+, 0+, 0+, 0+");
    else
      addCondition(next, "");
  }

  /**
  * Adds a new condition about a conclusion from bidding
  *
  * @param word Condition name
  */
  private void addBidThoughtCondition(
    String word)
  {
    // Create the condition
    AbstractTerm left;
    String next = Substitutor.substitute(word);
    // This phrase ends in a space and needs the partner's name appended before it is parsed.
    if (next == "on last bid partner thought ")
      left = CommandFactory.createBidThoughtCondition(next + counters.getLastBidPartnerName(), counters);
    else
      left = CommandFactory.createCondition(next, counters, "");
    if (left instanceof IndexedText)
      return; // Don't use invalid terms

    Comparison comparison;
    if (values != null)
      comparison = new Comparison(left, "is", left.getValueFrom(values), counters);
    else {
      // Without hand values a partner-thought condition defaults to "is used" and others to "is
      // yes".
      if (next == "on last bid partner thought ")
        comparison = new Comparison(left, "is", "used", counters);
      else
        comparison = new Comparison(left, "is", "yes", counters);
    }
    // Use the Comparison node as an assessment
    Assessment assessment = new Assessment(comparison);
    conditions.addElement(assessment);
  }

  /**
  * Adds a new condition about the leader on the trick
  *
  * @param word Condition name
  */
  private void addLeaderCondition(
    String word)
  {
    // Create the condition
    AbstractTerm left;
    String next = Substitutor.substitute(word);
    left = CommandFactory.createCondition(next, counters, "");
    if (left instanceof IndexedText)
      return; // Don't use invalid terms

    Comparison comparison;
    if (values != null)
      comparison = new Comparison(left, "=", left.getValueFrom(values), counters);
    else {
      // Leader and winner terms default to "is partner"; others default to "is yes". With hand
      // values the operator is "=".
      if (next == "leader of current trick"
        || next == "winner of current trick"
        || next == "winner of 1st possible trick in best suit if I lead")
      {
        comparison = new Comparison(left, "is", "partner", counters);
      }
      else
        comparison = new Comparison(left, "is", "yes", counters);
    }
    // Use the Comparison node as an assessment
    Assessment assessment = new Assessment(comparison);
    conditions.addElement(assessment);
  }

  /**
  * Adds a new condition about a bid sequence or counter in a sequence
  *
  * @param word Condition name
  */
  private void addBidCondition(
    String word)
  {
    // Create the condition
    String next = Substitutor.substitute(word);
    AbstractTerm left;
    // Unsubstituted words are tried as the bid number, then as a counter name, then as a blank
    // word. Anything else becomes an IndexedText so the fallback below runs.
    if (next == "") {
      if (word == "bid number")
        left = CommandFactory.createBidNumberCondition(word, counters);
      else if (StringUtil2.isCounterName(word, counterNames))
        left = CommandFactory.createBidCondition(word, counters);
      else if (StringUtil.isBlank(word))
        left = CommandFactory.createBidCondition("1 " + word, counters);
      else
        left = new IndexedText("Invalid value \"" + word + "\" on new bid rule");
    }
    else
      left = CommandFactory.createCondition(next, counters, "");
    // A failed parse gets one more try as a bid condition, either the named best level or "1 of "
    // plus the word.
    if (left instanceof IndexedText) {
      if (next == "best level of best suit")
        left = CommandFactory.createBidCondition(next, counters);
      else
        left = CommandFactory.createBidCondition("1 of " + word, counters);
    }
    if (left instanceof IndexedText)
      return; // Don't use invalid terms

    Comparison comparison;
    // Hand values are used only when the term yields something other than "" or "not set".
    if (values != null && !left.getValueFrom(values).equals("") && !left.getValueFrom(values).equals("not set")) {
      comparison = new Comparison(left, "=", left.getValueFrom(values), counters);
    }
    else {
      String[] options = left.getSuitNames();
      String operator;
      // The operator is the first non-empty suit name, else "is". The right side is "pass" for
      // partner's first bid and "1" otherwise.
      if (options != null && options.length != 0 && options[0] != "")
        operator = options[0];
      else
        operator = "is";
      String right;
      if (next == "partner's first bid")
        right = "pass";
      else
        right = "1";
      comparison = new Comparison(left, operator, right, counters);
    }

    // Use the Comparison node as an assessment
    Assessment assessment = new Assessment(comparison);
    conditions.addElement(assessment);
  }

  /**
  * Adds a new assessment condition
  *
  * @param part DisplayItem being edited
  * @param word Condition name
  */
  private void addAssessmentCondition(
    DisplayItem part,
    String word)
  {
    // Disabled choices add nothing.
    if (part.disabledOptions.contains(word))
      return;
    // Create a node for the term
    AbstractTerm left = CommandFactory.createTrueCondition(word, counters);

    String[] suits = left.getSuitNames();
    Comparison comparison;
    if (values != null)
      comparison = new Comparison(left, suits[0], left.getValueFrom(values), counters);
    else
      comparison = new Comparison(left, suits[0], left.getFirstOption(counters, null, values), counters);

    // Use the Comparison node as an assessment
    Assessment assessment = new Assessment(comparison);
    conditions.addElement(assessment);
  }

  /**
   * Clears the character style applied to the active segment
   */
  public void clearSelection()
  {
    // Styles are reset on every selected part and then applied to the pane before the list is
    // emptied, so no highlight remains.
    for (int index = 0; index < selectedParts.size(); ++index) {
      DisplayItem part = (DisplayItem)selectedParts.elementAt(index);
      part.setStyle(90);
    }
    StyledTextPaneUtil.applyCharacterStyles(textPane, descriptionParts);
    selectedParts.clear();
  }

  /**
   * Called when one of the merge or add buttons is pressed
   */
  @Override
  public void buttonPressed(ActionButton button)
  {
    TalkgroupMenu talkgroupMenu = null;
    SelectableItem3 referencedSet = null;
    boolean replace = false;
    boolean atEnd = false;

    talkgroupMenu = mainFrame.getCounterController();
    referencedSet = mainFrame.getEditorController();

    // Determine location for inserted bid rule
    if (button == mergeTopButton) {
      replace = true;
      atEnd = false;
    }
    else if (button == mergeEndButton) {
      replace = true;
      atEnd = true;
    }
    else if (button == addTopButton) {
      replace = false;
      atEnd = false;
    }
    else {
      // Any button other than the three named ones adds the rule at the end.
      replace = false;
      atEnd = true;
    }

    // onSave is called before the node is changed.
    changeNotifier.onSave();

    // Build the rule
    if (bid instanceof RuleGroup) {
      // The command class depends on the owner type, the phase and whether a setting is written;
      // the pending action is set before onNodeChanged.
      if (settingName == null) {
        if (counters.getPhase() == 1) {
          mainFrame.setPendingAction("bid");
          changeNotifier.onNodeChanged(new MatchFinder(bid, talkgroupMenu,
            referencedSet, conditions, selectionNodes), replace, atEnd);
        }
        else {
          mainFrame.setPendingAction("play");
          changeNotifier.onNodeChanged(new PatternMatcher(bid, talkgroupMenu,
            referencedSet, conditions, selectionNodes), replace, atEnd);
        }
      }
      else {
        mainFrame.setPendingAction("set");
        changeNotifier.onNodeChanged(new EditCommand(bid, talkgroupMenu, referencedSet, conditions,
          selectionNodes), replace, atEnd);
      }
    }
    else {
      if (settingName == null) {
        mainFrame.setPendingAction("conclusion");
        changeNotifier.onNodeChanged(new ConclusionCommand(bid, talkgroupMenu, referencedSet, conditions,
          selectionNodes), replace, atEnd);
      }
      else {
        mainFrame.setPendingAction("set");
        changeNotifier.onNodeChanged(new EditCommand(bid, talkgroupMenu, referencedSet, conditions,
          selectionNodes), replace, atEnd);
      }
    }

    // Update editor display
    changeNotifier.onRefresh();
    refreshEditorTrace();

    // Close this dialog
    mainFrame.closeDialog();
    // Restore the frame to its normal state
    mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
    // The state mask above always yields 0, Frame.NORMAL, which restores an iconified or maximized
    // frame before it is raised.
    mainFrame.toFront();
    mainFrame.requestFocus();
    if (BridgeGameLauncher.changeListener != null)
      BridgeGameLauncher.changeListener.fireChanged(this, 8);
  }

  /**
  * Called when changing between assessment view modes
  *
  * @param assessmentViewButton Button whose caption shows the current mode
  */
  public void toggleAssessmentView(AssessmentViewButton assessmentViewButton)
  {
    // The flag lives in the shared configuration, so the chosen view also applies to later
    // dialogs.
    if (BridgeGameLauncher.configuration.assessmentsTogether) {
      BridgeGameLauncher.configuration.assessmentsTogether = false;
      assessmentViewButton.setText(" Show Assessments by Aspect ");
    }
    else {
      BridgeGameLauncher.configuration.assessmentsTogether = true;
      assessmentViewButton.setText(" Show Assessments Together  ");
    }
    refreshDisplay();
  }

  /**
  * Called when changing between using the player's values and default empty values
  *
  * @param defaultValuesButton Button whose caption shows the current mode
  */
  public void toggleDefaultValues(DefaultValuesButton defaultValuesButton)
  {
    if (BridgeGameLauncher.configuration.usePlayerValues) {
      BridgeGameLauncher.configuration.usePlayerValues = false;
      // A null values makes later added conditions use default options. Conditions already added
      // keep their values.
      values = null;
      defaultValuesButton.setText(" Using default values  ");
    }
    else {
      BridgeGameLauncher.configuration.usePlayerValues = true;
      if (BridgeGameLauncher.gameTable.hasSavedValues())
        values = BridgeGameLauncher.gameTable.getSavedValues();
      else
        values = BridgeGameLauncher.gameTable.getDefaultValues();
      defaultValuesButton.setText(" Using player's values ");
    }
    refreshDisplay();
  }

  /**
  * Finds any existing rules
  */
  private void loadExisting()
  {
    // An existing rule is rebuilt from its chain; otherwise a default conclusion or setting is
    // created.
    if (rule != null)
      loadExistingNodes();
    else
      initDefaultSetting();
  }

  /**
  * Rebuilds the conditions of the existing rule,
  * then adds a conclusion or setting node
  */
  private void loadExistingNodes()
  {
    // The walk starts after rule, so rule itself is never read as a condition; it only decides the
    // conclusion below.
    for (Rule next = rule.getNext(); next != null; next = next.getNext()) {
      if (next instanceof Assessment) {
        // Extract options for left and right operands
        Assessment child = (Assessment)next;
        AbstractTerm oldLeft = child.getLeft();
        AbstractTerm oldRight = child.getRight();
        String leftText = oldLeft.getCallText();
        String rightText = oldRight.getCallText();
        String operator = child.getOperator();

        // Create a node for the left operand
        AbstractTerm left;
        // Bid values, presence operators and all other terms each need their own factory call, so
        // the old left term is recreated from its call text against the current counters.
        if (oldLeft instanceof BidValue)
          left = CommandFactory.createBidCondition(leftText, counters);
        else if (operator == "is set to" || operator == "is not set to")
          left = CommandFactory.createPresenceCondition(leftText, counters);
        else {
          String verb = child.getComparison().getRightText();
          left = CommandFactory.createCondition(leftText, counters, verb);
        }
        if (left instanceof AssessmentRule)
          ((AssessmentRule)left).setAssessment(((AssessmentRule)oldLeft).getAssessment());
        // Side effect: a SelectionValue term moves counters.currentSuit to the suit named in its
        // text, before the right operand is built from it.
        if (left instanceof SelectionValue)
          counters.currentSuit = counters.getSuitFor(leftText);
        if (left instanceof ChoiceRule2)
          ((ChoiceRule2)left).bindTo(counters);

        // Create a node for the right operand
        AbstractTerm right = CommandFactory.createNestedCondition(rightText, counters, left);
        if (right instanceof ChoiceRule2)
          ((ChoiceRule2)right).bindTo(counters);

        Comparison comparison = new Comparison(child.getOperator(), left, right);

        // Use the Comparison node as an assessment
        Assessment childAssessment = new Assessment(comparison);
        // Each rebuilt condition is inserted at the front, so conditions holds the chain in
        // reverse order. A condition equal to one already present is skipped.
        if (!StringUtil2.contains(conditions, childAssessment))
          conditions.insertElementAt(childAssessment, 0);
      }
    }

    // Use text favored for the current title
    if (title == "Write a new suit, card or trick setting" && rule instanceof BooleanConclusion) {
      // For these titles a BooleanConclusion being edited is replaced by a default setting of the
      // kind named in the title, and a SettingNode under "Write a new conclusion" is replaced by a
      // true conclusion.
      SettingNode setting = SettingNode.createRule("best suit", "", "longest suit", counters);
      selectionNodes.addElement(setting);
    }
    else if (title == "Write a new counter value setting" && rule instanceof BooleanConclusion) {
      SettingNode setting = SettingNode.createRule(counters.getCounterName(), "set", "0", counters);
      selectionNodes.addElement(setting);
    }
    else if (title == "Write a new suit attribute setting" && rule instanceof BooleanConclusion) {
      SettingNode setting = SettingNode.createRule("best suit " + counters.getSuitAttributeName(), "",
        "attrtrue", counters);
      selectionNodes.addElement(setting);
    }
    else if (title == "Write a new boolean variable setting" && rule instanceof BooleanConclusion) {
      SettingNode setting = SettingNode.createRule(counters.getBooleanVariableName(),
        "", "booltrue", counters);
      selectionNodes.addElement(setting);
    }
    else if (title == "Write a new conclusion" && rule instanceof SettingNode) {
      selectionNodes.addElement(new BooleanConclusion(true));
    }
    else if (settingName == null && settingValue == null) {
      // Generate a rule command or conclusion
      if (rule instanceof BidItem) {
        BidItem item = (BidItem)rule;
        selectionNodes.addElement(new BidItem((BidValue)CommandFactory.createBidCondition(item.getBidValue()
          .getCallText(), counters), false));
      }
      else if (rule instanceof PlayCard) {
        PlayCard card = (PlayCard)rule;
        selectionNodes.addElement(new PlayCard((BidItem2)CommandFactory.createCardItem(card
          .getCard().getCallText(), counters)));
      }
      else if (rule instanceof BooleanConclusion) {
        BooleanConclusion item = (BooleanConclusion)rule;
        selectionNodes.addElement(new BooleanConclusion(item.getValue()));
      }
      else {
        // Rules of any other type get a default "pass" bid.
        selectionNodes.addElement(new BidItem((BidValue)CommandFactory.createBidCondition("pass", counters), false));
      }
    }
    else if (settingName != null) {
      if (rule instanceof SettingNode) {
        // Copy the existing setting node
        SettingNode setting = (SettingNode) rule;
        String operation = ((SettingNode) rule).rightText();
        SettingNode newSetting;
        if (title == "Write a new suit, card or trick setting") {
          if (rule instanceof StepsSettingNode)
            newSetting = SettingNode.createRule(((StepsSettingNode) rule).getName(), "",
              operation, counters);
          else
            newSetting = SettingNode.createRule("best suit", "", "longest suit", counters);
        }
        else if (title == "Write a new suit attribute setting") {
          if (rule instanceof AttributeSetAction) {
            String value;
            if (operation == "true")
              value = "attrtrue";
            else
              value = "attrfalse";
            newSetting = SettingNode.createRule(((AttributeSetAction) rule).getName(), "",
              value, counters);
          }
          else
            newSetting = SettingNode.createRule("best suit " + counters.getSuitAttributeName(), "",
              "attrtrue", counters);
        }
        else if (title == "Write a new boolean variable setting") {
          if (rule instanceof SetValueNode) {
            String value;
            if (operation == "true")
              value = "booltrue";
            else
              value = "boolfalse";
            newSetting = SettingNode.createRule(((SetValueNode) rule).getName(), "",
              value, counters);
          }
          else
            newSetting = SettingNode.createRule(counters.getBooleanVariableName(),
              "", "booltrue", counters);
        }
        else if (title == "Write a new counter value setting") {
          if (rule instanceof SetStatement) {
            SetStatement setStatement = (SetStatement) rule;
            newSetting = SettingNode.createRule(setStatement.getName(), setStatement
              .getOperationName(), operation, counters);
          }
          else
            newSetting = SettingNode.createRule(counters.getCounterName(), "set", "0", counters);
        }
        else
          newSetting = SettingNode.createRule(setting.getName(), "", operation, counters);
        selectionNodes.addElement(newSetting);
      }
      else {
        // Create a setting node for the variable with a default value
        String[] options = CommandFactory.createCondition(settingName, counters, "").listOptions(counters,
          new DisplayItem());
        String operation;
        // When the variable lists no options, "Spades" is the default operand.
        if (options.length == 0)
          operation = "Spades";
        else
          operation = options[0];
        SettingNode setting = SettingNode.createRule(settingName, "", operation, counters);
        selectionNodes.addElement(setting);
      }
    }
    else if (settingValue != null) {
      // Copy or create the boolean conclusion
      if (rule instanceof BooleanConclusion) {
        BooleanConclusion conclusion = (BooleanConclusion) rule;
        selectionNodes.addElement(new BooleanConclusion(conclusion.getValue()));
      }
      else {
        // A new conclusion is true only for the exact settingValue "true"; every other value gives
        // false.
        if (settingValue == "true")
          selectionNodes.addElement(new BooleanConclusion(true));
        else
          selectionNodes.addElement(new BooleanConclusion(false));
      }
    }
  }

  /**
  * Adds a default rule appropriate to the type of conclusion chosen in this class.
  */
  private void initDefaultSetting()
  {
    // Inside a rule group, phase 1 defaults to a "pass" bid and other phases to playing "best card
    // best suit".
    if (bid instanceof RuleGroup) {
      if (settingName == null) {
        // Generate a rule command
        if (counters.getPhase() == 1) {
          selectionNodes.addElement(new BidItem((BidValue)CommandFactory.createBidCondition("pass",
            counters), false));
        }
        else {
          selectionNodes.addElement(new PlayCard((BidItem2)CommandFactory.createCardItem(
            "best card best suit", counters)));
        }
      }
      else {
        // Generate a setting command
        String option;
        // The title decides the marker verb used to parse settingName.
        if (title == "Write a new suit attribute setting")
          option = "attrtrue";
        else if (title == "Write a new boolean variable setting")
          option = "booltrue";
        else
          option = "";
        AbstractTerm node = CommandFactory.createCondition(settingName, counters, option);
        String operation;
        if (node instanceof ChoiceRule || node instanceof AttributeRuleContext) {
          if (node instanceof ChoiceRule)
            operation = "booltrue";
          else
            operation = "attrtrue";
        }
        else {
          String[] options = node.listOptions(counters, new DisplayItem());
          if (options.length == 0)
            operation = "Spades";
          else
            operation = options[0];
        }
        SettingNode setting = SettingNode.createRule(settingName, "", operation, counters);
        selectionNodes.addElement(setting);
      }
    }
    else {
      if (settingName == null) {
        // Generate a conclusion
        selectionNodes.addElement(new BooleanConclusion(true));
      }
      else {
        // Generate a setting command
        String option;
        if (title == "Write a new suit attribute setting")
          option = "attrtrue";
        else if (title == "Write a new boolean variable setting")
          option = "booltrue";
        else
          option = "";
        AbstractTerm node = CommandFactory.createCondition(settingName, counters, option);
        // An unparsed setting name is retried with the fallback factory.
        if (node instanceof IndexedText)
          node = CommandFactory.createFallbackCondition(settingName, counters);
        if (node instanceof ChoiceRule2)
          ((ChoiceRule2)node).bindTo(counters);
        String operation = "";
        String operand;
        // A variable suit is set with the operation "set" and the value "0"; choice and attribute
        // terms default to true.
        if (node instanceof SuitPhrase && ((SuitPhrase)node).isVariableSuit()) {
          operation = "set";
          operand = "0";
        }
        else if (node instanceof ChoiceRule || node instanceof AttributeRuleContext) {
          if (node instanceof ChoiceRule)
            operand = "booltrue";
          else
            operand = "attrtrue";
        }
        else {
          String[] options = node.listOptions(counters, new DisplayItem());
          if (options.length == 0)
            operand = "Spades";
          else
            operand = options[0];
        }
        SettingNode setting = SettingNode.createRule(settingName, operation, operand, counters);
        selectionNodes.addElement(setting);
      }
    }
  }

  /**
  * Rebuilds the strings and assets that need updating
  */
  public void refreshDisplay()
  {
    // Every build path ends in a describe*Qualities method, and that method repaints the pane
    // through setStyledText. A new path must end the same way, or the pane keeps the old text.
    descriptionParts.clear();
    if (bid instanceof RuleGroup) {
      if (counters.getPhase() == 1)
        buildBidDescription();
      else
        buildPlayDescription();
    }
    else {
      if (counters.getPhase() == 1)
        buildConclusionDescription();
      else
        buildSettingDescription();
    }
  }

  /**
  * Rebuilds the strings and assets that need updating for a bid node
  */
  private void buildBidDescription()
  {
    descriptionParts.addElement(new DisplayItem(10240, 0));

    if (settingName == null) {
      if (values == null)
        descriptionParts.addElement(new DisplayItem("Describe the bid you wish to add.", 320));
      else
        descriptionParts.addElement(new DisplayItem("Describe how this hand should be bid.", 320));
    }
    else
      descriptionParts.addElement(new DisplayItem("Describe the setting you wish to add.", 320));

    // Describe conditions
    describeConditions();

    // Describe the conclusion
    if (selectionNodes.elementAt(0) instanceof BidItem)
      describeBid();
    else
      describeSetting();

    // Describe information available
    describeBidQualities();
  }

  /**
  * Rebuilds the strings and assets that need updating for a play node
  */
  private void buildPlayDescription()
  {
    descriptionParts.addElement(new DisplayItem(10240, 0));

    if (settingName == null) {
      if (values == null)
        descriptionParts.addElement(new DisplayItem("Describe the card you wish to play.", 320));
      else
        descriptionParts.addElement(new DisplayItem("Describe how this trick should be played.", 320));
    }
    else
      descriptionParts.addElement(new DisplayItem("Describe the setting you wish to add.", 320));

    // Describe conditions
    describeConditions();

    // Describe the conclusion
    if (selectionNodes.elementAt(0) instanceof PlayCard)
      describePlay();
    else
      describeSetting();

    // Describe information available
    describeCardQualities();
  }

  /**
  * Rebuilds the strings and assets that need updating for a conclusion during bidding
  */
  private void buildConclusionDescription()
  {
    descriptionParts.addElement(new DisplayItem(10240, 0));

    String instruction;
    if (settingName == null) {
      // The wording depends on whether bid isAvailableTo the current counters; the same test picks
      // the caption style in describeGroupUse and the topic list in the qualities methods.
      if (bid.isAvailableTo(counters))
        instruction = "Describe the conclusion you wish to add to this selector.";
      else
        instruction = "Describe the conclusion you wish to add to this assessment.";
    }
    else
      instruction = "Describe the setting you wish to add to this assessment.";
    descriptionParts.addElement(new DisplayItem(instruction, 320));

    // Describe conditions
    describeConditions();

    // Describe the conclusion
    if (selectionNodes.elementAt(0) instanceof BooleanConclusion)
      describeGroupUse();
    else
      describeSetting();

    // Describe information available
    describeConclusionQualities();
  }

  /**
  * Rebuilds the strings and assets that need updating for a conclusion during play
  */
  private void buildSettingDescription()
  {
    descriptionParts.addElement(new DisplayItem(10240, 0));

    if (settingName == null)
      descriptionParts.addElement(new DisplayItem("Describe the conclusion you wish to add.", 320));
    else
      descriptionParts.addElement(new DisplayItem("Describe the setting you wish to add.", 320));

    // Describe conditions
    describeConditions();

    // Describe the conclusion
    if (selectionNodes.elementAt(0) instanceof BooleanConclusion)
      describeGroupUse();
    else
      describeSetting();

    // Describe information available
    describePlayQualities();
  }

  /**
  * Describes conditions for a conclusion or setting action
  */
  private void describeConditions()
  {
    // Insert a few line breaks
    descriptionParts.addElement(new DisplayItem("\n\n", 0));

    descriptionParts.addElement(new DisplayItem(20480, 3, 10));

    // Add the first condition
    if (conditions.size() > 0) {
      descriptionParts.addElement(new DisplayItem("  If ", 320));
      Assessment item = (Assessment)conditions.elementAt(0);
      BidDescriber.describeItem(counters, item, descriptionParts, 90, 0, false,
        counters.isExplicitValue());
      // Connectives depend on the count. One condition gives "If A then"; two give "If A and B
      // then"; three give "If A, B and C then", each followed by a line break. With no conditions
      // nothing is written, and the conclusion starts with a capital.
      if (conditions.size() == 1) {
        descriptionParts.addElement(new DisplayItem(34, "\nthen\n", 320));
        descriptionParts.addElement(new DisplayItem(10240, 8));
      }
      else if (conditions.size() == 2) {
        descriptionParts.addElement(new DisplayItem(34, " and\n", 0));
      }
      else {
        descriptionParts.addElement(new DisplayItem(34, ",\n", 0));
      }

      descriptionParts.addElement(new DisplayItem(20480, 8, 10));

      // Add subsequent conditions
      for (int index = 1; index < conditions.size(); ++index) {
        Assessment next = (Assessment)conditions.elementAt(index);
        BidDescriber.describeItem(counters, next, descriptionParts, 90, 0, false,
          counters.isExplicitValue());
        // The last condition ends the list and opens the conclusion; the one before it gets "
        // and", and every earlier one gets a comma.
        if (index == conditions.size() - 1) {
          // Close the last condition and start the conclusion
          descriptionParts.addElement(new DisplayItem(34, "\n", 0));
          descriptionParts.addElement(new DisplayItem(10240, 3));
          descriptionParts.addElement(new DisplayItem(34, "then\n", 320));
          descriptionParts.addElement(new DisplayItem(20480, 8, 10));
        }
        else if (index == conditions.size() - 2) {
          descriptionParts.addElement(new DisplayItem(34, " and\n", 0));
        }
        else {
          descriptionParts.addElement(new DisplayItem(34, ",\n", 0));
        }
      }
    }
  }

  /**
  * Rebuilds the strings and assets that need updating for a bid node
  */
  private void describeBid()
  {
    // loadExisting always adds exactly one conclusion or setting, so element 0 exists for every
    // describe method.
    BidItem item = (BidItem)selectionNodes.elementAt(0);
    if (conditions.size() > 0)
      descriptionParts.addElement(new DisplayItem(34, "bid ", 0));
    else
      descriptionParts.addElement(new DisplayItem(34, "Bid ", 0));
    BidDescriber.describeSimple(item, descriptionParts, 90, 0, false);
    descriptionParts.addElement(new DisplayItem(".", 0));
  }

  /**
  * Rebuilds the strings and assets that need updating for a play node
  */
  private void describePlay()
  {
    PlayCard item = (PlayCard)selectionNodes.elementAt(0);
    if (conditions.size() > 0)
      descriptionParts.addElement(new DisplayItem(34, "play ", 0));
    else
      descriptionParts.addElement(new DisplayItem(34, "Play ", 0));
    BidItem2 card = (BidItem2)item.getCard();
    if (card instanceof Announcement) {
    }
    else if (card instanceof Bid3) {
    }
    else if (card instanceof CardRef || card instanceof CardInHand) {
      // A card in hand is prefixed with the current seat name and other cards with "the";
      // announcements and Bid3 items get no prefix.
      if (card.isInHand())
        descriptionParts.addElement(new DisplayItem(counters.currentPlayer.getSeatName() + " "));
      else
        descriptionParts.addElement(new DisplayItem("the "));
    }
    BidDescriber.appendCard(item, descriptionParts, 90, 0, false);
    descriptionParts.addElement(new DisplayItem(".", 0));
  }

  /**
  * Rebuilds the strings and assets that need updating for a boolean conclusion
  */
  private void describeGroupUse()
  {
    BooleanConclusion item = (BooleanConclusion)selectionNodes.elementAt(0);
    int style;
    String caption;
    // When available the caption names the group explicitly; otherwise bid supplies the caption
    // for the value.
    if (bid.isAvailableTo(counters)) {
      if (item.getValue())
        caption = "use the group " + bid.getName();
      else
        caption = "do not use the group " + bid.getName();
      style = 60;
    }
    else {
      caption = bid.getName(item.getValue());
      style = 57;
    }
    if (conditions.size() == 0)
      caption = StringUtil2.capitalizeFirst(caption);
    descriptionParts.addElement(new DisplayItem(item, style, caption, 90));
    descriptionParts.addElement(new DisplayItem(".", 0));
  }

  /**
  * Rebuilds the strings and assets that need updating for a setting node
  */
  private void describeSetting()
  {
    SettingNode item = (SettingNode)selectionNodes.elementAt(0);
    String text;
    if (item instanceof SetStatement)
      text = "set ";
    else
      text = "set ";
    if (conditions.size() > 0)
      descriptionParts.addElement(new DisplayItem(34, text, 0));
    else
      descriptionParts.addElement(new DisplayItem(34, StringUtil2.capitalizeFirst(text), 0));
    BidDescriber.describeAction(counters, item, descriptionParts, 90, 0, false,
      counters.isExplicitValue());
    descriptionParts.addElement(new DisplayItem(".", 0));
  }

  /**
  * Describes information available for bid selection
  */
  private void describeBidQualities()
  {
    // Insert a few line breaks
    descriptionParts.addElement(new DisplayItem("\n\n", 0));

    descriptionParts.addElement(new DisplayItem(10240, 0));

    // Add comments on available information
    if (settingName == null)
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in deciding the bid.", 320));
    else
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in deciding the setting.", 320));

    // Add available information topics
    describeInfoTopics(true);

    // Paint the text pane from the updated description parts
    StyledTextPaneUtil.setStyledText(textPane, descriptionParts, "Invalid bid");
  }

  /**
  * Describes information available for card selection
  */
  private void describeCardQualities()
  {
    // Insert a few line breaks
    descriptionParts.addElement(new DisplayItem("\n\n", 0));

    descriptionParts.addElement(new DisplayItem(10240, 0));

    // Add comments on available information
    if (settingName == null)
      descriptionParts.addElement(new DisplayItem("These qualities may be used in selecting the card.", 320));
    else
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in deciding the setting.", 320));

    // Add available information topics
    describeInfoTopics(false);

    // Paint the text pane from the updated description parts
    StyledTextPaneUtil.setStyledText(textPane, descriptionParts, "Invalid play");
  }

  /**
  * Describes information available for a conclusion during bidding
  */
  private void describeConclusionQualities()
  {
    // Insert a few line breaks
    descriptionParts.addElement(new DisplayItem("\n\n", 0));

    descriptionParts.addElement(new DisplayItem(10240, 0));

    // Add comments on available information
    if (settingName == null)
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in making the conclusion.", 320));
    else
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in deciding the setting.", 320));

    // Add available information topics
    if (bid.isAvailableTo(counters))
      describeInfoAssessments(true);
    else
      describeInfoTopics(true);

    // Paint the text pane from the updated description parts
    StyledTextPaneUtil.setStyledText(textPane, descriptionParts, "Invalid bid assessment");
  }

  /**
  * Describes information available for a conclusion during play
  */
  private void describePlayQualities()
  {
    // Insert a few line breaks
    descriptionParts.addElement(new DisplayItem("\n\n", 0));

    descriptionParts.addElement(new DisplayItem(10240, 0));

    // Add comments on available information
    if (settingName == null)
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in making the conclusion.", 320));
    else
      descriptionParts.addElement(new DisplayItem(
        "These qualities may be used in deciding the setting.", 320));

    // Add available information topics
    if (bid.isAvailableTo(counters))
      describeInfoAssessments(false);
    else
      describeInfoTopics(false);

    // Paint the text pane from the updated description parts
    StyledTextPaneUtil.setStyledText(textPane, descriptionParts, "Invalid play assessment");
  }

  /**
  * Describes information available in the program
  *
  * @param isBid true for bid information, false for play information
  */
  private void describeInfoTopics(
    boolean isBid)
  {
    // Counters are offered as a topic only when at least one exists.
    boolean anyCounters = counters.getCounterCount() > 0;

    descriptionParts.addElement(new DisplayItem("\n\n", 0));
    descriptionParts.addElement(new DisplayItem(20480, 3, 5));
    descriptionParts.addElement(new DisplayItem("Information about ", 0));
    if (isBid) {
      int type;
      // The action type offered depends on whether the current player is on lead.
      if (counters.isOnLead())
        type = 79;
      else
        type = 80;
      descriptionParts.addElement(new DisplayItem(71, "someone", 90));

      if (counters.hasPartnerBid() || counters.isDeclarerSide()) {
        descriptionParts.addElement(new DisplayItem(", someone's ", 0));
        descriptionParts.addElement(new DisplayItem(type, "action", 90));
        descriptionParts.addElement(new DisplayItem(", or the ", 0));
        descriptionParts.addElement(new DisplayItem(77, "configuration",
          90));
      }
      else {
        descriptionParts.addElement(new DisplayItem(" or someone's ", 0));
        descriptionParts.addElement(new DisplayItem(type, "action", 90));
      }
    }
    else {
      int type;
      if (counters.isOnLead())
        type = 81;
      else
        type = 82;
      descriptionParts.addElement(new DisplayItem(72, "someone", 90));
      descriptionParts.addElement(new DisplayItem(", someone's ", 0));
      descriptionParts.addElement(new DisplayItem(type, "action", 90));
      descriptionParts.addElement(new DisplayItem(", or the ", 0));
      descriptionParts.addElement(new DisplayItem(78, "contract", 90));
    }
    descriptionParts.addElement(new DisplayItem(".", 0));

    descriptionParts.addElement(new DisplayItem("\n", 0));
    descriptionParts.addElement(new DisplayItem("Information about ", 0));
    if (isBid) {
      descriptionParts.addElement(new DisplayItem("a ", 0));
      descriptionParts.addElement(new DisplayItem(85, "card", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(73, "suit", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(83, "bid",
        90));
      if (anyCounters) {
        descriptionParts.addElement(new DisplayItem(", or a ", 0));
        descriptionParts.addElement(new DisplayItem(68, "counter", 90));
      }
    }
    else {
      descriptionParts.addElement(new DisplayItem("a ", 0));
      descriptionParts.addElement(new DisplayItem(86, "card", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(74, "suit", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(84, "bid",
        90));
      // The "or" must land before the final topic. Without counters this reads "a card, a suit, a
      // bid, or a trick."; with counters it reads "a card, a suit, a bid, a trick, or a counter."
      if (anyCounters) {
        descriptionParts.addElement(new DisplayItem(", a ", 0));
      }
      else {
        descriptionParts.addElement(new DisplayItem(", or a ", 0));
      }
      descriptionParts.addElement(new DisplayItem(87, "trick", 90));
      if (anyCounters) {
        descriptionParts.addElement(new DisplayItem(", or a ", 0));
        descriptionParts.addElement(new DisplayItem(68, "counter",
          90));
      }
    }
    descriptionParts.addElement(new DisplayItem(".", 0));

    // Describe each player's assessment
    describeAssessments();
  }

  /**
  * Describes information available for assessments
  *
  * @param isBid true for bid information, false for play information
  */
  private void describeInfoAssessments(
    boolean isBid)
  {
    descriptionParts.addElement(new DisplayItem("\n\n", 0));
    descriptionParts.addElement(new DisplayItem(20480, 3, 5));
    int type;
    if (isBid) {
      if (counters.isOnLead())
        type = 79;
      else
        type = 80;
      descriptionParts.addElement(new DisplayItem("Information about ", 0));
      descriptionParts.addElement(new DisplayItem(69, "someone",
        90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(75, "suit",
        90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(84, "bid", 90));
      descriptionParts.addElement(new DisplayItem(", or someone's ", 0));
      descriptionParts.addElement(new DisplayItem(type, "action", 90));
    }
    else {
      if (counters.isOnLead())
        type = 81;
      else
        type = 82;
      descriptionParts.addElement(new DisplayItem("Information about ", 0));
      descriptionParts.addElement(new DisplayItem(70, "someone", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(76, "suit", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(84, "bid", 90));
      descriptionParts.addElement(new DisplayItem(", a ", 0));
      descriptionParts.addElement(new DisplayItem(87, "trick", 90));
      descriptionParts.addElement(new DisplayItem(", the ", 0));
      descriptionParts.addElement(new DisplayItem(78, "contract", 90));
      descriptionParts.addElement(new DisplayItem(", or someone's ", 0));
      descriptionParts.addElement(new DisplayItem(type, "action", 90));
    }
    descriptionParts.addElement(new DisplayItem(".", 0));

    // Describe each player's assessment
    describeAssessments();
  }

  /**
  * Describes hand assessments available
  */
  private void describeAssessments()
  {
    Vector assessments = counters.getAssessments();
    // With no assessments nothing is added, not even the line break.
    if (assessments.size() == 0)
      return;

    // Add a line break
    descriptionParts.addElement(new DisplayItem("\n", 0));

    // List the aspects when assessments are shown together
    Assessment2 assessment = (Assessment2)assessments.elementAt(0);
    // The aspect list appears only when assessments are shown together and the first assessment is
    // an aspect or special; otherwise one clickable "assessment" item stands for all of them.
    // buildLayout uses the same first-entry test to decide whether to offer the toggle button.
    if (!BridgeGameLauncher.configuration.assessmentsTogether || !assessment.isAspect() && !assessment.isSpecial()) {
      descriptionParts.addElement(new DisplayItem("An ", 0));
      descriptionParts.addElement(new DisplayItem(88, "assessment",
        90));
      descriptionParts.addElement(new DisplayItem(" of some aspect of " +
        counters.currentPlayer.getSeatName() + " hand.", 0));
    }
    else {
      descriptionParts.addElement(new DisplayItem("An assessment of one of the following aspects of " +
        counters.currentPlayer.getSeatName() + " hand:\n", 0));
      descriptionParts.addElement(new DisplayItem(10240, 6));

      // Each aspect item is held in last and written only when the next aspect arrives, so
      // separators go only between items and none trails the final one.
      DisplayItem last = null;
      // Aspect names that contain a comma would blur with comma separators, so a single such name
      // switches the whole list to semicolons.
      boolean useSemicolons = false;
      // Separate with semicolons if any aspect name contains a comma
      for (int index = 0; index < assessments.size(); ++index) {
        assessment = (Assessment2)assessments.elementAt(index);
        if ((assessment.isAspect() || assessment.isSpecial()) && assessment.getDisplayName().indexOf(',') > -1)
          useSemicolons = true;
      }
      // Now add names or single words
      for (int index = 0; index < assessments.size(); ++index) {
        assessment = (Assessment2)assessments.elementAt(index);
        String displayName = assessment.getDisplayName();
        if (assessment.isAspect() || assessment.isSpecial()) {
          String word;
          // An aspect that is last, or is followed straight by another aspect or special entry,
          // gets an empty word and no item. Only an aspect followed by plain entries is shown,
          // shortened to leadingWords(displayName, 2).
          if (assessment.isAspect()) {
            // Shorten a standard assessment aspect
            if (index == assessments.size() - 1)
              word = "";
            else {
              Assessment2 next = (Assessment2)assessments.elementAt(index + 1);
              if (next.isAspect() || next.isSpecial())
                word = "";
              else
                word = StringUtil2.leadingWords(displayName, 2);
            }
          }
          else {
            // Keep the short or prefixed words of a special assessment aspect
            word = "";
            // A special aspect keeps its words shorter than three letters and those whose first
            // three letters match one of prefixes, joined by non-breaking spaces so the pane
            // cannot wrap inside the shortened name.
            for (int wordIndex = 1; wordIndex <= StringUtil2.wordCount(displayName); ++wordIndex) {
              String next = StringUtil2.getWord(displayName, wordIndex);
              if (next.length() >= 3 && !StringUtil2.startsWithAny(next.substring(0, 3), prefixes))
                continue;
              if (word == "")
                word = next;
              else
                word = word + '\u00a0' + next;
            }
            word = word.trim();
          }
          if (word != "") {
            // Write out the display string and set up for the next one
            if (last != null) {
              descriptionParts.addElement(last);
              if (useSemicolons)
                descriptionParts.addElement(new DisplayItem("; ", 0));
              else
                descriptionParts.addElement(new DisplayItem(", ", 0));
            }
            // The plain entries that follow this aspect are collected into texts; showPopupAt
            // offers them as the popup menu for a type 89 part.
            last = new DisplayItem(89, word, 0);
            last.texts = new Vector<String>();
          }
        }
        else {
          // Collect the names belonging to the preceding aspect
          if (last != null)
            last.texts.addElement(displayName);
        }
      }
      if (last != null)
        descriptionParts.addElement(last);
      descriptionParts.addElement(new DisplayItem(".", 0));
    }
  }

  /**
  * Brings the popup menu just opened to the front
  */
  private void showPopup()
  {
    // Does nothing when no popup is open.
    if (popup != null)
      popup.toFront();
  }

  /**
  * Reset caret location in dialog if possible
  */
  private void resetCaret()
  {
    // Setting the caret is best effort; any exception is ignored.
    try {
      textPane.setCaretPosition(0);
    }
    catch (Exception e) {
    }
  }
}
