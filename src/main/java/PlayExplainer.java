import java.util.Vector;

/**
 * PlayExplainer - text that explains a card or a call from the rules that
 * fired while the seat's rules ran (its AssessmentEvaluator).
 */
public class PlayExplainer
{
    // why the rules were run: leading or following, attacking or defending
    public static Vector<DisplayItem> explainTrigger(AssessmentEvaluator scorer,boolean attack)
    {
        Vector<DisplayItem> lines = new Vector<DisplayItem>();
        if (scorer == null || scorer.player == null)
            return lines;
        Trick trick = BridgeGameLauncher.gameTable.getCurrentTrick();
        String role = attack ? "declaring side" : "defending side";
        if (trick == null || trick.getCardCount() == 0)
            lines.addElement(new DisplayItem(scorer.player.getName() + " was on lead for the " + role + ".\n",0));
        else
            lines.addElement(new DisplayItem(scorer.player.getName() + " was following for the " + role + ".\n",0));
        return lines;
    }

    // the suit led to the trick
    public static Vector<DisplayItem> explainLedSuit(AssessmentEvaluator scorer)
    {
        Vector<DisplayItem> lines = new Vector<DisplayItem>();
        String suit = BridgeGameLauncher.gameTable.getLeadSuitName();
        if (scorer != null && !suit.equals(""))
            lines.addElement(new DisplayItem("The suit led was " + suit + ".\n",0));
        return lines;
    }

    // the rules passed on the way to the one that chose the play
    public static Vector<DisplayItem> explainRemarks(AssessmentEvaluator scorer)
    {
        Vector<DisplayItem> lines = new Vector<DisplayItem>();
        if (scorer == null)
            return lines;
        for (int i = 0; i < scorer.rulesApplied.size() - 1; i++)
            lines.addElement(new DisplayItem("  " + scorer.rulesApplied.elementAt(i).describe() + "\n",0));
        return lines;
    }

    // the rule that chose the play
    public static Vector<DisplayItem> explainRule(AssessmentEvaluator scorer)
    {
        Vector<DisplayItem> lines = new Vector<DisplayItem>();
        if (scorer == null || scorer.rulesApplied.size() == 0)
            return lines;
        lines.addElement(new DisplayItem("The play was chosen by the rule: "
            + scorer.rulesApplied.lastElement().describe() + "\n",0));
        return lines;
    }

    // the rules that made an assessment true
    public static Vector<DisplayItem> explainAssessment(Vector<Rule> rules,Assessment2 assessment)
    {
        Vector<DisplayItem> lines = new Vector<DisplayItem>();
        if (rules == null || rules.size() == 0)
            return lines;
        lines.addElement(new DisplayItem("The assessment \"" + assessment.getName() + "\" was set by:\n",0));
        for (int i = 0; i < rules.size(); i++)
            lines.addElement(new DisplayItem("  " + rules.elementAt(i).describe() + "\n",0));
        return lines;
    }
}
