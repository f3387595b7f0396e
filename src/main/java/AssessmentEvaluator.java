import java.util.Vector;

/**
 * AssessmentEvaluator - the scorer of one seat's rule run: the rules that
 * fired (in order), the counter holdings saved with a call, and the counts
 * of hands and deals scored.
 */
public class AssessmentEvaluator
{
    public BridgePlayer player;
    // the rules that fired, in order
    public Vector<Rule> rulesApplied;
    // the rules that fired while the flag was off (not shown)
    public Vector<Rule> rulesHidden;
    // counter holdings saved with the call
    public Vector<CounterValues> holdingsList;
    public int handsScored;
    public int dealsScored;
    public boolean finished;

    public AssessmentEvaluator(BridgePlayer thePlayer)
    {
        player = thePlayer;
        rulesApplied = new Vector<Rule>();
        rulesHidden = new Vector<Rule>();
        holdingsList = new Vector<CounterValues>();
        resetScoring();
    }

    // record the rules of a path that fired
    public void processRules(Vector<Rule> rules,boolean shown)
    {
        for (int i = 0; i < rules.size(); i++)
        {
            if (shown)
                rulesApplied.addElement(rules.elementAt(i));
            else
                rulesHidden.addElement(rules.elementAt(i));
        }
    }

    public void scoreHand()
    {
        handsScored++;
    }

    public void scoreDeal()
    {
        dealsScored++;
    }

    public void finishRules()
    {
        finished = true;
    }

    public void resetScoring()
    {
        rulesApplied.clear();
        rulesHidden.clear();
        handsScored = 0;
        dealsScored = 0;
        finished = false;
    }

    // the rules that fired inside an assessment
    public Vector<Rule> evaluate(Assessment2 assessment)
    {
        Vector<Rule> found = new Vector<Rule>();
        for (int i = 0; i < rulesApplied.size(); i++)
        {
            Rule rule = rulesApplied.elementAt(i);
            for (Rule up = rule.getParent(); up != null; up = up.getParent())
                if (up == (Object)assessment)
                {
                    found.addElement(rule);
                    break;
                }
        }
        return found;
    }
}
