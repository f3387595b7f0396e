/*
 * Builds and shows a text report of a deal file: its sessions, its comments, and each deal with an
 * editor marker, plus optional comparisons of two chosen sessions, IMP totals and a check of each
 * session's contract against par rows kept in the deal's comments. Every rebuild goes through
 * logEvent, which clears paragraphs and runs buildReport, then appendDealsSection, then
 * appendDealRows; appendDealRows calls the per-deal append methods that the configuration flags
 * switch on. The par methods share state through fields. appendParSection fills tricksBySuit,
 * parSuit, parLevel, parStrain, parScore and the best arrays, and sets currentSession. scoreBid,
 * missedContract and opponentMissedContract then read that state and bump per-session counters,
 * which appendStatistics prints at the end. Clicks arrive in lineSelected, which dispatches on the
 * clicked item's baseId, and pop-up choices come back through showParagraph; each edit ends in
 * another full rebuild.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Panel that lists the sessions and deals of a deal file and compares
 * the results with par
 */
class DealReportView
extends PopupPanelBase
implements Describable3, Describable, Explainable, Closeable
{
    /**
     * scoreBid returns these exact instances, and appendParSection tests them with ==, so a label
     * must come from one of these constants for the over, under or short-of-game counts to be
     * prefixed or appended.
     */
    private static final String BAD_BID_TEXT = "bad bid";
    private static final String GOOD_BID_TEXT = "good bid";
    private static final String TOO_HIGH_TEXT = "too high";
    private static final String TOO_LOW_TEXT = "too low";
    private static final String MISSED_GAME_TEXT = "missed game";
    private static final String MISSED_SMALL_SLAM_TEXT = "missed small slam";
    private static final String MISSED_GRAND_SLAM_TEXT = "missed grand slam";

    /**
     * The labels hold the same literals as the matching _TEXT constants. Java interns equal string
     * literals, so MISSED_GAME_TEXT == MISSED_GAME_LABEL is true, and the identity test in
     * appendParSection matches what missedContract returns.
     */
    private static final String MISSED_PART_SCORE_TEXT = "missed part score";
    private static final String MISSED_GAME_LABEL = "missed game";
    private static final String MISSED_SMALL_SLAM_LABEL = "missed small slam";
    private static final String MISSED_GRAND_SLAM_LABEL = "missed grand slam";

    /**
     * Strain indexes, from clubs (0) to notrump (4), used for the columns of tricksBySuit and for
     * the values in bestDeclarer and DealResult.strain. The order matters because several ties are
     * broken by comparing these indexes.
     */
    private static final int clubsIndex = 0;
    private static final int diamondsIndex = 1;
    private static final int heartsIndex = 2;
    private static final int spadesIndex = 3;
    private static final int notrumpIndex = 4;

    /**
     * Appended after a suit symbol, but not after notrump, in appendHandComparison so that the
     * columns that follow line up.
     */
    private static final String thinSpacer = "\u2006" + "\u2006" + "\u2006"; // six-per-em spaces

    /**
     * Maps a trick count 0..13 to a contract level: 7 tricks is level 1 and 13 is level 7, and
     * fewer than 7 give 0. It is applied when the par block is given in tricks, so tricksBySuit
     * holds levels either way. Example: 10 tricks becomes level 4.
     */
    private static int[] levelForTricks = {0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * Slam bonus by level: index 6 gives 500, index 7 gives 1000, and lower levels give 0. It is
     * indexed by a level taken from tricksBySuit, so that level must lie within 0..7.
     */
    private static int[] slamBonus = {0, 0, 0, 0, 0, 0, 500, 1000};

    // data
    private AbstractBidHistory dealList;
    /**
     * Same object as dealList when the list is a Match, otherwise null. A null here makes
     * buildReport stop after the file name with an invalid-format message.
     */
    private Match dealFile;
    /**
     * Name of the deal edited last, compared with AuctionRecord.getName() to mark that row with
     * '-' when the deal is not open in an editor. It starts empty so the equals call needs no null
     * check.
     */
    private String lastEditedDeal;
    /**
     * Set after a session is removed. The next logEvent posts a caret move to the top of the text
     * pane and clears the flag.
     */
    private boolean refreshPending;
    /**
     * IMP totals added up by appendImpScores across the listed deals and printed by
     * appendImpSummary. Both are reset at the start of each rebuild.
     */
    private int nsImpTotal, ewImpTotal;

    /**
     * sessionCount sizes the per-session counters. currentSession is the slot those counters are
     * bumped at; appendParSection sets it before scoring each session.
     */
    private int sessionCount, currentSession;
    /**
     * State of the contract being scored. parSuit is the result's suit value and picks the row of
     * tricksBySuit, parLevel is the bid level 1..7, parStrain is the strain column, and parScore
     * is the value computed in appendParSection.
     */
    private int parSuit, parLevel, parStrain, parScore;
    /**
     * True when the text after the par label reads '(tricks)'. The parsed table values are then
     * trick counts and are turned into levels through levelForTricks.
     */
    private boolean parInTricks;
    /**
     * Four rows by five strain columns of makeable levels, parsed from the par block of the deal
     * being scored.
     */
    private int tricksBySuit[][];
    /**
     * For each row of tricksBySuit: the level, the strain index and the score of the best-scoring
     * strain. bestDeclarer starts at -1, which declarerName shows as 'not set'.
     */
    private int bestTricks[], bestDeclarer[], bestScore[];
    /**
     * Per-session counters indexed by currentSession. The first six classify the bid itself in
     * scoreBid; the missedPart ones classify a better strain that was not bid, in missedContract.
     * appendStatistics prints one table for each group.
     */
    private int goodBidCounts[], badBidCounts[], tooLowCounts[],
            missedGameCounts[], missedSmallSlamCounts[],
            missedGrandSlamCounts[], missedPartScoreCounts[],
            missedPartGameCounts[], missedPartSmallSlamCounts[],
            missedPartGrandSlamCounts[];

    /**
     * Create the report
     * @param top the owning frame
     * @param aList deal file to show
     */
    public DealReportView(EditorFrame top, AbstractBidHistory aList)
    {
        // The second argument to the base class is null. dealFile is set only when the list is a
        // Match, because sessions, compared indexes and deal records all come from Match.
        super(top, null);
        dealList = aList;
        if (aList instanceof Match)
        {
            dealFile = (Match) aList;
        }
        else
        {
            dealFile = null;
        }
        lastEditedDeal = "";
        refreshPending = false;
    }

    /**
     * Get the name for the deal list from this window
     * @return the deal list name
     */
    public String getDealName()
    {
        return dealList.getName3();
    }

    /**
     * Set the last deal edited in this deal list
     * @param lastDealEdited the name of the last deal edited
     */
    public void setLastDealEdited(String lastDealEdited)
    {
        // The name is stored before the rebuild, so the new report already marks the matching row
        // with '-'.
        lastEditedDeal = lastDealEdited;
        logEvent("bbshowdeals setLastDealEdited");
    }

    /**
     * Update menu items to show which window we selected
     */
    public void windowActivated()
    {
        // Reaches the deal file controller through the parent of ruleset, points it at this list's
        // path and lets it log the activation.
        DealFileListPanel top =
                (ruleset.getParent()).getDealFileController();
        top.setCurrentDealPath(dealList.getName3());
        top.logEvent("bbshowdeals windowActivated");
    }

    /**
     * Rebuild the display
     */
    @Override
    public void refresh()
    {
        // The shown logEvent builds the same full report whatever string it receives, so this call
        // simply rebuilds.
        logEvent("bbshowdeals returnToNormal");
    }

    /**
     * Rebuild the display
     * @param event describes what caused the rebuild
     */
    public void log(String event) { logEvent(event); }

    // a deal editor was closed: show the deal file as it now stands
    public void onDealClosed(String dealName)
    {
        // The rebuild recollects the deals open in the child windows that ruleset lists at that
        // moment, so the '*' markers follow the current set of editors.
        logEvent("bbshowdeals dealClosed " + dealName);
    }

    /**
     * Each call discards all display items, rebuilds the whole report and hands the items to
     * ruleset.showEmptyMessage with the editor view. The caret reset is posted with invokeLater,
     * so it runs on the event thread after the pane holds the new content. An exception from
     * posting is swallowed and the flag is still cleared.
     */
    @Override
    public void logEvent(String event)
    {
        paragraphs.clear();
        buildReport();
        ruleset.showEmptyMessage(paragraphs, editorView);
        if (refreshPending)
        {
            try
            {
                SwingUtilities.invokeLater(
                        new CaretPositionSetter(editorView.textPane, 0));
            }
            catch (Exception e)
            {
                // ignored
            }
            refreshPending = false;
        }
    }

    /**
     * Fills paragraphs from top to bottom: file name, deal count, comments, sessions, then
     * appendDealsSection. Par state and counters are reallocated on each build only when showPar
     * is on, so they hold this build's results alone. sessionCount is 0 when dealFile is null,
     * which gives empty counter arrays.
     */
    private void buildReport()
    {
        nsImpTotal = 0;
        ewImpTotal = 0;
        sessionCount = (dealFile == null) ? 0 : dealFile.sessions.size();

        if (BridgeGameLauncher.configuration.showPar)
        {
            currentSession = 0;
            parSuit = -1;
            parLevel = -1;
            parStrain = -1;
            parScore = -1;
            // New int arrays already start at zero in Java. The loop below also sets every
            // bestDeclarer entry to -1.
            tricksBySuit = new int[4][5];
            bestTricks = new int[4];
            bestDeclarer = new int[4];
            bestScore = new int[4];
            for (int i = 0; i < 4; i++)
            {
                for (int j = 0; j < 5; j++)
                {
                    tricksBySuit[i][j] = 0;
                }
                bestTricks[i] = 0;
                bestDeclarer[i] = -1;
                bestScore[i] = 0;
            }
            // One slot per session. appendParSection indexes these arrays by the position in
            // dr.calls, so counting stays in bounds only while no deal has more calls than the
            // file has sessions.
            goodBidCounts = new int[sessionCount];
            badBidCounts = new int[sessionCount];
            tooLowCounts = new int[sessionCount];
            missedGameCounts = new int[sessionCount];
            missedSmallSlamCounts = new int[sessionCount];
            missedGrandSlamCounts = new int[sessionCount];

            missedPartScoreCounts = new int[sessionCount];
            missedPartGameCounts = new int[sessionCount];
            missedPartSmallSlamCounts = new int[sessionCount];
            missedPartGrandSlamCounts = new int[sessionCount];
            for (int i = 0; i < sessionCount; i++)
            {
                goodBidCounts[i] = 0;
                badBidCounts[i] = 0;
                tooLowCounts[i] = 0;
                missedGameCounts[i] = 0;
                missedSmallSlamCounts[i] = 0;
                missedGrandSlamCounts[i] = 0;
                missedPartScoreCounts[i] = 0;
                missedPartGameCounts[i] = 0;
                missedPartSmallSlamCounts[i] = 0;
                missedPartGrandSlamCounts[i] = 0;
            }
        }
        paragraphs.addElement(
                new DisplayItem(10240, 0));
        // file info
        paragraphs.addElement(new DisplayItem("    "));
        paragraphs.addElement(new DisplayItem("File:", 320));
        paragraphs.addElement(new DisplayItem(" " + dealList.name));
        paragraphs.addElement(new DisplayItem("\n"));

        // Without a Match there are no sessions or deal records to list, so the report ends after
        // the file line.
        if (dealFile == null)
        {
            paragraphs.addElement(
                    new DisplayItem("Invalid deal file format", 320));
            return;
        }

        // style for the comments label
        int w;
        // Width for the clickable Comments label. The wide layout uses 400 instead of 320, the
        // same 80 added to other styles in this report.
        if (BridgeGameLauncher.configuration.wideLayout)
        {
            w = 400;
        }
        else
        {
            w = 320;
        }

        // number of deals
        paragraphs.addElement(new DisplayItem("   "));
        paragraphs.addElement(
                new DisplayItem("Deals:", 320));
        paragraphs.addElement(new DisplayItem(" " + dealFile.size()));
        paragraphs.addElement(new DisplayItem("\n"));
        paragraphs.addElement(
                new DisplayItem(20480, 0, 10));

        // comments
        paragraphs.addElement(
                new DisplayItem(39, "Comments:", w));
        // Comment lines come from dealFile.names. The first goes on the label's line and later
        // ones are indented 10 spaces to sit beneath it; an empty list prints '(none)'. A click on
        // the label (id 39) opens the comments dialog through lineSelected.
        Vector comments = dealFile.names;
        if (comments.size() > 0)
        {
            paragraphs.addElement(new DisplayItem(" " +
                    (String) comments.elementAt(0) + "\n"));
            for (int j = 1; j < comments.size(); j++)
            {
                paragraphs.addElement(new DisplayItem("          " +
                        (String) comments.elementAt(j) + "\n"));
            }
        }
        else
        {
            paragraphs.addElement(new DisplayItem(" (none)\n"));
        }
        paragraphs.addElement(
                new DisplayItem(10240, 0));
        paragraphs.addElement(new DisplayItem("\n"));

        // paired match info
        paragraphs.addElement(new DisplayItem("Sessions:\n\n", 320));
        // Each session line shows 'Session n:' numbered from 1, followed by details chosen by
        // appendSessionDetail.
        if (dealFile.sessions.size() == 0)
        {
            paragraphs.addElement(new DisplayItem("  There are no sessions\n\n"));
        }
        else
        {
            for (int index = 0; index < dealFile.sessions.size(); index++)
            {
                // The two sessions chosen for comparison get style 320 and all others 328, and the
                // wide layout adds 80. Example: with firstIndex 0 and secondIndex 2 in a wide
                // layout, session 1 gets 400 and session 2 gets 408.
                boolean selected = (index == dealFile.firstIndex ||
                        index == dealFile.secondIndex);
                int sw;
                if (selected)
                {
                    sw = 320;
                }
                else
                {
                    sw = 328;
                }
                if (BridgeGameLauncher.configuration.wideLayout)
                {
                    sw += 80;
                }
                paragraphs.addElement(new DisplayItem("  "));
                // Label id 40 carries the session index, so a click opens the per-session menu
                // built by showRowMenu.
                paragraphs.addElement(
                        new DisplayItem(40, index,
                        "Session " + (index + 1) + ":", sw));
                paragraphs.addElement(new DisplayItem(" "));
                appendSessionDetail(dealFile.sessions.elementAt(index), selected, index);
                paragraphs.addElement(new DisplayItem(10240, 0));
                paragraphs.addElement(new DisplayItem("\n"));
            }
        }
        appendDealsSection();
    }

    /**
     * Writes the Deals heading. An empty file gets a clickable 'There are no deals' item with id
     * 35 and index -1; otherwise the optional selection-sequence description comes first, followed
     * by the rows.
     */
    private void appendDealsSection()
    {

        // list deals
        paragraphs.addElement(
                new DisplayItem("Deals:\n\n", 320));
        if (dealFile.size() == 0)
        {
            int w = 0;
            if (BridgeGameLauncher.configuration.wideLayout)
            {
                w += 80;
            }
            paragraphs.addElement(new DisplayItem("  "));
            paragraphs.addElement(
                    new DisplayItem(35, -1,
                    "There are no deals", w));
            paragraphs.addElement(new DisplayItem("\n\n"));
        }
        else
        {
            // bid sequence filter info

            BidSequence2 bs = null;
            // Only when showAllDeals is set is the first configured bid sequence described and
            // passed on as the filter; otherwise bs stays null and appendDealRows receives null.
            // In the first case bidSequences must hold at least one entry for elementAt(0).
            if (BridgeGameLauncher.configuration.showAllDeals)
            { // list selection sequence spec
                bs = BridgeGameLauncher.configuration.bidSequences.elementAt(0);
                paragraphs.addElement(new DisplayItem("  Selection sequence: " +
                        bs.describe() + "\n"));
                paragraphs.addElement(new DisplayItem("                    "));
                if (bs.startWithOpening)
                {
                    paragraphs.addElement(new DisplayItem(
                            "  Start with opening bid - "));
                }
                else
                {
                    paragraphs.addElement(new DisplayItem(
                            "  Start anywhere in the bidding - "));
                }
                if (bs.ignoreOpeningPasses)
                {
                    paragraphs.addElement(new DisplayItem(
                            "  Ignore opening passes"));
                }
                else
                {
                    paragraphs.addElement(new DisplayItem(
                            "  Match opening passes"));
                }
                paragraphs.addElement(new DisplayItem("\n\n"));
            }
            appendDealRows(bs);
        }
    }

    /**
     * For each deal that passes matchesFilter, writes a number, an editor marker and the name,
     * then the optional comparison, IMP and par sections. After the loop come the IMP summary and
     * the statistics. Row numbers stay 1-based positions in the whole file, so they skip over
     * deals the filter drops.
     */
    private void appendDealRows(BidSequence2 bs)
    {
        // Collects the deal each child editor window is editing. These are later compared by
        // reference to mark open deals with '*'.
        Vector editControllers = new Vector();
        for (int i = 0; i < ruleset.childCount(); i++)
        {
            editControllers.addElement(
                    ruleset.getChild(i).getSelectorController().getEditedDeal());
        }

        // Totals are reset again here, so only the deals listed in this pass add to the summary.
        nsImpTotal = 0;
        ewImpTotal = 0;
        // Row numbers are padded to the digit count of the deal total. Example: 120 deals give 3
        // digits, a 7-space indent before the Name header, and row 5 printed as '  5'.
        int digitCount = StringUtil2.digitCount(dealFile.size());
        paragraphs.addElement(
                new DisplayItem(
                StringUtil2.repeat(" ", digitCount + 4)));
        paragraphs.addElement(new DisplayItem("Name",
                320));
        paragraphs.addElement(new DisplayItem("\n"));

        for (int i = 0; i < dealFile.size(); i++)
        {
            // Deals that fail the selection sequence for the two compared sessions are skipped
            // entirely, including their IMP and par contributions.
            AuctionRecord dr = (AuctionRecord) dealFile.elementAt(i);
            // Check criteria in the selection sequence
            if (!dr.matchesFilter(bs,
                    dealFile.firstIndex, dealFile.secondIndex))
            {
                continue;
            }

            // toString gives the name shown, while getName gives the name matched against
            // lastEditedDeal. An empty shown name is replaced with '(unnamed deal)'.
            String name = dr.toString();
            String realName = dr.getName();
            if (name.equals(""))
            {
                name = "(unnamed deal)";
            }
            // callsOK ends true only when highlighting is on, the file has sessions and callsEqual
            // reports that the calls at the two compared sessions differ. It picks the highlighted
            // name style and also forces the contract comparison below.
            boolean callsOK = false;
            if (BridgeGameLauncher.configuration.highlightDealsWithErrors)
            {
                if (dealFile.hasSessions())
                {
                    if (dealFile.getSession(dealFile.firstIndex).side == 1)
                    {
                        callsOK = !dr.callsEqual(dealFile.firstIndex, dealFile.secondIndex);
                    }
                    else
                    {
                        callsOK = !dr.callsEqual(dealFile.firstIndex, dealFile.secondIndex);
                    }
                }
            }
            // pick the style for the deal name
            int item;
            // Style code for the name: 0 or 1 for biddable deals, 8 or 9 otherwise, taking the
            // higher value when callsOK is true. The wide layout adds 80. Example: a deal that is
            // not biddable, with differing calls, in a wide layout gets 89.
            if (dr.isBiddable())
            {
                item = callsOK ? 1 :
                    0;
            }
            else
            {
                item = callsOK ? 9 :
                    8;
            }
            if (BridgeGameLauncher.configuration.wideLayout)
            {
                item += 80;
            }
            paragraphs.addElement(new DisplayItem("  "));
            // Wide entries give the number style 40 and other entries 0. The number item carries
            // id 36 and the deal index, so a click on it bids the deal.
            if (dr.isWideEntry())
            {
                paragraphs.addElement(
                        new DisplayItem(36, i,
                        StringUtil2.padLeft(i + 1, digitCount),
                        40));
            }
            else
            {
                paragraphs.addElement(
                        new DisplayItem(36, i,
                        StringUtil2.padLeft(i + 1, digitCount), 0));
            }
            // mark deals that are open in an editor
            boolean openEditController = false;
            for (int j = 0; j < editControllers.size(); j++)
            {
                if (editControllers.elementAt(j) == dr)
                {
                    openEditController = true;
                    break;
                }
            }
            // An open editor takes priority over the last-edited mark. The two-character blank
            // keeps names aligned when neither mark applies.
            if (openEditController)
            {
                paragraphs.addElement(new DisplayItem(" *"));
            }
            else if (lastEditedDeal.equals(realName))
            {
                paragraphs.addElement(new DisplayItem(" -"));
            }
            else
            {
                paragraphs.addElement(new DisplayItem("  "));
            }

            // Name item id 37: a click edits the deal, bids it or opens a menu, depending on the
            // flags handleSingleClick receives.
            paragraphs.addElement(
                    new DisplayItem(37, i, name, item));
            paragraphs.addElement(new DisplayItem("\n"));

            // For paired matches, compare the results
            if (BridgeGameLauncher.configuration.showResults)
            {
                // The two-session comparison appears when showOnlyDiffering is set or when callsOK
                // is true.
                if (BridgeGameLauncher.configuration.showOnlyDiffering || callsOK)
                {
                    appendHandComparison(dr);
                }
            }

            // For paired matches, compare the imp score
            if (BridgeGameLauncher.configuration.showScore &&
                    dealFile.hasSessions() &&
                    dealFile.hasValidPair())
            {
                // IMPs need sessions and a valid compared pair. appendImpScores also adds to the
                // running totals that the summary prints.
                appendImpScores(dr);
            }

            // compare with PAR
            if (BridgeGameLauncher.configuration.showPar && sessionCount > 0)
            {
                // Par analysis needs at least one session because the counters it bumps are sized
                // by sessionCount.
                appendParSection(dr);
            }
        }
        // list the final IMP scores
        if (BridgeGameLauncher.configuration.showScore &&
                dealFile.hasSessions() &&
                dealFile.hasValidPair())
        {
            appendImpSummary();
        }

        // list statistical summary
        if (BridgeGameLauncher.configuration.showPar && sessionCount > 0)
        {
            appendStatistics();
        }
    }

    /**
     * Finds the deal's par block in its comments, echoes it, then scores the contract of each
     * session in dr.calls against the table of makeable levels. It writes the classification and
     * any missed better contract for both sides, and updates the statistics counters through the
     * helper methods.
     */
    private void appendParSection(AuctionRecord dr)
    {
        int temp;
        String line, suitText;
        int rowN = -1;
        // Looks for the first comment whose trimmed text starts with 'PAR: ' in any letter case.
        // If there is none, rowN ends equal to the comment count.
        for (rowN = 0; rowN < dr.comments.size(); rowN++)
        {
            line = dr.comments.elementAt(rowN).trim();
            if (line.toUpperCase().startsWith("PAR: "))
            {
                break;
            }
        }
        if (rowN == dr.comments.size())
        { // No par information found
            paragraphs.addElement(new DisplayItem("    No par found"));
            paragraphs.addElement(new DisplayItem("\n"));
        }
        else
        { // Found par info
            // Check for (tricks) indication
            if (StringUtil2.substringFrom(dr.comments.elementAt(rowN), 7).
                    equalsIgnoreCase("(tricks)"))
            {
                // The flag switches the parse below to convert each value through levelForTricks.
                parInTricks = true;
            }
            else
            {
                parInTricks = false;
            }
            // show the PAR section
            for (temp = rowN; temp < rowN + 5; temp++)
            {
                // Echoes the PAR line and the four lines after it, so at least five comment lines
                // from rowN onward are expected.
                paragraphs.addElement(new DisplayItem("    " +
                        (String) dr.comments.elementAt(temp)));
                paragraphs.addElement(new DisplayItem("\n"));
            }
            // From here on, rowN points at the line after the PAR line, which is the base that the
            // parRowOffsets entries are added to.
            rowN++;

            // One pass for each entry in dr.calls. currentSession is set first because scoreBid
            // and missedContract bump counters at that index.
            for (int sessionNo = 0; sessionNo < dr.calls.size(); sessionNo++)
            {
                currentSession = sessionNo;
                DealResult dtr =
                        dr.calls.elementAt(sessionNo).result;
                // A null result prints 'No session information found', and a suit value of -1 or
                // 17 prints 'All hands passed'. Neither case is scored or counted in the
                // statistics.
                if (dtr == null || dtr.suit == -1 || dtr.suit == 17)
                { // No session information found
                    if (dtr == null)
                    {
                        paragraphs.addElement(new DisplayItem("                      Sess " +
                                StringUtil2.padLeft(sessionNo + 1, 2) + ": No session information found"));
                    }
                    else
                    {
                        paragraphs.addElement(new DisplayItem("                      Sess " +
                                StringUtil2.padLeft(sessionNo + 1, 2) + ": All hands passed"));
                    }
                    paragraphs.addElement(new DisplayItem("\n"));
                }
                else
                { // Found session info
                    // parse tricks par values out of comment lines
                    for (int i = 0; i < 4; i++)
                    {
                        // The same rows are parsed again for every scored session, so each session
                        // is measured against the same table. Each cell takes the value from
                        // StringUtil2.substringFrom(line, j + 2), with 0 as the default given to
                        // IntParser.
                        line = dr.comments.elementAt(rowN +
                                parRowOffsets[i]).trim();
                        for (int j = 0; j < 5; j++)
                        {
                            tricksBySuit[i][j] =
                                    IntParser.parseOrDefault(StringUtil2.substringFrom(line, j + 2), 0);
                            if (parInTricks)
                            {
                                tricksBySuit[i][j] = levelForTricks[tricksBySuit[i][j]];
                            }
                        }
                    }

                    // parLevel is levelIndex plus one, so levelIndex 0 is a one-level contract.
                    parSuit = dtr.suit;
                    parLevel = dtr.levelIndex + 1;
                    parStrain = dtr.strain;

                    // get the par score
                    if (tricksBySuit[parSuit][parStrain] == 0)
                    {
                        parScore = 0;
                    }
                    else
                    {
                        // The score counts only the levels that are both bid and makeable: the
                        // smaller of the two, times 20 for minors or 30 for majors, or 40 plus 30
                        // for each further level in notrump. The slam bonus depends on the bid
                        // level. Examples: 4♥ bid with 5 makeable gives 120; 3NT with 5 makeable
                        // gives 100; 6♠ making 6 gives 180 + 500 = 680.
                        if (tricksBySuit[parSuit][parStrain] < parLevel)
                        {
                            temp = tricksBySuit[parSuit][parStrain];
                        }
                        else
                        {
                            temp = parLevel;
                        }
                        if (parStrain == diamondsIndex || parStrain == clubsIndex)
                        {
                            parScore = temp * 20;
                        }
                        else if (parStrain == spadesIndex || parStrain == heartsIndex)
                        {
                            parScore = temp * 30;
                        }
                        else
                        {
                            parScore = 40 + (temp - 1) * 30;
                        }
                        if (parLevel == 6)
                        {
                            parScore += 500;
                        }
                        else if (parLevel == 7)
                        {
                            parScore += 1000;
                        }
                    }

                    // find the best scores for each seat
                    for (int i = 0; i < 4; i++)
                    { // for each seat
                        // For each row, the better minor is taken first, with ties going to
                        // diamonds. The better major (ties to spades) replaces it if its score is
                        // at least as high, and notrump does the same, so equal scores go to the
                        // higher strain index. Example: clubs 3, diamonds 2, hearts 4, spades 4
                        // and notrump 3 give clubs 60, then spades 120, and notrump's 100 loses,
                        // leaving spades at level 4 scoring 120.
                        if (tricksBySuit[i][clubsIndex] > tricksBySuit[i][diamondsIndex])
                        {
                            bestTricks[i] = tricksBySuit[i][clubsIndex];
                            bestDeclarer[i] = clubsIndex;
                            bestScore[i] = tricksBySuit[i][clubsIndex] * 20 + slamBonus[tricksBySuit[i][clubsIndex]];
                        }
                        else
                        {
                            bestTricks[i] = tricksBySuit[i][diamondsIndex];
                            bestDeclarer[i] = diamondsIndex;
                            bestScore[i] = tricksBySuit[i][diamondsIndex] * 20 + slamBonus[tricksBySuit[i][diamondsIndex]];
                        }
                        if (tricksBySuit[i][heartsIndex] > tricksBySuit[i][spadesIndex])
                        {
                            temp = tricksBySuit[i][heartsIndex] * 30 + slamBonus[tricksBySuit[i][heartsIndex]];
                            if (temp >= bestScore[i])
                            {
                                bestTricks[i] = tricksBySuit[i][heartsIndex];
                                bestDeclarer[i] = heartsIndex;
                                bestScore[i] = temp;
                            }
                        }
                        else
                        {
                            temp = tricksBySuit[i][spadesIndex] * 30 + slamBonus[tricksBySuit[i][spadesIndex]];
                            if (temp >= bestScore[i])
                            {
                                bestTricks[i] = tricksBySuit[i][spadesIndex];
                                bestDeclarer[i] = spadesIndex;
                                bestScore[i] = temp;
                            }
                        }
                        // Notrump is considered only at a level above zero. Its score uses the
                        // same 40-then-30 rule as parScore, plus the slam bonus for the makeable
                        // level.
                        if (tricksBySuit[i][notrumpIndex] > 0)
                        {
                            temp = 40 + (tricksBySuit[i][notrumpIndex] - 1) * 30 + slamBonus[tricksBySuit[i][notrumpIndex]];
                            if (temp >= bestScore[i])
                            {
                                bestTricks[i] = tricksBySuit[i][notrumpIndex];
                                bestDeclarer[i] = notrumpIndex;
                                bestScore[i] = temp;
                            }
                        }
                    }

                    // show par for bid
                    line = suitNames[parSuit] + " " + parLevel + " ";
                    // One-level contracts take their strain name from a separate table.
                    if (parLevel == 1)
                    {
                        line += levelOneStrainNames[parStrain];
                    }
                    else
                    {
                        line += strainNames[parStrain];
                    }

                    // score the bid
                    suitText = scoreBid();
                    // scoreBid both classifies the bid and counts it. The identity tests then add
                    // how many levels over or under, or how far short of game. Example: 5♦ bid
                    // with 3 makeable becomes '2 too high'; 2♥ with 4 makeable is a missed game,
                    // with the gap taken as the hearts entry of tricksForGame minus 2.
                    if (suitText == TOO_HIGH_TEXT)
                    {
                        suitText = (parLevel - tricksBySuit[parSuit][parStrain]) + " " + suitText;
                    }
                    else if (suitText == TOO_LOW_TEXT)
                    {
                        suitText = (tricksBySuit[parSuit][parStrain] - parLevel) + " " + suitText;
                    }
                    else if (suitText == MISSED_GAME_TEXT)
                    {
                        suitText += " by " + (tricksForGame[parStrain] - parLevel);
                    }
                    line += " " + suitText;

                    // show the result
                    paragraphs.addElement(
                            new DisplayItem("                      Sess " +
                            StringUtil2.padLeft(sessionNo + 1, 2) + ": " + line));
                    paragraphs.addElement(new DisplayItem("\n"));

                    // missedContract runs only when the best strain in the par row differs from
                    // the strain that was bid.
                    if (bestDeclarer[parSuit] != parStrain)
                    { // missed a contract

                        suitText = missedContract();
                    }
                    else
                    { // bid the best strain
                        suitText = null;
                    }
                    if (suitText != null)
                    {
                        // The four constants that missedContract can return equal these labels
                        // through interning, so a missed contract is followed by 'in' and the best
                        // strain's name from declarerName.
                        if (suitText == MISSED_PART_SCORE_TEXT ||
                                suitText == MISSED_GAME_LABEL ||
                                suitText == MISSED_SMALL_SLAM_LABEL ||
                                suitText == MISSED_GRAND_SLAM_LABEL)
                        {
                            paragraphs.addElement(new DisplayItem(
                                    "                               " + suitText +
                                    " in " + declarerName(bestDeclarer[parSuit])));
                            paragraphs.addElement(new DisplayItem("\n"));
                        }
                        else
                        {
                            paragraphs.addElement(new DisplayItem(
                                    "                               " + suitText));
                            paragraphs.addElement(new DisplayItem("\n"));
                        }
                    }
                    // The check for the other side runs for every scored session, whatever was
                    // reported above.
                    if ((suitText = opponentMissedContract()) != null)
                    {
                        paragraphs.addElement(new DisplayItem(
                                "                               " + suitText));
                        paragraphs.addElement(new DisplayItem("\n"));
                    }
                }
            }
        }
    }

    /**
     * Classifies the bid against m, the makeable level for the bid row and strain, and bumps one
     * counter. m of 0 is a bad bid, a bid above m is too high, and a bid equal to m is good. Below
     * m, a makeable 7 or 6 means a missed grand or small slam; otherwise the game level for the
     * strain (3 notrump, 4 majors, 5 minors) decides.
     */
    private String scoreBid()
    {
        if (tricksBySuit[parSuit][parStrain] == 0)
        {
            badBidCounts[currentSession]++;
            return BAD_BID_TEXT;
        }
        if (parLevel > tricksBySuit[parSuit][parStrain])
        {
            badBidCounts[currentSession]++;
            return TOO_HIGH_TEXT;
        }
        if (parLevel < tricksBySuit[parSuit][parStrain])
        {
            // Slam checks come before the game checks, so a 4♠ bid with 6 makeable counts as a
            // missed small slam even though it is a game.
            if (tricksBySuit[parSuit][parStrain] == 7)
            {
                missedGrandSlamCounts[currentSession]++;
                return MISSED_GRAND_SLAM_TEXT;
            }
            if (tricksBySuit[parSuit][parStrain] == 6)
            {
                missedSmallSlamCounts[currentSession]++;
                return MISSED_SMALL_SLAM_TEXT;
            }
            // Reaching the game level counts as good. Being under it while m reaches it counts as
            // missed game. Example: 2NT bid with 3 makeable is a missed game; 4♥ bid with 5
            // makeable is good.
            if (parStrain == notrumpIndex)
            {
                if (parLevel < 3 && tricksBySuit[parSuit][parStrain] >= 3)
                {
                    missedGameCounts[currentSession]++;
                    return MISSED_GAME_TEXT;
                }
                else if (parLevel >= 3)
                {
                    goodBidCounts[currentSession]++;
                    return GOOD_BID_TEXT;
                }
            }
            else if (parStrain == heartsIndex || parStrain == spadesIndex)
            {
                if (parLevel < 4 && tricksBySuit[parSuit][parStrain] >= 4)
                {
                    missedGameCounts[currentSession]++;
                    return MISSED_GAME_TEXT;
                }
                else if (parLevel >= 4)
                {
                    goodBidCounts[currentSession]++;
                    return GOOD_BID_TEXT;
                }
            }
            else
            {
                if (parLevel < 5 && tricksBySuit[parSuit][parStrain] >= 5)
                {
                    missedGameCounts[currentSession]++;
                    return MISSED_GAME_TEXT;
                }
                else if (parLevel >= 5)
                {
                    goodBidCounts[currentSession]++;
                    return GOOD_BID_TEXT;
                }
            }
            // The bid is under game and m is under game too. Example: 2♣ bid with 4 makeable is
            // neither 5 nor above 5, so it counts as too low.
            tooLowCounts[currentSession]++;
            return TOO_LOW_TEXT;
        }
        goodBidCounts[currentSession]++;
        return GOOD_BID_TEXT;
    }

    /**
     * Judges the best strain of the par row against the contract bid, returning one of the
     * missed-contract constants or null, and bumps the missedPart counter for that case. A best
     * score of 0 is never reported. Grand slam comes first, then small slam, then game by the best
     * strain's threshold, and finally any best score higher than parScore.
     */
    private String missedContract()
    {
        if (bestScore[parSuit] == 0)
        {
            return null;
        }
        // A makeable grand is reported when the bid was lower. At the seven level it is reported
        // only when tricksNeededForGame for the bid strain is below the best strain index.
        if (bestTricks[parSuit] == 7)
        {
            if (parLevel < 7)
            {
                missedPartGrandSlamCounts[currentSession]++;
                return MISSED_GRAND_SLAM_TEXT;
            }
            else if (tricksNeededForGame() < bestDeclarer[parSuit])
            {
                missedPartGrandSlamCounts[currentSession]++;
                return MISSED_GRAND_SLAM_TEXT;
            }
            else
            {
                return null;
            }
        }

        // The same pattern applies at the six level. A bid of 7 or higher here returns null.
        if (bestTricks[parSuit] == 6)
        {
            if (parLevel < 6)
            {
                missedPartSmallSlamCounts[currentSession]++;
                return MISSED_SMALL_SLAM_TEXT;
            }
            else if (parLevel == 6 && tricksNeededForGame() < bestDeclarer[parSuit])
            {
                missedPartSmallSlamCounts[currentSession]++;
                return MISSED_SMALL_SLAM_TEXT;
            }
            else
            {
                return null;
            }
        }
        // Game thresholds use the best strain: notrump at 3 or more, majors at 4 or more, and
        // minors only at exactly 5, since 6 and 7 were handled above.
        if (bestDeclarer[parSuit] == notrumpIndex)
        {
            if (bestTricks[parSuit] >= 3)
            {
                missedPartGameCounts[currentSession]++;
                return MISSED_GAME_TEXT;
            }
        }
        else if (bestDeclarer[parSuit] == heartsIndex ||
                bestDeclarer[parSuit] == spadesIndex)
        {
            if (bestTricks[parSuit] >= 4)
            {
                missedPartGameCounts[currentSession]++;
                return MISSED_GAME_TEXT;
            }
        }
        else
        {
            if (bestTricks[parSuit] == 5)
            {
                missedPartGameCounts[currentSession]++;
                return MISSED_GAME_TEXT;
            }
        }
        // Otherwise only a higher part score counts. Example: 2♦ bid with 2 makeable gives
        // parScore 40; if the best strain is spades at 3, scoring 90, the result is 'missed part
        // score'.
        if (parScore < bestScore[parSuit])
        {
            missedPartScoreCounts[currentSession]++;
            return MISSED_PART_SCORE_TEXT;
        }
        else
        {
            return null;
        }
    }

    /**
     * Looks at the two rows given by columns 1 and 3 of partnerSeats for the par row. It returns
     * null when both score strictly less than the par row; otherwise it picks one of them and
     * returns a labelled missed slam, game or part score in that row's best strain.
     */
    private String opponentMissedContract()
    {
        String text;
        int partnerOfBest = partnerSeats[parSuit][1];
        int oppOfBest = partnerSeats[parSuit][3];
        if (bestScore[partnerOfBest] < bestScore[parSuit])
        {   // neither opponent can score more
            if (bestScore[oppOfBest] < bestScore[parSuit])
            {
                return null;
            }
        }
        // With equal scores in the same strain, the side is named as a pair. With equal scores in
        // different strains, the row with the higher strain index is chosen. With unequal scores,
        // the higher score is chosen. Example: scores 120 and 120 in spades (3) and notrump (4)
        // choose the notrump row.
        if (bestScore[partnerOfBest] == bestScore[oppOfBest])
        {   // both opponents score the same
            if (bestDeclarer[partnerOfBest] == bestDeclarer[oppOfBest])
            { // in the same strain
                // Row index 0 or 2 is labelled N/S and any other row E/W.
                if (partnerOfBest == 0 || partnerOfBest == 2)
                {
                    text = "N/S ";
                }
                else
                {
                    text = "E/W ";
                }
            }
            else if (bestDeclarer[partnerOfBest] < bestDeclarer[oppOfBest])
            {
                // use the opp side as the "opponent"
                partnerOfBest = oppOfBest;
                text = seatNames[partnerOfBest] + " ";
            }
            else
            {
                // use the partner side as the "opponent"
                text = seatNames[partnerOfBest] + " ";
            }
        }
        else if (bestScore[partnerOfBest] < bestScore[oppOfBest])
        {
            // use the opp side as the "opponent"
            partnerOfBest = oppOfBest;
            text = seatNames[partnerOfBest] + " ";
        }
        else
        {
            // use the partner side as the "opponent"
            text = seatNames[partnerOfBest] + " ";
        }

        // The chosen row is dropped when it only ties the par row's score in a lower strain index.
        if (bestScore[partnerOfBest] == bestScore[parSuit] &&
                bestDeclarer[partnerOfBest] < bestDeclarer[parSuit])
        {
            return null;
        }
        // Grades follow missedContract's rules: 7 or 6 for slams, then game by strain threshold,
        // and anything else is reported as a missed part score.
        if (bestTricks[partnerOfBest] == 7)
        {
            return text + "missed grand slam in " +
                    strainLongNames[bestDeclarer[partnerOfBest]];
        }

        if (bestTricks[partnerOfBest] == 6)
        {
            return text + "missed small slam in " +
                    strainLongNames[bestDeclarer[partnerOfBest]];
        }
        if (bestDeclarer[partnerOfBest] == notrumpIndex)
        {
            if (bestTricks[partnerOfBest] >= 3)
            {
                return text + "missed game in " +
                        strainLongNames[bestDeclarer[partnerOfBest]];
            }
        }
        else if (bestDeclarer[partnerOfBest] == heartsIndex ||
                bestDeclarer[partnerOfBest] == spadesIndex)
        {
            if (bestTricks[partnerOfBest] >= 4)
            {
                return text + "missed game in " + strainLongNames[bestDeclarer[partnerOfBest]];
            }
        }
        else
        {
            if (bestTricks[partnerOfBest] == 5)
            {
                return text + "missed game in " +
                        strainLongNames[bestDeclarer[partnerOfBest]];
            }
        }
        return text + "missed part score in " +
                strainLongNames[bestDeclarer[partnerOfBest]];
    }

    /**
     * Returns 1 for minors, 3 for majors and 4 for notrump for the strain that was bid.
     * missedContract compares this value with the best strain index. Example: a 7♥ bid gives 3,
     * which is below notrump's index 4, so a makeable grand in notrump is still reported.
     */
    private int tricksNeededForGame()
    {
        if (parStrain == clubsIndex)
        {
            return 1;
        }
        else if (parStrain == diamondsIndex)
        {
            return 1;
        }
        else if (parStrain == heartsIndex)
        {
            return 3;
        }
        else if (parStrain == spadesIndex)
        {
            return 3;
        }
        else
        {
            return 4;
        }
    }

    /**
     * Prints two tables with one line per session, padded to fixed column widths. The first shows
     * scoreBid's counts and the second missedContract's.
     */
    private void appendStatistics()
    {
        String line;
        paragraphs.addElement(new DisplayItem("\n"));
        paragraphs.addElement(new DisplayItem("     " +
                "When good suit is found             missed"
                + "\n"));
        paragraphs.addElement(new DisplayItem("     " +
                "           on target   high   low   game   small slam   grand slam"
                + "\n"));
        for (int i = 0; i < sessionCount; i++)
        {
            // The 'high' column prints badBidCounts, which scoreBid bumps both for a bid above the
            // makeable level and for a strain with nothing makeable.
            line = "  Sess " + StringUtil2.padLeft(i + 1, 2) + ": " +
                    StringUtil2.padLeft(goodBidCounts[i], 6) +
                    StringUtil2.padLeft(badBidCounts[i], 9) +
                    StringUtil2.padLeft(tooLowCounts[i], 7) +
                    StringUtil2.padLeft(missedGameCounts[i], 6) +
                    StringUtil2.padLeft(missedSmallSlamCounts[i], 10) +
                    StringUtil2.padLeft(missedGrandSlamCounts[i], 13);
            paragraphs.addElement(new DisplayItem("     " + line + "\n"));
        }
        paragraphs.addElement(new DisplayItem("     " +
                "When best suit is missed" + "\n"));
        paragraphs.addElement(new DisplayItem("     " +
                "           part score   game   small slam   grand slam" + "\n"));
        for (int i = 0; i < sessionCount; i++)
        {
            line = "  Sess " + StringUtil2.padLeft(i + 1, 2) + ": " +
                    StringUtil2.padLeft(missedPartScoreCounts[i], 6) +
                    StringUtil2.padLeft(missedPartGameCounts[i], 10) +
                    StringUtil2.padLeft(missedPartSmallSlamCounts[i], 10) +
                    StringUtil2.padLeft(missedPartGrandSlamCounts[i], 13);
            paragraphs.addElement(new DisplayItem("     " + line + "\n"));
        }
    }

    /**
     * Prints the IMP totals gathered by appendImpScores. It returns without output when the pair
     * is invalid or the first compared session has no configuration.
     */
    private void appendImpSummary()
    {
        String line;
        int w2;
        if (!dealFile.hasValidPair())
            return;
        MatchConfig mc = dealFile.getSession(dealFile.firstIndex);
        if (mc == null)
            return;
        paragraphs.addElement(new DisplayItem("\n"));
        paragraphs.addElement(new DisplayItem(10240, 2));
        String nsImpTotalText = Integer.toString(nsImpTotal);
        String ewImpTotalText = Integer.toString(ewImpTotal);
        // Both totals are padded to the wider one. Example: 12 and 3 are printed as '12' and ' 3'.
        int w = Math.max(nsImpTotalText.length(), ewImpTotalText.length());
        nsImpTotalText = StringUtil2.padLeft(nsImpTotalText, w);
        ewImpTotalText = StringUtil2.padLeft(ewImpTotalText, w);
        // A kind 0 session prints each side's match bid name, padded to the longer name, with its
        // total. Other kinds print each side's bid name, file, config, play name and play file
        // under its total.
        if (mc.kind == 0)
        {
            String nsName = mc.nsMatchBid;
            String ewName = mc.ewMatchBid;
            w = Math.max(nsName.length(), ewName.length());
            line = "IMPs: " + StringUtil2.padRight(nsName, w) +
                    " = " + nsImpTotalText + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "      " + StringUtil2.padRight(ewName, w) +
                    " = " + ewImpTotalText + "\n";
            paragraphs.addElement(new DisplayItem(line));
        }
        else
        {
            String nsBidName = mc.nsBidName;
            String ewBidName = mc.ewBidName;
            w2 = Math.max(nsBidName.length(), ewBidName.length());
            String nsBidFile = mc.nsBidFile;
            String nsBidConfig = mc.nsBidConfig;
            w2 = Math.max(w2, nsBidConfig.length());
            w2 = Math.max(w2, nsBidFile.length());
            String ewBidConfig = mc.ewBidConfig;
            String ewBidFile = mc.ewBidFile;
            w2 = Math.max(w2, ewBidConfig.length());
            w2 = Math.max(w2, ewBidFile.length());
            String nsPlayName = mc.nsPlayName;
            String nsPlayFile = mc.nsPlayFile;
            w2 = Math.max(w2, nsPlayName.length());
            w2 = Math.max(w2, nsPlayFile.length());
            String ewPlayName = mc.ewPlayName;
            String ewPlayFile = mc.ewPlayFile;
            w2 = Math.max(w2, ewPlayName.length());
            w2 = Math.max(w2, ewPlayFile.length());
            line = "IMPs: N/S = " + nsImpTotalText + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "         bid: " + nsBidName + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "              " + nsBidFile + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "      config: " + nsBidConfig + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "        play: " + nsPlayName + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "              " + nsPlayFile + "\n";
            paragraphs.addElement(new DisplayItem(line));
            paragraphs.addElement(new DisplayItem("\n"));
            line = "      E/W = " + ewImpTotalText + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "         bid: " + ewBidName + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "              " + ewBidFile + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "      config: " + ewBidConfig + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "        play: " + ewPlayName + "\n";
            paragraphs.addElement(new DisplayItem(line));
            line = "              " + ewPlayFile + "\n";
            paragraphs.addElement(new DisplayItem(line));
        }
    }

    /**
     * Dispatches on session kind: kind 0 gets the clickable board layout, and any other kind gets
     * the text layout.
     */
    private void appendSessionDetail(MatchConfig mc, boolean selected, int N)
    {
        if (mc.kind == 0)
        {
            appendSessionBoard(mc, selected, N);
        }
        else
        {
            appendSessionText(mc, selected);
        }
    }

    /**
     * Writes the session name and the N/S and E/W match bid names as clickable items with ids 41,
     * 42 and 43, each carrying session index N, so lineSelected can open the session info dialog.
     * Empty names show as 'blank'.
     */
    private void appendSessionBoard(MatchConfig mc, boolean selected, int N)
    {
        String line;
        int w;
        if (selected)
        {
            w = 320;
        }
        else
        {
            w = 328;
        }
        int indent;
        if (BridgeGameLauncher.configuration.wideLayout)
        {
            indent = 80;
        }
        else
        {
            indent = 0;
        }
        paragraphs.addElement(
                new DisplayItem(20480, 0, 13));
        line = mc.name;
        if (line.equals(""))
        {
            line = "blank";
        }
        paragraphs.addElement(
                new DisplayItem(41, N, line, indent));
        paragraphs.addElement(new DisplayItem("\n"));
        line = mc.nsMatchBid;
        if (line.equals(""))
        {
            line = "blank";
        }
        paragraphs.addElement(new DisplayItem("        N/S: ", w));
        paragraphs.addElement(
                new DisplayItem(42, N, line, indent));
        paragraphs.addElement(new DisplayItem("\n"));
        line = mc.ewMatchBid;
        if (line.equals(""))
        {
            line = "blank";
        }
        paragraphs.addElement(new DisplayItem("        E/W: ", w));
        paragraphs.addElement(
                new DisplayItem(43, N, line, indent));
        paragraphs.addElement(new DisplayItem("\n"));
    }

    /**
     * Writes the session name, split at its first dash, then blocks for N/S bid and config, N/S
     * play, E/W bid and config, and E/W play. A block is written only when its name is not the
     * empty string.
     */
    private void appendSessionText(MatchConfig mc, boolean selected)
    {
        String line;
        int w2;
        int w;
        if (selected)
        {
            w = 320;
        }
        else
        {
            w = 328;
        }
        line = mc.name;
        if (!line.equals(""))
        {
            // With a dash, the text before it goes on one line and the text from two characters
            // after it on the next. Example: 'Alpha - Beta' gives 'Alpha ' and 'Beta'.
            int nmd = line.indexOf("-");
            if (nmd < 0)
            {
                paragraphs.addElement(new DisplayItem(line, w));
                paragraphs.addElement(new DisplayItem("\n"));
            }
            else
            {
                String N = line.substring(nmd + 2);
                line = line.substring(0, nmd);
                paragraphs.addElement(new DisplayItem(line, w));
                paragraphs.addElement(new DisplayItem("\n"));
                paragraphs.addElement(new DisplayItem("             "));
                paragraphs.addElement(new DisplayItem(N, w));
                paragraphs.addElement(new DisplayItem("\n"));
            }
        }
        else
        {
            paragraphs.addElement(new DisplayItem("\n"));
        }
        paragraphs.addElement(
                new DisplayItem(20480, 0, 13));
        if (mc.nsBidName != "")
        {
            // Style 328 when the rules for that role are null, and 320 otherwise. The same choice
            // is repeated for each of the four roles.
            if (mc.nsBidRules == null)
            {
                w2 = 328;
            }
            else
            {
                w2 = 320;
            }
            line = mc.nsBidName +
                    "   (" + mc.nsBidFile + ")";
            String config = mc.nsBidConfig;
            paragraphs.addElement(new DisplayItem("    N/S Bid: ", w));
            paragraphs.addElement(new DisplayItem(line, w2));
            paragraphs.addElement(new DisplayItem("\n"));
            paragraphs.addElement(new DisplayItem("     Config: ", w));
            paragraphs.addElement(new DisplayItem(config, w2));
            paragraphs.addElement(new DisplayItem("\n"));
        }
        if (mc.nsPlayName != "")
        {
            if (mc.nsPlayRules == null)
            {
                w2 = 328;
            }
            else
            {
                w2 = 320;
            }
            line = mc.nsPlayName + "   (" + mc.nsPlayFile + ")";
            paragraphs.addElement(new DisplayItem("       Play: ", w));
            paragraphs.addElement(new DisplayItem(line, w2));
            paragraphs.addElement(new DisplayItem("\n"));
        }
        if (mc.ewBidName != "")
        {
            if (mc.ewBidRules == null)
            {
                w2 = 328;
            }
            else
            {
                w2 = 320;
            }
            line = mc.ewBidName + "   (" + mc.ewBidFile + ")";
            String config = mc.ewBidConfig;
            paragraphs.addElement(new DisplayItem("    E/W Bid: ", w));
            paragraphs.addElement(new DisplayItem(line, w2));
            paragraphs.addElement(new DisplayItem("\n"));


            paragraphs.addElement(new DisplayItem("     Config: ", w));
            paragraphs.addElement(new DisplayItem(config, w2));
            paragraphs.addElement(new DisplayItem("\n"));
        }
        if (mc.ewPlayName != "")
        {
            if (mc.ewPlayRules == null)
            {
                w2 = 328;
            }
            else
            {
                w2 = 320;
            }
            line = mc.ewPlayName + "   (" + mc.ewPlayFile + ")";
            paragraphs.addElement(new DisplayItem("       Play: ", w));
            paragraphs.addElement(new DisplayItem(line, w2));
            paragraphs.addElement(new DisplayItem("\n"));
        }
    }

    // compare hands from one deal using two different sessions
    private void appendHandComparison(AuctionRecord dr)
    {
        // Compares the results of the two chosen sessions for one deal, on up to four lines:
        // contracts, N/S tricks, E/W tricks, then made or over or down, with '=' or '<' marks for
        // the result, the player name and the hand text. Nothing is written when both results are
        // missing.
        DealResult dtr1 = dr.getCallDetail(dealFile.firstIndex);
        DealResult dtr2 = dr.getCallDetail(dealFile.secondIndex);
        if (dtr1 == null && dtr2 == null)
        {
            return;
        }

        String line;
        String line1 = "";
        String line2 = "";

        // First show the contract
        if (dtr1 == null || dtr1.suit == -1 || dtr1.suit == 17)
        {
            // line1 and line2 keep the plain text of each contract so the two can be compared
            // without regard to case. The strain symbol goes into its own item, sized by
            // strainSymbolWidths.
            line = "     All hands passed  ";
            line1 = line;
            paragraphs.addElement(new DisplayItem(line));
        }
        else
        {
            line = "     " + suitNames[dtr1.suit] + " played " +
                    levelNames[dtr1.levelIndex] + "\u2006";
            paragraphs.addElement(new DisplayItem(line));
            paragraphs.addElement(new DisplayItem(strainSymbols[dtr1.strain],
                    strainSymbolWidths[dtr1.strain]));
            line1 = line + strainSymbols[dtr1.strain];
            if (dtr1.strain != notrumpIndex)
            {
                paragraphs.addElement(new DisplayItem(thinSpacer));
            }
        }
        if (dtr2 != null)
        { // Second version
            if (dtr2.suit == -1 || dtr2.suit == 17)
            {
                line = "     All hands passed";
                line2 = line;
                paragraphs.addElement(new DisplayItem(line));
            }
            else
            {
                line = "     " + suitNames[dtr2.suit] + " played " + levelNames[dtr2.levelIndex] +
                        "\u2006";
                paragraphs.addElement(new DisplayItem(line));
                paragraphs.addElement(new DisplayItem(strainSymbols[dtr2.strain],
                        strainSymbolWidths[dtr2.strain]));
                line2 = line + strainSymbols[dtr2.strain];
                if (dtr2.strain != notrumpIndex)
                {
                    paragraphs.addElement(new DisplayItem(thinSpacer));
                }
            }
            // '=' when both contract texts match, otherwise '<' in style 21. The mark is written
            // only when a second result exists.
            if (line1.equalsIgnoreCase(line2))
            {
                paragraphs.addElement(new DisplayItem("    ="));
            }
            else
            {
                paragraphs.addElement(new DisplayItem("    "));
                paragraphs.addElement(new DisplayItem("<", 21));
            }
        }
        // The trick lines appear only when either session recorded tricks. A missing first result
        // is replaced by blanks so the second column stays in place.
        if ((dtr1 != null && (dtr1.nsTricks > 0 || dtr1.ewTricks > 0)) ||
                (dtr2 != null && (dtr2.nsTricks > 0 || dtr2.ewTricks > 0)))
        {
            paragraphs.addElement(new DisplayItem("\n"));

            if (dtr1 == null)
            {
                line1 = "                      ";
            }
            else if (dtr1.nsTricks > 0)
            {
                if (dtr1.nsTricks == 1)
                {
                    // The singular form has a trailing space so it matches the 22-character plural
                    // lines and the second column lines up.
                    line1 = "     N/S won  1 trick ";
                }
                else
                {
                    line1 = "     N/S won " + StringUtil2.padLeft(Integer.toString(dtr1.nsTricks), 2) + " tricks";
                }
            }
            else
            {
                line1 = "     N/S won  0 tricks";
            }
            if (dtr2 != null)
            {
                if (dtr2.nsTricks > 0)
                {
                    if (dtr2.nsTricks == 1)
                    {
                        line1 += "      N/S won  1 trick";
                    }
                    else
                    {
                        line1 += "      N/S won " + StringUtil2.padLeft(Integer.toString(dtr2.nsTricks), 2) + " tricks";
                    }
                }
                else
                {
                    line1 += "      N/S won  0 tricks";
                }
            }

            paragraphs.addElement(new DisplayItem(line1));
            paragraphs.addElement(new DisplayItem("\n"));

            if (dtr1 == null)
            {
                line1 = "                      ";
            }
            else if (dtr1.ewTricks > 0)
            {
                if (dtr1.ewTricks == 1)
                {
                    line1 = "     E/W won  1 trick ";
                }
                else
                {
                    line1 = "     E/W won " + StringUtil2.padLeft(Integer.toString(dtr1.ewTricks), 2) + " tricks";
                }
            }
            else
            {
                line1 = "     E/W won  0 tricks";
            }
            if (dtr2 != null)
            {
                if (dtr2.ewTricks > 0)
                {
                    if (dtr2.ewTricks == 1)
                    {
                        line1 += "      E/W won  1 trick";
                    }
                    else
                    {
                        line1 += "      E/W won " + StringUtil2.padLeft(Integer.toString(dtr2.ewTricks), 2) + " tricks";
                    }
                }
                else
                {
                    line1 += "      E/W won  0 tricks";
                }
            }

            paragraphs.addElement(new DisplayItem(line1));

            // Made, over or down is shown only for a result whose trick counts add up to 13.
            if ((dtr1 != null && (dtr1.nsTricks + dtr1.ewTricks == 13)) ||
                    (dtr2 != null && (dtr2.nsTricks + dtr2.ewTricks == 13)))
            {
                paragraphs.addElement(new DisplayItem("\n"));

                // Show how much each side made or lost (first set of scores)
                if (dtr1 != null && (dtr1.nsTricks + dtr1.ewTricks == 13))
                { // Show tricks made
                    int difference;
                    String side;
                    // An even suit value is read as N/S declaring and an odd one as E/W. The
                    // declarer's tricks are compared with levelIndex + 7. Example: levelIndex 3
                    // with 11 N/S tricks gives 11 - 10 = 1, shown as '1 over'.
                    if (dtr1.suit % 2 == 0)
                    {
                        difference = dtr1.nsTricks - (dtr1.levelIndex + 7);
                        side = "N/S";
                    }
                    else
                    {
                        difference = dtr1.ewTricks - (dtr1.levelIndex + 7);
                        side = "E/W";
                    }
                    if (difference == 0)
                    {
                        line1 = side + "        made";
                    }
                    else if (difference > 0)
                    {
                        line1 = side + "     " + StringUtil2.padLeft(Integer.toString(difference), 2) + " over";
                    }
                    else
                    {
                        line1 = side + "     " + StringUtil2.padLeft(Integer.toString(0 - difference), 2) + " down";
                    }

                    paragraphs.addElement(new DisplayItem("     " + line1));
                }
                else
                {
                    paragraphs.addElement(new DisplayItem("                    "));
                    line1 = "";
                }
                // Show how much each side made or lost (second set of scores)
                if (dtr2 != null && (dtr2.nsTricks + dtr2.ewTricks == 13))
                { // Show tricks made
                    int difference;
                    String side;
                    if (dtr2.suit % 2 == 0)
                    {
                        difference = dtr2.nsTricks - (dtr2.levelIndex + 7);
                        side = "N/S";
                    }
                    else
                    {
                        difference = dtr2.ewTricks - (dtr2.levelIndex + 7);
                        side = "E/W";
                    }
                    if (difference == 0)
                    {
                        line2 = side + "        made";
                    }
                    else if (difference > 0)
                    {
                        line2 = side + "     " + StringUtil2.padLeft(Integer.toString(difference), 2) + " over";
                    }
                    else
                    {
                        line2 = side + "     " + StringUtil2.padLeft(Integer.toString(0 - difference), 2) + " down";
                    }
                    paragraphs.addElement(new DisplayItem("        " + line2));
                }
                else
                {
                    line2 = "";
                }
                // The final marks need a made or over or down text for both sessions. The first
                // compares those texts, the second the player names, and the third the hand texts.
                if (line1 != "" && line2 != "")
                {
                    if (line1.equalsIgnoreCase(line2))
                    {
                        paragraphs.addElement(new DisplayItem("     ="));
                    }
                    else
                    {
                        paragraphs.addElement(new DisplayItem("     <"));
                    }
                    if (dr.getCall(dealFile.firstIndex).playerName.equalsIgnoreCase(dr.getCall(dealFile.secondIndex).playerName))
                    {
                        paragraphs.addElement(new DisplayItem(" ="));
                    }
                    else
                    {
                        paragraphs.addElement(new DisplayItem(" <"));
                    }
                    // Hand texts are compared at positions 3, 8, 13 and on in steps of 5, up to
                    // the word count of the first text. The first difference turns the mark into
                    // '<'.
                    line1 = (dr.getCall(dealFile.firstIndex)).handText;
                    line2 = (dr.getCall(dealFile.secondIndex)).handText;
                    line = " =";
                    for (int i = 3; i <= StringUtil2.wordCount(line1); i += 5)
                    {
                        if (!StringUtil2.substringFrom(line1, i).equalsIgnoreCase(StringUtil2.substringFrom(line2, i)))
                        {
                            line = " <";
                            break;
                        }
                    }
                    paragraphs.addElement(new DisplayItem(line));
                }
            }
        }
        paragraphs.addElement(new DisplayItem("\n"));
    }

    /**
     * Writes one line per deal with each session's points and the IMP result, and adds the IMPs to
     * the running totals. Nothing is written when both results are missing or the line stays
     * blank.
     */
    private void appendImpScores(AuctionRecord dealRow)
    {
        DealResult dtr1 = dealRow.getCallDetail(dealFile.firstIndex);
        DealResult dtr2 = dealRow.getCallDetail(dealFile.secondIndex);
        if (dtr1 == null && dtr2 == null)
        {
            return;
        }
        String line = "";
        int nsTrickPoints = 0;
        int ewTrickPoints = 0;
        int nsPointsScored = 0;
        int ewPointsScored = 0;

        // get points scored for the first bid

        if (dtr1 != null &&
                (dtr1.nsTricks + dtr1.ewTricks == 13 ||
                dtr1.nsTricks + dtr1.ewTricks == 0))
        {
            // A result counts only when the trick counts add up to 13 or to 0. The side with
            // positive points is shown, with N/S checked first.
            nsPointsScored = dtr1.nsTrickPoints +
                    dtr1.nsBonusPoints;
            ewPointsScored = dtr1.ewTrickPoints +
                    dtr1.ewBonusPoints;
            if (nsPointsScored > 0)
                line = "         N/S " + StringUtil2.padLeft(nsPointsScored, 4);
            else if (ewPointsScored > 0)
                line = "         E/W " + StringUtil2.padLeft(ewPointsScored, 4);
        }

        // A 17-space placeholder keeps the second session's score in its column when the first
        // shows nothing.
        if (line == "")
            line = "                 ";

        if (dtr2 != null &&
                (dtr2.nsTricks + dtr2.ewTricks == 13 ||
                dtr2.nsTricks + dtr2.ewTricks == 0))
        {
            nsTrickPoints = dtr2.nsTrickPoints +
                    dtr2.nsBonusPoints;
            ewTrickPoints = dtr2.ewTrickPoints +
                    dtr2.ewBonusPoints;
            if (nsTrickPoints > 0)
                line += ("               N/S " + StringUtil2.padLeft(nsTrickPoints, 4));
            else if (ewTrickPoints > 0)
                line += ("               E/W " + StringUtil2.padLeft(ewTrickPoints, 4));
        }

        // display both scores on one line
        if (line.length() == 17)
            line += "                       ";
        // Each side's total adds its own first-session points to the opposite side's points from
        // the second session. Example: first session N/S 420 and second session N/S 170 give
        // nsPoints 420 + 0 and ewPoints 0 + 170, so ImpScale.impsFor(250) goes to N/S. Equal
        // totals take the E/W branch with a difference of 0.
        if (dtr1 != null && dtr2 != null &&
                dealFile.hasValidPair() && !(nsPointsScored == 0 &&
                ewPointsScored == 0 && nsTrickPoints == 0 && ewTrickPoints == 0))
        {
            int nsPoints = nsPointsScored +
                    ewTrickPoints;
            int ewPoints = ewPointsScored +
                    nsTrickPoints;
            int impScore;
            if (nsPoints > ewPoints)
            { // N/S
                impScore = ImpScale.impsFor(nsPoints -
                        ewPoints);
                nsImpTotal += impScore;
                if (impScore > 0)
                    line += ("              N/S " + StringUtil2.padLeft(impScore, 4));
            }
            else
            { // E/W
                impScore = ImpScale.impsFor(ewPoints -
                        nsPoints);
                ewImpTotal += impScore;
                if (impScore > 0)
                    line += ("              E/W " + StringUtil2.padLeft(impScore, 4));
            }
        }
        // Deals with nothing to report add no line.
        if (line.trim().equals(""))
        {
            return;
        }
        paragraphs.addElement(new DisplayItem(line + "\n"));
    }

    /**
     * Let the user make a change
     * @param where the location of the click
     * @param left true to edit rather than analyze a deal
     * @param alt true to bid the deal
     */
    @Override
    public void lineSelected(Point where, boolean left, boolean alt)
    {
        // Find the displayed item that the user clicked on.
        DisplayItem item = ruleset.findItemAt(where, paragraphs, editorView);

        // destroy and forget any current pop-up
        if (activePopup != null)
        {
            // Any open pop-up is closed before a new click is handled.
            activePopup.dispose();
            activePopup = null;
        }

        // If we clicked on an item, take appropriate action.
        if (item != null && item.baseId != -1)
        {
            // Item ids: 35 is the no-deals item, 36 a deal number, 37 a deal name, 39 the comments
            // label, 40 a session label, and 41 to 43 session fields. Items with id -1 are not
            // clickable.
            switch (item.baseId)
            {
                case -1:
                    break;
                case 35:
                    openDealAnalysis(item, where);
                    break;
                case 36:
                    handleDoubleClick(item, where, left, alt);
                    break;
                case 37:
                    handleSingleClick(item, where, left, alt);
                    break;
                case 39:
                    editComments();
                    break;
                case 40:
                    showRowMenu(item, where);
                    break;
                case 41:
                    runDealAction(item, where);
                    break;
                case 42:
                    runDealAction(item, where);
                    break;
                case 43:
                    runDealAction(item, where);
                    break;
                default:
                    System.out.println("Unknown showdeals action: " +
                            item.baseId);
                    break;
            }
            // Every handled click ends in a full rebuild, so the report reflects any change it
            // made.
            logEvent("lineSelected 1");
        }
    }

    /**
     * Switches the pane, ruleset and main window to wait cursors, opens the comments dialog on
     * dealFile.names, and restores the saved cursors after the call returns.
     */
    private void editComments()
    { // add or edit comments for the deal list
        Cursor oldCursor0 = editorView.textPane.getCursor();
        Cursor oldCursor = ruleset.getCursor();
        Cursor oldCursor2 = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.openDealCommentsDialog(DealReportView.this,
                ruleBrowser,
                dealFile.names,
                true);
        editorView.textPane.setCursor(oldCursor0);
        ruleset.setCursor(oldCursor);
        BridgeGameLauncher.mainWindow.setCursor(oldCursor2);
    }

    /**
     * Menu entries depend on where the clicked session sits relative to the two compared indexes.
     * The chosen session itself offers only delete, and a session between the two offers both
     * compare entries. Example: with first 0 and second 3, session index 1 or 2 gets all three
     * entries, and index 5 gets 'compare (right)' and delete.
     */
    private void showRowMenu(DisplayItem item, Point where)
    {
        String menuItems[];
        // Create pop-up menu
        if (item.index < dealFile.firstIndex)
        {
            menuItems = new String[2];
            menuItems[0] = "compare (left)";
            menuItems[1] = "delete";
        }
        else if (item.index == dealFile.firstIndex)
        {
            menuItems = new String[1];
            menuItems[0] = "delete";
        }
        else if (item.index > dealFile.firstIndex &&
                item.index < dealFile.secondIndex)
        {
            menuItems = new String[3];
            menuItems[0] = "compare (left)";
            menuItems[1] = "compare (right)";
            menuItems[2] = "delete";
        }
        else if (item.index == dealFile.secondIndex)
        {
            menuItems = new String[1];
            menuItems[0] = "delete";
        }
        else
        {
            menuItems = new String[2];
            menuItems[0] = "compare (right)";
            menuItems[1] = "delete";
        }
        showPopupMenu(item, where, menuItems);
    }

    /**
     * Replaces any open pop-up and builds the deal menu on a new thread, passing false as the
     * biddable flag.
     */
    private void openDealAnalysis(DisplayItem item, Point where)
    {
        if (activePopup != null)
        {
            activePopup.dispose();
            activePopup = null;
        }
        new Thread(
                new MenuPopupTask(ruleset, this, editorView,
                item, false, where)).start();
    }

    /**
     * A click on a deal number always bids that deal, whatever flags arrive.
     */
    private void handleDoubleClick(DisplayItem item, Point where,
            boolean left, boolean alt)
    {
        bidThisDeal(item);
    }

    /**
     * alt bids the deal; otherwise left edits it, and any other click opens the deal menu.
     */
    private void handleSingleClick(DisplayItem item, Point where,
            boolean left, boolean alt)
    {
        if (alt)
        { // bid this deal
            bidThisDeal(item);
            return;
        }
        else if (left)
        { // edit this deal
            editDeal(item);
        }
        else
        {
            analyzeDeal(item, where);
            return;
        }
    }

    /**
     * Maps the flags the other way round: alt opens the menu, left edits, and any other click
     * bids.
     */
    private void handleAltClick(DisplayItem item, Point where,
            boolean left, boolean alt)
    {
        if (alt)
        { // analyze this deal
            analyzeDeal(item, where);
        }
        else if (left)
        { // edit this deal
            editDeal(item);
        }
        else
        { // bid this deal
            bidThisDeal(item);
        }
    }

    /**
     * Opens the session info dialog for the clicked session, passing the item id (41, 42 or 43) so
     * the dialog knows which field was clicked. Wait cursors are shown meanwhile.
     */
    private void runDealAction(DisplayItem item, Point where)
    { // bring up the dialog
        Cursor cursor1 = editorView.textPane.getCursor();
        Cursor cursor2 = ruleset.getCursor();
        Cursor cursor3 = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.openFileSessionInfoDialog(
                DealReportView.this,
                ruleBrowser,
                dealFile,
                dealFile.sessions.elementAt(item.index),
                item.baseId);
        editorView.textPane.setCursor(cursor1);
        ruleset.setCursor(cursor2);
        BridgeGameLauncher.mainWindow.setCursor(cursor3);
    }

    /**
     * If a child window is already editing this exact deal, it is restored and brought to the
     * front. Otherwise a new editor opens with wait cursors, and a rebuild shows the '*' marker.
     */
    private void editDeal(DisplayItem item)
    { // bring up the editor
        Deal thisDeal = dealList.elementAt(item.index);
        for (int i = 0; i < ruleset.childCount(); i++)
        {
            if (ruleset.getChild(i).getSelectorController().getEditedDeal() == thisDeal)
            {
                // state & 0 is always 0, which is Frame.NORMAL, so a minimized or maximized editor
                // comes back to its normal state.
                ruleset.getChild(i).setExtendedState(
                        ruleset.getChild(i).getExtendedState() &
                        0);
                ruleset.getChild(i).toFront();
                return;
            }
        }
        // show a wait cursor while the editor opens
        Cursor cursor1 = editorView.textPane.getCursor();
        Cursor cursor2 = ruleset.getCursor();
        Cursor cursor3 = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.addDealEditorWithFile(dealList,
                dealList.elementAt(item.index));
        editorView.textPane.setCursor(cursor1);
        ruleset.setCursor(cursor2);
        BridgeGameLauncher.mainWindow.setCursor(cursor3);
        logEvent("bbshowdeals editDeal");
    }

    /**
     * Opens the deal menu on a new thread, passing whether the deal is biddable.
     */
    private void analyzeDeal(DisplayItem item, Point where)
    { // bring up a menu
        if (activePopup != null)
        { // drop any current pop-up
            activePopup.dispose();
            activePopup = null;
        }
        new Thread(
                new MenuPopupTask(ruleset, this, editorView,
                item, dealList.elementAt(item.index).isBiddable(), where)).start();
    }

    /**
     * Deals that are not biddable are ignored. Otherwise the list applies the deal, the main
     * window title names its 1-based number and this list, and the window is restored to its
     * normal state and brought to the front.
     */
    private void bidThisDeal(DisplayItem item)
    { // apply deal and return to main bidding window
        if (!dealList.elementAt(item.index).isBiddable())
        {
            return;
        }

        // tell the bidding window about it
        dealList.applyItem(item.index);
        BridgeGameLauncher.mainWindow.setTitle("Card Table - " +
                "Deal " + (item.index + 1) +
                " from " + dealList.name);
        // bring the window to the front
        BridgeGameLauncher.mainWindow.setExtendedState(
                BridgeGameLauncher.mainWindow.getExtendedState() & 0);
        BridgeGameLauncher.mainWindow.toFront();
        logEvent("bbshowdeals bidThisDeal");
    }

    /**
     * The pop-up is placed over the clicked item's position in the text pane. Any exception from
     * modelToView2D or the Rectangle cast falls back to the click point with zero size.
     */
    private void showPopupMenu(DisplayItem item, Point where,
            String menuItems[])
    {

        if (activePopup != null)
        {
            activePopup.dispose();
        }
        // adjust location
        int docX, docY, docW, docH;
        try
        {
            Rectangle rectangle =
                    (Rectangle) editorView.textPane.modelToView2D(item.position);
            docX = rectangle.x;
            docY = rectangle.y;
            docW = rectangle.width;
            docH = rectangle.height;
        }
        catch (Exception e)
        {
            docX = where.x;
            docY = where.y;
            docW = 0;
            docH = 0;
        }
        activePopup =
                new SuggestionPopup(ruleset, this, item,
                menuItems, editorView.scrollPane,
                docX, docY, docW, docH);
    }

    /**
     * Handle a selection from a pop-up menu
     * @param item the selected text item
     * @param selection the selected menu entry
     * @param isChildWindow not used here
     * @param pma the pop-up that made the selection
     */
    @Override
    public void showParagraph(DisplayItem item, String selection,
            boolean isChildWindow, PopupListener pma)
    {
        // The finished pop-up is forgotten only if it is the one currently tracked.
        if (pma == activePopup)
        { // done with this pop-up
            activePopup = null;
        }

        // Deal items (35 to 37) route to changeDeal and session labels (40) to
        // changeDealFileSession.
        switch (item.baseId)
        {
            case -1:
                break;
            case 35:
                changeDeal(item, selection);
                break;
            case 36:
                changeDeal(item, selection);
                break;
            case 37:
                changeDeal(item, selection);
                break;
            case 40:
                changeDealFileSession(item, selection);
                break;
            default:
                System.out.println("Unknown showdeals change rule: " +
                        item.baseId);
                break;
        }
    }

    /**
     * Change the deal file session
     * The user has requested some change to the selected deal file session
     * @param item the selected deal file session (int index)
     * @param selection the selected item from the pop-up menu (String)
     */
    public void changeDealFileSession(DisplayItem item, String selection)
    {
        // The selection's position in changeOptions decides the action: 0 sets the first compared
        // session, 1 the second, and 2 removes the session, notifies the list panel and asks for
        // the caret to return to the top.
        switch (StringUtil2.indexOfName(selection, changeOptions))
        {
            case 0:
                dealFile.setFirstIndex(item.index);
                break;
            case 1:
                dealFile.setSecondIndex(item.index);
                break;
            case 2:
                dealFile.removeSession(item.index);
                // tell the list panel
                ruleBrowser.fireChange();
                refreshPending = true;
                break;
            default:
                break;
        }
        logEvent("bbshowdeals changeDealFileSess");
    }

    /**
     * Change the deal
     * The user has requested some change to the selected deal
     * @param item the selected deal (int index)
     * @param selection the selected item from the pop-up menu (String)
     */
    public void changeDeal(DisplayItem item, String selection)
    {
        // Selections are matched by identity against these literals. 'paste' inserts after the
        // clicked deal and 'insert' before it.
        if (selection == "copy")
        {
            copyDeal(item);
        }
        else if (selection == "paste")
        {
            pasteDeal(item.index + 1);
        }
        else if (selection == "insert")
        {
            pasteDeal(item.index);
        }
        else if (selection == "delete")
        {
            deleteDeal(item);
        }
        else if (selection == "cut")
        {
            cutDeal(item);
        }
        else if (selection == "edit")
        {
            editDeal(item);
        }
        else if (selection == "use")
        {
            bidThisDeal(item);
        }
        else if (selection == "rename")
        {
            renameDeal(item);
        }
        logEvent("bbshowdeals changeDeal");
    }

    /**
     * Keeps the copied record together with its source file, a snapshot of the settings and the
     * file's path. pasteDeal uses the source to decide whether to rename.
     */
    private void copyDeal(DisplayItem item)
    {
        // copy deal to internal clipboard
        BridgeGameLauncher.clipboard.copiedDeal =
                new AuctionRecord((AuctionRecord) dealFile.elementAt(item.index));
        BridgeGameLauncher.clipboard.copiedFrom = dealFile;
        BridgeGameLauncher.clipboard.copiedSettings = BridgeGameLauncher.configuration.copySettings();
        BridgeGameLauncher.clipboard.copiedPath = dealFile.name;
    }

    /**
     * Builds a new record from the clipboard deal, so the same clipboard entry can be pasted
     * again, and attaches it to this file. A deal from another file gets ' from ' and the source
     * name appended, and loses its session results if the session counts differ. fillPasses then
     * adjusts it to this file's session count before insertion. Example: a deal from a 2-session
     * file pasted into a 3-session file is cleared, then filled for 3.
     */
    private void pasteDeal(int index)
    {
        if (BridgeGameLauncher.clipboard.copiedDeal == null)
        {
            return;
        }
        // copy deal from internal clipboard to new location in this file
        AuctionRecord dr = new AuctionRecord(((AuctionRecord) BridgeGameLauncher.clipboard.copiedDeal));
        dr.game = dealFile;
        dr.history = dealFile;
        // correct deal name if necessary
        if (dealFile != BridgeGameLauncher.clipboard.copiedFrom)
        {
            dr.displayName += " from " +
                    DealTools.dealNameFromPath(BridgeGameLauncher.clipboard.copiedPath);
            dr.name = "Deal " + dr.displayName;
            // drop the session results if the session counts differ
            if (dealFile.sessionCount() != dr.getCallCount())
            {
                dr.calls.clear();
            }
        }
        dr.fillPasses(dealFile.sessionCount());
        // now paste the deal into the viewing file
        dealFile.insertElementAt(dr, index);
        // tell the list panel
        ruleBrowser.fireChange();
    }

    /**
     * Removes the deal at the clicked index and notifies the list panel.
     */
    private void deleteDeal(DisplayItem item)
    {
        // remove the deal from the viewing file
        dealFile.remove(item.index);
        // tell the list panel
        ruleBrowser.fireChange();
    }

    /**
     * Copying must come first because deleting removes the record at this index.
     */
    private void cutDeal(DisplayItem item)
    {
        copyDeal(item);
        deleteDeal(item);
    }

    /**
     * Opens the new-deal dialog on the existing record with -1 as the last argument, showing wait
     * cursors meanwhile.
     */
    private void renameDeal(DisplayItem item)
    { // bring up the dialog
        Cursor cursor1 = editorView.textPane.getCursor();
        Cursor cursor2 = ruleset.getCursor();
        Cursor cursor3 = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.openNewDealDialog(
                DealReportView.this,
                ruleBrowser,
                dealFile,
                (AuctionRecord) dealFile.elementAt(item.index),
                -1);
        editorView.textPane.setCursor(cursor1);
        ruleset.setCursor(cursor2);
        BridgeGameLauncher.mainWindow.setCursor(cursor3);
    }

    // ================================= misc  =================================
    private String declarerName(int seat)
    {
        // Values outside 0..4, including the initial -1 of bestDeclarer, show as 'not set'; values
        // in range give the strain's long name.
        if (seat < 0)
        {
            return "not set";
        }
        if (seat > 4)
        {
            return "not set";
        }
        return strainLongNames[seat];
    }
}
