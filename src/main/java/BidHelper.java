/**
 * BidHelper - helpers for a seat's rules: the rules of a rule set listed as
 * text, and a counter evaluated on a seat's hand.
 */
public class BidHelper
{
    // the main groups and their rules, one line each
    public static String[] describeRules(RuleSet2 rules,BridgePlayer player)
    {
        if (rules == null)
            return new String[0];
        int groups = rules.getMainGroupCount();
        java.util.Vector<String> lines = new java.util.Vector<String>();
        lines.addElement(player.getName() + " uses " + rules.getRulesetName());
        for (int i = 0; i < groups; i++)
            lines.addElement("  " + rules.getMainGroup(i).describe());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // run a counter's rules on the seat's hand; the counter's rules set the values
    public static void evaluateHolding(BridgePlayer player,CounterValues holding,CounterMacro counter)
    {
        BidPath path = new BidPath(player);
        int guard = 0;
        do
        {
            counter.evaluateNext(player,path);
        }
        while (!path.done && ++guard < 1000);
        holding.clear();
        // the counter's rounding rule decides how its divisions round (BidInfo.maxCount: 0 not, 1 nearest, 2 up, 3 down)
        BidInfo rounding = new BidInfo(player,holding,null,"");
        rounding.maxCount = 0;
        for (int i = 0; i < counter.rules.size(); i++)
            if (counter.rules.elementAt(i) instanceof RoundRule)
                ((RoundRule)counter.rules.elementAt(i)).getTerm().setDefaultValue(rounding);
        runCounterRules(counter.rules,player,holding,-1,null,rounding.maxCount);
    }

    // the counter's arithmetic: an "each" loop runs its rules once for each card held in the
    // suits it names; a case (a rank such as "A") decides whether the actions after it count
    private static void runCounterRules(java.util.Vector<Rule> rules,BridgePlayer player,CounterValues holding,int suit,Card card,int rounding)
    {
        boolean counting = true;
        for (int i = 0; i < rules.size(); i++)
        {
            Rule rule = rules.elementAt(i);
            if (rule instanceof CaseRule && ((CaseRule)rule).getCase() instanceof CardPlayExpression)
            {
                // a case on the suit's holding ("suit has AK 1") counts once a suit, at its lowest card
                CardPlayExpression test = (CardPlayExpression)((CaseRule)rule).getCase();
                String held = "";
                for (int r = 12; r >= 0 && card != null; r--)
                    if (player.getBidState().getCardAt(suit,r) != null)
                        held += Card.RANK_CHARACTERS.charAt(r);
                if (card != null && held.endsWith(Card.RANK_CHARACTERS.substring(card.getRank(),card.getRank() + 1))
                    && Holdings.fits(test.getObject().getName(),held) == (test.getIndex() <= 3))
                    holding.apply(suit,1,0,test.getTarget().getValue());
            }
            else if (rule instanceof CaseRule)
                counting = card != null && ((CaseRule)rule).getCase().getCallText().trim().equalsIgnoreCase(Card.RANK_CHARACTERS.substring(card.getRank(),card.getRank() + 1));
            else if (rule instanceof Action && ((Action)rule).target != null)
            {
                java.util.Vector<Integer> suits = ((Action)rule).target.getSuits(player);
                for (int j = 0; j < suits.size(); j++)
                    for (int r = 0; r < 13; r++)
                    {
                        Card held = player.getBidState().getCardAt(suits.elementAt(j),r);
                        if (held != null)
                            runCounterRules(((Action)rule).rules,player,holding,suits.elementAt(j),held,rounding);
                    }
            }
            else if (counting && rule instanceof AddRule2)
            {
                String tag = ((AddRule2)rule).toXml("");
                int op = tag.startsWith("<add>") ? 1 : tag.startsWith("<sub>") ? 2 : tag.startsWith("<mul>") ? 3 : tag.startsWith("<div>") ? 4 : 0;
                if (((AddRule2)rule).getTerm() instanceof Declaration)
                {
                    // a counter inside a counter: its total, or its value in the suit of the loop
                    CounterValues other = new CounterValues(((Declaration)((AddRule2)rule).getTerm()).getCounter());
                    evaluateHolding(player,other,other.counter);
                    holding.apply(suit,op,rounding,suit < 0 ? other.total : other.values[suit]);
                }
                else try { holding.apply(suit,op,rounding,Double.parseDouble(((AddRule2)rule).getText().trim())); }
                catch (NumberFormatException e) { }
            }
        }
    }

    // run a group of rules for the seat and list the rules that applied
    public static void runRules(RuleGroup group,BridgePlayer player,RuleSet2 rules,java.util.Vector<DisplayItem> items)
    {
        runRulesAndAdd(group,player,rules,items,true);
    }

    public static void runRulesAndAdd(RuleGroup group,BridgePlayer player,RuleSet2 rules,
                                      java.util.Vector<DisplayItem> items,boolean showPrivate)
    {
        if (group == null)
            return;
        BidPath path = new BidPath(player);
        group.applyTo(player,path);
        for (int i = 0; i < group.rules.size(); i++)
        {
            Rule rule = group.rules.elementAt(i);
            if (rule.applied && (showPrivate || !rule.describe().startsWith("*")))
                items.addElement(new DisplayItem(rule.describe() + "\n"));
        }
    }
}
