/*
 * Builds the help text that explains how the game counts "possible tricks" per suit, as ordered
 * lists of DisplayItem runs that are shown in list order. fillTricksHelp appends the main
 * narrative to a vector the caller passes in, and uses the HelpContext to turn the numbers 451 to
 * 459 into jump links. Each other static method builds and returns a fresh vector for one sample
 * panel or legend. All samples describe one deal, after three tricks with East to lead, so a count
 * changed in one method must change in each copy. The class keeps no state, so the methods can be
 * called in any order.
 */
import java.util.Vector;

/**
 * Holds only static builders and declares no fields, so nothing is kept between calls; each
 * returned vector is new and belongs to the caller. It extends HelpPage only so fillTricksHelp can
 * call the inherited addHeading without qualifying it.
 */
public class PossibleTricksHelp extends HelpPage
	{
	/**
	 * Unlike the other builders, this one appends to the caller's vector instead of returning one,
	 * so its items land after anything already in it. It needs the HelpContext only to resolve
	 * link targets. Each link gets its target from context.getJumpPageIndexId with the same
	 * integer that is passed as the item's first argument. That keeps the link number and its
	 * resolved target in step, and both must change together.
	 */
	public static void fillTricksHelp(HelpContext context, Vector<DisplayItem> items)
		{
		// addHeading runs before any body item is appended, so whatever it adds comes ahead of the
		// opening paragraph.
		addHeading("How are possible tricks determined?", context, items);
		// Every builder here except getPlayedTricksExample starts its list with this same (10240,
		// 0) item before its first prose run, so keep it first when adding prose.
		items.addElement(new DisplayItem(10240, 0));
		// One paragraph is split across several items, and each fragment ends with a space, such
		// as "that " and "logic. ", so the runs join without words touching. A new fragment must
		// keep that trailing space unless a "\n" item follows it.
		items.addElement(new DisplayItem("One of the basic principles of this game is that "));
		items.addElement(new DisplayItem("the playing rules must select which card to play using logic. "));
		items.addElement(new DisplayItem("To that end, a player needs some means by which to examine and quantify the cards "));
		items.addElement(new DisplayItem("such that the resulting information indicates the correct card to play."));	
		// Paragraph breaks are separate "\n\n" items rather than part of the text runs, so moving
		// a paragraph means moving its break item with it.
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("The primary way the game examines the cards is by calculating the number "));
		items.addElement(new DisplayItem("of tricks it should be possible for the player take in each suit. "));
		// The rule described here matches the sample tables built below. In "Spades East leads"
		// East leads the first four rows even though North won row one, so the named leader keeps
		// the lead rather than the trick's winner. In "Hearts East leads" East holds no Hearts, so
		// partner West leads the first row.
		items.addElement(new DisplayItem("For each suit, the game plays the cards into tricks four times, "));
		items.addElement(new DisplayItem("once with each player as leader. The player whose turn it is to lead must lead "));
		items.addElement(new DisplayItem("to every trick. If they are void, their partner leads. "));
		items.addElement(new DisplayItem("If their partner is void, their left opponent leads."));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("The game plays the cards into tricks using an algorithm "));
		items.addElement(new DisplayItem("which sorts the cards into certain groups. Then, based upon "));
		items.addElement(new DisplayItem("patterns in the groups, the game picks which cards to play in the trick. "));
		items.addElement(new DisplayItem("The game repeats the algorithm on the remaining cards until all cards have been played."));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("Of course, this is not the way a suit would normally play out in actual play. "));
		items.addElement(new DisplayItem("However, the number of tricks won by each partnership does seem to correlate "));
		items.addElement(new DisplayItem("to what may be expected in actual play. "));
		items.addElement(new DisplayItem("This is the game's way of mimicking a person considering a suit in their hand and thinking, "));
		items.addElement(new DisplayItem("if I play this and they play that and I play this, how many tricks can I take in this suit? "));
		items.addElement(new DisplayItem("The algorithm is not perfect, but, it works somewhat."));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("An example will illustrate how possible tricks are determined. "));
		items.addElement(new DisplayItem("Consider this "));
		// A jump-link item takes three arguments: a number, the linked word, and the context
		// lookup of that same number. Here 451 appears twice, and the two must stay equal or the
		// word and its target part ways.
		items.addElement(new DisplayItem(451, "deal", context.getJumpPageIndexId(451)));
		items.addElement(new DisplayItem(". "));
		
		items.addElement(new DisplayItem("To see the possible tricks, "));
		items.addElement(new DisplayItem("click on \"East\" in the "));
		items.addElement(new DisplayItem("\"Player Panels\""));
		items.addElement(new DisplayItem(". This will bring up a "));
		items.addElement(new DisplayItem("\"Values Set for East\""));
		items.addElement(new DisplayItem(" window. Set \"Information Displayed:\""));
		items.addElement(new DisplayItem(" to \"Possible / Discard Tricks\""));
		items.addElement(new DisplayItem(". "));
		items.addElement(new DisplayItem("The window showing the "));
		// The link numbers follow the order in which the text mentions them: 452 for the
		// possible-tricks window here, then 453 for its two parts.
		items.addElement(new DisplayItem(452, "possible tricks", context.getJumpPageIndexId(452)));
		items.addElement(new DisplayItem(" is divided into "));
		items.addElement(new DisplayItem(453, "two parts", context.getJumpPageIndexId(453)));
		items.addElement(new DisplayItem(", the summary and the suit data."));
		
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("The suit data is further divided into individual suits, from "));
		// Only the word "Spades" carries link 455, and the following " to Clubs. " stays plain
		// text, so only the first suit name can be clicked.
		items.addElement(new DisplayItem(455, "Spades", context.getJumpPageIndexId(455)));
		items.addElement(new DisplayItem(" to Clubs. "));
		items.addElement(new DisplayItem("The game can use the "));
		items.addElement(new DisplayItem(456, "information", context.getJumpPageIndexId(456)));
		items.addElement(new DisplayItem(" in the suit data in selecting which suit to play."));
		
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem("To see how the game divided each suit into tricks, "));
		items.addElement(new DisplayItem("change the value of "));
		items.addElement(new DisplayItem("\"Suits view:\""));
		items.addElement(new DisplayItem(" from \"headings only\""));
		items.addElement(new DisplayItem(" to \"headings and play\""));
		items.addElement(new DisplayItem(". Now, each suit shows the "));
		// Two different words read "tricks" but carry different links, 454 here and 457 a few
		// items later. They point to different targets even though they look the same on the page.
		items.addElement(new DisplayItem(454, "tricks", context.getJumpPageIndexId(454)));
		items.addElement(new DisplayItem(" assumed by the game. "));
		items.addElement(new DisplayItem("Foe example, this is the way Spades were divided into "));
		items.addElement(new DisplayItem(457, "tricks", context.getJumpPageIndexId(457)));
		items.addElement(new DisplayItem(" when East leads."));
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem("The "));
		// Link 459 marks "summary". This method uses every number from 451 to 459 except 458,
		// which appears only in getEastLeadExample, with a literal 80 in place of a context
		// lookup.
		items.addElement(new DisplayItem(459, "summary", context.getJumpPageIndexId(459)));
		items.addElement(new DisplayItem(" is derived from the suit data."));
		
		items.addElement(new DisplayItem("\n\n"));

		// The method ends with this sentence and a final paragraph break, and adds nothing after
		// it, so anything a caller appends next follows straight after the break.
		items.addElement(new DisplayItem("An example will illustrate how the information in possible tricks is used. "));
		
		items.addElement(new DisplayItem("\n\n"));
		}
	
	/**
	 * Returns a new vector showing the full deal as it stands before East's lead, followed by the
	 * three tricks already played. The hands hold 10 cards each. For example, North has five
	 * Spades, one Heart, two Diamonds and two Clubs. That fits 13 − 3 = 10 tricks left, the figure
	 * in the panel header built by getPossibleTricksDisplay.
	 */
	public static Vector<DisplayItem> getPlayedTricksExample()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		// This sample opens with the (40960, 0) item that other builders place before their
		// column-aligned blocks, not the (10240, 0) prose opener. So the contract lines above the
		// diagram get the same treatment as the diagram itself.
		items.addElement(new DisplayItem(40960, 0));
		items.addElement(new DisplayItem("\n"));
		// The three header facts are each followed by their own "\n" item, so they show as
		// separate lines.
		items.addElement(new DisplayItem("The contract is 4 Hearts by South. "));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("Three tricks have been played. "));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("It is East's lead. "));
		items.addElement(new DisplayItem("\n\n"));
		// The item holding a run of spaces with 81 appears just before and just after each diagram
		// block in these builders, so both must be kept when a block is moved or copied.
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));
		// Hand rows are padded with spaces to one width so the East column lines up under "East".
		// The diagram spells the ten as "10", while the panels and the trick record use "T".
		items.addElement(new DisplayItem("                  North                     \n"));
		items.addElement(new DisplayItem("                S J 9 8 3 2                 \n"));
		items.addElement(new DisplayItem("                H 5                         \n"));
		items.addElement(new DisplayItem("                D A 9                       \n"));
		items.addElement(new DisplayItem("                C A 8                       \n"));
		items.addElement(new DisplayItem("                                            \n"));
		items.addElement(new DisplayItem("  West                             East     \n"));
		items.addElement(new DisplayItem("S 10                             S K Q 7 5 4\n"));
		items.addElement(new DisplayItem("H Q                              H          \n"));
		items.addElement(new DisplayItem("D Q 10 7 4                       D J 5 2    \n"));
		items.addElement(new DisplayItem("C K 6 5 2                        C 9 4      \n"));
		items.addElement(new DisplayItem("                                            \n"));
		items.addElement(new DisplayItem("                  South                     \n"));
		items.addElement(new DisplayItem("                S A 6                       \n"));
		items.addElement(new DisplayItem("                H J 9 7                     \n"));
		items.addElement(new DisplayItem("                D K 8 6 3                   \n"));
		items.addElement(new DisplayItem("                C 10                        \n"));
		items.addElement(new DisplayItem("\n"));
		// This shorter spaces-with-81 item divides the hand diagram from the trick record inside
		// the same block, unlike the longer items at the block's edges.
		items.addElement(new DisplayItem("                         ", 81));
		items.addElement(new DisplayItem("\n\n"));
		// Each trick lists the seat and then the card, suit first, in the order played. Trick 1 is
		// led by West, and South's CQ is the highest, so South leads trick 2 with HA and wins it.
		// South then leads trick 3, which East wins with HK. That matches "It is East's lead." The
		// cards listed here are absent from the suit "cards:" strings in the panels, for example
		// 3, 7, J and Q in Clubs.
		items.addElement(new DisplayItem("1:  W C3  N C7  E CJ  S CQ\n"));
		items.addElement(new DisplayItem("2:  S HA  W H8  N H2  E H6\n"));
		items.addElement(new DisplayItem("3:  S H4  W HT  N H3  E HK\n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));
		
		return items;
		}

	/**
	 * Returns a new vector reproducing the possible-tricks window with "Suits view" set to
	 * "headings only". The suit sections show only their headings and winner strings, without
	 * per-trick rows. getPossibleTricksWithPlay repeats the same summary and headings and adds the
	 * play rows, so a count changed here must change there and in each smaller extract below.
	 */
	public static Vector<DisplayItem> getPossibleTricksDisplay()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		items.addElement(new DisplayItem(10240, 0));
		items.addElement(new DisplayItem("\n"));
		
		items.addElement(new DisplayItem("Information Displayed: Possible / Discard Tricks                          \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		// "Tricks left: 10" is 13 tricks minus the three shown in getPlayedTricksExample.
		items.addElement(new DisplayItem("  Player: East   Leader: East   Order: 1st   Tricks left: 10              \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("  Trick Counts:  Highlight trick counts: none                             \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		// Each leader group holds two S H D C T blocks divided by "/": the left block counts the
		// cards as held, and the right block counts them after the viewing player discards their
		// lowest card of the suit, as getSuitDataLegend says. T is the row sum. For example, North
		// under North leads has 1+0+1+1 = 3 on the left and 2+0+1+1 = 4 on the right.
		items.addElement(new DisplayItem("           North leads             South leads                 Sure Tricks\n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T        S H D C T \n"));
		// The Sure Tricks block is appended to the North leads and South leads rows only. The East
		// leads and West leads rows below end in blank padding, so the sure counts appear once per
		// seat.
		items.addElement(new DisplayItem("    North  1 0 1 1 3 / 2 0 1 1 4   1 0 1 1 3 / 2 0 1 1 4        0 0 1 1 2 \n"));
		items.addElement(new DisplayItem("    East   3 0 1 1 5 / 2 0 0 0 2   3 0 1 1 5 / 2 0 0 0 2        0 0 0 0 0 \n"));
		items.addElement(new DisplayItem("    South  1 2 1 0 4 / 1 2 1 0 4   1 2 1 0 4 / 1 2 1 1 5        1 0 1 0 2 \n"));
		items.addElement(new DisplayItem("    West   0 1 1 2 4 / 0 1 2 3 6   0 1 1 2 4 / 0 1 2 2 5        0 1 0 0 1 \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("           East leads              West leads                             \n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T                  \n"));
		// Each cell counts that seat's letters in the matching suit heading's winner string. For
		// North under East leads: Spades "nseen" has two n, Hearts "wss" none, Diamonds "nsww"
		// one, and Clubs "neww" one, giving 2 0 1 1 and a total of 4.
		items.addElement(new DisplayItem("    North  2 0 1 1 4 / 2 0 1 2 5   2 0 1 1 4 / 2 0 1 2 5                  \n"));
		items.addElement(new DisplayItem("    East   2 0 0 1 3 / 2 0 0 0 2   2 0 0 1 3 / 2 0 0 0 2                  \n"));
		items.addElement(new DisplayItem("    South  1 2 1 0 4 / 1 2 2 0 5   1 2 1 0 4 / 1 2 1 0 4                  \n"));
		items.addElement(new DisplayItem("    West   0 1 2 2 5 / 0 1 1 2 4   0 1 2 2 5 / 0 1 2 2 5                  \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		// This line reads "headings only", while the copy in getPossibleTricksWithPlay reads
		// "headings and play". That setting line is the only difference between the two summaries.
		items.addElement(new DisplayItem("  Suits:  Use cards: actual     Suits view: headings only                 \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		// Each suit opens with two columns: the cards as held on the left, and on the right the
		// cards after East drops their lowest card in the suit.
		items.addElement(new DisplayItem("    Spades                                                                \n"));
		// "cards" lists the unplayed ranks from high to low, with T for ten, and "seats" gives
		// each card's holder in the same position. In Spades, A is South's, K and Q are East's, J
		// is North's and T is West's. The right string lacks the 4, which is East's lowest Spade.
		items.addElement(new DisplayItem("       cards: AKQJT98765432                         cards: AKQJT9876532   \n"));
		items.addElement(new DisplayItem("       seats: SEENWNNESEENN                         seats: SEENWNNESENN   \n"));
		// "length" gives the suit length in N, E, S, W order, followed by the total and contested
		// trick counts. In the left column 5521 means North 5, East 5, South 2, West 1, and the
		// total 5 is the longest holding. In each sample here the second figure equals the
		// second-longest holding: 5521 gives 5/5, and after the discard 5421 gives 5/4.
		items.addElement(new DisplayItem("      length: 5521   5/5                           length: 5421   5/4     \n"));
		// "played: ----" shows no cards on the current trick, since East is about to lead to an
		// empty trick.
		items.addElement(new DisplayItem("      played: ----                                 played: ----           \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  East leads                           Spades  East leads     \n"));
		// "ns" and "ew" count the letters in the winner string that follows. "nseen" has n, s and
		// n for N/S, making 3, and e twice for E/W, making 2, and the five letters match the five
		// Spade tricks.
		items.addElement(new DisplayItem("        ns 3  ew 2  nseen                            ns 3  ew 2  nseen    \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  South leads                          Spades  South leads    \n"));
		// The left and right columns differ only when South or North leads. There, E/W's 3 tricks
		// drop to 2 once East discards, which is the point getDiscardExplanation makes.
		items.addElement(new DisplayItem("        ns 2  ew 3  seene                            ns 3  ew 2  seenn    \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  West leads                           Spades  West leads     \n"));
		items.addElement(new DisplayItem("        ns 3  ew 2  nseen                            ns 3  ew 2  nseen    \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  North leads                          Spades  North leads    \n"));
		items.addElement(new DisplayItem("        ns 2  ew 3  nseee                            ns 3  ew 2  nseen    \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		// Hearts carries only a left column, and in the deal East holds no Hearts.
		items.addElement(new DisplayItem("    Hearts                                                                \n"));
		items.addElement(new DisplayItem("       cards: QJ975                                                       \n"));
		items.addElement(new DisplayItem("       seats: WSSSN                                                       \n"));
		// Hearts "1031" reads North 1, East 0, South 3, West 1, which gives 3/1 under the
		// second-longest pattern above.
		items.addElement(new DisplayItem("      length: 1031   3/1                                                  \n"));
		items.addElement(new DisplayItem("      played: ----                                                        \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  East leads                                                  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  South leads                                                 \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  West leads                                                  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  North leads                                                 \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("    Diamonds                                                              \n"));
		// In Diamonds the right column drops East's 2, so the length changes from 2344 to 2244 and
		// only East's figure falls.
		items.addElement(new DisplayItem("       cards: AKQJT98765432                         cards: AKQJT9876543   \n"));
		items.addElement(new DisplayItem("       seats: NSWEWNSWSEWSE                         seats: NSWEWNSWSEWS   \n"));
		items.addElement(new DisplayItem("      length: 2344   4/4                           length: 2244   4/4     \n"));
		items.addElement(new DisplayItem("      played: ----                                 played: ----           \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  East leads                         Diamonds  East leads   \n"));
		// With East's 2 gone, East leads the 5 instead, and the winners change from "nsww" to
		// "nsws". That moves one trick from E/W to N/S, 2/2 becoming 3/1.
		items.addElement(new DisplayItem("        ns 2  ew 2  nsww                             ns 3  ew 1  nsws     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  South leads                        Diamonds  South leads  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  nsew                             ns 2  ew 2  nsww     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  West leads                         Diamonds  West leads   \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  snww                             ns 2  ew 2  snww     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  North leads                        Diamonds  North leads  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  nsew                             ns 2  ew 2  nsww     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("    Clubs                                                                 \n"));
		// In Clubs the right column drops East's 4. The length changes from 2214 to 2114, while
		// the 4/2 counts stay the same.
		items.addElement(new DisplayItem("       cards: AKT986542                             cards: AKT98652       \n"));
		items.addElement(new DisplayItem("       seats: NWSENWWEW                             seats: NWSENWWW       \n"));
		items.addElement(new DisplayItem("      length: 2214   4/2                           length: 2114   4/2     \n"));
		items.addElement(new DisplayItem("      played: ----                                 played: ----           \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  East leads                            Clubs  East leads      \n"));
		// After the discard, E/W's Club tricks fall from 3 to 2 in every lead except North's. That
		// matches the Clubs column of the summary, where for example West's 2 rises to 3 only
		// under North leads.
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 2  ew 2  nnww     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  South leads                           Clubs  South leads     \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 2  ew 2  snww     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  West leads                            Clubs  West leads      \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 2  ew 2  nnww     \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  North leads                           Clubs  North leads     \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 1  ew 3  nwww     \n"));		
		
		return items;
		}
	
	/**
	 * Returns a new vector that first states in prose where each part of the window begins, then
	 * shows an outline of the window. In the outline, the summary rows and suit rows are replaced
	 * by dotted lines around a "Summary" or "Suit Data" label.
	 */
	public static Vector<DisplayItem> getPossibleTricksLayout()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		items.addElement(new DisplayItem(10240, 0));
		items.addElement(new DisplayItem("\n"));
		
		// The prose names the "Trick Counts:" and "Suits:" lines as the boundaries. The outline
		// below keeps exactly those two lines as text, so the prose and the outline must keep
		// matching wording.
		items.addElement(new DisplayItem("The information concerning possible tricks is divided into two parts. "));
		items.addElement(new DisplayItem("The summary is between the line that starts with "));
		items.addElement(new DisplayItem("\"Trick Counts:\""));
		items.addElement(new DisplayItem(" and the line that starts with \"Suits:\". "));
		items.addElement(new DisplayItem("The suit data follows the line that starts with "));
		items.addElement(new DisplayItem("\"Suits:\"."));
		
		items.addElement(new DisplayItem("\n\n"));
		
		// This single vector changes from the prose opener to the block opener partway through, so
		// the prose and the outline share one list.
		items.addElement(new DisplayItem(40960, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));

		items.addElement(new DisplayItem("Information Displayed: Possible / Discard Tricks            \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("  Player: East   Leader: East   Order: 1st   Tricks left: 10\n"));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("  Trick Counts:  Highlight trick counts: none               \n"));
		items.addElement(new DisplayItem("\n"));
		// Each outline row is three items: a four-space indent, a short text carrying 8, and
		// trailing padding. The dots and labels all carry the same 8, so all such marks look
		// alike.
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));		
		items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
		items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));		
		items.addElement(new DisplayItem("    "));
		// The padding after "Summary" is shorter than after a dot, making up for the longer label
		// so this row ends level with the dotted rows around it.
		items.addElement(new DisplayItem("Summary", 8));
                items.addElement(new DisplayItem("                                                 \n"));		
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));		
		items.addElement(new DisplayItem("\n"));				
		// This line sits between the two groups of dotted rows, in the same place as in the full
		// panel.
		items.addElement(new DisplayItem("  Suits:  Use cards: actual     Suits view: headings only   \n"));
		items.addElement(new DisplayItem("\n"));		
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));		
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));		
		items.addElement(new DisplayItem("    "));
		// "Suit Data" uses shorter padding still, for the same reason as "Summary".
		items.addElement(new DisplayItem("Suit Data", 8));
                items.addElement(new DisplayItem("                                               \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
                items.addElement(new DisplayItem("                                                       \n"));
		items.addElement(new DisplayItem("    "));
		items.addElement(new DisplayItem(".", 8));
		items.addElement(new DisplayItem("                                                       \n"));	
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));
		
		return items;
		}
	
	/**
	 * Returns a new vector with the same window as getPossibleTricksDisplay, but with "headings
	 * and play". Each suit heading is followed by one row per simulated trick, and those rows
	 * justify its winner string.
	 */
	public static Vector<DisplayItem> getPossibleTricksWithPlay()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));

		items.addElement(new DisplayItem("Information Displayed: Possible / Discard Tricks                          \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("  Player: East   Leader: East   Order: 1st   Tricks left: 10              \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("  Trick Counts:  Highlight trick counts: none                             \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("           North leads             South leads                 Sure Tricks\n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T        S H D C T \n"));
		items.addElement(new DisplayItem("    North  1 0 1 1 3 / 2 0 1 1 4   1 0 1 1 3 / 2 0 1 1 4        0 0 1 1 2 \n"));
		items.addElement(new DisplayItem("    East   3 0 1 1 5 / 2 0 0 0 2   3 0 1 1 5 / 2 0 0 0 2        0 0 0 0 0 \n"));
		items.addElement(new DisplayItem("    South  1 2 1 0 4 / 1 2 1 0 4   1 2 1 0 4 / 1 2 1 1 5        1 0 1 0 2 \n"));
		items.addElement(new DisplayItem("    West   0 1 1 2 4 / 0 1 2 3 6   0 1 1 2 4 / 0 1 2 2 5        0 1 0 0 1 \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("           East leads              West leads                             \n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T                  \n"));
		items.addElement(new DisplayItem("    North  2 0 1 1 4 / 2 0 1 2 5   2 0 1 1 4 / 2 0 1 2 5                  \n"));
		items.addElement(new DisplayItem("    East   2 0 0 1 3 / 2 0 0 0 2   2 0 0 1 3 / 2 0 0 0 2                  \n"));
		items.addElement(new DisplayItem("    South  1 2 1 0 4 / 1 2 2 0 5   1 2 1 0 4 / 1 2 1 0 4                  \n"));
		items.addElement(new DisplayItem("    West   0 1 2 2 5 / 0 1 1 2 4   0 1 2 2 5 / 0 1 2 2 5                  \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		// The only header line that differs from the headings-only copy.
		items.addElement(new DisplayItem("  Suits:  Use cards: actual     Suits view: headings and play             \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("    Spades                                                                \n"));
		items.addElement(new DisplayItem("       cards: AKQJT98765432                         cards: AKQJT9876532   \n"));
		items.addElement(new DisplayItem("       seats: SEENWNNESEENN                         seats: SEENWNNESENN   \n"));
		items.addElement(new DisplayItem("      length: 5521   5/5                           length: 5421   5/4     \n"));
		items.addElement(new DisplayItem("      played: ----                                 played: ----           \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  East leads                           Spades  East leads     \n"));
		items.addElement(new DisplayItem("        ns 3  ew 2  nseen                            ns 3  ew 2  nseen    \n"));
		// Each play row gives the leader's letter, then four cards in clockwise seat order
		// starting with the leader, with "-" for a seat that plays no card, and then the winner's
		// letter. Here E 4, S 6, W T, N J gives "n". The five winner letters of these rows read n,
		// s, e, e, n, which spells the "nseen" heading.
		items.addElement(new DisplayItem("          e  4 6 T J  n                                e  5 6 T J  n      \n"));
		items.addElement(new DisplayItem("          e  5 A - 2  s                                e  7 A - 2  s      \n"));
		items.addElement(new DisplayItem("          e  Q - - 3  e                                e  Q - - 3  e      \n"));
		items.addElement(new DisplayItem("          e  K - - 8  e                                e  K - - 8  e      \n"));
		// In the right column East has used all four remaining Spades and West is void, so North
		// leads the fifth row with the 9 and wins it. The headings still agree at 3 and 2.
		items.addElement(new DisplayItem("          e  7 - - 9  n                                n  9 - - -  n      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  South leads                          Spades  South leads    \n"));
		items.addElement(new DisplayItem("        ns 2  ew 3  seene                            ns 3  ew 2  seenn    \n"));
		// The leader stays fixed while the leader holds cards, not the previous winner. South
		// leads rows one and two with A and 6 even though East won row two. Once South is out,
		// partner North leads the rest.
		items.addElement(new DisplayItem("          s  A T 2 4  s                                s  A T 2 5  s      \n"));
		items.addElement(new DisplayItem("          s  6 - 8 Q  e                                s  6 - 8 Q  e      \n"));
		items.addElement(new DisplayItem("          n  9 K - -  e                                n  9 K - -  e      \n"));
		// On the left, East's 5 follows North's J and loses. On the right, East's 4 is gone and
		// the 7 fills that slot, so the last row changes from "n 3 7 - - e" to "n 3 - - - n" and
		// flips the final trick to N/S.
		items.addElement(new DisplayItem("          n  J 5 - -  n                                n  J 7 - -  n      \n"));
		items.addElement(new DisplayItem("          n  3 7 - -  e                                n  3 - - -  n      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  West leads                           Spades  West leads     \n"));
		items.addElement(new DisplayItem("        ns 3  ew 2  nseen                            ns 3  ew 2  nseen    \n"));
		items.addElement(new DisplayItem("          w  T J 4 6  n                                w  T J 5 6  n      \n"));
		items.addElement(new DisplayItem("          e  5 A - 2  s                                e  7 A - 2  s      \n"));
		items.addElement(new DisplayItem("          e  Q - - 3  e                                e  Q - - 3  e      \n"));
		items.addElement(new DisplayItem("          e  K - - 8  e                                e  K - - 8  e      \n"));
		items.addElement(new DisplayItem("          e  7 - - 9  n                                n  9 - - -  n      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Spades  North leads                          Spades  North leads    \n"));
		items.addElement(new DisplayItem("        ns 2  ew 3  nseee                            ns 3  ew 2  nseen    \n"));
		items.addElement(new DisplayItem("          n  J 4 6 T  n                                n  J 5 6 T  n      \n"));
		items.addElement(new DisplayItem("          n  2 5 A -  s                                n  2 7 A -  s      \n"));
		items.addElement(new DisplayItem("          n  3 7 - -  e                                n  3 Q - -  e      \n"));
		items.addElement(new DisplayItem("          n  8 Q - -  e                                n  8 K - -  e      \n"));
		items.addElement(new DisplayItem("          n  9 K - -  e                                n  9 - - -  n      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("    Hearts                                                                \n"));
		items.addElement(new DisplayItem("       cards: QJ975                                                       \n"));
		items.addElement(new DisplayItem("       seats: WSSSN                                                       \n"));
		items.addElement(new DisplayItem("      length: 1031   3/1                                                  \n"));
		items.addElement(new DisplayItem("      played: ----                                                        \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  East leads                                                  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		// East holds no Hearts, so partner West leads the first row with the Q and wins it. West
		// is then out, and South leads the 9 and J, which gives "wss".
		items.addElement(new DisplayItem("          w  Q 5 - 7  w                                                   \n"));
		items.addElement(new DisplayItem("          s  9 - - -  s                                                   \n"));
		items.addElement(new DisplayItem("          s  J - - -  s                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  South leads                                                 \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		items.addElement(new DisplayItem("          s  7 Q 5 -  w                                                   \n"));
		items.addElement(new DisplayItem("          s  9 - - -  s                                                   \n"));
		items.addElement(new DisplayItem("          s  J - - -  s                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  West leads                                                  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		items.addElement(new DisplayItem("          w  Q 5 - 7  w                                                   \n"));
		items.addElement(new DisplayItem("          s  9 - - -  s                                                   \n"));
		items.addElement(new DisplayItem("          s  J - - -  s                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Hearts  North leads                                                 \n"));
		items.addElement(new DisplayItem("        ns 2  ew 1  wss                                                   \n"));
		// North's single Heart, the 5, leads the first row and loses to West's Q. North is then
		// out, so partner South leads the remaining rows.
		items.addElement(new DisplayItem("          n  5 - 7 Q  w                                                   \n"));
		items.addElement(new DisplayItem("          s  9 - - -  s                                                   \n"));
		items.addElement(new DisplayItem("          s  J - - -  s                                                   \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("    Diamonds                                                              \n"));
		items.addElement(new DisplayItem("       cards: AKQJT98765432                         cards: AKQJT9876543   \n"));
		items.addElement(new DisplayItem("       seats: NSWEWNSWSEWSE                         seats: NSWEWNSWSEWS   \n"));
		items.addElement(new DisplayItem("      length: 2344   4/4                           length: 2244   4/4     \n"));
		items.addElement(new DisplayItem("      played: ----                                 played: ----           \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  East leads                         Diamonds  East leads   \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  nsww                             ns 3  ew 1  nsws     \n"));
		// The cards follow seat order from East: E 2, S 3, W T, N A, so North wins. The winners of
		// the four rows spell "nsww", as in the heading.
		items.addElement(new DisplayItem("          e  2 3 T A  n                                e  5 3 T A  n      \n"));
		items.addElement(new DisplayItem("          e  J K 4 9  s                                e  J K 4 9  s      \n"));
		// After the discard, East's 5 has led the first row, so in the third row East is void and
		// West leads the Q. One West-led row is then won by South's 8, which turns "nsww" into
		// "nsws".
		items.addElement(new DisplayItem("          e  5 6 7 -  w                                w  Q - - 6  w      \n"));
		items.addElement(new DisplayItem("          w  Q - - 8  w                                w  7 - - 8  s      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  South leads                        Diamonds  South leads  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  nsew                             ns 2  ew 2  nsww     \n"));
		items.addElement(new DisplayItem("          s  3 4 A 2  n                                s  3 4 A 5  n      \n"));
		items.addElement(new DisplayItem("          s  K 7 9 5  s                                s  K 7 9 J  s      \n"));
		// South leads all four rows from a four-card suit. On the right, East's J has been used on
		// the second trick, so the third row shows "-" for East and West's T wins.
		items.addElement(new DisplayItem("          s  6 T - J  e                                s  6 T - -  w      \n"));
		items.addElement(new DisplayItem("          s  8 Q - -  w                                s  8 Q - -  w      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  West leads                         Diamonds  West leads   \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  snww                             ns 2  ew 2  snww     \n"));
		items.addElement(new DisplayItem("          w  4 9 J K  s                                w  4 9 J K  s      \n"));
		items.addElement(new DisplayItem("          w  7 A 2 3  n                                w  7 A 5 3  n      \n"));
		items.addElement(new DisplayItem("          w  T - 5 6  w                                w  T - - 6  w      \n"));
		items.addElement(new DisplayItem("          w  Q - - 8  w                                w  Q - - 8  w      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Diamonds  North leads                        Diamonds  North leads  \n"));
		items.addElement(new DisplayItem("        ns 2  ew 2  nsew                             ns 2  ew 2  nsww     \n"));
		items.addElement(new DisplayItem("          n  A 2 3 4  n                                n  A 5 3 4  n      \n"));
		items.addElement(new DisplayItem("          n  9 5 K 7  s                                n  9 J K 7  s      \n"));
		items.addElement(new DisplayItem("          s  6 T - J  e                                s  6 T - -  w      \n"));
		items.addElement(new DisplayItem("          s  8 Q - -  w                                s  8 Q - -  w      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("    Clubs                                                                 \n"));
		items.addElement(new DisplayItem("       cards: AKT986542                             cards: AKT98652       \n"));
		items.addElement(new DisplayItem("       seats: NWSENWWEW                             seats: NWSENWWW       \n"));
		items.addElement(new DisplayItem("      length: 2214   4/2                           length: 2114   4/2     \n"));
		items.addElement(new DisplayItem("      played: ----                                 played: ----           \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  East leads                            Clubs  East leads      \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 2  ew 2  nnww     \n"));
		// East leads the 4 and 9 on the left. On the right the 4 is gone, so East leads the 9
		// first, and West leads the second row because East is out.
		items.addElement(new DisplayItem("          e  4 T K A  n                                e  9 T K A  n      \n"));
		items.addElement(new DisplayItem("          e  9 - 2 8  e                                w  2 8 - -  n      \n"));
		items.addElement(new DisplayItem("          w  5 - - -  w                                w  5 - - -  w      \n"));
		items.addElement(new DisplayItem("          w  6 - - -  w                                w  6 - - -  w      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  South leads                           Clubs  South leads     \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 2  ew 2  snww     \n"));
		// South's single Club, the T, leads the first row. On the right it wins because East's 9
		// and North's 8 are both lower. South is then out, so partner North leads the A, which
		// gives "snww".
		items.addElement(new DisplayItem("          s  T K A 4  n                                s  T 2 8 9  s      \n"));
		items.addElement(new DisplayItem("          n  8 9 - 2  e                                n  A - - 5  n      \n"));
		items.addElement(new DisplayItem("          w  5 - - -  w                                w  6 - - -  w      \n"));
		items.addElement(new DisplayItem("          w  6 - - -  w                                w  K - - -  w      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  West leads                            Clubs  West leads      \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 2  ew 2  nnww     \n"));
		items.addElement(new DisplayItem("          w  K A 4 T  n                                w  K A 9 T  n      \n"));
		items.addElement(new DisplayItem("          w  2 8 9 -  e                                w  2 8 - -  n      \n"));
		items.addElement(new DisplayItem("          w  5 - - -  w                                w  5 - - -  w      \n"));
		items.addElement(new DisplayItem("          w  6 - - -  w                                w  6 - - -  w      \n"));
		items.addElement(new DisplayItem("                                                                          \n"));
		items.addElement(new DisplayItem("      Clubs  North leads                           Clubs  North leads     \n"));
		items.addElement(new DisplayItem("        ns 1  ew 3  neww                             ns 1  ew 3  nwww     \n"));
		items.addElement(new DisplayItem("          n  A 4 T 2  n                                n  A 9 T 2  n      \n"));
		// In the right column under North leads, after North's A and 8, East has no Clubs left, so
		// West's K takes the second row.
		items.addElement(new DisplayItem("          n  8 9 - 5  e                                n  8 - - K  w      \n"));
		items.addElement(new DisplayItem("          w  6 - - -  w                                w  5 - - -  w      \n"));
		items.addElement(new DisplayItem("          w  K - - -  w                                w  6 - - -  w      \n"));		
		
		
		return items;
		}
	
	/**
	 * Returns a new vector with a key to the suit-data rows, followed by the Spades block from the
	 * panel without its play rows and with four fewer columns of indent.
	 */
	public static Vector<DisplayItem> getSuitDataLegend()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
                items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("The left column shows "));
		items.addElement(new DisplayItem("the possible tricks for the suit. The right column shows the possible "));
		items.addElement(new DisplayItem("tricks if the player discarded their lowest card in the suit. "));
		items.addElement(new DisplayItem("\n\n"));		
		// A three-argument item with (20480, 2, 10) comes before the key lines. The same item also
		// comes before the colour keys in both highlight legends.
		items.addElement(new DisplayItem(20480, 2, 10));		
		// " Cards:" and " Seats:" carry a leading space so all four labels are seven characters
		// wide, matching "Length:" and "Played:", and their text starts in one column.
		items.addElement(new DisplayItem(" Cards: cards currently in the suit."));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem(" Seats: seat abbreviation of the owner."));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("Length: suit length in NESW order, plus the number of total/contested tricks. "));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("Played: cards played on the current trick, if any, in the order played."));
		
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem(10240, 0));		
		// After the key, the (10240, 0) opener is appended again to return to prose before the
		// closing sentence.
		items.addElement(new DisplayItem("Under each leader are the partnerships tricks followed by the order in which the tricks were taken."));
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem(40960, 0));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));
		
		// The Spades rows here must match the Spades heading rows in getPossibleTricksDisplay,
		// apart from indent, because both describe the same deal.
		items.addElement(new DisplayItem("Spades                                                             \n"));
		items.addElement(new DisplayItem("   cards: AKQJT98765432                         cards: AKQJT9876532\n"));
		items.addElement(new DisplayItem("   seats: SEENWNNESEENN                         seats: SEENWNNESENN\n"));
		items.addElement(new DisplayItem("  length: 5521   5/5                           length: 5421   5/4  \n"));
		items.addElement(new DisplayItem("  played: ----                                 played: ----        \n"));
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  East leads                           Spades  East leads  \n"));
		items.addElement(new DisplayItem("    ns 3  ew 2  nseen                            ns 3  ew 2  nseen \n"));		
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  South leads                          Spades  South leads \n"));
		items.addElement(new DisplayItem("    ns 2  ew 3  seene                            ns 3  ew 2  seenn \n"));		
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  West leads                           Spades  West leads  \n"));
		items.addElement(new DisplayItem("    ns 3  ew 2  nseen                            ns 3  ew 2  nseen \n"));		
		items.addElement(new DisplayItem("                                                                   \n"));		
		items.addElement(new DisplayItem("  Spades  North leads                          Spades  North leads \n"));
		items.addElement(new DisplayItem("    ns 2  ew 3  nseee                            ns 3  ew 2  nseen \n"));		
		
		items.addElement(new DisplayItem("\n"));		
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));
		
		return items;
		}
	
	/**
	 * Returns a new vector explaining why East should avoid leading Spades, then the Spades
	 * headings as evidence. The left column's ew counts are 2, 3, 2, 3 for East, South, West and
	 * North leading: two when E/W lead and three when N/S lead. The right column is 2 under every
	 * lead, the "only two tricks, no matter who leads" claim after East discards the 4.
	 */
	public static Vector<DisplayItem> getDiscardExplanation()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();

		items.addElement(new DisplayItem(10240, 0));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("If East or West leads, E/W will likely take only two tricks. "));
		items.addElement(new DisplayItem("If North or South leads, E/W will likely take three tricks. "));
		items.addElement(new DisplayItem("Since it is East's turn to lead, East should look "));
		items.addElement(new DisplayItem("for a lead in a suit other than Spades, if possible."));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("In this example, it is East's turn to lead. However, suppose this same "));
		items.addElement(new DisplayItem("distribution should occur when East cannot follow suit. "));
		items.addElement(new DisplayItem("If East discards a Spade, E/W can take only two tricks, no matter who leads. "));
		items.addElement(new DisplayItem("\n\n"));
		// The block opener and the spaces-with-81 item frame the Spades extract the same way as in
		// getSuitDataLegend. The extract's text is identical to that method's.
		items.addElement(new DisplayItem(40960, 0));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem("Spades                                                             \n"));
		items.addElement(new DisplayItem("   cards: AKQJT98765432                         cards: AKQJT9876532\n"));
		items.addElement(new DisplayItem("   seats: SEENWNNESEENN                         seats: SEENWNNESENN\n"));
		items.addElement(new DisplayItem("  length: 5521   5/5                           length: 5421   5/4  \n"));
		items.addElement(new DisplayItem("  played: ----                                 played: ----        \n"));
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  East leads                           Spades  East leads  \n"));
		items.addElement(new DisplayItem("    ns 3  ew 2  nseen                            ns 3  ew 2  nseen \n"));		
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  South leads                          Spades  South leads \n"));
		items.addElement(new DisplayItem("    ns 2  ew 3  seene                            ns 3  ew 2  seenn \n"));		
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  West leads                           Spades  West leads  \n"));
		items.addElement(new DisplayItem("    ns 3  ew 2  nseen                            ns 3  ew 2  nseen \n"));		
		items.addElement(new DisplayItem("                                                                   \n"));		
		items.addElement(new DisplayItem("  Spades  North leads                          Spades  North leads \n"));
		items.addElement(new DisplayItem("    ns 2  ew 3  nseee                            ns 3  ew 2  nseen \n"));		
		items.addElement(new DisplayItem("\n"));		
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));

		return items;
		}
	
	/**
	 * Returns a new vector that shows only the four Spade holdings and the East-leads play rows.
	 * Tracing the left side: East leads the 4 and loses to North's J, leads the 5 and loses to
	 * South's A, then wins with the Q and K, and loses the 7 to North's 9. That is two tricks, as
	 * the text says.
	 */
	public static Vector<DisplayItem> getEastLeadExample()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("East is leading and has as many cards as there are "));
		items.addElement(new DisplayItem("tricks in the suit. East plays low twice to lose the first "));
		items.addElement(new DisplayItem("two tricks, but take the third and fourth tricks. "));
		items.addElement(new DisplayItem("Any other play, and East only takes one trick. "));
		items.addElement(new DisplayItem("Compare this to South leading "));
		// This link, and those in the sure-tricks builders, take a literal 80 as the third
		// argument. These methods receive no HelpContext, so unlike fillTricksHelp they cannot
		// look up a jump index.
		items.addElement(new DisplayItem(458, "Clubs", 80));
		items.addElement(new DisplayItem("."));
                items.addElement(new DisplayItem("\n\n"));		
		// On the right the 4 is gone, and East's four cards are used up by the fourth row. The
		// fifth row is led by North and won by North's 9.
		items.addElement(new DisplayItem("In the right side, East has discarded the 4. North leads the last trick. "));
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem(40960, 0));
                items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));		
		// The diagram keeps only the Spade line of each hand. These must be the same cards as in
		// getPlayedTricksExample, or the play rows below would not follow from them.
		items.addElement(new DisplayItem("                  North                     \n"));
		items.addElement(new DisplayItem("                S J 9 8 3 2                 \n"));
		items.addElement(new DisplayItem("                                            \n"));		
		items.addElement(new DisplayItem("  West                             East     \n"));
		items.addElement(new DisplayItem("S 10                             S K Q 7 5 4\n"));
		items.addElement(new DisplayItem("                                            \n"));
		items.addElement(new DisplayItem("                  South                     \n"));
		items.addElement(new DisplayItem("                S A 6                       \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                         ", 81));
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem("Spades                                                             \n"));
		items.addElement(new DisplayItem("   cards: AKQJT98765432                         cards: AKQJT9876532\n"));
		items.addElement(new DisplayItem("   seats: SEENWNNESEENN                         seats: SEENWNNESENN\n"));
		items.addElement(new DisplayItem("  length: 5521   5/5                           length: 5421   5/4  \n"));
		items.addElement(new DisplayItem("  played: ----                                 played: ----        \n"));
		items.addElement(new DisplayItem("                                                                   \n"));
		items.addElement(new DisplayItem("  Spades  East leads                           Spades  East leads  \n"));
		items.addElement(new DisplayItem("    ns 3  ew 2  nseen                            ns 3  ew 2  nseen \n"));		
		items.addElement(new DisplayItem("      e  4 6 T J  n                                e  5 6 T J  n   \n"));
		items.addElement(new DisplayItem("      e  5 A - 2  s                                e  7 A - 2  s   \n"));
		items.addElement(new DisplayItem("      e  Q - - 3  e                                e  Q - - 3  e   \n"));
		items.addElement(new DisplayItem("      e  K - - 8  e                                e  K - - 8  e   \n"));
		items.addElement(new DisplayItem("      e  7 - - 9  n                                n  9 - - -  n   \n"));		
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));		
		
		return items;
		}
	
	/**
	 * Returns a new vector showing the Club holdings and the South-leads rows. South has only the
	 * T, so North leads afterwards. On the right, with East's 4 gone, South's T beats West's 2,
	 * North's 8 and East's 9. North then cashes the A, giving N/S 2 tricks, as the text says.
	 */
	public static Vector<DisplayItem> getSouthLeadExample()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("South is leading with a singleton 10. "));
		items.addElement(new DisplayItem("Note that if East discards the 4, N/S can take two tricks "));
		items.addElement(new DisplayItem("with a lead from South."));
                items.addElement(new DisplayItem("\n\n"));	
		
                items.addElement(new DisplayItem(40960, 0));
                items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("                  North                     \n"));
		items.addElement(new DisplayItem("                C A 8                       \n"));
		items.addElement(new DisplayItem("                                            \n"));		
		items.addElement(new DisplayItem("  West                             East     \n"));
		items.addElement(new DisplayItem("C K 6 5 2                        C 9 4      \n"));
		items.addElement(new DisplayItem("                                            \n"));
		items.addElement(new DisplayItem("                  South                     \n"));
		items.addElement(new DisplayItem("                C 10                        \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                         ", 81));
		items.addElement(new DisplayItem("\n\n"));
		
		items.addElement(new DisplayItem("Clubs                                                            \n"));
		items.addElement(new DisplayItem("   cards: AKT986542                             cards: AKT98652  \n"));
		items.addElement(new DisplayItem("   seats: NWSENWWEW                             seats: NWSENWWW  \n"));
		items.addElement(new DisplayItem("  length: 2214   4/2                           length: 2114   4/2\n"));
		items.addElement(new DisplayItem("  played: ----                                 played: ----      \n"));
		items.addElement(new DisplayItem("                                                                 \n"));
		items.addElement(new DisplayItem("  Clubs  South leads                           Clubs  South leads\n"));
		items.addElement(new DisplayItem("    ns 1  ew 3  neww                             ns 2  ew 2  snww\n"));		
		// In the left column East keeps the 4 and plays it under North's A. East's 9 then wins the
		// second row led by North's 8, which leaves N/S with only that first trick.
		items.addElement(new DisplayItem("      s  T K A 4  n                                s  T 2 8 9  s \n"));
		items.addElement(new DisplayItem("      n  8 9 - 2  e                                n  A - - 5  n \n"));
		items.addElement(new DisplayItem("      w  5 - - -  w                                w  6 - - -  w \n"));
		items.addElement(new DisplayItem("      w  6 - - -  w                                w  K - - -  w \n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));
		
		return items;
		}
	
	/**
	 * Returns a new vector introducing the summary chart and the two highlight settings. Links
	 * 460, 461 and 462 carry the setting names, and the chart below is the same summary as the
	 * panel with two fewer columns of indent.
	 */
	public static Vector<DisplayItem> getSureTricksSummary()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
		
		items.addElement(new DisplayItem(10240, 0));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("The summary puts the information from the suit data into a chart. "));
                items.addElement(new DisplayItem("To the right of the suit data chart is a "));
		items.addElement(new DisplayItem(460, "Sure Tricks", 80));
		items.addElement(new DisplayItem(" chart."));
                items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("Changing \"Highlight trick counts:\" to "));
		items.addElement(new DisplayItem(461, "vs sure tricks", 80));
		items.addElement(new DisplayItem(" emphsizes the differences between the number of possible tricks "));
		items.addElement(new DisplayItem("and the number of sure tricks. "));
                items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("Changing \"Highlight trick counts:\" to "));
		items.addElement(new DisplayItem(462, "vs discard", 80));
		items.addElement(new DisplayItem(" emphsizes the differences between the number of possible tricks "));
		items.addElement(new DisplayItem("and the number of discard tricks. "));
		items.addElement(new DisplayItem("\n\n"));		
		
		items.addElement(new DisplayItem(40960, 0));
                items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));		
		// The setting label stays plain, and its current value "none" is given the same 80 as the
		// link words above. The padding after it finishes the row.
		items.addElement(new DisplayItem("Trick Counts:  Highlight trick counts: "));
                items.addElement(new DisplayItem("none", 80));
                items.addElement(new DisplayItem("                              \n"));
		items.addElement(new DisplayItem("                                                                        \n"));		
		items.addElement(new DisplayItem("         North leads             South leads                 Sure Tricks\n"));
		items.addElement(new DisplayItem("         S H D C T / S H D C T   S H D C T / S H D C T        S H D C T \n"));
		items.addElement(new DisplayItem("  North  1 0 1 1 3 / 2 0 1 1 4   1 0 1 1 3 / 2 0 1 1 4        0 0 1 1 2 \n"));
		items.addElement(new DisplayItem("  East   3 0 1 1 5 / 2 0 0 0 2   3 0 1 1 5 / 2 0 0 0 2        0 0 0 0 0 \n"));
		items.addElement(new DisplayItem("  South  1 2 1 0 4 / 1 2 1 0 4   1 2 1 0 4 / 1 2 1 1 5        1 0 1 0 2 \n"));
		items.addElement(new DisplayItem("  West   0 1 1 2 4 / 0 1 2 3 6   0 1 1 2 4 / 0 1 2 2 5        0 1 0 0 1 \n"));
		items.addElement(new DisplayItem("                                                                        \n"));
		items.addElement(new DisplayItem("         East leads              West leads                             \n"));
		items.addElement(new DisplayItem("         S H D C T / S H D C T   S H D C T / S H D C T                  \n"));
		items.addElement(new DisplayItem("  North  2 0 1 1 4 / 2 0 1 2 5   2 0 1 1 4 / 2 0 1 2 5                  \n"));
		items.addElement(new DisplayItem("  East   2 0 0 1 3 / 2 0 0 0 2   2 0 0 1 3 / 2 0 0 0 2                  \n"));
		items.addElement(new DisplayItem("  South  1 2 1 0 4 / 1 2 2 0 5   1 2 1 0 4 / 1 2 1 0 4                  \n"));
		items.addElement(new DisplayItem("  West   0 1 2 2 5 / 0 1 1 2 4   0 1 2 2 5 / 0 1 2 2 5                  \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));
		
		return items;
		}

	/**
	 * Returns a new vector showing only the Sure Tricks block. The possible-tricks columns are cut
	 * down to "..." items carrying 8, and the per-seat rows follow.
	 */
	public static Vector<DisplayItem> getSureTricksExplanation()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();
                
		items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("The sure tricks information is developed separately from the possible "));
		items.addElement(new DisplayItem("tricks information. It is just shown on the same page as the possible "));
		items.addElement(new DisplayItem("tricks for ease of use. "));
                items.addElement(new DisplayItem("This information is collected from simply examining the cards to see "));
                items.addElement(new DisplayItem("which player has the highest cards."));
		items.addElement(new DisplayItem("\n\n"));

                items.addElement(new DisplayItem(40960, 0));
                items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));		
		// Each row starts with a padded seat name or blank plus "..." carrying 8, then the sure
		// counts as plain text. A row's two items must be kept together.
		items.addElement(new DisplayItem("       ...  ", 8));
                items.addElement(new DisplayItem("       Sure Tricks \n"));
		items.addElement(new DisplayItem("       ...  ", 8));
                items.addElement(new DisplayItem("        S H D C T  \n"));
		items.addElement(new DisplayItem("North  ...  ", 8));
                // North's sure tricks are the Diamond A and the Club A, so Diamonds 1 and Clubs 1
                // add up to a total of 2.
                items.addElement(new DisplayItem("        0 0 1 1 2  \n"));		
		items.addElement(new DisplayItem("East   ...  ", 8));
                items.addElement(new DisplayItem("        0 0 0 0 0  \n"));
		items.addElement(new DisplayItem("South  ...  ", 8));
                items.addElement(new DisplayItem("        1 0 1 0 2  \n"));
		items.addElement(new DisplayItem("West   ...  ", 8));
                items.addElement(new DisplayItem("        0 1 0 0 1  \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));				
                
                return items;
		}
	
	/**
	 * Returns a new vector with a four-colour key, followed by the summary chart with chosen cells
	 * drawn with the number paired with each colour name. The pairs are yellow 6, red 1, cream 5
	 * and green 4. A cell drawn with one of these numbers must use the same number as the key line
	 * that explains it.
	 */
	public static Vector<DisplayItem> getSureTricksHighlightLegend()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();

	        items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("This highlighting emphasizes the differences between the number of possible tricks "));
                items.addElement(new DisplayItem("and the number of sure tricks. "));
		items.addElement(new DisplayItem("\n\n"));		
                items.addElement(new DisplayItem(20480, 2, 10));		
                // Each key line has the colour name padded to seven characters and carrying its
                // number, then the description as plain text. Keep the padding so the descriptions
                // start in one column.
                items.addElement(new DisplayItem("yellow ", 6));
                items.addElement(new DisplayItem(" indicates that sure tricks are the only tricks an opponent has in that suit."));
		items.addElement(new DisplayItem("\n"));                 		
                items.addElement(new DisplayItem("red    ", 1));
                items.addElement(new DisplayItem(" indicates that all of the cards an opponent has in that suit are sure tricks."));
		items.addElement(new DisplayItem("\n"));
                items.addElement(new DisplayItem("cream  ", 5));
                items.addElement(new DisplayItem(" indicates that sure tricks are the only tricks the player or their partner has in that suit."));
		items.addElement(new DisplayItem("\n"));
                items.addElement(new DisplayItem("green  ", 4));
                items.addElement(new DisplayItem(" indicates that all of the cards the player or their partner has in that suit are sure tricks."));		
		items.addElement(new DisplayItem("\n\n"));		
		
		items.addElement(new DisplayItem(40960, 0));
                items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("  Trick Counts:  Highlight trick counts: "));
                items.addElement(new DisplayItem("vs sure tricks", 80));
                items.addElement(new DisplayItem("                   \n"));
		items.addElement(new DisplayItem("                                                                           \n"));				
		items.addElement(new DisplayItem("           North leads             South leads                 Sure Tricks \n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T        S H D C T  \n"));
                
                // A highlighted row is split into plain and numbered segments. Joined together,
                // they must give back the same row text as the plain chart, apart from trailing
                // padding. Here North's Diamond and Club counts of 1 equal its sure counts of 1,
                // so both cells carry yellow's 6. Only the left half of each "/" pair is
                // highlighted.
                items.addElement(new DisplayItem("    North  1 0 "));		
                items.addElement(new DisplayItem("1 1 ", 6));
                items.addElement(new DisplayItem("3 / 2 0 1 1 4   1 0 "));
                items.addElement(new DisplayItem("1 1 ", 6));
                items.addElement(new DisplayItem("3 / 2 0 1 1 4        0 0 1 1 2  \n"));
                                
                // East's row stays one plain item. East has no sure tricks and no cell in this row
                // is highlighted.
                items.addElement(new DisplayItem("    East   3 0 1 1 5 / 2 0 0 0 2   3 0 1 1 5 / 2 0 0 0 2        0 0 0 0 0  \n"));
                
                // South's Spade 1 and Diamond 1 match its sure counts of 1 in those suits, so each
                // is given its own 6 segment, with the plain "2 " for Hearts in between.
                items.addElement(new DisplayItem("    South  ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("2 ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("0 4 / 1 2 1 0 4   ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("2 ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("0 4 / 1 2 1 1 5        1 0 1 0 2  \n"));
                 

		// West's Heart 1 matches its one sure trick, the Q, West's only Heart. It carries green's
		// 4, since West is East's partner.
		items.addElement(new DisplayItem("    West   0 "));
                items.addElement(new DisplayItem("1 ", 4));
		items.addElement(new DisplayItem("1 2 4 / 0 1 2 3 6   0 "));
                items.addElement(new DisplayItem("1 ", 4));
                items.addElement(new DisplayItem("1 2 4 / 0 1 2 2 5        0 1 0 0 1  \n"));
		items.addElement(new DisplayItem("                                                                           \n"));
		items.addElement(new DisplayItem("           East leads              West leads                              \n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T                   \n"));
		
                // Under East leads and West leads, the same North Diamond and Club cells are
                // highlighted as under North leads and South leads. Only the non-numbered segments
                // change.
                items.addElement(new DisplayItem("    North  2 0 ")); 
                items.addElement(new DisplayItem("1 1 ", 6));
                items.addElement(new DisplayItem("4 / 2 0 1 2 5   2 0 ")); 
                items.addElement(new DisplayItem("1 1 ", 6));
                items.addElement(new DisplayItem("4 / 2 0 1 2 5                   \n"));
                        
		items.addElement(new DisplayItem("    East   2 0 0 1 3 / 2 0 0 0 2   2 0 0 1 3 / 2 0 0 0 2                   \n"));
                
                items.addElement(new DisplayItem("    South  ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("2 ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("0 4 / 1 2 2 0 5   ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("2 ")); 
                items.addElement(new DisplayItem("1 ", 6)); 
                items.addElement(new DisplayItem("0 4 / 1 2 1 0 4                   \n"));
                 
		items.addElement(new DisplayItem("    West   0 "));                                  
                items.addElement(new DisplayItem("1 ", 4));                                   
		items.addElement(new DisplayItem("2 2 5 / 0 1 1 2 4   0 "));
                items.addElement(new DisplayItem("1 ", 4));
                items.addElement(new DisplayItem("2 2 5 / 0 1 2 2 5                   \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));

		return items;
		}
	
	/**
	 * Returns a new vector with a colour key for "vs discard" and the summary chart with cells
	 * marked where the right-hand count, after East discards, differs from the left. Cells that
	 * gain or lose use the numbers the key pairs with yellow, red and green.
	 */
	public static Vector<DisplayItem> getDiscardHighlightLegend()
		{
		Vector<DisplayItem> items = new Vector<DisplayItem>();

	        items.addElement(new DisplayItem(10240, 0));		
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("This highlighting emphasizes the differences between the number of possible tricks "));
		items.addElement(new DisplayItem("and the number of discard tricks. "));
		items.addElement(new DisplayItem("In this particular example, the highlighting is done from East's perspective, "));
		items.addElement(new DisplayItem("and assumes that East discarded their lowest card from that suit. "));

		items.addElement(new DisplayItem("\n\n"));		
                items.addElement(new DisplayItem(20480, 2, 10));		
                items.addElement(new DisplayItem("yellow ", 6));
                items.addElement(new DisplayItem(" indicates that an opponent will gain tricks. "));
		items.addElement(new DisplayItem("\n"));                 		
                items.addElement(new DisplayItem("red    ", 1));
                items.addElement(new DisplayItem(" indicates that the player or their partner will lose tricks. "));
		items.addElement(new DisplayItem("\n"));
                items.addElement(new DisplayItem("cream  ", 5));
                items.addElement(new DisplayItem(" indicates that an opponent will lose tricks. "));
		items.addElement(new DisplayItem("\n"));
                items.addElement(new DisplayItem("green  ", 4));
                items.addElement(new DisplayItem(" indicates that the player or their partner will gain tricks. "));		
		items.addElement(new DisplayItem("\n\n"));		
		
		items.addElement(new DisplayItem(40960, 0));
                items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n\n"));
		items.addElement(new DisplayItem("  Trick Counts:  Highlight trick counts: "));
                items.addElement(new DisplayItem("vs discard", 80));
                items.addElement(new DisplayItem("                        \n"));
		items.addElement(new DisplayItem("                                                                           \n"));				
		items.addElement(new DisplayItem("           North leads             South leads                 Sure Tricks \n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T        S H D C T  \n"));
                
		// Under North leads, North's Spades go from 1 to 2 after the discard. North is an opponent
		// of East and gains a trick, so the right-hand "2 " carries yellow's 6.
		items.addElement(new DisplayItem("    North  1 0 1 1 3 / "));
		items.addElement(new DisplayItem("2 ", 6));	
                items.addElement(new DisplayItem("0 1 1 4   1 0 1 1 3 / "));
                items.addElement(new DisplayItem("2 ", 6));
                items.addElement(new DisplayItem("0 1 1 4        0 0 1 1 2  \n"));
                                
                // East goes from 3 0 1 1 to 2 0 0 0. Spades, Diamonds and Clubs each lose a trick
                // and carry red's 1, while Hearts stays 0 and is left plain. The run "0 0 " covers
                // two adjacent losing cells in one segment.
                items.addElement(new DisplayItem("    East   3 0 1 1 5 / "));	
		items.addElement(new DisplayItem("2 ", 1));
                items.addElement(new DisplayItem("0 "));
                items.addElement(new DisplayItem("0 0 ", 1));
                items.addElement(new DisplayItem("2   3 0 1 1 5 / "));
                items.addElement(new DisplayItem("2 ", 1));
                items.addElement(new DisplayItem("0 "));
                items.addElement(new DisplayItem("0 0 ", 1));
                items.addElement(new DisplayItem("2        0 0 0 0 0  \n"));				
                
                // South's row is appended as one plain item, so no cell in it is highlighted.
                items.addElement(new DisplayItem("    South  1 2 1 0 4 / 1 2 1 0 4   1 2 1 0 4 / 1 2 1 1 5        1 0 1 0 2  \n"));
                                                 
		// Under North leads, West's Diamonds go from 1 to 2 and its Clubs from 2 to 3. Both gain
		// for East's partner, so the adjacent cells share one green segment.
		items.addElement(new DisplayItem("    West   0 1 1 2 4 / 0 1 "));
		items.addElement(new DisplayItem("2 3 ", 4));
		items.addElement(new DisplayItem("6   0 1 1 2 4 / 0 1 "));
                items.addElement(new DisplayItem("2 ", 4));
                items.addElement(new DisplayItem("2 5        0 1 0 0 1  \n"));
		items.addElement(new DisplayItem("                                                                           \n"));
		items.addElement(new DisplayItem("           East leads              West leads                              \n"));
		items.addElement(new DisplayItem("           S H D C T / S H D C T   S H D C T / S H D C T                   \n"));
		
                // Under East leads and West leads, North's Clubs go from 1 to 2, so the right-hand
                // Clubs cell carries yellow's 6 in both groups.
                items.addElement(new DisplayItem("    North  2 0 1 1 4 / 2 0 1 "));
		items.addElement(new DisplayItem("2 ", 6));
		items.addElement(new DisplayItem("5   2 0 1 1 4 / 2 0 1 "));
                items.addElement(new DisplayItem("2 ", 6));
                items.addElement(new DisplayItem("5                   \n"));
                        
		// East's Clubs drop from 1 to 0 under both East leads and West leads, so that one cell
		// carries red's 1.
		items.addElement(new DisplayItem("    East   2 0 0 1 3 / 2 0 0 "));
		items.addElement(new DisplayItem("0 ", 1));
		items.addElement(new DisplayItem("2   2 0 0 1 3 / 2 0 0 "));
		items.addElement(new DisplayItem("0 ", 1));
		items.addElement(new DisplayItem("2                   \n"));
                
		// Under East leads, South's Diamonds rise from 1 to 2 and carry yellow's 6. Under West
		// leads South's row is unchanged and stays plain.
		items.addElement(new DisplayItem("    South  1 2 1 0 4 / 1 2 "));
		items.addElement(new DisplayItem("2 ", 6));		
                items.addElement(new DisplayItem("0 5   1 2 1 0 4 / 1 2 1 0 4                   \n"));
                 
		// Under East leads, West's Diamonds fall from 2 to 1. West is East's partner, so the cell
		// carries red's 1 for a loss. The West leads group is unchanged and stays plain.
		items.addElement(new DisplayItem("    West   0 1 2 2 5 / 0 1 "));
                items.addElement(new DisplayItem("1 ", 1));
                items.addElement(new DisplayItem("2 4   0 1 2 2 5 / 0 1 2 2 5                   \n"));
		items.addElement(new DisplayItem("\n"));
		items.addElement(new DisplayItem("                                                  ", 81));
		items.addElement(new DisplayItem("\n"));
		
		return items;
		}
	}
