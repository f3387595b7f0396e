/*
 * Builds a text view of the rule set's saved execution path, with one entry per recorded step
 * giving the rule, where it ran and its bid or play details. Every rebuild goes through logEvent:
 * it empties the inherited paragraphs list, refills it through buildContent and hands it to
 * ParagraphRenderer with editorView. buildContent chooses between help text when no steps exist
 * and a per-step listing from appendStepText, which adds bid or play lines depending on the step's
 * subtype. A click that hits no item closes any open popup and rebuilds; other item actions are
 * ignored or printed to standard output.
 */
import java.awt.Point;

/**
 * Popup panel that only displays text; its content depends entirely on the state of game at the
 * moment it is rebuilt.
 */
class ExecutionPathPanel extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable
   {
   /**
    * Read on every rebuild for its executionPath steps, its rule marks and its current phase.
    */
   private RuleSet2 game;
   
   private static final int DEFAULT_LEVEL = 1;

//----------------------------------------------------------------------------------------------------------------
   public ExecutionPathPanel(EditorFrame frame, RuleSet2 g)
      {
      super(frame,null);
      // The rule set is held, not copied, so later changes to its path appear on the next refresh.
      game = g;
      }
//----------------------------------------------------------------------------------------------------------------
   @Override
   public void refresh()
      { logEvent("bbshowexec returnToNormal"); }
//----------------------------------------------------------------------------------------------------------------
   @Override
   public void logEvent(String event)
      {
      // Clearing first matters: without it each refresh would append a second copy of the whole
      // listing. The event text is not used.
      paragraphs.removeAllElements();
      buildContent();
      ParagraphRenderer.showEmptyMessage(paragraphs, editorView);
      }
//----------------------------------------------------------------------------------------------------------------
   private void buildContent()
      {
      // An empty step list gets the explanatory text instead of a header with no rows under it.
      if( game.executionPath.steps.size() == 0 )
         buildNoPathText();
      else
         {
         paragraphs.addElement( new DisplayItem(" Line Executed Rule",320) );
         paragraphs.addElement( new DisplayItem("\n\n") );
         paragraphs.addElement( new DisplayItem(20480,0,8) );
         // Steps are shown in list order; an indented step passes level 8 to each of its display
         // items and any other step passes 0.
         for( int step=0; step<game.executionPath.steps.size(); step++ )
            {
            ExecutionStep step1 = game.executionPath.steps.elementAt(step);
            if( step1.indented )
               appendStepText(step1,8);
            else
               appendStepText(step1,0);
            }
         }
      }
//----------------------------------------------------------------------------------------------------------------
   private void buildNoPathText()
      {
      // Two explanations are possible: none of the rules are marked, or rules are marked but none
      // ran.
      paragraphs.addElement( new DisplayItem(20480,0,0) );
      if( !game.hasMarkedRules() )
         {
         paragraphs.addElement( new DisplayItem("There are no saved execution paths.") );
         paragraphs.addElement( new DisplayItem("\n\n") );
         paragraphs.addElement( new DisplayItem("An execution path is saved whenever the game executes a marked rule. Either a conclusion or a rule that sets a counter value can be marked. You mark a rule by clicking on it and selecting "));
         paragraphs.addElement( new DisplayItem("mark this conclusion",160) );
         paragraphs.addElement( new DisplayItem(" or ") );
         paragraphs.addElement( new DisplayItem("mark this setting",160) );
         paragraphs.addElement( new DisplayItem(" from the pop up. "));
         paragraphs.addElement( new DisplayItem("\n\n") );
         String paragraph;
         // Phase 1 is the bidding phase in this wording; any other phase value gets the card-play
         // wording.
         if( game.currentPhase() == 1 )
            paragraph = "Then, have the current player make their bid. If any marked rules are executed in the course of the bid, ";
         else
            paragraph = "Then, have the current player play a card. If any marked rules are executed in the course of the play, ";
         paragraphs.addElement( new DisplayItem(paragraph) );
         paragraphs.addElement( new DisplayItem("the paths to those rules will be saved.") );
         paragraphs.addElement( new DisplayItem("\n\n") );
         paragraphs.addElement( new DisplayItem("You do not need to save the ruleset. The rules you have marked will stay marked until you exit the game. The marks are not saved after the game is closed.") );
         paragraphs.addElement( new DisplayItem("\n") );
         }
      else  // there are marked rules
         {
         paragraphs.addElement( new DisplayItem("There are no saved execution paths even though there are marked rules.") );
         paragraphs.addElement( new DisplayItem("\n\n") );
         String paragraph;
         // Same phase test as above, so the wording matches whether the player is bidding or
         // playing.
         if( game.currentPhase() == 1 )
            paragraph = "If you have caused the player to make a bid, then the marked rules were not used in deciding the bid.";
         else
            paragraph = "If you have caused the player to play a card, then the marked rules were not used in choosing the card.";
         paragraphs.addElement( new DisplayItem(paragraph) );
         paragraphs.addElement( new DisplayItem("\n") );
         }
      }
//----------------------------------------------------------------------------------------------------------------
   private void appendStepText(ExecutionStep step, int level)
      {
      Rule rule = step.rule;
      // The rule label is shortened with a limit of 5 and used as the entry's first column.
      String abbreviation = StringUtil2.abbreviate(rule.label,5);
      paragraphs.addElement( new DisplayItem(1,abbreviation,level) );
      paragraphs.addElement( new DisplayItem(" ") );
      // The first matching type check decides the prefix; a rule of any other type gets no prefix,
      // only its description.
      if( rule instanceof BooleanConclusion )
         paragraphs.addElement( new DisplayItem(1,"Assessment conclusion: ",level) );
      else if( rule instanceof SetValueNode )
         paragraphs.addElement( new DisplayItem(1,"Boolean variable set: ",level) );
      else if( rule instanceof SetStatement )
         paragraphs.addElement( new DisplayItem(1,"Counter value set: ",level) );
      String description = rule.describe();
      paragraphs.addElement( new DisplayItem(1,description,level) );
      paragraphs.addElement( new DisplayItem("\n") );
      
      // Batch-run steps get two indented lines, the second naming the deal and source file; steps
      // from the current deal get a single line.
      if( step.batchRun )
         {
         paragraphs.addElement( new DisplayItem("      ") );
         String runSource;
         if( rule instanceof BooleanConclusion )
            runSource = "This conclusion was reached during a batch run";
         else if( rule instanceof SetValueNode )
            runSource = "This variable was set during a batch run";
         else if( rule instanceof SetStatement )
            runSource = "This counter was set during a batch run";
         else
            runSource = "This was during a batch run";
         paragraphs.addElement( new DisplayItem(1,runSource,level) );
         paragraphs.addElement( new DisplayItem("\n") );
         paragraphs.addElement( new DisplayItem("        ") );
         // For example dealNumber 7 and fileName "a.pbn" give "in deal 7 from file a.pbn".
         String details = "in deal "+step.dealNumber+" from file "+step.fileName;
         paragraphs.addElement( new DisplayItem(1,details,level) );
         }
      else
         {
         paragraphs.addElement( new DisplayItem("      ") );
         String runSource;
         if( rule instanceof BooleanConclusion )
            runSource = "This conclusion was reached in the current deal";
         else if( rule instanceof SetValueNode )
            runSource = "This variable was set in the current deal";
         else if( rule instanceof SetStatement )
            runSource = "This counter was set in the current deal";
         else
            runSource = "This was in the current deal";
         paragraphs.addElement( new DisplayItem(1,runSource,level) );
         }
      
      // Ends the location text before any bid or play details are added.
      paragraphs.addElement( new DisplayItem("\n") );
      
      // Steps that are neither BidStep nor PlayStep end after the location text.
      if( step instanceof BidStep )
         appendBidText((BidStep)step,level);
      else if( step instanceof PlayStep )
         appendPlayText((PlayStep)step,level);
      }
//----------------------------------------------------------------------------------------------------------------
   private void appendBidText(BidStep step, int level)
      {
      paragraphs.addElement( new DisplayItem("      ") );
      // The line holds only the player's name and the words "is bidding ", with nothing after
      // them.
      String bidText = step.player.getName()+" is bidding ";
      paragraphs.addElement( new DisplayItem(1,bidText,level) );
      paragraphs.addElement( new DisplayItem("\n\n") );
      }
//----------------------------------------------------------------------------------------------------------------
   private void appendPlayText(PlayStep step, int level)
      {
      paragraphs.addElement( new DisplayItem("      ") );
      String contractText = "The contract was "+step.contract;
      paragraphs.addElement( new DisplayItem(1,contractText,level) );
      paragraphs.addElement( new DisplayItem("\n") );
      
      paragraphs.addElement( new DisplayItem("      ") );
      String playText = step.player.getName()+" played ";
      // Positions 1 to 4 become first to last; any other value adds no word, leaving two spaces
      // before "on".
      switch (step.position)
         {
         case 1: playText += "first"; break;
         case 2: playText += "second"; break;
         case 3: playText += "third"; break;
         case 4: playText += "last"; break;
         }
      playText += " on the ";
      // Trick numbers 1 to 13 map to ordinals, with 13 written as "last"; for example position 4
      // on trick 13 reads "<name> played last on the last trick".
      switch (step.trickNumber)
         {
         case  1: playText += "first";    break;
         case  2: playText += "second";   break;
         case  3: playText += "third";    break;
         case  4: playText += "fourth";   break;
         case  5: playText += "fifth";    break;
         case  6: playText += "sixth";    break;
         case  7: playText += "seventh";  break;
         case  8: playText += "eighth";   break;
         case  9: playText += "ninth";    break;
         case 10: playText += "tenth";    break;
         case 11: playText += "eleventh"; break;
         case 12: playText += "twelfth";  break;
         case 13: playText += "last";     break;
         }
      playText += " trick";
      paragraphs.addElement( new DisplayItem(1,playText,level) );
      paragraphs.addElement( new DisplayItem("\n\n") );
      }
//----------------------------------------------------------------------------------------------------------------
   @Override
   public void handleClick(Point p, boolean doubleClick, boolean popupTrigger)
      {
      // The renderer maps the click point to the display item under it, or null when none is hit.
      DisplayItem selection = ParagraphRenderer.lineSelected(p, paragraphs, editorView);
      // A miss, or a hit on an item with action -1, closes an open popup and rebuilds the view;
      // with no popup open the click does nothing.
      if (selection == null || selection.action == -1)
         {
         if (activePopup != null)
            {
            activePopup.dispose();
            activePopup = null;
            refresh();
            }
         return;
         }  
      switch(selection.action)
         {
         case -1:
         // Action 1, used by the step lines, has no click behaviour; any other code is only
         // printed.
         case 1: break;
         default : System.out.println("Unknown showexec action: "+selection.action);
         }
      }   
//----------------------------------------------------------------------------------------------------------------
   @Override
   public void showParagraph(DisplayItem item, String text, boolean emphasis, PopupListener popup)
      {
      // The popup reporting back is no longer tracked, so a later click will not try to dispose
      // it.
      if (popup == activePopup)
         activePopup = null;
      switch(item.action)
         {
         case -1: break;
         default: System.out.println("Unknown showexec change rule: "+item.action);
         }
      }
//----------------------------------------------------------------------------------------------------------------
   }
