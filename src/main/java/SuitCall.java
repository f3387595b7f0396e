/**
 * Models a suit bid on top of Bid2: the constructor turns the strain's display name into an
 * internal suit name, the display, sort and lookup methods build text from the prefix and that
 * suit, and isBlockedBy compares this bid with a previous one first by position in prefixOrder and
 * then, for equal prefixes, by position in suitOrder. copy rebuilds the call from the same five
 * values.
 */
public class SuitCall extends Bid2 {
    public SuitCall(GameState gameStart, String bidd, String bidStrain, boolean isForcingStart, boolean isNonBidStart) {
        super(gameStart, bidd, bidStrain, isForcingStart, isNonBidStart);
        // A strain not found in displayNames leaves suit unchanged.
        int q = StringUtil2.indexOf(bidStrain, displayNames);
        if (q > -1) {
            suit = internalNames[q];
        }
    }

    @Override
    public boolean isCallable() {return true;}

    @Override
    public String getDisplayName() {
        if (prefix.equals("")) {return suit;}
        if (prefix.equals("1")) {return suit;}
        int q = StringUtil2.indexOf(suit, internalNames);
        if (q > -1) {
            return displayNames[q];
        }
        return suit;
    }

    @Override
    public String getSuitLetter() {
        return suit.substring(0, 1);
    }

    @Override
    public String getShortName() {
        return getDisplayName();
    }

    @Override
    public String getSortKey() {
        return prefix + suit.substring(0, 1);
    }

    @Override
    public String getLookupKey() {
        return prefix + suit.substring(0, 1);
    }

    @Override
    public boolean isBlockedBy(Bid2 prevbid) {
        if (prevbid == null) {return true;}
        if (prevbid instanceof SuitCall || prevbid instanceof NotrumpBid) {
            String prevBidd = prevbid.getPrefix();
            String prevBid = prevbid.getSuitName();
            int q1 = 0;
            // An unmatched previous prefix leaves q1 at 0, so the next loop starts at index 1 and
            // a prefix at index 0 cannot return true.
            for (int i = 0; i < prefixOrder.length; i++) {if (prevBidd.equals(prefixOrder[i])) {q1 = i;}}
            for (int i = q1 + 1; i < prefixOrder.length; i++) {if (prefix.equals(prefixOrder[i])) {return true;}}
            if (prefix.equals(prevBidd)) {
                q1 = 0;
                for (int i = 0; i < suitOrder.length; i++) {if (prevBid.equals(suitOrder[i])) {q1 = i;}}
                for (int i = q1 + 1; i < suitOrder.length; i++) {if (suit.equals(suitOrder[i])) {return true;}}
            }
        } else {return true;}
        return false;
    }

    @Override
    public Bid2 copy() {
        return new SuitCall(gameState, prefix, suit, isForced, isNonBid);
    }
}
