/**
 * Declaration is a counter of the rule set named in a rule ("points",
 * "losers", ...): evaluated on a player it runs the counter and gives its
 * total.
 */
public class Declaration extends AbstractTerm {
   private CounterMacro counter;
   private AbstractTerm suit;

   public Declaration(String name, CounterMacro counter) {
      super(name);
      this.counter = counter;
   }

   /** "Set "i" to the number of tricks left to play": a counter set by assessment keeps the value for the player. */
   @Override
   public void applyWithText(GameState player, String text) {
      ((BridgePlayer)player).getSettings().setValue(this.name, text);
   }

   public CounterMacro getCounter() {
      return this.counter;
   }

   public String getName() {
      return this.name;
   }

   /** The whole numbers a counter may be compared with: 0 to 40. */
   public String[] listChoices() {
      return this.listChoicesAbove(-1);
   }

   /** The values a test of the counter offers (BidMenus' value menu): the whole numbers. */
   public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev) {
      return this.listChoices();
   }

   /** The values a new setting of the counter starts from (ConditionEditor): the whole numbers. */
   @Override
   public String[] listOptions(RuleSet2 ruleset, DisplayItem item) {
      return this.listChoices();
   }

   /** The values a setting of the counter offers (BidMenus' setting menu): the whole numbers. */
   @Override
   public String[] listRequests(RuleSet2 ruleset, SettingNode setting) {
      return this.listChoices();
   }

   /** The whole numbers above a value, up to 40. */
   public String[] listChoicesAbove(double low) {
      int first = (int)Math.floor(low) + 1;
      if (first < 0) {
         first = 0;
      }
      String[] list = new String[Math.max(0, 41 - first)];
      for (int i = 0; i < list.length; i++) {
         list[i] = Integer.toString(first + i);
      }
      return list;
   }

   @Override
   public void apply(GameState game) {
      if (game instanceof BridgePlayer && this.counter.rules.size() == 0 && ((BridgePlayer)game).getSettings().contains(this.name)) {
         this.value = ((BridgePlayer)game).getSettings().getValue(this.name); // a counter set by assessment
      } else if (game instanceof BridgePlayer) {
         CounterValues current = new CounterValues(this.counter);
         BridgeGameLauncher.tracker.clear();
         CounterEvaluator.evaluate((BridgePlayer)game, current, this.counter);
         this.value = current.text;
         if (this.suit != null) {
            // "\"preemptive tricks\" of your longest suit": the counter's value in that suit
            this.suit.clearEvaluated();
            int k = SuitTerm.suitIndex(this.suit.getValueFrom(game));
            this.value = k < 0 || k > 3 ? "0" : IntParser.format(current.values[k]);
         }
      } else {
         String v = game.lookupValue(this.name);
         this.value = v == null ? "" : v;
      }
   }

   public static void checkRejected(ParseState state) {
      if (state.position != 0 || state.ruleset == null) {
         return;
      }
      // a counter's name may be quoted, as the help pages print it: "\"high card count\" > 12"
      CounterMacro c = state.ruleset.findCounter(state.text.replaceAll("^\"(.*)\"$", "$1"));
      if (c != null) {
         state.result = new Declaration(state.text, c);
         state.position = state.end;
      }
      int of = state.text.indexOf("\" of ");
      if (c == null && state.text.startsWith("\"") && of > 0 && state.ruleset.findCounter(state.text.substring(1, of)) != null) {
         AbstractTerm suit = SuitTerm.parseSuit(state.text.substring(of + 5), state.ruleset);
         if (!(suit instanceof IndexedText)) {
            Declaration counterOfSuit = new Declaration(state.text, state.ruleset.findCounter(state.text.substring(1, of)));
            counterOfSuit.suit = suit;
            state.result = counterOfSuit;
            state.position = state.end;
         }
      }
   }
}
