/*
 * Models one seat at a bridge table that is driven by rule sets. It keeps the seat's quality
 * settings and the attribute, boolean and counter results that rule runs fill in, and links to its
 * partner and its two opponents. It holds a bidding and a playing rule set, with currentSystem
 * pointing at whichever one is in force. The table drives each phase through calls that pass from
 * a seat to its left opponent until a stop seat or count is reached, as in startBidding,
 * resetForDeal, startPlay, resumeBidding and resumePlay. runBidding and runPlay evaluate the rules
 * into the BidPath held in biddingContext, and setPlaying or refresh then commit the chosen bid or
 * card to the seat and afterwards to the table. Rule caches, seat windows, the table and the
 * rule-set repository are shared through static fields of BridgeGameLauncher, so each rule run
 * empties those caches before it evaluates.
 */
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Most interface methods are thin mappings onto seat fields: getBidList returns the current rule
 * set, getWestHand the bidding one and getEastHand the playing one. Rule code can therefore ask a
 * seat without knowing which phase is running.
 */
public class BridgePlayer implements GameState, BiddingQualities, Describable3, NavigationListener, Describable, DebugConstants, SessionSource
{
    // my seat position, 0 and 2 are north/south, 1 and 3 are east/west
    private int seatIndex;
    // my name
    private String name;
    // my seat name
    private String seatName;
    // values for my qualities
    private QualitySettings settings;
    // name and value for my attributes
    private Vector<NamedNumber> attributes;
    // name and value for my booleans
    private Vector<SeatBoolean> booleans;
    // counter values for my hand
    private Vector<CounterValues> holdings;
    // counter values set while other rules run
    private Vector<CounterValues> pendingHoldings;
    // header display for me
    private ItemHeaderPanel bidDisplay;
    // card play display for me
    private PlayDisplay playDisplay;
    // my partner seat
    private BridgePlayer partner;
    // my left opponent seat
    private BridgePlayer leftOpponent;
    // my right opponent seat
    private BridgePlayer rightOpponent;
    // bidding event between partners
    private BidEvent partnership;
    // my bidding ruleset
    private RuleSet2 biddingSystem;
    // my playing ruleset
    private RuleSet2 playingSystem;
    // ruleset used for current phase of game
    private RuleSet2 currentSystem;
    // system name shown in the title display
    private String systemName;
    // true while the table plays a card for me
    private boolean updatingPlay;
    // alias
    private String alias;
    // description
    private String description;
    // my bidding state
    private BidTableSource biddingState;
    // my bidding estimates of my hand
    private HandAnalysis biddingPanel;
    // bidding estimates of the other hands
    private HandAnalysis bidPanelB;
    // my playing estimates of my hand
    private HandAnalysis cardPanelA;
    // playing estimates of the other hands
    private HandAnalysis cardPanelB;
    // bidding card tracker for me
    private PlayTracker bidCards;
    // bidding card tracker for the other hands
    private PlayTracker bidCardsB;
    // playing card tracker for me
    private PlayTracker playCards;
    // playing card tracker for the other hands
    private PlayTracker playCardsB;
    // last card played by me
    private PlayedCard cardPlay;
    // current trick number
    private int bidNumber;
    // my bid sequence
    private Vector<Bid2> bids;
    // my position in the bidding order, 0 for the dealer
    private int dealer;
    // my bidding context
    private BidPath biddingContext;
    // my execution data
    private ExecutionData playContext;
    // popup window for automatic play
    private PlayCardFrame sessionWindow;
    // array used for drag and drop of cards during play
    public Vector<DisplayItem> playerCards;
    // session seat
    private int sessionSeat;
    // index into session bids, for next bid
    private int sessionBidIndex;
    // session bids line, bids to automate
    private String sessionBids;
    // index into session cards, for next card
    private int sessionCardIndex;
    // session cards line, cards to automate
    private String sessionCards;
    // true to turn off showing bidding decisions after the next bid or card
    private boolean decisionsHidden;
    // true to open the bidding frame instead of bidding
    private boolean sessionBidding;
    // true to show the bid dialog for my review
    private boolean reviewRequested;
    // true once play has started
    private boolean playSuspended;

    /**
     * A seat starts unlinked and without rule sets. The other seats and the rule sets are attached
     * later through the setters, setSystems or fillSettings, and many methods dereference those
     * fields without null checks. The two rule-run records, biddingContext and playContext, are
     * created here once and reused for every deal; they are cleared rather than replaced.
     */
    public BridgePlayer(int theSeatIndex,String playerName,String theSeatName)
    {
        seatIndex = theSeatIndex;
        name = playerName;
        seatName = theSeatName;
        settings = new QualitySettings();
        attributes = new Vector<NamedNumber>();
        booleans = new Vector<SeatBoolean>();
        holdings = new Vector<CounterValues>();
        pendingHoldings = new Vector<CounterValues>();
        bidDisplay = null;
        playDisplay = null;
        partner = null;
        leftOpponent = null;
        rightOpponent = null;
        partnership = null;
        biddingSystem = null;
        playingSystem = null;
        currentSystem = null;
        updatingPlay = false;
        systemName = "not set";
        alias = "";
        description = "";
        biddingState = null;
        biddingPanel = null;
        bidPanelB = null;
        cardPanelA = null;
        cardPanelB = null;
        bidCards = null;
        bidCardsB = null;
        playCards = null;
        playCardsB = null;
        cardPlay = null;
        // Counts tricks from 1 during play. refresh stamps each card with this value, nextTrick
        // adds one and previousTrick takes one away.
        bidNumber = 1;
        bids = new Vector<Bid2>();
        biddingContext = new BidPath(this);
        playContext = new ExecutionData(this);
        sessionWindow = null;
        playerCards = null;
        sessionSeat = 0;
        // Session positions are 1-based. startSession and resetForDeal recompute the bid position
        // from the table's last bidder.
        sessionBidIndex = 1;
        sessionBids = null;
        sessionCardIndex = 1;
        sessionCards = null;
        decisionsHidden = false;
        sessionBidding = false;
        reviewRequested = false;
        playSuspended = false;
    }

    // fill my settings from defaults and the settings file
    public void fillSettings()
    {
        // start with system defaults
        loadDefaultSettings();

        // Each seat setting name is looked up for this seat in the settings file. A missing entry
        // falls back by position, so SEAT_SETTING_NAMES and SEAT_SETTING_DEFAULTS must stay
        // index-aligned. Positions 0 and 1 take the repository's default bidding and playing files
        // instead of an entry from the defaults array.
        for (int ii = 0; ii < SEAT_SETTING_NAMES.length; ii++)
        {
            // get value from settings file
            String str = BridgeGameLauncher.settings.getSettingValue(seatIndex,SEAT_SETTING_NAMES[ii]);
            // null means the settings file has no entry for this seat. An entry that is present
            // but blank is not defaulted; it is kept blank and skipped below.
            if (str == null)
            {
                if (ii == 0)
                    str = BridgeGameLauncher.ruleRepository.getDefaultBiddingFile();
                else if (ii == 1)
                    str = BridgeGameLauncher.ruleRepository.getDefaultPlayingFile();
                else
                    str = SEAT_SETTING_DEFAULTS[ii];
            }
            // if we have a value then fill it in for player
            if (!str.trim().equals(""))
                    recordBid(SEAT_SETTING_NAMES[ii],str);
        }

        // Any file setting recorded in the loop has already loaded its rule set through recordBid.
        // formatName here needs a current rule set, which the first bidding file recorded supplies
        // (see setBiddingFile). The name and file are then taken from the rule set the repository
        // returns, so the stored values match what was found; nothing is recorded when the
        // repository gives null.
        recordBid("name of seat",seatName);
        // Kind 1 asks the repository for a bidding rule set, and kind 2 below asks for a playing
        // one, matching setBiddingFile and setPlayingFile.
        RuleSet2 bidFile = BridgeGameLauncher.ruleRepository.findRuleSet(formatName("bidding system file"),1);
        if (bidFile != null)
        {
            recordBid("bidding system name",bidFile.getRulesetName());
            recordBid("bidding system file",bidFile.getRulesetFile());
        }
        bidFile = BridgeGameLauncher.ruleRepository.findRuleSet(formatName("playing system file"),2);
        if (bidFile != null)
        {
            recordBid("playing system name",bidFile.getRulesetName());
            recordBid("playing system file",bidFile.getRulesetFile());
        }
    }

    // set alias
    public void setAlias(String str)
    {
        alias = str;
    }

    // get alias
    public String getAlias()
    {
        return alias;
    }

    // set description
    public void setDescription(String str)
    {
        description = str;
    }

    // get description
    public String getDescription()
    {
        return description;
    }

    // get boolean values
    public Vector<SeatBoolean> getBooleans()
    {
        return booleans;
    }

    // get boolean values sorted by name
    public Vector<SeatBoolean> getBooleansSorted()
    {
        // Insertion sort into a new vector, ignoring case. The stored vector keeps its order, and
        // the same SeatBoolean objects appear in both vectors. A name equal to one already placed
        // goes after it, so equal names keep their original order. Example: names b, A, a first
        // give [b]; A sorts before b, giving [A, b]; a is not less than A but is less than b,
        // giving [A, a, b].
        Vector<SeatBoolean> books = new Vector<SeatBoolean>();

        // An empty list gives an empty vector; the loop below needs a first element to seed the
        // sorted list.
        if (booleans.size() > 0)
        {
            // start with first boolean
            books.addElement(booleans.elementAt(0));
            // for each remaining boolean
            for (int ii = 1; ii < booleans.size(); ii++)
            {
                // get next boolean
                SeatBoolean nbook = booleans.elementAt(ii);
                // for each boolean we already added in sorted order
                for (int jj = 0; jj < books.size(); jj++)
                {
                    // if new boolean name is less than the sorted one we're comparing to
                    if (nbook.name.compareToIgnoreCase(books.elementAt(jj).name) < 0)
                    {
                        // insert new boolean before the sorted one
                        books.insertElementAt(nbook,jj);
                        // remember we already sorted new boolean
                        nbook = null;
                        // Setting nbook to null marks it as placed, so the append after the inner
                        // loop is skipped.
                        break;
                    }
                }
                // if we haven't sorted new boolean
                if (nbook != null)
                    books.addElement(nbook);
            }
        }
        return books;
    }

    // set boolean values
    public void setBooleans(Vector<SeatBoolean> theBooleans)
    {
        booleans = theBooleans;
    }

    // get attribute values
    public Vector<NamedNumber> getAttributes()
    {
        return attributes;
    }

    // get attribute values sorted by name
    public Vector<NamedNumber> getAttributesSorted()
    {
        // Same insertion sort as getBooleansSorted, by name only. Attributes that share a name but
        // have different numbers both stay, in their stored order.
        Vector<NamedNumber> attrs = new Vector<NamedNumber>();

        if (attributes.size() > 0)
        {
            // start with the first attribute
            attrs.addElement(attributes.elementAt(0));
            // for each remaining attribute
            for (int ii = 1; ii < attributes.size(); ii++)
            {
                // get the new attribute
                NamedNumber nattr = attributes.elementAt(ii);
                // for each previously sorted attribute
                for (int jj = 0; jj < attrs.size(); jj++)
                {
                    // if new name is less than sorted name
                    if (nattr.name.compareToIgnoreCase(attrs.elementAt(jj).name) < 0)
                    {
                        // insert new attribute before sorted one
                        attrs.insertElementAt(nattr,jj);
                        // remember we already sorted the new attribute
                        nattr = null;
                        // The null marker tells the code after the inner loop that this attribute
                        // is already placed.
                        break;
                    }
                }
                // if attribute is still to be sorted
                if (nattr != null)
                    attrs.addElement(nattr);
            }
        }
        return attrs;
    }

    // set attributes
    public void setAttributes(Vector<NamedNumber> theAttrs)
    {
        // The vector is kept by reference, so the caller and this seat share it; later clear calls
        // on this seat also empty the caller's vector.
        attributes = theAttrs;
    }

    // get my holdings
    public Vector<CounterValues> getHoldings()
    {
        return holdings;
    }

    // get the number of my holdings
    public int holdingCount()
    {
        return holdings.size();
    }

    // set holdings
    public void setHoldings(Vector<CounterValues> theHoldings)
    {
        // Shared by reference like setAttributes. getOrCreateHolding may append to it.
        holdings = theHoldings;
    }

    // get pending holdings
    public Vector<CounterValues> getPendingHoldings()
    {
        return pendingHoldings;
    }

    // set pending holdings
    public void setPendingHoldings(Vector<CounterValues> thePendings)
    {
        pendingHoldings = thePendings;
    }

    @Override
    public String toString()
    {
        return name;
    }

    @Override
    public String getName()
    {
        return name;
    }

    // get seat round, 0 for north/south, 1 for east/west
    @Override
    public int getRound()
    {
        // Any index other than 0 or 2 counts as east/west, including the combined seats 12 to 15
        // and seat 18 that getCounter and getTrickCount treat specially.
        if (seatIndex != 0 && seatIndex != 2)
            return 1;
        return 0;
    }

    // use bidding system
    public void useBiddingSystem()
    {
        // Phase switch. Every lookup that reads currentSystem follows the rule set chosen here,
        // including formatName, the seat-name helpers and recordBid's attribute check.
        currentSystem = biddingSystem;
    }

    // use playing system
    public void usePlayingSystem()
    {
        currentSystem = playingSystem;
    }

    // get current system
    @Override
    public RuleSet2 getBidList()
    {
        return currentSystem;
    }

    // get bidding system
    @Override
    public RuleSet2 getWestHand()
    {
        return biddingSystem;
    }

    // set system name
    public void setSystemName(String theName)
    {
        systemName = theName;
    }

    // get system name
    @Override
    public String getTitle()
    {
        return systemName;
    }

    // get playing system
    @Override
    public RuleSet2 getEastHand()
    {
        return playingSystem;
    }

    // get scoring method
    @Override
    public Negator getScoring()
    {
        // Fallback when this seat has no current rule set: during bidding the first bidder's
        // current rule set is used, otherwise the current player's. That seat's getBidList must
        // not return null.
        if (currentSystem != null)
            return currentSystem.negator;
        else if (BridgeGameLauncher.gameTable.isBidding())
            return BridgeGameLauncher.gameTable.getFirstBidder().getBidList().negator;

        return BridgeGameLauncher.gameTable.getCurrentPlayer().getBidList().negator;
    }

    // replace a ruleset
    public void replaceSystem(RuleSet2 oldFile, RuleSet2 newFile)
    {
        // if we're using the oldFile as our bidding system
        if (biddingSystem == oldFile)
        {
            // use the newFile
            biddingSystem = newFile;
            // if we're north or south
            if (seatIndex == 0 || seatIndex == 2)
                setSystemName(newFile.getNorthSouthName());
            else
                setSystemName(newFile.getEastWestName());
        }

        // if we're using oldFile as our playing system
        if (playingSystem == oldFile)
            playingSystem = newFile;

        // if we're using the oldFile as the current system
        if (currentSystem == oldFile)
            currentSystem = newFile;
    }

    // trade rulesets and configuration with a seat of the other pair
    public void exchangeSystems(BridgePlayer other)
    {
        // Swaps the three rule-set slots and the title name with the other seat. The local
        // variable name holds the system name here, not the player's name field. Partner links,
        // holdings and all other settings stay with each seat.
        RuleSet2 bid = biddingSystem;
        RuleSet2 play = playingSystem;
        RuleSet2 current = currentSystem;
        String name = systemName;

        biddingSystem = other.biddingSystem;
        playingSystem = other.playingSystem;
        currentSystem = other.currentSystem;
        systemName = other.systemName;
        other.biddingSystem = bid;
        other.playingSystem = play;
        other.currentSystem = current;
        other.systemName = name;
        // the settings naming the rule files go with the rules
        String[] names = {"bidding system name","bidding system file","playing system name","playing system file"};
        // The four rule-file settings are swapped too, so formatName keeps reporting the rule sets
        // each seat actually holds after the exchange.
        for (int ii = 0; ii < names.length; ii++)
        {
            String value = settings.getValue(names[ii]);
            settings.setValue(names[ii],other.settings.getValue(names[ii]));
            other.settings.setValue(names[ii],value);
        }
    }

    // start session with lists of bids and cards
    public void startSession(int seat,String be_Bids,String sCards)
    {
        // Stores the session lines for this seat. parseSessionBid and parseSessionCard read them
        // later by position.
        sessionSeat = seat;
        sessionBids = be_Bids;
        sessionCards = sCards;
        // get previous bidder in this deal
        BridgePlayer lastBidder = BridgeGameLauncher.gameTable.getLastBidder();
        // With no call yet in the deal, the first entry is read. Otherwise the start comes from
        // BID_OFFSETS, indexed by this seat and the last bidder's seat, plus one because positions
        // are 1-based.
        if (lastBidder == null)
            sessionBidIndex = 1;
        else
            sessionBidIndex = BID_OFFSETS[seatIndex][lastBidder.getSeatIndex()] + 1;

        sessionCardIndex = 1;
        // Only seats 0 and 1 set the table's pair counts, each to sessionSeat + 1. A call on one
        // seat of each pair therefore sets both counts.
        if (seatIndex == 0)
            BridgeGameLauncher.gameTable.setNorthSouthCount(sessionSeat + 1);
        else if (seatIndex == 1)
            BridgeGameLauncher.gameTable.setEastWestCount(sessionSeat + 1);
    }

    // specify rulesets
    public void setSystems(RuleSet2 bid,RuleSet2 play,RuleSet2 current,int np,String myBiddingName)
    {
        // currentSystem is set before the recordBid calls below because recordBid checks attribute
        // names against it, and setBiddingFile compares the bidding rule set with it.
        biddingSystem = bid;
        currentSystem = current;
        systemName = myBiddingName;
        // np picks the pair-name slot on the rule set: 0 for north/south and anything else for
        // east/west. biddingSystem must not be null here.
        if (np == 0)
            biddingSystem.setNorthSouthName(systemName);
        else
            biddingSystem.setEastWestName(systemName);

        // Recording the file runs setBiddingFile. That method looks the rule set up again by file
        // and resets systemName from the pair name stored on it for this seat's side, which is why
        // the pair name is written onto the rule set first.
        recordBid("bidding system name",biddingSystem.getRulesetName());
        recordBid("bidding system file",biddingSystem.getRulesetFile());
        // if we have a playing system
        if (play != null)
        {
            // A null play argument leaves the existing playing rule set and its settings
            // untouched.
            playingSystem = play;
            recordBid("playing system name",playingSystem.getRulesetName());
            recordBid("playing system file",playingSystem.getRulesetFile());
        }
    }

    // check for north or south seat
    @Override
    public boolean isComplete()
    {
        // Matches only the seat names as stored, padded to six characters.
        return (seatName == "North " || seatName == "South ");
    }

    // check for east or west seat
    @Override
    public boolean isLocked()
    {
        return (seatName == "East  " || seatName == "West  ");
    }

    @Override
    public boolean isEmpty()
    {
        // if there is a current system
        if (currentSystem != null)
            return (currentSystem.negator.openingAllowed);
        // Without a current rule set the seat may not open. canOpen returns this same value.
        return false;
    }

    public boolean isPlayingSystemUnset()
    {
        // if there is a playing system
        if (playingSystem != null)
            return (playingSystem.negator.noPlayAllowed);

        // Without a playing rule set, the playing system counts as unset.
        return true;
    }

    // check for one of my opponents
    @Override
    public boolean isSameAs(GameState item)
    {
        // Only the two opponents match; the seat itself and its partner give false.
        return (item == rightOpponent || item == leftOpponent);
    }

    public void hideDecisions()
    {
        decisionsHidden = true;
    }

    public void requestReview()
    {
        reviewRequested = true;
    }

    // the user asked for the manual-bid window
    public boolean isReviewRequested()
    {
        return reviewRequested;
    }

    // get declarer name
    public String getDeclarerName()
    {
        // Seats are asked in a fixed order: me, partner, left, right. The first one isDeclarer
        // accepts is named in this seat's own relative words, so two seats can describe the same
        // declarer differently. The partner and both opponents must be linked.
        if (isDeclarer())
            return selfName();

        if (partner.isDeclarer())
            return partnerName();

        if (leftOpponent.isDeclarer())
            return leftName();

        if (rightOpponent.isDeclarer())
            return rightName();

        return "no one";
    }

    // check for this seat being the first one who didn't pass
    public boolean isDeclarer()
    {
        // if no bids
        if (bids.size() == 0)
            return false;

        // if the first bid we made was pass
        if (bids.elementAt(0).getAbbreviation().equalsIgnoreCase("pass"))
            return false;

        // if we were first to bid
        if (dealer == 0)
            return true;

        // The rule is: the first seat in bidding order whose first call was not a pass. dealer is
        // this seat's position in that order, 0 for the first to call. Each earlier seat is asked
        // in turn (right opponent, then partner, then left opponent), and each of those recurses
        // the same way, stopping at position 0. Example: position 0 passes and position 1 opens.
        // Position 1 asks its right opponent, whose first call is a pass, gets false, and so
        // returns true.
        if (rightOpponent.isDeclarer())
            return false;

        // if we were second to bid
        if (dealer == 1)
            return true;

        // Reached only at positions 2 and 3. The partner calls two places before this seat in the
        // bidding order.
        if (partner.isDeclarer())
            return false;

        // if we were third to bid
        if (dealer == 2)
            return true;

        // Only position 3 gets here; the left opponent called first.
        if (leftOpponent.isDeclarer())
            return false;

        // Position 3, with no earlier seat qualifying.
        return true;
    }

    // get seat relative to me
    @Override
    public BridgePlayer getCounterAt(int relative)
    {
        // Values 0 to 3 go round the table from this seat in the same order as relativePosition
        // and the RELATIVE_INDEXES columns: self, left, partner, right. Values 4 to 7 ask the
        // table for the declarer, the seat to my left, the dummy and the seat to my right. 17
        // gives null, and any other value gives this seat.
        switch (relative)
        {
            case 0:
            {
                return this;
            }

            case 1:
            {
                return leftOpponent;
            }

            case 2:
            {
                return partner;
            }

            case 3:
            {
                return rightOpponent;
            }

            case 4:
            {
                return BridgeGameLauncher.gameTable.getDeclarer();
            }

            case 5:
            {
                return BridgeGameLauncher.gameTable.getLeftOf(this);
            }

            case 6:
            {
                return BridgeGameLauncher.gameTable.getDummy();
            }

            case 7:
            {
                return BridgeGameLauncher.gameTable.getRightOf(this);
            }

            case 17:
            {
                return null;
            }

            default:
            {
                return this;
            }
        }
    }

    // describe seat relative to me
    @Override
    public String describeCounter(BridgePlayer seat)
    {
        // The partner is named in the rule set's words and the opponents by their player names.
        // Any other seat, including this one or null, falls through to selfName.
        if (seat == partner)
            return partnerName();

        if (seat == leftOpponent)
            return leftOpponent.toString();

        if (seat == rightOpponent)
            return rightOpponent.toString();

        return selfName();
    }

    public int relativePosition(BridgePlayer seat)
    {
        // Inverse of getCounterAt for 0 to 3. A seat not linked here, including this one, gives 0.
        if (seat == partner)
            return (2);

        if (seat == leftOpponent)
            return (1);

        if (seat == rightOpponent)
            return (3);

        return (0);
    }

    @Override
    public String describeGroup(BridgePlayer seat)
    {
        // Same choice as describeCounter, but every seat is named through the rule set's position
        // words. describePlayer calls this with the viewer as the receiver.
        if (seat == partner)
            return partnerName();

        if (seat == leftOpponent)
            return leftName();

        if (seat == rightOpponent)
            return rightName();

        return selfName();
    }

    @Override
    public String describeAssessment(BridgePlayer seat)
    {
        // Opponents get fixed words rather than rule-set names. relativeNameFull uses this for
        // every seat except this one.
        if (seat == partner)
            return partnerName();

        if (seat == leftOpponent)
            return "left opponent";

        if (seat == rightOpponent)
            return "right opponent";

        return selfName();
    }

    // turn a relative word into a seat word
    public String relativeName(String object)
    {
        // Each word maps through RELATIVE_INDEXES (a row per seat index, a column per relative
        // position: 0 self, 1 left, 2 partner, 3 right) to an entry of RELATIVE_WORDS. The six
        // first- and second-person words all take column 0. seatIndex must be a valid row of
        // RELATIVE_INDEXES.
        if (object == "myself")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][0]]);

        if (object == "I")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][0]]);

        if (object == "me")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][0]]);

        if (object == "you")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][0]]);

        if (object == "my")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][0]]);

        if (object == "your")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][0]]);

        if (object == "left opponent")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][1]]);

        if (object == "partner")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][2]]);

        if (object == "right opponent")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][3]]);

        // The possessive forms reuse the same entries with 's appended.
        if (object == "left opponent's")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][1]] + "'s");

        if (object == "partner's")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][2]] + "'s");

        if (object == "right opponent's")
            return (RELATIVE_WORDS[RELATIVE_INDEXES[seatIndex][3]] + "'s");

        // For we, the pair label of this seat's side is returned; for they, the label of the other
        // side. The side is decided by seat index 0 or 2.
        if (object == "we")
        {
            // if I am north or south
            if (seatIndex == 0 || seatIndex == 2)
                return ("N/S");
            else
                return ("E/W");
        }

        if (object == "they")
        {
            // if I am north or south
            if (seatIndex == 0 || seatIndex == 2)
                return ("E/W");
            else
                return ("N/S");
        }
        // Any other word gives an empty string, not the word itself.
        return ("");
    }

    @Override
    public String describeRound(BridgePlayer seat)
    {
        // describeRound and describeScore use the same fixed words for the other three seats. They
        // differ only for this seat: the first rank name here, the role name in describeScore.
        if (seat == partner)
            return "partner";

        if (seat == leftOpponent)
            return "left opponent";

        if (seat == rightOpponent)
            return "right opponent";

        // Falls back to DEFAULT_RANK_NAMES when there is no current rule set.
        return getSelfRank();
    }

    @Override
    public String describeScore(BridgePlayer seat)
    {
        if (seat == partner)
            return "partner";

        if (seat == leftOpponent)
            return "left opponent";

        if (seat == rightOpponent)
            return "right opponent";

        return selfRole();
    }

    public String getSelfRank()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return DEFAULT_RANK_NAMES[0];
        return currentSystem.negator.rankNames[0];
    }

    /**
     * Each self, left, partner and right helper below follows one pattern. With no current rule
     * set it returns entry 0, 1, 2 or 3 of the fixed POSITION arrays, matching the relative
     * positions of getCounterAt. Otherwise the current rule set's negator names the seat, so the
     * words change when currentSystem switches between bidding and playing.
     */
    public String selfName()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_NAMES[0];
        return currentSystem.negator.selfName();
    }

    public String selfSymbol()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_SYMBOLS[0];
        return currentSystem.negator.selfSymbol();
    }

    public String selfPositionCode()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_CODES[0];
        return currentSystem.negator.selfPositionCode();
    }

    public String selfTitle()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_TITLES[0];
        return currentSystem.negator.selfTitle();
    }

    public String selfRole()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_ROLES[0];
        return currentSystem.negator.selfRole();
    }

    /**
     * Entry 1, the left opponent.
     */
    public String leftName()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_NAMES[1];
        return currentSystem.negator.leftName();
    }

    public String leftSymbol()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_SYMBOLS[1];
        return currentSystem.negator.leftSymbol();
    }

    public String leftPositionCode()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_CODES[1];
        return currentSystem.negator.leftPositionCode();
    }

    public String leftTitle()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_TITLES[1];
        return currentSystem.negator.leftTitle();
    }

    /**
     * Entry 2, the partner.
     */
    public String partnerName()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_NAMES[2];
        return currentSystem.negator.partnerName();
    }

    public String partnerSymbol()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_SYMBOLS[2];
        return currentSystem.negator.partnerSymbol();
    }

    public String partnerPositionCode()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_CODES[2];
        return currentSystem.negator.partnerPositionCode();
    }

    public String partnerTitle()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_TITLES[2];
        return currentSystem.negator.partnerTitle();
    }

    /**
     * Entry 3, the right opponent.
     */
    public String rightName()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_NAMES[3];
        return currentSystem.negator.rightName();
    }

    public String rightSymbol()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_SYMBOLS[3];
        return currentSystem.negator.rightSymbol();
    }

    public String rightPositionCode()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_CODES[3];
        return currentSystem.negator.rightPositionCode();
    }

    public String rightTitle()
    {
        // if there's no current ruleset
        if (currentSystem == null)
            return POSITION_TITLES[3];
        return currentSystem.negator.rightTitle();
    }

    // create bids starting at the given seat and going round to my right opponent
    @Override
    public Bid2 createBid(int seat,boolean flush,int level,boolean score)
    {
        // The cases have no break until case 3, so control falls through: the starting seat and
        // every seat after it up to the right opponent call createBidFrom. Example: seat 1 runs
        // the left opponent, the partner and the right opponent, but not this seat. Seat 0 runs
        // all four, and values outside 0 to 3 run none.
        switch (seat)
        {
        case 0:
        {
            createBidFrom(flush,level,score,null);
        }

        case 1:
        {
            leftOpponent.createBidFrom(flush,level,score,null);
        }

        case 2:
        {
            partner.createBidFrom(flush,level,score,null);
        }

        case 3:
        {
            rightOpponent.createBidFrom(flush,level,score,null);
            break;
        }

        default:
            break;
        }
        // Always null; each bid goes to the table through placeBid inside createBidFrom.
        return null;
    }
    
    @Override
    public Bid2 createBidFrom(boolean flush,int level,boolean score,Bid2 backup)
    {
        // The lenientRoles flag passed to the table comes from this seat's current rule set.
        // Without one, it comes from the same fallback seats that getScoring uses.
        Bid2 bid;
        
        // if no current ruleset
        if (currentSystem == null)
        {
            if (BridgeGameLauncher.gameTable.isBidding())
                bid = BridgeGameLauncher.gameTable.placeBid(this,flush,level,score,backup,BridgeGameLauncher.gameTable.getFirstBidder().getBidList().negator.lenientRoles);
            else
                bid = BridgeGameLauncher.gameTable.placeBid(this,flush,level,score,backup,BridgeGameLauncher.gameTable.getCurrentPlayer().getBidList().negator.lenientRoles);
        }
        else
            bid = BridgeGameLauncher.gameTable.placeBid(this,flush,level,score,backup,currentSystem.negator.lenientRoles);
        
        return (bid);
    }
    
    // get first bid in my bids
    public Bid2 firstBid()
    {
        try
        {
            // An empty list makes elementAt throw; the exception is caught and turned into null.
            return (bids.elementAt(0));
        }
        catch (Exception ee)
        {
            return null;
        }
    }
    
    // get last bid in my bids
    public Bid2 lastBid()
    {
        try
        {
            // size() - 1 is -1 on an empty list, so the catch gives null.
            return (bids.elementAt(bids.size() - 1));
        }
        catch (Exception ee)
        {
            return null;
        }
    }
    
    // get second last bid in my bids
    public Bid2 previousBid()
    {
        try
        {
            // With fewer than two bids the index is below 0, so the result is null.
            return (bids.elementAt(bids.size() - 2));
        }
        catch (Exception ee)
        {
            return null;
        }
    }

    // get number of bids in my bids
    public int bidCount()
    {
    	return (bids.size());
    }

    // take a call taken back off my bids
    public void removeBid(Bid2 bid)
    {
        // Vector.removeElement drops only the first element equal to bid; nothing happens if it is
        // absent.
        bids.removeElement(bid);
    }

    // my last call as the table holds it: a pass for a call the laws refuse
    public Bid2 replaceLastBid(Bid2 bid) { bids.setElementAt(bid,bids.size() - 1); return bid; }
    
    public void addBid(int number,BidRow row)
    {
        // biddingState is set by startBidding and is null before that.
        biddingState.addBid(number,row);
    }
    
    // save value for quality unless it is protected
    @Override
    public void setQuality(String name,String value)
    {
        // A protected name is refused before anything is stored. The warning needs a parent
        // window: the seat's own window first, then the main one. With neither, the refusal is
        // silent.
        for (int ii = 0; ii < PROTECTED_QUALITY_NAMES.length; ii++)
        {
            // if the quality name is one of those we can not set
            if (name.equals(PROTECTED_QUALITY_NAMES[ii]))
            {
                JFrame parent;
                if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
                    parent = BridgeGameLauncher.seatPlayers[seatIndex];
                else if (BridgeGameLauncher.mainWindow != null)
                    parent = BridgeGameLauncher.mainWindow;
                else
                    parent = null;
                if (parent != null)
                    new MessageDialog(parent,"Warning","You can not change the quality " + PROTECTED_QUALITY_NAMES[ii],true);
                // Returning here means recordBid's side effects, such as reloading a rule set,
                // never run for protected names.
                return;
            }
        }

        recordBid(name,value);
    }

    // save value for a setting
    @Override
    public void recordBid(String name,String value)
    {
        // A null name or value is reported on standard output and otherwise ignored.
        if (name == null || value == null)
        {
            System.out.println("Error - " + name + " setting quality " + name + " to " + value);
            return;
        }
    
        // A value is kept only for a known name, tried in this order: an attribute of the current
        // rule set, when there is one (its keys are upper case, so the name is upper-cased for the
        // test); a quality definition; then one of DefaultSuits. Unknown names are not stored, but
        // they still run the hooks below and refresh the seat window.
        boolean isFound = false;

        // if current rule system and name is an attribute
        if (currentSystem != null && currentSystem.attributeNames.containsKey(name.toUpperCase()))
            isFound = true;

        if (!isFound)
        {
            // for each quality definition
            for (int ii = 0; ii < qualityDefinitions.length; ii++)
            {
                if (name.equals(qualityDefinitions[ii].name))
                {
                    isFound = true;
                    break;
                }
            }
        }
        if (!isFound)
        {
            for (int ii = 0; ii < DefaultSuits.length; ii++)
            {
                if (name.equals(DefaultSuits[ii]))
                {
                    isFound = true;
                    break;
                }
            }
        }
        
        // The value is stored before the hooks run. refreshPlayingRole reads the playing role back
        // through formatName, so it shows the new value.
        if (isFound)
            settings.setValue(name,value);
    
        // if setting name is playing role
        if (name == "playing role")
            refreshPlayingRole();
        else if (name.equals("bidding system file"))
        {
            // A new bidding file replaces the bidding rule set. If the old one was current, the
            // new one becomes current too.
            setBiddingFile(value);
        }
        else if (name.equals("playing system file"))
        {
            // The playing file goes through setPlayingFile, which keeps currentSystem pointing at
            // the playing rule set if it already did.
            setPlayingFile(value);
        }

        // if we have a player window
        if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
            BridgeGameLauncher.seatPlayers[seatIndex].updatePlayer(this);
    }

    public void clearSetting(String name)
    {
        settings.clearValue(name);
    }

    public void removeSetting(String name)
    {
        settings.removeValue(name);
    }

    // get my settings
    public QualitySettings getSettings()
    {
        return settings;
    }
    
    // set my settings
    public void setSettings(QualitySettings theSettings)
    {
        settings = theSettings;
    }
    
    @Override
    public String formatScore(String name,boolean isDisplay)
    {
        // if the name is hidden
        if (StringUtil2.isListed(name,DISPLAY_HIDDEN_NAMES))
            return "";
        
        // Names listed in DISPLAY_HIDDEN_NAMES display as empty; all others give the same text as
        // formatName.
        return formatName(name);
    }
    
    // get text value for quality or attribute name
    @Override
    public String formatName(String name)
    {
        // if the current system has the specified attribute
        if (currentSystem.attributeNames.containsKey(name.toUpperCase()))
        {
            // Lookup order: first a rule-set attribute, whose value lives in biddingState and is
            // read by the name as given; then the stored settings; then the live lead suit for
            // "suit led"; otherwise an empty string. currentSystem is read before anything else,
            // so it must be set, and biddingState must be set when an attribute matches.
            return biddingState.getValue(name);
        }
        
        if (settings.contains(name))
        {
            return settings.getValue(name);
        }
        
        if (name.equalsIgnoreCase("suit led"))
            return (BridgeGameLauncher.gameTable.getLeadSuitName());
        
        return "";
    }
    
    // return index for quality value
    @Override
    public int indexOfName(String name)
    {
        if (settings.contains(name))
        {
            // A setting that is present is parsed as an integer, with -1 passed as the fallback. A
            // setting that is absent also gives -1.
            return (IntParser.parseOrDefault(settings.getValue(name),-1));
        }
        return -1;
    }

    // get my setting names and values for display
    public String[] getSettingNames()
    {
        Vector<String> definitions = new Vector<String>();
        String[] definedNames;

        // The fixed list depends on the phase: bidding names while the table is bidding, play
        // names otherwise.
        if (BridgeGameLauncher.gameTable.isBidding())
        {
            definedNames = BIDDING_SETTING_NAMES;
        }
        else
        {
            definedNames = PLAY_SETTING_NAMES;
        }

        // The width is the longest of the fixed names and the rule set's own setting names, so
        // every = lines up. Example: if "bid number" (10 characters) is the longest name,
        // "pattern" is padded to 10 characters before " = ".
        int maxLength = 0;
        for (int ii = 0; ii < definedNames.length; ii++)
        {
            if (definedNames[ii].length() > maxLength)
                maxLength = definedNames[ii].length();
        }

        // The rule set's own names come from currentSystem, which must be set.
        for (int ii = 0; ii< currentSystem.settingNames.size(); ii++)
        {
            String str = currentSystem.settingNames.elementAt(ii);
            if (str.length() > maxLength)
                maxLength = str.length();
        }

        for (int ii = 0;ii < definedNames.length; ii++)
        {
            String value = formatName(definedNames[ii]);

            // Only the fixed names show "not set" for an empty value; the rule set's own settings
            // print their value as it comes.
            if (value == "")
                value = "not set";
            // build the "description = value"
            definitions.addElement(StringUtil2.padRight(definedNames[ii],maxLength) + " = " + value);
        }

        for (int ii = 0; ii < currentSystem.settingNames.size(); ii++)
        {
            String name = currentSystem.settingNames.elementAt(ii);
            // Rule-set setting names are looked up upper-cased, matching the attribute keys that
            // formatName tests.
            String value = formatName(name.toUpperCase());
            // build the "description = value"
            definitions.addElement(StringUtil2.padRight(name,maxLength) + " = " + value);
        }

        return (String[])(definitions.toArray(new String[0]));
    }

    // get my pattern description
    public String[] describePattern(int maxLength)
    {
        Vector<String> descriptions = new Vector<String>();

        String value = formatName("pattern");

        if (value == "")
            value = "not set";
        // maxLength comes from the caller, so this line can align with lines built elsewhere, such
        // as those from getSettingNames.
        descriptions.addElement(StringUtil2.padRight("pattern",maxLength) + " = " + value);
        return (String[])(descriptions.toArray(new String[0]));
    }

    // get my rules
    public String[] describeRules()
    {
        // Bidding rules while the table bids, playing rules at any other time.
        if (BridgeGameLauncher.gameTable.isBidding())
            return (BidHelper.describeRules(biddingSystem,this));

        return (BidHelper.describeRules(playingSystem,this));
    }

    // run rules and add display lines
    public void showRulesDisplay(Vector<DisplayItem> items,String section,boolean showPrivate)
    {
        // currentSystem is swapped for the run so that names and attribute lookups made by the
        // rules resolve against the rule set being run. It is put back afterwards, so the phase in
        // force is unchanged.
        RuleSet2 savedList = currentSystem;
        currentSystem = biddingSystem;
        BidHelper.runRulesAndAdd(biddingSystem.getRuleGroup(section),this,biddingSystem,items,showPrivate);
        currentSystem = savedList;
    }

    // run rules and add display lines
    public void showPlayingRules(Vector<DisplayItem> items,String section)
    {
        RuleSet2 savedList = currentSystem;
        currentSystem = playingSystem;
        // Private rules are always included for the playing rules.
        BidHelper.runRulesAndAdd(playingSystem.getRuleGroup(section),this,playingSystem,items,true);
        currentSystem = savedList;
    }

    public void runBidRules(Vector<DisplayItem> items,String section)
    {
        // Same swap and restore as showRulesDisplay, but the rules run through BidHelper.runRules.
        RuleSet2 savedList = currentSystem;
        currentSystem = biddingSystem;
        BidHelper.runRules(biddingSystem.getRuleGroup(section),this,biddingSystem,items);
        currentSystem = savedList;
    }

    public void runPlayRules(Vector<DisplayItem> items,String section)
    {
        RuleSet2 savedList = currentSystem;
        currentSystem = playingSystem;
        BidHelper.runRules(playingSystem.getRuleGroup(section),this,playingSystem,items);
        currentSystem = savedList;
    }
    
    // set the value of a counter in the pending holdings
    public void setHoldingSuit(CounterMacro kind,String value)
    {
        // Counters are matched by identity. An existing pending entry is updated in place, an
        // equal value (ignoring case) leaves it as it is, and a counter seen for the first time is
        // appended. The pending list is separate from holdings, so getOrCreateHolding does not see
        // these values.
        for (int ii = 0; ii < pendingHoldings.size(); ii++)
        {
            // if the pending holding is for the same counter
            if (pendingHoldings.elementAt(ii).counter == kind)
            {
                // if the value is unchanged
                if (pendingHoldings.elementAt(ii).value.equalsIgnoreCase(value))
                    return;
                pendingHoldings.elementAt(ii).value = value;
                return;
            }
        }

        // we don't have a pending holding for this counter, add a new one
        CounterValues holding = new CounterValues(kind);
        holding.value = value;
        pendingHoldings.addElement(holding);
    }

    // get the holding for a counter using my bidding ruleset
    public CounterValues holdingForCounter(CounterMacro counterName)
    {
        // The bidding rule set is made current only for the lookup and restored afterwards.
        RuleSet2 savedList = currentSystem;
        currentSystem = biddingSystem;
        CounterValues cc = getOrCreateHolding(counterName,10);
        currentSystem = savedList;

        return (cc);
    }

    // get holding for a counter, creating it if missing
    public CounterValues getOrCreateHolding(CounterMacro kind,int suit)
    {
        // Linear search by counter identity, where the first match wins, so a later duplicate
        // appended by loadHoldings is never returned. A missing counter gets a new, unevaluated
        // CounterValues appended to holdings, so the getters below never get null.
        for (int ii = 0; ii < holdings.size(); ii++)
        {
            if (holdings.elementAt(ii).counter == kind)
            {
                return (holdings.elementAt(ii));
            }
        }

        CounterValues cc = new CounterValues(kind);
        holdings.addElement(cc);
        return cc;
    }

    // get a holding from our counter list
    public CounterValues findHolding(CounterMacro kind,int suit)
    {
        // Unlike getOrCreateHolding, a missing counter gives null, and holdings is left unchanged.
        for (int ii = 0; ii < holdings.size(); ii++)
        {
            if (holdings.elementAt(ii).counter == kind)
            {
                return (holdings.elementAt(ii));
            }
        }
        return (null);
    }

    // build counter values for each counter of my bidding ruleset
    public void loadHoldings()
    {
        // Each counter of the bidding rule set is evaluated for this seat and appended without
        // checking for an existing entry, so callers clear holdings first. The shared
        // holdingBuffer is cleared before each evaluation so nothing from the previous counter
        // carries over.
        Vector counters = biddingSystem.getCounters();
        for (int ii = 0; ii < counters.size(); ii++)
        {
            CounterMacro counter = (CounterMacro)counters.elementAt(ii);
            CounterValues holding = new CounterValues(counter);
            BridgeGameLauncher.holdingBuffer.clear();
            BidHelper.evaluateHolding(this,holding,counter);
            holdings.addElement(holding);
        }
    }

    // build counter values, using the counter named by an undecided counter's default
    public void loadHoldingsFromInferred()
    {
        Vector counters = biddingSystem.getCounters();
        for (int ii = 0; ii < counters.size(); ii++)
        {
            CounterMacro counter = (CounterMacro)counters.elementAt(ii);
            boolean loadInferred = true;
            // A single undecided counter takes its values from the counter that its defaultValue
            // names in the current rule set. The entry is then relabelled with the undecided
            // counter, so lookups by that counter find it. Example: an undecided counter whose
            // default names counter X is filled with X's evaluation but filed under the undecided
            // counter.
            if (counter.isSingleUndecided())
            {
                CounterMacro primaryCounter = currentSystem.findCounter(counter.defaultValue);
                if (primaryCounter != null)
                {
                    CounterValues holding = new CounterValues(primaryCounter);
                    BridgeGameLauncher.holdingBuffer.clear();
                    BidHelper.evaluateHolding(this,holding,primaryCounter);
                    // keep the original counter on the values
                    holding.counter = counter;
                    holdings.addElement(holding);
                    loadInferred = false;
                }
            }
            // Ordinary counters, and undecided ones whose default names no counter, are evaluated
            // directly.
            if (loadInferred)
            {
                CounterValues holding = new CounterValues(counter);
                BridgeGameLauncher.holdingBuffer.clear();
                BidHelper.evaluateHolding(this,holding,counter);
                holdings.addElement(holding);
            }
        }
    }

    public double getHoldingValue(CounterMacro counter)
    {
        // getOrCreateHolding adds an empty entry for a counter not yet evaluated, so these getters
        // return that entry's initial values.
        return (getOrCreateHolding(counter,11).amount);
    }

    public String getHoldingText(CounterMacro counter)
    {
        return (getOrCreateHolding(counter,12).text);
    }

    public double getHoldingArray(CounterMacro counter,int index)
    {
        // index must lie within the entry's amounts array.
        return (getOrCreateHolding(counter,13).amounts[index]);
    }

    // set the value of my attribute
    public void setAttribute(int number,String name,String value)
    {
        // Attributes are keyed by number and name together, so the same name under two numbers
        // gives two entries. An existing entry has its text replaced.
        for (int ii = 0; ii < attributes.size(); ii++)
        {
            NamedNumber attr = attributes.elementAt(ii);
            if (attr.number == number && attr.name == name)
            {
                attr.text = value;
                return;
            }
        }
        
        NamedNumber attr = new NamedNumber(number,name,value);
        attributes.addElement(attr);
    }

    // get the value of my attribute, "false" for those not set
    @Override
    public String getAttribute(int number,String name)
    {
        for (int ii = 0; ii < attributes.size(); ii++)
        {
            NamedNumber attr = attributes.elementAt(ii);
            if (attr.number == number && attr.name == name)
                return(attr.text);
        }
        
        // An attribute never set reads as the string "false", the same as one set to "false";
        // hasAttribute tells the two apart.
        return "false";
    }

    // check for having the attribute
    public boolean hasAttribute(int number,String name)
    {
        for (int ii = 0; ii < attributes.size(); ii++)
        {
            NamedNumber attr = attributes.elementAt(ii);
            if (attr.number == number && attr.name == name)
                return true;
        }

        return false;
    }

    // set the value of my boolean
    public void setBoolean(String name,String value)
    {
        // Booleans are keyed by name alone. A known name has its value replaced; a new one is
        // appended.
        for (int ii = 0; ii < booleans.size(); ii++)
        {
            SeatBoolean ball = booleans.elementAt(ii);
            if (ball.name == name)
            {
                ball.value = value;
                return;
            }
        }

        SeatBoolean ball = new SeatBoolean(name,value);
        booleans.addElement(ball);
    }
    
    // get the value of my boolean or "false" if not saved
    @Override
    public String getBoolean(String name)
    {
        for (int ii = 0; ii < booleans.size(); ii++)
        {
            SeatBoolean ball = booleans.elementAt(ii);
            if (ball.name == name)
                return (ball.value);
        }

        // An unset boolean reads as the string "false"; hasBoolean tells unset apart from false.
        return "false";
    }

    // check for having the boolean
    public boolean hasBoolean(String name)
    {
        for (int ii = 0; ii < booleans.size(); ii++)
        {
            if (booleans.elementAt(ii).name == name)
                return (true);
        }

        return (false);
    }

    public String getBlank(int seat)
    {
        return "";
    }

    // get header display for me
    public ItemHeaderPanel getDisplay()
    {
        return (bidDisplay);
    }

    public void refreshDisplay()
    {
        bidDisplay.refreshDisplay();
    }

    // set header display and play display for me
    public void setDisplay(ItemHeaderPanel bidView,PlayDisplay playView)
    {
        // Both panels are kept, and the header is bound to this seat's index, name and object.
        // refreshDisplay and updateDisplay dereference the header without a check, so this must
        // run first.
        bidDisplay = bidView;
        playDisplay = playView;
        bidView.setItem(seatIndex,seatName,this);
    }

    public void updateDisplay()
    {
        bidDisplay.updateDisplay();
    }

    public void setLeftOpponent(BridgePlayer obj)
    {
        leftOpponent = obj;
    }

    @Override
    public BridgePlayer getLeftOpponent()
    {
        return leftOpponent;
    }

    public BridgePlayer leftOpponentSeat()
    {
        return leftOpponent;
    }

    public void setRightOpponent(BridgePlayer obj)
    {
        rightOpponent = obj;
    }

    @Override
    public BridgePlayer getRightOpponent()
    {
        return rightOpponent;
    }

    public BridgePlayer rightOpponentSeat()
    {
        return rightOpponent;
    }

    // set partner and start a new partnership
    public void setPartner(BridgePlayer obj)
    {
        // The partnership is built with the bidding rule set held at this moment, which is null on
        // a fresh seat. Each call starts a fresh partnership, and resumeBidding also replaces it.
        partner = obj;
        partnership = new BidEvent(this,partner,biddingSystem);
    }

    @Override
    public BridgePlayer getOpposite()
    {
        return partner;
    }

    @Override
    public BridgePlayer getCombined()
    {
        return partner;
    }

    public BidEvent getPartnership()
    {
        return partnership;
    }
    
    // set my bidding ruleset file
    private void setBiddingFile(String file)
    {
        // wasUsed is taken before the swap. On a fresh seat both fields are null, so the test is
        // true, and the first bidding file recorded also becomes the current rule set; this is
        // what lets fillSettings call formatName afterwards. The repository result is used without
        // a null check, so the file must resolve.
        boolean wasUsed = (biddingSystem == currentSystem);
        biddingSystem = BridgeGameLauncher.ruleRepository.findRuleSet(file,1);

        // if we're north or south
        if (seatIndex == 0 || seatIndex == 2)
            systemName = biddingSystem.getNorthSouthName();
        else
            systemName = biddingSystem.getEastWestName();

        if (wasUsed)
            currentSystem = biddingSystem;
    }
    
    // set my playing ruleset file
    private void setPlayingFile(String file)
    {
        boolean wasUsed = (playingSystem == currentSystem);
        // Once a bidding file has made currentSystem non-null, the first playing file finds
        // playingSystem null. wasUsed is then false, and the current rule set stays the bidding
        // one.
        playingSystem = BridgeGameLauncher.ruleRepository.findRuleSet(file,2);
        if (wasUsed)
            currentSystem = playingSystem;
    }
    
    @Override
    public BidTableSource getBidState()
    {
        return biddingState;
    }
    
    @Override
    public HandAnalysis getBiddingPanel()
    {
        return biddingPanel;
    }
    
    @Override
    public HandAnalysis getPartnerB()
    {
        return bidPanelB;
    }
    
    public HandAnalysis getCardPanelA()
    {
        return cardPanelA;
    }
    
    public HandAnalysis getCardPanelB()
    {
        return cardPanelB;
    }
    
    public PlayTracker getBidCards()
    {
        return bidCards;
    }
    
    public PlayTracker getBidCardsB()
    {
        return bidCardsB;
    }
    
    public PlayTracker getPlayCards()
    {
        return playCards;
    }
    
    public PlayTracker getPlayCardsB()
    {
        return playCardsB;
    }
    
    public PlayedCard getCardPlay()
    {
        return cardPlay;
    }

    // the card I played to the trick the table shows, null for none
    public void setCardPlay(PlayedCard card)
    {
        cardPlay = card;
    }
    
    // get counter, combining two seats for seats 12 to 15
    @Override
    public SuitCounter getCounter(int index)
    {
        // Ordinary seats read the counter from their own bidding state. Seats 12 to 15 stand for
        // two seats together. A new BidRow is built on each call, and two seats' counters add
        // their rows to it: for 12, the partner's partner and the partner; for 13, both opponents;
        // for 14, the table's declarer and dummy; for 15, the two seats beside the declarer. Table
        // seats that are null are skipped.
        if (seatIndex != 12 && seatIndex != 13 && seatIndex != 14 && seatIndex != 15)
        {
            return (biddingState.getCounter(index));
        }
        
        BidRow row = new BidRow(index);
        if (seatIndex == 12)
        {
            partner.getOpposite().getCounter(index).addRow(row);
            partner.getCounter(index).addRow(row);
        }
        else if (seatIndex == 13)
        {
            leftOpponent.getCounter(index).addRow(row);
            rightOpponent.getCounter(index).addRow(row);
        }
        else if (seatIndex == 14)
        {
            BridgePlayer declarer = BridgeGameLauncher.gameTable.getDeclarer();
            if (declarer != null)
                declarer.getCounter(index).addRow(row);

            BridgePlayer dummy = BridgeGameLauncher.gameTable.getDummy();
            if (dummy != null)
                dummy.getCounter(index).addRow(row);
        }
        else
        {
            BridgePlayer leftOfPlayer = BridgeGameLauncher.gameTable.getLeftOfDeclarer();
            if (leftOfPlayer != null)
                leftOfPlayer.getCounter(index).addRow(row);

            BridgePlayer rightOfPlayer = BridgeGameLauncher.gameTable.getRightOfDeclarer();
            if (rightOfPlayer != null)
                rightOfPlayer.getCounter(index).addRow(row);
        }
        
        return row;
    }

    @Override
    public boolean isSameSuit(String kind,String length)
    {
        return (biddingState.isSameSuit(kind,length));
    }

    @Override
    public boolean isValidLevel(int level)
    {
        return (biddingState.isValidLevel(level));
    }

    // check for a trick led by another seat with the given rank where I played another rank
    public boolean hasCompetitor(int rankValue)
    {
        // True when a trick led by another seat, whose lead card has rank rankValue, holds a card
        // of this seat with a different rank. Example: with rankValue 12, another seat leads a
        // rank-12 card and this seat played rank 5, so the result is true. Empty tricks, tricks
        // this seat led and tricks it has not played to are skipped.
        Vector tricks = BridgeGameLauncher.gameTable.getTricks();
        for (int ii = 0; ii < tricks.size(); ii++)
        {
            Trick trick = (Trick)tricks.elementAt(ii);
            if (trick.getLeader() != this && trick.getCardCount() > 0 && trick.getLeadCard().getRank() == rankValue)
            {
                Card card = trick.getCardOf(this);
                if (card != null && card.getRank() != rankValue)
                    return true;
            }
        }

        return false;
    }

    // get the index of such a trick, -1 if none
    public int findCompetitorIndex(int rankValue)
    {
        // Same test as hasCompetitor, returning the position of the first matching trick in the
        // table's list.
        Vector tricks = BridgeGameLauncher.gameTable.getTricks();
        for (int ii = 0; ii < tricks.size(); ii++)
        {
            Trick trick = (Trick)tricks.elementAt(ii);
            if (trick.getLeader() != this && trick.getCardCount() > 0 && trick.getLeadCard().getRank() == rankValue)
            {
                Card card = trick.getCardOf(this);
                if (card != null && card.getRank() != rankValue)
                    return ii;
            }
        }

        return (-1);
    }

    @Override
    public int getSeatIndex()
    {
        return seatIndex;
    }

    @Override
    public String getSeatName()
    {
        return seatName;
    }

    // the seat as a played card names its player
    @Override
    public String getRankName()
    {
        return seatName;
    }

    @Override
    public BidPath getScoreSheet()
    {
        // The rule-run record for both phases; runPlay also keeps its chosen card here.
        return biddingContext;
    }

    @Override
    public ExecutionData getDealer()
    {
        return playContext;
    }
    
    @Override
    public void clearBids()
    {
        // Only the play context is reset; bids and biddingContext are untouched.
        playContext.reset();
    }
    
    // start bidding for me and the seats to my left
    public void startBidding(BidTableSource[] bidList,int seat)
    {
        // The recursion passes seat + 1 to the left opponent and stops at 4, so exactly four seats
        // start, each learning its position in the bidding order. Example: called on North with 0,
        // East gets 1, South 2 and West 3; North's second call, with 4, returns at once.
        if (seat >= 4)
            return;

        dealer = seat;
        // bidList is indexed by seat index, not by bidding position. A null list keeps each seat's
        // existing state, which must already be set.
        if (bidList != null)
        {
            biddingState = bidList[seatIndex];
        }

        biddingState.attach(this);
        bids.clear();
        bidNumber = 1;
        bidDisplay.clearRows();
        bidDisplay.resetColor();
        // Only persistent settings survive into the new hand. The loop then puts back to their
        // defaults those resetEachHand qualities that survived.
        keepPersistentSettings();
        // the qualities reset before each hand go back to their defaults
        for (int ii = 0; ii < qualityDefinitions.length; ii++)
        {
            if (qualityDefinitions[ii].resetEachHand && settings.contains(qualityDefinitions[ii].name))
                settings.setValue(qualityDefinitions[ii].name,qualityDefinitions[ii].defaultValue);
        }
        // The starting values are written after the reset so the reset does not drop them. pattern
        // is read after DealTools.sortSuitsByLength has reordered the state.
        recordBid("bid number","1");
        recordBid("trick number","1");
        recordBid("order of seat",ORDER_OF_SEAT_NAMES[seat]);
        DealTools.sortSuitsByLength(biddingState);
        recordBid("pattern",biddingState.getValue("pattern"));
        recordBid("bid role","not set");
        recordBid("show bidding decisions","no");
        // tell our left opponent to start bidding
        leftOpponent.startBidding(bidList,seat + 1);
    }
    
    // check for all passing seats until me
    public boolean hasAllPassed(Card prevLead,BridgePlayer me)
    {
        // Walks left from this seat and is true as soon as any seat's state reports all passed.
        // The walk stops at me after checking me, so when me is the receiver only the receiver's
        // state is checked.
        if (biddingState.hasAllPassed(prevLead))
            return true;
        
        if (this == me)
            return false;
        
        return (leftOpponent.hasAllPassed(prevLead,me));
    }
    
    // clear my bid state and pass it onto my left opponent
    public void clearBidding(BridgePlayer started)
    {
        // Each seat clears itself before testing for started, so started is cleared too; the walk
        // runs left from the receiver to started. Passing the receiver's right opponent as started
        // clears all four seats.
        biddingState.clearBidding();
        if (this != started)
        {
            leftOpponent.clearBidding(started);
        }
    }

    // clear my values and pass it onto my left opponent
    public void clearAll(BridgePlayer started)
    {
        // Same walk as clearBidding. Each seat drops all non-persistent settings and every rule
        // result.
        keepPersistentSettings();
        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();
        if (this != started)
        {
            leftOpponent.clearAll(started);
        }
    }
    
    // reset for a new deal and pass it onto my left opponent
    public void resetForDeal(BridgePlayer started)
    {
        // Every seat goes back to its bidding rule set, which must be non-null because its outputs
        // are cleared at once.
        currentSystem = biddingSystem;
        currentSystem.outputs.clear();
        biddingContext.clear();
        playContext.clear();
        refreshPlayingRole();
        biddingState.resetBids();
        DealTools.sortSuitsByLength(biddingState);
        recordBid("pattern",biddingState.getProperties().get("pattern"));

        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();

        // In a session, the next session call is worked out again from the table's last bidder, as
        // in startSession.
        if (sessionBids != null)
        {
        	BridgePlayer lastBidder = BridgeGameLauncher.gameTable.getLastBidder();
        	sessionBidIndex = (lastBidder == null) ? 1 : BID_OFFSETS[seatIndex][lastBidder.getSeatIndex()] + 1;
        }

        if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
        {
            BridgeGameLauncher.seatPlayers[seatIndex].updatePlayer(this);
        }

        // The recursion runs before this seat rebuilds its estimates. The rebuilds therefore
        // happen as the calls unwind, from started back to the receiver, after every seat in the
        // walk has been reset.
        if (this != started)
        {
            leftOpponent.resetForDeal(started);
        }

        // rebuild my estimates and card trackers, then those of the other hands
        biddingPanel = new HandAnalysis(this,true);
        // Four estimate-and-tracker pairs are rebuilt in one fixed sequence: analyse the hand,
        // update the tracker from the tricks, add its discard counts, clear create flags, reset
        // hands, reset blockers, apply partner entries. Bidding pairs use analyzeHand(false, ...),
        // resetHands and resetBlockers(false); card pairs use analyzeHand(true, ...),
        // resetChangedHands and resetBlockers(true). The pairs for the other hands pass
        // playSuspended. The same sequence recurs in runBidding, resumeBidding, startPlay, runPlay
        // and resumePlay, so the six copies stay alike only if they change together.
        bidCards = new PlayTracker(this,true,false);
        biddingPanel.analyzeHand(false,false);
        bidCards.updateTrickPlays();
        biddingPanel.addDiscardCounts(bidCards);
        biddingPanel.clearCreateFlags(bidCards);
        biddingPanel.resetHands();
        biddingPanel.resetBlockers(false);
        biddingPanel.applyPartnerEntries();
        cardPanelA = new HandAnalysis(this,true);
        playCards = new PlayTracker(this,true,true);
        cardPanelA.analyzeHand(true,false);
        playCards.updateTrickPlays();
        cardPanelA.addDiscardCounts(playCards);
        cardPanelA.clearCreateFlags(playCards);
        cardPanelA.resetChangedHands();
        cardPanelA.resetBlockers(true);
        cardPanelA.applyPartnerEntries();
        bidPanelB = new HandAnalysis(this,false);
        bidCardsB = new PlayTracker(this,false,false);
        bidPanelB.analyzeHand(false,playSuspended);
        bidCardsB.updateTrickPlays();
        bidPanelB.addDiscardCounts(bidCardsB);
        bidPanelB.clearCreateFlags(bidCardsB);
        bidPanelB.resetHands();
        bidPanelB.resetBlockers(false);
        bidPanelB.applyPartnerEntries();
        cardPanelB = new HandAnalysis(this,false);
        playCardsB = new PlayTracker(this,false,true);
        cardPanelB.analyzeHand(true,playSuspended);
        playCardsB.updateTrickPlays();
        cardPanelB.addDiscardCounts(playCardsB);
        cardPanelB.clearCreateFlags(playCardsB);
        cardPanelB.resetChangedHands();
        cardPanelB.resetBlockers(true);
        cardPanelB.applyPartnerEntries();

        // The display is redrawn after the rebuild; during play, infer mode draws from the bidding
        // player's other-hand estimate.
        refreshPlayDisplay();
    }

    // run my bidding rules
    public void runBidding(boolean isSession)
    {
        // savedState is restored only on the path that commits the bid directly. canUseSystem
        // either makes the bidding rule set current, or shows an error and ends the run here.
        boolean savedState = BridgeGameLauncher.stateFlag;
        if (!canUseSystem(biddingSystem,biddingContext))
            return;

        // Old evaluations are dropped and the shared cache is marked invalid before the rules run.
        biddingSystem.evaluations.clear();
        BridgeGameLauncher.cacheValid = false;

        // rebuild my estimates and card trackers, then those of the other hands
        biddingPanel = new HandAnalysis(this,true);
        bidCards = new PlayTracker(this,true,false);
        biddingPanel.analyzeHand(false,false);
        bidCards.updateTrickPlays();
        biddingPanel.addDiscardCounts(bidCards);
        biddingPanel.clearCreateFlags(bidCards);
        biddingPanel.resetHands();
        biddingPanel.resetBlockers(false);
        biddingPanel.applyPartnerEntries();
        cardPanelA = new HandAnalysis(this,true);
        playCards = new PlayTracker(this,true,true);
        cardPanelA.analyzeHand(true,false);
        playCards.updateTrickPlays();
        cardPanelA.addDiscardCounts(playCards);
        cardPanelA.clearCreateFlags(playCards);
        cardPanelA.resetChangedHands();
        cardPanelA.resetBlockers(true);
        cardPanelA.applyPartnerEntries();
        bidPanelB = new HandAnalysis(this,false);
        bidCardsB = new PlayTracker(this,false,false);
        bidPanelB.analyzeHand(false,playSuspended);
        bidCardsB.updateTrickPlays();
        bidPanelB.addDiscardCounts(bidCardsB);
        bidPanelB.clearCreateFlags(bidCardsB);
        bidPanelB.resetHands();
        bidPanelB.resetBlockers(false);
        bidPanelB.applyPartnerEntries();
        cardPanelB = new HandAnalysis(this,false);
        playCardsB = new PlayTracker(this,false,true);
        cardPanelB.analyzeHand(true,playSuspended);
        playCardsB.updateTrickPlays();
        cardPanelB.addDiscardCounts(playCardsB);
        cardPanelB.clearCreateFlags(playCardsB);
        cardPanelB.resetChangedHands();
        cardPanelB.resetBlockers(true);
        cardPanelB.applyPartnerEntries();

        // Settings, attributes, booleans and holdings from the last run are reset, keeping only
        // the persistent settings and the pattern. Every shared rule cache is emptied so the run
        // sees only this seat's current state.
        BridgeGameLauncher.ruleCache.reset();
        keepPersistentSettings();
        recordBid("pattern",biddingState.getProperties().get("pattern"));
        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();
        // clear the shared rule caches
        BridgeGameLauncher.groupCache.clear();
        BridgeGameLauncher.groupResultCache.clear();
        BridgeGameLauncher.groupExtraCache.clear();
        BridgeGameLauncher.itemCache.clear();
        BridgeGameLauncher.itemResultCache.clear();
        BridgeGameLauncher.itemExtraCache.clear();
        BridgeGameLauncher.levelCache.clear();
        BridgeGameLauncher.levelResultCache.clear();
        BridgeGameLauncher.levelExtraCache.clear();
        BridgeGameLauncher.quantityCache.clear();
        BridgeGameLauncher.quantityResultCache.clear();
        BridgeGameLauncher.quantityExtraCache.clear();
        BridgeGameLauncher.attributeCache.clear();
        BridgeGameLauncher.attributeResultCache.clear();
        BridgeGameLauncher.attributeExtraCache.clear();
        BridgeGameLauncher.booleanCache.clear();
        BridgeGameLauncher.booleanResultCache.clear();
        BridgeGameLauncher.sessionCache.clear();
        biddingState.clearCaches();

        // if we have a player window
        if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
            BridgeGameLauncher.seatPlayers[seatIndex].updatePlayer(this);

        // if we're showing bidding decisions open the rules editor
        if (formatName("show bidding decisions") == "bid")
        {
            // Trace mode: the rules run once under the editor with a wait cursor, and no bid is
            // committed here. recordBid(boolean) commits whatever it later finds in lastBid or
            // pendingBid.
            canApply(biddingSystem,biddingContext);
            Cursor oldCursor = BridgeGameLauncher.mainWindow.getCursor();
            BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            biddingSystem.prepare(biddingContext.bidSelection);
            biddingSystem.evaluate(this,biddingContext);
            // The editor opens on the group the trace recorded, otherwise on the main group. It is
            // stored on that group when there is one, and in either case it becomes the launcher's
            // current editor.
            RuleGroup myGroup = biddingContext.tracedGroup != null ? biddingContext.tracedGroup : (RuleGroup)biddingSystem.getMainGroup();
            if (myGroup == null)
                BridgeGameLauncher.currentEditor = new EditorFrame(biddingSystem.getRulesetName(),biddingSystem.getRulesetFile(),biddingSystem,myGroup,this,biddingContext);
            else
            {
                myGroup.mainWindow = new EditorFrame(biddingSystem.getRulesetName(),biddingSystem.getRulesetFile(),biddingSystem,myGroup,this,biddingContext);
                BridgeGameLauncher.currentEditor = myGroup.mainWindow;
            }
            BridgeGameLauncher.mainWindow.setCursor(oldCursor);
        }
        else
        {
            // Normal mode: the rules are evaluated repeatedly until a pass marks the run done or
            // sets a default bid, so evaluate must eventually set one of the two.
            if (canApply(biddingSystem,biddingContext))
            {
                playContext.tracing = false;
                // run rules until done or a bid is found
                do
                {
                    biddingSystem.evaluate(this,biddingContext);
                }
                while (!biddingContext.isDone && biddingContext.defaultBid == null);
            }

            if (sessionBids != null)
            {
                // check for a session bid
                Bid2 sessionBid = parseSessionBid();
                // A readable session call replaces the rules' choice; when parsing fails, the
                // rules' bid stands.
                if (sessionBid != null)
                    biddingContext.defaultBid = sessionBid;
            }

            // Session bidding or review mode opens the bidding window if it is not already open,
            // and the call is not committed here. A pending review request opens the bid dialog
            // once and is then cleared.
            if (sessionBidding || formatName("show bidding decisions") == "review")
            {
                // if the bidding window is not up
                if (BridgeGameLauncher.biddingFrame == null)
                {
                    Cursor oldCursor = BridgeGameLauncher.mainWindow.getCursor();
                    BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    BridgeGameLauncher.biddingFrame = new BiddingFrame(name,this,(RuleGroup)biddingSystem.getMainGroup());
                    BridgeGameLauncher.mainWindow.setCursor(oldCursor);
                }
            }
            else if (reviewRequested)
            {
                reviewRequested = false;
                new BidDialog2(this,seatName,biddingContext);
            }
            else
            {
                // Only a session run commits here; otherwise the chosen bid stays in
                // biddingContext for another caller.
                if (isSession)
                    setPlaying(true);

                BridgeGameLauncher.stateFlag = savedState;
            }
        }

        // Reached on every path past the rule-set check, so the busy flags are cleared even when a
        // window was opened.
        BridgeGameLauncher.bidInProgress = false;
        BridgeGameLauncher.busy = false;
    }
    
    // make my bid
    @Override
    public void setPlaying(boolean isSession)
    {
        // if there is no bid yet, pass
        if (biddingContext.playedBid == null && biddingContext.defaultBid == null)
            biddingContext.defaultBid = new PassBid(this,false,true);
        
        // A bid chosen outside the rules (playedBid) takes precedence over the rules' defaultBid;
        // if neither exists, the pass created just above is used.
        Bid2 myBid;
        if (biddingContext.playedBid == null)
            myBid = biddingContext.defaultBid;
        else
            myBid = biddingContext.playedBid;
        
        bids.addElement(myBid);
        // The "bid number" setting is removed once a call is made.
        clearSetting("bid number");

        // if no bid role is set yet
        if (formatName("bid role") == "not set" && (currentSystem.negator.lenientRoles || !myBid.isOpeningBid()))
        {
            // The first call that qualifies makes this seat the bidder and its partner the
            // responder; while the role is still "not set", an opening call qualifies only under
            // lenient roles. currentSystem must be set for this test.
            recordBid("bid role","bidder");
            partner.recordBid("bid role","responder");
        }

        // The scorer gets the call with the main group's name (or a fixed text when there is none)
        // and the call's 1-based position in this seat's bids, taken after the call was added.
        playContext.processRules();
        if (biddingSystem.getMainGroup() == null)
            myBid.applyTo(playContext.scorer,"No main group found",bids.size());
        else
            myBid.applyTo(playContext.scorer,biddingSystem.getMainGroup().getGroupName(),bids.size());
        
        // save a copy of the holding of each counter with the bid
        Vector counters = biddingSystem.getCounters();
        // Every counter of the bidding rule set gets a snapshot stored with the call: a copy of
        // the stored holding, or a fresh evaluation for a counter not yet held. The exception is
        // single undecided counters, which get nothing when missing.
        for (int ii = 0; ii < counters.size(); ii++)
        {
            CounterMacro counter = (CounterMacro)counters.elementAt(ii);
            boolean found = false;
            
            for (int jj = 0; jj < holdings.size(); jj++)
            {
                if (holdings.elementAt(jj).counter == counter)
                {
                    playContext.scorer.holdingsList.addElement((CounterValues)holdings.elementAt(jj).copy());
                    found = true;
                    break;
                }
            }
            
            if (!found && !counter.isSingleUndecided())
            {
                CounterValues value = new CounterValues(counter);
                BridgeGameLauncher.holdingBuffer.clear();
                BidHelper.evaluateHolding(this,value,counter);
                playContext.scorer.holdingsList.addElement(value);
            }
        }
        
        if (BridgeGameLauncher.gameListener != null)
        {
            BridgeGameLauncher.gameListener.onBidRecorded(myBid);
        }
        
        // The contexts are cleared only after the snapshot and the listener, and the table records
        // the call last, so the table moves on with this seat's state already final.
        biddingContext.clear();
        playContext.clear();

        if (isSession)
            BridgeGameLauncher.bidHistory.addElement(myBid);
        
        BridgeGameLauncher.gameTable.recordBid(myBid);

        // A one-shot request from hideDecisions switches the decision display off after this call.
        if (decisionsHidden)
        {
            recordBid("show bidding decisions","no");
            decisionsHidden = false;
        }
    }

    // get next session bid
    private Bid2 parseSessionBid()
    {
        // The entry at the current position is read, and the position moves four entries on before
        // parsing, so a bad entry is passed over next time.
        String be_Bid = StringUtil2.getSessionBidAt(sessionBids,sessionBidIndex);
        if (be_Bid == "")
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session bid not found",true,false,true,50);
            return null;
        }
        
        sessionBidIndex += 4;
        
        Bid2 bid;
        // Whole-entry codes are tested first, so D alone is a double while 1D is a diamond call.
        // Otherwise the first character is the level and the second the strain. Example: 3N gives
        // a no-trump call at level 3, and 2H a heart call at level 2.
        if (be_Bid.equalsIgnoreCase("P"))
            bid = new PassBid(this,false,false);
        else if (be_Bid.equalsIgnoreCase("D"))
            bid = new DoubleBid(this,false,false);
        else if (be_Bid.equalsIgnoreCase("R"))
            bid = new RedoubleBid(this,false,false);
        else
            bid = null;
        
        if (bid == null)
        {
            String levelBid = be_Bid.substring(0,1);
            String bidSuit = be_Bid.substring(1,2);
            
            if (bidSuit.equalsIgnoreCase("S"))
                bid = new SuitCall(this,levelBid,"Spade",false,false);
            else if (bidSuit.equalsIgnoreCase("H"))
                bid = new SuitCall(this,levelBid,"Heart",false,false);
            else if (bidSuit.equalsIgnoreCase("D"))
                bid = new SuitCall(this,levelBid,"Diamond",false,false);
            else if (bidSuit.equalsIgnoreCase("C"))
                bid = new SuitCall(this,levelBid,"Club",false,false);
            else if (bidSuit.equalsIgnoreCase("N"))
                bid = new NotrumpBid(this,levelBid,false,false);
        }
        
        // An unknown strain letter leaves bid null, and this is reported.
        if (bid == null)
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session bid not found",true,false,true,50);
        
        // A call the table refuses is reported and turned into null, so the rules' bid stands.
        if (!BridgeGameLauncher.gameTable.isValidBid(bid))
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session bid " + bid + " not valid",true,false,true,50);
            bid = null;
        }
        
        return (bid);
    }
    
    // redo bidding for me and the seats to my left
    public void resumeBidding(BridgePlayer requester,Bid2 requestBid,BridgePlayer lastplayer)
    {
        BridgeGameLauncher.ruleCache.reset();
        BridgeGameLauncher.groupCache.clear();
        BridgeGameLauncher.groupResultCache.clear();
        BridgeGameLauncher.itemCache.clear();
        BridgeGameLauncher.itemResultCache.clear();
        BridgeGameLauncher.levelCache.clear();
        BridgeGameLauncher.levelResultCache.clear();
        BridgeGameLauncher.quantityCache.clear();
        BridgeGameLauncher.quantityResultCache.clear();
        BridgeGameLauncher.attributeCache.clear();
        BridgeGameLauncher.attributeResultCache.clear();
        BridgeGameLauncher.booleanCache.clear();
        BridgeGameLauncher.booleanResultCache.clear();
        biddingState.clearCaches();

        // The seat that asked for the redo keeps its settings and results; every other seat drops
        // them.
        if (this != requester)
        {
            keepPersistentSettings();
            attributes.clear();
            booleans.clear();
            holdings.clear();
            pendingHoldings.clear();
        }
        
        // if the requester is my partner
        if (requester == partner)
        {
            // For the requester's partner, holdings are loaded and a fresh partnership records the
            // requested call, which takes its trick label from the partnership index. The holdings
            // are then cleared again, so the rerun starts empty.
            loadHoldings();
            partnership = new BidEvent(this,partner,biddingSystem);
            partnership.recordBid(requestBid);
            requestBid.setTrickLabel(partnership.getIndex());
            holdings.clear();
        }
        
        // isDone is cleared so the next rule run is not treated as already finished.
        biddingContext.isDone = false;
        
        // The table's completeRebid runs at the last seat, before any seat rebuilds its estimates;
        // the rebuilds follow as the recursion unwinds, last seat first.
        if (this == lastplayer)
            BridgeGameLauncher.gameTable.completeRebid();
        else
            leftOpponent.resumeBidding(requester,requestBid,lastplayer);
        
        // rebuild my estimates and card trackers, then those of the other hands
        biddingPanel = new HandAnalysis(this,true);
        bidCards = new PlayTracker(this,true,false);
        biddingPanel.analyzeHand(false,false);
        bidCards.updateTrickPlays();
        biddingPanel.addDiscardCounts(bidCards);
        biddingPanel.clearCreateFlags(bidCards);
        biddingPanel.resetHands();
        biddingPanel.resetBlockers(false);
        biddingPanel.applyPartnerEntries();
        cardPanelA = new HandAnalysis(this,true);
        playCards = new PlayTracker(this,true,true);
        cardPanelA.analyzeHand(true,false);
        playCards.updateTrickPlays();
        cardPanelA.addDiscardCounts(playCards);
        cardPanelA.clearCreateFlags(playCards);
        cardPanelA.resetChangedHands();
        cardPanelA.resetBlockers(true);
        cardPanelA.applyPartnerEntries();
        bidPanelB = new HandAnalysis(this,false);
        bidCardsB = new PlayTracker(this,false,false);
        bidPanelB.analyzeHand(false,playSuspended);
        bidCardsB.updateTrickPlays();
        bidPanelB.addDiscardCounts(bidCardsB);
        bidPanelB.clearCreateFlags(bidCardsB);
        bidPanelB.resetHands();
        bidPanelB.resetBlockers(false);
        bidPanelB.applyPartnerEntries();
        cardPanelB = new HandAnalysis(this,false);
        playCardsB = new PlayTracker(this,false,true);
        cardPanelB.analyzeHand(true,playSuspended);
        playCardsB.updateTrickPlays();
        cardPanelB.addDiscardCounts(playCardsB);
        cardPanelB.clearCreateFlags(playCardsB);
        cardPanelB.resetChangedHands();
        cardPanelB.resetBlockers(true);
        cardPanelB.applyPartnerEntries();
    }
    
    // start play for me and the seats to my left
    public void startPlay(Trick lastTrick,BridgePlayer dealer)
    {
        // Every seat switches to its playing rule set and drops all rule results. playSuspended is
        // cleared, so the rebuild below analyses the other hands with false.
        currentSystem = playingSystem;
        biddingContext.clear();
        playContext.clear();
        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();
        cardPlay = null;
        bidNumber = 1;
        recordBid("trick number","1");
        playSuspended = false;

        biddingState.resetBids();
        describePlayContract();
        // The playing order comes from the last trick as seen by this seat.
        recordBid("playing order",lastTrick.getPlayingOrder(this));
        if (sessionCards != null)
        {
            sessionCardIndex = 1;
        }

        // The parameter dealer, not the field, marks where the walk stops; the rebuild runs as the
        // calls unwind.
        if (this != dealer)
        {
            leftOpponent.startPlay(lastTrick,dealer);
        }
        
        // rebuild my estimates and card trackers, then those of the other hands
        biddingPanel = new HandAnalysis(this,true);
        bidCards = new PlayTracker(this,true,false);
        biddingPanel.analyzeHand(false,false);
        bidCards.updateTrickPlays();
        biddingPanel.addDiscardCounts(bidCards);
        biddingPanel.clearCreateFlags(bidCards);
        biddingPanel.resetHands();
        biddingPanel.resetBlockers(false);
        biddingPanel.applyPartnerEntries();
        cardPanelA = new HandAnalysis(this,true);
        playCards = new PlayTracker(this,true,true);
        cardPanelA.analyzeHand(true,false);
        playCards.updateTrickPlays();
        cardPanelA.addDiscardCounts(playCards);
        cardPanelA.clearCreateFlags(playCards);
        cardPanelA.resetChangedHands();
        cardPanelA.resetBlockers(true);
        cardPanelA.applyPartnerEntries();
        bidPanelB = new HandAnalysis(this,false);
        bidCardsB = new PlayTracker(this,false,false);
        bidPanelB.analyzeHand(false,playSuspended);
        bidCardsB.updateTrickPlays();
        bidPanelB.addDiscardCounts(bidCardsB);
        bidPanelB.clearCreateFlags(bidCardsB);
        bidPanelB.resetHands();
        bidPanelB.resetBlockers(false);
        bidPanelB.applyPartnerEntries();
        cardPanelB = new HandAnalysis(this,false);
        playCardsB = new PlayTracker(this,false,true);
        cardPanelB.analyzeHand(true,playSuspended);
        playCardsB.updateTrickPlays();
        cardPanelB.addDiscardCounts(playCardsB);
        cardPanelB.clearCreateFlags(playCardsB);
        cardPanelB.resetChangedHands();
        cardPanelB.resetBlockers(true);
        cardPanelB.applyPartnerEntries();

        refreshPlayDisplay();
    }

    // record the contract in my settings
    private void describePlayContract()
    {
        // The playing-role index is 1 for the declarer, 2 for the declarer's partner, 3 for the
        // declarer's left opponent and 4 otherwise. With no declarer, no role is recorded.
        BridgePlayer declarer = BridgeGameLauncher.gameTable.getDeclarer();
        String level = BridgeGameLauncher.gameTable.getContractLevelName();
        String trump = BridgeGameLauncher.gameTable.getTrumpSuit();
        if (declarer != null)
            recordBid("playing role",PLAYING_ROLE_VALUES[this == declarer ? 1 : this == declarer.getOpposite() ? 2
                : this == declarer.getLeftOpponent() ? 3 : 4]);
        // if we're the declarer or his partner
        if (declarer == this || declarer == getOpposite())
        {
            // The owner is "we" when the declarer is this seat or its partner, and "they"
            // otherwise, including when there is no declarer.
            recordBid("owner of contract","we");
        }
        else
        {
            recordBid("owner of contract","they");
        }

        // if we have a level and suit
        if (level != null && trump != null)
        {
            // Level 1 normalizes the strain with normalizeNotrump, and any other level with
            // normalizeSuit, before the contract is looked up in CONTRACT_NAMES; no match records
            // "Unknown".
            String suit = level;
            String contractByLevelAndSuit;
            if (suit.equals("1"))
                contractByLevelAndSuit = suit + " " + StringUtil.normalizeNotrump(trump);
            else
                contractByLevelAndSuit = suit + " " + StringUtil.normalizeSuit(trump);

            // search table for contract by level and suit
            int index = StringUtil2.indexOfString(contractByLevelAndSuit,CONTRACT_NAMES);

            if (index == -1)
            {
                recordBid("contract by level and suit","Unknown");
            }
            else
                recordBid("contract by level and suit",CONTRACT_NAMES[index]);
        }

        // Level and trump are each recorded whenever known, even when the other is null.
        if (level != null)
            recordBid("level of contract",level);

        if (trump != null)
            recordBid("trump suit",trump);
    }

    // run my playing rules
    public void runPlay()
    {
        // Set before anything else, even when no playing rule set exists, so the rebuild below
        // analyses the other hands with true.
        playSuspended = true;

        if (!canUseSystem(playingSystem,biddingContext))
            return;

        playingSystem.evaluations.clear();

        // rebuild my estimates and card trackers, then those of the other hands
        biddingPanel = new HandAnalysis(this,true);
        bidCards = new PlayTracker(this,true,false);
        biddingPanel.analyzeHand(false,false);
        bidCards.updateTrickPlays();
        biddingPanel.addDiscardCounts(bidCards);
        biddingPanel.clearCreateFlags(bidCards);
        biddingPanel.resetHands();
        biddingPanel.resetBlockers(false);
        biddingPanel.applyPartnerEntries();
        cardPanelA = new HandAnalysis(this,true);
        playCards = new PlayTracker(this,true,true);
        cardPanelA.analyzeHand(true,false);
        playCards.updateTrickPlays();
        cardPanelA.addDiscardCounts(playCards);
        cardPanelA.clearCreateFlags(playCards);
        cardPanelA.resetChangedHands();
        cardPanelA.resetBlockers(true);
        cardPanelA.applyPartnerEntries();
        bidPanelB = new HandAnalysis(this,false);
        bidCardsB = new PlayTracker(this,false,false);
        bidPanelB.analyzeHand(false,playSuspended);
        bidCardsB.updateTrickPlays();
        bidPanelB.addDiscardCounts(bidCardsB);
        bidPanelB.clearCreateFlags(bidCardsB);
        bidPanelB.resetHands();
        bidPanelB.resetBlockers(false);
        bidPanelB.applyPartnerEntries();
        cardPanelB = new HandAnalysis(this,false);
        playCardsB = new PlayTracker(this,false,true);
        cardPanelB.analyzeHand(true,playSuspended);
        playCardsB.updateTrickPlays();
        cardPanelB.addDiscardCounts(playCardsB);
        cardPanelB.clearCreateFlags(playCardsB);
        cardPanelB.resetChangedHands();
        cardPanelB.resetBlockers(true);
        cardPanelB.applyPartnerEntries();

        // clear the shared rule caches
        BridgeGameLauncher.ruleCache.reset();
        BridgeGameLauncher.groupCache.clear();
        BridgeGameLauncher.groupResultCache.clear();
        BridgeGameLauncher.groupExtraCache.clear();
        BridgeGameLauncher.itemCache.clear();
        BridgeGameLauncher.itemResultCache.clear();
        BridgeGameLauncher.itemExtraCache.clear();
        BridgeGameLauncher.levelCache.clear();
        BridgeGameLauncher.levelResultCache.clear();
        BridgeGameLauncher.levelExtraCache.clear();
        BridgeGameLauncher.quantityCache.clear();
        BridgeGameLauncher.quantityResultCache.clear();
        BridgeGameLauncher.quantityExtraCache.clear();
        BridgeGameLauncher.attributeCache.clear();
        BridgeGameLauncher.attributeResultCache.clear();
        BridgeGameLauncher.attributeExtraCache.clear();
        BridgeGameLauncher.booleanCache.clear();
        BridgeGameLauncher.booleanResultCache.clear();
        BridgeGameLauncher.sessionCache.clear();
        biddingState.clearCaches();

        // Listed qualities go back to their defaults, then only persistent settings are kept, and
        // the contract settings are written into what remains.
        dropStaleSettings();
        keepPersistentSettings();
        describePlayContract();
        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();

        boolean isDisplayed = true;

        // if we have a player window
        if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
        {
            // When the seat window cannot start, it is neither updated now nor ended at the close
            // of the run.
            isDisplayed = BridgeGameLauncher.seatPlayers[seatIndex].canStart();

            if (isDisplayed)
            {
                BridgeGameLauncher.seatPlayers[seatIndex].updatePlayer(this);
                BridgeGameLauncher.seatPlayers[seatIndex].restartView();
            }
        }

        // if we're showing decisions open the rules editor
        if (formatName("show bidding decisions") == "bid" && !updatingPlay)
        {
            // Reached only when the table is not computing a play for playCard (updatingPlay), so
            // a card chosen on the table never opens the trace editor.
            canApply(playingSystem,biddingContext);
            Cursor cc = BridgeGameLauncher.mainWindow.getCursor();
            BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            playingSystem.prepare(biddingContext.bidSelection);
            playingSystem.evaluate(this,biddingContext);
            RuleGroup myGroup = (RuleGroup)playingSystem.getMainGroup();
            // the trace shows the group whose rule chose the card, as the bidding trace does
            if (biddingContext.tracedGroup != null)
                myGroup = biddingContext.tracedGroup;

            if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
            {
                BridgeGameLauncher.seatPlayers[seatIndex].prepareBidding();
            }

            if (myGroup == null)
                BridgeGameLauncher.currentEditor = new EditorFrame(playingSystem.getRulesetName(),playingSystem.getRulesetFile(),playingSystem,myGroup,this,biddingContext);
            else
            {
                myGroup.mainWindow = new EditorFrame(playingSystem.getRulesetName(),playingSystem.getRulesetFile(),playingSystem,myGroup,this,biddingContext);
                BridgeGameLauncher.currentEditor = myGroup.mainWindow;
            }

            BridgeGameLauncher.mainWindow.setCursor(cc);
        }
        else
        {
            // The playing rules are evaluated until the run is done or a card is chosen.
            if (canApply(playingSystem,biddingContext))
            {
                // run rules until done or a card is found
                do
                {
                    playingSystem.evaluate(this,biddingContext);
                }
                while (!biddingContext.isDone && biddingContext.playedCard == null);
            }

            if (sessionCards != null)
            {
                // In a session, the rules' card is taken back out of the state before the session
                // card is read, and whichever card ends up chosen is added afterwards. When the
                // session entry cannot be used, the rules' card is put back.
                if (biddingContext.playedCard != null)
                {
                    biddingState.removeCard(biddingContext.playedCard.getSuit(),biddingContext.playedCard.getCard());
                }

                PlayedCard card = parseSessionCard();
                if (card != null)
                {
                    biddingContext.playedCard = card;
                }

                if (biddingContext.playedCard != null)
                {
                    biddingState.addCard(biddingContext.playedCard.getSuit(),biddingContext.playedCard.getCard());
                }
            }

            if (biddingContext.playedCard != null)
            {
                // The chosen card receives this seat's own-hand and other-hand estimates and
                // trackers. The same step after the branch covers the trace-editor path.
                biddingContext.playedCard.setLead(biddingPanel);
                biddingContext.playedCard.setSecond(bidPanelB);
                biddingContext.playedCard.setWinner(bidCards);
                biddingContext.playedCard.setPartner(bidCardsB);
            }
        
            // Normally the card is committed now; during playCard's update, playCard commits it
            // instead.
            if (!updatingPlay)
                refresh();
        }
        
        if (biddingContext.playedCard != null)
        {
            biddingContext.playedCard.setLead(biddingPanel);
            biddingContext.playedCard.setSecond(bidPanelB);
            biddingContext.playedCard.setWinner(bidCards);
            biddingContext.playedCard.setPartner(bidCardsB);
        }
        
        if (BridgeGameLauncher.seatPlayers[seatIndex] != null && isDisplayed)
        {
            BridgeGameLauncher.seatPlayers[seatIndex].endPlay();
        }
    }
    
    // play the chosen card
    @Override
    public void refresh()
    {
        // if we have a session window
        if (sessionWindow != null)
        {
            // Any open session window is closed before the card is committed.
            sessionWindow.dispose();
            sessionWindow = null;
        }
        
        // if no card was chosen, take one from my hand
        if (biddingContext.chosenCard == null && biddingContext.playedCard == null)
        {
            // With no card chosen by hand or by the rules, the card at the lead suit and rank
            // codes is taken from this seat's hand, and that card must exist.
            Card card = biddingState.getCardAt(BridgeGameLauncher.gameTable.getLeadSuitCode(),BridgeGameLauncher.gameTable.getLeadRankCode());
            biddingContext.playedCard = new PlayedCard(this,card.getPrefix(),card.getSuitName());
        }
        
        // A card chosen by hand (chosenCard) takes precedence over the rules' card.
        if (biddingContext.chosenCard == null)
            cardPlay = biddingContext.playedCard;
        else
            cardPlay = biddingContext.chosenCard;
        
        cardPlay.setTrickNumber(bidNumber);
        cardPlay.setBid(playContext.scorer);
        if (BridgeGameLauncher.gameListener != null)
        {
            BridgeGameLauncher.gameListener.onCardPlayed(cardPlay);
        }
        
        // After the listener has seen the card, the seat's run results are reset and the hand is
        // saved to HandHistory; only then does the table record the card.
        keepPersistentSettings();
        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();
        HandHistory.save(biddingState);
        BridgeGameLauncher.gameTable.recordPlayedCard(cardPlay);
        if (decisionsHidden)
        {
            recordBid("show bidding decisions","no");
            decisionsHidden = false;
        }
    }

    // play a card chosen for me
    public void playCard(Card card)
    {
        // if the rules have not picked a card yet, let the table run them
        if (biddingContext.playedCard == null)
        {
            // updatingPlay tells runPlay to skip the trace editor and not commit, so the rules
            // only fill playedCard here.
            updatingPlay = true;
            BridgeGameLauncher.gameTable.computeCurrentPlay();
            updatingPlay = false;
        }
        if (biddingContext.playedCard != null)
        {
            // The rules' card is taken back out of the state before the chosen card replaces it.
            biddingState.removeCard(biddingContext.playedCard.getSuit(),biddingContext.playedCard.getCard());
        }
        biddingContext.chosenCard = new PlayedCard(this,card.getPrefix(),card.getSuitLabel());
        refresh();
    }
    
    // get next session card
    private PlayedCard parseSessionCard()
    {
        // Each card is read in two steps. First, a code at the current position is matched in
        // SESSION_CARD_CODES, and that index, through this seat's BID_OFFSETS row, gives the
        // offset of the card entry. Example: at position 1 with an offset of 2, the card is read
        // from position 4. The position moves five entries on only after both reads succeed; any
        // earlier failure reports and returns null without moving it.
        String be_Card = StringUtil2.getSessionBidAt(sessionCards,sessionCardIndex);
		if (be_Card == "")
		{
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card not found",true,false,true,50);
            return null;
        }

        int list = StringUtil2.indexOfString(be_Card,SESSION_CARD_CODES);
        if (list == -1)
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card not found",true,false,true,50);
            return null;
        }
        
        int curIndex = BID_OFFSETS[seatIndex][list] + sessionCardIndex + 1;
        String cardCode = StringUtil2.getSessionBidAt(sessionCards,curIndex);
        if (cardCode == "")
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card not found",true,false,true,50);
            return null;
        }
        
        // bump the index to the next card
        sessionCardIndex += 5;
        
        // separate the rank from the suit
        String rankCode = cardCode.substring(0,1);
        // The first character is the rank, matched against CARD_RANK_CODES or CARD_RANK_ALT_CODES,
        // and the second is the suit. The card must still be in this seat's hand state.
        String suitCode = cardCode.substring(1,2);
        int rankIndex = StringUtil2.indexOfString(rankCode,CARD_RANK_CODES,CARD_RANK_ALT_CODES);
        if (rankIndex == -1)
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card not found",true,false,true,50);
            return null;
        }
        
        int suitIndex = StringUtil2.indexOfString(suitCode,SUIT_CODES);
        if (suitIndex == -1)
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card not found",true,false,true,50);
            return null;
        }
        
        Card card = biddingState.getCounter(suitIndex).getCardAt(rankIndex,false);
        if (card == null)
        {
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card not found",true,false,true,50);
            return null;
        }
        
        PlayedCard newCard = new PlayedCard(this,card.getPrefix(),card.getSuitName());
        
        // A card the table refuses is removed from the state and reported, and null is returned.
        if (!BridgeGameLauncher.gameTable.isValidCard(newCard))
        {
            biddingState.removeCard(newCard.getSuit(),newCard.getCard());
            new MessageDialog(BridgeGameLauncher.mainWindow,"Info","Session card " + card.getSuffix2() + " not valid",true,false,true,50);
            return null;
        }
        return (newCard);
    }
    
    // redo play for me and the seats to my left
    public void resumePlay(BridgePlayer requester,Trick lastTrick,PlayedCard playedCard,BridgePlayer lastplayer)
    {
        // Caches are emptied before the redo, and every seat except the requester drops its
        // settings and results.
        BridgeGameLauncher.ruleCache.reset();
        BridgeGameLauncher.groupCache.clear();
        BridgeGameLauncher.groupResultCache.clear();
        BridgeGameLauncher.itemCache.clear();
        BridgeGameLauncher.itemResultCache.clear();
        BridgeGameLauncher.levelCache.clear();
        BridgeGameLauncher.levelResultCache.clear();
        BridgeGameLauncher.quantityCache.clear();
        BridgeGameLauncher.quantityResultCache.clear();
        BridgeGameLauncher.attributeCache.clear();
        BridgeGameLauncher.attributeResultCache.clear();
        BridgeGameLauncher.booleanCache.clear();
        BridgeGameLauncher.booleanResultCache.clear();
        biddingState.clearCaches();

        if (this != requester)
        {
            keepPersistentSettings();
            attributes.clear();
            booleans.clear();
            holdings.clear();
            pendingHoldings.clear();
        }
        
        // if my right opponent played the card and the trick isn't finished
        if (playedCard.getPlayer() == rightOpponent && !lastTrick.isFinished())
        {
            // When the taken-back card was the right opponent's and its trick is unfinished, the
            // display is redrawn only from that trick's row; otherwise all rows are redrawn.
            bidDisplay.refreshFromRow(lastTrick.getTrickNumber());
        }
        else
            bidDisplay.refreshAll();
        
        biddingContext.isDone = false;
        
        // completePlay runs at the last seat before any rebuild; the seats rebuild as the
        // recursion unwinds.
        if (this == lastplayer)
            BridgeGameLauncher.gameTable.completePlay();
        else
            leftOpponent.resumePlay(requester,lastTrick,playedCard,lastplayer);
        
        // rebuild my estimates and card trackers, then those of the other hands
        biddingPanel = new HandAnalysis(this,true);
        bidCards = new PlayTracker(this,true,false);
        biddingPanel.analyzeHand(false,false);
        bidCards.updateTrickPlays();
        biddingPanel.addDiscardCounts(bidCards);
        biddingPanel.clearCreateFlags(bidCards);
        biddingPanel.resetHands();
        biddingPanel.resetBlockers(false);
        biddingPanel.applyPartnerEntries();
        cardPanelA = new HandAnalysis(this,true);
        playCards = new PlayTracker(this,true,true);
        cardPanelA.analyzeHand(true,false);
        playCards.updateTrickPlays();
        cardPanelA.addDiscardCounts(playCards);
        cardPanelA.clearCreateFlags(playCards);
        cardPanelA.resetChangedHands();
        cardPanelA.resetBlockers(true);
        cardPanelA.applyPartnerEntries();
        bidPanelB = new HandAnalysis(this,false);
        bidCardsB = new PlayTracker(this,false,false);
        bidPanelB.analyzeHand(false,playSuspended);
        bidCardsB.updateTrickPlays();
        bidPanelB.addDiscardCounts(bidCardsB);
        bidPanelB.clearCreateFlags(bidCardsB);
        bidPanelB.resetHands();
        bidPanelB.resetBlockers(false);
        bidPanelB.applyPartnerEntries();
        cardPanelB = new HandAnalysis(this,false);
        playCardsB = new PlayTracker(this,false,true);
        cardPanelB.analyzeHand(true,playSuspended);
        playCardsB.updateTrickPlays();
        cardPanelB.addDiscardCounts(playCardsB);
        cardPanelB.clearCreateFlags(playCardsB);
        cardPanelB.resetChangedHands();
        cardPanelB.resetBlockers(true);
        cardPanelB.applyPartnerEntries();

        // Each seat in the walk runs this block as the recursion unwinds, so every window is
        // updated once per seat. Window 4 shows the table's current player.
        BridgeGameLauncher.debugLog.log("bbplayer reviewPlay");
        // update the player windows
        if (BridgeGameLauncher.seatPlayers[0] != null)
            BridgeGameLauncher.seatPlayers[0].updatePlayer(BridgeGameLauncher.gameTable.getPlayer(0));
        if (BridgeGameLauncher.seatPlayers[2] != null)
            BridgeGameLauncher.seatPlayers[2].updatePlayer(BridgeGameLauncher.gameTable.getPlayer(2));
        if (BridgeGameLauncher.seatPlayers[1] != null)
            BridgeGameLauncher.seatPlayers[1].updatePlayer(BridgeGameLauncher.gameTable.getPlayer(1));
        if (BridgeGameLauncher.seatPlayers[3] != null)
            BridgeGameLauncher.seatPlayers[3].updatePlayer(BridgeGameLauncher.gameTable.getPlayer(3));
        if (BridgeGameLauncher.seatPlayers[4] != null)
            BridgeGameLauncher.seatPlayers[4].updatePlayer(BridgeGameLauncher.gameTable.getCurrentPlayer());
    }
    
    // start a new trick
    public void nextTrick(BridgePlayer lastplayer)
    {
        // The trick-number setting is removed rather than rewritten; previousTrick is the method
        // that records it.
        bidNumber++;
        clearSetting("trick number");
        biddingContext.clear();
        playContext.clear();
        if (this != lastplayer)
            leftOpponent.nextTrick(lastplayer);
    }

    // back to the last trick, when the card that closed it is taken back
    public void previousTrick(BridgePlayer lastplayer)
    {
        // Used when the closing card of a trick is taken back: the count drops by one and the
        // setting is recorded again.
        bidNumber--;
        recordBid("trick number",Integer.toString(bidNumber));
        if (this != lastplayer)
            leftOpponent.previousTrick(lastplayer);
    }
    
    // refresh my display and one row of it
    public void refreshPlayDisplay(int number,BridgePlayer lastplayer)
    {
        // Redraws the whole hand first, then the single row.
        refreshPlayDisplay();
        bidDisplay.refreshRow(number);
        if (this != lastplayer)
            leftOpponent.refreshPlayDisplay(number,lastplayer);
    }
    
    // refresh the cards in my display
    public void refreshPlayDisplay()
    {
        // With no header panel, there is nothing to draw.
        if (bidDisplay == null)
            return;
        
        bidDisplay.clearRows();
        
        if (biddingState != null)
        {
            // "show" draws the real hand. "infer" draws, during bidding, what this seat's last
            // call implies, and during play, the bidding player's other-hand estimate. Any other
            // mode leaves the rows cleared.
            String displayStyle = getDisplayMode();
            if (displayStyle == "show")
            {
                biddingState.updateShownHands(bidDisplay);
            }
            else if (displayStyle == "infer")
            {
                if (BridgeGameLauncher.gameTable.isBidding())
                    bidDisplay.loadFromState(lastBid());
                else
                {
                    HandAnalysis panel = BridgeGameLauncher.gameTable.getBiddingPlayer().getPartnerB();
                    if (panel != null)
                    {
                        panel.updateHandsForPlay(this,bidDisplay);
                    }
                }
            }
        }
        
        // The shared updater runs only while a trick is in progress.
        if (BridgeGameLauncher.gameTable.getActiveTrick() != null)
            BridgeGameLauncher.displayUpdater.refresh();
    }
    
    // get how my cards are displayed
    public String getDisplayMode()
    {
        // The seat named as the bottom seat is always shown, and so is every seat when other
        // players' cards are set to "show". With the dummy on view, the dummy is shown, and so is
        // its partner when the dummy is the bottom seat. Otherwise the configured mode for other
        // players applies.
        if (name.equals(BridgeGameLauncher.configuration.bottomCards))
            return "show";
        if (BridgeGameLauncher.configuration.otherPlayersCards == "show")
            return "show";
        if (BridgeGameLauncher.gameTable.isDummyShown())
        {
            // if this seat is the dummy
            if (this == BridgeGameLauncher.gameTable.getDummy())
                return "show";
            // if our partner is the dummy and is the viewer
            if (getOpposite() == BridgeGameLauncher.gameTable.getDummy() && BridgeGameLauncher.gameTable.getDummy().getName().equals(BridgeGameLauncher.configuration.bottomCards))
                return "show";
        }
        
        return (BridgeGameLauncher.configuration.otherPlayersCards);
    }
    
    public void refreshInferred()
    {
        if (getDisplayMode().equals("infer"))
        {
            bidDisplay.loadFromState(lastBid());
        }
    }
    
    public void updatePlayState(BridgePlayer declarer,boolean dummyShown,BridgePlayer lastplayer)
    {
        // Walks left to lastplayer, giving the play detail only to the declarer's header.
        refreshPlayingRole();
        bidDisplay.setDetailPlay(this == declarer,dummyShown);
        if (this != lastplayer)
            leftOpponent.updatePlayState(declarer,dummyShown,lastplayer);
    }
    
    // refresh the role display
    public void refreshPlayingRole()
    {
        // While bidding, the role detail is cleared; during play it shows the playing-role
        // setting.
        if (bidDisplay == null)
            return;
        
        if (BridgeGameLauncher.gameTable.isBidding())
        {
            bidDisplay.setDetail("");
            bidDisplay.resetColor();
        }
        else
            bidDisplay.setDetail(formatName("playing role"));
    }

    // the contract taken back: the play settings go back to their defaults, as at a new hand
    public void clearPlayContract()
    {
        // Only play settings that are quality definitions and present go back to their defaults;
        // bidding settings are untouched.
        for (int ii = 0; ii < qualityDefinitions.length; ii++)
        {
            if (StringUtil2.containsName(qualityDefinitions[ii].name,PLAY_SETTING_NAMES) && settings.contains(qualityDefinitions[ii].name))
                settings.setValue(qualityDefinitions[ii].name,qualityDefinitions[ii].defaultValue);
        }
        refreshPlayingRole();
    }
    
    public void updatePlayDisplay(Trick lastTrick,BridgePlayer declarer,BridgePlayer lastplayer)
    {
        // With the display suppressed, the panel is left alone, but cardPlay is still dropped when
        // there is no declarer, and the playing order is still recorded.
        if (!BridgeGameLauncher.suppressDisplay)
        {
            // The panel shows this seat's card only once a declarer exists; otherwise it is
            // cleared in the style of the current phase.
            if (declarer != null && cardPlay != null)
            {
                playDisplay.setText(cardPlay);
            }
            else
                playDisplay.clear(BridgeGameLauncher.gameTable.isBidding());
        }

        if (declarer == null)
            cardPlay = null;

        if (!BridgeGameLauncher.suppressDisplay)
            playDisplay.setActive(this == declarer);

        if (lastTrick != null)
        {
            recordBid("playing order",lastTrick.getPlayingOrder(this));
        }

        if (this != lastplayer)
            leftOpponent.updatePlayDisplay(lastTrick,declarer,lastplayer);
    }

    public void showCardsInHand()
    {
        refreshPlayDisplay();
        BridgeGameLauncher.cardPanel.refreshCards();
        BridgeGameLauncher.debugLog.log("bbplayer showCardsInHand");
    }

    // cycle the bidding decision display through bid, review and no
    public void toggleBidDecisions()
    {
        // Cycle: "bid" goes to "review" while bidding and to "no" during play; "review" goes to
        // "no"; anything else goes to "bid". Example during play: no, bid, no, since review is
        // skipped.
        if (formatName("show bidding decisions") == "bid")
        {
            if (BridgeGameLauncher.gameTable.isBidding())
                recordBid("show bidding decisions","review");
            else
                recordBid("show bidding decisions","no");
        }
        else if (formatName("show bidding decisions") == "review")
        {
            recordBid("show bidding decisions","no");
        }
        else
        {
            recordBid("show bidding decisions","bid");
        }

        refreshPlayingRole();
    }

    public void clearHideDecisions()
    {
        // Same one-shot reset as at the end of setPlaying and refresh.
        if (decisionsHidden)
        {
            recordBid("show bidding decisions","no");
            decisionsHidden = false;
        }
    }
    
    public void showBidDecisions()
    {
        recordBid("show bidding decisions","bid");
        refreshPlayingRole();
    }

    public void hideBidDecisions()
    {
        recordBid("show bidding decisions","no");
        refreshPlayingRole();
    }

    // load default quality values
    private void loadDefaultSettings()
    {
        // Every definition outside NO_DEFAULT_NAMES gets its default. An empty rule-file setting
        // is then filled with the repository's default through setQuality, which also loads that
        // rule set unless the name is protected.
        for (int ii = 0; ii < qualityDefinitions.length; ii++)
        {
            if (!StringUtil2.containsName(qualityDefinitions[ii].name,NO_DEFAULT_NAMES))
                settings.setValue(qualityDefinitions[ii].name,qualityDefinitions[ii].defaultValue);
        }

        if (settings.getValue("bidding system file") == "")
           setQuality("bidding system file",BridgeGameLauncher.ruleRepository.getDefaultBiddingFile());

        if (settings.getValue("playing system file") == "")
           setQuality("playing system file",BridgeGameLauncher.ruleRepository.getDefaultPlayingFile());
    }

    // keep only the persistent settings
    private void keepPersistentSettings()
    {
        // A fresh settings object takes only the persistent names that are present, so every other
        // setting is lost, including the rule-file names unless they are listed. The bidding
        // state's caches are cleared along with it.
        QualitySettings newSettings = new QualitySettings();
        for (int ii = 0; ii < PERSISTENT_SETTING_NAMES.length; ii++)
        {
            if (settings.contains(PERSISTENT_SETTING_NAMES[ii]))
            {
                newSettings.setValue(PERSISTENT_SETTING_NAMES[ii],settings.getValue(PERSISTENT_SETTING_NAMES[ii]));
            }
        }

        settings = newSettings;

        if (biddingState != null)
            biddingState.clearCaches();
    }

    // reset listed qualities to their defaults
    private void dropStaleSettings()
    {
        // Each present definition that StringUtil2.containsName accepts against the drop and keep
        // lists goes back to its default.
        for (int ii = 0; ii < qualityDefinitions.length; ii++)
        {
            if (settings.contains(qualityDefinitions[ii].name) && StringUtil2.containsName(qualityDefinitions[ii].name,DROP_ON_LOAD_NAMES,KEEP_ON_LOAD_NAMES))
            {
                settings.setValue(qualityDefinitions[ii].name,qualityDefinitions[ii].defaultValue);
            }
        }
    }

    // make the ruleset current, or show an error if there is none
    private boolean canUseSystem(RuleSet2 proxyList,BidPath context)
    {
        // A missing rule set shows an error on the seat window, when there is one, and stops the
        // run; otherwise the rule set becomes current.
        if (proxyList == null)
        {
            if (BridgeGameLauncher.seatPlayers[seatIndex] != null)
            {
                new MessageDialog(BridgeGameLauncher.seatPlayers[seatIndex],"Error","No rules were selected for this player",true);
            }
            return false;
        }

        currentSystem = proxyList;
        return true;
    }
    
    private boolean canApply(RuleSet2 proxyList,BidPath context)
    {
        // The check is left to the rule set, given this seat and the context.
        if (proxyList.canApply(this,context))
            return true;
        
        return false;
    }
    
    @Override
    public String[] getSuitNames()
    {
        // Needs a current rule set, unlike getBidNames, which falls back to POSITION_NAMES.
        return (currentSystem.negator.bidNames);
    }
    
    @Override
    public String[] getRankNames()
    {
        return (currentSystem.negator.rankNames);
    }
    
    @Override
    public String[] getBidNames()
    {
        // if there's no current ruleset
        if (currentSystem == null)
        	return POSITION_NAMES;
        return (currentSystem.negator.positionNames);
    }
    
    public void resetBidCounts()
    {
        // Clears each call in place; the calls stay in the list.
        if (bids != null)
        {
    	    for (int ii = 0; ii < bids.size(); ii++)
    	    {
                bids.elementAt(ii).clear();
    	    }
        }
    }

    public void clear()
    {
        // Full per-seat reset outside the phase walks: the contexts, the non-persistent settings
        // and all rule results.
        biddingContext.clear();
        playContext.clear();
        keepPersistentSettings();
        attributes.clear();
        booleans.clear();
        holdings.clear();
        pendingHoldings.clear();
    }

    // debug logging support
    private void showExecution(Bid2 bid)
    {
        // Debug line: the partner's seat name and the call's lookup key, followed by every
        // non-empty leading, trailing and extra text of the call's analysis, in that order. A call
        // without an analysis prints a marker instead.
        String text = "  " + partner.getSeatName() + bid.getLookupKey();
        BidAnalysis analysis = bid.getAnalysis();

        if (analysis == null)
        {
            String line = text + " execproxy null";
            System.out.println(line);
            return;
        }

        for (int ii = 0; ii < analysis.leadingInfo.size(); ii++)
        {
            String tt = analysis.leadingInfo.elementAt(ii).getLeadingText();
            if (tt != "")
                text = text + " " + tt;
        }

        for (int ii = 0; ii < analysis.trailingInfo.size(); ii++)
        {
            String tt = analysis.trailingInfo.elementAt(ii).getTrailingText();
            if (tt != "")
                text = text + " " + tt;
        }

        for (int ii = 0; ii < analysis.trailingInfo.size(); ii++)
        {
            String tt = analysis.trailingInfo.elementAt(ii).getExtraText();
            if (tt != "")
                text = text + " " + tt;
        }

        System.out.println(text);
    }
    
    // debug logging support
    @Override
    public void showMyCounts()
    {
        // messageCount is raised around the print and lowered after it, so the shared count ends
        // where it started.
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer showMyCounts size = " + holdings.size());
        for (int ii = 0; ii < holdings.size(); ii++)
        {
            holdings.elementAt(ii).print();
        }
        BridgeGameLauncher.messageCount--;
    }

    // debug logging support
    public void showMyAttributes()
    {
        BridgeGameLauncher.messageCount++;
        // Two levels are opened and two are closed. Attributes are printed grouped by number, from
        // 3 down to 0, with their ATTRIBUTE_NAMES label; attributes numbered outside 0 to 3 are
        // not printed.
        String message = "bbplayer showMyAttributes a size = " + attributes.size();
        System.out.println(StringUtil2.indent() + StringUtil2.padRight(message,50) + "xty xtx");
        BridgeGameLauncher.messageCount++;
        for (int jj = 3; jj > -1; jj--)
        {
            for (int ii = 0; ii < attributes.size(); ii++)
            {
                NamedNumber ruling = attributes.elementAt(ii);
                if (ruling.number == jj)
                {
                    String line = ATTRIBUTE_NAMES[jj] + " " + ruling.name + " is " + ruling.text;
                    System.out.println(StringUtil2.indent() + StringUtil2.padRight(line,50) + "xty");
                }
            }
        }

        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + StringUtil2.padRight("bbplayer showMyAttributes b done",50) + "xty");
        BridgeGameLauncher.messageCount--;
    }

    // debug logging support
    public void showMyBooleans()
    {
        // Same two-level bracketing as showMyAttributes, with one line per boolean in stored
        // order.
        BridgeGameLauncher.messageCount++;
        String message = "bbplayer showMyBooleans a size = " + booleans.size();
        System.out.println(StringUtil2.indent() + StringUtil2.padRight(message,50) + "xty xtx");
        BridgeGameLauncher.messageCount++;
        for (int ii = 0; ii < booleans.size(); ii++)
        {
            SeatBoolean ruling = booleans.elementAt(ii);
            String line = ruling.name + " is " + ruling.value;
            System.out.println(StringUtil2.indent() + StringUtil2.padRight(line,50) + "xty");
        }

        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + StringUtil2.padRight("bbplayer showMyBooleans b done",50) + "xty");
        BridgeGameLauncher.messageCount--;
    }

    // debug logging support
    private void showCurrentExecution(BidNode desc)
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer showCurrentExecution a");
        showGroup(desc);
        System.out.println(StringUtil2.indent() + "bbplayer showCurrentExecution b done");
        BridgeGameLauncher.messageCount--;
    }

    // debug logging support
    private void showGroup(BidNode desc)
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "group " + StringUtil2.hashCode(desc) + " " + desc.getClass().getName()
                + " " + desc.getDisplayName() + " start");
        // Prints rules 0 to getVisibleCount inclusive, capped at the group's size. Example: a
        // visible count of 2 in a group of 5 prints rules 0, 1 and 2.
        for (int ii = 0; ii <= desc.getVisibleCount() && ii <= desc.size() - 1; ii++)
        {
            showRule(desc.elementAt(ii),true);
        }

        System.out.println(StringUtil2.indent() + "group " + StringUtil2.hashCode(desc) + " end");
        BridgeGameLauncher.messageCount--;
    }

    // debug logging support
    private void showRule(Rule proxy,boolean topLevel)
    {
        BridgeGameLauncher.messageCount++;
        // Top-level rules print their display text and nested ones their label; assessments also
        // print their value text.
        if (proxy.isAssessment())
        {
            Assessment assessment = (Assessment)proxy;
            if (topLevel)
                System.out.println(StringUtil2.indent() + StringUtil2.hashCode(proxy) + " " + proxy.getClass().getName() + " " + proxy.getDisplayText() + " " + proxy.getStatus() + " " + assessment.getValueText());
            else
                System.out.println(StringUtil2.indent() + StringUtil2.hashCode(proxy) + " " + proxy.getClass().getName() + " " + proxy.getLabel() + " " + proxy.getStatus() + " " + assessment.getValueText());
        }
        else if (topLevel)
            System.out.println(StringUtil2.indent() + StringUtil2.hashCode(proxy) + " " + proxy.getClass().getName() + " " + proxy.getDisplayText() + " " + proxy.getStatus());
        else
            System.out.println(StringUtil2.indent() + StringUtil2.hashCode(proxy) + " " + proxy.getClass().getName() + " " + proxy.getLabel() + " " + proxy.getStatus());

        // if we have a group
        if (proxy.hasAssessment())
            showGroup(((AssessmentRule)((Assessment)proxy).getRule()).getAssessment());

        // An assessment's own rules are printed as nested, after any group its rule refers to, so
        // the output follows the rule tree depth first.
        if (proxy.isAssessment())
        {
            Assessment desc = (Assessment)proxy;
            for (int ii = 0; ii <= desc.getVisibleCount() && ii <= desc.size() - 1; ii++)
            {
                showRule(desc.elementAt(ii),false);
            }
        }
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logPlayHand()
    {
        // The playHand and reviewPlay log helpers come in pairs. Each log method raises
        // messageCount twice and sets the enabled debug flags, and its end method clears those
        // flags and lowers the count twice. They must be called together to keep the shared count
        // and flags balanced.
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand a player = " + name);
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand b player = " + name);
        biddingState.printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand c partner = " +  partner.getName());
        partner.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand d prevPlayer = " + rightOpponent.getName());
        rightOpponent.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand e nextPlayer = " + leftOpponent.getName());
        leftOpponent.getBidState().printState();
        setHonorFlags();
    }
    
    // debug logging support
    private void endPlayHand()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer playHand f done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logPlayHandActual()
    {
        // Same dump as logPlayHand, with a header naming the actual hand without discarding.
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand a player = " + name
                + " using actual hand, not discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand b player = " + name);
        biddingState.printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand c partner = " +  partner.getName());
        partner.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand d prevPlayer = " + rightOpponent.getName());
        rightOpponent.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand e nextPlayer = " + leftOpponent.getName());
        leftOpponent.getBidState().printState();
        setHonorFlags();
    }
    
    // debug logging support
    private void endPlayHandActual()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer playHand f done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logPlayHandActualDiscard()
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand a player = " + name
                + " using actual hand, is discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand b player = " + name);
        biddingState.printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand c partner = " +  partner.getName());
        partner.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand d prevPlayer = " + rightOpponent.getName());
        rightOpponent.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand e nextPlayer = " + leftOpponent.getName());
        leftOpponent.getBidState().printState();
        setHonorFlags();
    }
    
    // debug logging support
    private void endPlayHandActualDiscard()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer playHand g done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logPlayHandInferred()
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand a player = " + name
                + " using inferred hand, not discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand b player = " + name);
        biddingState.printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand c partner = " +  partner.getName());
        partner.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand d prevPlayer = " + rightOpponent.getName());
        rightOpponent.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand e nextPlayer = " + leftOpponent.getName());
        leftOpponent.getBidState().printState();
        setHonorFlags();
    }
    
    // debug logging support
    private void endPlayHandInferred()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer playHand f done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logPlayHandInferredDiscard()
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand a player = " + name
                + " using inferred hand, is discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer playHand b player = " + name);
        biddingState.printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand c partner = " +  partner.getName());
        partner.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand d prevPlayer = " + rightOpponent.getName());
        rightOpponent.getBidState().printState();
        System.out.println(StringUtil2.indent() + "bbplayer playHand e nextPlayer = " + leftOpponent.getName());
        leftOpponent.getBidState().printState();
        setHonorFlags();
    }
    
    // debug logging support
    private void endPlayHandInferredDiscard()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer playHand f done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logReviewPlay(Trick item)
    {
        // Also logs the current player, that player's left opponent, the trick's size and winner,
        // and the configured card sources.
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay a player = " + name
                + " using actual hand, not discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay b this = " + this);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay c currPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer()
                + " CurrPlayer.NextPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer().getLeftOpponent());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay d currTrick size = " + item.getCardCount() + " winner = "
                + item.getWinnerName());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay e cardsRulesUse = " + BridgeGameLauncher.configuration.cardSource
                + " otherPlayersCards = " + BridgeGameLauncher.configuration.otherPlayersCards);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay f .playTrik() player = " + name);
        setHonorFlags();
    }
    
    // debug logging support
    private void endReviewPlay()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay g done");
        BridgeGameLauncher.messageCount--;
    }

    // debug logging support
    private void logReviewPlayActualDiscard(Trick item)
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay a player = " + name
                + " using actual hand, is discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay b this = " + this);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay c currPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer()
                + " CurrPlayer.NextPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer().getLeftOpponent());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay d currTrick size = " + item.getCardCount() + " winner = "
                + item.getWinnerName());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay e cardsRulesUse = " + BridgeGameLauncher.configuration.cardSource
                + " otherPlayersCards = " + BridgeGameLauncher.configuration.otherPlayersCards);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay f .playTrik() player = " + name);
        setHonorFlags();
    }

    // debug logging support
    private void endReviewPlayActualDiscard()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay g done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logReviewPlayInferred(Trick item)
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay a player = " + name
                + " using inferred hand, not discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay b this = " + this);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay c currPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer()
                + " CurrPlayer.NextPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer().getLeftOpponent());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay d currTrick size = " + item.getCardCount() + " winner = "
                + item.getWinnerName());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay e cardsRulesUse = " + BridgeGameLauncher.configuration.cardSource
                + " otherPlayersCards = " + BridgeGameLauncher.configuration.otherPlayersCards);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay f .playTrik() player = " + name);
        setHonorFlags();
    }

    // debug logging support
    private void endReviewPlayInferred()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay g done");
        BridgeGameLauncher.messageCount--;
    }
    
    // debug logging support
    private void logReviewPlayInferredDiscard(Trick item)
    {
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay a player = " + name
                + " using inferred hand, is discarding");
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay b this = " + this);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay c currPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer()
                + " CurrPlayer.NextPlayer = " + BridgeGameLauncher.gameTable.getCurrentPlayer().getLeftOpponent());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay d currTrick size = " + item.getCardCount() + " winner = "
                + item.getWinnerName());
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay e cardsRulesUse = " + BridgeGameLauncher.configuration.cardSource
                + " otherPlayersCards = " + BridgeGameLauncher.configuration.otherPlayersCards);
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay f .playTrik() player = " + name);
        setHonorFlags();
    }

    // debug logging support
    private void endReviewPlayInferredDiscard()
    {
        clearHonorFlags();
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.indent() + "bbplayer reviewPlay g done");
        BridgeGameLauncher.messageCount--;
    }

    // turn on the debug flags that are enabled
    private void setHonorFlags()
    {
        // Copies each enabled entry of suitFlags into its debug flag: 9 to honorFlags 0, 10 to 14
        // to honorFlags 1 to 5, 15 to strainFlags 7 and 16 to honorFlags 8. Disabled entries leave
        // their flag as it is.
        if (BridgeGameLauncher.suitFlags[10])
            BridgeGameLauncher.honorFlags[1] = true;
        if (BridgeGameLauncher.suitFlags[11])
            BridgeGameLauncher.honorFlags[2] = true;
        if (BridgeGameLauncher.suitFlags[12])
            BridgeGameLauncher.honorFlags[3] = true;
        if (BridgeGameLauncher.suitFlags[13])
            BridgeGameLauncher.honorFlags[4] = true;
        if (BridgeGameLauncher.suitFlags[14])
            BridgeGameLauncher.honorFlags[5] = true;
        if (BridgeGameLauncher.suitFlags[15])
            BridgeGameLauncher.strainFlags[7] = true;
        if (BridgeGameLauncher.suitFlags[16])
            BridgeGameLauncher.honorFlags[8] = true;
        if (BridgeGameLauncher.suitFlags[9])
            BridgeGameLauncher.honorFlags[0] = true;
    }
    
    // turn off the debug flags that are enabled
    private void clearHonorFlags()
    {
        // Mirrors setHonorFlags with the same mapping, so the two must change together. A flag
        // that was already on before the matching set is turned off here as well.
        if (BridgeGameLauncher.suitFlags[10])
            BridgeGameLauncher.honorFlags[1] = false;
        if (BridgeGameLauncher.suitFlags[11])
            BridgeGameLauncher.honorFlags[2] = false;
        if (BridgeGameLauncher.suitFlags[12])
            BridgeGameLauncher.honorFlags[3] = false;
        if (BridgeGameLauncher.suitFlags[13])
            BridgeGameLauncher.honorFlags[4] = false;
        if (BridgeGameLauncher.suitFlags[14])
            BridgeGameLauncher.honorFlags[5] = false;
        if (BridgeGameLauncher.suitFlags[15])
            BridgeGameLauncher.strainFlags[7] = false;
        if (BridgeGameLauncher.suitFlags[16])
            BridgeGameLauncher.honorFlags[8] = false;
        if (BridgeGameLauncher.suitFlags[9])
            BridgeGameLauncher.honorFlags[0] = false;
    }

    // my bidding context, the rule-run record of my seat
    public BidPath getBiddingContext()
    {
        return biddingContext;
    }

    // make the bid chosen outside the rules (manual-bid window, replayed auction)
    public void recordBid(boolean isSession)
    {
        // lastBid takes precedence over a pendingBid that is a call. With neither, setPlaying uses
        // the rules' default bid or a pass.
        if (biddingContext.lastBid != null)
            biddingContext.playedBid = biddingContext.lastBid;
        else if (biddingContext.pendingBid instanceof Bid2)
            biddingContext.playedBid = (Bid2)biddingContext.pendingBid;
        setPlaying(isSession);
    }

    // play the card chosen in the play-card window
    public void recordCard()
    {
        // Only a pending card is played; any other pending item is ignored.
        if (biddingContext.pendingBid instanceof PlayedCard)
        {
            biddingContext.chosenCard = (PlayedCard)biddingContext.pendingBid;
            refresh();
        }
    }

    // play a card chosen on the table
    public void setCard(Card card)
    {
        playCard(card);
    }

    // rules for a partnership seat
    public void assignRules(RuleSet2 bid,RuleSet2 play,RuleSet2 current,int np,String myBiddingName)
    {
        // Same as setSystems.
        setSystems(bid,play,current,np,myBiddingName);
    }

    /**
     * getBiddingRules and getBiddingSystem return the same field, as do getPlayingRules and
     * getPlayingSystem.
     */
    public RuleSet2 getBiddingRules()
    {
        return biddingSystem;
    }

    public RuleSet2 getPlayingRules()
    {
        return playingSystem;
    }

    public RuleSet2 getBiddingSystem()
    {
        return biddingSystem;
    }

    public RuleSet2 getPlayingSystem()
    {
        return playingSystem;
    }

    public RuleSet2 getCurrentSystem()
    {
        return currentSystem;
    }

    public ExecutionData getPlayContext()
    {
        return playContext;
    }

    public void resetPlayContext() { playContext.reset(); }

    public HandAnalysis getBidPanelB()
    {
        return bidPanelB;
    }

    public HandAnalysis getPartnerA()
    {
        return biddingPanel;
    }

    /**
     * Returns the bidding state.
     */
    public BidTableSource getVulnerability()
    {
        return biddingState;
    }

    public BridgePlayer getPartner()
    {
        return partner;
    }

    public BridgePlayer getHandA()
    {
        return leftOpponent;
    }

    public BridgePlayer getHandB()
    {
        return rightOpponent;
    }

    /**
     * next goes to the left opponent and previous to the right, the same direction the phase walks
     * use.
     */
    public BridgePlayer next()
    {
        return leftOpponent;
    }

    public int getSeat()
    {
        return seatIndex;
    }

    public int getSuitIndex()
    {
        return seatIndex;
    }

    public String getStatus() { return getDisplayMode(); }
    public void setSessionData(int seat,String sessionBids,String sessionCards) { startSession(seat,sessionBids,sessionCards); }

    public String getDisplayName()
    {
        return name;
    }

    public String getPlayerName()
    {
        return name;
    }

    public boolean isNorthSouth() { return isComplete(); }
    public void setRuleSetName(String theName) { setSystemName(theName); }
    public void setSetting(String settingName,String value) { recordBid(settingName,value); }
    public void recordEntry(String settingName,String value) { recordBid(settingName,value); }
    public String getSettingValue(String settingName) { return formatName(settingName); }
    public String lookupValue(String valueName)
    {
        // A name this seat holds as a boolean, or one the current rule set declares as a boolean
        // variable, is read through getBoolean, which gives "false" when declared but unset. Any
        // other name is read through formatName.
        if (hasBoolean(valueName) || currentSystem.booleanVariables.containsKey(valueName))
            return getBoolean(valueName);
        return formatName(valueName);
    }
    public String formatBid(int number,String attributeName) { return getAttribute(number,attributeName); }
    public SuitCounter getSuitBids(int suit) { return getCounter(suit); }
    public CounterValues findCounter(CounterMacro kind,int suit) { return findHolding(kind,suit); }
    // my number-th call (from 1)
    public Bid2 placeBid(boolean flush,int number,boolean score,Bid2 backup) { return bids.elementAt(number - 1); }

    // my seat relative to me: 0 me, 1 left, 2 partner, 3 right
    public BridgePlayer getSeat(int relative)
    {
        // The relative position is reduced to 0 to 3, even when negative. Example: -1 gives 3, the
        // right opponent, and 5 gives 1, the left opponent.
        return getCounterAt(((relative % 4) + 4) % 4);
    }

    // my rule run is over
    public void finish()
    {
        // Setting isDone ends the evaluation loops in runBidding and runPlay.
        biddingContext.isDone = true;
    }

    // tricks won by my seat, or by the seats I stand for
    public int getTrickCount()
    {
        // Counts finished tricks only. Seat 18 counts every finished trick; an ordinary seat
        // counts tricks won by itself or its partner; seats 12 to 15 also count any trick not won
        // by their own linked opponents. Example: with 13 tricks finished and 8 won by this seat
        // or its partner, an ordinary seat gets 8.
        Vector<Trick> tricks = BridgeGameLauncher.gameTable.getTricks();
        int won = 0;
        for (int i = 0; i < tricks.size(); i++)
        {
            Trick trick = tricks.elementAt(i);
            if (!trick.isComplete())
                continue;
            BridgePlayer winner = trick.getWinner();
            if (seatIndex == 18 || winner == this || winner == partner
                || (seatIndex >= 12 && seatIndex <= 15 && winner != leftOpponent && winner != rightOpponent))
                won++;
        }
        return won;
    }

    // my quality settings, one line each
    public String[] describeSettings()
    {
        // getSettingNames gives each quality as "name = value"
        return getSettingNames();
    }

    // my counter values for the bidding rules
    public void appendBidCounters(Vector<DisplayItem> lines,String view,boolean showAll)
    {
        // With showAll false, bidding counters whose text is empty are left out;
        // appendPlayCounters always shows every counter.
        appendCounters(lines,biddingSystem,view,showAll);
    }

    // my counter values for the playing rules
    public void appendPlayCounters(Vector<DisplayItem> lines,String view)
    {
        appendCounters(lines,playingSystem,view,true);
    }

    // the counters of the view (all when it is no view of the rule set), one a line
    private void appendCounters(Vector<DisplayItem> lines,RuleSet2 system,String view,boolean showAll)
    {
        // A view that names one of the rule set's counter models limits the list to the counters
        // it contains. The last model with that name wins; with no match, every counter is listed.
        if (system == null)
            return;
        CounterModel shown = null;
        for (int i = 0; i < system.counters.size(); i++)
            if (system.counters.elementAt(i).name.equals(view))
                shown = system.counters.elementAt(i);
        Vector counters = system.getCounters();
        for (int i = 0; i < counters.size(); i++)
        {
            CounterMacro counter = (CounterMacro)counters.elementAt(i);
            if (shown != null && !shown.contains(counter.getCounterName()))
                continue;
            // the counter's rules worked out for my hand
            BidHelper.evaluateHolding(this,getOrCreateHolding(counter,12),counter);
            // Each counter is evaluated afresh into its stored holding before its text is read
            // back, so the lines reflect the current hand. Example: with showAll false, a counter
            // whose text is empty gets no line.
            String text = getHoldingText(counter);
            if (showAll || (text != null && !text.equals("")))
                lines.addElement(new DisplayItem(counter.getCounterName() + ": " + text + "\n"));
        }
    }

    // display lines of the cards shown for me
    public Vector<DisplayItem> cardsShown;

    // words for my seat and my partner's in rule texts, and whether I am the user's seat
    public String firstSeat = "I";
    public String secondSeat = "partner";
    public String seatNameOne = "I";
    public String seatNameTwo = "partner";
    public boolean isMine = false;
    public boolean isMe = false;

    public BridgePlayer partner()
    {
        return partner;
    }

    // the suit of my last suit bid, "" when I have bid none
    public String getPreviouslyBidSuit()
    {
        // Scans from the newest call back and returns the first suit call's display name in lower
        // case.
        for (int i = bids.size() - 1; i >= 0; i--)
            if (bids.elementAt(i) instanceof SuitCall)
                return bids.elementAt(i).getDisplayName().toLowerCase();
        return "";
    }

    // me as the viewer sees me, and my card on the current trick
    public String describePlayer(BridgePlayer viewer) { return viewer.describeGroup(this); }
    public String describeCardShort(BridgePlayer viewer)
    {
        // Empty when there is no current trick or this seat has not played to it. describeCardLong
        // does the same with the card's full name.
        Trick trick = BridgeGameLauncher.gameTable.getCurrentTrick();
        Card card = (trick == null) ? null : trick.getCardOf(this);
        return (card == null) ? "" : card.getLabel();
    }
    public String describeCardLong(BridgePlayer viewer)
    {
        Trick trick = BridgeGameLauncher.gameTable.getCurrentTrick();
        Card card = (trick == null) ? null : trick.getCardOf(this);
        return (card == null) ? "" : card.getName();
    }

    // my holding in a suit, by index or key, or in the suit of another holding
    public BidValue2 findSuitValue(int suitIndex)
    {
        // Only suit indexes 0 to 3 reach getCounter; anything else, including -1 from an unknown
        // key, gives null.
        return (suitIndex < 0 || suitIndex > 3) ? null : getCounter(suitIndex);
    }

    public BidValue2 findSuitValue(String key)
    {
        return findSuitValue(StringUtil2.indexOf(key,BidValue2.SUIT_KEYS));
    }

    public BidValue2 mapValue(BidValue2 value)
    {
        // Maps a holding, possibly another seat's, to this seat's holding in the same suit.
        return (value == null) ? null : findSuitValue(value.getSuit());
    }

    public BridgePlayer previous()
    {
        return rightOpponent;
    }

    public boolean canOpen() { return isEmpty(); }
    public String getPlayerPhrase() { return selfName(); }

    // "my" in the first person, else "North's"
    public String getPossessive()
    {
        // Example: with first-person rules getSelfName is "I" and the result is "my"; otherwise a
        // seat whose player is named North gives "North's".
        String self = getSelfName();
        if (self.equalsIgnoreCase("I"))
            return "my";
        return self + "'s";
    }
    public String possessive() { return getPossessive(); }
    public String getSecondSuit() { return getPossessive(); }
    public String scoringName() { return getPossessive(); }

    // my names and verbs in the teacher's sentences
    // "I" when my rules are written in the first person, else my seat's name
    public String getSelfName()
    {
        // First person is an option of the current rule set; without a current rule set, the
        // player name is used.
        return currentSystem != null && currentSystem.options.firstPerson ? "I" : name;
    }

    public String getSelfSymbol()
    {
        // The verb that follows getSelfName: "am" for "I", "is" otherwise.
        return getSelfName().equals("I") ? "am" : "is";
    }

    public String relativeNameFull(BridgePlayer seat)
    {
        return seat == this ? getSelfName() : describeAssessment(seat);
    }

    public int getPlayerNumber()
    {
        return seatIndex;
    }

    public String getHandVerb()
    {
        // "have" for "I" or "you", "has" otherwise.
        return getSelfName().equalsIgnoreCase("I") || getSelfName().equalsIgnoreCase("you") ? "have" : "has";
    }

    public String getVerb()
    {
        // Unlike the verbs above, this tests the player name itself rather than getSelfName.
        if (name.equalsIgnoreCase("I"))
            return "am";
        if (name.equalsIgnoreCase("you") || name.equalsIgnoreCase("we") || name.equalsIgnoreCase("they"))
            return "are";
        return "is";
    }
    public String selfPossessive() { return getPossessive(); }
}
