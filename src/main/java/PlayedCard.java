/*
 * Wraps one card played by a player, keeping its trimmed rank name and suit text along with the
 * bidding and play analysis objects attached through setters. The label methods turn the rank
 * index and suit text into short, spelled-out or padded forms. Each of them falls back to the suit
 * text alone when the rank name is empty. describePlay writes a sentence about the play and then a
 * compass-style table of what the bidding showed for each seat, read from the game table's
 * BiddingInfo. appendExplanation gathers sections from PlayExplainer for the attached bid and
 * joins them with newline separators.
 */
import java.util.Vector;

/* class PlayedCard
 * A card played by a player, together with the analysis attached to that play.
 * An empty rank name marks a card that is described by its symbol alone.
 */
public class PlayedCard implements Describable3, Confirmable, Describable {

    //local variables 
    protected GameState player;
    private Card card;
    private String name;
    private String symbol;
    private int rankIndex;           //index into the OptionLabels array
    /**
     * Stays 0 until setTrickNumber is called, and trickOrdinal prints "??? Trick" for that value.
     */
    private int trickNumber;
    private AssessmentEvaluator bid;
    private HandAnalysis lead;
    private HandAnalysis second;
    private PlayTracker winner;
    private PlayTracker partner;

    public PlayedCard(GameState player, String rankName, String suit) {
        this.player = player;
        name = rankName.trim();
        symbol = suit.trim();
        // The card lookup uses the untrimmed arguments, while name and symbol keep trimmed copies.
        card = player.getVulnerability().getCard(suit, rankName);
        // The position of the trimmed name in OptionLabels. The same index is then used into
        // RankNames, RankLabels, RankSymbols and the space-separated rank word lists.
        rankIndex = StringUtil2.indexOf(name, OptionLabels);
        trickNumber = 0;  //not until later
    }

    @Override
    public String toString() {
        return player+" "+card.getLabel();
    }

    public GameState getPlayer() {
        return player;
    }

    public BridgePlayer getSeat() {
        // Throws ClassCastException when player is not a BridgePlayer.
        return (BridgePlayer) player;
    }

    public Card getCard() {
        return card;
    }

    public String getShortLabel() {
        // The rank is taken from the space-separated list at word position rankIndex+1. Only the
        // first character of the suit text is kept.
        if (name.equals("")) return symbol.substring(0,1);
        else return symbol.substring(0,1)+StringUtil2.getWord("2 3 4 5 6 7 8 9 T J Q K A", rankIndex+1);
    }

    public String getSymbolLabel() {
        if (name.equals("")) return symbol.substring(0,1);
        else return RankNames[rankIndex]+" "+symbol.substring(0,1);
    }

    public String getTextLabel() {
        if (name.equals("")) return symbol.substring(0,1);
        else return RankLabels[rankIndex]+" "+symbol.substring(0,1);
    }

    public String getCompactLabel() {
        if (name.equals("")) return symbol.substring(0,1);
        else return RankSymbols[rankIndex]+symbol.substring(0,1);
    }

    public String getRankedLabel() {
        // Both branches pad to four characters: the symbol-only label is padded on the left and
        // the ranked one on the right. A rank of "10" plus a space and the suit letter fills all
        // four.
        if (name.equals("")) return StringUtil2.padLeft(symbol.substring(0,1), 4);
        else return StringUtil2.padRight(StringUtil2.getWord("2 3 4 5 6 7 8 9 10 J Q K A", rankIndex+1)+" "+symbol.substring(0, 1), 4);
    }

    /** describeSubject() returns either the card's long prefix name or its symbol. */
    private String describeSubject() {
        String prefix;

        // An empty name or a rank index of -1 gives the bare suit text. Otherwise the suit is made
        // plural unless it already ends in "s", so "Heart" becomes "Hearts" and "Spades" stays as
        // is.
        if (name.equals("")) return symbol;
        else if (rankIndex == -1) return symbol;
        else {
            prefix = RankNames[rankIndex];
            if (symbol.endsWith("s")) return prefix+" of "+symbol;
            else return prefix+" of "+symbol+"s";
        }
    }

    /** describeCapitalized() returns either the card's long prefix name or its symbol, with first cap. */
    private String describeCapitalized() {
        String prefix;
        
        if (name.equals("")) return symbol;
        else if (rankIndex == -1) return symbol;
        else {
            // Only the first letter of the OptionLabels entry is capitalized; the rest is kept as
            // written.
            prefix = OptionLabels[rankIndex].substring(0,1).toUpperCase()+OptionLabels[rankIndex].substring(1);
            if (symbol.endsWith("s")) return prefix+" of "+symbol;
            else return prefix+" of "+symbol+"s";
        }
    }

    public int getSuit() {
        return card.getSuit();
    }

    public String getRankName() {
        // Delegates to the player, unlike getPrefix, which returns this card's own trimmed rank
        // name.
        return player.getRankName();
    }

    public String getPrefix() {
        return name;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public String getAbbreviation() {
        return symbol;
    }

    public String getDisplayName() {
        // Finds the suit text in SuitSymbols or SuitNames and uses that position in
        // SuitDisplayNames. getIndex returns the same position.
        return SuitDisplayNames[StringUtil2.indexOfEither(symbol, SuitSymbols, SuitNames)];
    }

    public int getIndex() {
        return StringUtil2.indexOfEither(symbol, SuitSymbols, SuitNames);
    }

    public void setTrickNumber(int trickNumber) {
        this.trickNumber = trickNumber;
    }

    private String ordinal(int i) {
        // Takes a zero-based position in the trick, so 0 gives "1st". Anything outside 0 to 3
        // yields "?th".
        switch (i) {
            case 0: return "1st";
            case 1: return "2nd";
            case 2: return "3rd";
            case 3: return "4th";
            default: return "?th";
        }
    }

    private String trickOrdinal() {
        // Unlike ordinal, trick numbers count from 1. Both 0, the value before setTrickNumber, and
        // anything above 13 give "??? Trick".
        switch (trickNumber) {
            case 1: return "1st trick";
            case 2: return "2nd trick";
            case 3: return "3rd trick";
            case 4: return "4th trick";
            case 5: return "5th trick";
            case 6: return "6th trick";
            case 7: return "7th trick";
            case 8: return "8th trick";
            case 9: return "9th trick";
            case 10: return "10th trick";
            case 11: return "11th trick";
            case 12: return "12th trick";
            case 13: return "13th trick";
            default: return "??? Trick";
        }
    }

    public void setBid(AssessmentEvaluator bid) {
        this.bid = bid;
    }

    public AssessmentEvaluator getBid() {
        return bid;
    }

    public void setLead(HandAnalysis lead) {
        this.lead = lead;
    }

    public HandAnalysis getLead() {
        return lead;
    }

    public void setSecond(HandAnalysis second) {
        this.second = second;
    }

    public HandAnalysis getSecond() {
        return second;
    }

    public void setWinner(PlayTracker winner) {
        this.winner = winner;
    }

    public PlayTracker getWinner() {
        return winner;
    }

    public void setPartner(PlayTracker partner) {
        this.partner = partner;
    }

    public PlayTracker getPartner() {
        return partner;
    }

    /*
    Describes who played this card, its position in the trick (remarkIndex modulo 4)
    and the trick number, followed by the information from the bidding.
    */
    public Vector<DisplayItem> describePlay(int remarkIndex) {
        Vector finished = new Vector();
        // Equals remarkIndex modulo 4 for non-negative values. For example, remarkIndex 6 gives 6
        // - 1*4 = 2, which ordinal prints as "3rd".
        int pn = remarkIndex - (remarkIndex / 4) *4;

        String play = player.getName()+" played the "+describeSubject();
        play = play+", playing "+ordinal(pn);
        play = play+" on the "+trickOrdinal();
        finished.addElement(new DisplayItem(play));
        finished.addElement(new DisplayItem("\n"));
        // The bidding block follows the play sentence in the same returned list.
        appendBiddingInfo(finished);

        return finished;
    }

    private void appendBiddingInfo(Vector<DisplayItem> list) {
        // Each seat gets its own column of strings. The loop below assigns all four, since i runs
        // from 0 to 3.
        Vector north = null, south = null, east = null, west = null;
        int nWidth, sWidth, wWidth, eWidth;
        int width, maxOffset;
        String line;
        String heading = "Information from the bidding:";

        list.addElement(new DisplayItem(10240, 2));
        list.addElement(new DisplayItem(heading));
        list.addElement(new DisplayItem("\n"));
        list.addElement(new DisplayItem(10240, 4));

        // Read from the game table held in a static field of BridgeGameLauncher.
        BiddingInfo bi = BridgeGameLauncher.gameTable.getBiddingInfo();
        for (int i=0; i<4; i++) {
            Vector seat = new Vector();

            // Seats are numbered 0 north, 1 east, 2 south and 3 west, the same index used for
            // SeatNames.
            if (i == 0) north = seat;
            else if (i == 1) east = seat;
            else if (i == 2) south = seat;
            else west = seat;

            seat.addElement(SeatNames[i]);
            // The seat's ViewData entries come first, taking those whose level equals the seat
            // index, each shown as label, minimum and maximum.
            int max = bi.viewData.size();
            if (max > 0) {
                for (int j = 0; j < max; j++) {
                    ViewData pair = bi.viewData.elementAt(j);
                    if (pair.level == i) {
                        line = "  "+pair.label+" "+pair.minValue+" "+pair.maxValue;
                        seat.addElement(line);
                    }
                }
            }

            // Suits are walked from index 3 down to 0. A suit is listed only if some BidRecord has
            // this seat as code and the suit as rank, or some PlayEntry has this seat and suit.
            for (int k=3; k>-1; k--) {
                boolean trumps = false;
                int size = bi.bidRecords.size();
                if (size > 0) for (int m=0; m<size; m++) {
                    BidRecord br = bi.bidRecords.elementAt(m);
                    if (br.code == i && br.rank == k) {
                        trumps = true;
                        break;
                    }
                }
                if (trumps == false) {
                    size = bi.playEntries.size();
                    if (size > 0) for (int m=0; m<size; m++) {
                        PlayEntry pe = bi.playEntries.elementAt(m);
                        if ((pe.seat == i) && (pe.suit == k)) {
                            trumps = true;
                            break;
                        }
                    }
                }

                if (trumps == true) {
                    // The suit line shows the range from the first matching PlayEntry only.
                    // Without a matching entry the suit name stands alone. The matching bid
                    // records follow, indented four spaces.
                    String nts = "";
                    int sze = bi.playEntries.size();
                    if (sze > 0) for (int p=0; p<sze; p++) {
                        PlayEntry pe = bi.playEntries.elementAt(p);
                        if ((pe.seat == i) && (pe.suit == k)) {
                            nts = " "+pe.minValue+" "+pe.maxValue;
                            break;
                        }
                    }

                    line = "  "+SuitNames[k]+nts;
                    seat.addElement(line);

                    size = bi.bidRecords.size();
                    if (size > 0) for (int l=0; l<size; l++) {
                        BidRecord br = bi.bidRecords.elementAt(l);
                        if (br.code == i && br.rank == k) {
                            line = "    "+br.label+" "+br.minValue+" "+br.maxValue;
                            seat.addElement(line);
                        }
                    }
                }
            }
        }

        // Each width is the length of the longest string in that seat's column.
        nWidth = 0;
        int len = 0;
        for (int x = 0; x < north.size(); x++) {
            len = ((String)north.elementAt(x)).length();
            if (len > nWidth) nWidth = len;
        }
        eWidth = 0;
        len = 0;
        for (int x = 0; x < east.size(); x++) {
            len = ((String)east.elementAt(x)).length();
            if (len > eWidth) eWidth = len;
        }
        wWidth = 0;
        len = 0;
        for (int x = 0; x < west.size(); x++) {
            len = ((String)west.elementAt(x)).length();
            if (len > wWidth) wWidth = len;
        }
        sWidth = 0;
        len = 0;
        for (int x = 0; x < south.size(); x++) {
            len = ((String)south.elementAt(x)).length();
            if (len > sWidth) sWidth = len;
        }

        // West and east sit side by side with ten spaces between them, and north and south are
        // centred over that span using the wider of the two. For example, wWidth 12 and eWidth 14
        // give width 36, and with nWidth 20 and sWidth 16 the offset is (36 - 20) / 2 = 8.
        width = wWidth + 10 + eWidth;
        if (nWidth > sWidth) maxOffset = width - nWidth;
        else maxOffset = width - sWidth;
        maxOffset = maxOffset/2;

        for (int y = 0; y < north.size(); y++) {
            line = StringUtil2.padRight(" ",maxOffset)+(String)north.elementAt(y);
            list.addElement(new DisplayItem(line));
            list.addElement(new DisplayItem("\n"));
        }
        list.addElement(new DisplayItem("\n"));
        int limit = west.size();
        if (east.size() > limit) limit = east.size();
        // Rows run to the longer of the west and east columns. When east runs out the west text
        // stands alone, and when west runs out a blank of width wWidth keeps east in its column.
        for (int z = 0; z < limit; z++) {
            if (z < west.size()) {
                if (z < east.size()) {
                    line = StringUtil2.padRight((String)west.elementAt(z),wWidth)+"          "+
                           (String)east.elementAt(z);
                } else {
                    line = (String)west.elementAt(z);
                }
            } else {
                line = StringUtil2.padRight(" ",wWidth)+"          "+(String)east.elementAt(z);
            }
            list.addElement(new DisplayItem(line));
            list.addElement(new DisplayItem("\n"));
        }
        list.addElement(new DisplayItem("\n"));
        for (int x = 0; x < south.size(); x++) {
            line = StringUtil2.padRight(" ",maxOffset)+(String)south.elementAt(x);
            list.addElement(new DisplayItem(line));
            list.addElement(new DisplayItem("\n"));
        }
    }

    private void appendBiddingDetails(Vector<DisplayItem> list) {
        String seatName, line;
        String heading = "Information from the bidding:";

        // Shows the same data as appendBiddingInfo, but as one indented list per seat instead of a
        // table. The numeric items step from 4 to 6 for a seat's lines and to 8 for a suit's bid
        // records, then return to 6 after each suit and to 4 after each seat.
        list.addElement(new DisplayItem(10240, 2));
        list.addElement(new DisplayItem(heading));
        list.addElement(new DisplayItem("\n"));
        list.addElement(new DisplayItem(10240, 4));

        BiddingInfo bi = BridgeGameLauncher.gameTable.getBiddingInfo();
        for (int i=0; i<4; i++) {
            seatName = SeatNames[i];
            list.addElement(new DisplayItem(seatName));
            list.addElement(new DisplayItem("\n"));
            list.addElement(new DisplayItem(10240, 6));
            int max = bi.viewData.size();
            if (max > 0) {
                for (int j = 0; j < max; j++) {
                    ViewData pair = bi.viewData.elementAt(j);
                    if (pair.level == i) {
                        line = pair.label+" "+pair.minValue+" "+pair.maxValue;
                        list.addElement(new DisplayItem(line));
                        list.addElement(new DisplayItem("\n"));
                    }
                }
            }

            // Suit selection and the PlayEntry range follow the same rules as in
            // appendBiddingInfo, without the leading spaces.
            for (int k=3; k>-1; k--) {
                boolean trumps = false;
                int size = bi.bidRecords.size();
                if (size > 0) for (int m=0; m<size; m++) {
                    BidRecord br = bi.bidRecords.elementAt(m);
                    if (br.code == i && br.rank == k) {
                        trumps = true;
                        break;
                    }
                }
                if (trumps == false) {
                    size = bi.playEntries.size();
                    if (size > 0) for (int m=0; m<size; m++) {
                        PlayEntry pe = bi.playEntries.elementAt(m);
                        if ((pe.seat == i) && (pe.suit == k)) {
                            trumps = true;
                            break;
                        }
                    }
                }

                if (trumps == true) {
                    String nts = "";
                    int sze = bi.playEntries.size();
                    if (sze > 0) for (int p=0; p<sze; p++) {
                        PlayEntry pe = bi.playEntries.elementAt(p);
                        if ((pe.seat == i) && (pe.suit == k)) {
                            nts = " "+pe.minValue+" "+pe.maxValue;
                            break;
                        }
                    }

                    line = SuitNames[k]+nts;
                    list.addElement(new DisplayItem(line));
                    list.addElement(new DisplayItem("\n"));
                    list.addElement(new DisplayItem(10240, 8));

                    size = bi.bidRecords.size();
                    if (size > 0) for (int l=0; l<size; l++) {
                        BidRecord br = bi.bidRecords.elementAt(l);
                        if (br.code == i && br.rank == k) {
                            line = br.label+" "+br.minValue+" "+br.maxValue;
                            list.addElement(new DisplayItem(line));
                            list.addElement(new DisplayItem("\n"));
                        }
                    }
                    list.addElement(new DisplayItem(10240, 6));
                }
            }
            list.addElement(new DisplayItem(10240, 4));
        }
    }

    /*
     * Appends the explanation sections for this play; when no rule supplied
     * an explanation, a note about the default play is added instead.
     */
    public void appendExplanation(Vector<DisplayItem> list, boolean attack) {
        // Sections are added in a fixed order: trigger, led suit, remarks, rule. Only the rule
        // section has a fallback when it is empty.
        appendSection(list, PlayExplainer.explainTrigger(bid, attack));
        appendSection(list, PlayExplainer.explainLedSuit(bid));
        appendSection(list, PlayExplainer.explainRemarks(bid));
        appendSectionOrDefault(list, PlayExplainer.explainRule(bid));
    }

    private void appendSection(Vector<DisplayItem> target, Vector<DisplayItem> section) {
        // A null or empty section adds nothing, not even a separator.
        if (section == null) return;
        if (section.size() == 0) return;
        // A separator goes only between sections, so the first section added to an empty list
        // starts without one.
        if (target.size() > 0) target.addElement(new DisplayItem("\n", 0));
        target.addAll(section);
    }

    private void appendSectionOrDefault(Vector<DisplayItem> target, Vector<DisplayItem> section) {
        // The separator is added before the branch, so it precedes either the rule text or the
        // default note.
        if (target.size() > 0) target.addElement(new DisplayItem("\n", 0));
        if ((section != null) && (section.size() > 0)) {
            target.addAll(section);
        } else {
            target.addElement(new DisplayItem(10240, 2));
            target.addElement(new DisplayItem("A default play was made because no appropriate play was found in the rules.\n", 0));
        }
    }
}
