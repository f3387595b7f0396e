import java.util.Vector;

/**
 * BidDescriber - the plain-English lines the editors show for a rule: an
 * assessment, a bid or card item, an action, a counter's holdings. Each
 * describes the rule with its own describe() text, in the rule set "game"
 * when none is given.
 */
public class BidDescriber
{
    // the rule set being described
    public static RuleSet2 game;

    private static void append(Object item,Vector<DisplayItem> lines,int indent,int baseIndent,boolean firstPerson)
    {
        if (item == null)
            return;
        String text = (item instanceof Rule) ? ((Rule)item).describe() : item.toString();
        if (firstPerson)
            text = text.replace("partner's","your partner's");
        lines.addElement(new DisplayItem(text,indent));
    }

    public static void describeItem(Object rules,Object item,Vector<DisplayItem> lines,int indent,int baseIndent,
                                    boolean firstPerson,boolean all)
    {
        // the callers write the "If " or "Use " before the test
        if (item instanceof Assessment)
        {
            describeTest((Assessment)item,lines,indent);
            return;
        }
        append(item,lines,indent,baseIndent,firstPerson);
    }

    /**
     * A test as the parts the menus of BidMenus work on: a test of an assessment ("opening hand
     * is true", whose menu checks it as true or false) is one part; any other test is its left
     * term ("points", whose menu deletes or moves the test), its operator (a counter's ">=", whose
     * menu gives the operators) and its answer ("12" or "yes", whose menu gives the values the term takes).
     */
    private static void describeTest(Assessment test,Vector<DisplayItem> lines,int style)
    {
        // the leading part: its handlers take "delete", "up 1" and "down 1" while its index is below its count
        DisplayItem leading = part(test,39,test.getRule() != null ? test.toAssignmentString() : test.getLeftText(),style);
        leading.itemCount = leading.limit = 1;
        lines.addElement(leading);
        if (test.getRule() != null)
            return;
        if (test.getLeft() instanceof Declaration)
        {
            // a counter's operator has its own part, whose menu (BidMenus.buildChoiceMenu) gives the operators
            lines.addElement(new DisplayItem(" "));
            lines.addElement(part(test,41,test.getOperator(),style));
            lines.addElement(new DisplayItem(" "));
        }
        else
            lines.addElement(new DisplayItem(" " + test.getOperator() + " "));
        lines.addElement(part(test,44,test.getRightText(),style));
    }

    // a part of the test: its node is the test, but it is no line of a node to open (RuleTextPanel opens a target)
    private static DisplayItem part(Assessment test,int kind,String text,int style)
    {
        DisplayItem part = new DisplayItem(test,kind,text,style);
        part.target = null;
        return part;
    }

    public static void describeSimple(Object item,Vector<DisplayItem> lines,int indent,int baseIndent,boolean firstPerson)
    {
        if (item instanceof BidItem)
        {
            // the call alone, after the caller's "Bid ": a part whose menu (resolveSources) changes it
            // (menuOptions for ConditionEditor, the part in extras for SelectableItem3)
            DisplayItem call = new DisplayItem(item,((BidItem)item).getBidTerm(),90,((BidItem)item).getBidText(),indent);
            call.menuOptions[0] = call.text;
            call.refreshAfter = true;
            lines.addElement(call);
            return;
        }
        append(item,lines,indent,baseIndent,firstPerson);
    }

    public static void appendCard(Object play,Vector<DisplayItem> lines,int indent,int baseIndent,boolean firstPerson)
    {
        // a card phrase names its owner itself, as the help writes it ("my lowest card", "the Ace of Spades",
        // "best card best suit"): it takes the place of the owner or "the " the caller wrote before it
        if (play instanceof PlayCard && ((PlayCard)play).getCard() instanceof CardRef)
            lines.removeElementAt(lines.size() - 1);
        // the card the play names: a part whose menu (PlayCard.resolveSources) changes it, as a bid's call
        DisplayItem card = new DisplayItem(play,((PlayCard)play).getCard(),90,((PlayCard)play).getCardText(),indent);
        card.menuOptions[0] = card.text;
        card.refreshAfter = true;
        lines.addElement(card);
    }

    public static void describeAction(Object rules,Object action,Vector<DisplayItem> lines,int indent,int baseIndent,
                                      boolean firstPerson,boolean all)
    {
        // the callers wrote the setting's "set" or "to"
        String text = ((Rule)action).describeWithCounters();
        String value = action instanceof SettingNode ? " to " + ((SettingNode)action).getRightText() : "";
        if (value.length() == 0 || !text.endsWith(value))
        {
            append(text,lines,indent,baseIndent,firstPerson);
            return;
        }
        // the value is a part of its own, whose menu (BidMenus.buildSettingChoices) gives the values the setting takes
        append(text.substring(0,text.length() - value.length()) + " to ",lines,indent,baseIndent,firstPerson);
        lines.addElement(new DisplayItem(action,49,((SettingNode)action).getRightText(),indent));
    }

    public static void describeAction(Object action,Vector<DisplayItem> lines,int indent,int baseIndent,boolean firstPerson)
    {
        // a counter's loop, on its own line above its cases
        append(action,lines,indent,baseIndent,firstPerson);
        lines.addElement(new DisplayItem("\n"));
    }

    public static void describeEntity(Object rule,Object entity,Vector<DisplayItem> lines,int indent,int baseIndent,
                                      boolean all,boolean firstPerson)
    {
        // the caller wrote the rule's "If"; the entity is the subject of its test
        append(entity,lines,indent,baseIndent,firstPerson);
    }

    public static void describeSuitReference(Object rules,Object rule,Object suitCase,Vector<DisplayItem> lines,
                                             int indent,int baseIndent)
    {
        append(rule,lines,indent,baseIndent,false);
        append(suitCase,lines,indent + 20,baseIndent,false);
    }

    public static void describeAddHoldings(Object rule,Object holdings,Vector<DisplayItem> lines,int indent,
                                           int baseIndent,boolean all,boolean firstPerson)
    {
        append(rule,lines,indent,baseIndent,firstPerson);
        append(holdings,lines,indent + 20,baseIndent,firstPerson);
    }

    public static void describeLimitHoldings(Object rule,Object holdings,Vector<DisplayItem> lines,int indent,
                                             int baseIndent,boolean all,boolean firstPerson)
    {
        append(rule,lines,indent,baseIndent,firstPerson);
        append(holdings,lines,indent + 20,baseIndent,firstPerson);
    }
}
