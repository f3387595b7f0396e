/*
 * Builds the text of the help page on inspecting a player, plus sample screens for each category
 * of player information, as lists of DisplayItem objects. addPlayerInfoHelp appends a heading, an
 * introduction and a nine-entry category list to a list the caller supplies, using the HelpContext
 * for the heading and for one link target. Each build method takes no input, creates a new Vector,
 * fills it with fixed strings and returns it. No fields or shared state exist, so the methods can
 * be called in any order and any number of times. A Vector keeps elements in the order they are
 * added, so the order of the addElement calls is the order of the content.
 */
import java.util.Vector;

/**
 * Holds only static methods. addHeading is not declared in this class and the only import is
 * Vector, so that call resolves through HelpPage.
 */
public class BridgeHelpTopics extends HelpPage{

    /**
     * Appends to the caller's list and never clears it, so calling twice on one list adds the
     * whole block twice. The context is passed to addHeading and queried once for a link target. A
     * null helpList fails no later than the first addElement call here. The method returns
     * nothing; the caller keeps ownership of the list it passed in.
     */
    public static void addPlayerInfoHelp(HelpContext context, Vector<DisplayItem> helpList){
        // how check player info
        addHeading("How can I see what a player knows?", context, helpList);
        // The same (10240, 0) pair also opens every build method below, so any change to it should
        // be made in all of them together.
        helpList.addElement(new DisplayItem(
                             10240,
                             0));
        // The sentence is split across several items. Each fragment carries its own leading or
        // trailing space, and no separator is added between items in this code. Trimming a
        // fragment therefore runs words together.
        helpList.addElement(new DisplayItem(
                "To see the information that a player knows and uses during bidding and play, "));
        helpList.addElement(new DisplayItem("left click on the "));
        // This is the only five-argument item in the file. It wraps the words "seat name" with the
        // value 86, between two plain text fragments.
        helpList.addElement(new DisplayItem(
                1,
                2,
                2,
                "seat name",
                86));
        // The two string literals are joined by the compiler into one constant, " of the player in
        // the Player Panel. ", so this is a single item.
        helpList.addElement(new DisplayItem(
                " of the player in the " +
                "Player Panel. "));
        helpList.addElement(new DisplayItem("This will pop up a "));
        // 731 comes just before 732 to 740, which label the nine category names below. Every one
        // of these ten items uses 80 as its last argument.
        helpList.addElement(new DisplayItem(731,
                "Values Set for ...",
                80));
        // The restriction in parentheses is plain text in the help. Nothing in this method checks
        // which player's cards are shown.
        helpList.addElement(new DisplayItem(" window. (You can only view a player whose cards are being shown.)"));
        helpList.addElement(new DisplayItem("\n\n"));
        // The word "nine" must match the category entries that follow, which use the numbers 732
        // through 740. Adding or removing a category means changing this sentence as well.
        helpList.addElement(new DisplayItem("There are nine categories of information available:"));
        helpList.addElement(new DisplayItem("\n\n"));
        // This three-int item appears only here, just before the category list. Its values are not
        // used anywhere else in the file.
        helpList.addElement(new DisplayItem(
                20480,
                2,
                30));
        helpList.addElement(new DisplayItem(732,
                "Bidding Counts",
                80));
        // Each dash separator is padded so that a name plus its leading spaces totals 26
        // characters. For example, "Bidding Counts" is 14 characters plus 12 spaces, and
        // "Holdings" is 8 plus 18. Renaming a category means re-padding its separator.
        helpList.addElement(new DisplayItem(
                "            - "));
        helpList.addElement(new DisplayItem(
                "The values of the counters defined in the set of bidding rules. "));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(733,
                "Playing Counts",
                80));
        helpList.addElement(new DisplayItem(
                "            - "));
        // Unlike the first category, this description takes two items. The second sentence stands
        // alone, so its trailing text needs no extra space.
        helpList.addElement(new DisplayItem(
                "The values of the counters defined in the set of playing rules. "));
        helpList.addElement(new DisplayItem(
                "These counters are only set during play of the hand."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(734,
                "Player Qualities",
                80));
        // "Player Qualities" is 16 characters, so only 10 spaces precede the dash to keep the
        // 26-character total.
        helpList.addElement(new DisplayItem(
                "          - "));
        helpList.addElement(new DisplayItem(
                "The values of personal qualities."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(735,
                "Hand Qualities",
                80));
        helpList.addElement(new DisplayItem(
                "            - "));
        helpList.addElement(new DisplayItem(
                "The values of qualities of a player's hand."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(736,
                "Holdings",
                80));
        // 18 spaces plus the 8-character name "Holdings" give the same 26-character total.
        helpList.addElement(new DisplayItem(
                "                  - "));
        helpList.addElement(new DisplayItem(
                "The cards as held by the player."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(737,
                "Inferences",
                80));
        helpList.addElement(new DisplayItem(
                "                - "));
        helpList.addElement(new DisplayItem(
                "The information inferred from player's bids."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(738,
                "Possible / Discard Tricks",
                80));
        // "Possible / Discard Tricks" is 25 characters, so the single space in " - " brings it to
        // 26. This entry links to another topic instead of giving its own description.
        helpList.addElement(new DisplayItem(" - "));
        helpList.addElement(new DisplayItem(
                "See "));
        // 161 is passed both as the item's own number and to context.getTargetFor. The two must be
        // changed together, or the link text and its target would disagree.
        helpList.addElement(new DisplayItem(
                161,
                "How are possible tricks determined?",
                context.getTargetFor(161)));
        // The closing period is its own item so it follows the link directly, with no space before
        // it.
        helpList.addElement(new DisplayItem("."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(739,
                "Entries / Stoppers",
                80));
        // "Entries / Stoppers" is 18 characters, so 8 spaces precede the dash.
        helpList.addElement(new DisplayItem(
                "        - "));
        helpList.addElement(new DisplayItem(
                "The game has an internal process for setting entries and stoppers."));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(740,
                "Finesses",
                80));
        helpList.addElement(new DisplayItem(
                "                  - "));
        // Padding for "Finesses" matches "Holdings", since both names are 8 characters.
        helpList.addElement(new DisplayItem(
                "The game has an internal process for setting finesses."));
        // Each category, including this last one, ends with a double line break, so whatever the
        // caller appends next starts after a blank line.
        helpList.addElement(new DisplayItem("\n\n"));
    }

    // methods to build the examples of the information shown

    public static Vector<DisplayItem> buildInfoListHelp(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("When the window comes up, showing the player's values, the top line is "));
        helpList.addElement(new DisplayItem( "something similar to:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));
        // A 50-space string with 81 appears here and again after the "Information Displayed" line,
        // so the sample line sits between two identical items. The example builders below use the
        // same bracketing around their tables.
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem("Information Displayed: "));
        // The category name is added with 80, the same value used for each category label in
        // addPlayerInfoHelp. This keeps the sample line consistent with that list.
        helpList.addElement(new DisplayItem("Bidding Counts", 80));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));

        // Returns to the opening (10240, 0) pair after the bracketed sample, before the plain
        // instruction sentence.
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem(
                "You can select the information to be displayed from the following list:"));
        helpList.addElement(new DisplayItem("\n"));
        // The second value here is 2 instead of 0, and this item comes only before the plain list
        // of names.
        helpList.addElement(new DisplayItem(
                10240,
                2));
        // The nine names follow the same order as the categories in addPlayerInfoHelp, and each
        // ends with its own newline. A tenth category would need a line here too.
        helpList.addElement(new DisplayItem("Bidding Counts\n"));
        helpList.addElement(new DisplayItem("Playing Counts\n"));
        helpList.addElement(new DisplayItem("Player Qualities\n"));
        helpList.addElement(new DisplayItem("Hand Qualities\n"));
        helpList.addElement(new DisplayItem("Holdings\n"));
        helpList.addElement(new DisplayItem("Inferences\n"));
        helpList.addElement(new DisplayItem("Possible / Discard Tricks\n"));
        helpList.addElement(new DisplayItem("Entries / Stoppers\n"));
        helpList.addElement(new DisplayItem("Finesses\n"));
        return helpList;
    }

    /**
     * Returns a new list showing a sample hand and the counter table built from it. The table
     * values are fixed text in the strings, not computed here, so a change to the hand must be
     * carried into every row by hand.
     */
    public static Vector<DisplayItem> buildBiddingCountsExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("The counters in this example were set based upon the following hand:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));
        // The 50-space item with 81 appears before the hand and again after the table, bracketing
        // all of the sample.
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));
        // Each suit letter is a separate item with 320, followed by a plain holding string. The
        // pair pattern repeats for all four suits.
        helpList.addElement(new DisplayItem(
                "S",
                320));
        // Each holding is padded to 8 characters before its newline, for example " K 9 6  ", so
        // the four rows are equal in length.
        helpList.addElement(new DisplayItem(
                " K 9 6  \n"));

        helpList.addElement(new DisplayItem(
                "H",
                320));
        helpList.addElement(new DisplayItem(
                " 9 7 5 2\n"));

        helpList.addElement(new DisplayItem(
                "D",
                320));
        helpList.addElement(new DisplayItem(
                " K 6    \n"));

        helpList.addElement(new DisplayItem(
                "C",
                320));
        helpList.addElement(new DisplayItem(
                " Q J 6 3\n"));
        helpList.addElement(new DisplayItem("\n\n"));
        // 320 marks the title and the two section headings. The data rows below are plain items,
        // and all rows are padded to a common width.
        helpList.addElement(new DisplayItem(
                "Information Displayed: Bidding Counts                                    \n",
                320));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "  Adjustable Counters                                                    \n",
                320));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        // The point count equals the base count because no adjustment is applied in this sample: 9
        // from high cards alone.
        helpList.addElement(new DisplayItem(
                "    point count =    9 (set to just base count)                          \n"));
        helpList.addElement(new DisplayItem(
                "                                   Total      S      H      D      C     \n"));
        // Worked from the hand using the usual 4-3-2-1 scale. Spades K = 3, Hearts none = 0,
        // Diamonds K = 3, Clubs Q + J = 2 + 1 = 3, giving a total of 9.
        helpList.addElement(new DisplayItem(
                "      base count                  =    9    3.0    0.0    3.0    3.0     \n"));
        // The hand's suits have 3, 4, 2 and 4 cards. No suit reaches 5, so both long-suit rows add
        // 0 and the running total stays 9.
        helpList.addElement(new DisplayItem(
                "      + long suits (5=1 6=2 7+=3) =    9    0.0    0.0    0.0    0.0     \n"));
        helpList.addElement(new DisplayItem(
                "      + long suits (5=1 6+=2)     =    9    0.0    0.0    0.0    0.0     \n"));
        // Diamonds holds 2 cards, which scores 1 under both short-suit scales. The total rises
        // from 9 to 10, with the 1.0 shown only under D.
        helpList.addElement(new DisplayItem(
                "      + short suits (0=5 1=3 2=1) =   10    0.0    0.0    1.0    0.0     \n"));
        helpList.addElement(new DisplayItem(
                "      + short suits (0=3 1=2 2=1) =   10    0.0    0.0    1.0    0.0     \n"));
        helpList.addElement(new DisplayItem(
                "      base count is high card count                                      \n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        // The static counters each stand on their own. They do not carry a running total the way
        // the adjustable rows above do.
        helpList.addElement(new DisplayItem(
                "  Static Counters                                                        \n",
                320));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "                                        Total      S      H      D      C\n"));
        // Rule of 20 adds high-card points to the lengths of the two longest suits. That gives 9 +
        // 4 (Hearts) + 4 (Clubs) = 17. The per-suit columns repeat the high-card split rather than
        // the lengths.
        helpList.addElement(new DisplayItem(
                "    rule of 20                        =    17    3.0    0.0    3.0    3.0\n"));
        helpList.addElement(new DisplayItem(
                "    high card count                   =     9    3.0    0.0    3.0    3.0\n"));
        // No aces in the hand, so every column is 0.
        helpList.addElement(new DisplayItem(
                "    Ace count                         =     0    0.0    0.0    0.0    0.0\n"));
        // Kings are in Spades and Diamonds, giving 2, and the queen and jack are both in Clubs.
        // The per-suit columns show where each card sits.
        helpList.addElement(new DisplayItem(
                "    King count                        =     2    1.0    0.0    1.0    0.0\n"));
        helpList.addElement(new DisplayItem(
                "    Queen count                       =     1    0.0    0.0    0.0    1.0\n"));
        helpList.addElement(new DisplayItem(
                "    Jack count                        =     1    0.0    0.0    0.0    1.0\n"));
        helpList.addElement(new DisplayItem(
                "    long suits (5=1 6=2 7+=3)         =     0    0.0    0.0    0.0    0.0\n"));
        helpList.addElement(new DisplayItem(
                "    long suits (5=1 6+=2)             =     0    0.0    0.0    0.0    0.0\n"));
        // Only the doubleton Diamonds scores, so both short-suit static rows match the adjustable
        // ones: 1 in D.
        helpList.addElement(new DisplayItem(
                "    short suits (0=5 1=3 2=1)         =     1    0.0    0.0    1.0    0.0\n"));
        helpList.addElement(new DisplayItem(
                "    short suits (0=3 1=2 2=1)         =     1    0.0    0.0    1.0    0.0\n"));
        helpList.addElement(new DisplayItem("\n"));
        // This is the closing half of the bracket opened before the hand.
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem(
                "\n"));
        return helpList;
    }

    /**
     * Returns a new list with only the sample hand from buildBiddingCountsExample, with no
     * bracketing items and no counter table. The hand lines match those in
     * buildBiddingCountsExample, so a change to one hand does not carry into the other.
     */
    public static Vector<DisplayItem> buildCountersExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("The counters in this example were set based upon the following hand:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));
        // The same suit-letter and holding pairs are used here, each letter with 320 and each
        // holding padded to 8 characters.
        helpList.addElement(new DisplayItem(
                "S",
                320));
        helpList.addElement(new DisplayItem(
                " K 9 6  \n"));

        helpList.addElement(new DisplayItem(
                "H",
                320));
        helpList.addElement(new DisplayItem(
                " 9 7 5 2\n"));

        helpList.addElement(new DisplayItem(
                "D",
                320));
        helpList.addElement(new DisplayItem(
                " K 6    \n"));

        helpList.addElement(new DisplayItem(
                "C",
                320));
        helpList.addElement(new DisplayItem(
                " Q J 6 3\n"));

        helpList.addElement(new DisplayItem("\n\n"));
        // The list ends by returning to the opening (10240, 0) pair, followed by two newlines.
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n\n"));
        return helpList;
    }

    /**
     * Returns a new list with a sample Player Qualities table for North, bracketed by the 50-space
     * items.
     */
    public static Vector<DisplayItem> buildPlayerQualitiesExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("Player qualities:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));
        // Each row is padded to the same width as this title before its newline. New rows should
        // keep that width so the block stays even.
        helpList.addElement(new DisplayItem(
                "Information Displayed: Player Qualities\n"));
        helpList.addElement(new DisplayItem(
                "                                       \n"));
        helpList.addElement(new DisplayItem(
                "  name of seat      = North            \n"));
        helpList.addElement(new DisplayItem(
                "  order of seat     = first seat       \n"));
        // Values such as "not set" and "undecided" are literal text in this sample. Nothing here
        // reads a player's actual state.
        helpList.addElement(new DisplayItem(
                "  bid role          = not set          \n"));
        helpList.addElement(new DisplayItem(
                "  bid number        = 1                \n"));
        helpList.addElement(new DisplayItem(
                "  best level        = undecided        \n"));
        helpList.addElement(new DisplayItem(
                "  temp level        = undecided        \n"));
        // The suit rows end in blanks after "=", so the sample shows those qualities with no
        // value.
        helpList.addElement(new DisplayItem(
                "  best suit         =                  \n"));
        helpList.addElement(new DisplayItem(
                "  second suit       =                  \n"));
        helpList.addElement(new DisplayItem(
                "  third suit        =                  \n"));
        helpList.addElement(new DisplayItem(
                "  fourth suit       =                  \n"));
        helpList.addElement(new DisplayItem(
                "  temp suit 1       =                  \n"));
        helpList.addElement(new DisplayItem(
                "  temp suit 2       =                  \n"));
        helpList.addElement(new DisplayItem(
                "  temp suit 3       =                  \n"));
        helpList.addElement(new DisplayItem(
                "  temp suit 4       =                  \n"));
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem(
                "\n"));
        return helpList;
    }

    /**
     * Returns a new list with a sample Hand Qualities table. It uses a different hand from the
     * counter examples: 2 Spades, 6 Hearts, 2 Diamonds and 3 Clubs.
     */
    public static Vector<DisplayItem> buildHandQualitiesExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("Hand qualities:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                "Information Displayed: Hand Qualities                 \n"));
        helpList.addElement(new DisplayItem(
                "                                                      \n"));
        helpList.addElement(new DisplayItem(
                "                      Spades   Hearts  Diamonds  Clubs\n"));
        // The four lengths sum to 13. Sorting them from longest to shortest gives the pattern
        // 6-3-2-2 shown below.
        helpList.addElement(new DisplayItem(
                "  original length        2        6        2        3 \n"));
        // The "cards left" values equal the original lengths, so the sample shows a hand before
        // any card is played.
        helpList.addElement(new DisplayItem(
                "       cards left        2        6        2        3 \n"));
        helpList.addElement(new DisplayItem(
                "                                                      \n"));
        helpList.addElement(new DisplayItem(
                "  pattern             = 6-3-2-2                       \n"));
        // Hearts (6) is longest and Clubs (3) second. Spades and Diamonds tie at 2; the sample
        // lists Spades third and Diamonds as shortest.
        helpList.addElement(new DisplayItem(
                "  longest suit        = Hearts                        \n"));
        helpList.addElement(new DisplayItem(
                "  second longest suit = Clubs                         \n"));
        helpList.addElement(new DisplayItem(
                "  third longest suit  = Spades                        \n"));
        helpList.addElement(new DisplayItem(
                "  shortest suit       = Diamonds                      \n"));
        // Because no cards have been played, the "dealt" rankings repeat the current ones exactly.
        helpList.addElement(new DisplayItem(
                "  longest suit dealt  = Hearts                        \n"));
        helpList.addElement(new DisplayItem(
                "  second longest suit = Clubs                         \n"));
        helpList.addElement(new DisplayItem(
                "  third longest suit  = Spades                        \n"));
        helpList.addElement(new DisplayItem(
                "  shortest suit dealt = Diamonds                      \n"));
        // Among the majors, Hearts with 6 beats Spades with 2. Among the minors, Clubs with 3
        // beats Diamonds with 2, which fixes the next three rows.
        helpList.addElement(new DisplayItem(
                "  longer major        = Hearts                        \n"));
        helpList.addElement(new DisplayItem(
                "  shorter major       = Spades                        \n"));
        helpList.addElement(new DisplayItem(
                "  longer minor        = Clubs                         \n"));
        helpList.addElement(new DisplayItem(
                "  shorter minor       = Diamonds                      \n"));
        // These rows repeat the four above, for the same reason the dealt suit rankings repeat.
        helpList.addElement(new DisplayItem(
                "  longer major dealt  = Hearts                        \n"));
        helpList.addElement(new DisplayItem(
                "  shorter major dealt = Spades                        \n"));
        helpList.addElement(new DisplayItem(
                "  longer minor dealt  = Clubs                         \n"));
        helpList.addElement(new DisplayItem(
                "  shorter minor dealt = Diamonds                      \n"));
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem(
                "\n"));
        return helpList;
    }

    /**
     * Returns a new list with a sample Holdings table. Its holdings J5, KQJT32, 64 and Q75 have
     * lengths 2, 6, 2 and 3, the same shape as the Hand Qualities sample.
     */
    public static Vector<DisplayItem> buildHoldingsExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("Holdings:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));

        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));
        // The lines in this table are written at a shallower indent in the source, but each string
        // is still padded to a common width before its newline.
        helpList.addElement(new DisplayItem(
        "Information Displayed: Holdings                                  \n"));
        helpList.addElement(new DisplayItem(
        "                                                                 \n"));
        helpList.addElement(new DisplayItem(
                "  your holding as held excluding table                           \n"));
        // The "Used by" list wraps over several rows, with the continuation rows indented to line
        // up under the first name.
        helpList.addElement(new DisplayItem(
        "    Used by: high card count, Ace count                          \n"));
        helpList.addElement(new DisplayItem(
        "             King count, Queen count                             \n"));
        helpList.addElement(new DisplayItem(
        "             Jack count, preemptive bidding tricks               \n"));
        helpList.addElement(new DisplayItem(
        "             preemptive support tricks, preemptive support tricks\n"));
        helpList.addElement(new DisplayItem(
        "             your 1st round tricks, your 2nd round tricks        \n"));
        helpList.addElement(new DisplayItem(
        "             your 3rd round tricks, your 4th round tricks        \n"));
        helpList.addElement(new DisplayItem(
        "             sure tricks, Spade honors                           \n"));
        helpList.addElement(new DisplayItem(
        "             Heart honors, Diamond honors                        \n"));
        helpList.addElement(new DisplayItem(
        "             Club honors, Key Card count                         \n"));
        // The header's column positions match the four data rows. Suit names are padded to 9
        // characters and holdings to 8, so the column edges line up.
        helpList.addElement(new DisplayItem(
        "      Suit     Holding Unplayed Cards Ranking                    \n"));
        // The Unplayed Cards column lists all thirteen ranks, AKQJT98765432, in every suit, which
        // fits a sample taken before any play.
        helpList.addElement(new DisplayItem(
        "      Spades   J5      AKQJT98765432  EO                         \n"));
        helpList.addElement(new DisplayItem(
        "      Hearts   KQJT32  AKQJT98765432  CDEFYZ                     \n"));
        helpList.addElement(new DisplayItem(
        "      Diamonds 64      AKQJT98765432  NP                         \n"));
        helpList.addElement(new DisplayItem(
        "      Clubs    Q75     AKQJT98765432  DMO                        \n"));

        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem(
                "\n"));
        return helpList;
    }

    /**
     * Returns a new list with sample bidding inferences, one block per seat, bracketed by the
     * 50-space items.
     */
    public static Vector<DisplayItem> buildInferencesExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem("Inferences:"));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                40960,
                0));
        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem("\n\n"));
        helpList.addElement(new DisplayItem(
                "Information Displayed: Inferences\n"));
        helpList.addElement(new DisplayItem(
                "                                 \n"));
        // The blocks go around the table from North: You (North), Left opponent (East), Partner
        // (South) and Right opponent (West). Each block is followed by a blank padded row.
        helpList.addElement(new DisplayItem(
                "  You (North)                    \n"));
        helpList.addElement(new DisplayItem(
                "    last call was pass           \n"));
        helpList.addElement(new DisplayItem(
                "                                 \n"));
        helpList.addElement(new DisplayItem(
                "  Left opponent (East)           \n"));
        // Each opponent block starts with the last call and then lists what that call implies.
        // Partner's block has a single inference line after the call.
        helpList.addElement(new DisplayItem(
                "    last call was 3 Spades       \n"));
        helpList.addElement(new DisplayItem(
                "    9 to 11 point count          \n"));
        helpList.addElement(new DisplayItem(
                "    4 or more Spades             \n"));
        helpList.addElement(new DisplayItem(
                "    Longest suit is Spades       \n"));
        helpList.addElement(new DisplayItem(
                "                                 \n"));
        helpList.addElement(new DisplayItem(
                "  Partner (South)                \n"));
        helpList.addElement(new DisplayItem(
                "    last call was pass           \n"));
        helpList.addElement(new DisplayItem(
                "    3 or less preemptive tricks  \n"));
        helpList.addElement(new DisplayItem(
                "                                 \n"));
        helpList.addElement(new DisplayItem(
                "  Right opponent (West)          \n"));
        // West's block has the most lines here: a range for points and a bound for each of the
        // four suits.
        helpList.addElement(new DisplayItem(
                "    last call was 4 Spades       \n"));
        helpList.addElement(new DisplayItem(
                "    16 or more point count       \n"));
        helpList.addElement(new DisplayItem(
                "    4 or more Spades             \n"));
        helpList.addElement(new DisplayItem(
                "    2 or less Hearts             \n"));
        helpList.addElement(new DisplayItem(
                "    3 or more Diamonds           \n"));
        helpList.addElement(new DisplayItem(
                "    3 or more Clubs              \n"));

        helpList.addElement(new DisplayItem(
                "                                                  ",
                81));
        helpList.addElement(new DisplayItem(
                "\n"));
        return helpList;
    }
    /**
     * Returns a new list with a sample Possible / Discard Tricks screen. Unlike the earlier
     * examples, it has no 40960 item and no 50-space bracket, and it ends straight after the last
     * Clubs row.
     */
    public static Vector<DisplayItem> buildPossibleTricksExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem(
                "Information Displayed: Possible / Discard Tricks                          \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        // The header names the player, leader, order and tricks left, padded to the common row
        // width.
        helpList.addElement(new DisplayItem(
                "  Player: East   Leader: East   Order: 1st   Tricks left: 10              \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "  Trick Counts:  Highlight trick counts: none                             \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "           North leads             South leads                 Sure Tricks\n"));
        // The columns are the four suits followed by T, the total. Each lead block shows two
        // five-column groups separated by a slash, and the Sure Tricks group sits at the right.
        helpList.addElement(new DisplayItem(
                "           S H D C T / S H D C T   S H D C T / S H D C T        S H D C T \n"));
        // T is the sum of the suit columns. For North the first group is 1+0+1+1 = 3 and the
        // second is 2+0+1+1 = 4.
        helpList.addElement(new DisplayItem(
                "    North  1 0 1 1 3 / 2 0 1 1 4   1 0 1 1 3 / 2 0 1 1 4        0 0 1 1 2 \n"));
        helpList.addElement(new DisplayItem(
                "    East   3 0 1 1 5 / 2 0 0 0 2   3 0 1 1 5 / 2 0 0 0 2        0 0 0 0 0 \n"));
        helpList.addElement(new DisplayItem(
                "    South  1 2 1 0 4 / 1 2 1 0 4   1 2 1 0 4 / 1 2 1 1 5        1 0 1 0 2 \n"));
        // The same check holds for West's second group under North leads: 0+1+2+3 = 6.
        helpList.addElement(new DisplayItem(
                "    West   0 1 1 2 4 / 0 1 2 3 6   0 1 1 2 4 / 0 1 2 2 5        0 1 0 0 1 \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "           East leads              West leads                             \n"));
        helpList.addElement(new DisplayItem(
                "           S H D C T / S H D C T   S H D C T / S H D C T                  \n"));
        helpList.addElement(new DisplayItem(
                "    North  2 0 1 1 4 / 2 0 1 2 5   2 0 1 1 4 / 2 0 1 2 5                  \n"));
        helpList.addElement(new DisplayItem(
                "    East   2 0 0 1 3 / 2 0 0 0 2   2 0 0 1 3 / 2 0 0 0 2                  \n"));
        helpList.addElement(new DisplayItem(
                "    South  1 2 1 0 4 / 1 2 2 0 5   1 2 1 0 4 / 1 2 1 0 4                  \n"));
        helpList.addElement(new DisplayItem(
                "    West   0 1 2 2 5 / 0 1 1 2 4   0 1 2 2 5 / 0 1 2 2 5                  \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "  Suits:  Use cards: actual     Suits view: headings only                 \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "    Spades                                                                \n"));
        // The cards and seats strings have the same length, one seat letter per card. Spades has
        // 13 of each on the left and 12 on the right.
        helpList.addElement(new DisplayItem(
                "       cards: AKQJT98765432                         cards: AKQJT9876532   \n"));
        helpList.addElement(new DisplayItem(
                "       seats: SEENWNNESEENN                         seats: SEENWNNESENN   \n"));
        // Counting seat letters in the order N, E, S, W gives the length digits. In SEENWNNESEENN,
        // N appears 5 times, E 5, S 2 and W 1, which gives 5521. The right column drops the 4 of
        // spades, which was held by E, so it reads 5421.
        helpList.addElement(new DisplayItem(
                "      length: 5521   5/5                           length: 5421   5/4     \n"));
        helpList.addElement(new DisplayItem(
                "      played: ----                                 played: ----           \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        // Each suit has four lead blocks, one for each leader in the order East, South, West,
        // North. Every block gives the NS and EW counts and a short seat-letter string.
        helpList.addElement(new DisplayItem(
                "      Spades  East leads                           Spades  East leads     \n"));
        helpList.addElement(new DisplayItem(
                "        ns 3  ew 2  nseen                            ns 3  ew 2  nseen    \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Spades  South leads                          Spades  South leads    \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 3  seene                            ns 3  ew 2  seenn    \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Spades  West leads                           Spades  West leads     \n"));
        helpList.addElement(new DisplayItem(
                "        ns 3  ew 2  nseen                            ns 3  ew 2  nseen    \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Spades  North leads                          Spades  North leads    \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 3  nseee                            ns 3  ew 2  nseen    \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "    Hearts                                                                \n"));
        helpList.addElement(new DisplayItem(
                "       cards: QJ975                                                       \n"));
        helpList.addElement(new DisplayItem(
                "       seats: WSSSN                                                       \n"));
        // Hearts QJ975 held by WSSSN gives N 1, E 0, S 3 and W 1, so the length is 1031. The right
        // column is blank for Hearts.
        helpList.addElement(new DisplayItem(
                "      length: 1031   3/1                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      played: ----                                                        \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Hearts  East leads                                                  \n"));
        // All four Hearts lead blocks show the same ns 2, ew 1 line.
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 1  wss                                                   \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Hearts  South leads                                                 \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 1  wss                                                   \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Hearts  West leads                                                  \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 1  wss                                                   \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Hearts  North leads                                                 \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 1  wss                                                   \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "    Diamonds                                                              \n"));
        helpList.addElement(new DisplayItem(
                "       cards: AKQJT98765432                         cards: AKQJT9876543   \n"));
        helpList.addElement(new DisplayItem(
                "       seats: NSWEWNSWSEWSE                         seats: NSWEWNSWSEWS   \n"));
        // Diamonds seats NSWEWNSWSEWSE give N 2, E 3, S 4 and W 4, so the length is 2344. The
        // right column drops the 2, held by E, which gives 2244.
        helpList.addElement(new DisplayItem(
                "      length: 2344   4/4                           length: 2244   4/4     \n"));
        helpList.addElement(new DisplayItem(
                "      played: ----                                 played: ----           \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Diamonds  East leads                         Diamonds  East leads   \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 2  nsww                             ns 3  ew 1  nsws     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Diamonds  South leads                        Diamonds  South leads  \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 2  nsew                             ns 2  ew 2  nsww     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Diamonds  West leads                         Diamonds  West leads   \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 2  snww                             ns 2  ew 2  snww     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Diamonds  North leads                        Diamonds  North leads  \n"));
        helpList.addElement(new DisplayItem(
                "        ns 2  ew 2  nsew                             ns 2  ew 2  nsww     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "    Clubs                                                                 \n"));
        helpList.addElement(new DisplayItem(
                "       cards: AKT986542                             cards: AKT98652       \n"));
        helpList.addElement(new DisplayItem(
                "       seats: NWSENWWEW                             seats: NWSENWWW       \n"));
        // Clubs AKT986542 with seats NWSENWWEW gives N 2, E 2, S 1 and W 4, so the length is 2214.
        // The right column drops the 4, held by E, which gives 2114.
        helpList.addElement(new DisplayItem(
                "      length: 2214   4/2                           length: 2114   4/2     \n"));
        helpList.addElement(new DisplayItem(
                "      played: ----                                 played: ----           \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Clubs  East leads                            Clubs  East leads      \n"));
        helpList.addElement(new DisplayItem(
                "        ns 1  ew 3  neww                             ns 2  ew 2  nnww     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Clubs  South leads                           Clubs  South leads     \n"));
        helpList.addElement(new DisplayItem(
                "        ns 1  ew 3  neww                             ns 2  ew 2  snww     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Clubs  West leads                            Clubs  West leads      \n"));
        helpList.addElement(new DisplayItem(
                "        ns 1  ew 3  neww                             ns 2  ew 2  nnww     \n"));
        helpList.addElement(new DisplayItem(
                "                                                                          \n"));
        helpList.addElement(new DisplayItem(
                "      Clubs  North leads                           Clubs  North leads     \n"));
        helpList.addElement(new DisplayItem(
                "        ns 1  ew 3  neww                             ns 1  ew 3  nwww     \n"));
        // The list ends with the last Clubs row, with no closing bracket or extra newline.
        return helpList;
    }
    /**
     * Returns a new list with a sample Entries / Stoppers screen. It has no 40960 item and no
     * 50-space bracket.
     */
    public static Vector<DisplayItem> buildEntriesStoppersExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem(
                "Information Displayed: Entries / Stoppers                      \n"));
        helpList.addElement(new DisplayItem(
                "                                                               \n"));
        helpList.addElement(new DisplayItem(
                "  Player = North Leader = North Order = 1st                    \n"));
        helpList.addElement(new DisplayItem(
                "                                                               \n"));
        helpList.addElement(new DisplayItem(
                "    Entries:                     Stoppers:           Min count:\n"));
        // The entries block ends with a T total column. The stoppers block lists cards per suit
        // followed by a count, and the min count block has suit columns only.
        helpList.addElement(new DisplayItem(
                "            S H D C T                    S H D C T    S H D C  \n"));
        // Entry totals add up across each row. For East, 1+1+0+1 = 3; for West, 2+0+0+1 = 3; South
        // has a single entry, in Diamonds.
        helpList.addElement(new DisplayItem(
                "      North 0 0 0 0 0              North   K   Q 2      2   3  \n"));
        // The stopper count is the number of suits with a stopper card. East shows K, A, T and K
        // in four suits, giving 4; North shows K and Q, giving 2.
        helpList.addElement(new DisplayItem(
                "      East  1 1 0 1 3              East  K A T K 4    1 1 3 1  \n"));
        helpList.addElement(new DisplayItem(
                "      South 0 0 1 0 1              South     A   1        1    \n"));
        helpList.addElement(new DisplayItem(
                "      West  2 0 0 1 3              West  A   K A 3    1   2 1  \n"));
        helpList.addElement(new DisplayItem(
                "                                                               \n"));
        // Each suit block lists the seats in the order N, E, S, W. A seat is followed by its
        // cards, by "may create entries", or by nothing.
        helpList.addElement(new DisplayItem(
                "    Spades                                                     \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                        \n"));
        helpList.addElement(new DisplayItem(
                "      E K                                                      \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                        \n"));
        helpList.addElement(new DisplayItem(
                "      W A Q                                                    \n"));
        helpList.addElement(new DisplayItem(
                "                                                               \n"));
        helpList.addElement(new DisplayItem(
                "    Hearts                                                     \n"));
        helpList.addElement(new DisplayItem(
                "      N may create entries                                     \n"));
        helpList.addElement(new DisplayItem(
                "      E A                                                      \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                        \n"));
        helpList.addElement(new DisplayItem(
                "      W                                                        \n"));
        helpList.addElement(new DisplayItem(
                "                                                               \n"));
        helpList.addElement(new DisplayItem(
                "    Diamonds                                                   \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                        \n"));
        helpList.addElement(new DisplayItem(
                "      E may create entries                                     \n"));
        helpList.addElement(new DisplayItem(
                "      S A                                                      \n"));
        helpList.addElement(new DisplayItem(
                "      W may create entries                                     \n"));
        helpList.addElement(new DisplayItem(
                "                                                               \n"));
        helpList.addElement(new DisplayItem(
                "    Clubs                                                      \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                        \n"));
        helpList.addElement(new DisplayItem(
                "      E K                                                      \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                        \n"));
        helpList.addElement(new DisplayItem(
                "      W A                                                      \n"));
        return helpList;
    }

    /**
     * Returns a new list with a sample Finesses screen in the same layout as the Entries /
     * Stoppers sample: a header, then one block per suit with seats N, E, S, W.
     */
    public static Vector<DisplayItem> buildFinessesExample(){

        Vector<DisplayItem> helpList = new Vector<DisplayItem>();
        helpList.addElement(new DisplayItem(
                10240,
                0));
        helpList.addElement(new DisplayItem("\n"));
        helpList.addElement(new DisplayItem(
                "Information Displayed: Finesses                                          \n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "  Finesse Info:    Using cards: actual   Data to show: only finesses     \n"));
        // The two type lines define the labels used in the per-seat rows below. A row's "type 1"
        // refers to the first description.
        helpList.addElement(new DisplayItem(
                "    Type 1 - left opponent has high card, lead to partner's lower card.  \n"));
        helpList.addElement(new DisplayItem(
                "    Type 2 - pass a lower card by a higher toward higher card of partner.\n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "    Spades                                                               \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      E                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      W                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "    Hearts                                                               \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      E                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      W                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "    Diamonds                                                             \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                                  \n"));
        // This Diamonds row for East is the only finesse shown. Every other seat row in the sample
        // is empty.
        helpList.addElement(new DisplayItem(
                "      E  8 > Q - type 1                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      W                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "                                                                         \n"));
        helpList.addElement(new DisplayItem(
                "    Clubs                                                                \n"));
        helpList.addElement(new DisplayItem(
                "      N                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      E                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      S                                                                  \n"));
        helpList.addElement(new DisplayItem(
                "      W                                                                  \n"));
        // The list ends with the last Clubs seat row, with no closing bracket.
        return helpList;
    }
}
