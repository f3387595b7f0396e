/*
 * Represents the bidding condition "<player> opened the bidding". The static checkRejected parses
 * it from tokens, and the editor changes it through listOptions and checkSupport. apply resolves
 * the player phrase against a player or bid event, compares the result with the shared game table,
 * and stores "yes" or "no" in value. Any change to the opener must be followed by
 * updateDescription so the shown name stays in step.
 */
import java.util.Vector;

public class OpenedBiddingCondition extends AbstractTerm implements Describable3
{  private PlayerPhrase opener;

   public OpenedBiddingCondition(String name, PlayerPhrase opener)
   {  super(name);
      this.opener = opener;
   }

   /**
    * The name is rebuilt entirely from the opener's call text, so it goes stale whenever opener is
    * replaced or reselected.
    */
   public void updateDescription()
   {  name = opener.getCallText() + " opened the bidding"; }

   @Override
   public void setSelected(boolean flag)
   {  opener.setSelected(flag);
      updateDescription();
   }

   public boolean isFirstBid() { return opener.getKind()==0; }
   
   @Override
   public String[] listOptions(RuleSet2 ruleSet, DisplayItem caller)
   {  String[] options;
      // Kinds 28 and 29 list the same player names. Only 28 first adds the delete and move items,
      // when BidMenus allows them.
      switch (caller.kind)
      {  case 10: options=bidOptions; break;
         case 28: options=getOptionList(ruleSet,caller,true); break;
         case 29: options=getOptionList(ruleSet,caller,false); break;
         default: options=noOptions; break;
      }
      return options;
   }

   private String[] getOptionList(RuleSet2 ruleSet, DisplayItem caller, boolean addDeleteMenu)
   {  Vector<String> options = new Vector<String>();
      if (addDeleteMenu) BidMenus.addDeleteMoveItemsIfAllowed(this,caller,options);
      options.addElement(ruleSet.player.selfName());
      options.addElement("left opponent");
      options.addElement("partner");
      options.addElement("right opponent");
      // The rule set picks one of two extra groups: either "anyone" and "no one", or the eight
      // table-role names.
      if (ruleSet.allowsAnyone())
      {  options.addElement("anyone"); 
         options.addElement("no one");
      }
      else
      {  options.addElement("declarer");
         options.addElement("left defender");
         options.addElement("dummy");
         options.addElement("right defender");
         options.addElement("leader");
         options.addElement("second hand");
         options.addElement("third hand");
         options.addElement("fourth hand");
      }
      return options.toArray(new String[0]);
   }

   @Override
   public String getFirstOption(RuleSet2 ruleSet, Assessment source, GameState scoper)
   {  return "no"; }

   @Override
   public String[] getSuitNames() { return openerSuitNames; }

   @Override
   public String[] listChoices(RuleSet2 ruleSet, Assessment source, GameState scoper)
   {  return new String[] {"yes", "no"}; }

   public PlayerPhrase getOpener() { return opener; }
   public String getOpenerName() { return opener.getCallText(); }

   @Override
   public void apply(GameState scoper)
   //   Dispatches to the player or bid-event form; the result is left in value as "yes" or "no".
   {  if (scoper instanceof BridgePlayer)
         applyTo((BridgePlayer)scoper);
      else
         applyTo((BidEvent)scoper);
   }

   public void applyTo(BridgePlayer player)
   {  opener.apply(player);
      // A null next state means the phrase resolved to no player, which the checks below treat as
      // its own case.
      GameState scoper = opener.getNext();
      Bid2 lastBid = BridgeGameLauncher.gameTable.getLastBid();
      // With no bid yet, the answer is "yes" only when the phrase resolved to nobody. Once a bid
      // exists, "yes" needs seat index 18 or the table's recorded opener. For example, a bid
      // exists and the phrase resolves to the table's opener, so the result is "yes".
      if (lastBid == null) 
      {  if (scoper == null) value = "yes"; else value = "no";
      }  
      else if (scoper == null) value = "no";
      else if (scoper.getSeatIndex() == 18) value = "yes";
      else if (scoper == BridgeGameLauncher.gameTable.getOpener()) value = "yes";
      else value = "no";
      evaluated = true;
   }

   public void applyTo(BidEvent event)
   {  opener.apply(event.getPlayer());
      GameState scoper = opener.getNext();
      // Unlike the player form, this compares against the player of the bid made from the event
      // player's seat, not the table's opener.
      int seatIndex = BridgeGameLauncher.gameTable.seatIndexOf(event.getPlayer());
      Bid2 lastBid = BridgeGameLauncher.gameTable.getBidBy(seatIndex);
      if (lastBid == null) 
      {  if (scoper == null) value = "yes"; else value = "no";
      }  
      else if (scoper == null) value = "no";
      else if (scoper.getSeatIndex() == 18) value = "yes";
      else if (scoper == lastBid.player) value = "yes";
      else value = "no";
      evaluated = true;
   }

   @Override
   public int getLevel3() { return 1; }

   @Override
   public boolean checkSupport(RuleSet2 ruleSet, EditorFrame frame, DisplayItem caller)
   {  boolean supported;
      // Kind 10 only records the caller's name in the assessment's selections. Kinds 28 and 29
      // both replace the opener by lookup.
      switch (caller.kind)
      {  case 10: supported = submitBid(caller); break;
         case 28: supported = resolveOpener(ruleSet,caller.name); break;
         case 29: supported = resolveOpener(ruleSet,caller.name); break;
         default: supported = false; break;
      }
      // On failure the description is left as it was.
      if (supported) updateDescription();
      return supported;
   }

   private boolean resolveOpener(RuleSet2 ruleSet, String name)
   {  AbstractTerm term = TermLookup.find(name,ruleSet);
      // An IndexedText result is treated as a failed lookup, and the current opener is kept.
      if (term instanceof IndexedText) return false;
      opener = (PlayerPhrase)term;
      return true;
   }

   private boolean submitBid(DisplayItem caller)
   {  Assessment assess = (Assessment)caller.target;
      assess.getSelections().add(caller.name,null);
      return true;
   }

   @Override
   public AbstractTerm rejectOperand(ParseState state)
   {  if (!StringUtil2.matchesAny(state.name,rightSideNames))
      {  String message = this.name + " (bbvxopener) does not use " + state.name + 
                          " for the right side of an if rule";
         return new IndexedText(message);
      }
      SuitBidOption.checkRejected(state);
      // The superclass is consulted only while an operand is still needed; otherwise the result
      // left by SuitBidOption stands.
      if (state.needsOperand())
         return super.rejectOperand(state);
      return state.result;
   }

   //EBNF:: OpenedBiddingCondition:-> PlayerPhrase 'opened' 'the' 'bidding';
   public static void checkRejected(ParseState state)
   {  int start = state.position;
      // The condition must begin the token stream and needs at least four tokens: a player phrase
      // plus the three fixed words.
      if (state.position!=0) return;
      if (state.tokensRemaining() < 4) return;
      PlayerPhrase.checkRejected(state);
      if (state.result == null) return;
      PlayerPhrase opener = (PlayerPhrase)state.result;
      // The result is cleared so that every failure path below ends with a null result.
      state.result = null;
      // Exactly three tokens must follow the phrase, so the whole input is consumed. With four
      // tokens and a one-token phrase, three remain. Any mismatch restores the start position.
      if (state.tokensRemaining() != 3) {  state.position = start; return;  }
      if (state.tokens[state.position] != "opened" || state.tokens[state.position+1] != "the" ||
          state.tokens[state.position+2] != "bidding")
      {  state.position = start; return;  }
      state.position += 3;
      state.result = new OpenedBiddingCondition(state.name,opener);
      return;
   }

}
