/*
 * Turns an execution trace (the BidPath held as executionState) and a rule set into the styled
 * DisplayItem list of a popup panel. The trace's mode picks one of two layouts: a list of
 * selectors, or a prose description of the rules under the current item. logEvent is the entry
 * point; it clears and refills the inherited paragraphs vector and then passes it to
 * ruleset.showEmptyMessage. The rule description walks the top-level rules in appendRuleNodes and
 * recurses into each assessment's children through appendNestedRuleNodes, which saves the
 * currentIndex, undoCount and redoCount fields before overwriting them for each level and restores
 * them afterwards. A click in selector mode changes the clicked selector and rebuilds the list,
 * while in other modes it passes the clicked target to the ruleBrowser.
 */
import java.awt.Point;
import java.util.Vector;

/********************************************************************

A popup text panel listing the selectors of the current rule set, or
the rules owned by the current item.

********************************************************************/

class RuleTextPanel extends PopupPanelBase implements Describable3, Describable, Explainable, ActionConstants, DebugConstants
{
/**
 * Rule set used to look nodes up by name, to read the indentation flag and group counts, and to
 * decide whether describeItem shows debug detail.
 */
private RuleSet2 ruleModel;
/**
 * Node whose children are described in modes 2 to 8; it is read only when the display is rebuilt.
 */
private BidNode currentItem;
/**
 * Style value computed for each entry while building; a value of 4 or 1 also makes the last added
 * item the editor view's highlight.
 */
private int styleCode;
private int lineCount;
private int columnCount;

/**
 * Set afresh by each appendRuleNodes call and read again by appendNestedRuleNodes, so nested
 * conclusions follow the choice made for the top level.
 */
public boolean showGroupNames;
// the trace being shown: the rule run of the seat
private BidPath executionState;

/**
 * The path goes both to the superclass and into executionState, so both refer to one object and
 * later changes to its mode, selectors or active rule show at the next rebuild.
 */
public RuleTextPanel(EditorFrame parentFrame, RuleSet2 ruleModel, BidNode currentItem, BidPath path)
{
   super(parentFrame, path);
   executionState = path;
   this.ruleModel = ruleModel;
   this.currentItem = currentItem;
   styleCode = 0;
   lineCount = 0;
   columnCount = 0;
}

public BidNode getCurrentItem()
{
   return currentItem;
}

/**
 * Does not rebuild the display; the new item is described only at the next logEvent in modes 2 to
 * 8.
 */
public void setCurrentItem(BidNode item)
{
   currentItem = item;
}

/***********************************************************************************
 * Called when the execution state changes.  Rebuilds the display
 * for the current execution mode.
 */
@Override
public void logEvent(String message)
{
   // The view is marked modified even when the mode falls outside 1 to 8 and nothing is rebuilt;
   // the layout depends only on executionState.mode, not on the message.
   editorView.modified = true;
   // Mode 1 lists the selectors, modes 2 to 8 list the rules of the current item.
   switch (executionState.mode)
   {
      case 1:
         buildSelectorList();
         break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
         buildRuleDetails();
         break;
   }
}

private void buildSelectorList()
{
   // The list is rebuilt from empty each time, so items from an earlier layout never remain.
   paragraphs.clear();
   boolean  indented;
   int      baseStyle;
   
   // Each selector line later uses baseStyle plus its level, so an indented set with a level-2
   // selector gives style 11 and a plain one gives 9.
   indented = ruleModel.isIndented();
   if (indented)
      baseStyle = 9;
   else
      baseStyle = 7;
   paragraphs.addElement(new DisplayItem(10240, 0));
   paragraphs.addElement(new DisplayItem("Selectors:", 1600));
   paragraphs.addElement(new DisplayItem("\n\n"));
   paragraphs.addElement(new DisplayItem(20480, 2, baseStyle));
   // With no main groups an explanatory sentence replaces the list, and the selectors of the trace
   // are not visited.
   if (ruleModel.getMainGroupCount() == 0) 
   {
      paragraphs.addElement(new DisplayItem(10240, 2));
      if (ruleModel.getSelectorCount() == 1)
         paragraphs.addElement(new DisplayItem("   "+"This set of rules has no main groups, and, therefore, no selectors defined."));
      else
         paragraphs.addElement(new DisplayItem("   "+"This set of rules has no main groups, and, therefore, no selectors defined."));
   }
   else
   {
      Assessment2 selector;
      BidNode    node;
      String     name;
      boolean    endsWithDot;
      boolean    special;
      int        level;
      int        prevLevel = 0;
      int        style; 
      
      // The loop walks the trace's selectors, not the rule model; each name is looked up with
      // findNode and the result is used without a null check, so every selector name must resolve
      // in ruleModel.
      for (int index = 0; index < executionState.selectors.size(); index++)
      {
         // A line break goes between entries but not before the first.
         if (index > 0)
            paragraphs.addElement(new DisplayItem("\n"));
         selector = executionState.selectors.elementAt(index);
         name = selector.getName();
         node = ruleModel.findNode(name);
         endsWithDot = node.endsWithDot();
         special = node.isSpecial();
         level = node.getLevel();
         // Levels are normalised and written back into the nodes with setLevel, so the change
         // persists in the model. Dot-ending or special nodes become level 0. A level below 1
         // becomes 1 when indented, or 0 if negative otherwise. A jump of more than one level is
         // cut, so a level of 4 after a level of 1 becomes 2.
         if (endsWithDot || special)
         {
            if (level != 0)
               node.setLevel(0);
            level = 0;
         }
         else if (level < 1)
         {
            if (indented)
            {
               node.setLevel(1);
               level = 1;
            }
            else if (level < 0)
            {
               node.setLevel(0);
               level = 0;
            }
         }
         else if (level > prevLevel+1)
         {
            node.setLevel(prevLevel+1);
            level = prevLevel+1;
         }
         paragraphs.addElement(new DisplayItem(20480, 2, baseStyle+level));
         // Level 1 gets four spaces when indented and two otherwise, and each level past 1 adds
         // two more; level 3 in a plain set gets 2 + 4 = 6 spaces.
         if (level > 0)
         {
            if (indented)
               paragraphs.addElement(new DisplayItem("    "));
            else
               paragraphs.addElement(new DisplayItem("  "));
            if (level > 1)
               paragraphs.addElement(new DisplayItem(StringUtil2.repeat(" ",(level-1)*2)));
         }
         // Dot-ending nodes that are single-level get one extra space of lead-in.
         if (endsWithDot && node.isSingleLevel())
            paragraphs.addElement(new DisplayItem(" "));
         // styleCode is zeroed per selector and raised by 320 below for dot-ending or special
         // nodes; the entry itself uses the separate style value.
         styleCode = 0;
         // Style depends on the position relative to selectedIndex. The selected entry gets 3 when
         // traceFlag is the string "true", else 4. Later entries get 1 when collapsed, else 0.
         // Earlier entries get 8.
         if (index == executionState.selectedIndex)
         {
            if (executionState.traceFlag == "true")
               style = 3;
            else
               style = 4;
         }
         else if (index > executionState.selectedIndex)
         {
            if (selector.isCollapsed())
               style = 1;
            else
               style = 0;
         }
         else
            style = 8;
         if (endsWithDot)
            styleCode += 320;
         else if (special)
            styleCode += 320;
         // The selector rides along as the item's target; handleClick casts that target to
         // Assessment2 in mode 1.
         paragraphs.addElement(new DisplayItem(selector, name, style));
         // Remembers the normalised level so the next entry can be held to at most one level
         // deeper.
         prevLevel = level;
      }
   }
   // Both builders finish by handing the finished list and the view to showEmptyMessage.
   ruleset.showEmptyMessage(paragraphs, editorView);
}

/*****************************************************************************
 * This method builds the description of the rule set rooted at the target 
 * node.
 */
public void buildRuleDetails()
{
   // Create a new description of the currentItem.
   paragraphs.clear();
   paragraphs.addElement(new DisplayItem(10240, 0));
   // A trailing parenthesised part is split off at the last "(", so "Name (a, b)" gives text
   // "Name" and detail "(a, b)"; text that does not end in ")" stays whole.
   String text = currentItem.toAssignmentString();
   String detail = "";
   if (text.endsWith(")"))
   {
      int parenIndex = text.lastIndexOf("(");
      if (parenIndex > -1)
      {
         detail = text.substring(parenIndex).trim();
         text = text.substring(0,parenIndex).trim();
      }
   }
   paragraphs.addElement(new DisplayItem(text, 42560));
   
   // The detail goes on its own line under the heading only when a parenthesised part was split
   // off.
   if (detail != "")
   {
      paragraphs.addElement(new DisplayItem("\n"));
      paragraphs.addElement(new DisplayItem(detail, 42560));
   }
   paragraphs.addElement(new DisplayItem("\n\n"));

   // Now put in a description of each rule owned by the current node.
   Vector rules = currentItem.getChildren();
   // With no children the wording is chosen by kind: an Assessment2 whose name resolves in
   // ruleModel is called a selector, another Assessment2 an assessment, anything else a group.
   if (rules.size() == 0)
   {
      paragraphs.addElement(new DisplayItem(10240, 3));
      if (currentItem instanceof Assessment2)
      {
         if (ruleModel.findNode(currentItem.getName()) != null)
            paragraphs.addElement(new DisplayItem("This selector does not contain any rules"));
         else
            paragraphs.addElement(new DisplayItem("This assessment does not contain any rules"));
      }
      else
         paragraphs.addElement(new DisplayItem("This group does not contain any rules"));
   }
   else
   {
      // The three counters start from zero so top-level layout values are computed from a known
      // base; appendRuleNodes reads redoCount as the starting value.
      currentIndex = 0;
      undoCount = 0;
      redoCount = 0;
      appendRuleNodes(rules);
   }   
   ruleset.showEmptyMessage(paragraphs, editorView);
}

/**
 * Describes the top-level rules of the current item one per paragraph: assessments as "If"/"Use"
 * sentences with their children nested below, and other rules as bids, plays, comments,
 * conclusions or settings, with blank lines between neighbours decided by their kinds.
 */
private void appendRuleNodes(Vector<Rule> rules)
{
   Rule rule;
   BooleanConclusion conclusion;
   SettingNode settingNode;
   Assessment assessment;
   Rule next;
   Rule after;
   // This local shadows the field of the same name; the field is always reached through this in
   // this method.
   int   currentIndex;
   int   savedUndo;
   int   savedRedo;
   int   savedIndex;
   String s, s1, s2, s3;
   
   // Group wording ("Use the group ...") is used only when the current item is a selector, that is
   // an Assessment2 found by name in ruleModel.
   if (currentItem instanceof Assessment2 && ruleModel.findNode(currentItem.getName()) != null)
      showGroupNames = true;
   else
      showGroupNames = false;
   
   for (int i = 0; i < rules.size(); i++) 
   {
      rule = rules.elementAt(i);
      if (rule instanceof Assessment)
      {
         assessment = (Assessment)rule;
         // Counts the assessment's direct children that are themselves assessments; ten or more
         // widen redoCount by one extra step.
         currentIndex = 0;
         Vector children = assessment.getChildren();
         for (int j = 0; j < children.size(); j++)
            if ((Rule)children.elementAt(j) instanceof Assessment)
               currentIndex++;
         // The fields are saved, then rebased on redoCount. From the zero start this gives
         // currentIndex 0 with undo and redo 3, or undo 3 and redo 4 when there are ten or more
         // child assessments.
         savedIndex = this.currentIndex;
         savedUndo = this.undoCount;
         savedRedo = this.redoCount;
         this.currentIndex = this.redoCount;
         if (currentIndex < 10)
         {
            this.undoCount = this.currentIndex+3;
            this.redoCount = this.currentIndex+3;
         }
         else
         {
            this.undoCount = this.currentIndex+3;
            this.redoCount = this.currentIndex+4;
         }
         paragraphs.addElement(new DisplayItem(20480, this.currentIndex, this.undoCount));
         // Fixed assessments get 3 when empty or final, else 8. The active rule with no pending
         // bid, call or choice gets 4 when empty or when tracing is paused, else 1. All others get
         // 0. The cast requires ruleBrowser to be a BidExplainer.
         if (assessment.isFixed()) 
         {
           if (assessment.empty())
               styleCode = 3;
           else if (assessment.isFinal())
               styleCode = 3;
           else
               styleCode = 8;
         }
         else if (assessment == executionState.activeRule
               && executionState.pendingBid == null
               && executionState.pendingCall == null
               && executionState.pendingChoice == null)
         {
            if (assessment.empty())
               styleCode = 4;
            else if (((BidExplainer) ruleBrowser).isTracingPaused())
               styleCode = 4;
            else
               styleCode = 1;
         }
         else
            styleCode = 0;
         // Empty assessments read "Use ..." and others "If ..."; describeItem then appends the
         // assessment's own text after that word.
         if (assessment.empty())
            paragraphs.addElement(new DisplayItem("Use "));
         else
            paragraphs.addElement(new DisplayItem("If "));
         BidDescriber.describeItem(ruleModel, assessment, paragraphs, styleCode, styleCode,true,ruleModel.showsDebug());
         // The highlight is the last item added, which is the one describeItem appended last.
         if (styleCode == 4 || styleCode == 1)
            editorView.highlight = paragraphs.elementAt(paragraphs.size()-1);
         // A trailing space is added only when the assessment is neither terminal, closed nor
         // first.
         if (assessment.isTerminal() || assessment.isClosed() || assessment.isFirst())
            ;
         else
            paragraphs.addElement(new DisplayItem(" "));
         if (assessment.empty())
            paragraphs.addElement(new DisplayItem("\n"));
         else
         {
            // Children start on a new line unless the assessment is single-line; the first nested
            // level is numbered, and isSequential is passed in the singleLine position.
            if (!assessment.isSingleLine())
               paragraphs.addElement(new DisplayItem("\n"));
            appendNestedRuleNodes(assessment.getChildren(), assessment.isExclusive(), assessment.isSequential(), true);
         }
         // Spacing after an assessment depends on its neighbours: an empty one adds a blank line
         // before a comment or setting, or before a non-empty assessment unless a setting came
         // just before it; matching pass-through pairs get none, and matching end-of-group pairs
         // get one only after a setting; all other cases get one.
         if (i < rules.size()-1)
         {
            next = rules.elementAt(i+1);
            if (assessment.empty())
            {
               if (next instanceof Assessment && ((Assessment)next).empty())
               {
                  if (i > 0 && rules.elementAt(i-1) instanceof SettingNode && i < rules.size() - 2)
                  {
                     after = rules.elementAt(i+2);
                     if ((after instanceof Assessment && ((Assessment)after).empty()) || !(after instanceof SettingNode))
                        ;
                  }
               }
               else if (next instanceof Assessment && !((Assessment)next).empty())
               {
                  if (i > 0 && rules.elementAt(i-1) instanceof SettingNode)
                     ;
                  else
                     paragraphs.addElement(new DisplayItem("\n"));
               }
               else if (next instanceof CommentNode || next instanceof SettingNode)
                  paragraphs.addElement(new DisplayItem("\n"));
            }
            else if (assessment.isPassThrough() && next instanceof Assessment && ((Assessment)next).isPassThrough())
               ;
            else if (assessment.isEndOfGroup() && next instanceof Assessment && ((Assessment)next).isEndOfGroup())
            {
               if (i > 0 && rules.elementAt(i-1) instanceof SettingNode)
                  paragraphs.addElement(new DisplayItem("\n"));
            }
            else
               paragraphs.addElement(new DisplayItem("\n"));
         }
         // Restoring the saved values lets the next sibling start from the same base instead of
         // from the nested layout.
         this.currentIndex = savedIndex;
         this.undoCount = savedUndo;
         this.redoCount = savedRedo;
      }
      else 
      {
         // Determine the style to use for the paragraph.
         if (rule instanceof CommentNode)
            paragraphs.addElement(new DisplayItem(20480, this.redoCount, this.redoCount+2));
         else
            paragraphs.addElement(new DisplayItem(20480, this.redoCount, this.redoCount));
         // A plain rule is marked active only if it is also not the previous rule and nothing is
         // pending. Otherwise fixed rules get 3, except fixed comments which get 0. Unfixed
         // comments get 320 and all others 0.
         if (rule == executionState.activeRule
               && rule != executionState.previousRule
               && executionState.pendingBid == null
               && executionState.pendingCall == null
               && executionState.pendingChoice == null)
         {
            styleCode = 4;
         }
         else if (rule.isFixed())
         {
            styleCode = 3;
            if (rule instanceof CommentNode)
               styleCode = 0;
            if (rule instanceof BidItem || rule instanceof PlayCard)
               styleCode = 3;
         }
         else if (rule instanceof CommentNode)
            styleCode = 320;
         else
            styleCode = 0;
           
         // Actually describe the rule in paragraphs.
         if (rule instanceof CommentNode)
         {
            // A comment is shown as a "Comment:" label, a line break and an item shifted by two
            // more steps, then the text. The visible length drops line breaks, so "ab\ncd" counts
            // 4 if the break is counted once.
            DisplayItem commentLabel = new DisplayItem(rule, "Comment:", styleCode);
            paragraphs.addElement(commentLabel);
            paragraphs.addElement(new DisplayItem("\n"));
            paragraphs.addElement(new DisplayItem(20480, this.redoCount+2, this.redoCount+4));
            s = rule.describeWithCounters();
            DisplayItem commentText = new DisplayItem(rule, s, styleCode);
            commentText.visibleLength = s.length() - TextUtil.countLineBreaks(s);
            paragraphs.addElement(commentText);
         }
         else if (rule instanceof BidItem || rule instanceof PlayCard)
         {
            if (rule instanceof BidItem)
            {
               // Pass bids are shown by formatted name with no prefix; any other bid text follows
               // a separate "Bid " item.
               s = ((BidItem)rule).getBidText();
               if (StringUtil2.matchesPass(s, passBid))
                  s = StringUtil2.formatName(s);
               else
                  paragraphs.addElement(new DisplayItem("Bid "));
               paragraphs.addElement(new DisplayItem(rule, s, styleCode));
            }
            else
            {
               s = rule.describeWithCounters();
               paragraphs.addElement(new DisplayItem("Play "));
               paragraphs.addElement(new DisplayItem(rule, s, styleCode));
            }
         }
         else if (rule instanceof BooleanConclusion)
         {
            conclusion = (BooleanConclusion)rule;
            // With group wording a conclusion reads "Use the group X" or "Do not use the group X"
            // by its value; otherwise its name is shown formatted with arguments stripped.
            if (showGroupNames)
            {
               if (conclusion.getValue())
                  paragraphs.addElement(new DisplayItem("Use the group ", styleCode));
               else
                  paragraphs.addElement(new DisplayItem("Do not use the group ", styleCode));
               paragraphs.addElement(new DisplayItem(rule, conclusion.getName(), styleCode)); 
            }
            else
               paragraphs.addElement(new DisplayItem(rule, StringUtil2.formatName(conclusion.stripArguments()), styleCode));
         }
         else if (rule instanceof SettingNode)
         {
            settingNode = (SettingNode)rule;
            if (settingNode instanceof SetStatement)
            {
               // Built as Set "name", then the fallback's verb, then the right side; a right side
               // starting with "number" gets "the ", a suit phrase is quoted, and a non-empty
               // suffix is added in parentheses.
               s = "Set \"" + settingNode.getName() + "\" " + ((SetStatement)settingNode).getFallback().getVerb() + " ";
               s2 = settingNode.rightText();
               if (s2.startsWith("number"))
                  s2 = "the " + s2;
               if (!(settingNode.getRight() instanceof SuitPhrase))
                  s += s2;
               else
                  s += "\"" + s2 + "\"";
               s3 =((SetStatement)settingNode).getFallback().getSuffix();
               if (s3 != "")
                  s += " (" + s3 + ")";
            }
            else if (settingNode instanceof StepsSettingNode)
            {
               // The sentence starts with "To " instead of "Set " when the left term's call text
               // is the steps phrase.
               if (settingNode.getLeft().getCallText() == "how to calculate steps")
                  s1 = "To ";
               else
                  s1 = "Set ";
               if (settingNode.getName() == "how to calculate steps")
                  s = s1 + "calculate steps between bids, " + settingNode.rightText();
               else
                  s = s1 + settingNode.getName() + " to " + settingNode.rightText();
            }
            else if (settingNode instanceof AttributeSetAction)
               s = "Set " + settingNode.getName() + " to " + settingNode.rightText();
            else if (settingNode instanceof SetValueNode)
            {
               // Three items are used so the setting's name can carry its own style: with
               // styleCode 3 the name gets 163 and the parts around it get 3.
               paragraphs.addElement(new DisplayItem(settingNode, "Set ", styleCode));
               String name = settingNode.getName();
               paragraphs.addElement(new DisplayItem(settingNode, name, styleCode+160));
               s = " to " + settingNode.rightText();
            }
            else
               s = "Set " + settingNode.getName() + " to " + settingNode.rightText();
            // Every setting sentence ends with a full stop before it is added.
            s += ".";
            paragraphs.addElement(new DisplayItem(settingNode, s, styleCode));
         }
         else
            paragraphs.addElement(new DisplayItem(rule, rule.toSetString(), styleCode));
         if (styleCode == 4 || styleCode == 1)
            editorView.highlight = paragraphs.elementAt(paragraphs.size()-1);
         paragraphs.addElement(new DisplayItem("\n"));
         // After a comment's line break another item returns the layout to the comment's two-step
         // offset.
         if (rule instanceof CommentNode)
            paragraphs.addElement(new DisplayItem(20480, this.redoCount, this.redoCount+2));
         // Separate the rule from the next one with a blank line where appropriate.
         if (i < rules.size()-1)
         {
            // After a setting, a setting of another class gets a blank line, a conclusion or play
            // gets none, and anything other than an assessment gets one. Before a non-empty
            // assessment there is none when the rule after it is a setting, conclusion or
            // end-of-group assessment, when it is the last rule, or when the two rules before are
            // a setting and an assessment; otherwise there is one. Rules that are not settings
            // always get one.
            if (rule instanceof SettingNode) {
               next = rules.elementAt(i+1);
               if (next instanceof SettingNode) 
               {
                  if (rule.getClass() != next.getClass())
                     paragraphs.addElement(new DisplayItem("\n"));
               }
               else if (next instanceof BooleanConclusion || next instanceof PlayCard)
                  ;
               else if (next instanceof Assessment)
               {
                  if (!((Assessment)next).empty())
                  {
                     if (i < rules.size()-2)
                        after = rules.elementAt(i+2);
                     else
                        after = null;
                     if (i < rules.size()-2 && (after instanceof SettingNode || after instanceof BooleanConclusion
                           || after instanceof Assessment && ((Assessment)after).isEndOfGroup()))
                        ;
                     else if (i == rules.size()-2)
                        ;
                     else if (i > 1)
                        if (rules.elementAt(i-2) instanceof SettingNode && rules.elementAt(i-1) instanceof Assessment)
                           ;
                        else
                           paragraphs.addElement(new DisplayItem("\n"));
                     else 
                        paragraphs.addElement(new DisplayItem("\n"));
                  }
               }
               else
                  paragraphs.addElement(new DisplayItem("\n"));
            }
            else
               paragraphs.addElement(new DisplayItem("\n"));
         }
      }
   }
}
   
/**
 * Describes the children of an assessment on the lines under it, recursing for nested assessments.
 * exclusive and singleLine choose how a lone final bid, play or setting is joined ("," or
 * "else"/"otherwise:"), and numeric chooses digit labels or OutlineLabels characters for this
 * level.
 */
private void appendNestedRuleNodes(Vector<Rule> rules, boolean exclusive, boolean singleLine, boolean numeric)
{
   Rule rule;
   SettingNode  settingNode;
   Assessment assessment;
   BooleanConclusion conclusion;
   int i;
   int savedUndo;
   int savedRedo;
   int savedIndex;

   // The counts drive wording: ruleCount minus assessmentCount is the number of non-assessment
   // children, and exactly one selects the "otherwise:"/"else " joining and a lowercase "bid ".
   int ruleCount = 0;
   int assessmentCount = 0;
   for (i = 0; i < rules.size(); i++) 
   {
      rule = rules.elementAt(i);
      ruleCount++;
      if (rule instanceof Assessment)
         assessmentCount++;
   }
   // Numbering style passed on to nested assessments.
   boolean childNumeric = numeric;
   // One-based position among the assessments only, used for labels; LABELS must hold at least as
   // many characters as there are labelled assessments.
   int ruleIndex = 0;
   for (i = 0; i < rules.size(); i++) 
   {
      rule = rules.elementAt(i);
      if (rule instanceof Assessment)
      {
         assessment = (Assessment)rule;
         ruleIndex++;
         // Save the current and max line indices for all sub-rules.
         savedIndex = this.currentIndex;
         savedUndo = this.undoCount;
         savedRedo = this.redoCount;
         // Styles match the top level except that emptiness plays no part: fixed gives 3 if final
         // else 8, the active rule gives 4 if paused else 1, and all others get 0.
         if (assessment.isFixed())
         {
            if (assessment.isFinal())
               styleCode = 3;
            else
               styleCode = 8;
         }
         else if (assessment == executionState.activeRule
               && executionState.pendingBid == null
               && executionState.pendingCall == null
               && executionState.pendingChoice == null)
         {
            if (((BidExplainer) ruleBrowser).isTracingPaused())
               styleCode = 4;
            else
               styleCode = 1;
         }
         else
            styleCode = 0;
         // A lone child assessment is joined inline with "and ", with no new layout item, label or
         // "If"/"Use" word.
         if (rules.size() == 1)
            paragraphs.addElement(new DisplayItem("and "));
         else
         {
            // Offsets from redoCount: single-line uses +3/+3, fewer than ten assessments +6 for
            // undo and +3 for redo, otherwise +7 and +4; redoCount 3 with 12 assessments gives
            // currentIndex 3, undo 10 and redo 7.
            currentIndex = this.redoCount;
            if (singleLine)
            {
               this.undoCount = this.currentIndex+3;
               this.redoCount = this.currentIndex+3;
            }
            else if (assessmentCount < 10)
            {
               this.undoCount = this.currentIndex + 6;
               this.redoCount = this.currentIndex + 3;
            }
            else
            {
               this.undoCount = this.currentIndex + 7;
               this.redoCount = this.currentIndex + 4;
            }
            paragraphs.addElement(new DisplayItem(20480, this.currentIndex, this.undoCount));
            // Labels appear only when not single-line, and childNumeric flips, so nesting
            // alternates digit labels with LABELS characters; once flipped it stays so for later
            // siblings.
            if (!singleLine)
            {
               if (numeric)
                  paragraphs.addElement(new DisplayItem(ruleIndex+": "));
               else
                  paragraphs.addElement(new DisplayItem(OutlineLabels.LABELS.charAt(ruleIndex-1)+": "));
               childNumeric = !numeric;
            }
            if (assessment.empty())
               paragraphs.addElement(new DisplayItem("Use "));
            else
               paragraphs.addElement(new DisplayItem("If "));
         }
         BidDescriber.describeItem(ruleModel, assessment, paragraphs, styleCode, styleCode, true, ruleModel.showsDebug());
         if (assessment.isTerminal() || assessment.isClosed() || assessment.isFirst())
            ;
         else
            paragraphs.addElement(new DisplayItem(" "));
         if (styleCode == 4 || styleCode == 1)
            editorView.highlight = paragraphs.elementAt(paragraphs.size()-1);
         if (assessment.empty())
            paragraphs.addElement(new DisplayItem("\n"));
         else
         {
            if (!assessment.isSingleLine())
               paragraphs.addElement(new DisplayItem("\n"));
            appendNestedRuleNodes(assessment.getChildren(), assessment.isExclusive(), assessment.isSequential(), childNumeric);
         }
         // Restoring the values keeps each sibling at the same level of layout.
         this.currentIndex = savedIndex;
         this.undoCount = savedUndo;
         this.redoCount = savedRedo;
      }
      else         
      {
         // Determine the style to use for the paragraph.
         if (rule == executionState.activeRule
               && rule != executionState.previousRule
               && executionState.pendingBid == null
               && executionState.pendingCall == null
               && executionState.pendingChoice == null)
            styleCode = 4;
         else if (rule.isFixed())
         {
            styleCode = 3;
         }
         else
            styleCode = 0;
      
         // Actually describe the rule in paragraphs.
         if (rule instanceof BidItem || rule instanceof PlayCard)
         {
            String s;
            
            if (styleCode == 6)
               styleCode = 3;
            if (rule instanceof BidItem)
            {
               // A bid that is the first child follows ", ". With exactly one non-assessment child
               // it follows ", " when exclusive, or a new line with "else " or "otherwise: " when
               // not. A list of one assessment and then a bid, not exclusive or single-line, reads
               // "otherwise: bid X".
               if (i == 0)
                  paragraphs.addElement(new DisplayItem(", "));
               else if (ruleCount - assessmentCount == 1)
               {
                  if (exclusive)
                     paragraphs.addElement(new DisplayItem(", "));
                  else
                  {
                     paragraphs.addElement(new DisplayItem(10240, this.redoCount));
                     if (singleLine)
                        paragraphs.addElement(new DisplayItem("else "));
                     else
                        paragraphs.addElement(new DisplayItem("otherwise: "));
                  }
               }
               s = ((BidItem)rule).getBidText();
               if (StringUtil2.matchesPass(s, passBid))
                  s = StringUtil2.formatName(s);
               else if (ruleCount-assessmentCount == 1)
                  paragraphs.addElement(new DisplayItem("bid "));
               else
                  paragraphs.addElement(new DisplayItem("Bid "));
               paragraphs.addElement(new DisplayItem(rule, s, styleCode));
            }
            else if (i == 0)
            {
               paragraphs.addElement(new DisplayItem(", play "));
               paragraphs.addElement(new DisplayItem(rule, rule.describeWithCounters(), styleCode));
            }
            else if (exclusive)
               paragraphs.addElement(new DisplayItem(rule, rule.toSetString(), styleCode));
            else
            {
               paragraphs.addElement(new DisplayItem(10240, this.redoCount));
               if (singleLine)
                  paragraphs.addElement(new DisplayItem("else "));
               else
                  paragraphs.addElement(new DisplayItem("otherwise: "));
               paragraphs.addElement(new DisplayItem(rule, rule.toSetString(), styleCode));
            }
         }
         else if (rule instanceof SettingNode)
         {
            settingNode = (SettingNode)rule;
            String s;
            if (settingNode instanceof SetStatement)
            {
               String s1;
               // With more than one sibling a setting starts its own line with a capital "Set "; a
               // lone setting is joined inline as ", set ".
               if (rules.size() > 1)
               {
                  paragraphs.addElement(new DisplayItem(10240, this.redoCount));
                  s1 = "Set ";
               }
               else
                  s1 = ", set ";
               s = s1 + "\"" + settingNode.getName() + "\" " + ((SetStatement)settingNode).getFallback().getVerb() + " ";
               if (!(settingNode.getRight() instanceof SuitPhrase))
                  s += settingNode.rightText();
               else
                  s += "\"" + settingNode.rightText() + "\"";
               String s2 = ((SetStatement)settingNode).getFallback().getSuffix();
               if (s2 != "")
                  s += " (" + s2 + ")";
            }
            else if (settingNode instanceof StepsSettingNode)
            {
               AbstractTerm term = settingNode.getLeft();
               String s1;
               if (rules.size() > 1)
               {
                  paragraphs.addElement(new DisplayItem(10240, this.redoCount));
                  if (term.getCallText() == "how to calculate steps")
                     s1 = "To ";
                  else
                     s1 = "Set ";
               }
               else if (term.getCallText() == "how to calculate steps")
                  s1 = ", to ";
               else
                  s1 = ", set ";
               if (settingNode.getName() == "how to calculate steps")
                  s = s1 + "calculate steps between bids, " + settingNode.rightText();
               else
                  s = s1 + settingNode.getName() + " to " + settingNode.rightText();
            }
            else if (settingNode instanceof AttributeSetAction)
            {
               if (rules.size() > 1)
               {
                  paragraphs.addElement(new DisplayItem(10240, this.redoCount));
                  s = "Set " + settingNode.getName() + " to " + settingNode.rightText();
               }
               else
                  s = ", set " + settingNode.getName() + " to " + settingNode.rightText();
            }   
            else if (settingNode instanceof SetValueNode)
            {
               String s1;
               if (rules.size() > 1)
               {
                  paragraphs.addElement(new DisplayItem(10240, this.redoCount));
                  s1 = "Set ";
               }
               else
                  s1 = ", set ";
               paragraphs.addElement(new DisplayItem(settingNode, s1, styleCode));
               String name = settingNode.getName();
               paragraphs.addElement(new DisplayItem(settingNode, name, styleCode+160));
               s = " to " + settingNode.rightText();
            }
            else
            {
               if (rules.size() > 1)
               {
                  paragraphs.addElement(new DisplayItem(10240, this.redoCount));
                  s = "Set " + settingNode.getName() + " to " + settingNode.rightText();
               }
               else
                  s = ", set " + settingNode.getName() + " to " + settingNode.rightText();
            }
            s += ".";
            paragraphs.addElement(new DisplayItem(settingNode, s, styleCode));
         }
         else if (rule instanceof BooleanConclusion)
         {
            conclusion = (BooleanConclusion)rule;
            // With more than one sibling a conclusion gets its own line and capitalised wording;
            // alone it follows ", " in lowercase, and without group wording its stripped name is
            // not passed through formatName.
            if (ruleCount > 1)
            {
               paragraphs.addElement(new DisplayItem(10240, this.redoCount));
               if (showGroupNames)
               {
                  if (conclusion.getValue())
                     paragraphs.addElement(new DisplayItem("Use the group ", styleCode));
                  else
                     paragraphs.addElement(new DisplayItem("Do not use the group ", styleCode));
                  paragraphs.addElement(new DisplayItem(rule, conclusion.getName(), styleCode));
               }
               else
                  paragraphs.addElement(new DisplayItem(rule, StringUtil2.formatName(conclusion.stripArguments()), styleCode));
            }
            else
            {
               paragraphs.addElement(new DisplayItem(", "));
               if (showGroupNames)
               {
                  if (conclusion.getValue())
                     paragraphs.addElement(new DisplayItem("use the group ", styleCode));
                  else
                     paragraphs.addElement(new DisplayItem("do not use the group ", styleCode));
                  paragraphs.addElement(new DisplayItem(rule, conclusion.getName(), styleCode));
               }
               else
                  paragraphs.addElement(new DisplayItem(rule, conclusion.stripArguments(), styleCode));
            }
         }
         else
         {
            // Other rules start a new line only when they have siblings.
            if (rules.size() > 1)
               paragraphs.addElement(new DisplayItem(10240, this.redoCount));
            paragraphs.addElement(new DisplayItem(rule, rule.toSetString(), styleCode));
         }
         if (styleCode == 4 || styleCode == 1)
            editorView.highlight = paragraphs.elementAt(paragraphs.size()-1);
         // Each non-assessment child ends its own line.
         paragraphs.addElement(new DisplayItem("\n"));
      }
   }
}

/*******************************************************
 * This method handles a mouse click in the panel.
 */
@Override
public void handleClick(Point p, boolean extend, boolean logged)
{
   // lineSelected finds the item under the point; clicks off any item, or on items with no target
   // such as plain text, do nothing.
   DisplayItem item = ruleset.lineSelected(p, paragraphs, editorView);
   if (item == null)
      return;
   if (item.target != null)
   {
      // In selector mode the target must be an Assessment2: a collapsed one toggles, another
      // becomes selected, and the list is rebuilt at once.
      if (executionState.mode == 1)
      {
         if (((Assessment2)item.target).isCollapsed())
            ((Assessment2)item.target).toggle();
         else
            ((Assessment2)item.target).setSelected();
         logEvent("bbshowdebug lineSelected");
      }
      else
         ((BidExplainer)ruleBrowser).refreshForRule(item.target);
   }
}

/**
 * The body is empty, so calls to it leave the panel unchanged.
 */
@Override
public void showParagraph(DisplayItem item, String title, boolean editable, PopupListener popup)
{
}

}
