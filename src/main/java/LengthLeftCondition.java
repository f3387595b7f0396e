/*
 * Represents a rule condition of the form "<player> length left in each suit", built by
 * checkRejected from a token list. When evaluated, setDefaultValue resolves the player phrase
 * against the bidding player. If that side's hand may be examined, it adds the four counters from
 * the resolved state's vulnerability source into the convention's per-index counters and its
 * total. Listing options and checking support are both delegated to whatever matching term the
 * caller finds for this one.
 */
import java.util.Vector;

public class LengthLeftCondition extends AbstractTerm
{  private PlayerPhrase opener;
   /**
    * Possessive phrases the parser accepts as the player part; any other phrase makes
    * checkRejected restore the start position and leave no result.
    */
   private final static String[] POSSESSIVES = {"your","my","dummy's","partner's"};

   public LengthLeftCondition(String name, PlayerPhrase opener)
   {  super(name);
      this.opener = opener;
   }

   public PlayerPhrase getOpener() { return opener; }

   public void updateDescription()
   {  name = opener.getCallText() + " length left in each suit"; }

   @Override
   public String[] listOptions(RuleSet2 ruleSet, DisplayItem caller)
   {  String[] options;
      // With no matching term found by the caller, the editor gets noOptions.
      AbstractTerm term = caller.findTerm(this);
      if (term != null)
         options = term.listOptions(ruleSet,caller);
      else
         options = noOptions;
      return options;
   }

   private String[] getOptionList(RuleSet2 ruleSet, DisplayItem caller)
   {  Vector<String> options = new Vector<String>();
      options.addElement(ruleSet.player.selfPossessive());
      if (ruleSet.showsAllHands()) 
      {  options.addElement("dummy's");
         options.addElement("partner's");
      }
      return options.toArray(new String[0]);
   }

   @Override
   public String[] getSuitNames() { return lengthSuitNames; }

   @Override
   public void setDefaultValue(BidInfo info)
   {  value = "0";
      evaluated = true;
      opener.apply(info.player);
      GameState scoper = opener.getNext();
      if (!isSideAllowed(opener.getCallText(),info.player)) return;
      CounterValues convention = info.convention;
      BidTableSource vul = scoper.getVulnerability();
      // Each counter goes both into its own slot and into the running total; for example, counters
      // 3, 4, 2 and 4 add 13 to total.
      for (int k=0; k<=3; k++)
      {  int counter = vul.getCounter(k).getValue();
         convention.total += counter;
         convention.counters[k] += counter;
      }
   }

   /**
    * "your" and "my" pass at any time; "dummy's" and "partner's" need the play phase, and
    * "partner's" further needs the player to be declarer or dummy.
    */
   private boolean isSideAllowed(String callText, BridgePlayer player)
   {  if (callText == "your" || callText == "my") return true;
      if (!BridgeGameLauncher.gameTable.isPlayPhase()) return false;
      if (callText == "dummy's")
         return true;
      if (callText == "partner's")
      {  if (player == BridgeGameLauncher.gameTable.getDeclarer() || player == BridgeGameLauncher.gameTable.getDummy())
            return true;
         return false;
      }
      return false;
   }

   @Override
   public boolean checkSupport(RuleSet2 ruleSet, EditorFrame frame, DisplayItem caller)
   {  AbstractTerm term = caller.findTerm(this);
      boolean supported;
      if (term != null)
         supported = term.checkSupport(ruleSet,frame,caller);
      else
         supported = false;
      if (supported) updateDescription();
      return supported;
   }

   //EBNF:: LengthLeftCondition:-> PlayerPhrase 'length' 'left' 'in' 'each' 'suit';
   public static void checkRejected(ParseState state)
   {  int start = state.position;
      // Matches only a phrase that starts at the first token.
      if (state.position!=0) return;
      if (state.tokensRemaining() < 1) return;
      PlayerPhrase.checkRejected(state);
      if (state.result == null) return;
      PlayerPhrase opener = (PlayerPhrase)state.result;
      state.result = null;
      // Exactly five tokens must remain after the player phrase, so any extra trailing word
      // rejects the whole condition.
      if (!StringUtil2.contains(opener.getCallText(),POSSESSIVES) || state.tokensRemaining() != 5) 
      {  state.position = start; return;
      }
      if (state.tokens[state.position] != "length" || state.tokens[state.position+1] != "left" ||
          state.tokens[state.position+2] != "in" || state.tokens[state.position+3] != "each" ||
          state.tokens[state.position+4] != "suit") 
      {  state.position = start; return;
      }
      // On success the five fixed words are consumed and the new condition becomes the parse
      // result.
      state.position += 5;
      state.result = new LengthLeftCondition(state.name,opener);
      return;
   }


   public PlayerPhrase getPlayer()
   {  return opener;
   }
}
