/*
 * A rule that plays a card. When executed, it finds the concrete card its card term denotes in the
 * current game state, checks it with the game table, and either accepts the play or records why it
 * failed. A card reference is matched by the rank and suit it reports for the game state. Any
 * other card term is applied to the state and matched first by its card's names, then by display
 * names that resolveNames looks up. Matching leaves card_name, suit_name, the display names and
 * the two description fields set, and the status messages built afterwards read them, so they
 * describe only the most recent match.
 */
import java.util.Vector;

public class PlayCard
extends Rule
    implements Explainable, Describable
{
     private BidItem2 card;          // really a CardRef or CardInHand.
     /**
      * Set only by findMatchByValue: the card the term produced in the last match, or null when it
      * produced none.
      */
     private Card error_card;
     private String card_name, suit_name, suit_display;
     private String card_display;
     /**
      * Both start as " (default)"; resolveNames rewrites them, and the status messages append them
      * when no suit name is known.
      */
     private String description2;
     private String default_description;
     /**
      * Text returned by getExecutionStatus; reset and executeRule prefix it with the rule's
      * indent, while the constructor does not.
      */
     private String executionStatus;


     public PlayCard (BidItem2 card)
     {  super();
         this.card = card;
         description2 = " (default)";
         default_description = " (default)";
         executionStatus = "not executed";
     }


     public BidItem2 getCard ()
     {  return card;
     }


     public void setCard (BidItem2 card)
     {  this.card = card;
     }

     @Override public String toString ()
     {  return indent + "Play " + card.toString();
     }

     @Override public String describePlay ()
     {  return "Play " + card.toString();
     }

     // the card as the help writes it, with its owner ("my lowest card", "the Ace of best suit"): the trace writes "Play " or ", play " before it
     @Override public String describeWithCounters ()
     {  return card.toString();
     }

     @Override public String getCardDescription ()
     {  return card.toString();
     }


     @Override public String describeObject ()
     {
     	return "  " + this.getClass().getName() + "  " + toString();
     }


     @Override public String getCardText ()
     {  return card.toString();
     }


     public String getCardString ()
     {  return card.toString();
     }

     public String getSuitName()
     {  return card.getName2();
     }

     public String getRankName()
     {  return card.getDisplayName2();
     }

     public String getCardLabel ()
     {  return card.getTitle2();
     }


     public String getCardValue ()
     {  return card.getCategory();
     }


     /** Only a CardInHand has a card detail; otherwise the result is empty. */

     public String getCardDetail ()
     {  if (card instanceof CardInHand)
           return ((CardInHand) card).getCardDetail();
        else
           return "";
     }


    @Override public boolean matchesRule (String callText)
    {
       return card.isValidCall(callText);
    }


     /**
      * Only the stored display name is upper-cased, so the argument must already be upper case; a
      * lowercase name never matches.
      */
     public boolean isRankNamed (String name)
    {  if (card.getDisplayName2().toUpperCase().equals(name))
           return true;
        return false;
     }


     @Override public void setCardAttribute (String rankName, String suitName)
     {
         card.isValidPair (rankName, suitName);
     }


     /** The cards the play can name, offered when its card is clicked in the rule editor. */
     @Override public String[] resolveSources (RuleSet2 ruleSet, DisplayItem item)
     {  return card instanceof CardRef ? ((CardRef) card).plays(ruleSet) : super.resolveSources(ruleSet, item);
     }


     /**
      * Delegates first to the item's first rule and stops if that rule reports it has handled the
      * item.
      */
     @Override public void applyRule (RuleSet2 ruleSet, EditorFrame editor, DisplayItem item)
     {
      // Let the first item handle the rule; otherwise parse the item text:

         if (item.rules[0].applyRule(ruleSet, editor, item))
            return;

         // Otherwise the item text is substituted and parsed. The card is replaced only if the
         // result is a BidItem2, so any other term leaves the old card in place.
         AbstractTerm definedCard =
             CommandFactory.create (Substitutor.substitute(item.text),
                           ruleSet);
         if (definedCard instanceof BidItem2)
         {   card = (BidItem2) definedCard;
         }
     }


     @Override public String getExecutionStatus ()
     {  return executionStatus;
     }


     @Override public void reset()
     {  executionStatus = indent + "not executed";
        super.reset();
     }


      /**
       * Marks the rule executed and the path handled before any check, so the early returns below
       * still count as handled. A finished game returns with the status untouched, and no matching
       * card sets a failure message. An illegal card is marked invalid in the bid state and
       * reported as not following suit. Otherwise the play is accepted and recorded as the path's
       * owner and matched play, and the play context is reset.
       */
      @Override public void executeRule(BridgePlayer gameState, BidPath path)
      {  executed = true;
         path.handled = true;
         if (BridgeGameLauncher.gameTable.isOver())
            return;
         PlayedCard move = findMatchingPlay(gameState);
         if (move == null)
         {  executionStatus = indent + describeFailedPlay();
            return;
         }
      // Reject the play and continue:
         if (! BridgeGameLauncher.gameTable.isLegal(move))
         {  gameState.getBidState().markInvalid
                (move.getAbbreviation(), move.getCard());
            executionStatus = indent + describeNotFollowingSuit();
            return;
         }
      // The play is legal and the move can be accepted:
         executionStatus = indent + describePlayedCard();
         // accept receives the current play context, so it runs before that context is reset.
         accept (gameState.getCurrentSystem(), gameState.getPlayContext());
         path.owner = this;
         path.matchedPlay = move;
         gameState.resetPlayContext();
      }


     public void executeRule (BidEvent event, BidPath path)
     {  System.out.println("bbruleplay executeRule not completed");
     }


     /**
      *   Return the matching play, or null if there is none.
      *   Called by executeRule().
      */

      private PlayedCard findMatchingPlay (GameState gameState)
      {
         PlayedCard move;
         if (card.isCardRef())
            move = findMatchByAttributes (gameState);
         else
            move = findMatchByValue (gameState);
         return move;
      }

  // A CardRef is matched by its rank and suit attributes:

     private PlayedCard findMatchByAttributes (GameState gameState)
     {
         // Both names come from the card reference as evaluated in this game state; the pair must
         // also pass isSameSuit, otherwise the result is null.
         card_name = ((CardRef) card).getPrefix (gameState);
         suit_name = ((CardRef) card).getSuitName (gameState);
         if (card_name != "undecided" &&
             suit_name != "undecided")
         {  if (gameState.isSameSuit(card_name, suit_name))
            {  return new PlayedCard(gameState, card_name, suit_name);
            }
            return null;
         }
         return null;
     }


// Any other card is matched by its text or an explicit card:


     private PlayedCard findMatchByValue (GameState gameState)
     {  card.apply(gameState);
         // The term is applied to the game state before its card is read, and a null card ends the
         // match. The error dialog opens only when both debugEnabled and showErrors are on.
         error_card = card.getCard();
         if (error_card == null)
         {  if (BridgeGameLauncher.debugEnabled)
                if (BridgeGameLauncher.configuration.showErrors)
                   showCardError(gameState);
            return null;
         }
         // Three attempts follow, each only if the previous one fails: the raw rank and suit, then
         // the looked-up display rank with the raw suit, then the display rank with the display
         // suit. A numeric rank "07", for instance, is tried again as "7" after resolveNames.
         card_name = error_card.getPrefix();
         suit_name = error_card.getSuitName();
         if (StringUtil.hasText(suit_name))
         {  if (gameState.isSameSuit(card_name, suit_name))
            {  return new PlayedCard(gameState, card_name, suit_name);
            }
         }
         resolveNames (gameState);
         if (StringUtil.hasText(suit_name))
         {  if (gameState.isSameSuit(card_display, suit_name))
            {  return new PlayedCard(gameState, card_display, suit_name);
            }
         }
         // A suit that was not looked up, or that looked up to blank text, ends the search with
         // null.
         if (suit_display == null)
            return null;
         if (StringUtil.isBlank(suit_display))
            return null;
         if (! gameState.isSameSuit(card_display, suit_display))
            return null;
         PlayedCard move
            = new PlayedCard(gameState, card_display, suit_display);
         return move;
     }


   // Explain why this card could not be played:

     private void showCardError (GameState gameState)
     {
         // The 500 by 225 window is centred on the main window: a main window 1000 wide at x 100
         // gives 100 + (1000 - 500) / 2 = 350.
         int desktopWidth = BridgeGameLauncher.mainWindow.getWidth();
         int desktopHeight = BridgeGameLauncher.mainWindow.getHeight();
         int desktopX = BridgeGameLauncher.mainWindow.getLocationOnScreen().x;
         int desktopY = BridgeGameLauncher.mainWindow.getLocationOnScreen().y;
         int centerX, centerY;

     // Make the size of the window 500 pixels wide and 225 high:

         int width = 500;
         int height = 225;
         centerX = desktopX  +  (desktopWidth - width) / 2;
         centerY = desktopY  +  (desktopHeight - height) / 2;
         Vector<DisplayItem> list = new Vector<DisplayItem>();
         list.addElement
                      (new DisplayItem(10240, 0));
         // The trick number is shown one higher than the table reports, so a reported 0 reads as
         // trick 1.
         String line1 = gameState + " selected an invalid card on trick "
             + Integer.toString(BridgeGameLauncher.gameTable.getTrickNumber()+1)
             + "\r\n";
         list.addElement(new DisplayItem(line1));
         if (BridgeGameLauncher.batchMode)
         {  String line2 = "Deal " + BridgeGameLauncher.currentBoardNumber;
            line2 = line2 + " from batch file "
                          + BridgeGameLauncher.currentRunName + "\r\n";
            list.addElement(new DisplayItem(line2));
         }
         String line3 = "The card was " + card.getSuffix2() + "\r\n";
         list.addElement(new DisplayItem(line3));
         list.addElement
                (new DisplayItem(10240, 2));
         // Only names listed in bidAttributeNames get their current value reported.
         String attribute_name = card.getName2();
         if (StringUtil2.isListed(attribute_name, bidAttributeNames))
         {  String line4 = attribute_name + " was set to "
                + gameState.formatName(attribute_name) + "\r\n";
            list.addElement(new DisplayItem(line4));
         }

         String value_name = card.getDisplayName2();
         // A named value in the current system is reported first. Failing that, if the name is a
         // listed value attribute, the card's category is shown, and an empty category means the
         // player had none.
         if (gameState.getCurrentSystem().namedValues.containsKey(value_name.toUpperCase()))
         {  String line5 = value_name + " was set to "
                + gameState.formatName(value_name) + "\r\n";
            list.addElement(new DisplayItem(line5));
         }
         else if (StringUtil2.isListed(value_name, valueAttributeNames))
         {  String bid_value = card.getCategory();
            String line5;
            if (bid_value.equals(""))
               line5 = gameState + " did not have a "
                   + value_name + "\r\n";
            else
               line5 = StringUtil2.labelFor(value_name) + " was "
                   + bid_value + "\r\n";
            list.addElement(new DisplayItem(line5));
         }

      // Obtain the hierarchy of names of the affected rule:
         list.addElement(new DisplayItem("\r\n"));
         // Walking up the parents and inserting each group name at index 0 puts the outermost
         // group first and this rule's own group last; a chain root, middle, this gives [root,
         // middle, this].
         Vector<String> rules = new Vector<String>();
         Rule current = this;
         while (current != null)
         {  rules.insertElementAt (current.getGroupName(), 0);
            current = current.getParent();
         }
         list.addElement
                      (new DisplayItem(10240, 0));
         // The loop below skips entry 0, shown here as the rule group, and the last entry, shown
         // after "Play ", so [root, middle, this] prints only middle.
         String line6 = "Rule group = " + rules.elementAt(0) + "\r\n";
         list.addElement(new DisplayItem(line6));
         list.addElement
                      (new DisplayItem(20480, 2, 4));
      // Display the names between the rule group and this rule:
         for (int i = 1;  i < rules.size() - 1;  i++)
         {  String line7 = (String) rules.elementAt(i) + "\r\n";
	         list.addElement(new DisplayItem(line7));
         }
         String line8 = "Play " + getGroupName();
         list.addElement(new DisplayItem(line8));

         new BidDialog (BridgeGameLauncher.mainWindow,
                           "Card Error", null,
                           false,  list,  width, height, centerX, centerY);
      }


   // *** Describe the play ***

      public String describeFailedPlay()
      {  return card + " could not be played, " + description2;
      }


      public String describeNotFollowingSuit()
      {
      	// card_name and suit_name are the values left by the last match, so these messages depend
      	// on findMatchingPlay having run first.
      	if (StringUtil.hasText(suit_name))
      	{
            return "A play of the " + card_name + " of " +
                 suit_name + " does not follow suit";
      	}
        else
           return "A play of " + description2 + default_description +
              " does not follow suit";
     }


     public String describePlayedCard()
     {
     	if (StringUtil.hasText(suit_name))
     		return "The " + card_name + " of " + suit_name + " was played";
     	else
       	    return "The " + description2 + default_description + " was played";
     }


     public String getPlayText ()
     {  return "Play " + card.toString();
     }




     protected void resolveNames (GameState gameState)
     {
         // Resets the display fields first, so values from an earlier match do not carry into this
         // one.
         suit_display = null;
         default_description = " (default)";
         if (! StringUtil.hasText(suit_name))
         {  default_description = suit_name;
         }
         else
         {  suit_display = gameState.formatName(suit_name);
            if (suit_display == null)
               suit_display = gameState.formatName(suit_name);
            if (suit_display == null)
               default_description = " (" + suit_name + " not set)";
         }

         card_display = null;
         description2 = " (default)";
         // An empty rank gives an empty display and description. A numeric rank is normalised
         // through Integer.parseInt, so "07" gives the display "7" while the description keeps
         // "07".
         if (card_name.equals(""))
         {  card_display = "";
            description2 = "";
         }
         else
         {  try
            {  card_display = Integer.toString(Integer.parseInt(card_name));
               description2 = card_name;
            }
            catch(NumberFormatException e)
            {  card_display = null;
            }

            // Non-numeric ranks are looked up in the game state. If nothing is found, the
            // description reads " (X not set)" with X the rank name; otherwise it reads "X
            // (value)".
            if (card_display == null)
            {  card_display = gameState.formatName(card_name);
               if (card_display == null)
                  card_display = gameState.formatName(suit_name);
               if (card_display == null)
                  description2 = " (" + card_name + " not set)";
               else
                  description2 = card_name + " (" + card_display + ")";
            }
         }
    }



      @Override public String wrapInPlayTag (String result)
      {  return result + "<play>"+ card.getEscapedName() + "</play>";
      }


     /** Makes a copy of a play. */

       @Override protected Object copyPlay ()
       {  PlayCard copy = (PlayCard) super.copyPlay();
          // The copy's card is replaced by a term that CommandFactory creates from the original
          // card's call text in this rule's context.
          copy.setCard((BidItem2) CommandFactory.create (card.getCallText(), context));
          return copy;
       }


      @Override public String toPlayString()
      {  return "play " + card.toString();
      }


      @Override public String describeAsAction ()
      {  return "play " + card.toString();
      }

   }
