import java.util.Vector;

/**
 * HintEngine - what HintWindow shows for a seat about to call: the calls so
 * far, the seat's settings, the rules that fired (the main paths at three
 * levels of detail) and the call the rules chose.
 */
public class HintEngine
{
    // one section of hint text
    public static class Section
    {
        public Vector<DisplayItem> textLines = new Vector<DisplayItem>();

        public void add(String text)
        {
            textLines.addElement(new DisplayItem(text + "\n"));
        }

        public int size() { return textLines.size(); }
        public boolean equals(Object other)
        {
            if (!(other instanceof Section))
                return false;
            Vector<DisplayItem> lines = ((Section)other).textLines;
            if (lines.size() != textLines.size())
                return false;
            for (int i = 0; i < lines.size(); i++)
                if (!String.valueOf(lines.elementAt(i)).equals(String.valueOf(textLines.elementAt(i))))
                    return false;
            return true;
        }
    }

    public Section prevBids = new Section();
    public Section settings = new Section();
    public Section conventions = new Section();
    public Section selections = new Section();
    public Section comments = new Section();
    public Section bidHints = new Section();
    public Vector<Section> mainPaths = new Vector<Section>();

    public HintEngine(BridgePlayer player,BidPath path,ExecutionData data)
    {
        // the calls so far
        Vector<Bid2> bids = BridgeGameLauncher.gameTable.getBids();
        if (bids.size() > 0)
        {
            prevBids.add("The bidding so far:");
            for (int i = 0; i < bids.size(); i++)
                prevBids.add("  " + bids.elementAt(i).getSeat() + " " + bids.elementAt(i));
        }
        // the seat's settings
        String[] lines = player.describeSettings();
        for (int i = 0; i < lines.length; i++)
            settings.add(lines[i]);
        // the rule set
        if (player.getBiddingSystem() != null)
            conventions.add("Rules: " + player.getBiddingSystem().getRulesetName());
        // the rules that fired
        if (data != null)
            for (int i = 0; i < data.rulePath.size(); i++)
                selections.add("  " + data.rulePath.elementAt(i).describe());
        // the call the rules chose
        Bid2 chosen = (path.playedBid != null) ? path.playedBid : path.defaultBid;
        if (chosen != null)
        {
            bidHints.add("The rules suggest " + chosen + ".");
            if (chosen.getComments() != null)
                comments.textLines.addAll(chosen.getComments());
        }
        // the main paths: the call alone, with the last rule, with every rule
        for (int level = 0; level < 3; level++)
        {
            Section s = new Section();
            s.add(chosen == null ? "Pass." : chosen + ".");
            if (data != null && data.rulePath.size() > 0)
            {
                if (level == 1)
                    s.add("  " + data.rulePath.lastElement().describe());
                if (level == 2)
                    for (int i = 0; i < data.rulePath.size(); i++)
                        s.add("  " + data.rulePath.elementAt(i).describe());
            }
            mainPaths.addElement(s);
        }
    }

    public boolean hasContent()
    {
        return bidHints.size() > 0 || selections.size() > 0;
    }
}
