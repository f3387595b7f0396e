/**
 * SettingTerm is a value a rule sets and tests by name, as the help pages
 * write them: the levels ("best level", "temp level"), the cards ("best
 * card", "temp card 1"), the tricks ("best trick") and the rule set's suit
 * variables ("best suit", "temp suit 1"). The player keeps the value among
 * its settings; one never set is "undecided".
 */
public class SettingTerm extends NamedTerm {
   public static final String[] NAMES = { "best level", "temp level", "best card", "second best card", "third best card",
         "fourth best card", "temp card 1", "temp card 2", "temp card 3", "temp card 4", "best trick",
         "second best trick", "third best trick", "fourth best trick" };

   public SettingTerm(String name) {
      super(name);
   }

   @Override
   public void apply(GameState spec) {
      String v = spec.lookupValue(this.name);
      this.value = v == null || v.length() == 0 ? "undecided" : v;
   }

   /** Set at each turn: the value is read again, never kept from an earlier one. */
   @Override
   public String getValueFrom(GameState spec) {
      this.apply(spec);
      return this.value;
   }

   /** "Set best suit to Spades": the player keeps the value under the name. */
   @Override
   public void applyWithText(GameState player, String text) {
      ((BridgePlayer) player).getSettings().setValue(this.name, text);
   }

   /** The right side of a test or setting of the value: "undecided", or a suit, level, card or trick phrase. */
   @Override
   public AbstractTerm rejectOperand(ParseState ps) {
      return CommandFactory.parseValue(ps.text, ps.ruleset, true);
   }

   /** A card's value is tested as a card's ("best card is the ten of Diamonds"), the others' as true or false. */
   @Override
   public String[] listChoices(RuleSet2 ruleset, Assessment spec, GameState ev) {
      return java.util.Arrays.asList(NAMES).subList(2, 10).contains(this.name.toLowerCase()) ? CardRef.values("suit led") : super.listChoices(ruleset, spec, ev);
   }

   /** The whole phrase names a setting, or a suit variable of the rule set that is not a suit. */
   public static void checkRejected(ParseState state) {
      String rest = StringUtil2.restFrom(state.text, state.position + 1);
      if (state.remaining() < 1 || SuitTerm.suitIndex(rest) > -1) {
         return;
      }
      if (rest.toLowerCase().matches("([0-9]+(st|nd|rd|th)|last|current) trick")) {
         state.position = state.end;
         state.result = new LiteralTerm(rest); // the value of a trick setting: "Set best trick to 1st trick"
         return;
      }
      if (StringUtil2.indexOf(rest.toLowerCase(), NAMES) > -1
            || (state.ruleset != null && state.ruleset.suitVariables.containsKey(rest))) {
         state.position = state.end;
         state.result = new SettingTerm(rest);
      }
   }
}
