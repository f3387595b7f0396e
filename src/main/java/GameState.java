/**
 * An interface through which rule terms reach the running game. ChoiceRule.apply passes its own
 * name to lookupValue and keeps the returned string as its value. The other methods take or return
 * the document's players, rule sets, bids and values, with lookups keyed by name, seat number,
 * type, level or suit index.
 */
public interface GameState
{
    void recordEntry(String suitName, String value);

    void recordBid(String bidName, String bid);

    String formatScore(String intValue, boolean detailed);

    String formatName(String bidName);

    int indexOfName(String bidName);

    ExecutionData getDealer();

    BidPath getScoreSheet();

    void clearBids();

    int getTrickCount();

    String getDescription();

    String getName();

    int getRound();

    RuleSet2 getBidList();

    RuleSet2 getWestHand();

    RuleSet2 getEastHand();

    Negator getScoring();

    String getTitle();

    BidTableSource getVulnerability();

    HandAnalysis getPartnerA();

    HandAnalysis getPartnerB();

    BidValue2 getCounter(int type);

    boolean isSameSuit(String s1, String s2);

    boolean isValidLevel(int l);

    String describeCounter(BridgePlayer counter);

    String describeGroup(BridgePlayer group);

    String describeAssessment(BridgePlayer a);

    String describeRound(BridgePlayer b);

    String describeScore(BridgePlayer s);

    String formatBid(int level, String strain);

    /**
     * Called by ChoiceRule.apply with the term's name. The returned string becomes the term's
     * value unchanged, so each implementation decides what an unknown name yields.
     */
    String lookupValue(String valueName);

    BridgePlayer getCounterAt(int seatNumber);

    BridgePlayer getHandA();

    BridgePlayer getHandB();

    BridgePlayer getOpposite();

    BridgePlayer getCombined();

    /**
     * Both bid factories return a Bid2: this one from a seat number and level, the next from a
     * level limit and a starting bid.
     */
    Bid2 createBid(int seatNumber, boolean flag1, int bidLevel, boolean flag2);

    Bid2 createBidFrom(boolean flag1, int levelLimit, boolean flag2, Bid2 startBid);

    void setPlaying(boolean flag);

    void refresh();

    boolean isComplete();

    boolean isLocked();

    boolean isEmpty();

    boolean isSameAs(GameState gameState);

    String[] getSuitNames();

    String[] getRankNames();

    String[] getBidNames();

    void finish();

    boolean canOpen();

    RuleSet2 getCurrentSystem();

    RuleSet2 getPlayingSystem();

    int getSeatIndex();

    String describePlayer(BridgePlayer viewer);

    String describeCardShort(BridgePlayer viewer);

    String describeCardLong(BridgePlayer viewer);

    BidValue2 findSuitValue(int suitIndex);

    /**
     * An overload of findSuitValue that takes a string key instead of a suit index.
     */
    BidValue2 findSuitValue(String key);

    BidValue2 mapValue(BidValue2 value);

    // the player's seat, neighbours, hand and settings
    void setQuality(String name, String value);

    String getAttribute(int number, String name);

    String getBoolean(String name);

    BridgePlayer getLeftOpponent();

    BridgePlayer getRightOpponent();

    BidTableSource getBidState();

    HandAnalysis getBiddingPanel();

    String getSeatName();

    String getRankName();

    void showMyCounts();
}
