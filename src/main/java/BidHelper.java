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
