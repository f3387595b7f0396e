import java.util.Vector;

/**
 * BidController - the live table (BridgeGameLauncher.gameTable).
 * It holds the four BridgePlayer seats, the dealer and the vulnerability,
 * deals the hands, runs the auction (whose turn, the legal-call check,
 * the contract, declarer and dummy), runs the play of the thirteen tricks
 * (the legal-card check, the trick winners, the result), and takes calls
 * and cards back and replays them.
 */
public class BidController
{
    // seat names as BridgePlayer compares them
    private static final String[] SEAT_TITLES = {"North ","East  ","South ","West  "};
    /**
     * Order is seat index: 0 North, 1 East, 2 South, 3 West.
     */
    private static final String[] SEAT_WORDS = {"North","East","South","West"};
    private static final String[] VULNERABLE_NAMES = {"None","N-S","E-W","Both"};
    private static final String[] STRAIN_NAMES = {"Club","Diamond","Heart","Spade"};
    private static final String[] TRUMP_NAMES = {"Clubs","Diamonds","Hearts","Spades","Notrump"};
    private static final String[] MODIFIER_TEXTS = {"","doubled","redoubled"};

    // phases of the table
    private static final int IDLE = 0, BIDDING = 1, PLAYING = 2, FINISHED = 3;

    // the four seats, north east south west
    private BridgePlayer[] seats;
    // the hands of the current deal, by seat
    private BidTableSource[] hands;
    // the same hands, null until a deal is loaded
    public BidTableSource[] deal;
    // hands as dealt, kept for replaying the deal
    private BidTableSource[] dealtHands;
    /**
     * Always one of the four seats.
     */
    private BridgePlayer dealer;
    private int vulnerability;
    private int phase;
    // every call made, in order
    private Vector<Bid2> bids;
    // every card played, in order
    private Vector<PlayedCard> plays;
    // the tricks played, the last one may be incomplete
    private Vector<Trick> tricks;
    // calls and cards taken back, for the next call and next card
    private Vector<Bid2> takenBids;
    private Vector<PlayedCard> takenPlays;
    private Bid2 contract;
    private int modifier;
    private BridgePlayer declarer;
    private BridgePlayer dummy;
    private BridgePlayer turn;
    private String dealSource;
    private String dealTitle;
    private Vector<String> dealComments;
    private int boardNumber;
    private int bottomIndex;
    private boolean running;
    private boolean waiting;
    private boolean waitDone;
    private boolean autoPlay;
    private boolean locked;
    private boolean reviewMode;
    private boolean bidPromptShown;
    private boolean playPromptShown;
    // the seat whose rules made the last call or card: its values are shown in the condition editor
    private BridgePlayer savedValues;
    // what the auction showed of each hand, for the play analysis
    private BiddingInfo biddingInfo;
    // the pairs have changed places, for the second pass of a batch run that swaps seats
    private boolean pairsSwapped;
    // the next deal started is a batch run's second pass, the deal file's board applied again
    private boolean replaying;

    /**
     * Seats are linked clockwise: seat i+1 is the left opponent, i+2 the partner, i+3 the right
     * opponent, all taken mod 4.
     */
    public BidController()
    {
        seats = new BridgePlayer[4];
        for (int i = 0; i < 4; i++)
            seats[i] = new BridgePlayer(i,SEAT_WORDS[i],SEAT_TITLES[i]);
        for (int i = 0; i < 4; i++)
        {
            seats[i].setLeftOpponent(seats[(i + 1) % 4]);
            seats[i].setPartner(seats[(i + 2) % 4]);
            seats[i].setRightOpponent(seats[(i + 3) % 4]);
        }
        ItemHeaderPanel[] views = {BridgeGameLauncher.biddingHeaderPanel,BridgeGameLauncher.playHeaderPanel,
                                   BridgeGameLauncher.resultHeaderPanel,BridgeGameLauncher.scoreHeaderPanel};
        PlayDisplay[] playViews = {BridgeGameLauncher.playDisplay1,BridgeGameLauncher.playDisplay2,
                                   BridgeGameLauncher.playDisplay3,BridgeGameLauncher.playDisplay4};
        // A missing header panel leaves that seat without a display.
        for (int i = 0; i < 4; i++)
            if (views[i] != null)
                seats[i].setDisplay(views[i],playViews[i]);
        // each seat's settings and rule files, from the settings file or the defaults;
        // a seat left without rules takes the newest rule sets loaded
        for (int i = 0; i < 4; i++)
        {
            seats[i].fillSettings();
            // Kind 1 serves both as the bidding and as the third rule set; kind 2 is the second. i
            // % 2 gives the partnership: 0 North-South, 1 East-West.
            RuleSet2 bidRules = BridgeGameLauncher.ruleRepository.newestOfKind(1);
            if (seats[i].getBiddingSystem() == null && bidRules != null)
                seats[i].setSystems(bidRules,BridgeGameLauncher.ruleRepository.newestOfKind(2),bidRules,i % 2,bidRules.getRulesetName());
        }
        bids = new Vector<Bid2>();
        plays = new Vector<PlayedCard>();
        tricks = new Vector<Trick>();
        takenBids = new Vector<Bid2>();
        takenPlays = new Vector<PlayedCard>();
        savedValues = null;
        dealer = seats[0];
        turn = dealer;
        // South is the user's seat to start with; exactly one seat carries the two flags.
        bottomIndex = 2;
        seats[bottomIndex].isMine = true;
        seats[bottomIndex].isMe = true;
        phase = IDLE;
        autoPlay = true;
    }

    // start a deal: deck is dealt at random when given, else the hands are used as they are
    public void startDeal(String source,String title,Vector<String> comments,Vector<Card> deck,
                          BridgePlayer theDealer,BidTableSource[] theHands,boolean random)
    {
        // a batch run that swaps seats bids and plays each deal again (replayDeal, or the board again) with the pairs
        // changed places, each pair's rules on the other pair's cards; any other deal as they sit
        if (pairsSwapped != ((!random || replaying) && BridgeGameLauncher.batchRunning && BridgeGameLauncher.configuration.swapSeats))
            swapPairs();
        // The swap above runs only when the pairs are not already as this deal needs, so repeated
        // deals never swap twice. replaying applies to one deal only.
        replaying = false;
        dealSource = source;
        dealTitle = title;
        dealComments = comments;
        if (theDealer != null)
            dealer = theDealer;
        // Only a random deal moves to the next board; the vulnerability follows the board number.
        if (random)
            boardNumber++;
        vulnerability = vulnerabilityOf(boardNumber);
        hands = theHands;
        deal = theHands;
        takenBids.clear();
        takenPlays.clear();
        savedValues = null;
        beginAuction();
        if (deck != null)
            DealTools.dealDeck(dealer,deck);
        // Copied after the deck is dealt, so a replay gets the cards as dealt, not what is left
        // after play.
        dealtHands = DealTools.copyHands(hands);
        biddingInfo = new BiddingInfo();
        dealer.resetForDeal(dealer.getRightOpponent());
    }

    // deal the same cards again with the given dealer and vulnerability
    public void replayDeal(BridgePlayer theDealer,String theVulnerability,String source,String title,
                           Vector<String> comments,Vector<Card> deck,boolean keepNumber)
    {
        // An unknown name gives -1 and keeps the board's own vulnerability.
        int vul = StringUtil2.indexOfString(theVulnerability,VULNERABLE_NAMES);
        // A fresh copy each time, so playing the replay does not wear down the stored hands.
        BidTableSource[] again = (dealtHands == null) ? hands : DealTools.copyHands(dealtHands);
        startDeal(source,title == null ? dealTitle : title,comments == null ? dealComments : comments,
                  deck,theDealer,again,!keepNumber);
        // Must follow startDeal, which sets the vulnerability again from the board number.
        if (vul >= 0)
            vulnerability = vul;
        showDealInfo();
    }

    // North and East, South and West trade their rules: the pairs change places, or go back
    private void swapPairs()
    {
        seats[0].exchangeSystems(seats[1]);
        seats[2].exchangeSystems(seats[3]);
        pairsSwapped = !pairsSwapped;
    }

    // duplicate vulnerability by board number
    private int vulnerabilityOf(int board)
    {
        // Board 1 gives order[0] = 0 (None), 2 gives 1 (N-S), 5 gives 1, 16 gives order[15] = 2
        // (E-W); the cycle repeats every 16 boards.
        int[] order = {0,1,2,3, 1,2,3,0, 2,3,0,1, 3,0,1,2};
        return order[(board + 15) % 16];
    }

    // the deal's own vulnerability, as a deal record's setup names it (neither, N/S, E/W, both)
    public void setVulnerability(String sides)
    {
        // An unknown name gives -1, raised to 0: None.
        vulnerability = Math.max(0,StringUtil2.indexOfString(sides,Describable3.contractMenuItems));
        showDealInfo();
    }

    private void beginAuction()
    {
        bids.clear();
        plays.clear();
        tricks.clear();
        contract = null;
        modifier = 0;
        declarer = null;
        dummy = null;
        turn = dealer;
        phase = BIDDING;
        waitDone = true;
        showCalls();
        // the table's places are cleared, and the control panel names the dealer
        dealer.updatePlayDisplay(null,null,dealer.getRightOpponent());
        dealer.startBidding(hands,0);
        BridgeGameLauncher.menuPanel.rebuildEntries();
        BridgeGameLauncher.partnerBidsView.refresh();
    }

    public BridgePlayer getSeat(int index)
    {
        // Wraps any index into 0 to 3, negatives too: -1 is West.
        return seats[(index % 4 + 4) % 4];
    }

    public BridgePlayer getSeatAt(int index) { return getSeat(index); }
    public BridgePlayer getPlayer(int index) { return getSeat(index); }
    public BridgePlayer getCounterAt(int index) { return getSeat(index); }
    public BridgePlayer pairAt(int index) { return getSeat(index); }
    public BridgePlayer getTable(int index) { return getSeat(index); }

    public int seatIndexOf(GameState player)
    {
        for (int i = 0; i < 4; i++)
            if (seats[i] == player)
                return i;
        return -1;
    }

    public BridgePlayer getLeftOf(BridgePlayer player) { return player.getLeftOpponent(); }
    public BridgePlayer getRightOf(BridgePlayer player) { return player.getRightOpponent(); }

    public String describePlayer(BridgePlayer player)
    {
        if (player == null)
            return "nobody";
        return player.getName();
    }

    public String getPlayerLabel(BridgePlayer player) { return describePlayer(player); }

    // the seat shown at the bottom of the table is the user's seat
    public void setBottomIndex(int index)
    {
        // The flags move, so only one seat is ever marked as the user's.
        seats[bottomIndex].isMine = false;
        seats[bottomIndex].isMe = false;
        bottomIndex = index;
        seats[bottomIndex].isMine = true;
        seats[bottomIndex].isMe = true;
    }

    public BridgePlayer getBottomPlayer()
    {
        return seats[bottomIndex];
    }

    public BridgePlayer getUserPlayer()
    {
        return seats[bottomIndex];
    }

    public BridgePlayer getLocalPlayer()
    {
        return seats[bottomIndex];
    }

    public int getLocalSeatIndex()
    {
        return bottomIndex;
    }

    public void selectSeat(int index) { setBottomIndex(index); }

    // north-south and east-west
    public BridgePlayer getPlayerOne()
    {
        // Before a contract exists this is North.
        return declarer == null ? seats[0] : declarer;
    }

    public BridgePlayer getPlayerTwo()
    {
        return getPlayerOne().getOpposite();
    }

    public BridgePlayer getDealer()
    {
        return dealer;
    }

    public BridgePlayer getDealerSeat()
    {
        return dealer;
    }

    public int getDealerIndex() { return dealer.getSeatIndex(); }

    public BridgePlayer getFirstPlayer()
    {
        return dealer;
    }

    public BridgePlayer getOpeningSeat()
    {
        return seats[0];
    }

    public BridgePlayer getSecondSeat()
    {
        return seats[1];
    }

    public BridgePlayer getThirdSeat()
    {
        return seats[2];
    }

    // put the seats back as they were before a batch run
    public void restoreSeating(BridgePlayer first,BridgePlayer second,BridgePlayer third,int dealerIndex)
    {
        dealer = seats[dealerIndex];
    }

    public String getVulnerability()
    {
        return VULNERABLE_NAMES[vulnerability];
    }

    // the seat numbers a network session gives the two partnerships
    public void setNorthSouthCount(int count)
    {
        northSouthCount = count;
    }

    public void setEastWestCount(int count)
    {
        eastWestCount = count;
    }

    public int northSouthCount, eastWestCount;

    // the convention configurations the two partnerships play
    public void setNorthSouthConfig(String name)
    {
        for (int i = 0; i < 4; i += 2)
            if (seats[i].getBiddingSystem() != null)
                seats[i].getBiddingSystem().setNSConfig(name);
        BridgeGameLauncher.biddingSystemPanel.setNsConfigText(name);
    }
    public void setEastWestConfig(String name)
    {
        for (int i = 1; i < 4; i += 2)
            if (seats[i].getBiddingSystem() != null)
                seats[i].getBiddingSystem().setEWConfig(name);
        BridgeGameLauncher.biddingSystemPanel.setEwConfigText(name);
    }

    public String getDealSource()
    {
        return dealSource;
    }

    public String getDealTitle()
    {
        return dealTitle;
    }

    public String getDealName()
    {
        return dealTitle == null ? "Random deal" : dealTitle;
    }

    public Vector<String> getDealComments()
    {
        return dealComments;
    }

    // the hands as dealt, which replaying the deal (the control panel's back arrow, a review) shows again
    public BidTableSource[] getDealtHands()
    {
        return dealtHands;
    }

    public Integer getBoardNumber() { return Integer.valueOf(boardNumber); }

    public int getRound()
    {
        return boardNumber;
    }

    public int getRoundNumber()
    {
        return boardNumber;
    }

    // the dealer; its left opponent (getHandA) deals the next hand
    public BridgePlayer getDealState()
    {
        return dealer;
    }

    // a seat is void in a suit when its hand holds no card of it
    public boolean isVoidIn(int seat,int suit)
    {
        return hands[seat].getCounter(suit).getCardsLeft() == 0;
    }

    public boolean isBidding()
    {
        return phase == BIDDING;
    }

    public boolean isBiddingPhase()
    {
        return phase == BIDDING;
    }

    public boolean isAuctionPhase()
    {
        return phase == BIDDING;
    }

    public boolean isIdle()
    {
        // A table waiting on a window counts as idle.
        return phase == IDLE || phase == FINISHED || !waitDone;
    }

    public BridgePlayer getCurrentBidder()
    {
        return phase == BIDDING ? turn : null;
    }

    public BridgePlayer getBidder() { return getCurrentBidder(); }

    public BridgePlayer getBiddingPlayer()
    {
        return phase == BIDDING ? turn : declarer;
    }

    public int getBidCount() { return bids.size(); }
    public int count() { return bids.size(); }
    public int size() { return bids.size(); }
    public int getDealCount() { return bids.size(); }

    // calls are numbered from 1
    public Bid2 bidAt(int number)
    {
        if (number < 1 || number > bids.size())
            return null;
        return bids.elementAt(number - 1);
    }
    public Bid2 getBid(int number) { return bidAt(number); }
    public Bid2 itemAt(int number) { return bidAt(number); }
    public Bid2 getDeal(int number) { return bidAt(number); }
    public Bid2 getDealSet(int number) { return bidAt(number); }

    public int getBoardNumber(Bid2 bid)
    {
        return bids.indexOf(bid) + 1;
    }

    // the partner's last call before the given call
    public Bid2 getPartnerDeal(BridgePlayer partner,Bid2 bid)
    {
        // A call not in the auction gives end -1, and so null.
        int end = (bid == null) ? bids.size() : bids.indexOf(bid);
        for (int i = end - 1; i >= 0; i--)
            if (bids.elementAt(i).getSeat() == partner)
                return bids.elementAt(i);
        return null;
    }

    public Vector<Bid2> getBids()
    {
        return bids;
    }

    public Vector<Bid2> getBidHistory()
    {
        return bids;
    }

    // the auction as text lines, one per round, starting with the dealer
    public Vector<String> getBidLines(BridgePlayer upTo)
    {
        Vector<String> lines = new Vector<String>();
        String line = "";
        for (int i = 0; i < bids.size(); i++)
        {
            // Stops at the first call of upTo, not its last.
            if (upTo != null && bids.elementAt(i).getSeat() == upTo)
                break;
            line = line + StringUtil2.padRight(bids.elementAt(i).toString(),12);
            // Four calls to a line, each padded to 12 characters, starting from the dealer.
            if (i % 4 == 3)
            {
                lines.addElement(line);
                line = "";
            }
        }
        if (!line.equals(""))
            lines.addElement(line);
        return lines;
    }

    // the last bid at a level, or of a seat
    public Bid2 getLastBid()
    {
        return lastContractBid(bids.size());
    }

    public Bid2 getLastBid(BridgePlayer player)
    {
        if (player == null)
            return getLastBid();
        return getLastBidOf(player);
    }
    public Bid2 getLastBidOf(GameState player)
    {
        for (int i = bids.size() - 1; i >= 0; i--)
            if (bids.elementAt(i).getSeat() == player)
                return bids.elementAt(i);
        return null;
    }

    public Bid2 getBidBy(int seatIndex)
    {
        return seatIndex < 0 ? null : getLastBidOf(seats[seatIndex]);
    }

    public Bid2 createBidBySeat(GameState player)
    {
        return player == null ? getLastBid() : getLastBidOf(player);
    }

    public Bid2 findBid(GameState player,Bid2 before)
    {
        return player == null ? getLastBid() : getLastBidOf(player);
    }

    // the call in the auction made the same as the given one
    public Bid2 findBid(Bid2 bid)
    {
        if (bid == null)
            return null;
        for (int i = bids.size() - 1; i >= 0; i--)
            if (bids.elementAt(i).toString().equals(bid.toString()))
                return bids.elementAt(i);
        return null;
    }

    public BridgePlayer getLastBidder()
    {
        // With no calls yet, the dealer's right opponent, so the next seat is the dealer.
        if (bids.size() == 0)
            return dealer.getRightOpponent();
        return bids.lastElement().getSeat();
    }

    // the first seat that made a bid at a level
    public BridgePlayer getOpener()
    {
        for (int i = 0; i < bids.size(); i++)
            if (isContractBid(bids.elementAt(i)))
                return bids.elementAt(i).getSeat();
        return null;
    }
    public BridgePlayer getOpener(Bid2 unused) { return getOpener(); }

    public BridgePlayer getFirstBidder()
    {
        return getOpener() == null ? dealer : getOpener();
    }

    private boolean isContractBid(Bid2 bid)
    {
        return bid instanceof SuitCall || bid instanceof NotrumpBid;
    }

    // the last bid at a level among the first count calls
    private Bid2 lastContractBid(int count)
    {
        for (int i = count - 1; i >= 0; i--)
            if (isContractBid(bids.elementAt(i)))
                return bids.elementAt(i);
        return null;
    }

    // the legal-call check of the laws: a bid must be higher than the last bid,
    // a double only of an opponent's undoubled bid, a redouble only of a double of our bid
    public boolean isLegalBid(Bid2 bid)
    {
        // Nothing is legal outside the auction; a pass is always legal during it.
        if (phase != BIDDING || bid == null)
            return false;
        if (bid instanceof PassBid)
            return true;
        Bid2 last = getLastBid();
        if (isContractBid(bid))
            return last == null || bid.isBlockedBy(last);
        if (last == null)
            return false;
        // "ours" is judged from the seat on turn: the last bid was made by it or its partner.
        boolean ours = (last.getSeat() == turn || last.getSeat() == turn.getOpposite());
        int mod = currentModifier();
        if (bid instanceof DoubleBid)
            return !ours && mod == 0;
        if (bid instanceof RedoubleBid)
            return ours && mod == 1;
        return false;
    }
    public boolean isValidBid(Bid2 bid) { return isLegalBid(bid); }
    public boolean isPossible(Bid2 bid) { return isLegalBid(bid); }

    // the call from the manual-bid window: true when it is legal
    public boolean addBid(Bid2 bid)
    {
        if (isLegalBid(bid))
            return true;
        new MessageDialog(BridgeGameLauncher.mainWindow,"Error","Bid must be higher than last bid");
        return false;
    }

    // 0 undoubled, 1 doubled, 2 redoubled since the last bid
    private int currentModifier()
    {
        // Scans back only to the last bid at a level. 1H X XX P gives 2: the redouble sets 2 and
        // the double does not lower it.
        int mod = 0;
        for (int i = bids.size() - 1; i >= 0; i--)
        {
            Bid2 b = bids.elementAt(i);
            if (isContractBid(b))
                break;
            if (b instanceof DoubleBid)
                mod = Math.max(mod,1);
            if (b instanceof RedoubleBid)
                mod = 2;
        }
        return mod;
    }

    // the cheapest legal bid in a strain for the seat on turn (the next level up when exact)
    public Bid2 createPlainBid(boolean negated,int suitCode,Bid2 bind) { return placeBid(turn,negated,suitCode,false,bind,false); }
    public Bid2 createNegatedBid(boolean negated,int suitCode,Bid2 bind) { return placeBid(turn,negated,suitCode,true,bind,false); }

    // the bid in a strain (4 notrump) that a seat's rule names: the cheapest one above
    // the last bid (or the bound bid), one level higher when exact
    public Bid2 placeBid(BridgePlayer player,boolean negated,int suitCode,boolean exact,Bid2 bind,boolean lenientRoles)
    {
        // Returns null when no bid up to seven is above the last one.
        Bid2 last = (bind == null) ? getLastBid() : bind;
        for (int level = 1; level <= 7; level++)
        {
            Bid2 bid = makeBid(player,level,suitCode);
            if (last == null || bid.isBlockedBy(last))
            {
                // Exact asks for one level more, except at seven: after 2H, spades gives 2S, or 3S
                // when exact.
                if (exact && level < 7)
                    return makeBid(player,level + 1,suitCode);
                return bid;
            }
        }
        return null;
    }

    private Bid2 makeBid(BridgePlayer player,int level,int strain)
    {
        // Strains 0 to 3 name a suit from STRAIN_NAMES; 4 or more means notrump.
        if (strain >= 4)
            return new NotrumpBid(player,Integer.toString(level),false,false);
        return new SuitCall(player,Integer.toString(level),STRAIN_NAMES[strain],false,false);
    }

    // record a call made by the seat on turn
    public void recordBid(Bid2 bid)
    {
        // a robot's call that the laws do not allow counts as a pass
        if (!isLegalBid(bid))
            bid = turn.replaceLastBid(new PassBid(turn,false,true));
        // A replacement pass belongs to the same seat, so the checks below still see the seat on
        // turn.
        bids.addElement(bid);
        bid.showTo(biddingInfo);
        showCalls();
        savedValues = bid.getSeat();
        // the call taken back is made again, or the taken-back calls are dropped
        if (takenBids.size() > 0 && takenBids.lastElement().toString().equals(bid.toString()))
            takenBids.removeElementAt(takenBids.size() - 1);
        else
        {
            // another auction: its contract begins a new play
            takenBids.clear();
            takenPlays.clear();
        }
        // Must come before checkAuctionEnd, which sets turn to the opening leader when the auction
        // is over.
        turn = turn.getLeftOpponent();
        bidPromptShown = false;
        // the Info window shows the calls until the first card
        BridgeGameLauncher.partnerBidsView.refresh();
        checkAuctionEnd();
        // the control panel names the next seat, also after a call made in a window
        BridgeGameLauncher.menuPanel.rebuildEntries();
    }

    // the deal strip: dealer, vulnerability, and the contract with its result once played
    // (= made exactly, +1 one overtrick, -2 two down), short enough for the strip
    private void showDealInfo()
    {
        DealInfoPanel info = BridgeGameLauncher.dealInfoPanel;
        if (info == null)
            return;
        info.setDealer(dealer.getName());
        // Index 1 or 3 marks North-South vulnerable, 2 or 3 East-West.
        info.setVulnerable(true,vulnerability == 1 || vulnerability == 3);
        info.setVulnerable(false,vulnerability == 2 || vulnerability == 3);
        String text = "";
        // Computed even without a contract but used only with one: 4 Spades with 11 tricks gives
        // 1, shown as "4 S N +1".
        int over = getDeclarerTricks() - getContractLevel() - 6;
        if (contract != null)
            text = contract.getLevel() + " " + TRUMP_NAMES[trumpIndex()].substring(0,1) + (modifier == 0 ? "" : modifier == 1 ? "X" : "XX")
                + " " + declarer.getName().substring(0,1) + (phase == FINISHED ? " " + (over == 0 ? "=" : over > 0 ? "+" + over : "" + over) : "");
        else if (phase == FINISHED)
            text = "Passed out";
        info.setContract(text,contract == null ? 4 : trumpIndex());
    }

    // the calls in the bids panel, from the dealer's column, and in the seats' panels what they show
    private void showCalls()
    {
        showDealInfo();
        refreshCounts();
        if (BridgeGameLauncher.columnGridPanel == null)
            return;
        BridgeGameLauncher.columnGridPanel.reset();
        for (int i = 0; i < bids.size(); i++)
            BridgeGameLauncher.columnGridPanel.appendEntry(bids.elementAt(i));
    }

    // the auction ends after three passes following a bid, or four passes
    private void checkAuctionEnd()
    {
        int n = bids.size();
        // At least four calls are needed before the auction can end.
        if (n < 4)
            return;
        for (int i = n - 3; i < n; i++)
            if (!(bids.elementAt(i) instanceof PassBid))
                return;
        Bid2 last = getLastBid();
        if (last == null)
        {
            // With no bid at a level, only four passes end it; the board is then passed out.
            if (!(bids.elementAt(n - 4) instanceof PassBid))
                return;
            phase = FINISHED;
            showDealInfo();
            return;
        }
        // The contract carries any double or redouble standing since that bid.
        contract = last;
        modifier = currentModifier();
        // declarer: the first of the side to name the contract strain
        BridgePlayer side = last.getSeat();
        // The first of the side to name the strain declares: North 1H, South 4H makes North
        // declarer.
        declarer = side;
        for (int i = 0; i < n; i++)
        {
            Bid2 b = bids.elementAt(i);
            if (isContractBid(b) && (b.getSeat() == side || b.getSeat() == side.getOpposite())
                && b.getStrain() == last.getStrain())
            {
                declarer = b.getSeat();
                break;
            }
        }
        dummy = declarer.getOpposite();
        // a batch run that does not play the deals ends each board with its auction, the contract its result
        if (BridgeGameLauncher.batchRunning && !BridgeGameLauncher.configuration.playDeals)
            phase = IDLE;
        else
            startPlay();
        showDealInfo();
    }

    // set the contract directly, skipping the auction
    public void setContract(String declarerName,String level,String strainName)
    {
        int seat = StringUtil2.indexOfString(declarerName,SEAT_WORDS);
        if (seat < 0)
            return;
        // A strain name matching none of the four suits means notrump. A level that is not a
        // number throws NumberFormatException.
        int strain = 4;
        for (int i = 0; i < 4; i++)
            if (strainName.startsWith(STRAIN_NAMES[i]))
                strain = i;
        declare(seats[seat],Integer.parseInt(level.trim()),strain);
    }

    // a batch run: the seat declares the given level in the given strain (4 notrump)
    public void setDealSuit(int seat,int strain,int level,String levelText)
    {
        declare(seats[seat],level,strain);
    }

    private void declare(BridgePlayer player,int level,int strain)
    {
        turn = player;
        bids.clear();
        showCalls();
        // The auction is replaced by this single call; nextTurn and render treat it as no real
        // call.
        contract = makeBid(player,level,strain);
        bids.addElement(contract);
        // a new contract begins a new play
        takenPlays.clear();
        modifier = 0;
        declarer = player;
        dummy = player.getOpposite();
        startPlay();
        showDealInfo();
        // the Info window no longer shows the calls
        BridgeGameLauncher.partnerBidsView.refresh();
    }

    public void prepareContract()
    {
        bids.clear();
        contract = null;
        declarer = null;
        dummy = null;
    }

    public void finishContract()
    {
        if (contract != null && phase == BIDDING) startPlay();
    }

    public Bid2 getContract()
    {
        return contract;
    }

    public int getContractCount()
    {
        return contract == null ? 0 : 1;
    }

    public int getContractLevel()
    {
        return contract == null ? 0 : contract.getLevel();
    }

    public String getContractLevelName()
    {
        return contract == null ? null : Integer.toString(contract.getLevel());
    }

    public int getLevel()
    {
        return contract == null ? 0 : contract.getLevel();
    }

    public int getModifierIndex()
    {
        return modifier;
    }

    public String getModifier()
    {
        return MODIFIER_TEXTS[modifier];
    }

    public String getTrumpSuit()
    {
        return contract == null ? null : TRUMP_NAMES[trumpIndex()];
    }

    public String getContractText()
    {
        if (contract == null)
            return "Passed out";
        return contract.getLevel() + " " + TRUMP_NAMES[trumpIndex()];
    }

    // 0-3 the trump suit, 4 notrump
    private int trumpIndex()
    {
        if (contract == null || contract instanceof NotrumpBid)
            return 4;
        return contract.getStrain();
    }

    public BridgePlayer getDeclarer()
    {
        return declarer;
    }

    public BridgePlayer getDefaultDeclarer()
    {
        return declarer == null ? getFirstBidder() : declarer;
    }

    public String getDeclarerName()
    {
        return declarer == null ? "" : declarer.getName();
    }

    public boolean isDeclarerKnown()
    {
        return declarer != null;
    }

    public BridgePlayer getDummy()
    {
        return dummy;
    }

    public BridgePlayer getLeftOfDeclarer()
    {
        return declarer == null ? null : declarer.getLeftOpponent();
    }

    public BridgePlayer getRightOfDeclarer()
    {
        return declarer == null ? null : declarer.getRightOpponent();
    }

    public BridgePlayer getLeftDefender() { return getLeftOfDeclarer(); }
    public BridgePlayer getRightDefender() { return getRightOfDeclarer(); }
    // during the auction, the left of the seat that would declare now
    public BridgePlayer getOpeningLeader()
    {
        return getDefaultDeclarer().getLeftOpponent();
    }

    // seat groups for the rule phrases: combined seats 12 to 15 and 18, seated around the seat on turn
    public BridgePlayer getContracters()
    {
        return pair(14,declarer,dummy,getLeftDefender(),getRightDefender());
    }

    public BridgePlayer getDefenders()
    {
        return pair(15,getLeftDefender(),getRightDefender(),declarer,dummy);
    }

    public BridgePlayer getEveryone()
    {
        // These combined seats are built around the seat on turn, so they change as the turn
        // moves.
        return pair(18,turn,turn.getOpposite(),turn.getLeftOpponent(),turn.getRightOpponent());
    }

    public BridgePlayer getOurSide()
    {
        return pair(12,turn,turn.getOpposite(),turn.getLeftOpponent(),turn.getRightOpponent());
    }

    public BridgePlayer getTheirSide()
    {
        return pair(13,turn.getLeftOpponent(),turn.getRightOpponent(),turn,turn.getOpposite());
    }

    public BridgePlayer getLeader() { return getTrickLeader(); }

    public BridgePlayer getSecondHand()
    {
        return getTrickLeader().getLeftOpponent();
    }

    public BridgePlayer getThirdHand()
    {
        return getTrickLeader().getOpposite();
    }

    public BridgePlayer getFourthHand()
    {
        return getTrickLeader().getRightOpponent();
    }

    private BridgePlayer pair(int index,BridgePlayer one,BridgePlayer two,BridgePlayer left,BridgePlayer right)
    {
        // A combined seat whose first member is missing gets an empty name.
        BridgePlayer combined = new BridgePlayer(index,one == null ? "" : one.getName() + "-" + (two == null ? "" : two.getName()),"");
        combined.setPartner(two);
        combined.setLeftOpponent(left);
        combined.setRightOpponent(right);
        return combined;
    }

    // a new dealer for the same cards
    public void placeCall(BridgePlayer oldDealer,BridgePlayer leader,int round,Vector<Card> deck,
                          BridgePlayer newDealer,BidTableSource[] newHands,boolean keepNumber)
    {
        replayDeal(newDealer,getVulnerability(),dealSource,dealTitle,dealComments,deck,keepNumber);
    }

    private void startPlay()
    {
        phase = PLAYING;
        // The opening leader is declarer's left opponent, and the first trick is led by that seat.
        turn = getOpeningLeader();
        tricks.addElement(new Trick(turn,trumpIndex()));
        declarer.startPlay(tricks.lastElement(),declarer.getRightOpponent());
        declarer.updatePlayState(declarer,false,declarer.getRightOpponent());
        showPlay();
    }

    // the table shows the cards played to the current trick (the last trick's until the next lead),
    // and each seat's panel the cards it still holds
    private void showPlay()
    {
        Trick trick = getCurrentTrick();
        Trick shown = trick;
        // An empty new trick still shows the trick just finished until the next lead.
        if (trick.getCardCount() == 0 && tricks.size() > 1)
            shown = tricks.elementAt(tricks.size() - 2);
        // (i - lead + 4) % 4 is the seat's place in the trick: with East leading, North played
        // fourth, entry 3.
        for (int i = 0; i < 4; i++)
            seats[i].setCardPlay(shown.getEntry((i - shown.getLeadSeat() + 4) % 4));
        declarer.updatePlayDisplay(trick,declarer,declarer.getRightOpponent());
        refreshCounts();
        BridgeGameLauncher.menuPanel.rebuildEntries();
    }

    public boolean isPlaying()
    {
        return phase == PLAYING;
    }

    public boolean isPlayPhase()
    {
        return phase == PLAYING || phase == FINISHED && contract != null;
    }

    public boolean isPlayStarted()
    {
        return plays.size() > 0;
    }

    public boolean isPlayOver()
    {
        return phase == FINISHED;
    }

    public boolean isPlayFinished()
    {
        return phase == FINISHED;
    }

    public boolean isOver()
    {
        return phase == FINISHED;
    }

    public boolean isReviewMode()
    {
        return reviewMode;
    }

    public boolean isSinglePlayer()
    {
        // True when the user's seat is declarer.
        return bottomIndex >= 0 && seats[bottomIndex] == declarer;
    }

    public boolean isDefending()
    {
        return declarer != null && turn != declarer && turn != dummy;
    }

    public boolean isDummyShown()
    {
        return phase == PLAYING && plays.size() > 0 || phase == FINISHED && contract != null;
    }

    public boolean isDummyExposed() { return isDummyShown(); }

    public boolean isDummyActive()
    {
        return phase == PLAYING && turn == dummy;
    }

    public void setPlayMode(boolean mode)
    {
        reviewMode = mode;
    }

    public int getPlayCount() { return plays.size(); }
    public PlayedCard getPlayedCard(int index) { return plays.elementAt(index); }

    public Vector<Trick> getTricks()
    {
        return tricks;
    }

    public Trick getCurrentTrick()
    {
        return tricks.size() == 0 ? null : tricks.lastElement();
    }

    public Trick getActiveTrick()
    {
        return phase == PLAYING ? getCurrentTrick() : null;
    }

    public int getTrickNumber()
    {
        // Counts from 0 for the current trick; trickNumber() gives the number of tricks started.
        return tricks.size() == 0 ? 0 : tricks.size() - 1;
    }

    public int trickNumber() { return tricks.size(); }

    // the seat on turn in the play (declarer plays dummy's cards)
    public BridgePlayer getCurrentPlayer()
    {
        return turn;
    }

    public BridgePlayer getPlayerToPlay()
    {
        return phase == PLAYING ? turn : null;
    }

    public BridgePlayer getPlayerOnTurn()
    {
        return turn;
    }

    public BridgePlayer getPlayingPlayer()
    {
        return turn == dummy ? declarer : turn;
    }

    public BridgePlayer getCurrentSystem()
    {
        return turn;
    }

    public BridgePlayer getTrickLeader()
    {
        Trick trick = getCurrentTrick();
        return trick == null ? getOpeningLeader() : trick.getLeader();
    }

    public int getLeaderIndex()
    {
        return getTrickLeader() == null ? -1 : getTrickLeader().getSeatIndex();
    }

    // the suit led to the current trick, -1 before the lead
    public int getLedSuit()
    {
        Trick trick = getCurrentTrick();
        if (trick == null || trick.getCardCount() == 0)
            return -1;
        return trick.getLeadCard().getSuit();
    }
    public int getCurrentSuit() { return getLedSuit(); }

    public String getLeadSuitName()
    {
        return getLedSuit() < 0 ? "" : TRUMP_NAMES[getLedSuit()];
    }

    // the default card of the seat on turn: its lowest card of the suit led,
    // else its lowest card of its longest suit
    public int getLeadSuitCode()
    {
        BidTableSource hand = hands[turn.getSeatIndex()];
        int led = getLedSuit();
        if (led >= 0 && hand.getCounter(led).getCardsLeft() > 0)
            return led;
        // Ties go to the lower suit index.
        int best = -1;
        for (int s = 0; s < 4; s++)
            if (best < 0 || hand.getCounter(s).getCardsLeft() > hand.getCounter(best).getCardsLeft())
                best = s;
        return best;
    }
    public int getLeadRankCode()
    {
        BidTableSource hand = hands[turn.getSeatIndex()];
        int suit = getLeadSuitCode();
        // The first rank index holding a card; -1 when the suit is empty.
        for (int r = 0; r < 13; r++)
            if (hand.getCardAt(suit,r) != null)
                return r;
        return -1;
    }

    // tricks won by the declaring side
    public int getDeclarerTricks()
    {
        int won = 0;
        for (int i = 0; i < tricks.size(); i++)
        {
            Trick t = tricks.elementAt(i);
            if (t.isComplete() && (t.getWinner() == declarer || t.getWinner() == dummy))
                won++;
        }
        return won;
    }

    public int getTricksNeeded()
    {
        // Level plus six less tricks won: a 4-level contract needs 10. Goes negative with
        // overtricks.
        return contract == null ? 0 : contract.getLevel() + 6 - getDeclarerTricks();
    }

    public int getTricksLeft()
    {
        // Integer division: a trick in progress still counts as left.
        return 13 - plays.size() / 4;
    }

    public boolean hasNoDiscards()
    {
        // Relies on plays being grouped in fours, each group starting with its lead.
        for (int i = 0; i < plays.size(); i++)
            if (i % 4 != 0 && plays.elementAt(i).getCard().getSuit() != plays.elementAt(i - i % 4).getCard().getSuit())
                return false;
        return true;
    }

    // the legal-card check: follow suit when able
    public boolean isLegal(PlayedCard card)
    {
        if (phase != PLAYING || card == null)
            return false;
        int led = getLedSuit();
        if (led < 0 || card.getCard().getSuit() == led)
            return true;
        // Any card may lead; otherwise the seat must follow suit unless void in it.
        return isVoidIn(seatIndexOf(card.getPlayer()),led);
    }
    public boolean isValidCard(PlayedCard card) { return isLegal(card); }

    // record a card played by the seat on turn
    public void recordPlayedCard(PlayedCard card)
    {
        Trick trick = getCurrentTrick();
        // it stays in the suit row, marked played
        card.getCard().setPlayed(true);
        plays.addElement(card);
        savedValues = (BridgePlayer)card.getPlayer();
        // Replaying the card taken back pops it by label; any other card drops all taken-back
        // cards.
        if (takenPlays.size() > 0 && takenPlays.lastElement().getCard().getLabel().equals(card.getCard().getLabel()))
            takenPlays.removeElementAt(takenPlays.size() - 1);
        else
            takenPlays.clear();
        trick.addCard(card);
        playPromptShown = false;
        // The first card played exposes dummy.
        if (plays.size() == 1)
            declarer.updatePlayState(declarer,true,declarer.getRightOpponent());
        if (!trick.isComplete())
        {
            turn = turn.getLeftOpponent();
            showPlay();
            return;
        }
        // The winner of a complete trick leads next; after 52 cards the play is over.
        turn = trick.getWinner();
        if (plays.size() == 52)
        {
            phase = FINISHED;
            showDealInfo();
            showPlay();
            // the redraw a card in play makes, the Info window's last trick with it
            BridgeGameLauncher.displayUpdater.refresh();
            return;
        }
        tricks.addElement(new Trick(turn,trumpIndex()));
        turn.nextTrick(turn.getRightOpponent());
        showPlay();
    }

    // the table is running: the control panel offers what can be done now
    public void setRunning(boolean on)
    {
        running = on;
        if (on && BridgeGameLauncher.menuPanel != null)
            BridgeGameLauncher.menuPanel.rebuildEntries();
    }

    public void setAutoPlay(boolean on)
    {
        autoPlay = on;
    }

    public void setLocked(boolean on)
    {
        locked = on;
    }

    public void setReplaying(boolean on)
    {
        replaying = on;
    }

    public void setWaiting(boolean on)
    {
        waiting = on;
        // waitDone is always the opposite of waiting.
        waitDone = !on;
    }

    public boolean isWaiting()
    {
        return waiting;
    }

    public boolean isWaitDone()
    {
        return waitDone;
    }

    public boolean isBidPromptShown()
    {
        return bidPromptShown;
    }

    public boolean isPlayPromptShown()
    {
        return playPromptShown;
    }

    public void showBidPrompt()
    {
        bidPromptShown = true;
    }

    public void showPlayPrompt()
    {
        playPromptShown = true;
    }

    // one call or one card by the seat on turn; a call or card taken back is made again.
    // A seat without rules passes or plays its default card.
    public void step()
    {
        if (phase == BIDDING)
        {
            BridgePlayer player = turn;
            // the call taken back is made again by the seat that made it, unless the user asked to make the call or to see its decisions
            if (takenBids.size() > 0 && takenBids.lastElement().getSeat() == player && !player.isReviewRequested() && "no".equals(player.formatName("show bidding decisions")))
            {
                // The taken-back call is offered as the seat's default and made without running
                // its rules.
                player.getBiddingContext().defaultBid = takenBids.lastElement();
                player.setPlaying(false);
            }
            else if (player.getBiddingSystem() == null)
                player.setPlaying(true);
            else
                player.runBidding(true);
        }
        else if (phase == PLAYING)
        {
            BridgePlayer player = turn;
            if (takenPlays.size() > 0)
            {
                // the same card in the hand as dealt now
                Card again = takenPlays.lastElement().getCard();
                // The card is rebuilt from its rank and suit, so it refers to the seat's hand as
                // dealt now.
                player.getBiddingContext().chosenCard = new PlayedCard(player,again.getPrefix(),again.getSuitName());
                player.refresh();
            }
            else if (player.getPlayingSystem() == null)
                player.refresh();
            else
                player.runPlay();
        }
    }

    public void processWaiting()
    {
        step();
        waitDone = true;
        waiting = false;
    }

    // run the rules of the seat on turn without playing the card
    public void computeCurrentPlay() { turn.runPlay(); }

    // steps until the phase ends, or a seat waits for a window (no call or card made)
    private void runPhase(int thePhase)
    {
        while (phase == thePhase)
        {
            int made = bids.size() + plays.size();
            step();
            // A step that made no call or card means the seat waits on a window; stopping here
            // avoids looping forever.
            if (bids.size() + plays.size() == made)
                break;
        }
    }

    // finish the bidding
    public void start() { runPhase(BIDDING); }

    // the contract window, to skip the bidding (a right click on the last arrow while bidding)
    public void performAction()
    {
        if (phase == BIDDING)
            new ContractDialog(this);
    }

    // finish the play
    public void pause()
    {
        runPhase(BIDDING);
        runPhase(PLAYING);
    }

    // the next call
    public void moveLeft()
    {
        if (phase == BIDDING)
            step();
    }

    // the next card
    public void moveRight()
    {
        if (phase == PLAYING)
            step();
    }

    public void playNextCard() { moveRight(); }
    public void handleClick()
    {
        if (phase == BIDDING)
            moveLeft();
        else
            moveRight();
    }

    // take back the last call
    public void nextTurn()
    {
        // Calls cannot be taken back once a card is played.
        if (plays.size() > 0 || bids.size() == 0)
            return;
        Bid2 last = bids.lastElement();
        bids.removeElementAt(bids.size() - 1);
        last.getSeat().removeBid(last);
        // a set contract is no call: the dealer calls first
        if (last != contract)
            takenBids.addElement(last);
        // at the start of the play the auction is open again
        phase = BIDDING;
        contract = null;
        declarer = null;
        dummy = null;
        tricks.clear();
        // Every seat's bid number and role are reset, then set again from the calls still
        // standing.
        for (int i = 0; i < 4; i++)
        {
            seats[i].clearPlayContract();
            seats[i].recordBid("bid number","1");
            seats[i].recordBid("bid role","not set");
        }
        // the bid number and bid role are those the calls still standing give
        for (int i = 0; i < bids.size(); i++)
        {
            BridgePlayer seat = bids.elementAt(i).getSeat();
            seat.clearSetting("bid number");
            // The first seat of a partnership to act once a bid at a level exists (or at once,
            // with lenient roles) becomes bidder, its partner responder.
            if (seat.formatName("bid role").equals("not set") && (seat.getBidList().negator.lenientRoles || lastContractBid(i + 1) != null))
            {
                seat.recordBid("bid role","bidder");
                seat.getPartner().recordBid("bid role","responder");
            }
        }
        // The seat whose call was removed is on turn again; with no calls left, the dealer.
        turn = bids.size() == 0 ? dealer : last.getSeat();
        showCalls();
        turn.clearBids();
        turn.resumeBidding(turn,last,turn.getRightOpponent());
    }

    // take back the last card
    public void reset()
    {
        if (plays.size() == 0)
            return;
        // the last card closed a trick: the next trick is still empty
        if (getCurrentTrick().getCardCount() == 0)
        {
            tricks.removeElementAt(tricks.size() - 1);
            declarer.previousTrick(declarer.getRightOpponent());
        }
        // Taken after any empty trick is removed, so this is the trick that holds the last card.
        Trick trick = getCurrentTrick();
        PlayedCard last = plays.lastElement();
        plays.removeElementAt(plays.size() - 1);
        takenPlays.addElement(last);
        trick.removeLastCard();
        last.getCard().setPlayed(false);
        BridgePlayer player = (BridgePlayer)last.getPlayer();
        player.getBiddingContext().clear();
        phase = PLAYING;
        showDealInfo();
        turn = player;
        player.resumePlay(player,trick,last,player.getRightOpponent());
        showPlay();
        // the Info window drops the card, also the first one
        BridgeGameLauncher.partnerBidsView.refresh();
    }

    // back to the start of the play, and from there back to the start of the hand;
    // the cards and calls are made again by the next steps
    public void render(BidController board,Object viewport,Object settings,String source,String title,
                       Vector<String> comments,boolean keep)
    {
        if (contract != null && plays.size() > 0)
        {
            // Cards are added last to first, so the first card played is at the end of the list
            // and is replayed first.
            for (int i = plays.size() - 1; i >= 0; i--)
            {
                plays.elementAt(i).getCard().setPlayed(false);
                takenPlays.addElement(plays.elementAt(i));
            }
            plays.clear();
            tricks.clear();
            startPlay();
            showDealInfo();
            BridgeGameLauncher.partnerBidsView.refresh();
            return;
        }
        // Back to the start of the hand only when no card has been played, or there is no
        // contract.
        Vector<Bid2> made = new Vector<Bid2>(bids);
        // a set contract is no call: the robots bid the deal by their rules
        if (contract != null && bids.lastElement() == contract)
            made.clear();
        Vector<PlayedCard> taken = new Vector<PlayedCard>(takenPlays);
        // startDeal clears both taken-back lists, so they are refilled only after this call.
        replayDeal(dealer,getVulnerability(),dealSource,dealTitle,dealComments,null,keep);
        // Reversed, so the first call sits at the end of the list and is made first: 1H P 2H is
        // stored as 2H P 1H.
        for (int i = made.size() - 1; i >= 0; i--)
            takenBids.addElement(made.elementAt(i));
        // Cards taken back earlier are kept, so the play is made again after the auction.
        takenPlays.addAll(taken);
    }

    public BidController getBoard()
    {
        return this;
    }

    public Object getViewport()
    {
        return null;
    }

    public Object getRenderSettings()
    {
        return null;
    }

    // back to the start while reviewing
    public void toggleSound(boolean review)
    {
        reviewMode = review;
        render(this,null,null,null,null,null,true);
    }

    // the strings of action 0, sent as the table's windows close: the table resumes
    public void loadUrl(String command)
    {
        if (command.equals("bbmakebid dispose"))
        {
            // the manual-bid window closed without a call: the seat calls by its rules
            if (phase == BIDDING && turn.getBiddingContext().defaultBid != null)
                turn.setPlaying(true);
        }
        else if (command.equals("bbpopauct dispose"))
            finishContract();
        else if (command.equals("bbeditor quitEditTrace") || command.equals("bbeditor quitEditProxy"))
        {
            // the trace editor ran the seat's rules: make its call or play its card
            if (phase == BIDDING)
                turn.setPlaying(true);
            else if (phase == PLAYING)
                turn.refresh();
        }
        else if (command.equals("bbmakeplay playCancelled"))
        {
            // no card chosen in the play-card window: the seat plays by its rules
            if (phase == PLAYING)
                turn.refresh();
        }
        // Whatever the command, the table stops waiting.
        waitDone = true;
    }

    // resumed after a take-back: the table waits for the next step
    public void completeRebid()
    {
        waitDone = true;
    }

    public void completePlay()
    {
        waitDone = true;
    }

    public void clear()
    {
        bids.clear();
        plays.clear();
        tricks.clear();
        takenBids.clear();
        takenPlays.clear();
        contract = null;
        declarer = null;
        dummy = null;
        phase = IDLE;
        // after a batch run the pairs are back in their own seats
        if (pairsSwapped)
            swapPairs();
    }

    public void clearTricks()
    {
        plays.clear();
        tricks.clear();
        takenPlays.clear();
    }

    public void resetAll()
    {
        clear();
        boardNumber = 0;
    }

    // play deal number n (from 1) of the default deal file
    public void selectDecision(int number,boolean dealIsLocked)
    {
        locked = dealIsLocked;
        // number counts from 1; applyItem counts from 0.
        AbstractBidHistory history = DealFileLoader.loadDealFile(BridgeGameLauncher.mainWindow,null,"default.rbg",false);
        if (history != null)
            history.applyItem(number - 1);
    }

    public void refreshCounts()
    {
        for (int i = 0; i < 4; i++)
            seats[i].refreshPlayDisplay();
    }

    public BiddingInfo getBiddingInfo()
    {
        return biddingInfo;
    }

    // the player values the condition editor shows: the seat that acted last, else the user's seat
    public boolean hasSavedValues()
    {
        return savedValues != null;
    }

    public BridgePlayer getSavedValues()
    {
        return savedValues;
    }

    public BridgePlayer getDefaultValues()
    {
        return seats[bottomIndex];
    }
}
