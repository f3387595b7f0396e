/*
 * Builds a styled text view of one bridge deal record: a header with its name and comments, the
 * four hands laid out around a compass, and, when the match has sessions, one or two auctions side
 * by side, the trick-by-trick play and a tricks and result summary. logEvent clears the shared
 * paragraph vector and rebuilds it through buildDealText. That method calls the builders in a
 * fixed order, because later steps read fields that earlier ones fill: the bidding and play
 * strings, the parsed contract and the trick counts. Many DisplayItems carry an action code.
 * handleClick routes clicks on them to the comments dialog, to setup popups, or to edits of bids
 * and plays. showParagraph writes popup choices back into the record and then rebuilds the view.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Generates and formats the deal display panel.
 */

class ShowDealPanel extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable
{
    // Narrow (six-per-em) spaces used to fine-tune column alignment.
    private final static String padding1 = "\u2006";
    /**
     * padding2 and padding1 sit on either side of each card's rank in the tricks table, so the
     * rank character is framed by three narrow spaces in all.
     */
    private final static String padding2 = "\u2006\u2006";
    /**
     * padding3 follows each suit symbol in call cells, in contract text and in the summary line,
     * so a one-character symbol lines up with two-character texts such as "Nt".
     */
    private final static String padding3 = "\u2006\u2006\u2006";

    /**
     * Used only to build the window title after an edit: the one-based position of the deal in
     * this list, followed by the list's name.
     */
    private AbstractBidHistory dealList;
    private Deal deal;
    /**
     * The same Vector object as paragraphs, so clearing or appending here changes what the panel
     * shows; logEvent clears it before every rebuild so items are never appended twice.
     */
    private Vector<DisplayItem> textSegments = paragraphs;  // the panel's paragraphs
    /**
     * Set by casting the list only when the deal is an AuctionRecord, and null otherwise;
     * buildDealText returns before touching it whenever boardDeal is null.
     */
    private Match sessionList;
    /**
     * The deal viewed as an AuctionRecord, or null; every builder and edit handler reads setup,
     * comments and calls through this field.
     */
    private AuctionRecord boardDeal;

    /**
     * Seat indexes fixed by the constructor; each one is used both to look up seatNames and to
     * fetch that seat's cards from getHands for the top, left, right and bottom positions of the
     * diagram.
     */
    private int declarerIndex;
    private int leftSeatIndex;
    private int rightSeatIndex;
    private int partnerSeatIndex;
    /**
     * Cleared by addBiddingTable when two differing auctions include a contract-only one (text
     * starting with ":"); while false, the tricks table does not flag cards that differ between
     * sessions.
     */
    private boolean showDifferences;

    /**
     * -1 means no such session; otherwise it is copied from sessionList.firstIndex during each
     * build and also tags clickable items so edits reach the right session.
     */
    private int sessionIndex1; // collection index
    private int sessionIndex2; // collection index
    /**
     * Bidding strings of the two shown sessions, taken from boardDeal.calls; bidding2 stays null
     * when no second session is shown, and several builders test that null to decide between one
     * table and two.
     */
    private String bidding1;
    private String bidding2;
    /**
     * Play strings of the two sessions, read as space-separated tokens in blocks of five per
     * trick: the leader's token and then four cards.
     */
    private String cards1;
    private String cards2;

    // results of the last parseContract call
    private int contractDeclarer;
    /**
     * The level is zero-based, so both parsers store the level text minus one and addTrickSummary
     * adds 7 to get the tricks needed.
     */
    private int contractLevel;
    private int contractStrain;

    /**
     * Per-session copies of the parsed contract, taken because the second parseContract call
     * overwrites the contract fields; -1 marks an unknown contract.
     */
    private int declarer1;
    private int level1;
    /**
     * Holds session one's contract strain index; findLeadCard compares card suit indexes against
     * this field to treat that strain as trumps.
     */
    private int leadSuit;
    /**
     * Trick counts filled by addTricksTable; the session-two counts stay -1 when there is no
     * second play string, which keeps addTrickSummary from printing their lines.
     */
    private int nsTricks1;
    private int ewTricks1;
    private int declarer2;
    private int level2;
    private int leadSuit2;
    private int nsTricks2;
    private int ewTricks2;

    /**
     * Create a panel to show a deal and its auction data.
     *
     * @param parent the parent frame
     * @param list the deal list containing the deal
     * @param board the deal to format and display
     */

    public ShowDealPanel(EditorFrame parent, AbstractBidHistory list, Deal board)
    {
        // No second argument is passed to the base panel; all content comes from the paragraph
        // vector filled later by logEvent.
        super(parent, null);
        dealList = list;
        deal = board;

        // Only an AuctionRecord carries sessions, so only then is the list cast to Match; a plain
        // Deal leaves both fields null and the panel builds nothing.
        if (board instanceof AuctionRecord)
        {
            sessionList = (Match)list;
            boardDeal = (AuctionRecord)board;
        }
        else
        {
            sessionList = null;
            boardDeal = null;
        }

        // Fixed seat layout: seat 0 on top, 3 on the left, 1 on the right and 2 at the bottom of
        // the hand diagram.
        declarerIndex = 0;
        leftSeatIndex = 3;
        rightSeatIndex = 1;
        partnerSeatIndex = 2;
        showDifferences = true;

        // Session indexes and the strings start unset; they are filled only when a build finds
        // sessions in the match.
        sessionIndex1 = -1;
        sessionIndex2 = -1;
        bidding1 = null;
        bidding2 = null;
        cards1 = null;
        cards2 = null;

        // Every contract and trick field starts at -1, the value the summary code treats as
        // unknown or not shown.
        contractDeclarer = -1;
        contractLevel = -1;
        contractStrain = -1;
        declarer1 = -1;
        level1 = -1;
        leadSuit = -1;
        nsTricks1 = -1;
        ewTricks1 = -1;
        declarer2 = -1;
        level2 = -1;
        leadSuit2 = -1;
        nsTricks2 = -1;
        ewTricks2 = -1;
    }

    /**
     * Get the collection index of the auction session that is paired
     * for display with the optional second auction session.
     * @return index in the session collection or -1 if there is none
     */

    public int getSessionIndex1()
    {
        return sessionIndex1;
    }

    /**
     * Get the collection index of the auction session that is paired
     * for display with the listed auction session.
     * @return index in the session collection or -1 if there is none
     */

    public int getSessionIndex2()
    {
        return sessionIndex2;
    }

    /**
     * Whether there is any play history for the current deal.
     * @return true if either displayed session has play recorded
     */

    public boolean hasBidding()
    {
        // Returns true when either session has a non-empty play string; null and empty strings
        // both count as no play, so with no sessions loaded the result is false.
        if (cards1 != null && cards1.length() > 0)
        {
            return true;
        }

        if (cards2 != null && cards2.length() > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Get the bidding sequence of the second displayed session.
     * @return null if there is no second session, otherwise its bidding
     */

    public String getBidding2()
    {
        return bidding2;
    }

    /**
     * Return the deal being tested by this panel.
     * @return the deal to reference for descriptor tests
     */

    public Deal getDeal()
    {
        return deal;
    }

    /**
     * Return a short name handle for the deal being tested by this panel.
     * @return the short form name of the deal
     */

    public String getDealName()
    {
        // Gives "" when the deal is not an AuctionRecord, so callers always receive a string
        // rather than null.
        if (boardDeal == null)
        {
            return "";
        }

        return boardDeal.getName();
    }

    /**
     * Write a detailed description of the current deal, and the current
     * auction and/or play history.
     *
     * @param event a description of the triggering event, this is ignored
     */

    @Override
    public void logEvent(String event)
    {
        // Clearing first matters because buildDealText only appends; the rebuilt vector is then
        // passed with editorView to ruleset.showEmptyMessage. Every edit handler calls this method
        // to refresh the view.
        textSegments.clear();
        buildDealText();
        ruleset.showEmptyMessage(textSegments, editorView);
    }

    private void buildDealText()
    {
        // With no AuctionRecord nothing is appended, so the cleared vector stays empty.
        if (boardDeal == null) return;

        textSegments.addElement(
            new DisplayItem(10240, 0));

        // A marked deal's "Deal:" label uses style 325 instead of 320; the text itself is the
        // same.
        if (boardDeal.isMarked())
        {
            textSegments.addElement(new DisplayItem("    Deal:", 325));
        }
        else
        {
            textSegments.addElement(new DisplayItem("    Deal:", 320));
        }

        textSegments.addElement(new DisplayItem(" " + boardDeal.displayName));
        textSegments.addElement(new DisplayItem("\n"));

        // The comments label sits at 320, or at 400 in the wide layout, since the wide layout adds
        // 80.
        int tabLocation = 320;
        if (BridgeGameLauncher.configuration.wideLayout)
        {
            tabLocation += 80;
        }

        textSegments.addElement(
            new DisplayItem(20480, 0, 10));

        // Action 45 makes the "Comments:" label clickable; handleClick maps that code to
        // showComments, which opens the comments dialog.
        textSegments.addElement(new DisplayItem(
            45, "Comments:", tabLocation));

        // add any comments

        Vector comms = boardDeal.comments;

        // The first comment shares the label's line and later ones are indented by ten spaces; for
        // comments "a" and "b" the items are " a\n" and then the ten spaces followed by "b\n".
        // With no comments, " (none)" is shown instead.
        if (comms.size() > 0)
        {
            textSegments.addElement(
                new DisplayItem(" " + (String)comms.elementAt(0) + "\n"));
        
            for (int i = 1; i < comms.size(); i++)
            {
                // i=1 because already stored one comment on first line
                // beginning with the label "Comments:"
                textSegments.addElement(new DisplayItem(
                    "          " + (String)comms.elementAt(i) + "\n"));
            }
        }
        else
        {
            textSegments.addElement(new DisplayItem(" (none)\n"));
        }

        textSegments.addElement(
            new DisplayItem(10240, 0));

        textSegments.addElement(new DisplayItem("\n"));

        // The hand diagram depends only on the setup and the hands, so it is drawn whether or not
        // the match has sessions.
        addHandsText();

        // The session part runs only when the match reports sessions; boardDeal being non-null
        // here guarantees sessionList was set by the constructor cast.
        if (sessionList.hasSessions())
        {
            sessionIndex1 = sessionList.firstIndex;
            sessionIndex2 = sessionList.secondIndex;

            // Each index above -1 loads that session's bidding and play from boardDeal.calls at
            // the same index; a -1 second index leaves bidding2 and cards2 with whatever they
            // already held, which is null on the first build.
            if (sessionIndex1 > -1)
            {
                BidAndPlay biddingAndPlay =
                    boardDeal.calls.elementAt(sessionIndex1);
                bidding1 = biddingAndPlay.bidding;
                cards1 = biddingAndPlay.play;
            }

            if (sessionIndex2 > -1)
            {
                BidAndPlay biddingAndPlay =
                    boardDeal.calls.elementAt(sessionIndex2);
                bidding2 = biddingAndPlay.bidding;
                cards2 = biddingAndPlay.play;
            }

            textSegments.addElement(new DisplayItem("\n"));
            // The bidding table must follow the loads above because it reads both bidding strings
            // and compares both play strings.
            addBiddingTable();

            // Both contracts must be parsed before addTricksTable, because findLeadCard uses
            // leadSuit as trumps to find each final trick's winner.
            parseContract(bidding1);
            declarer1 = contractDeclarer;
            level1 = contractLevel;
            leadSuit = contractStrain;

            // With no second auction, declarer2, level2 and leadSuit2 keep their earlier values,
            // which is -1 on the first build.
            if (bidding2 != null)
            {
                parseContract(bidding2);
                declarer2 = contractDeclarer;
                level2 = contractLevel;
                leadSuit2 = contractStrain;
            }

            textSegments.addElement(new DisplayItem("\n"));
            // addTricksTable fills the trick counters that addTrickSummary prints, so these two
            // calls must run in this order.
            addTricksTable();
            addTrickSummary();
            finishLayout();
        }

        textSegments.addElement(new DisplayItem("\n"));
    }

    private void addHandsText()
    {
        // add vulnerability information

        String vul = StringUtil2.bidAt(boardDeal.setup, 3);
        // Vulnerability is the third token of setup; an empty token is shown as "neither".
        textSegments.addElement(
            new DisplayItem("  Vulnerable:", 320));
        textSegments.addElement(new DisplayItem(" "));
        int stringLocation;

        if (BridgeGameLauncher.configuration.wideLayout)
        {
            stringLocation = 80;
        }
        else
        {
            stringLocation = 0;
        }

        if (vul.equals(""))
        {
            vul = "neither";
        }

        // Once the record has calls, vulnerability and dealer are plain text. Without calls they
        // become items with actions 46 and 47, whose popups (see showParagraph) rewrite setup
        // token 3 or token 1. stringLocation is 80 in the wide layout and 0 otherwise.
        if (boardDeal.hasCalls())
        {
            textSegments.addElement(new DisplayItem(vul));
        }
        else
        {
            textSegments.addElement(new DisplayItem(46,
                                                    vul, stringLocation));
        }

        textSegments.addElement(new DisplayItem("\n"));

        // add dealer information

        String dealer = StringUtil2.bidAt(boardDeal.setup, 1);
        textSegments.addElement(
            new DisplayItem("  Dealer:", 320));
        textSegments.addElement(new DisplayItem(" "));

        if (BridgeGameLauncher.configuration.wideLayout)
        {
            stringLocation = 80;
        }
        else
        {
            stringLocation = 0;
        }

        if (boardDeal.hasCalls())
        {
            textSegments.addElement(new DisplayItem(dealer));
        }
        else
        {
            textSegments.addElement(new DisplayItem(47,
                                                    dealer, stringLocation));
        }

        // Pads the dealer line before the top seat's name: a five-letter dealer gives 21 - 15 = 6
        // blanks, and a name of 11 or more letters gives none.
        int spaceCount = 21 - (dealer.length() + 10);

        if (spaceCount > 0)
        {
            String padding = StringUtil2.padRight(" ", spaceCount);
            textSegments.addElement(new DisplayItem(padding));
        }

        // Seat names carry action 48, which handleClick deliberately ignores, so clicking a name
        // does nothing.
        textSegments.addElement(
            new DisplayItem(48, declarerIndex,
                            seatNames[declarerIndex],
                            320));

        textSegments.addElement(new DisplayItem("\n"));

        // add top hand

        String[] defaultHand = boardDeal.getHands(declarerIndex);

        // Rows run from the last index of the hand array down to 0; indexes 0 and 3 share style 10
        // and indexes 1 and 2 style 1. The 21-space indent centres the top hand above the left and
        // right hands.
        for (int i = defaultHand.length - 1; i >= 0; i--)
        {
            if (i == 0 || i == 3)
            {
                textSegments.addElement(new DisplayItem(
                    "                     " + suitSymbols[i],
                    10));
            }
            else
            {
                textSegments.addElement(new DisplayItem(
                    "                     " + suitSymbols[i],
                    1));
            }

            textSegments.addElement(new DisplayItem(" "));

            // Each card is a space-separated token of the suit string, added as its own item
            // followed by a blank.
            int cards = StringUtil2.countBids(defaultHand[i]);

            for (int j = 1; j <= cards; j++)
            {
                String card = StringUtil2.bidAt(defaultHand[i], j);
                textSegments.addElement(new DisplayItem(card));
                textSegments.addElement(new DisplayItem(" "));
            }

            textSegments.addElement(new DisplayItem("\n"));
        }

        // add the name row for the left and right hands

        textSegments.addElement(new DisplayItem("     "));

        textSegments.addElement(
            new DisplayItem(48, leftSeatIndex,
                            seatNames[leftSeatIndex],
                            320));

        // The gap between the left and right seat names is 31 blanks after seat 3 or 1 and 30
        // after any other seat; with the constructor's layout the left seat is 3.
        if (leftSeatIndex==3 || leftSeatIndex==1)
        {
            textSegments.addElement(new DisplayItem(
                                        "                               "));
        }
        else
        {
            textSegments.addElement(new DisplayItem(
                                        "                              "));
        }

        textSegments.addElement(
            new DisplayItem(48, rightSeatIndex,
                            seatNames[rightSeatIndex],
                            320));

        textSegments.addElement(new DisplayItem("\n"));

        // add hand rows for the left and right hands

        String[] leftHand = boardDeal.getHands(leftSeatIndex);
        String[] rightHand = boardDeal.getHands(rightSeatIndex);

        // Left and right hands share each printed row, so the loop bound from the left hand also
        // indexes the right hand.
        for (int i = leftHand.length - 1; i >= 0; i--)
        {
            if (i == 0 || i == 3)
            {
                textSegments.addElement(new DisplayItem(
                    "     " + suitSymbols[i],
                    10));
            }
            else
            {
                textSegments.addElement(new DisplayItem(
                    "     " + suitSymbols[i],
                    1));
            }

            textSegments.addElement(new DisplayItem(" "));
            // A "10" card is one character wider than the others, so the gap before the right hand
            // is one blank shorter when the left row contains it.
            boolean addPad = false;

            int leftCount = StringUtil2.countBids(leftHand[i]);

            for (int j = 1; j <= leftCount; j++)
            {
                String card = StringUtil2.bidAt(leftHand[i], j);
                textSegments.addElement(new DisplayItem(card));
                textSegments.addElement(new DisplayItem(" "));

                if (card.equals("10"))
                {
                    addPad = true;
                }
            }

            // Pads the left hand to a roughly fixed width with two blanks per missing card: 4
            // cards give position 3 and 10 pairs (20 blanks), 13 cards give 1 pair, and a void
            // gives position -1 and 14 pairs.
            int position = StringUtil2.countBids(leftHand[i]) - 1;
            int spaces = 13 - position;

            for (int j = 0; j < spaces; j++)
            {
                textSegments.addElement(new DisplayItem("  "));
            }

            if (addPad)
            {
                textSegments.addElement(new DisplayItem("     " + padding3));
            }
            else
            {
                textSegments.addElement(new DisplayItem("      " + padding3));
            }

            // The right hand's suit symbol uses the same style split as the left one: indexes 0
            // and 3 take style 10, indexes 1 and 2 style 1.
            if (i == 0 || i == 3)
            {
                textSegments.addElement(new DisplayItem(suitSymbols[i],
                                                        10));
            }
            else
            {
                textSegments.addElement(new DisplayItem(suitSymbols[i],
                                                        1));
            }

            textSegments.addElement(new DisplayItem(" "));

            int rightCount = StringUtil2.countBids(rightHand[i]);

            for (int j = 1; j <= rightCount; j++)
            {
                String card = StringUtil2.bidAt(rightHand[i], j);
                textSegments.addElement(new DisplayItem(card));
                textSegments.addElement(new DisplayItem(" "));
            }

            textSegments.addElement(new DisplayItem("\n"));
        }

        // add bottom hand name row

        textSegments.addElement(new DisplayItem("                     "));

        // The bottom seat's name is indented like the top hand, so the name and its rows share a
        // column.
        textSegments.addElement(
            new DisplayItem(48, partnerSeatIndex,
                            seatNames[partnerSeatIndex],
                            320));

        textSegments.addElement(new DisplayItem("\n"));

        // add bottom hand

        String[] shortHand = boardDeal.getHands(partnerSeatIndex);

        // The bottom hand is printed exactly like the top hand, highest array index first, with
        // the same 21-space indent.
        for (int i = shortHand.length - 1; i >= 0; i--)
        {
            if (i == 0 || i == 3)
            {
                textSegments.addElement(new DisplayItem(
                    "                     " + suitSymbols[i],
                    10));
            }
            else
            {
                textSegments.addElement(new DisplayItem(
                    "                     " + suitSymbols[i],
                    1));
            }

            textSegments.addElement(new DisplayItem(" "));

            int cards = StringUtil2.countBids(shortHand[i]);

            for (int j = 1; j <= cards; j++)
            {
                String card = StringUtil2.bidAt(shortHand[i], j);
                textSegments.addElement(new DisplayItem(card));
                textSegments.addElement(new DisplayItem(" "));
            }

            textSegments.addElement(new DisplayItem("\n"));
        }
    }

    private void addBiddingTable()
    {
        // Header style is 320, raised to 321 only when both auctions exist, differ and their play
        // strings also differ.
        int style = 320;

        if (bidding1 != null && bidding2 != null &&
            !bidding1.equals(bidding2))
        {
            // A contract-only auction (text starting with ":") cannot be compared card by card
            // with a played one, so difference marking in the tricks table is switched off.
            if (bidding1.startsWith(":") || bidding2.startsWith(":"))
            {
                showDifferences = false;
            }

            if (!cards1.equals(cards2))
            {
                style += 1;
            }
        }

        // Session headers show the index plus one and carry action 49 with the session index;
        // handleClick passes that code to ignoreAction, so clicking a header has no effect.
        textSegments.addElement(
            new DisplayItem(
                49, sessionIndex1,
                "  Session " + (sessionIndex1 + 1), style));

        textSegments.addElement(new DisplayItem(
            " - " + sessionList.getSession(sessionIndex1).getLabel()));

        if (sessionIndex2 > -1)
        {
            // Indexes above 9 take 18 blanks instead of 19 before the second header; index 10
            // shows "Session 11", one character longer than a one-digit session number.
            if (sessionIndex1 > 9)
            {
                textSegments.addElement(new DisplayItem("                  "));
            }
            else
            {
                textSegments.addElement(new DisplayItem("                   "));
            }

            textSegments.addElement(
                new DisplayItem(
                    49, sessionIndex2,
                    "Session " + (sessionIndex2 + 1), style));

            textSegments.addElement(new DisplayItem(" - " +
                sessionList.getSession(sessionIndex2).getLabel()));
        }

        textSegments.addElement(new DisplayItem("\n"));

        // For sessions whose MatchConfig reports isMatch, N/S and E/W rows show nsMatchBid and
        // ewMatchBid padded to 23 columns, with the second session's values alongside when there
        // is one.
        MatchConfig sessionObject =
            sessionList.sessions.elementAt(sessionIndex1);

        if (sessionObject.isMatch())
        {
                MatchConfig nextObject;

                if (sessionIndex2 == -1)
                {
                    nextObject = null;
                }
                else
                {
                    nextObject = sessionList.sessions.elementAt(
                                                   sessionIndex2);
                }

                textSegments.addElement(
                    new DisplayItem("    N/S ", 320));

                textSegments.addElement(
                    new DisplayItem(StringUtil2.padRight(sessionObject.nsMatchBid, 23)));

                if (nextObject != null)
                {
                    textSegments.addElement(new DisplayItem("         N/S ",
                                320));

                    textSegments.addElement(new DisplayItem(
                        StringUtil2.padRight(nextObject.nsMatchBid, 23)));
                }

                textSegments.addElement(new DisplayItem("\n"));

                textSegments.addElement(
                    new DisplayItem("    E/W ", 320));

                textSegments.addElement(
                    new DisplayItem(StringUtil2.padRight(sessionObject.ewMatchBid, 23)));

                if (nextObject != null)
                {
                    textSegments.addElement(new DisplayItem(
                                                "         E/W ",
                                                320));

                    textSegments.addElement(new DisplayItem(
                        StringUtil2.padRight(nextObject.ewMatchBid, 23)));
                }

                textSegments.addElement(new DisplayItem("\n"));
        }

        // A second "West North East South" header is added only when a second auction exists, so a
        // single session gets a single table.
        textSegments.addElement(
            new DisplayItem("    West  North  East  South",
                            320));

        if (bidding2 != null)
        {
            textSegments.addElement(new DisplayItem("          "));

            textSegments.addElement(
                new DisplayItem(
                    "  West  North  East  South", 320));
        }

        textSegments.addElement(new DisplayItem("\n"));

        // A contract-only auction contributes no call rows. maxRows is the larger count, so the
        // shared rows run until the longer auction is finished.
        int rows1;
        int rows2;

        if (bidding1.startsWith(":"))
        {
            rows1 = 0;
        }
        else
        {
            rows1 = StringUtil2.countBids(bidding1);
        }

        if (bidding2 == null)
        {
            rows2 = 0;
        }
        else if (bidding2.startsWith(":"))
        {
            rows2 = 0;
        }
        else
        {
            rows2 = StringUtil2.countBids(bidding2);
        }

        int maxRows = Math.max(rows1, rows2);
        int columns;
        int seatIndex;
        // columns is the number of calls on the first row, set by the dealer's seatNames index so
        // the dealer's call lands under the dealer's column: index 0 gives 3, 1 gives 2, 2 gives
        // 1, and 3 or an unknown dealer gives 4. After the first row every row holds 4 calls.
        seatIndex = StringUtil2.indexIn(StringUtil2.bidAt(boardDeal.setup, 1),
                                        seatNames);

        switch (seatIndex)
        {
        case 0:
            columns = 3;
            break;
        case 1:
            columns = 2;
            break;
        case 2:
            columns = 1;
            break;
        case 3:
            columns = 4;
            break;
        default:
            columns = 4;
            break;
        }

        int pair;

        // A contract-only first auction prints "Contract set to ..." instead of calls; pair
        // becomes 5120 only when a different second auction exists and highlighting is enabled.
        if (bidding1.startsWith(":"))
        {
            if (bidding2 != null && !bidding1.equals(bidding2) &&
                BridgeGameLauncher.configuration.highlightDifferences)
            {
                pair = 5120;
            }
            else
            {
                pair = 0;
            }

            textSegments.addElement(new DisplayItem("    Contract set to "));
            // Token 1 minus its first character is looked up in cardNames and that index picks a
            // seatNames entry, with "?" when not found; the level is the first character of token
            // 2.
            int levelIndex =
                StringUtil2.indexIn(StringUtil2.bidAt(bidding1, 1).substring(1), cardNames);
            String firstBid;

            if (levelIndex == -1)
            {
                firstBid = "?";
            }
            else
            {
                firstBid = seatNames[levelIndex];
            }

            String contract = StringUtil2.bidAt(bidding1, 2);
            firstBid = firstBid + " for " + contract.substring(0, 1);
            // length counts the characters shown so far so the second table starts at a fixed
            // column: "? for 4" is 7 characters, "Nt" adds 2 to make 9, and 20 - 9 = 11 blanks
            // follow.
            int length = firstBid.length();
            textSegments.addElement(new DisplayItem(firstBid, pair));

            int strainIndex = StringUtil2.indexIn(contract.substring(1), strainLetters);
            String strain;

            if (strainIndex == -1)
            {
                strain = "?";
                length++;
                textSegments.addElement(new DisplayItem(strain, pair));
            }
            else if (strainIndex == 4)
            {
                strain = "Nt";
                length += 2;
                textSegments.addElement(new DisplayItem(strain, pair));
            }
            else
            {
                strain = suitSymbols[strainIndex] + padding3;
                length += 2;

                // Strain indexes 1 and 2 get style pair + 1 on their symbol; the others and "Nt"
                // use pair itself.
                if (strainIndex == 1 || strainIndex == 2)
                {
                    textSegments.addElement(new DisplayItem(strain,
                                                            pair + 1));
                }
                else
                {
                    textSegments.addElement(new DisplayItem(strain, pair));
                }
            }

            // The padding is needed only when a second table follows on the same lines.
            if (bidding2 != null)
            {
                String padding = StringUtil2.repeat(" ", 20 - length);
                textSegments.addElement(new DisplayItem(padding));
            }

            // Only the second auction has rows here: i advances by the first-row column count and
            // then by 4, and the loop returns once i passes maxRows. With no second auction
            // maxRows is 0, so it stops after the first pass.
            int i = 1;

            while (true)
            {
                if (bidding2 != null)
                {
                    addSecondBidRow(columns, i);
                }

                i += columns;
                columns = 4;

                if (i > maxRows)
                {
                    return;
                }

                textSegments.addElement(new DisplayItem("\n"));
            }
        }

        // i is the 1-based position of the first call in the current row; each row adds its calls,
        // the matching second-auction row, and then a newline unless the auction is finished.
        int i = 1;

        while (true)
        {
            textSegments.addElement(new DisplayItem("  "));
            String bid;

            // On the first row, a dealer-dependent indent (8, 15, 21 or 2 blanks) moves the first
            // call under the dealer's header column; later rows just get two more blanks.
            if (i == 1)
            {
                seatIndex =
                    StringUtil2.indexIn(StringUtil2.bidAt(boardDeal.setup, 1),
                                        seatNames);

                switch (seatIndex)
                {
                case 0:
                    bid = "        ";
                    break;
                case 1:
                    bid = "               ";
                    break;
                case 2:
                    bid = "                     ";
                    break;
                case 3:
                    bid = "  ";
                    break;
                default:
                    bid = "  ";
                    break;
                }

                textSegments.addElement(new DisplayItem(bid));
            }
            else
            {
                textSegments.addElement(new DisplayItem("  "));
            }

            for (int j = 0; j < columns; j++)
            {
                // pair becomes 5120 when highlighting is on and this call differs, ignoring case,
                // from the second auction's call at the same position.
                int index = i + j;
                String call = StringUtil2.bidAt(bidding1, index);
                pair = 0;

                if (bidding2 != null)
                {
                    if (BridgeGameLauncher.configuration.highlightDifferences)
                    {
                        if (!call.equalsIgnoreCase(StringUtil2.bidAt(bidding2, index)))
                        {
                            pair = 5120;
                        }
                    }
                }

                // formatBid returns four-character words for pass, double and redouble, four
                // blanks past the end of the auction, and only the level character for a bid; that
                // one-character result is how a contract bid is recognised here.
                bid = formatBid(call);

                // Blank cells are added without an action, so positions past the end of the
                // auction are not clickable.
                if (bid == "    ")
                {
                    textSegments.addElement(new DisplayItem(bid));
                }
                else if (bid.length() == 1)
                {
                    // The strain comes from the call's remaining characters, upper-cased and
                    // looked up in strainLetters. Both the level and the symbol carry action 50
                    // with the session and call position, so a click on either one reaches
                    // handleBidClick for the same call.
                    int strainIndex = StringUtil2.indexIn(call.substring(1).toUpperCase(),
                                                          strainLetters);

                    switch (strainIndex)
                    {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        textSegments.addElement(new DisplayItem(" ", pair));
                        textSegments.addElement(new DisplayItem(50,
                                                                sessionIndex1, index, bid, pair));
                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex1, index,
                                suitSymbols[strainIndex],
                                pair + suitOffsets[strainIndex]));

                        textSegments.addElement(new DisplayItem(padding3, pair));
                        break;
                    case 4:
                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex1, index, bid, pair));

                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex1, index, "Nt", pair));

                        textSegments.addElement(new DisplayItem(" ", pair));
                        break;
                    default:
                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex1, index, bid, pair));

                        textSegments.addElement(new DisplayItem("? ", pair));
                        break;
                    }
                }
                else
                {
                    textSegments.addElement(
                        new DisplayItem(50, sessionIndex1,
                                        index, bid, pair));
                }

                // columns - j counts the cells left in this row, and the gap after the cell is 2,
                // 3, 2 or 1 blanks; a full four-cell row gets 2, 3, 2 and then 1.
                seatIndex = columns - j; // 4 or 3 or 2 or 1

                if (seatIndex == 4)
                {
                    textSegments.addElement(new DisplayItem("  "));
                }
                else if (seatIndex == 3)
                {
                    textSegments.addElement(new DisplayItem("   "));
                }
                else if (seatIndex == 2)
                {
                    textSegments.addElement(new DisplayItem("  "));
                }
                else if (seatIndex == 1)
                {
                    textSegments.addElement(new DisplayItem(" "));
                }
            }

            // The second auction's cells for the same positions go on the same line before the
            // newline, so the two tables share rows.
            if (bidding2 != null)
            {
                addSecondBidRow(columns, i);
            }

            i += columns;
            columns = 4;

            if (i > maxRows)
            {
                break;
            }

            textSegments.addElement(new DisplayItem("\n"));
        }
    }

    private void addSecondBidRow(int columns, int i)
    {
        // A contract-only second auction prints its contract text on the first row only; on later
        // rows this method adds nothing for it.
        if (bidding2.startsWith(":"))
        {
            if (i == 1) // the contract is shown on the first row only
            {
                // When the first auction is a call table, 12 blanks separate the tables; after a
                // contract-only first auction, the padding already added by addBiddingTable is
                // enough.
                if (!bidding1.startsWith(":"))
                {
                    textSegments.addElement(new DisplayItem("            "));
                }

                textSegments.addElement(new DisplayItem("Contract set to "));
                int levelIndex =
                    StringUtil2.indexIn(StringUtil2.bidAt(bidding2, 1).substring(1), cardNames);
                String firstBid;

                if (levelIndex == -1)
                {
                    firstBid = "?";
                }
                else
                {
                    firstBid = seatNames[levelIndex];
                }

                String contract = StringUtil2.bidAt(bidding2, 2);
                firstBid = firstBid + " for " + contract.substring(0, 1);

                int strainIndex = StringUtil2.indexIn(contract.substring(1), strainLetters);

                if (strainIndex == -1)
                {
                    firstBid = firstBid + "?";
                }
                else if (strainIndex == 4)
                {
                    firstBid = firstBid + "Nt";
                }
                else
                {
                    firstBid = firstBid + suitSymbols[strainIndex];
                }

                // Unlike the first table, the whole contract text is one item, and the suit symbol
                // is appended without padding3.
                if (!bidding2.equals(bidding1) &&
                    BridgeGameLauncher.configuration.highlightDifferences)
                {
                    textSegments.addElement(
                        new DisplayItem(
                            firstBid,
                            5120));
                }
                else
                {
                    textSegments.addElement(new DisplayItem(firstBid));
                }
            }
        }
        else // not a contract
        {
            String bid;

            // The first-row indent depends on the dealer and on whether the first auction was
            // contract-only: for dealer index 0 it is 14 blanks after contract text and 18 after a
            // call row.
            if (i == 1)
            {
                String column =
                    StringUtil2.bidAt(boardDeal.setup, 1);

                if (bidding1.startsWith(":"))
                {
                    switch (StringUtil2.indexIn(column, seatNames))
                    {
                    case 0:
                        bid = "              ";
                        break;
                    case 1:
                        bid = "                     ";
                        break;
                    case 2:
                        bid = "                           ";
                        break;
                    case 3:
                        bid = "        ";
                        break;
                    default:
                        bid = "        ";
                        break;
                    }
                }
                else
                {
                    switch (StringUtil2.indexIn(column, seatNames))
                    {
                    case 0:
                        bid = "                  ";
                        break;
                    case 1:
                        bid = "                         ";
                        break;
                    case 2:
                        bid = "                               ";
                        break;
                    case 3:
                        bid = "            ";
                        break;
                    default:
                        bid = "            ";
                        break;
                    }
                }

                textSegments.addElement(new DisplayItem(bid));
            }
            else if (bidding1.startsWith(":"))
            {
                // Later rows need 40 blanks after a contract-only first auction because its column
                // holds no cells, and 12 blanks after a call table.
                textSegments.addElement(
                    new DisplayItem("                                        "));
            }
            else
            {
                textSegments.addElement(new DisplayItem("            "));
            }

            for (int j = 0; j < columns; j++)
            {
                int index = i + j;
                // Calls are compared at the same position in both auctions for highlighting, but
                // the cell shows the second auction's call; bid1 is reused to hold that formatted
                // call.
                String bid1 = StringUtil2.bidAt(bidding1, index);
                int pair = 0;
                String bid2 = StringUtil2.bidAt(bidding2, index);

                if (BridgeGameLauncher.configuration.highlightDifferences)
                {
                    if (!bid2.equalsIgnoreCase(bid1))
                    {
                        pair = 5120;
                    }
                }

                // The formatted call follows the same rules as in the first table, but its items
                // carry sessionIndex2, so clicks edit the second auction.
                bid1 = formatBid(bid2);

                if (bid1 == "    ")
                {
                    textSegments.addElement(new DisplayItem(bid1));
                }
                else if (bid1.length() == 1)
                {
                    int strainIndex = StringUtil2.indexIn(bid2.substring(1).toUpperCase(),
                                                          strainLetters);

                    switch (strainIndex)
                    {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        textSegments.addElement(new DisplayItem(" ", pair));
                        textSegments.addElement(new DisplayItem(50,
                                                                sessionIndex2, index, bid1, pair));

                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex2, index,
                                suitSymbols[strainIndex],
                                pair + suitOffsets[strainIndex]));

                        textSegments.addElement(new DisplayItem(padding3, pair));
                        break;
                    case 4:
                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex2, index, bid1, pair));

                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex2, index, "Nt", pair));

                        textSegments.addElement(new DisplayItem(" ", pair));
                        break;
                    default:
                        textSegments.addElement(
                            new DisplayItem(
                                50, sessionIndex2, index, bid1, pair));

                        textSegments.addElement(new DisplayItem("? ", pair));
                        break;
                    }
                }
                else
                {
                    textSegments.addElement(
                        new DisplayItem(50, sessionIndex2,
                                        index, bid1, pair));
                }

                // Gaps are 2, 3 and 2 blanks, and nothing follows the last cell because the line
                // ends there.
                int remaining = columns - j; // 4 or 3 or 2 or 1

                if (remaining == 4)
                {
                    textSegments.addElement(new DisplayItem("  "));
                }
                else if (remaining == 3)
                {
                    textSegments.addElement(new DisplayItem("   "));
                }
                else if (remaining == 2)
                {
                    textSegments.addElement(new DisplayItem("  "));
                }

                // else 1 at end of table
            }
        }
    }

    /**
     * Maps a call token to its cell text case-insensitively: "P" to "Pass", "D" to "Dbl " and "R"
     * to "Rdbl", all four characters wide; "" to four blanks; any other token to its first
     * character, so "3N" gives "3".
     */
    private String formatBid(String bid)
    {
        if (bid.equalsIgnoreCase("P"))
        {
            return "Pass";
        }
        else if (bid.equalsIgnoreCase("D"))
        {
            return "Dbl ";
        }
        else if (bid.equalsIgnoreCase("R"))
        {
            return "Rdbl";
        }
        else if (bid.equals(""))
        {
            return "    ";
        }
        else
        {
            return bid.substring(0, 1);
        }
    }

    /**
     * A leading ":" means the auction holds only a contract text; otherwise the contract is
     * derived from the final bid of the auction.
     */
    private void parseContract(String bidding)
    {
        if (bidding.startsWith(":"))
        {
            parseContractText(bidding);
        }
        else
        {
            parseLastBid(bidding);
        }
    }

    /**
     * The declarer is the cardNames index of token 1 minus its first character, which is -1 when
     * not found; addTrickSummary treats -1 as no contract.
     */
    private void parseContractText(String bidding)
    {
        contractDeclarer =
            StringUtil2.indexIn(StringUtil2.bidAt(bidding, 1).substring(1), cardNames);
        // The first character of token 2 is parsed with 0 as the fallback and made zero-based: "4"
        // gives 3, and text that does not parse gives -1, which the clamp below raises to 0.
        contractLevel =
            IntParser.parse(StringUtil2.bidAt(bidding, 2).substring(0, 1), 0) - 1;

        if (contractLevel < 0)
        {
            contractLevel = 0;
        }

        // The strain is the strainLetters index of the rest of token 2; an unknown strain falls
        // back to index 0.
        contractStrain =
            StringUtil2.indexIn(StringUtil2.bidAt(bidding, 2).substring(1), strainLetters);

        if (contractStrain < 0)
        {
            contractStrain = 0;
        }
    }

    private void parseLastBid(String bidding)
    {
        // Reset first, so an auction with no valid bid or an unknown dealer leaves the contract
        // unknown.
        contractDeclarer = -1;
        contractLevel = -1;
        contractStrain = -1;

        // The dealer's seat index anchors the arithmetic that turns a call position into a seat.
        bidding = StringUtil2.bidsFrom(bidding, 1);
        int seatIndex =
            StringUtil2.indexIn(StringUtil2.bidAt(boardDeal.setup, 1),
                                seatNames);

        if (seatIndex == -1)
        {
            return;
        }

        int max = StringUtil2.countBids(bidding);
        int last = 0;
        int lastLevel = 0;
        int lastStrain = 0;
        int partner = 0;

        // Walks from the last call back to the first. The first valid two-character bid met is the
        // final contract. Earlier bids at an even distance from it were made by the same
        // partnership, and because the walk goes backward, partner ends at the earliest of them in
        // the final strain.
        for (int i = max; i > 0; i--)
        {
            String call = StringUtil2.bidAt(bidding, i);

            if (call.length() == 2)
            {
                String level = call.substring(0, 1);
                String suit = call.substring(1);
                int levelNumber = StringUtil2.indexIn(level, levelNames);
                int suitNumber = StringUtil2.indexIn(suit, strainLetters);

                if (levelNumber > -1 && suitNumber > -1)
                {
                    if (last == 0)
                    {
                        last = i;
                        lastLevel = levelNumber;
                        lastStrain = suitNumber;
                    }
                    else
                    {
                        if ((last - i) % 2 == 0) // same partnership as the final bid
                        {
                            // earliest bid of the final strain by that partnership
                            if (suitNumber == lastStrain)
                            {
                                partner = i;
                            }
                        }
                    }
                }
            }
        }

        if (last != 0)
        {
            if (partner == 0)
            {
                partner = last;
            }

            // Call positions count from 1 at the dealer, so the declarer is that many seats after
            // the dealer, wrapping at 4: dealer 1 with the first matching bid at call 2 gives (1 +
            // 2 - 1) % 4 = 2.
            contractDeclarer = (seatIndex + partner - 1) % 4;
            contractLevel = lastLevel;
            contractStrain = lastStrain;
        }
    }

    /**
     * Play strings come in five-token blocks per trick: a leader token from cardNames, then four
     * cards. The token just after a block, the next trick's leader, is read as that trick's
     * result, and its cardNames parity credits the trick to N/S when even and E/W when odd.
     */
    private void addTricksTable()
    {
        int cards;
        nsTricks1 = 0;
        ewTricks1 = 0;

        // cards is the token count of the longer play string, and the session-two counters start
        // at 0 only when a second play string exists, so without one they stay -1.
        if (cards2 == null)
        {
            cards = StringUtil2.countBids(cards1);
        }
        else
        {
            cards = Math.max(StringUtil2.countBids(cards1),
                             StringUtil2.countBids(cards2));

            nsTricks2 = 0;
            ewTricks2 = 0;
        }

        // With no play at all, the table and its leading newline are skipped.
        if (cards == 0)
        {
            return;
        }

        // The final trick has no following leader token, so findLeadCard computes its winner from
        // the cards; " " means it could not be determined.
        String leader1 = findLeadCard(cards1);
        String leader2;

        if (cards2 == null)
        {
            leader2 = " ";
        }
        else
        {
            // findLeadCard reads leadSuit as trumps, so session two's strain is swapped in for the
            // call and session one's is put back right after.
            int savedStrain = leadSuit;
            leadSuit = leadSuit2;
            leader2 = findLeadCard(cards2);
            leadSuit = savedStrain;
        }

        textSegments.addElement(new DisplayItem("\n"));

        // startCount is the 1-based token at which the current trick's block starts: 1, 6, 11 and
        // so on.
        int startCount = 1;
        int column = 0;
        int trick = 1;
        boolean noTrumps = false;
        boolean suitBid = false;
        int stopIndex = -1;
        int leadPosition = 0;

        while (true)
        {
            String suitDisplay;
            // leadPosition numbers the cards of the trick for click handling: trick 3 starts at (3
            // - 1) * 4 + 1 = 9, and each card cell adds one, so its cards get 9 to 12.
            leadPosition = (trick - 1) * 4 + 1;

            // The next block's leader token is this trick's result; when it is missing, on the
            // last trick, the computed leader1 is used instead.
            suitDisplay = StringUtil2.bidAt(cards1, startCount + 5);

            if (suitDisplay == "")
            {
                suitDisplay = leader1;
            }

            // A result token equal to "n" or "s", in either case, selects the underlineNS option
            // for the marked card; any other result selects underlineEW.
            if (suitDisplay.equalsIgnoreCase("n") ||
                suitDisplay.equalsIgnoreCase("s"))
            {
                noTrumps = true;
                suitBid = false;
            }
            else
            {
                noTrumps = false;
                suitBid = true;
            }

            // Cell 0 is the leader and cells 1 to 4 are the cards; an empty token prints 13 blanks
            // for the leader cell or 5 for a card cell, so the columns stay aligned.
            for (int i = 0; i < 5; i++)
            {
                column = startCount + i;
                String line = StringUtil2.bidAt(cards1, column);
                int pair = 0;

                if (cards2 != null)
                {
                    String playedCard = StringUtil2.bidAt(cards2, column);

                    // A card is flagged with 5120 only when the second session has a card at this
                    // position that differs and both showDifferences and highlightDifferences are
                    // true.
                    if (showDifferences &&
                        BridgeGameLauncher.configuration.highlightDifferences)
                    {
                        if (playedCard != "" &&
                            !line.equalsIgnoreCase(playedCard))
                        {
                            pair = 5120;
                        }
                    }
                }

                if (line == "")
                {
                    if (i == 0)
                    {
                        textSegments.addElement(new DisplayItem("             "));
                    }
                    else
                    {
                        textSegments.addElement(new DisplayItem("     "));
                        leadPosition++;
                    }

                    continue;
                }

                // The leader cell shows the contractLabels entry for the leader. From trick 2 on,
                // that leader's parity credits the previous trick, so every trick but the last is
                // counted when the next one starts.
                if (i == 0)
                {
                    int tableIndex = StringUtil2.indexIn(line, cardNames);
                    stopIndex = -1;

                    if (tableIndex > -1)
                    {
                        line = contractLabels[tableIndex];

                        if (trick > 1) // count previous trick
                        {
                            if (tableIndex % 2 == 0)
                            {
                                nsTricks1++;
                            }
                            else
                            {
                                ewTricks1++;
                            }
                        }

                        // stopIndex becomes rowOffsets[leader][result] + 1, the cell number (1 to
                        // 4) whose card gets the extra +80 style below; it stays -1 when the
                        // result token is not in cardNames.
                        stopIndex = StringUtil2.indexIn(suitDisplay, cardNames);

                        if (stopIndex > -1)
                        {
                            stopIndex = rowOffsets[tableIndex][stopIndex] + 1;
                        }
                    }

                    // The trick number is left-padded to two characters, so trick 9 and trick 10
                    // line up.
                    textSegments.addElement(new DisplayItem("  " +
                            StringUtil2.padLeft(Integer.toString(trick), 2) + " "));

                    textSegments.addElement(new DisplayItem(line, pair));
                    textSegments.addElement(new DisplayItem("   "));
                    continue;
                }

                // a played card: suit symbol followed by rank

                int suit;
                // A card token is a rank character followed by a suit letter. The suit is found in
                // suitLetters and falls back to index 0, and the rank is shown between the narrow
                // paddings. Both items carry action 51 with the session and leadPosition for
                // handlePlayClick.
                suit = StringUtil2.indexIn(line.substring(1), suitLetters);

                if (suit == -1)
                {
                    suit = 0;
                }

                // The +80 style is added to both the suit symbol and the rank, and only for the
                // cell equal to stopIndex when the matching underline option is enabled.
                if (stopIndex == i &&
                    ((noTrumps && BridgeGameLauncher.configuration.underlineNS) ||
                     (suitBid && BridgeGameLauncher.configuration.underlineEW)))
                {
                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex1, leadPosition,
                            suitSymbols[suit], pair + suitOffsets[suit] +
                            80));

                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex1, leadPosition,
                            padding2 + line.substring(0, 1) + padding1,
                            pair + 80));
                }
                else
                {
                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex1, leadPosition,
                            suitSymbols[suit], pair + suitOffsets[suit]));

                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex1, leadPosition,
                            padding2 + line.substring(0, 1) + padding1, pair));
                }

                textSegments.addElement(new DisplayItem("  "));
                leadPosition++;
            }

            // With showWinners on, the result token is printed after the first session's cards;
            // otherwise a single blank keeps the width.
            if (BridgeGameLauncher.configuration.showWinners)
            {
                textSegments.addElement(new DisplayItem(suitDisplay));
            }
            else
            {
                textSegments.addElement(new DisplayItem(" "));
            }

            textSegments.addElement(new DisplayItem("  "));

            // The second session's cards are numbered from the same trick start, so a click
            // addresses the same trick in cards2.
            leadPosition = (trick - 1) * 4 + 1;

            if (cards2 == null)
            {
                suitDisplay = " ";
                noTrumps = false;
                suitBid = false;
            }
            else
            {
                // The second session's result token is derived in the same way, falling back to
                // leader2, and it chooses the underline option for its own cells.
                suitDisplay = StringUtil2.bidAt(cards2, startCount + 5);

                if (suitDisplay == "")
                {
                    suitDisplay = leader2;
                }

                if (suitDisplay.equalsIgnoreCase("n") ||
                    suitDisplay.equalsIgnoreCase("s"))
                {
                    noTrumps = true;
                    suitBid = false;
                }
                else
                {
                    noTrumps = false;
                    suitBid = true;
                }
            }

            for (int i = 0; i < 5; i++)
            {
                column = startCount + i;

                String line1 = StringUtil2.bidAt(cards1, column);
                String line2;

                if (cards2 != null)
                {
                    line2 = StringUtil2.bidAt(cards2, column);
                }
                else
                {
                    line2 = "";
                }

                int pair;
                // Difference marking here compares the second session's card with the first
                // session's card and is skipped when the first session has no card at this
                // position.
                if (line1 != "" && !line2.equalsIgnoreCase(line1))
                {
                    if (showDifferences &&
                        BridgeGameLauncher.configuration.highlightDifferences)
                    {
                        pair = 5120;
                    }
                    else
                    {
                        pair = 0;
                    }
                }
                else
                {
                    pair = 0;
                }

                // Without a second play string, line2 is "" at every position, so the second
                // column is filled entirely with blanks.
                if (line2 == "")
                {
                    if (i == 0)
                    {
                        textSegments.addElement(new DisplayItem("             "));
                    }
                    else
                    {
                        textSegments.addElement(new DisplayItem("     "));
                        leadPosition++;
                    }

                    continue;
                }

                if (i == 0)
                {
                    int tableIndex = StringUtil2.indexIn(line2, cardNames);
                    stopIndex = -1;

                    if (tableIndex > -1)
                    {
                        line2 = contractLabels[tableIndex];

                        if (trick > 1) // count previous trick
                        {
                            if (tableIndex % 2 == 0)
                            {
                                nsTricks2++;
                            }
                            else
                            {
                                ewTricks2++;
                            }
                        }

                        stopIndex = StringUtil2.indexIn(suitDisplay, cardNames);

                        if (stopIndex > -1)
                        {
                            stopIndex = rowOffsets[tableIndex][stopIndex] + 1;
                        }
                    }

                    textSegments.addElement(new DisplayItem("  " +
                            StringUtil2.padLeft(Integer.toString(trick), 2) + " "));

                    textSegments.addElement(new DisplayItem(line2, pair));
                    textSegments.addElement(new DisplayItem("   "));
                    continue;
                }

                // a played card: suit symbol followed by rank

                int suit = StringUtil2.indexIn(line2.substring(1), suitLetters);

                if (suit == -1)
                {
                    suit = 0;
                }

                if (stopIndex == i &&
                    ((noTrumps && BridgeGameLauncher.configuration.underlineNS) ||
                     (suitBid && BridgeGameLauncher.configuration.underlineEW)))
                {
                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex2, leadPosition,
                            suitSymbols[suit], pair + suitOffsets[suit] +
                            80));

                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex2, leadPosition,
                            padding2 + line2.substring(0, 1) + padding1,
                            pair + 80));
                }
                else
                {
                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex2, leadPosition,
                            suitSymbols[suit], pair + suitOffsets[suit]));

                    textSegments.addElement(
                        new DisplayItem(
                            51, sessionIndex2, leadPosition,
                            padding2 + line2.substring(0, 1) + padding1, pair));
                }

                textSegments.addElement(new DisplayItem("  "));
                leadPosition++;
            }

            // With showWinners on, the second session's result token, or leader2 on the last
            // trick, is printed at the end of the row.
            if (BridgeGameLauncher.configuration.showWinners)
            {
                if (cards2 == null)
                {
                    suitDisplay = leader2;
                }
                else
                {
                    suitDisplay = StringUtil2.bidAt(cards2, startCount + 5);

                    if (suitDisplay == "")
                    {
                        suitDisplay = leader2;
                    }
                }

                textSegments.addElement(new DisplayItem(suitDisplay));
            }
            else
            {
                textSegments.addElement(new DisplayItem(" "));
            }

            textSegments.addElement(new DisplayItem("\n"));
            // Advances to the next five-token block. Once past the last token, the final trick,
            // which no later leader can credit, is credited from leader1 and leader2, and the
            // table ends.
            startCount += 5;
            if (startCount > cards)
            {
                // A leader of " " means the final winner could not be computed, so that trick is
                // left uncounted.
                if (leader1 != " ")
                {
                    int tableIndex = StringUtil2.indexIn(leader1, cardNames);

                    if (tableIndex > -1)
                    {
                        if (tableIndex % 2 == 0)
                        {
                            nsTricks1++;
                        }
                        else
                        {
                            ewTricks1++;
                        }
                    }
                }

                if (leader2 != " ")
                {
                    int tableIndex = StringUtil2.indexIn(leader2, cardNames);

                    if (tableIndex > -1)
                    {
                        if (tableIndex % 2 == 0)
                        {
                            nsTricks2++;
                        }
                        else
                        {
                            ewTricks2++;
                        }
                    }
                }

                return;
            }

            trick++;
        }
    }

    private String findLeadCard(String cards)
    {
        // A winner is computed only when the token count is a multiple of five, that is, when the
        // last trick is complete; otherwise " " is returned.
        int current = StringUtil2.countBids(cards);

        if (current % 5 != 0)
        {
            return " ";
        }

        // The last five tokens are the final trick: a leader token from cardNames and then four
        // two-character cards.
        String sequence = StringUtil2.bidsFrom(cards, current - 4);
        int tableIndex = StringUtil2.indexIn(StringUtil2.bidAt(sequence, 1), cardNames);

        if (tableIndex == -1)
        {
            return " ";
        }

        // Each row holds a card's rankLetters index and its suitLetters index; a card that is not
        // two characters long or has an unknown letter aborts with " ".
        int[][] array = new int[4][2];

        for (int i = 2; i < 6; i++)
        {
            String card = StringUtil2.bidAt(sequence, i);

            if (card.length() != 2)
            {
                return " ";
            }

            array[i - 2][0] = StringUtil2.indexIn(card.substring(0, 1), rankLetters);
            array[i - 2][1] = StringUtil2.indexIn(card.substring(1), suitLetters);

            if (array[i - 2][0] == -1 || array[i - 2][1] == -1)
            {
                return " ";
            }
        }

        // Starts with the first card as winner. A card whose suit index equals leadSuit beats a
        // winner in any other suit or a lower one in that suit. Otherwise a card wins only when
        // the current winner is not of that suit and it is higher in the winner's suit. Suits
        // (1,5), (1,9), (0,2), (1,12) with leadSuit 0 give winner 1, then 2, and 2 stays.
        int currentWinner = 0;

        for (int i = 1; i < 4; i++)
        {
            if (array[i][1] == leadSuit) // card of the contract strain
            {
                if (array[currentWinner][1] != leadSuit) // beats any other suit
                {
                    currentWinner = i;
                }
                else // winning card is also of the contract strain
                {
                    if (array[i][0] > array[currentWinner][0])
                    {
                        currentWinner = i; // higher rank wins
                    }
                }
            }
            else
            {
                if (array[currentWinner][1] != leadSuit)
                {
                    if (array[i][0] > array[currentWinner][0] &&
                        array[i][1] == array[currentWinner][1])
                        // same suit higher card
                    {
                        currentWinner = i;
                    }
                }
            }
        }

        // leadIndexTable turns the leader's cardNames index and the winning card's position into
        // the cardNames index of the winning seat.
        int index = leadIndexTable[tableIndex][currentWinner];
        return cardNames[index]; // seat that won the trick
    }

    private void addTrickSummary()
    {
        // With neither contract known there is nothing to summarise, so no lines are added.
        if (declarer1 == -1 && declarer2 == -1)
        {
            return;
        }

        textSegments.addElement(new DisplayItem("\n"));

        // Prints "<seat> played <level>" followed by the strain text and style from suitTexts and
        // suitStyles; padding3 follows every strain except index 4.
        if (declarer1 > -1)
        {
            textSegments.addElement(new DisplayItem("      " + seatNames[declarer1] +
                                " played " + levelNames[level1]));

            textSegments.addElement(
                new DisplayItem(suitTexts[leadSuit], suitStyles[leadSuit]));

            if (leadSuit != 4)
            {
                textSegments.addElement(new DisplayItem(padding3));
            }

            // Declarers 1 and 3 get one extra blank so the second session's text starts at the
            // same column.
            if (declarer1 == 1 || declarer1 == 3)
            {
                textSegments.addElement(new DisplayItem(" "));
            }
        }
        else
        {
            // The 21 blanks keep the second session's summary in its column when the first
            // contract is unknown.
            textSegments.addElement(new DisplayItem("                     "));
        }

        if (declarer2 > -1)
        {
            textSegments.addElement(new DisplayItem("                    " +
                                    seatNames[declarer2] + " played " +
                                    levelNames[level2]));

            textSegments.addElement(new DisplayItem(suitTexts[leadSuit2],
                                                    suitStyles[leadSuit2]));
        }

        // add a trick summary

        if (nsTricks1 > 0 || ewTricks1 > 0 || nsTricks2 > 0 ||
            ewTricks2 > 0)
        {
            // Trick lines appear only when some counter is positive. Session one's lines also need
            // a non-zero total, and session two's counters at -1 (no second play) print nothing.
            textSegments.addElement(new DisplayItem("\n"));
            int total1 = nsTricks1 + ewTricks1;

            // One trick is written as " 1 trick" and other counts as two-character numbers with
            // "tricks", so 9 gives " 9 tricks".
            if (nsTricks1 > -1 && total1 > 0)
            {
                if (nsTricks1 == 1)
                {
                    textSegments.addElement(new DisplayItem("      N/S won  1 trick "));
                }
                else
                {
                    textSegments.addElement(new DisplayItem(
                        "      N/S won " + StringUtil2.padLeft(Integer.toString(nsTricks1),
                                                               2) + " tricks"));
                }
            }
            else
            {
                textSegments.addElement(new DisplayItem("                       "));
            }

            // A missing second session leaves nsTricks2 at -1, so this line is skipped and the row
            // ends after session one's text.
            if (nsTricks2 > -1)
            {
                if (nsTricks2 == 1)
                {
                    textSegments.addElement(new DisplayItem(
                                                "                   N/S won  1 trick"));
                }
                else
                {
                    textSegments.addElement(new DisplayItem(
                        "                   N/S won " +
                        StringUtil2.padLeft(Integer.toString(nsTricks2), 2) + " tricks"));
                }
            }

            textSegments.addElement(new DisplayItem("\n"));

            if (ewTricks1 > -1 && total1 > 0)
            {
                if (ewTricks1 == 1)
                {
                    textSegments.addElement(new DisplayItem("      E/W won  1 trick "));
                }
                else
                {
                    textSegments.addElement(new DisplayItem(
                        "      E/W won " + StringUtil2.padLeft(Integer.toString(ewTricks1),
                                                               2) + " tricks"));
                }
            }
            else
            {
                textSegments.addElement(new DisplayItem("                       "));
            }

            if (ewTricks2 > -1)
            {
                if (ewTricks2 == 1)
                {
                    textSegments.addElement(new DisplayItem(
                                                "                   E/W won  1 trick"));
                }
                else
                {
                    textSegments.addElement(new DisplayItem(
                        "                   E/W won " +
                        StringUtil2.padLeft(Integer.toString(ewTricks2), 2) + " tricks"));
                }
            }

            textSegments.addElement(new DisplayItem("\n"));

            // A result is printed only when all 13 tricks are counted. An even declarer index
            // means N/S, matching the parity used to credit tricks.
            if (nsTricks1 + ewTricks1 == 13) // completed hand
            {
                int result;
                String declarerPair;

                if (declarer1 % 2 == 0) // N/S
                {
                    // Tricks needed are the zero-based level plus 7: level 3 with N/S taking 11
                    // tricks gives 11 - 10 = 1, shown as " 1 over"; 8 tricks would give -2, shown
                    // as " 2 down".
                    result = (nsTricks1 - (level1 + 7));
                    declarerPair = "N/S";
                }
                else
                {
                    result = (ewTricks1 - (level1 + 7));
                    declarerPair = "E/W";
                }

                if (result == 0)
                {
                    textSegments.addElement(new DisplayItem("      " + declarerPair +
                                        "        made contract"));
                }
                else if (result > 0)
                {
                    textSegments.addElement(
                        new DisplayItem(
                            "      " + declarerPair + "     " +
                            StringUtil2.padLeft(Integer.toString(result), 2) +
                            " over         "));
                }
                else
                {
                    textSegments.addElement(
                        new DisplayItem(
                            "      " + declarerPair + "     " +
                            StringUtil2.padLeft(Integer.toString(-result), 2) +
                            " down         "));
                }
            }
            else
            {
                textSegments.addElement(new DisplayItem("                              "));
            }

            // Session two's result is computed in the same way from its own counters, level and
            // declarer.
            if (nsTricks2 + ewTricks2 == 13) // completed hand
            {
                int result2;
                String declarerPair2;

                if (declarer2 % 2 == 0) // N/S
                {
                    result2 = (nsTricks2 - (level2 + 7));
                    declarerPair2 = "N/S";
                }
                else
                {
                    result2 = (ewTricks2 - (level2 + 7));
                    declarerPair2 = "E/W";
                }

                if (result2 == 0)
                {
                    textSegments.addElement(new DisplayItem("            " +
                                        declarerPair2 + "        made contract"));
                }
                else if (result2 > 0)
                {
                    textSegments.addElement(
                        new DisplayItem(
                            "            " + declarerPair2 + "     " +
                            StringUtil2.padLeft(Integer.toString(result2), 2) + " over"));
                }
                else
                {
                    textSegments.addElement(
                        new DisplayItem(
                            "            " + declarerPair2 + "     " +
                            StringUtil2.padLeft(Integer.toString(-result2), 2) + " down"));
                }
            }
        }
    }

    /**
     * Returns the same deal object the panel was created with, as getDeal does.
     */
    public Deal getEditedDeal()
    {
        return deal;
    }

    private void finishLayout()
    {
        if (declarer1 == -1 && declarer2 == -1)
        {
            return;
        }
    }

    /**
     * Respond to a mouse click on the edited text document.
     * @param point the point of the click
     * @param isLeft whether the left button was used
     * @param isShift whether the SHIFT key was held
     */

    @Override
    public void handleClick(Point point, boolean isLeft, boolean isShift)
    {
        // Maps the click point to the display item under it; a click that hits no item is ignored.
        DisplayItem selected = ruleset.findItemAt(point, textSegments, editorView);

        if (selected == null)
        {
            return;
        }

        // Dispatch on the item's action code: -1 and 48 do nothing, 45 opens comments, 46 and 47
        // open the vulnerability and dealer popups, 49 is ignored, 50 edits a call and 51 edits
        // the play. Any other code is only printed.
        switch (selected.action)
        {
        case -1:
        case 48:
            break;

        case 45:
            showComments();
            break;

        case 46:
            showContractMenu(selected, point);
            break;

        case 47:
            showSuitMenu(selected, point);
            break;

        case 49:
            ignoreAction(selected, point);
            break;

        case 50:
            handleBidClick(selected, point, isLeft, isShift,
                           selected.sessionIndex, selected.callIndex);
            break;

        case 51:
            handlePlayClick(selected, point, isLeft, isShift,
                            selected.sessionIndex, selected.callIndex);
            break;

        default:
            System.out.println("Unknown showdeal action: " + selected.action);
        }
    }

    /**
     * Sets a wait cursor on the text pane, the tree and the main window while the comments dialog
     * is open, then restores the three saved cursors afterwards.
     */
    private void showComments()
    {
        // comments button on deal control line

        Cursor normalTextCursor = editorView.textPane.getCursor();
        Cursor normalTreeCursor = ruleset.getCursor();
        Cursor normalWindowCursor = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The record's own comments vector is passed to the dialog, so edits made there show up in
        // the header on the next rebuild.
        ruleset.openDealCommentsDialog(this, ruleBrowser, boardDeal.comments, false);
        editorView.textPane.setCursor(normalTextCursor);
        ruleset.setCursor(normalTreeCursor);
        BridgeGameLauncher.mainWindow.setCursor(normalWindowCursor);
    }

    private void showContractMenu(DisplayItem selected, Point point)
    {
        // Offers contractMenuItems; the chosen text replaces setup token 3 in showParagraph.
        showPopup(selected, point, contractMenuItems, null);
    }

    private void showSuitMenu(DisplayItem selected, Point point)
    {
        // Offers seatNames; the chosen seat replaces setup token 1 in showParagraph.
        showPopup(selected, point, seatNames, null);
    }

    private void ignoreAction(DisplayItem selected, Point point)
    {
        // do nothing
    }

    private void handleBidClick(DisplayItem selected, Point point,
                                boolean isLeft, boolean isShift,
                                int session, int call)
    {
        // A left click applies the clicked call (with shift, the following position) through
        // applyCallAt, then updates the window title with the one-based deal position and list
        // name, rebuilds the view and notifies the browser.
        if (isLeft)
        {
            if (isShift)
            {
                boardDeal.applyCallAt(session, call + 1, true);
            }
            else
            {
                boardDeal.applyCallAt(session, call, true);
            }

            BridgeGameLauncher.mainWindow.setTitle("Card Studio - Deal " +
                                        (dealList.indexOf(deal) + 1) +
                                        " from " + dealList.name);

            logEvent("bbshowdeal changeBid");
            ruleBrowser.notifyChanged();
        }
        else
        {
            // Any other button opens a popup of calls that could replace this one.
            showBidChoices(selected, point, session, call);
        }
    }

    private void showBidChoices(DisplayItem selected, Point point,
                                int session, int call)
    {
        // Sessions whose kind is 1 get no bid popup.
        if (sessionList.sessions.elementAt(session).kind == 1)
        {
            return;
        }

        // Pass is offered unless later checks remove it; double and redouble are offered only when
        // the previous calls allow them.
        boolean passBid = true;
        boolean doubleBid = false;
        boolean redoubleBid = false;
        String callString = boardDeal.calls.elementAt(session).bidding;

        int lastBid;
        int highBid = -1;
        // lastBid starts past the last bid icon, so the offered range reaches the end of bidNames
        // unless an earlier bid lowers it.
        lastBid = ImageResources.cardIcons.length;

        if (!callString.equals("P P P P")) // 4 passes ends the auction
        {
            // lastBid drops to the lowest bidNames index among calls before the clicked one, and
            // highBid below rises to the highest index among later calls. The offer is everything
            // in between: earlier lowest 10 and later highest 4 gives indexes 5 to 9. For a
            // four-pass auction both scans are skipped.
            for (int i = call - 1; i > 0; i--)
            {
                String bid = StringUtil2.bidAt(callString, i);

                if (StringUtil2.containsIn(bid, callNames))
                {
                    int j = StringUtil2.indexIn(bid, bidNames);

                    if (j > -1 && j < lastBid)
                    {
                        lastBid = j;
                    }
                }
            }

            for (int i = call + 1; i <= StringUtil2.countBids(callString); i++)
            {
                String bid = StringUtil2.bidAt(callString, i);

                if (StringUtil2.containsIn(bid, callNames))
                {
                    int j = StringUtil2.indexIn(bid, bidNames);

                    if (j > -1 && j > highBid)
                    {
                        highBid = j;
                    }
                }
            }

            // When later bids exist, pass is withheld if the clicked call sits between two passes,
            // follows two passes, or precedes two passes.
            if (highBid > -1)
            {
                String previous = StringUtil2.bidAt(callString, call - 1);
                String next = StringUtil2.bidAt(callString, call + 1);

                if (previous.equals("P") && next.equals("P"))
                {
                    passBid = false;
                }
                else
                {
                    previous = StringUtil2.bidAt(callString, call - 2);
                    next = StringUtil2.bidAt(callString, call - 1);

                    if (previous.equals("P") && next.equals("P"))
                    {
                        passBid = false;
                    }
                    else
                    {
                        previous = StringUtil2.bidAt(callString, call + 1);
                        next = StringUtil2.bidAt(callString, call + 2);

                        if (previous.equals("P") && next.equals("P"))
                        {
                            passBid = false;
                        }
                    }
                }
            }

            // Double or redouble depends on the previous call: a bid allows double, "D" allows
            // redouble, "R" or no call allows neither. After two passes the call before them
            // decides in the same way, and three passes allow neither.
            String previousCall = StringUtil2.bidAt(callString, call - 1);

            if (previousCall == "" || previousCall.equals("R"))
            {
                // no double or redouble is offered
            }
            else if (previousCall.equals("D"))
            {
                redoubleBid = true;
            }
            else if (previousCall.equals("P"))
            {
                String secondCall = StringUtil2.bidAt(callString, call - 2);

                if (secondCall != "" && secondCall.equals("P"))
                {
                    String thirdCall = StringUtil2.bidAt(callString, call - 3);

                    if (thirdCall != "")
                    {
                        if (thirdCall.equals("R"))
                        {
                            // no double or redouble is offered
                        }
                        else if (thirdCall.equals("D"))
                        {
                            redoubleBid = true;
                        }
                        else if (!thirdCall.equals("P"))
                        {
                            doubleBid = true;
                        }
                    }
                }
            }
            else
            {
                doubleBid = true;
            }
        }

        // With no later bid highBid is -1, so the offer starts at index 0.
        highBid += 1; // first bid offered is above the highest later bid

        // Menu size is the bid range plus one row for each of pass, double and redouble that is
        // offered: indexes 5 to 9 with pass and double give 7 rows.
        int rows = lastBid - highBid;

        if (passBid)
        {
            rows++;
        }

        if (doubleBid)
        {
            rows++;
        }

        if (redoubleBid)
        {
            rows++;
        }

        // Bids fill the arrays first, then pass, double and redouble in that order, each taking
        // the next free slot.
        ImageIcon[] icons = new ImageIcon[rows];
        String[] labels = new String[rows];
        int i;

        for (i = highBid; i < lastBid; i++)
        {
            icons[i - highBid] = ImageResources.cardIcons[i];
            labels[i - highBid] = bidNames[i];
        }

        if (passBid)
        {
            icons[i - highBid] = ImageResources.callIcons[0];
            labels[i - highBid] = callNames[0];
            i++;
        }

        if (doubleBid)
        {
            icons[i - highBid] = ImageResources.callIcons[1];
            labels[i - highBid] = callNames[1];
            i++;
        }

        if (redoubleBid)
        {
            icons[i - highBid] = ImageResources.callIcons[2];
            labels[i - highBid] = callNames[2];
        }

        // The labels are stored on the item so applyBidChoice can turn the popup's returned index
        // into a call.
        selected.choices = labels;
        showPopup(selected, point, null, icons);
    }

    private void handlePlayClick(DisplayItem selected, Point point,
                                 boolean isLeft, boolean isShift,
                                 int session, int play)
    {
        int playPosition;

        // Shift-clicking addresses the position after the clicked card.
        if (isShift)
        {
            playPosition = play + 1;
        }
        else
        {
            playPosition = play;
        }

        // Wait cursors are shown while the play is replayed from the chosen position and the view
        // is rebuilt.
        Cursor normalTextCursor = editorView.textPane.getCursor();
        Cursor normalTreeCursor = ruleset.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // After the record is replayed from this position, the window title is refreshed and the
        // whole view is rebuilt from the updated play.
        boardDeal.replayFromCall(session, playPosition);

        BridgeGameLauncher.mainWindow.setTitle("Card Studio - Deal " +
                                    (dealList.indexOf(deal) + 1) +
                                    " from " + dealList.name);

        // Both the rule browser and the file controller of the ruleset's parent are told about the
        // change.
        logEvent("bbshowdeal changePlay");

        ruleBrowser.notifyChanged();
        ruleset.getParent().getFileController().logEvent(
            "bbshowdeal changePlay");

        editorView.textPane.setCursor(normalTextCursor);
        ruleset.setCursor(normalTreeCursor);

        // A CommandTask is queued to run after the current event finishes; any exception raised
        // while queueing it is ignored.
        try
        {
            SwingUtilities.invokeLater(
                new CommandTask(
                    "bbshowdeal changePlay", 10));
        }
        catch (Exception e)
        {
        }
    }

    private void showPopup(DisplayItem selected, Point p,
                           String[] labels, ImageIcon[] icons)
    {
        // Only one popup is kept: any earlier one is disposed before a new one is made.
        if (activePopup != null) // destroy previous menu
        {
            activePopup.dispose();
        }

        int x;
        int y;
        int w, h;

        // The popup is placed at the item's on-screen rectangle. If the view lookup fails in any
        // way, including a result that is not a Rectangle, it falls back to the click point with
        // zero size.
        try
        {
            Rectangle r = (Rectangle) editorView.textPane.modelToView2D(selected.position);
            x = r.x;
            y = r.y;
            w = r.width;
            h = r.height;
        }
        catch (Exception e)
        {
            x = p.x;
            y = p.y;
            w = 0;
            h = 0;
        }

        // Either labels or icons is null, depending on the menu, and the popup reports the choice
        // back through showParagraph.
        activePopup = new SuggestionPopup(ruleset, this, selected,
                                          labels, icons, editorView.scrollPane, x, y, w, h,
                                          -1, true);
    }

    /**
     * Apply the choice made in a popup menu.
     * @param selected the display item the popup was opened for
     * @param item the chosen popup text
     * @param changed not used here
     * @param listener the popup reporting the choice
     */

    @Override
    public void showParagraph(DisplayItem selected, String item,
                              final boolean changed, PopupListener listener)
    {
        // The active popup field is cleared only when the reporting popup is the current one.
        if (listener == activePopup)
        {
            activePopup = null;
        }

        // Applies the choice by the item's action code; codes other than 49, 46, 47 and 50 change
        // nothing, but the view is still rebuilt below.
        switch (selected.action)
        {
            case 49:
                applyDealSession(selected, item);
                break;

            case 46:
                // The new setup has exactly three tokens: the old first two followed by the chosen
                // text.
                boardDeal.setup =
                    StringUtil2.bidAt(boardDeal.setup, 1) + " " +
                    StringUtil2.bidAt(boardDeal.setup, 2) + " " +
                    item;

                ruleBrowser.notifyContentChanged();
                break;

            case 47:
                // The chosen seat replaces setup token 1 and the rest of the setup from token 2 on
                // is kept.
                boardDeal.setup =
                    item + " " +
                    StringUtil2.restFrom(boardDeal.setup, 2);

                ruleBrowser.notifyContentChanged();
                break;

            case 50:
                applyBidChoice(selected, item);
                break;
        }

        // Every choice ends with a rebuild so the display shows the changed record.
        logEvent("bbshowdeal changeRule");
    }

    private void applyDealSession(DisplayItem selected, String item)
    {
        // A deal that is not editable is left untouched.
        if (!deal.isEditable())
        {
            return;
        }

        // The setup is applied, the view rebuilt and the browser notified before the session data
        // is copied to the tables.
        boardDeal.applySetup();
        logEvent("bbshowdeal setDealSession");
        ruleBrowser.notifyChanged();

        // "use for N/S" copies the chosen session's bidding and play to tables 0 and 2, "use for
        // E/W" copies them to tables 1 and 3, and "use for both" copies them to all four. The
        // first session is used when the item's index matches it, otherwise the second.
        if (item == "use for N/S" || item == "use for both")
        {
            if (selected.sessionIndex == sessionIndex1)
            {
                BridgeGameLauncher.gameTable.getTable(0).setSessionData(sessionIndex1,
                                                               bidding1, cards1);
                BridgeGameLauncher.gameTable.getTable(2).setSessionData(sessionIndex1,
                                                               bidding1, cards1);
            }
            else
            {
                BridgeGameLauncher.gameTable.getTable(0).setSessionData(sessionIndex2,
                                                               bidding2, cards2);
                BridgeGameLauncher.gameTable.getTable(2).setSessionData(sessionIndex2,
                                                               bidding2, cards2);
            }
        }

        if (item == "use for E/W" || item == "use for both")
        {
            if (selected.sessionIndex == sessionIndex1)
            {
                BridgeGameLauncher.gameTable.getTable(1).setSessionData(sessionIndex1,
                                                               bidding1, cards1);
                BridgeGameLauncher.gameTable.getTable(3).setSessionData(sessionIndex1,
                                                               bidding1, cards1);
            }
            else
            {
                BridgeGameLauncher.gameTable.getTable(1).setSessionData(sessionIndex2,
                                                               bidding2, cards2);
                BridgeGameLauncher.gameTable.getTable(3).setSessionData(sessionIndex2,
                                                               bidding2, cards2);
            }
        }
    }

    private void applyBidChoice(DisplayItem selected, String item)
    {
        // The item's sessionIndex picks the auction to edit, and its callIndex gives the 1-based
        // position to replace.
        int call = selected.sessionIndex;
        int index = selected.callIndex;
        // The popup returns the chosen row's number as text, which indexes the choices stored by
        // showBidChoices.
        int bidChosen = IntParser.parse(item);
        String callString = boardDeal.calls.elementAt(call).bidding;
        String bidSubstitute;

        // The call at index is replaced in three ways: at the start, at the end, or between its
        // neighbours. For "1H P 2H P" with index 3 and choice "3H", the middle case gives "1H P 3H
        // P".
        if (index == 1)
        {
            bidSubstitute =
                selected.choices[bidChosen] + " " +
                StringUtil2.bidsFrom(callString, 2);
        }
        else if (index == StringUtil2.countBids(callString))
        {
            bidSubstitute =
                StringUtil2.withoutLastBid(callString) + " " +
                selected.choices[bidChosen];
        }
        else
        {
            bidSubstitute =
                StringUtil2.bidsUpTo(callString, index - 1) + " " +
                selected.choices[bidChosen] + " " +
                StringUtil2.bidsFrom(callString, index + 1);
        }

        // The new bidding is stored with the current player's name, and the browser is told that
        // both content and state have changed.
        boardDeal.calls.elementAt(call).setBidding(BridgeGameLauncher.gameTable.getCurrentPlayer().getName(),
                                                   bidSubstitute);

        ruleBrowser.notifyContentChanged();
        ruleBrowser.notifyChanged();
    }
}
