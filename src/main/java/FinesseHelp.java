/*
 * Builds the finesse help as ordered lists of DisplayItem objects: an overview page, an example
 * deal, two sample readouts of the player values window, one page for each of the four finesse
 * types and one for the no-finesse case. The overview method appends to a list the caller
 * supplies, after a page title. Every other method creates a fresh Vector, fills it and returns
 * it. All methods are static and read no fields, so there is no shared state and no call order to
 * keep. Item order is display order, so prose, padded diagram rows and link items must stay in
 * sequence.
 */
import java.util.Vector;

/**
 * Holds only static page builders, so callers use the class name and never need an instance.
 */
public class FinesseHelp extends HelpPage
{

    /**
     * Appends to v rather than returning a list, so whatever the caller already put in v stays
     * ahead of this page. Calling it twice on the same vector adds the whole page twice. The
     * HelpContext is used for the title and for one resource lookup, and for nothing else.
     */
    public static void addFinesseOverview(HelpContext h, Vector<DisplayItem> v)
    {
        // The title goes in first with the same context and list, so every body item added below
        // follows it.
        addPageTitle("How are finesses determined?", h, v);
        // Prose here and in later runs starts with this two-int item. The short description list
        // below starts with (10240, 2) instead, and the prose after the list starts with (10240,
        // 0) again, so keep each pair at the head of the run it opens.
        v.addElement(new DisplayItem(10240, 0));
        // The sentence is split across several text items. Each piece ends in a space where the
        // next one continues, so keep those trailing spaces when editing or words will run
        // together.
        v.addElement(new DisplayItem("The game has an internal process for determining "));
        v.addElement(new DisplayItem("the finesses available to each player. "));
        v.addElement(new DisplayItem("A finesse being the lead of a card which attempts to promote a lower ranked card "));
        v.addElement(new DisplayItem("over a higher ranked card held by an opponent. "));
        v.addElement(new DisplayItem("The game defines four types of finesses depending upon "));
        v.addElement(new DisplayItem("the exact configuration of the suit. "));
        v.addElement(new DisplayItem("Pointers to the definitions are listed below. "));
        v.addElement(new DisplayItem("In these definitions, LHO refers to the left hand opponent and RHO refers "));
        v.addElement(new DisplayItem("to the right hand opponent."));
        v.addElement(new DisplayItem("\n\n"));

        // The second value changes from 0 to 2 only for the block of type entries and later for
        // the two sample rules. The run after this block reopens with the 0 form.
        v.addElement(new DisplayItem(10240, 2));
        // linked entries to the pages for each finesse type
        v.addElement(new DisplayItem(473, "Type 1", 80));
        v.addElement(new DisplayItem(" - LHO has a high card, lead to partner's lower card."));
        v.addElement(new DisplayItem("\n\n"));
        v.addElement(new DisplayItem(474, "Type 2", 80));
        v.addElement(new DisplayItem(" - partner has higher and lower cards than LHO's highest card."));
        v.addElement(new DisplayItem("\n\n"));
        v.addElement(new DisplayItem(475, "Type 3", 80));
        v.addElement(new DisplayItem(" - pass a lower card by LHO's highest card toward higher card of partner."));
        v.addElement(new DisplayItem("\n\n"));
        v.addElement(new DisplayItem(476, "Type 4", 80));
        v.addElement(new DisplayItem(" - pass two lower cards by LHO's highest card toward higher card of partner."));
        v.addElement(new DisplayItem("\n\n"));
        // Unlike the four type entries, this link has no dash description after it, only the
        // paragraph break.
        v.addElement(new DisplayItem(477, "No Finesse", 80));
        v.addElement(new DisplayItem("\n\n"));

        // Goes back to the item form used for the opening prose before explaining how to open the
        // finesse readout.
        v.addElement(new DisplayItem(10240, 0));
        v.addElement(new DisplayItem("To view the finesses found by the process, left click on the "));
        // The only five-argument item on this page. It marks the words "seat name" inside the
        // sentence instead of linking to a page.
        v.addElement(new DisplayItem(1, 2, 2, "seat name", 86));
        v.addElement(new DisplayItem(" of a player in the Player Panel. "));
        v.addElement(new DisplayItem("This will bring up a "));
        // The only item whose last argument comes from the HelpContext: it asks h for the resource
        // id of 141, the same number passed as the first argument. Other link items use the
        // literal 80.
        v.addElement(new DisplayItem(141, "Values Set for ...", h.getResourceId(141)));
        v.addElement(new DisplayItem(" window. Set \"Information Displayed:\""));
        v.addElement(new DisplayItem(" to \"Finesses\""));
        v.addElement(new DisplayItem(". This is an example "));
        // The example-deal link uses 470. Its text is built by getFinesseDealExample below.
        v.addElement(new DisplayItem(470, "deal", 80));
        v.addElement(new DisplayItem(", showing the information displayed about finesses."));
        v.addElement(new DisplayItem("\n\n"));

        // Tells readers that rules can test and use the finesse data. The two rules that follow
        // are plain display text, not parsed here.
        v.addElement(new DisplayItem("The information derived by the game's internal process can be tested "));
        v.addElement(new DisplayItem("by the rules and used to select which card a player should play. "));
        v.addElement(new DisplayItem("Here are two examples of rules which use the game's finesse information:"));
        v.addElement(new DisplayItem("\n\n"));

        // The same (10240, 2) form as the type list sets off the two sample rule lines.
        v.addElement(new DisplayItem(10240, 2));
        // The first sample rule stores the type 3 finesse card as the best card.
        v.addElement(new DisplayItem("If my type 3 finesse in best suit is not undecided, "));
        v.addElement(new DisplayItem("set best card to my type 3 finesse in best suit"));
        v.addElement(new DisplayItem("\n\n"));

        // The second sample rule has the same condition but plays the card instead of storing it.
        // It ends with a single newline, as the last item of the page.
        v.addElement(new DisplayItem("If my type 3 finesse in best suit is not undecided, "));
        v.addElement(new DisplayItem("play my type 3 finesse in best suit"));
        v.addElement(new DisplayItem("\n"));
    }

    /**
     * Returns a new list holding the full four-hand deal that both sample readouts are computed
     * from, with instructions for reproducing those readouts. The links at 471 and 472 lead to
     * them.
     */
    public static Vector<DisplayItem> getFinesseDealExample()
    {
        // A raw Vector is filled here and returned as Vector<DisplayItem>. Only DisplayItem
        // objects are ever added.
        Vector v = new Vector();
        v.addElement(new DisplayItem(10240, 0));
        v.addElement(new DisplayItem("\n"));
        v.addElement(new DisplayItem("Suppose this is the deal:"));
        v.addElement(new DisplayItem("\n\n"));

        // The deal diagram is preceded by (40960, 0), the same form used before every card diagram
        // in this file. Prose resumes after it with (10240, 0).
        v.addElement(new DisplayItem(40960, 0));
        // Each diagram row is padded with trailing spaces so the rows have matching widths and the
        // East column lines up under "East". If you change a holding, re-pad its row to keep the
        // columns aligned.
        v.addElement(new DisplayItem("                North                          \n"));
        v.addElement(new DisplayItem("                S K 9 7                        \n"));
        v.addElement(new DisplayItem("                H A Q 5                        \n"));
        v.addElement(new DisplayItem("                D K 5                          \n"));
        v.addElement(new DisplayItem("                C A J 10 6 2                   \n"));
        v.addElement(new DisplayItem("                                               \n"));
        v.addElement(new DisplayItem("West                               East        \n"));
        // West's spade A Q 10 2 sits to the left of South's lead, so against South's lead it is
        // LHO. Tracing the type 1 rule with North's K 9 7 and East's J 4 3 gives the "5 > K - type
        // 1" entry shown for South in the readouts.
        v.addElement(new DisplayItem("S A Q 10 2                         S J 4 3     \n"));
        v.addElement(new DisplayItem("H K J 3                            H 10 9 8 6 4\n"));
        v.addElement(new DisplayItem("D Q 9 8 2                          D 7 4       \n"));
        v.addElement(new DisplayItem("C 7 4                              C Q 9 8     \n"));
        v.addElement(new DisplayItem("                                               \n"));
        v.addElement(new DisplayItem("                South                          \n"));
        v.addElement(new DisplayItem("                S 8 6 5                        \n"));
        v.addElement(new DisplayItem("                H 7 2                          \n"));
        // South's diamonds A J 10 6 3, led toward North's K 5 with West holding Q 9 8 2 and East 7
        // 4, satisfy the type 3 rule. The K beats the Q, and the J is below the Q but beats the 9
        // and the 7. That is the readout's "J > K - type 3".
        v.addElement(new DisplayItem("                D A J 10 6 3                   \n"));
        v.addElement(new DisplayItem("                C K 5 3                        \n"));
        v.addElement(new DisplayItem("\n"));

        // The instructions repeat the overview's steps for opening the readout, then add the "Data
        // to show:" setting that picks which sample table applies.
        v.addElement(new DisplayItem(10240, 0));
        v.addElement(new DisplayItem("To view the finesses found by the game, left click on the "));
        v.addElement(new DisplayItem("seat name of any player. In the "));
        v.addElement(new DisplayItem("\"Values Set for ...\""));
        v.addElement(new DisplayItem(" window, set \"Information Displayed:\""));
        v.addElement(new DisplayItem(" to \"Finesses\""));
        v.addElement(new DisplayItem(". Also, set \"Data to show:\""));
        v.addElement(new DisplayItem(" to \"only finesses\""));
        v.addElement(new DisplayItem(". You should see something like "));
        // Link 471 shows the "only finesses" readout built by getFinessesOnlyExample.
        v.addElement(new DisplayItem(471, "this", 80));
        v.addElement(new DisplayItem(". The left column displays the finesses by the player whose "));
        v.addElement(new DisplayItem("turn it would be to lead. The right column displays the finesses "));
        v.addElement(new DisplayItem("by suit."));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem("If you change \"Data to show:\""));
        v.addElement(new DisplayItem(" to \"finesses and reasons for no finesse\""));
        v.addElement(new DisplayItem(", you will see something like "));
        // Link 472 shows the readout with reasons, built by getFinessesAndReasonsExample.
        v.addElement(new DisplayItem(472, "this", 80));
        v.addElement(new DisplayItem("."));
        v.addElement(new DisplayItem("\n"));

        return v;
    }

    /**
     * Returns a new list that mimics the player values window with "Data to show:" set to "only
     * finesses" for the deal above. Each hand or suit with no finesse shows an empty row.
     */
    public static Vector<DisplayItem> getFinessesOnlyExample()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(10240, 0));
        v.addElement(new DisplayItem("\n"));
        // Field labels use 320 as the second argument and their values use 80. This pairing is
        // repeated for each label and value in the header below.
        v.addElement(new DisplayItem("Information Displayed:", 320));
        v.addElement(new DisplayItem(" "));
        v.addElement(new DisplayItem("Finesses", 80));
        // The trailing spaces pad the header row out to the width of the table rows below it.
        v.addElement(new DisplayItem("                                           \n"));

        v.addElement(new DisplayItem("                                                                          \n"));
        v.addElement(new DisplayItem("  "));
        v.addElement(new DisplayItem("Finesse Info:", 320));
        v.addElement(new DisplayItem("    "));
        v.addElement(new DisplayItem("Using cards:", 320));
        v.addElement(new DisplayItem(" "));
        v.addElement(new DisplayItem("actual", 80));
        v.addElement(new DisplayItem("   "));
        v.addElement(new DisplayItem("Data to show:", 320));
        v.addElement(new DisplayItem(" "));
        v.addElement(new DisplayItem("only finesses", 80));
        v.addElement(new DisplayItem("      \n"));

        // These four summaries match the overview's type list, with LHO written out as "left
        // opponent".
        v.addElement(new DisplayItem("    Type 1 - left opponent has high card, lead to partner's lower card.                    \n"));
        v.addElement(new DisplayItem("    Type 2 - partner has higher and lower cards than left opponent's highest card.         \n"));
        v.addElement(new DisplayItem("    Type 3 - pass a lower card by left opponent's highest toward higher card of partner.   \n"));
        v.addElement(new DisplayItem("    Type 4 - pass two lower cards by left opponent's highest toward higher card of partner.\n"));

        // From here the table has two columns. The left lists each seat's finesses by suit, and
        // the right lists each suit's finesses by seat. An entry appears in both columns, so
        // changing one means changing its twin, and left-column text must keep the padding that
        // places the right column.
        v.addElement(new DisplayItem("                                                                                           \n"));
        v.addElement(new DisplayItem("    North                                               Spades                             \n"));
        v.addElement(new DisplayItem("      S                                                   N                                \n"));
        v.addElement(new DisplayItem("      H                                                   E                                \n"));
        // "5 > K" means lead the 5 toward partner's K. South's spade entry shows the same thing in
        // the left column below.
        v.addElement(new DisplayItem("      D                                                   S  5 > K - type 1                \n"));
        // North's club finesse is type 4. With East holding Q 9 8 and West 7 4, North leads the J
        // toward South's K 5 3. The J beats the 9 and the 7, and North's 10 sits just below the J
        // for a second lead.
        v.addElement(new DisplayItem("      C  J > K - type 4                                   W  2 > J - type 1                \n"));

        v.addElement(new DisplayItem("                                                                                           \n"));
        v.addElement(new DisplayItem("    East                                                Hearts                             \n"));
        v.addElement(new DisplayItem("      S                                                   N                                \n"));
        v.addElement(new DisplayItem("      H                                                   E                                \n"));
        v.addElement(new DisplayItem("      D                                                   S  2 > Q - type 2                \n"));
        v.addElement(new DisplayItem("      C                                                   W                                \n"));

        v.addElement(new DisplayItem("                                                                                           \n"));
        v.addElement(new DisplayItem("    South                                               Diamonds                           \n"));
        // The lines for South carry three entries. They match the Spades, Hearts and Diamonds rows
        // for S in the right column.
        v.addElement(new DisplayItem("      S  5 > K - type 1                                   N                                \n"));
        v.addElement(new DisplayItem("      H  2 > Q - type 2                                   E                                \n"));
        v.addElement(new DisplayItem("      D  J > K - type 3                                   S  J > K - type 3                \n"));
        v.addElement(new DisplayItem("      C                                                   W                                \n"));

        v.addElement(new DisplayItem("                                                                                           \n"));
        v.addElement(new DisplayItem("    West                                                Clubs                              \n"));
        // West's spade finesse: North's K beats East's J. The J beats North's 9 and South's 8, so
        // West leads the 2 toward the J, a type 1.
        v.addElement(new DisplayItem("      S  2 > J - type 1                                   N  J > K - type 4                \n"));
        v.addElement(new DisplayItem("      H                                                   E                                \n"));
        v.addElement(new DisplayItem("      D                                                   S                                \n"));
        v.addElement(new DisplayItem("      C                                                   W                                \n"));

        return v;
    }

    /**
     * Returns a new list built like getFinessesOnlyExample, but with "finesses and reasons for no
     * finesse" selected. Each empty cell gets the reason text, while every finesse entry stays the
     * same as in the only-finesses table.
     */
    public static Vector<DisplayItem> getFinessesAndReasonsExample()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(10240, 0));
        v.addElement(new DisplayItem("\n"));
        v.addElement(new DisplayItem("Information Displayed:", 320));
        v.addElement(new DisplayItem(" "));
        v.addElement(new DisplayItem("Finesses", 80));
        v.addElement(new DisplayItem("                                           \n"));

        v.addElement(new DisplayItem("                                                                          \n"));
        v.addElement(new DisplayItem("  "));
        v.addElement(new DisplayItem("Finesse Info:", 320));
        v.addElement(new DisplayItem("    "));
        v.addElement(new DisplayItem("Using cards:", 320));
        v.addElement(new DisplayItem(" "));
        v.addElement(new DisplayItem("actual", 80));
        v.addElement(new DisplayItem("   "));
        v.addElement(new DisplayItem("Data to show:", 320));
        v.addElement(new DisplayItem(" "));
        // The only header difference from the only-finesses readout is this value and the shorter
        // padding after it.
        v.addElement(new DisplayItem("finesses and reasons for no finesse", 80));
        v.addElement(new DisplayItem("\n"));

        // The rows are wider than in the only-finesses table because the longest reason texts need
        // more room before the right column. All rows are padded to that wider width.
        v.addElement(new DisplayItem("    Type 1 - left opponent has high card, lead to partner's lower card.                                     \n"));
        v.addElement(new DisplayItem("    Type 2 - partner has higher and lower cards than left opponent's highest card.                          \n"));
        v.addElement(new DisplayItem("    Type 3 - pass a lower card by left opponent's highest toward higher card of partner.                    \n"));
        v.addElement(new DisplayItem("    Type 4 - pass two lower cards by left opponent's highest toward higher card of partner.                 \n"));
        v.addElement(new DisplayItem("                                                                                                            \n"));
        // Each left-column cell is padded to the same width, so the right-column seat letters stay
        // in one column whatever the reason text length.
        v.addElement(new DisplayItem("    North                                                 Spades                                            \n"));
        // North's spade reason and the Spades row for N say the same thing. Every cell in the left
        // column has a matching cell in the right column.
        v.addElement(new DisplayItem("      S  West has the highest card                          N  West has the highest card                    \n"));
        v.addElement(new DisplayItem("      H  East has more high cards than South has cards      E  North has a high card under West             \n"));
        v.addElement(new DisplayItem("      D  West has a high card under South                   S  5 > K - type 1                               \n"));
        // This finesse entry keeps exactly the text it has in the only-finesses table.
        v.addElement(new DisplayItem("      C  J > K - type 4                                     W  2 > J - type 1                               \n"));

        v.addElement(new DisplayItem("                                                                                                            \n"));
        v.addElement(new DisplayItem("    East                                                  Hearts                                            \n"));
        v.addElement(new DisplayItem("      S  North has a high card under West                   N  East has more high cards than South has cards\n"));
        v.addElement(new DisplayItem("      H  North has the highest card                         E  North has the highest card                   \n"));
        v.addElement(new DisplayItem("      D  North has a high card under South                  S  2 > Q - type 2                               \n"));
        v.addElement(new DisplayItem("      C  North has the highest card                         W  North has too many high cards                \n"));

        v.addElement(new DisplayItem("                                                                                                            \n"));
        v.addElement(new DisplayItem("    South                                                 Diamonds                                          \n"));
        v.addElement(new DisplayItem("      S  5 > K - type 1                                     N  West has a high card under South             \n"));
        v.addElement(new DisplayItem("      H  2 > Q - type 2                                     E  North has a high card under South            \n"));
        v.addElement(new DisplayItem("      D  J > K - type 3                                     S  J > K - type 3                               \n"));
        v.addElement(new DisplayItem("      C  East has a high card under North                   W  South has the highest card                   \n"));

        v.addElement(new DisplayItem("                                                                                                            \n"));
        v.addElement(new DisplayItem("    West                                                  Clubs                                             \n"));
        v.addElement(new DisplayItem("      S  2 > J - type 1                                     N  J > K - type 4                               \n"));
        v.addElement(new DisplayItem("      H  North has too many high cards                      E  North has the highest card                   \n"));
        v.addElement(new DisplayItem("      D  South has the highest card                         S  East has a high card under North             \n"));
        v.addElement(new DisplayItem("      C  South has a high card under North                  W  South has a high card under North            \n"));
        // Unlike the other builders, this list ends with the last table row and adds no closing
        // newline item.
        return v;
    }

    /**
     * Returns a new list for the type 1 page: a title, the rule, how to play it and two suit
     * layouts that satisfy it.
     */
    public static Vector<DisplayItem> getFinesseType1Help()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("\n"));
        // The title item uses 1600 as its second argument. Each of the five type pages uses this
        // same title form after (40960, 0).
        v.addElement(new DisplayItem("Finesse Type 1", 1600));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem(10240, 0));
        // In short, partner's highest card lies between LHO's top two cards and also beats RHO's
        // top card.
        v.addElement(new DisplayItem("A type 1 finesse is where LHO's highest card beats partner's highest card. "));
        v.addElement(new DisplayItem("Partner's highest card beats both LHO's second highest card and RHO's highest card. "));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem("In this configuration, lead a low card. If LHO plays low, partner takes the trick. "));
        v.addElement(new DisplayItem("If LHO plays high and takes the trick, partner then becomes high card and can "));
        v.addElement(new DisplayItem("take the next trick in the suit. Here are two examples:"));
        v.addElement(new DisplayItem("\n\n"));

        // The layouts put partner on top, LHO on the left, RHO on the right and the leader at the
        // bottom. Here the A beats partner's K, and the K beats LHO's Q and RHO's 9.
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("           K 4         \n"));
        v.addElement(new DisplayItem("A Q J T 8       9 7 5  \n"));
        v.addElement(new DisplayItem("          6 3 2        \n"));
        v.addElement(new DisplayItem("\n\n"));

        // The second layout has the same shape with a weaker LHO. The A beats the K, and the K
        // beats LHO's T and RHO's Q.
        v.addElement(new DisplayItem("           K J         \n"));
        v.addElement(new DisplayItem("A T 8 4         Q 9 7 5\n"));
        v.addElement(new DisplayItem("          6 3 2        \n"));
        v.addElement(new DisplayItem("\n\n"));

        return v;
    }

    /**
     * Returns a new list for the type 2 page, with one layout.
     */
    public static Vector<DisplayItem> getFinesseType2Help()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("\n"));
        v.addElement(new DisplayItem("Finesse Type 2", 1600));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem(10240, 0));
        // Partner's two top cards surround LHO's highest card, and the lower of the two still
        // beats everything else the opponents hold.
        v.addElement(new DisplayItem("A type 2 finesse is where partner's highest card beats LHO's highest card. "));
        v.addElement(new DisplayItem("LHO's highest card beats partner's second highest card. "));
        v.addElement(new DisplayItem("Partner's second highest card beats both LHO's second highest card and RHO's highest card. "));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem("In this configuration, lead a low card. "));
        v.addElement(new DisplayItem("If LHO plays low, partner takes the trick with the second highest card. "));
        v.addElement(new DisplayItem("If LHO plays high, partner takes the trick with the highest card, "));
        v.addElement(new DisplayItem("and partner's second highest card then becomes high card. Here is an example:"));
        v.addElement(new DisplayItem("\n\n"));

        // The A beats LHO's K, and the K beats the Q. The Q beats LHO's J and RHO's T, so the low
        // lead from the 5 3 2 fits the type 2 rule.
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("        A Q 4      \n"));
        v.addElement(new DisplayItem("K J 8 6       T 9 7\n"));
        v.addElement(new DisplayItem("        5 3 2      \n"));
        v.addElement(new DisplayItem("\n"));

        return v;
    }

    /**
     * Returns a new list for the type 3 page, with two layouts. The lead here comes from the
     * leader's own card, not from a low card.
     */
    public static Vector<DisplayItem> getFinesseType3Help()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("\n"));
        v.addElement(new DisplayItem("Finesse Type 3", 1600));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem(10240, 0));
        // Partner's top card beats LHO's top card. The leader's card sits below LHO's top card but
        // beats LHO's second card and RHO's top card.
        v.addElement(new DisplayItem("A type 3 finesse is where partner's highest card beats LHO's highest card. "));
        v.addElement(new DisplayItem("You have a card that ranks below LHO's highest card but beats "));
        v.addElement(new DisplayItem("both LHO's second highest card and RHO's highest card. "));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem("In this configuration, lead the card under LHO's highest card. "));
        v.addElement(new DisplayItem("If LHO plays low, you take the trick. "));
        v.addElement(new DisplayItem("If LHO plays high, partner takes the trick with the highest card, "));
        v.addElement(new DisplayItem("and partner's second highest card then becomes high card. Here are two examples:"));
        v.addElement(new DisplayItem("\n\n"));

        // First layout: partner's K beats LHO's J. The leader's T is below the J but beats LHO's 5
        // and RHO's 8, so the T is the card led.
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("        K Q 7        \n"));
        v.addElement(new DisplayItem("J 5 2           8    \n"));
        v.addElement(new DisplayItem("         T 6         \n"));
        v.addElement(new DisplayItem("\n\n"));

        // Second layout: the K beats the Q, and the leader's J beats LHO's 9 and RHO's 7. This is
        // the same shape as South's diamond finesse in the example deal.
        v.addElement(new DisplayItem("         K 5         \n"));
        v.addElement(new DisplayItem("Q 9 8           7 4 3\n"));
        v.addElement(new DisplayItem("      A J T 6 2      \n"));
        v.addElement(new DisplayItem("\n"));

        return v;
    }

    /**
     * Returns a new list for the type 4 page. It is described as a type 3 with an extra card for a
     * second lead.
     */
    public static Vector<DisplayItem> getFinesseType4Help()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("\n"));
        v.addElement(new DisplayItem("Finesse Type 4", 1600));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem(10240, 0));
        // The card "just below the highest" refers to the card led first. It gives the leader a
        // repeat lead if LHO plays low.
        v.addElement(new DisplayItem("A type 4 finesse is the same as a type 3 finesse except that with a type "));
        v.addElement(new DisplayItem("4 finesse the leader has a second card just below the highest "));
        v.addElement(new DisplayItem("to lead on the next trick, if LHO plays low on the first card. "));
        v.addElement(new DisplayItem("Here is an example:"));
        v.addElement(new DisplayItem("\n\n"));

        // The leader holds J T together under LHO's Q, with partner's K 5 3 and RHO's 7 4, the
        // same pattern as North's club finesse in the example deal.
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("        K 5 3      \n"));
        v.addElement(new DisplayItem("Q 9 8           7 4\n"));
        v.addElement(new DisplayItem("      A J T 6 2    \n"));
        v.addElement(new DisplayItem("\n"));

        return v;
    }

    /**
     * Returns a new list for the no-finesse page. It points to the readout setting that shows
     * reasons, then gives one layout with the message the game would show for it.
     */
    public static Vector<DisplayItem> getNoFinesseHelp()
    {
        Vector v = new Vector();
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("\n"));
        v.addElement(new DisplayItem("No Finesse", 1600));
        v.addElement(new DisplayItem("\n\n"));

        v.addElement(new DisplayItem(10240, 0));
        v.addElement(new DisplayItem("If the game does not find a finesse, you can see the reason "));
        v.addElement(new DisplayItem("that it did not by setting the value of "));
        v.addElement(new DisplayItem("\"Data to show:\""));
        v.addElement(new DisplayItem(" to \"finesses and reasons for no finesse\""));
        v.addElement(new DisplayItem(", in the window showing the player's values."));
        v.addElement(new DisplayItem("\n\n"));

        // The paragraph explains the example: North and South can't change how the tricks split,
        // so no finesse is reported.
        v.addElement(new DisplayItem("In this example, South does not have a finesse because North and "));
        v.addElement(new DisplayItem("South have a string of four consecutive cards with there being only "));
        v.addElement(new DisplayItem("three tricks left in the suit. N/S can not change the trick split, "));
        v.addElement(new DisplayItem("no matter what they play. "));
        v.addElement(new DisplayItem("Below the suit layout is the message the game would display."));
        v.addElement(new DisplayItem("\n\n"));

        // The same diagram form as the type pages: partner K Q 3 on top, LHO A 5 2 on the left,
        // RHO 6 on the right and the leader's T 9 below.
        v.addElement(new DisplayItem(40960, 0));
        v.addElement(new DisplayItem("        K Q 3      \n"));
        v.addElement(new DisplayItem("  A 5 2       6    \n"));
        v.addElement(new DisplayItem("         T 9       \n"));
        v.addElement(new DisplayItem("\n"));

        // The reason text is added as a plain prose item after the diagram, so it shows under the
        // layout as the message the game prints.
        v.addElement(new DisplayItem("South and North have a long string of cards"));
        v.addElement(new DisplayItem("\n"));

        return v;
    }

}
