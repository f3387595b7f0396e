import java.awt.Point;
import java.util.Vector;

/**
 * BidExplainer - the tracing pane beside RuleTextPanel in the trace editor:
 * it shows what the seat's rules chose while bidding or playing, opens the
 * settings window and closes the trace. Its static parts explain a quiz
 * answer.
 */
public class BidExplainer extends AbstractEditor
{
    private static final int SHOW_SETTINGS = 1, QUIT = 50;

    private RuleSet2 ruleSet;
    private BidNode node;
    private BridgePlayer player;
    private BidPath path;
    private boolean firstPerson;
    public VariableSettingsWindow resultsWindow;
    // the rule picked in the rule pane, shown here
    private Object shownRule;
    private boolean paused;
    // the group's editor the trace stands for while it is open (BridgePlayer puts the trace in its place)
    private EditorFrame groupEditor;

    public BidExplainer(EditorFrame editor,RuleSet2 theRules,BidNode theNode,BridgePlayer thePlayer,
                        BidPath thePath,boolean isFirstPerson)
    {
        super(editor,true);
        ruleSet = theRules;
        node = theNode;
        player = thePlayer;
        path = thePath;
        firstPerson = isFirstPerson;
        resultsWindow = null;
        groupEditor = (theNode == null) ? null : theNode.mainWindow;
    }

    @Override
    public void refreshView()
    {
        rows.clear();
        rows.addElement(new DisplayItem(10240,0));
        rows.addElement(new DisplayItem((firstPerson ? "My" : player.getName() + "'s") + " rules, " + ruleSet.getRulesetName() + "\n"));
        rows.addElement(new DisplayItem(40960,0));
        if (path.playedBid != null || path.defaultBid != null)
            rows.addElement(new DisplayItem("Call chosen: " + (path.playedBid != null ? path.playedBid : path.defaultBid) + "\n"));
        else if (path.playedCard != null)
            rows.addElement(new DisplayItem("Card chosen: " + path.playedCard.getCard().getName() + "\n"));
        else
            rows.addElement(new DisplayItem("Nothing chosen yet.\n"));
        if (path.tracedGroup != null && ruleSet.findGroup(path.tracedGroup.describe()) == path.tracedGroup)
            rows.addElement(new DisplayItem("Chosen by a rule of " + path.tracedGroup.describe() + "\n"));
        if (shownRule != null)
            rows.addElement(new DisplayItem("Rule: " + ((shownRule instanceof Rule) ? ((Rule)shownRule).describe() : shownRule.toString()) + "\n"));
        rows.addElement(new DisplayItem("\n"));
        rows.addElement(new DisplayItem(SHOW_SETTINGS,"Show settings",84));
        rows.addElement(new DisplayItem("  "));
        rows.addElement(new DisplayItem(QUIT,"Quit",84));
        mainFrame.showEmptyMessage(rows,model);
    }

    // the trace editor is set up: show what the rules chose
    @Override
    public void onExit()
    {
        refreshView();
    }

    // the trace is quit: its group's window is again the editor the trace stood for, if it is still open
    @Override
    public void onClose()
    {
        if (node != null)
            node.mainWindow = (groupEditor != null && groupEditor.isDisplayable()) ? groupEditor : null;
    }

    @Override
    public void handleClick(Point p,boolean cmdDown,boolean isDoubleClick)
    {
        DisplayItem row = mainFrame.findItemAt(p,rows,model);
        if (row == null)
            return;
        if (row.action == SHOW_SETTINGS)
        {
            if (resultsWindow == null)
                resultsWindow = new VariableSettingsWindow(mainFrame,this,player);
            resultsWindow.setShown(true);
        }
        else if (row.action == QUIT)
            mainFrame.closeWindow(false);
    }

    // show a rule picked in the rule pane; the trace waits while one is shown
    public void refreshForRule(Object rule)
    {
        shownRule = rule;
        paused = (rule != null);
        refreshView();
    }

    public boolean isTracingPaused()
    {
        return paused;
    }

    // a debug option picked in the settings window: switch it and show the change
    public void toggleDebugOption(int option)
    {
        if (option >= 0 && option < BridgeGameLauncher.suitFlags.length)
            BridgeGameLauncher.suitFlags[option] = !BridgeGameLauncher.suitFlags[option];
        if (resultsWindow != null)
            resultsWindow.refreshContent();
    }

    // the deal: dealer, vulnerability, contract and the calls so far
    public void describeDeal(Vector<DisplayItem> lines,boolean showContract,boolean showBids)
    {
        BidController table = BridgeGameLauncher.gameTable;
        lines.addElement(new DisplayItem("Dealer: " + table.getDealer() + "   Vulnerable: " + table.getVulnerability() + "\n"));
        if (showContract && table.getContract() != null)
            lines.addElement(new DisplayItem("Contract: " + table.getContractText() + " by " + table.getDeclarerName() + "\n"));
        if (showBids)
        {
            Vector<String> bidLines = table.getBidLines(null);
            for (int i = 0; i < bidLines.size(); i++)
                lines.addElement(new DisplayItem(bidLines.elementAt(i) + "\n"));
        }
    }

    // the seat's settings
    public void describeCategories(Vector<DisplayItem> lines)
    {
        String[] settings = player.describeSettings();
        for (int i = 0; i < settings.length; i++)
            lines.addElement(new DisplayItem(settings[i] + "\n"));
    }

    // quiz: the answer given was the rules' answer
    public static void explainCorrect(BidQuestion question,BidText bidText,Vector<DisplayItem> output,
                                      AuctionState state,boolean showRules)
    {
        output.addElement(new DisplayItem("Correct: the rules also bid " + bidText.getBid() + ".\n"));
    }

    // quiz: the answer given was not the rules' answer
    public static void explainWrong(BidQuestion question,BidText bidText,Vector<DisplayItem> output,
                                    AuctionState state,boolean showRules)
    {
        output.addElement(new DisplayItem("The rules do not bid " + bidText.getBid() + " here.\n"));
    }
}
