/*
 * Builds context-sensitive help pages for the rule editor windows as a sequence of DisplayItem
 * pieces. show() stores the help frame, the output vector and a RuleAction event in static fields.
 * updateState() then rewrites the event's action code from its origin, and for some events
 * replaces the event with one derived from the open editor windows, before dispatchState() runs at
 * most one page builder for that code. Page builders append text, line breaks and numeric
 * formatting items to helpElements in reading order, reading the static ruleset and currentGroup
 * and tallies kept on editorState. Because this state persists between calls, a later page may
 * rely on a ruleset stored by an earlier one; debug helpers dump the editor window tree.
 */
import java.util.Vector;

/**
 * Every member declared here is static and the constructor is empty, so the class is driven
 * through show() and getEditorState() rather than through instances.
 */
public class HelpPresenter extends HelpPage implements Explainable, DebugConstants {

  static private final int PANEL_LEFT = 0;
  static private final int PANEL_RIGHT = 1;
  static private final int PANEL_ALL = 2;

  /**
   * helpTopic starts at TOPIC_NONE; showRulesetHelp compares it with the literal values 1 to 4
   * rather than with these names, and any other value, TOPIC_NONE included, selects the ruleset
   * overview.
   */
  static private final int TOPIC_NONE = 0;
  static private final int TOPIC_SHORT = 1;
  static private final int TOPIC_FULL = 2;

  /**
   * Help window handed to addHeader by every page builder; replaced on each show() call whose
   * event is not null.
   */
  static private HelpContext helpFrame;
  /**
   * Output vector shared by every builder. Nothing here clears it, so each page is appended after
   * whatever the caller has already placed in it.
   */
  static private Vector<DisplayItem> helpElements;
  /**
   * The event being explained. chooseEditorState may swap it for a new RuleAction, updateState
   * rewrites its action field, and countRuleTypes and describeTestChain write counts and message
   * lists into it, so it serves as both input and scratch space for one page.
   */
  static private RuleAction editorState;
  /**
   * Editor frame of the ruleset last described; showRulesetHelp stops before appending anything
   * when this ends up null.
   */
  static private EditorFrame activeEditor;
  static private RuleShowSetView ruleSource;
  static private TalksetMenu selectedItem;
  static private SelectableItem3 selectedNode;
  static private TalkgroupMenu lastRule;
  /**
   * Ruleset read by most builders. It survives between show() calls: the selector and assessment
   * pages replace it only when the event carries a ruleset, and the counter page never replaces
   * it, so those pages may describe the ruleset stored by an earlier page.
   */
  static private RuleSet2 ruleset;
  /**
   * Group being explained: a main group, a selector or assessment, or a counter, depending on
   * which page set it. The describe helpers read it instead of taking a parameter, so it must be
   * assigned before they run.
   */
  static private BidNode currentGroup;
  static private BridgePlayer currentRule;

  // Help settings
  static public int helpTopic = TOPIC_NONE;
  /**
   * When true, describeRulesetEditor expands the bid-example tables and labels the link "Hide
   * example"; when false it emits only a "Show example" link.
   */
  static public boolean showExample = false;
  /**
   * Same role as showExample, but for the N/S configuration block, which describeRulesetEditor
   * emits only for bidding rulesets.
   */
  static public boolean showConfiguration = false;

  public HelpPresenter() {
    }

  /**
   * Entry point for one help page. A null event returns at once, leaving the frame, vector and
   * event from the previous call in place and appending nothing.
   */
  static public void show(HelpContext helpFrame,
                          Vector<DisplayItem> helpElements,
                          RuleAction editorState) {
    if(editorState == null) return;
    HelpPresenter.helpFrame = helpFrame;
    HelpPresenter.helpElements = helpElements;
    HelpPresenter.editorState = editorState;
    // updateState must run before dispatchState because it may replace editorState or change its
    // action, and dispatch reads only the final action code.
    updateState();
    dispatchState();
    }

  /**
   * Returns the event as left by the last show() call. This may be a RuleAction created by
   * chooseEditorState rather than the one passed in, and its action code may have been rewritten
   * by updateState.
   */
  static public RuleAction getEditorState() {
    return editorState;
    }

  /**
   * Normalises the event before dispatch. The first two cases replace the event and return early;
   * the remaining cases only rewrite action, mapping editor origins onto the page codes that
   * dispatchState understands.
   */
  static private void updateState() {
    // A "Quit" note discards the incoming event and rebuilds it from the open editor windows, then
    // raises the chosen editor if the rebuilt event has one.
    if(editorState.note == "Quit") {
      chooseEditorState();
      // Guards toFront against a rebuilt event that has no editor attached.
      if(editorState.editor != null){
        editorState.editor.toFront();
        }
      return;
      }
    // Origin 900 with action 3, when at least one editor frame is open, also rebuilds the event
    // from the windows. In addition, it caches the new event's ruleset and editor in the static
    // fields before raising that editor.
    if(editorState.origin == 900 &&
       editorState.action == 3 &&
       BridgeGameLauncher.editorFrames.size() > 0) {
      chooseEditorState();
      ruleset = editorState.ruleset;
      activeEditor = editorState.editor;
      editorState.editor.toFront();
      return;
      }
    // Origin 300 with action 0 or 1 becomes action 4, so dispatch shows the ruleset help page.
    // Other actions from this origin pass through unchanged.
    if(editorState.origin == 300) {
      if(editorState.action == 0){
        editorState.action = 4;
        }
      if(editorState.action == 1){
        editorState.action = 4;
        }
      }
    // Origin 500 with action 0 or 1 is classified by which group the event carries. ruleGroup is
    // tested first, so it wins if both groups are set and gives 5. A macroGroup available to the
    // event's ruleset gives 6 (selector page), one that is not available gives 7 (assessment
    // page), and neither gives 8 (counter page).
    if(editorState.origin == 500 && (
          editorState.action == 0 || editorState.action == 1)){
      if(editorState.ruleGroup != null) {
        editorState.action = 5;
        }
      else if(editorState.macroGroup != null) {
        if(editorState.macroGroup.isAvailableTo(editorState.ruleset)) {
          editorState.action = 6;
          }
        else {
          editorState.action = 7;
          }
        }
      else {
        editorState.action = 8;
        }
      }
    }

  /**
   * Builds a new event from the editor windows and stores it in editorState; only the first
   * top-level frame is examined. With no frames the code is 3 (intro). A frame without children
   * gives 4 (ruleset page) for that frame. Otherwise one child window is chosen and its node type
   * sets the code.
   */
  static private void chooseEditorState() {
    RuleAction result;
    if(BridgeGameLauncher.editorFrames.size() == 0) {
      result = new RuleAction(200, 3);
      }
    else {
      EditorFrame editor = BridgeGameLauncher.editorFrames.elementAt(0);
      if(editor.childCount() == 0) {
        result = new RuleAction(200, 4, editor, editor.getRuleset());
        }
      else {
        // result starts null, but the last child always satisfies the test below, so with at least
        // one child the loop assigns it before breaking.
        result = null;
        // Use the active child editor, or the last one if none is active
        for(int i = 0 ; i < editor.childCount() ; i ++) {
          EditorFrame child = editor.getChild(i);
          // Example: with three children where only child 1 is active, child 1 is used; with none
          // active, i reaches 2 and child 2 is used. The break keeps the first match.
          if(child.isActive() || i == editor.childCount() - 1) {
            BidNode node = child.getNode();
            RuleSet2 ruleSet = child.getRuleset();
            // Order matters: RuleGroup (code 5) and CounterMacro (code 8) are tested before
            // isAvailableTo. Any other node is cast to Assessment2 and gets 6 when available to
            // the child's ruleset or 7 when not, so the cast requires such a node to be an
            // Assessment2.
            if(node instanceof RuleGroup) {
              result = new RuleAction(200, 5, (RuleGroup)node, child, ruleSet, null);
              }
            else if(node instanceof CounterMacro) {
              result = new RuleAction(200, 8, (CounterMacro)node, child,
                                      ruleSet, null);
              }
            else if(node.isAvailableTo(ruleSet)){
              result = new RuleAction(200, 6, (Assessment2)node, child,
                                      ruleSet, null);
              }
            else {
              result = new RuleAction(200, 7, (Assessment2)node, child,
                                      ruleSet, null);
              }
            break;
            }
          }
        }
      }
    editorState = result;
    }

  /**
   * Runs the page builder for the action code: 3 intro, 4 ruleset, 5 main group, 6 selector, 7
   * assessment, 8 counter, 10 rule-file list, 2 current selection. Any other code appends nothing.
   */
  static private void dispatchState() {
    if(editorState.action == 3){
      showIntroHelp();
      }
    else if(editorState.action == 4){
      showRulesetHelp();
      }
    else if(editorState.action == 5){
      showMainGroupHelp();
      }
    else if(editorState.action == 6){
      showSelectorHelp();
      }
    else if(editorState.action == 7){
      showAssessmentHelp();
      }
    else if(editorState.action == 8){
      showCounterHelp();
      }
    else if(editorState.action == 10){
      showRuleListHelp();
      }
    else if(editorState.action == 10){
      showRuleListHelp();
      }
    else if(editorState.action == 2) {
      describeSelection();
      }
    }

  /**
   * Static page used for code 3 and by showIntroIfNoRules. The five-argument items carry the words
   * "bidding", "playing" and "Ruleset Panel" with extra numeric arguments instead of as plain
   * text, unlike the surrounding sentence pieces.
   */
  static private void showIntroHelp() {
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("This tutorial is a basic introduction to the game's built-in editor. It covers only navigating " +
                                            "and reading the rules. It does not cover adding new rules nor does it cover all " +
                                            "of the information available to be tested in a rule. I hope to add more help information soon."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("First, bring up a set of rules in the editor. "));
    helpElements.addElement(new DisplayItem("You can do this by right clicking on the name of a set of "));
    helpElements.addElement(new DisplayItem(1, 3, 9, "bidding", 86));
    helpElements.addElement(new DisplayItem(" or "));
    helpElements.addElement(new DisplayItem(1, 3, 13, "playing", 86));
    helpElements.addElement(new DisplayItem(" rules in the "));
    helpElements.addElement(new DisplayItem(1, 3, 1, "Ruleset Panel", 86));
    helpElements.addElement(new DisplayItem("."));
    helpElements.addElement(new DisplayItem("\n\n"));
    // The (40960, 0) item before "Or," and the (10240, 0) item after it bracket that line; these
    // two pairs recur at the start and end of many blocks in the other pages.
    helpElements.addElement(new DisplayItem(40960, 0));
    helpElements.addElement(new DisplayItem("Or,"));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("You can select "));
    helpElements.addElement(new DisplayItem("\"Rules\" in the menu bar and then select "));
    helpElements.addElement(new DisplayItem("\"Manage Rule Files\" from the sub-menu."));
    helpElements.addElement(new DisplayItem("This will pop up a new window listing all of the " +
                                            "rulesets that the game found in its directory."));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Ruleset page. Prefers the ruleset and editor carried by the event. When either is missing, it
   * looks the ruleset up by the event's note in the launcher's repository and takes that ruleset's
   * editor.
   */
  static private void showRulesetHelp() {
    // Set ruleset
    if(editorState.ruleset != null && editorState.editor != null) {
      ruleset = editorState.ruleset;
      activeEditor = editorState.editor;
      }
    else {
      ruleset = BridgeGameLauncher.ruleRepository.findRuleset(editorState.note);
      activeEditor = ruleset.editor;
      }
    // Null here when neither the event nor the looked-up ruleset supplies an editor; then not even
    // the header is appended.
    if(activeEditor == null) return;

    // Describe what the user sees
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    // Values 2, 3 and 4 reach the same method, which picks its text from the editor's current
    // group type rather than from the topic number.
    if(helpTopic  == 1) {
      describeRightPanel();
      }
    else if(helpTopic  == 2) {
      showGroupTypeHelp();
      }
    else if(helpTopic  == 3) {
      showGroupTypeHelp();
      }
    else if(helpTopic  == 4) {
      showGroupTypeHelp();
      }
    else {
      describeRulesetEditor();
      }
    }

  /**
   * Right-panel page. The editor's showing name selects the example commands and the click
   * instruction; any name other than "Main Groups" or "Assessments" is described as counters.
   */
  static private void describeRightPanel() {
    String showing = ruleset.editor.getRuleController().getShowingName();

    helpElements.addElement(new DisplayItem("The right panel displays commands used to examine and modify the rules."));
    helpElements.addElement(new DisplayItem("\n\n"));

    helpElements.addElement(new DisplayItem("Note that if a command is grayed out, the command is not functonal for " +
                                            "some reason. Left clicking on a grayed out command will " +
                                            "pop up a message explaining why the command is unavailable."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("The exact commands available depend upon the type of rule groups " +
                                            "being shown in the left panel. "));
    if(showing == "Main Groups") {
      helpElements.addElement(new DisplayItem("For example, since the left panel is showing \"Main Groups\", the " +
                                              "first two commands, "+
                                              "\"Add a new main group\" and \"Renumber main groups\" are specific to main groups."));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    else if(showing == "Assessments") {
      helpElements.addElement(new DisplayItem("For example, since the left panel is showing \"Assessments\", the " +
                                              "first two commands, "+
                                              "\"Add a new assessment\" and \"Renumber assessments\" are specific to assessments."));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    else {
      helpElements.addElement(new DisplayItem("For example, since the left panel is showing \"Counters\", the " +
                                              "first two commands, "+
                                              "\"Add a new counter\" and \"Configure counter views\" are specific to counters."));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    helpElements.addElement(new DisplayItem("Most of the commands will not be explained here, but, " +
                                            "will be discussed in other help pages. Only a couple of commands useful for " +
                                            "navigating the ruleset will be explained here."));
    helpElements.addElement(new DisplayItem("\n\n"));
    String text;
    // The text follows the configuration flag so that it names the command currently offered: with
    // underlining on it describes turning it off, otherwise turning it on.
    if(BridgeGameLauncher.configuration.underlineSelectable) {
      text = "Almost everything in the left panel is selectable. Underlining the selectable phrases can be " +
             "overwhelming. The command \"Do not underline selectable items\" " +
             "turns underlining off.";
      }
    else {
      text = "Many words and phrases in the left panel can be selected with the mouse. The command " +
       "\"Underline selectable items\" causes the editor to underline those words.";
      }
    helpElements.addElement(new DisplayItem(text));
    helpElements.addElement(new DisplayItem("\n\n"));

    if(showing == "Main Groups") {
      text = "If you left click on the name of a main group, the group will be edited in another window.";
      }
    else if(showing == "Assessments") {
      text = "If you left click on the name of an assessment, the assessment will be edited in another window.";
      }
    else {
      text = "If you left click on the name of a counter, the counter will be edited in another window.";
      }
    helpElements.addElement(new DisplayItem(text));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem(40960, 0));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(352,0, "Show overview",84));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Routes to the description for the group type shown in the editor's left panel, using the same
   * three-way test as describeRightPanel.
   */
  static private void showGroupTypeHelp() {
    String showing = ruleset.editor.getRuleController().getShowingName();
    if(showing == "Main Groups") {
      describeMainGroups();
      }
    else if(showing == "Assessments") {
      describeAssessments();
      }
    else {
      describeCounters();
      }
    }

  /**
   * Main-groups page. It explains header groups versus bid-making groups and, when the ruleset has
   * them, names one example of each with its bid or comment count.
   */
  static private void describeMainGroups() {
    String intro = "You are editing the main groups of the " +
                   ruleset.getPhaseName() + " ruleset \"" +
                   ruleset.getRulesetName() +
                   "\". Main groups are groups of rules that make bids.";
    helpElements.addElement(new DisplayItem(intro));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("The left panel lists the main groups in the ruleset."+
                                            " The name of each group is free-form, chosen by the writer of the rules."+
                                            " The names of the groups in this set reflect the group's purpose."+
                                            " Notice that the names of some groups are displayed in bold, while the remainder are displayed plainly and indented."+
                                            " There is no fundamental difference between the groups, the formatting depends strictly upon whether or not the name begins with an integer followed by a period and space."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("Though there is no fundamental difference between the groups, there is a difference in the way the "+
                                            "groups are used. "+
                                            "The groups in bold are used simply to separate the groups into bidding situations. "+
                                            "Although they could, they do not contain rules that make a bid, they contain only "+
                                            "comments explaining the function of the groups they head."));
    helpElements.addElement(new DisplayItem("\n\n"));
    RuleGroup headerGroup = null;
    RuleGroup exampleGroup = null;
    RuleGroup emptyGroup = null;
    // Scanning from last to first lets each later assignment overwrite the earlier one, so each
    // variable ends holding the lowest-index group of its kind. Example: headers at 0 and 3 and
    // bid groups at 1 and 2 leave headerGroup at 0 and exampleGroup at 1.
    for(int i = ruleset.getMainGroupCount() - 1 ; i > -1 ; i --) { // Note reverse order
      RuleGroup group = ruleset.getMainGroup(i);
      BidNode groupNode = ruleset.getGroupNode(i);
      // A group counts as a header when endsWithDot() holds. Otherwise its node from getGroupNode
      // at the same index decides between empty and example, so the two accessors must share
      // indexing.
      if(group.endsWithDot()) {
        headerGroup = group;
        }
      else if(groupNode.empty()) {
        emptyGroup = group;
        }
      else {
        exampleGroup = group;
        }
      }
    helpElements.addElement(new DisplayItem("To see what is in a main group, left click on the name of the group. " +
                                            "This will bring up a new editing window with the contents of the group."));
    helpElements.addElement(new DisplayItem("\n\n"));
    if(exampleGroup != null){
      int bidCount = exampleGroup.getBidCount();
      int qualityCount = exampleGroup.getQualityCount();
      String suffix;
      // Only a count of exactly one takes the singular suffix; zero and larger counts take "
      // bids.". The number itself passes through StringUtil2.toWords.
      if(bidCount == 1) suffix =" bid.";
      else suffix = " bids.";
      String text = "For example, take a look at the group \"" +
                    exampleGroup.describe() +
                    "\". This group makes " + StringUtil2.toWords(bidCount) + suffix;
      helpElements.addElement(new DisplayItem(text));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    // Header groups are described by their comment count, with the singular suffix only for
    // exactly one comment.
    if(headerGroup != null){
      int commentCount = headerGroup.getCommentCount();
      String suffix;
      if(commentCount == 1) suffix =" comment.";
      else suffix = " comments.";
      String text = "The group, \"" +
                    headerGroup.describe() +
                    "\", is a header group. This group contains " + StringUtil2.toWords(commentCount) + suffix;
      helpElements.addElement(new DisplayItem(text));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    helpElements.addElement(new DisplayItem("Important note: ", 320));
    helpElements.addElement(new DisplayItem("How does the game know which group of rules to use on " +
                                            "any particular bidding turn? "+
                                            "Each of these groups contains not only rules to make a bid, but also rules " +
                                            "that tell when the group should be used. The rules that tell when to use a group " +
                                            "are called the group's selector. "+
                                            "On a player's turn, the game goes down the list one by one and examines " +
                                            "each group's selector. When a selector is found that matches the player's current " +
                                            "bidding situation, the game uses that main group and only that group to determine " +
                                            "the player's bid. " +
                                            "This process will be explained more thoroughly when you edit a group."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(40960, 0));
    helpElements.addElement(new DisplayItem(352,0, "Show overview",84));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Assessments page. It explains header assessments versus plain ones, then names as an example
   * the first non-header assessment that the ruleset reports through hasAssessment(name, false).
   */
  static private void describeAssessments() {
    String intro = "You are editing the assessments of the " +
                   ruleset.getPhaseName() + " ruleset \"" +
                   ruleset.getRulesetName() +
                   "\". Assessments are groups of rules that reach a true or false conclusion.";
    helpElements.addElement(new DisplayItem(intro));
    helpElements.addElement(new DisplayItem("\n\n"));

    helpElements.addElement(new DisplayItem("The left panel lists the assessments in the ruleset."+
                                            " The name of each assessment is free-form, chosen by the writer of the rules."+
                                            " Notice that the names of some assessments are displayed in bold, while the remainder are displayed plainly and indented."+
                                            " There is no fundamental difference between the assessments, the formatting depends strictly upon whether or not the name begins with an integer followed by a period and space."));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s1 = "Though there is no fundamental difference between the assessments, there is a difference in the way the "+
                "assessments are used. "+
                "The assessments in bold are used simply to separate the groups into categories.";
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));

    // Find the first non-header assessment that is in use
    Assessment2 assessment = null;
    // assessment is reset to null on each rejection, so if the loop ends without a break it stays
    // null and the example paragraph is skipped. s1 is reused to hold the candidate's name for
    // that paragraph.
    for(int i = 0 ; i < ruleset.getAssessmentCount() ; i ++) {
      assessment = ruleset.getAssessment(i);
      s1 = assessment.getName();
      if(assessment.endsWithDot()){
        assessment = null;
        }
      else if(ruleset.hasAssessment(s1, false)) {
        break;
        }
      else {
        assessment = null;
        }
      }
    if(assessment != null){
      String s2 = "To see what is in an assessment, left click on the name of the assessment. "+
                  "This will bring up a new editing window with the contents of the assessment."+
                  " For example, take a look at the assessment \""+
                   s1+
                   "\".";
      helpElements.addElement(new DisplayItem(s2));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    helpElements.addElement(new DisplayItem(40960, 0));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(352,0, "Show overview",84));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Counters page. It reports how many counters compute their own value and how many are set by
   * assessments, then explains how to view a player's values, naming the bidding or playing
   * display according to the ruleset's phase.
   */
  static private void describeCounters() {
    Vector calculated = ruleset.getCalculatedCounters();
    Vector assessmentCounters = ruleset.getAssessmentCounters();
    String intro = "You are editing the counters of the " +
                   ruleset.getPhaseName() + " ruleset \"" +
                   ruleset.getRulesetName() +
                   "\". Counters are groups of rules representing numerical values.";
    helpElements.addElement(new DisplayItem(intro));
    helpElements.addElement(new DisplayItem("\n\n"));

    helpElements.addElement(new DisplayItem("The left panel lists the counters in the ruleset."+
                                            " The name of each counter is free-form, chosen by the writer of the rules."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("There are two types of counters."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem(20480, 2, 5));
    String s = "1. A counter may contain rules that calculate its value. These counters calculate their value each time "+
    						                                "they are used. A counter is used when it is tested by a rule or when the user displays "+
    						                                "a player's values. ";
    // Only a size of exactly one uses the singular sentence; zero falls through to the plural
    // form, with the count passed through StringUtil2.toWords.
    if(calculated.size() == 1) {
      s = s + "There is one counter that contains rules.";
      }
    else {
      s = s + "There are " + StringUtil2.toWords(calculated.size()) +
               " counters that contain rules.";
      }
    helpElements.addElement(new DisplayItem(s));
    helpElements.addElement(new DisplayItem("\n\n"));

    s = "2. The value of the counter may be set by a rule in an assessment. These counters are only set when that " +
    						                    "assessment is run. The names of these counters are in italics in the list of counters. ";
    if(assessmentCounters.size() == 1) {
      s = s + "There is one counter that is set by assessment.";
      }
    else {
      s = s + "There are " + StringUtil2.toWords(assessmentCounters.size()) +
               " counters that are set by assessment.";
      }
    helpElements.addElement(new DisplayItem(s));
    helpElements.addElement(new DisplayItem("\n\n"));
    // Uses the first assessment-set counter as the worked example. The vector's elements are cast
    // to String, so it must hold names.
    if(assessmentCounters.size() > 0 ){
      helpElements.addElement(new DisplayItem(10240, 5));
      s = "To see how a counter is set by assessment, edit the counter \"" +
                   (String)assessmentCounters.elementAt(0) +
                   "\" by left clicking on it in the list. " +
                   "Then, select \"Show where counter is used/set\" in the counter's editor.";
      helpElements.addElement(new DisplayItem(s));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    helpElements.addElement(new DisplayItem(10240, 0));
    String items;
    // items is quoted twice in the remark below: once as the display that should appear and once
    // as the choice to pick when it does not.
    if(ruleset.isBidding()) {
      items = "\"Bidding Counts\"";
      }
    else {
      items = "\"Playing Counts\"";
      }
    helpElements.addElement(new DisplayItem("You can display a player's values by left clicking on the player's seat name " +
                                            "in the player panel. A \"Values Set for Player Xxxxx\" window will pop up."));
    helpElements.addElement(new DisplayItem("\n\n"));
    String remark = "The top line is headed \"Information Displayed:\". " +
                         "The information displayed should be "+
                         items +
                         ". If it is not, left click on the current value and select " +
                         items +
                         ".";
    helpElements.addElement(new DisplayItem(remark));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("The values of the counters which contain rules are calculated before " +
                                            "being displayed. The values of the counters set in an assessment will only " +
                                            "be valid if the assessment has been run."));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem(40960, 0));
    helpElements.addElement(new DisplayItem(352,0, "Show overview",84));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Ruleset overview page. It walks the header lines of the left panel in order. Bidding rulesets
   * have six such lines and playing ones four, so the line numbers in the text shift, and the
   * configuration lines appear only for bidding.
   */
  static private void describeRulesetEditor() {
    boolean bidding = ruleset.isBidding();
    String intro = "You are editing a set of " + ruleset.getPhaseName() +
                   " rules. The editor's screen is divided into two panels. " +
                   "The left panel displays the contents of the ruleset. " +
                   "The right panel displays commands used to examine and modify the rules. ";
    helpElements.addElement(new DisplayItem(intro));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s1;
    if(bidding) {
      s1 = "The top six lines " +
                         "of the left panel contain information about the ruleset.";
      }
    else {
      s1 = "The top four lines " +
                         "of the left panel contain information about the ruleset.";
      }

    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s2 = "The first line tells the name of the ruleset, \"" +
                       ruleset.getRulesetName() +
                       "\".";
    helpElements.addElement(new DisplayItem(s2));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s3 = "The second line tells the name of the file where the rules " +
                       "are stored, \"" + ruleset.getRulesetFile() + "\".";
    helpElements.addElement(new DisplayItem(s3));
    helpElements.addElement(new DisplayItem("\n\n"));
    // The third-line sentence is assembled in stages. Example: firstPerson true and
    // openingPassIncluded false give "...written in the first person and bids do not include the
    // opening pass." followed by the sentence about wording and meaning.
    String s4 = "The third line shows that the rules are written in the ";
    String s5;
    if(ruleset.settings.firstPerson) {
      s5 = s4 + "first person and ";
      }
    else {
      s5 = s4 + "second person and that ";
      }
    String s6;
    if(ruleset.settings.openingPassIncluded) {
      s6 = s5 + "bids include the opening pass. ";
      }
    else {
      s6 = s5 + "bids do not include the opening pass. ";
      }
    String s7 = s6 +
                  "These settings determine the wording and meaning of certain" +
                  " phrases used in the rules.";
    helpElements.addElement(new DisplayItem(s7));
    helpElements.addElement(new DisplayItem("\n\n"));
    // Toggle block made of a marker, a space and a link label, all built with 353. The expanded
    // state uses "-" and "Hide example"; the collapsed state uses "+" and "Show example" and ends
    // with a blank line in place of the tables.
    if(showExample) {
      helpElements.addElement(new DisplayItem(353, "-", 4));
      helpElements.addElement(new DisplayItem(353, " ", 4));
      helpElements.addElement(new DisplayItem(353, "Hide example", 84));
      helpElements.addElement(new DisplayItem("\n"));
      showBidExamples();
      helpElements.addElement(new DisplayItem("\n"));
      }
    else {
      helpElements.addElement(new DisplayItem(353, "+", 4));
      helpElements.addElement(new DisplayItem(353, " ", 4));
      helpElements.addElement(new DisplayItem(353, "Show example", 84));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    if(bidding) {
      helpElements.addElement(new DisplayItem("The fourth and fifth lines tell which configuration " +
                                              "each partnership uses for bidding. A configuration lists the conventions and " +
                                              "selections that the partners have agreed to use. It is similar to filling out " +
                                              "a convention card. This set of bidding rules currently supports only a few " +
                                              "conventions and selections. Conventions, selections and configurations will " +
                                              "be covered in detail in other help pages."));
      helpElements.addElement(new DisplayItem("\n\n"));
      // Same toggle pattern as the examples, built with 354, around the N/S configuration listing.
      if(showConfiguration){
        helpElements.addElement(new DisplayItem(354, "-", 4));
        helpElements.addElement(new DisplayItem(354, " ", 4));
        helpElements.addElement(new DisplayItem(354, "Hide N/S Configuration", 84));
        helpElements.addElement(new DisplayItem("\n"));
        describeConfiguration();
        helpElements.addElement(new DisplayItem("\n"));
        }
      else {
        helpElements.addElement(new DisplayItem(354, "+", 4));
        helpElements.addElement(new DisplayItem(354, " ", 4));
        helpElements.addElement(new DisplayItem(354, "Show N/S Configuration", 84));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      }
    String s8;
    if(bidding) {
      s8 = "The sixth line tells the type of rule groups being shown. ";
      }
    else {
      s8 = "The fourth line tells the type of rule groups being shown. ";
      }
    // Read again from the editor's rule controller; the quoted name in the text is what the user
    // clicks to change the displayed group type.
    String showing = ruleset.editor.getRuleController().getShowingName();
    String s10 = s8 + "There are three types of rule groups: Main Groups, Assessments and Counters. "+
                 "Main Groups contain rules "+
                    "that make a bid. "+
                    "Assessments contain rules that decide whether some proposition is true or false. "+
                    "Counters calculate a numerical value. "+
                    "You can change the rule groups being displayed by left clicking on the current name, \"" +
                     showing + "\".";
    helpElements.addElement(new DisplayItem(s10));
    helpElements.addElement(new DisplayItem("\n\n"));

    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(40960, 0));
    String s11 = "Show information about " + showing;
    int i;
    // i becomes 2, 3 or 4 by showing name, the same numbers showRulesetHelp sends to the
    // group-type page. The right-panel link below uses 1, the number it sends to
    // describeRightPanel.
    if(showing == "Main Groups") {
      i = 2;
      }
    else if(showing == "Assessments") {
      i = 3;
      }
    else {
      i = 4;
      }
    helpElements.addElement(new DisplayItem(352, i, s11, 84));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(352, 1, "Show information about the right panel", 84));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Fixed worked example for the bidding sequence P P 1C P 1D P 1H P 1N P. The tables are aligned
   * with spaces, so edits must keep the columns in step. Blocks are preceded by (10240, n) items
   * with n of 2, 4, 6 and 8, and the method ends with (10240, 0).
   */
  static private void showBidExamples() {
    helpElements.addElement(new DisplayItem(10240, 2));
    helpElements.addElement(new DisplayItem("Suppose you dealt and the bidding went P P 1C P 1D P 1H P 1N P. " +
                                            "The rules would interpret references to your bids in the following ways:" ));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem(10240, 4));
    helpElements.addElement(new DisplayItem("Bids include opening pass:" ));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(10240, 6));
    helpElements.addElement(new DisplayItem("First person:                            Second person:"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(10240, 8));
    helpElements.addElement(new DisplayItem("my first bid     means    P              your first bid     means    P"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem("my first call    means    P              your first call    means    P"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem("my second bid    means   1D              your second bid    means   1D"));
    helpElements.addElement(new DisplayItem("\n"));
    String s1 = "my second call   means   1D              your second call   means   1D";
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem(10240, 4));
    helpElements.addElement(new DisplayItem("Bids do not include opening pass:"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(10240, 6));
    helpElements.addElement(new DisplayItem("First person:                            Second person:"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(10240, 8));
    helpElements.addElement(new DisplayItem("my first bid     means   1D              your first bid     means   1D"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem("my first call    means    P              your first call    means    P"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem("my second bid    means   1N              your second bid    means   1N"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem("my second call   means   1D              your second call   means   1D"));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(10240, 0));
    }

  /**
   * Lists the N/S configuration's conventions and selections. The two named configurations "Use
   * all conventions" and "Do not use any conventions" are rendered without querying the convention
   * set; any other name is looked up with getConventionSet.
   */
  static private void describeConfiguration() {
    String adviceText;
    // For the two named configurations, the looked-up set is touched only through the null-guarded
    // addSelected below; for any other name it is queried directly with hasConvention and
    // isSelectedValue.
    String configName = ruleset.getConfigurationName();
    ConventionSet conventionSet = ruleset.getConventionSet(configName);
    Vector conventions = ruleset.getConventions();
    Vector selections = ruleset.getSelections();
    helpElements.addElement(new DisplayItem(10240, 2));
    if(configName == "Use all conventions") {
      adviceText = "The N/S partnership uses all conventions " +
                              "to bid. They use the first selection listed for each selection type.";
      }
    else if(configName == "Do not use any conventions") {
      adviceText = "The N/S partnership do not use any conventions " +
                              "to bid. They use the first selection listed for each selection type.";
      }
    else {
      adviceText = "The N/S partnership uses the configuration \"" +
                              configName + "\" to bid. " +
                              "This configuration uses the following conventions and selections." ;
      }
    helpElements.addElement(new DisplayItem(adviceText));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("    Conventions:"));
    helpElements.addElement(new DisplayItem("\n"));
    // Conventions in use are added as plain items and the rest as (name, 8) items. All are plain
    // for "Use all conventions", all take 8 for "Do not use any conventions", and otherwise
    // membership in the convention set decides.
    for(int i = 0 ; i < conventions.size() ; i ++) {
      String conventionName = (String)conventions.elementAt(i);
      helpElements.addElement(new DisplayItem("      "));
      if(configName == "Use all conventions") {
        helpElements.addElement(new DisplayItem(conventionName));
        }
      else if(configName == "Do not use any conventions") {
        helpElements.addElement(new DisplayItem(conventionName, 8));
        }
      else {
        if(conventionSet.hasConvention(conventionName)){
          helpElements.addElement(new DisplayItem(conventionName));
          }
        else {
          helpElements.addElement(new DisplayItem(conventionName, 8));
          }
        }
      helpElements.addElement(new DisplayItem("\n"));
      }
    // A blank separator line appears only when both lists have entries.
    if(conventions.size() > 0 && selections.size() > 0) helpElements.addElement(new DisplayItem("\n"));
    if(selections.size() > 0){
      helpElements.addElement(new DisplayItem("    Selections:"));
      helpElements.addElement(new DisplayItem("\n"));
      }
    // A first pass finds the longest selection name so that padRight can align the " = " column.
    // Example: names "Major" and "Two over one" give maxLength 12, so "Major" is padded to twelve
    // characters.
    int maxLength = 0;
    for(int i = 0 ; i < selections.size() ; i ++) {
      Selection selection = (Selection)selections.elementAt(i);
      if(selection.name.length() > maxLength) maxLength = selection.name.length();
      }
    for(int i = 0 ; i < selections.size() ; i ++) {
      Selection selection = (Selection)selections.elementAt(i);
      String choiceName = selection.name;
      helpElements.addElement(new DisplayItem("      "));
      helpElements.addElement(new DisplayItem(StringUtil2.padRight(choiceName, maxLength) + " = "));
      // A selection with no options prints "-" instead of a value.
      if(selection.options.size() == 0) {
        helpElements.addElement(new DisplayItem("-"));
        }
      else {
        String optionName = "";
        if(configName != "Use all conventions" &&
           configName != "Do not use any conventions") {
          // Takes the first option that the convention set marks as selected. optionName is reset
          // to "" after each miss, so an empty value after the loop means no option was selected.
          for(int j = 0 ; j < selection.options.size() ; j ++) {
            optionName = (String)selection.options.elementAt(j);
            if(conventionSet.isSelectedValue(choiceName, optionName)){
              break;
              }
            optionName = "";
            }
          }
        // When no selection was found, and always for the two named configurations, the
        // selection's default is shown. The default is also written into the convention set when
        // one exists, so rendering this page can change that set for later lookups.
        if(optionName == "") {
          // No option selected, fall back to the default
          optionName = selection.defaultValue();
          if(conventionSet != null){
            conventionSet.addSelected(selection.name, optionName);
            }
          }
        helpElements.addElement(new DisplayItem(optionName));
        }
      helpElements.addElement(new DisplayItem("\n"));
      }
    helpElements.addElement(new DisplayItem(10240, 0));
    }

  /**
   * Main-group page. It takes the group and ruleset from the event, then describes bid forms or
   * plays according to the phase, followed by calls to assessments and the quality count.
   */
  static private void showMainGroupHelp() {
    currentGroup = editorState.ruleGroup;
    ruleset = editorState.ruleset;
    int qualityCount = currentGroup.getQualityCount();
    Vector calls = currentGroup.getAssessmentCalls();
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    String s = "You are editing the main group \"" +
                currentGroup.getDisplayName() +
                "\". ";
    helpElements.addElement(new DisplayItem(s));
    if(ruleset.isBidding()) {
      describeBidForms();
      }
    else {
      describePlayGroup();
      }
    // This paragraph appears only when the group calls at least one assessment; the count is the
    // size of getAssessmentCalls.
    if(calls.size() > 0){
      String s1 = "Some phrases are in italics. These are calls to assessments"+
                   " This group makes " +
                   StringUtil2.toWords(calls.size()) +
                   " calls to assessments. "+
                   "Left click on the name of an assessment to edit it.";
      helpElements.addElement(new DisplayItem(s1));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    // Zero qualities get a fixed explanation; any other count is reported as a number passed
    // through StringUtil2.toWords.
    if(qualityCount == 0){
      s = "This main group does not set any qualities. " +
        "In fact, none of the main groups in this set of rules sets any qualities. " +
        "The setting of qualities will be explained when you " +
        "edit an assessment.";
      }
    else {
      s = "There are " +
                   StringUtil2.toWords(qualityCount) +
                   " qualities set.";
      }
    helpElements.addElement(new DisplayItem(s));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("Important note: ", 320));
    helpElements.addElement(new DisplayItem("How does the game know when to use this group of " +
                                            "rules to make a bid? This group has another group of rules associated with " +
                                            "it called a selector. To edit the selector, left click on " +
                                            "the name of the group at the top of the page, which is underlined."));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  /**
   * Lists the distinct ways the group's bids are written. Each bid item becomes a BidWay carrying
   * its one-based position, and only the first item of each way, as judged by isSameAs, is kept.
   */
  static private void describeBidForms() {
    Vector bidItems = currentGroup.getBidItems();
    Vector uniqueWays = new Vector();
    for(int i = 0 ; i < bidItems.size() ; i ++) {
      BidItem item = (BidItem)bidItems.elementAt(i);
      BidWay way = new BidWay(item.getText(), i + 1); // one-based
      boolean addIt = true;
      // A linear search over the ways kept so far, so the cost grows with the square of the bid
      // count. Example: if items 1 and 3 are the same way and item 2 differs, uniqueWays holds
      // items 1 and 2 and the text reports two ways.
      for(int j = 0 ; j < uniqueWays.size() ; j ++) {
        BidWay previousWay = (BidWay)uniqueWays.elementAt(j);
        if(previousWay.isSameAs(way)) {
          addIt = false;
          break;
          }
        }
      if(addIt) {
        uniqueWays.addElement(way);
        }
      }
    // The bid count comes from getBidCount, separately from the number of bid items scanned above.
    int bidCount = currentGroup.getBidCount();
    String suffix;
    if(bidCount == 1) suffix =" bid.";
    else suffix = " bids.";
    String s1 = "This group makes " + StringUtil2.toWords(bidCount) + suffix;
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s2 = "There are several ways a bid can be written. ";
    String s3;
    // Exactly one way gets its own sentence. Any other count, including zero for a group without
    // bid items, uses the wording that introduces a numbered list.
    if(uniqueWays.size() == 1){
      s3 = s2 + "This group uses only one way.";
      }
    else {
      s3 = s2 + "This group uses " + StringUtil2.toWords(uniqueWays.size()) + " different ways:";
      }
    helpElements.addElement(new DisplayItem(s3));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(20480, 2, 5));
    // Each way prints as a numbered line followed by up to two explanatory lines. The (20480, 2,
    // 5) item is added again after every way, matching the one added before the loop.
    for(int i = 0 ; i < uniqueWays.size() ; i ++) {
      BidWay way = (BidWay)uniqueWays.elementAt(i);
      String s4 = (i + 1) + ". " + way.toString();
      helpElements.addElement(new DisplayItem(s4));
      helpElements.addElement(new DisplayItem("\n"));
      helpElements.addElement(new DisplayItem(10240, 9));
      String s5 = "";
      // isPriorSet is checked before isDependent, so a term satisfying both gets only the
      // previous-rule remark. For dependent terms, "current level" and "next level" show only
      // their meaning; other terms also name the target they depend on.
      if(way.isPriorSet()) {
        s5 = "\"" + way.term.getCallText() + "\" must be set by a previous rule.";
        }
      else if(way.isDependent()) {
        String s6 = way.term.getCallText();
        if(s6 == "current level" || s6 == "next level") {
          s5 = "\"" + s6 + "\" means " + way.term.getMeaning();
          }
        else {
          s5 = "\"" + s6 + "\" means " + way.term.getMeaning() +
                ", the value depending upon \"" + way.target.getCallText() + "\".";
          }
        }
      if(s5 != "") {
        helpElements.addElement(new DisplayItem(s5));
        helpElements.addElement(new DisplayItem("\n"));
        }
      String s6 = "";
      // A second remark chosen by bid kind. The checks are exclusive in this order, and a way
      // matching none of them adds nothing, because the empty string skips the add below.
      if(way.isSingleWordBid()) {
        s6 = "There are only three single word bids: pass, double and redouble.";
        }
      else if(way.isSuitBid()) {
        s6 = "There are five suit constants: Spades, Hearts, Diamonds, Clubs and Notrump.";
        }
      else if(way.isPreviouslySet()) {
        s6 = "\"" + way.target.getCallText() + "\" must be set by a previous rule.";
        }
      if(s6 != "") {
        helpElements.addElement(new DisplayItem(s6));
        helpElements.addElement(new DisplayItem("\n"));
        }
      helpElements.addElement(new DisplayItem(20480, 2, 5));
      }
    helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Play-group page. It reports the play count in digits rather than words, with the singular
   * suffix only for exactly one play.
   */
  static private void describePlayGroup() {
    int playCount = currentGroup.getPlayCount();
    String suffix;
    if(playCount == 1) suffix =" play";
    else suffix = " plays";
    currentGroup.computePlays();
    String s1 = "This group makes " + playCount +suffix + ".";
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  /**
   * Selector page. The selector is stored as currentGroup and tallied by countRuleTypes before any
   * text is added, because describeRules at the end uses those tallies to decide whether to list
   * the rules.
   */
  static private void showSelectorHelp() {
    currentGroup = editorState.macroGroup;
    if(editorState.ruleset != null) ruleset = editorState.ruleset;
    countRuleTypes();
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    String adviceText = "You are editing the selector \"" +
                              currentGroup.getDisplayName() + "\".";
    String s;
    String s1;
    if(ruleset.isBidding()){
      s = "bidding";
      }
    else{
      s = "playing";
      }
    s1 =  adviceText + " Selectors are used to determine if their associated main group is appropriate" +
                         " for the current " + s + " situation." ;
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("At the beginning of a player's turn, the game examines each selector, " +
                                            "one after another, until a selector is found that reaches a true conclusion."));
    helpElements.addElement(new DisplayItem("\n\n"));
    describeRules();
    }

  /**
   * Assessment page. It explains what assessments do, whether and where this one is used, and what
   * it concludes or sets, and it ends with the per-rule listing from describeRules.
   */
  static private void showAssessmentHelp() {
    currentGroup = editorState.macroGroup;
    if(editorState.ruleset != null) ruleset = editorState.ruleset;  // the assessment editor's, before any rule set page set it
    countRuleTypes();
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    String s1 = "You are editing the assessment \"" +
                              currentGroup.getDisplayName() + "\".";
    helpElements.addElement(new DisplayItem(s1 ));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("Assessments have two uses. "));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(20480, 2, 5));
    helpElements.addElement(new DisplayItem("1. They can determine whether a specified proposition is true or false."));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem("2. They can set variables and counters."));
    helpElements.addElement(new DisplayItem("\n\n"));

    helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("The rules in an assessment are evaluated one by one until a conclusion is " +
    						                    "reached. If no conclusion is found before the end of the rules is reached, the assessment is false by " +
    						                    "default. "));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s;

    // ready was set by countRuleTypes. When configuration.usageShown is false, the page points to
    // the right-panel command; otherwise describeAssessmentUsage lists the users directly.
    if(editorState.ready) {
      if(!BridgeGameLauncher.configuration.usageShown) {
        s = "To see which other assessments use this assessment, left click on \"Show where assessment is used\" in the right panel.";
        helpElements.addElement(new DisplayItem(s));
        } else {
        describeAssessmentUsage();
        }

      }
    else {
      s = "This assessment is not being used.";
      }
    helpElements.addElement(new DisplayItem(  "\n\n"));
    // Three exclusive cases follow. The assessment may have no rules at all. It may have rules but
    // a totalCount of zero, where the page explains what it sets. Or it may have conclusions,
    // where the true and false conclusion counts are reported.
    if(currentGroup.size() == 0) {
      s1 = "This assessment has no rules, any time it is called it will return false.";
      helpElements.addElement(new DisplayItem(s1));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    else if(editorState.totalCount == 0){
      s = "This assessment contains no conclusions, it will return false by default. ";
      helpElements.addElement(new DisplayItem(s));
      // A positive totalChildren lists boolean variables, suit attributes, suit variables and
      // counters in turn, each only when its count is positive. Otherwise the counters-only
      // wording is used when macroCount is positive, and nothing more is said when it is not.
      if(editorState.totalChildren > 0){
        s = "The purpose of this assessment is to set some variable values.";
        helpElements.addElement(new DisplayItem(s));
        helpElements.addElement(new DisplayItem("\n"));
        s = "This assessment sets the values of:";
        helpElements.addElement(new DisplayItem(s));
        helpElements.addElement(new DisplayItem("\n"));
        helpElements.addElement(new DisplayItem(20480,4, 6));
        if(editorState.childCount > 0){
          if(editorState.childCount == 1){
            s = "one boolean variable:";
            }
          else{
            s = StringUtil2.toWords(editorState.childCount) + " boolean variables:" ;
            }
          for(int i = 0 ; i < editorState.childCount ; i ++){
            s1 = (String)editorState.children.elementAt(i);
            s = s + " " + s1;
            }
          s = s + ".";
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        // Joins the attribute names by count. Example: three attributes a, b and c give toWords(3)
        // + " suit attributes:", then the loop adds " a," and " b,", and the final step adds " and
        // c.". The loop variable is declared outside the loop so that its final value, ruleCount -
        // 1, indexes the last name.
        if(editorState.ruleCount > 0){
          if(editorState.ruleCount == 1){
            s = "one suit attribute: " +
                         editorState.rules.elementAt(0) +
                         ".";
            }
          else if(editorState.ruleCount == 2){
            s = StringUtil2.toWords(editorState.ruleCount) + " suit attributes: " +
                         editorState.rules.elementAt(0)+
                         " and " +
                         editorState.rules.elementAt(1)+
                         ".";
            }
          else{
            s = StringUtil2.toWords(editorState.ruleCount) + " suit attributes:";
            int i;
            for(i = 0 ; i < editorState.ruleCount - 1 ; i ++){
              s1 = (String)editorState.rules.elementAt(i);
              s = s + " " + s1 + ",";
              }
            s1 = (String)editorState.rules.elementAt(i);
            s = s + " and " + s1 + ".";
            }
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        // Suit variables and counters print the raw count in digits and the names separated by
        // spaces, without the "and" joining used for attributes.
        if(editorState.groupCount > 0){
          s = editorState.groupCount + " suit variables,";
          for(int i = 0 ; i < editorState.groupCount ; i ++){
            s1 = (String)editorState.groups.elementAt(i);
            s = s + " " + s1;
            }
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        if(editorState.macroCount > 0){
          s = "It also sets the value of "+
                       editorState.macroCount +
                       " counters, ";
          for(int i = 0 ; i < editorState.macroCount ; i ++){
            s1 = (String)editorState.macros.elementAt(i);
            s = s + " " + s1;
            }
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        helpElements.addElement(new DisplayItem(10240, 0));
        }
      else if(editorState.macroCount > 0){
        s = "The purpose of this assessment is to set some counters.";
        helpElements.addElement(new DisplayItem(s));
        helpElements.addElement(new DisplayItem("\n"));
        helpElements.addElement(new DisplayItem(20480,4, 6));
        // Counter names use the same one, two or many joining as the suit attributes.
        if(editorState.macroCount == 1){
          s = "This assessment sets the value of: " +
                       editorState.macros.elementAt(0)+
                       ".";
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        else if(editorState.macroCount == 2){
          s = "This assessment sets the values of: " +
                       editorState.macros.elementAt(0)+
                       " and " +
                       editorState.macros.elementAt(1)+
                       ".";
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        else{
          s = "This assessment sets the values of:";
          helpElements.addElement(new DisplayItem(s));
          for(int i = 0 ; i < editorState.macroCount - 1 ; i ++){
            s1 = (String)editorState.macros.elementAt(i);
            s = s + " " + s1 + ",";
            }
          s = s + " and " + editorState.macros.elementAt(editorState.macroCount - 1) + ".";
          helpElements.addElement(new DisplayItem(s));
          helpElements.addElement(new DisplayItem("\n"));
          }
        helpElements.addElement(new DisplayItem(10240, 0));
        }
      }
    else {
      // In this branch s starts with "This assessment is not being used. " when ready is false, so
      // the conclusion summary follows that remark in the same item.
      if(!editorState.ready) {
        s = "This assessment is not being used. ";
        }
      else {
        s = "";
        }
      // baseCount is reported as true conclusions and extraCount as false ones, and the connective
      // depends on both. Example: baseCount 2 and extraCount 1 take the plural true clause ending
      // "reached in this assessment, and, ", followed by the lowercase "there is one false
      // conclusion.".
      if(editorState.baseCount > 0){
        if(editorState.baseCount == 1) {
          s = s + "There is one true conclusion ";
          }
        else {
          s = s + "There are " + StringUtil2.toWords(editorState.baseCount) + " true conclusions ";
          }
        if(editorState.extraCount > 0) {
          s = s + "reached in this assessment, and, ";
          }
        else {
          s = s + "reached in this assessment.";
          }
        }
      if(editorState.extraCount > 0){
        if(editorState.baseCount > 0){
          if(editorState.extraCount == 1) {
            s = s + "there is one false conclusion.";
            }
          else {
            s = s + "there are " + StringUtil2.toWords(editorState.extraCount) + " false conclusions.";
            }
          }
        else{
          if(editorState.extraCount == 1) {
            s = s + "There is one false conclusion.";
            }
          else {
            s = s + "There are " + StringUtil2.toWords(editorState.extraCount) + " false conclusions.";
            }
          }
        }
      helpElements.addElement(new DisplayItem(s));
      helpElements.addElement(new DisplayItem("\n"));
      }
    helpElements.addElement(new DisplayItem("\n"));
    describeRules();
    }

  /**
   * Collects the tallies that describeRules needs. It stores the base and extra counts and the
   * ready flag, lets the group fill the event through fillEditorState and updateCounts, then
   * classifies each top-level rule. The tallies are incremented, not reset, so they add to
   * whatever values the event already holds.
   */
  static private void countRuleTypes() {
    editorState.baseCount = currentGroup.getBaseCount();
    editorState.extraCount = currentGroup.getExtraCount();
    // ready is the ruleset's hasAssessment answer for this group's name with false as the second
    // argument; the assessment page treats it as whether the assessment is used.
    editorState.ready = ruleset.hasAssessment(currentGroup.getName(), false);
    currentGroup.fillEditorState(editorState);
    editorState.updateCounts();
    for(int i = 0 ; i < currentGroup.size() ; i ++){
      Rule item = currentGroup.elementAt(i);
      if(item instanceof Assessment) {
        Assessment assessment = (Assessment)item;
        // The checks are exclusive in this order: complex paragraph, then test chain, then a
        // single plain call. An assessment matching none is not counted. SettingNode items go to
        // passedCount and BooleanConclusion items to failedCount.
        if(assessment.isComplexParagraph()) {
          editorState.shownCount ++;
          }
        else if(assessment.isTestChain()) {
          editorState.hiddenCount ++;
          }
        else if(assessment.hasOneCall() && assessment.isPlainCall()) {
          editorState.fixedCount ++;
          }
        }
      else if(item instanceof SettingNode) {
        editorState.passedCount ++;
        }
      else if(item instanceof BooleanConclusion) {
        editorState.failedCount ++;
        }
      }
    }

  /**
   * Lists each rule only when the group is simple enough to narrate. Plain calls and settings are
   * left out of itemCount. The list is shown when the remaining rules are all test chains, all
   * complex paragraphs (optionally with conclusions) numbering fewer than seven, or test chains
   * plus conclusions.
   */
  static private void describeRules() {
    boolean showInfo = false;
    // Example: six rules with one plain call and one setting leave itemCount 4. If those four are
    // three complex paragraphs and one conclusion, shownCount + failedCount equals 4 and
    // shownCount 3 is under seven, so the list is shown.
    int itemCount = currentGroup.size() - editorState.fixedCount - editorState.passedCount;
    if(editorState.hiddenCount == itemCount) {
      showInfo = true;
      }
    else if((editorState.shownCount == itemCount ||
              editorState.shownCount + editorState.failedCount == itemCount) &&
              editorState.shownCount < 7) {
      showInfo = true;
      }
    else if(editorState.hiddenCount + editorState.failedCount == itemCount) {
      showInfo = true;
      }
    if(!showInfo) return;
    // Once the list is allowed, every rule is described, including the plain calls and settings
    // left out of the count.
    for(int  i  = 0 ; i < currentGroup.size() ; i ++) {
      String text;
      // A single-rule group reads "The only rule"; otherwise the ordinal comes from
      // StringUtil2.toOrdinal(i + 1), numbering from one.
      if(currentGroup.size() == 1) {
        text = "The only rule ";
        }
      else {
        text = "The " + StringUtil2.toOrdinal(i + 1) + " rule ";
        }
      Rule item = currentGroup.elementAt(i);
      if(item instanceof Assessment) {
        Assessment assessment = (Assessment)item;
        // An assessment matching none of the three shapes gets no sentence.
        if(assessment.hasOneCall() && assessment.isPlainCall()) {
          describeSimpleCall(assessment, text);
          }
        else if(assessment.isTestChain()) {
          describeTestChain(assessment, text);
          }
        else if(assessment.isComplexParagraph()) {
          describeComplexParagraph(assessment, text);
          }
        }
      else if(item instanceof BooleanConclusion) {
        describeConclusion((BooleanConclusion)item, text);
        }
      else if(item instanceof SettingNode) {
        // SetStatement items are described as counter assignments; every other SettingNode is
        // described as setting a quality.
        if(item instanceof SetStatement) {
          describeCounterSet((SetStatement)item, text);
          }
        else {
          describeQualitySet((SettingNode)item, text);
          }
        }
      }
    }

  /**
   * Builds one sentence naming how many main groups, selectors and assessments call this
   * assessment. Each non-empty kind gets a phrase, and listCount picks the joining: one phrase
   * alone, two joined by " and ", or three as "a, b and c", followed by a period. The sentence is
   * appended without trailing line breaks.
   */
  static private void describeAssessmentUsage() {
    String s;
    Vector mainGroupList  = ruleset.findMainGroupUsers(currentGroup.getName(), false);
    Vector selectorList = ruleset.findSelectorUsers(currentGroup.getName(), false);
    Vector assessmentList = ruleset.findAssessmentUsers(currentGroup.getName(), false);
    String s1, s2, s3;
    if(mainGroupList.size() == 0) {
      s1 = "";
      }
    else if(mainGroupList.size() == 1) {
      s1 = "one main group";
      }
    else {
      s1 = StringUtil2.toWords(mainGroupList.size()) + " main groups";
      }
    if(selectorList.size() == 0) {
      s2 = "";
      }
    else if(selectorList.size() == 1) {
      s2 = "one selector";
      }
    else {
      s2 = StringUtil2.toWords(selectorList.size()) + " selectors";
      }
    if(assessmentList.size() == 0) {
      s3 = "";
      }
    else if(assessmentList.size() == 1) {
      s3 = "one assessment";
      }
    else {
      s3 = StringUtil2.toWords(assessmentList.size()) + " assessments";
      }
    int listCount = 0;
    if(mainGroupList.size() > 0) listCount ++;
    if(selectorList.size() > 0) listCount ++;
    if(assessmentList.size() > 0) listCount ++;
    if(listCount == 0) {
      s = "This assessment is not used. ";
      }
    else {
      if(listCount == 1){
        if(mainGroupList.size() > 0) {
          s = "This assessment is called from " + s1;
          }
        else if(selectorList.size() > 0) {
          s = "This assessment is called from " + s2;
          }
        else if(assessmentList.size() > 0) {
          s = "This assessment is called from " + s3;
          }
        else {
          s = "This assessment is called from ?";
          }
        }
      else if(listCount == 2){
        // With two kinds present and no main groups, the pair can only be selectors and
        // assessments.
        if(mainGroupList.size() > 0) {
          s = "This assessment is called from " + s1 + " and ";
          if(selectorList.size() > 0) {
            s = s + s2;
            }
          else {
            s = s + s3;
            }
          }
        else {
          s = "This assessment is called from " + s2 + " and " + s3;
          }
        }
      else {
        s = "This assessment is called from " + s1 +
            ", " + s2 + " and " + s3;
        }
      s = s + ".";
      }
    helpElements.addElement(new  DisplayItem(s));
    }

  /**
   * Sentence for a rule that is one plain call, naming the called assessment through getLabel2.
   */
  static private void describeSimpleCall(Assessment assessment, String prefix) {
    String s1 = prefix +
                "is a simple call to another assessment, \"" +
                assessment.getLabel2() +
                "\". This is done to set some variable or variables that will be used later. " +
                "Left click the name of the assesment to edit it.";
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  /**
   * Describes a chain of nested tests, where each test's first element is either the next test or
   * the final conclusion. The first loop counts the depth, and the second prints each test with
   * any note for the names it mentions. Example: A containing B containing a conclusion gives
   * branchCount 2 and tests numbered 1 and 2.
   */
  static private void describeTestChain(Assessment assessment, String prefix) {
    Assessment branch = assessment;
    Assessment next;
    int branchCount = 1;
    // The message lists are cleared with clearMessages before collectReferences refills them for
    // this chain.
    editorState.clearMessages();
    assessment.collectReferences(editorState);
    // Follow the chain of tests down to its conclusion
    while(true){
      if(branch.elementAt(0) instanceof Assessment) {
        next = (Assessment)branch.elementAt(0);
        branchCount ++;
        branch = next;
        continue;
        }
      break;
      }
    // After the loop, element 0 of the last test is not an Assessment; the cast requires it to be
    // a BooleanConclusion.
    BooleanConclusion conclusion = (BooleanConclusion)branch.elementAt(0);
    String text;
    // Only a depth of exactly one takes the singular "test".
    if(branchCount == 1) {
      text = StringUtil2.toWords(branchCount) + " test ";
      }
    else {
      text = StringUtil2.toWords(branchCount) + " tests ";
      }
    String s2 = prefix +
                "performs " +
                text +
                "and " +
                "reaches a " +
                conclusion.valueText() +
                " conclusion.";
    helpElements.addElement(new DisplayItem(s2));
    helpElements.addElement(new DisplayItem("\n"));
    helpElements.addElement(new DisplayItem(20480, 2, 5));
    branch = assessment;
    int testNumber = 1;
    while(true) {
      String s3 = testNumber + ". If ";
      helpElements.addElement(new DisplayItem(s3));
      BidDescriber.describeItem(ruleset, branch, helpElements, 0,
                                0, true, ruleset.isBidding());
      helpElements.addElement(new DisplayItem("\n"));
      // The test's left text is the key into the four lists filled by collectReferences. Only the
      // first list containing the key supplies a remark, checked in the order warnings, notes,
      // errors, details.
      String key = branch.getLeftText();
      if(editorState.warnings.contains(key) ||
         editorState.notes.contains(key) ||
         editorState.errors.contains(key) ||
         editorState.details.contains(key) ){
        helpElements.addElement(new DisplayItem(20480, 8, 10));
        String remark;
        if(editorState.warnings.contains(key)) {
          remark = "\"" + (String)editorState.warnings.elementAt(0) +
                  "\" is set by assessment. It must " +
                  "have been set by a previous rule. If it has not been set, " +
                  "it will default to 0.";
          helpElements.addElement(new DisplayItem(remark));
          // Removing the key stops a later test with the same left text from repeating this
          // remark.
          editorState.warnings.removeElement(key);
          }
        else if(editorState.notes.contains(key)) {
          remark = "\"" + (String)editorState.notes.elementAt(0) +
                  "\" is set by rules.";
          helpElements.addElement(new DisplayItem(remark));
          editorState.notes.removeElement(key);
          }
        else if(editorState.errors.contains(key)) {
          remark = "\"" + (String)editorState.errors.elementAt(0) + "\"";
          helpElements.addElement(new DisplayItem(remark, 160));
          remark = " is a reference to another assessment. In this case, the assessment must be " +
                   branch.getRightText();
          // The wording depends on what follows this test: another test, the conclusion, or some
          // other action.
          if(branch.elementAt(0) instanceof Assessment) {
            remark = remark + " to continue to the next test.";
            }
          else if(branch.elementAt(0) instanceof BooleanConclusion) {
            remark = remark + " to reach the conclusion.";
            }
          else {
            remark = remark + " to continue to the next action.";
            }
          helpElements.addElement(new DisplayItem(remark));
          editorState.errors.removeElement(key);
          }
        else if(editorState.details.contains(key)) {
          remark = (String)editorState.details.elementAt(0) +
                   " is a reference to a variable that has been set by a previous rule. " +
                   "If it has not been set, " +
                   "it will default to undecided.";
          helpElements.addElement(new DisplayItem(remark));
          editorState.details.removeElement(key);
          }
        helpElements.addElement(new DisplayItem("\n"));
        helpElements.addElement(new DisplayItem(20480, 2, 5));
        }
      // Advances along element 0. The loop ends at the first test whose child is not an
      // Assessment, so testNumber ends equal to branchCount.
      if(branch.elementAt(0) instanceof Assessment) {
        branch = (Assessment)branch.elementAt(0);
        }
      else {
        break;
        }
      testNumber ++;
      }
    helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * One sentence classifying a complex paragraph. Paragraphs that reach conclusions are split into
   * only true, only false, or mixed. Otherwise the first match among qualities only, counters
   * only, or both decides, with a bare period when none match.
   */
  static private void describeComplexParagraph(Assessment assessment, String prefix) {
    String s1 = prefix + "is a complex paragraph ";
    String s2;
    if(assessment.hasConclusions()){
      if(assessment.onlyTrueConclusions()) {
        s2 = s1 + "that only reaches true conclusions.";
        }
      else if(assessment.onlyFalseConclusions()) {
        s2 = s1 + "that only reaches false conclusions.";
        }
      else {
        s2 = s1 + "that only reaches conclusions.";
        }
      }
    else if(assessment.setsQualitiesOnly()){
      s2 = s1 + "that just sets qualities.";
      }
    else if(assessment.setsCountersOnly()){
      s2 = s1 + "that just sets counters.";
      }
    else if(assessment.setsQualitiesAndCounters()){
      s2 = s1 + "that just sets qualities and counters.";
      }
    else {
      s2 = s1 + ".";
      }
    helpElements.addElement(new DisplayItem(s2));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  static private void describeConclusion(BooleanConclusion conclusion, String prefix) {
    String s1 = prefix + "is a " + conclusion.valueText() + " conclusion.";
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  /**
   * A SuitPhrase on the right side is described as another counter's value; anything else is
   * quoted as a literal value through rightText.
   */
  static private void describeCounterSet(SetStatement statement, String prefix) {
    String s1;
    if(statement.getRight() instanceof SuitPhrase) {
      s1 = prefix + "sets the value of the counter \"" +
                    statement.getName() + "\" to the value of the counter \"" +
                    statement.rightText() + "\".";
      }
    else {
      s1 = prefix + "sets the value of the counter \"" +
                    statement.getName() + "\" to \"" +
                    statement.rightText() + "\".";
      }
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  static private void describeQualitySet(SettingNode setting, String prefix) {
    String s1 = prefix + "sets the value of the quality " +
                setting.getName() +
                ".";
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n\n"));
    }

  /**
   * Counter page. The counter comes from the event's countGroup, but ruleset is not refreshed
   * here, so describeCounterUsage uses the ruleset stored by an earlier page.
   */
  static private void showCounterHelp() {
    currentGroup  = editorState.countGroup;
    CounterMacro counter = (CounterMacro)currentGroup;

    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    String adviceText = "You are editing the counter " +
                        currentGroup.getDisplayName() + ".";

    helpElements.addElement(new DisplayItem(adviceText));
    helpElements.addElement(new DisplayItem("\n\n"));
    String s;

    // Counters for which isSingleUndecided holds are described as set by an assessment. Every
    // other counter gets one short fragment for each property check that holds, so several
    // fragments or none may appear, followed by the same usage text.
    if(counter.isSingleUndecided()) {
      s = "This counter is set by rules in an assessment.";
      helpElements.addElement(new DisplayItem(s));
      helpElements.addElement(new DisplayItem("\n\n"));
      if(!BridgeGameLauncher.configuration.usageShown) {
        s = "To see which assessments use this counter, left click on \"Show where counter is used\" in the right panel.";
        helpElements.addElement(new DisplayItem(s));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      else {
        describeCounterUsage();
        }
      }
    else {
      if(counter.allSubrulesSatisfied()){
        helpElements.addElement(new DisplayItem("is only counters."));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      if(counter.isEditable()) {
        helpElements.addElement(new DisplayItem("is set by suit."));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      if(counter.hasNestedCondition()) {
        helpElements.addElement(new DisplayItem("tests holdings."));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      if(counter.hasGroupedRules()) {
        helpElements.addElement(new DisplayItem("has for suit loops."));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      if(counter.isSimpleSingle()) {
        helpElements.addElement(new DisplayItem("calls bid rules."));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      if(!BridgeGameLauncher.configuration.usageShown) {
        s = "To see which assessments use this counter, left click on \"Show where counter is used\" in the right panel.";
        helpElements.addElement(new DisplayItem(s));
        helpElements.addElement(new DisplayItem("\n\n"));
        }
      else {
        describeCounterUsage();
        }
      }
    }

  /**
   * Reports which rule groups use this counter and, for counters set by an assessment, which
   * groups set it. The counts of setting main groups and setting assessments are subtracted from
   * the user counts, so that setters are not counted as callers. Example: three main-group users,
   * one of which sets the counter, give mainCount 2.
   */
  static private void describeCounterUsage() {
    int mainCount, assessmentCount, kinds;
    String s, s1, s2, s3, s4;
    String setText;
    Vector mainGroupList  = ruleset.findMainGroupUsers(currentGroup.getName(), true);
    Vector selectorList = ruleset.findSelectorUsers(currentGroup.getName(), true);
    Vector assessmentList = ruleset.findAssessmentUsers(currentGroup.getName(), true);
    Vector counterList = ruleset.findCounterUsers((CounterMacro)currentGroup, currentGroup.getName(), true);
    Vector settingMainGroups = ruleset.findSettingMainGroups(currentGroup.getName());
    Vector settingAssessments = ruleset.findSettingAssessments(currentGroup.getName());
    mainCount = mainGroupList.size() - settingMainGroups.size();
    if(mainCount == 0) {
      s1 = "";
      }
    else if(mainCount == 1) {
      s1 = "one main group";
      }
    else {
      s1 = StringUtil2.toWords(mainCount) + " main groups";
      }
    if(selectorList.size() == 0) {
      s2 = "";
      }
    else if(selectorList.size() == 1) {
      s2 = "one selector";
      }
    else {
      s2 = StringUtil2.toWords(selectorList.size()) + " selectors";
      }
    assessmentCount = assessmentList.size() - settingAssessments.size();
    if(assessmentCount == 0) {
      s3 = "";
      }
    else if(assessmentCount == 1) {
      s3 = "one assessment";
      }
    else {
      s3 = StringUtil2.toWords(assessmentCount) + " assessments";
      }
    if(counterList.size() == 0) {
      s4 = "";
      }
    else if(counterList.size() == 1) {
      s4 = "one counter";
      }
    else {
      s4 = StringUtil2.toWords(counterList.size()) + " counters";
      }
    // kinds counts the non-empty user lists from their raw sizes and selects the joining pattern,
    // as in describeAssessmentUsage but with four kinds. With three kinds the missing one is found
    // by elimination; with four, all phrases are listed.
    kinds = 0;
    if(mainGroupList.size() > 0) kinds ++;
    if(selectorList.size() > 0) kinds ++;
    if(assessmentList.size() > 0) kinds ++;
    if(counterList.size() > 0) kinds ++;
    if(kinds == 0) {
      s = "This counter is not used. ";
      }
    else {
      if(kinds == 1){
        if(mainGroupList.size() > 0) {
          s = "This counter is called from " + s1;
          }
        else if(selectorList.size() > 0) {
          s = "This counter is called from " + s2;
          }
        else if(assessmentList.size() > 0) {
          s = "This counter is called from " + s3;
          }
        else if(counterList.size() > 0) {
          s = "This counter is called from " + s4;
          }
        else {
          s = "This counter is called from ?";
          }
        }
      else if(kinds == 2){
        // With two kinds, the first present list in the order main groups, selectors, assessments,
        // counters comes first, and the second is found by testing the remaining lists in the same
        // order.
        if(mainGroupList.size() > 0) {
          s = "This counter is called from " + s1 + " and ";
          if(selectorList.size() > 0) {
            s = s + s2;
            }
          else if(assessmentList.size() > 0) {
            s = s + s3;
            }
          else{
            s = s + s4;
            }
          }
        else if(selectorList.size() > 0) {
          s = "This counter is called from " + s2 + " and ";
          if(assessmentList.size() > 0) {
            s = s + s3;
            }
          else{
            s = s + s4;
            }
          }
        else{
          s = "This counter is called from " + s3 + " and " + s4;
          }
        }
      else if(kinds == 3){
        if(mainGroupList.size() == 0) {
          s = "This counter is called from " + s2 +
                   ", " + s3 + " and " + s4;
          }
        else if(selectorList.size() == 0) {
          s = "This counter is called from " + s1 +
                   ", " + s3 + " and " + s4;
          }
        else if(assessmentList.size() == 0) {
          s = "This counter is called from " + s1 +
                   ", " + s2 + " and " + s4;
          }
        else{
          s = "This counter is called from " + s1 +
                   ", " + s2 + " and " + s3;
          }
        }
      else{
        s = "This counter is called from " + s1 +
          ", " + s2 + ", " + s3 + " and " + s4;
        }
      s = s + ".";
      }
    helpElements.addElement(new DisplayItem(s));
    helpElements.addElement(new DisplayItem("\n\n"));

    // Only for counters set by an assessment: the setter lists give a second sentence. Example: no
    // setting main groups and two setting assessments give setCount 1, and the sentence is "This
    // counter is set in " followed by the assessment phrase and a period.
    if(((CounterMacro)currentGroup).isSingleUndecided()){
      if(settingMainGroups.size() == 0) {
        s1 = "";
        }
      else if(settingMainGroups.size() == 1) {
        s1 = "one main group";
        }
      else {
        s1 = StringUtil2.toWords(settingMainGroups.size()) + " main groups";
        }
      if(settingAssessments.size() == 0) {
        s3 = "";
        }
      else if(settingAssessments.size() == 1) {
        s3 = "one assessment";
        }
      else {
        s3 = StringUtil2.toWords(settingAssessments.size()) + " assessments";
        }
      int setCount = 0;
      if(settingMainGroups.size() > 0) setCount ++;
      if(settingAssessments.size() > 0) setCount ++;
      if(setCount == 0) {
        setText = "This counter is not being set. ";
        }
      else {
        if(setCount == 1){
          if(settingMainGroups.size() > 0) {
            setText = "This counter is set in " + s1;
            }
          else {
            setText = "This counter is set in " + s3;
            }
          }
        else {
          setText = "This counter is set in " + s1 + " and " + s3;
          }
        setText = setText + ".";
        }
      helpElements.addElement(new DisplayItem(setText));
      helpElements.addElement(new DisplayItem("\n\n"));
      }
    }

  /**
   * Diagnostic page for a selection event. It prints the runtime class names of the selectable
   * item, its current node and the selected rule.
   */
  static private void describeSelection() {
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    SelectableItem3 selectable = editorState.selectable;
    Rule selectedRule = editorState.selectedRule;
    // The selectable's current node replaces currentGroup, so pages that later read currentGroup
    // see this node.
    currentGroup = selectable.getCurrentNode();
    String s = "You have selected something in " + selectable.getClass().getName();
    helpElements.addElement(new DisplayItem(s));
    helpElements.addElement(new DisplayItem("\n"));
    String s1 = "You have selected something in " + currentGroup.getClass().getName() + " " +
                currentGroup.getDisplayName();
    helpElements.addElement(new DisplayItem(s1));
    helpElements.addElement(new DisplayItem("\n"));
    String s2 = "You have selected " + selectedRule.getClass().getName() + " " + selectedRule.getDisplayName();
    helpElements.addElement(new DisplayItem(s2));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Rule-file list page. The bidding and playing counts come from the controller of the launcher's
   * rule file editor.
   */
  static private void showRuleListHelp() {
    addHeader("How do I edit a set of rules?", helpFrame, helpElements);
    helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("This is a list of the bidding and playing rules the game " +
    						                    "found in its home directory. "));
    RuleFileBrowser browser = BridgeGameLauncher.ruleFileEditor.getRuleFileController();
    String adviceText = "Select one of the " + browser.getBiddingRuleCount() +
    		                    " bidding or " + browser.getPlayingRuleCount() + " playing rules.";
    helpElements.addElement(new DisplayItem(adviceText));
    helpElements.addElement(new DisplayItem("\n"));
    }

  /**
   * Shows the intro page and returns true when the launcher has no rule file editor; otherwise
   * appends nothing and returns false.
   */
  static private boolean showIntroIfNoRules() {
    if(BridgeGameLauncher.ruleFileEditor == null) {
      showIntroHelp();
      return true;
      }
    return false;
    }

  /**
   * Appends a text dump of every top-level editor frame and its children, with their showing and
   * active flags, to the help vector; deeper levels come from dumpChildren.
   */
  static private void dumpEditors() {
      helpElements.addElement(new DisplayItem(10240, 0));
    helpElements.addElement(new DisplayItem("\n\n"));
    helpElements.addElement(new DisplayItem("Showing the ruleset editors"));
    helpElements.addElement(new DisplayItem("\n"));
    for(int i = 0 ; i < BridgeGameLauncher.editorFrames.size() ; i ++) {
      EditorFrame editor = (EditorFrame)BridgeGameLauncher.editorFrames.elementAt(i);
      String s = "  ruleset " + i + " isShowing = " + editor.isShowing() + " isActive = " + editor.isActive();
      helpElements.addElement(new DisplayItem(s));
      helpElements.addElement(new DisplayItem("\n"));
      for(int j = 0 ; j < editor.childCount() ; j ++){
        EditorFrame child = editor.getChild(j);
        s = "    child " + i + " = " +
            child.getClass().getName() +
            " isShowing = " + child.isShowing() +
            " isActive = " + child.isActive();
      helpElements.addElement(new DisplayItem(s));
      helpElements.addElement(new DisplayItem("\n"));
      // Grandchildren start at indent 6, below the child lines, which carry four leading spaces.
      dumpChildren(child, 6);
        }
      }
    }

  /**
   * Depth-first recursion. Each level is indented two spaces more than its parent, and the
   * recursion ends at frames with no children.
   */
  static private void dumpChildren(EditorFrame editor, int indent) {
    for(int j = 0 ; j < editor.childCount() ; j ++){
      EditorFrame child = editor.getChild(j);
      String s = StringUtil2.repeat(" ", indent) +
                 "child " + j + " = " + child.getClass().getName() +
                 " isShowing = " + child.isShowing() +
                 " isActive = " + child.isActive();
      helpElements.addElement(new DisplayItem(s));
      helpElements.addElement(new DisplayItem("\n"));
      dumpChildren(child, indent + 2);
      }
    }

  /**
   * Prints the same tree to standard output. Every increment of messageCount is matched by a
   * decrement before the method returns, so the count ends where it started, and each nested level
   * prints between the pair for its depth.
   */
  static private void printEditorTree() {
    String s;
    BridgeGameLauncher.messageCount ++;
    if(BridgeGameLauncher.editorFrames.size() == 0) {
      s = "no editors";
      System.out.println(StringUtil2.indent() + s);
      }
    else {
      for(int i = 0 ; i < BridgeGameLauncher.editorFrames.size() ; i ++) {
        EditorFrame editor = (EditorFrame)BridgeGameLauncher.editorFrames.elementAt(i);
        s = "ruleset " + i + " isShowing = " + editor.isShowing() + " isActive = " + editor.isActive();
        System.out.println(StringUtil2.indent() + s);
        BridgeGameLauncher.messageCount ++;
        for(int j = 0 ; j < editor.childCount() ; j ++){
          EditorFrame child = editor.getChild(j);
          s = "child " + i + " = " +
              child.getClass().getName() +
              " isShowing = " + child.isShowing() +
              " isActive = " + child.isActive();
          System.out.println(StringUtil2.indent() + s);
          printChildTree(child);
          }
        BridgeGameLauncher.messageCount --;
        }
      }
    BridgeGameLauncher.messageCount --;
    }

  /**
   * Recursive helper for printEditorTree that brackets each level's lines with a messageCount
   * increment and decrement.
   */
  static private void printChildTree(EditorFrame editor) {
    BridgeGameLauncher.messageCount ++;
    for(int j = 0 ; j < editor.childCount() ; j ++){
      EditorFrame child = editor.getChild(j);
      String s = "child " + j + " = " + child.getClass().getName() +
                 " isShowing = " + child.isShowing() +
                 " isActive = " + child.isActive();
      System.out.println(StringUtil2.indent() + s);
      printChildTree(child);
      }
    BridgeGameLauncher.messageCount --;
    }
  }
