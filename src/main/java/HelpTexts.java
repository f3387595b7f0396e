/*
 * Builds the help text for topics about the game's rule system as ordered lists of DisplayItem
 * entries, one topic per static method, with no fields or shared state. Every method except
 * populateRulesIntro creates and returns a fresh Vector, so each call gives the caller an
 * independent list. populateRulesIntro instead appends to a Vector the caller passes in, after a
 * title added through the inherited addTitle with the given HelpContext. Entries are appended in
 * display order and mix several forms: plain text, integer-only entries, words paired with a
 * number from 841 to 856 and the argument 80, and assessment names passed with 160. Line and
 * paragraph breaks are either separate "\n" and "\n\n" entries or newlines at the end of a string.
 */
import java.util.Vector;

/**
 * This class contains the topics to be displayed in a Help context.
 * Each topic is set in its own function.
 *
 */
public class HelpTexts extends HelpPage {

/**
 * Appends the rules introduction to the caller's Vector t rather than returning a new one, so
 * anything already in t stays in front of it. Calling this twice on the same Vector would leave
 * the title and body in it twice. The title is added first through addTitle with hc, and the body
 * entries follow in display order.
 */
public static void populateRulesIntro(HelpContext hc, Vector<DisplayItem> t) {
  // Put the description of rules into the passed Vector.
  addTitle("What are rules?",hc,t);
  // The integer-only entry (10240,0) comes before the first prose here. Every returned list in the
  // class also opens with it, and it reappears wherever prose follows a list of examples, so a new
  // prose paragraph should be preceded by the same entry.
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("In this game, a "));
  // The words rule, tests and action each take their own number, 841, 842 and 843, plus the
  // trailing 80. Across the class, each number from 841 to 856 is used exactly once, so reusing
  // one would give two entries the same number.
  t.addElement(new DisplayItem(841,"rule",80));
  t.addElement(new DisplayItem(" is a sequence of zero or more true/false "));
  t.addElement(new DisplayItem(842,"tests",80));
  t.addElement(new DisplayItem(" ending with an "));
  t.addElement(new DisplayItem(843,"action",80));
  t.addElement(new DisplayItem(" to be performed if all of the tests are true."));
  // A separate "\n\n" entry ends each paragraph. Sentences inside a paragraph are split across
  // several entries, and each piece ends with a space so adjacent pieces do not run together.
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    "During each player's turn, both bidding and playing, "));
  t.addElement(new DisplayItem(
    "the game selects the player's response by following a set of rules, "));
  t.addElement(new DisplayItem(
    "guided by the player's cards and knowledge. "));
  t.addElement(new DisplayItem(
    "Of course, you may choose to make your own bid or play for any player, "));
  t.addElement(new DisplayItem(
    "on any turn, "));
  t.addElement(new DisplayItem(
    "depending upon the game's settings."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem("There are two types of rulesets, one for bidding and one for playing. "));
  t.addElement(new DisplayItem(
    "The game comes with one set of each type. "));
  t.addElement(new DisplayItem("The first time you run the game, it will create the two rulesets, "));
  t.addElement(new DisplayItem("each set being stored in its own file, in the same directory as the game."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem("You can read the rules, and change them if you wish, using the game's built-in editor. "));
  t.addElement(new DisplayItem("You can edit a set of rules by right clicking on the name of the "));
  // bidding and playing are the only entries that use the five-argument form. They share 1, 3 and
  // 86 and differ only in the third value, 9 versus 13, so that value and the text are what tell
  // the two entries apart.
  t.addElement(new DisplayItem(1,3,9,"bidding", 86));
  t.addElement(new DisplayItem(" or "));
  t.addElement(new DisplayItem(1,3,13,"playing", 86));
  t.addElement(new DisplayItem(" rules in the Ruleset Panel."));
  t.addElement(new DisplayItem("\n\n"));
  // The figure of four or five thousand rules is prose only; nothing in this class counts or
  // checks it.
  t.addElement(new DisplayItem(
    "A set of rules contains around four or five thousand individual rules organized into "));
  t.addElement(new DisplayItem("three types of groups:"));
  t.addElement(new DisplayItem("\n\n"));
  // The three-integer form (20480,2,5) precedes the numbered list of group types, and the return
  // to (10240,0) after the list ends it. The same form opens the rule listings in getRuleExamples,
  // getTestsOverview and getAssessmentExplanation.
  t.addElement(new DisplayItem(20480,2,5));
  t.addElement(new DisplayItem("1. Main groups make a bid or play a card."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("2. Assessments test whether some "+
    "proposition is true or false."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("3. Counters set a numerical value."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,0));
  // The closing sentence refers to menu entries by their quoted labels, so renaming those entries
  // would leave this text out of step with the menu.
  t.addElement(new DisplayItem(
    "To better understand how the rules are written and organized, "));
  t.addElement(new DisplayItem(
    "select \"Tutorials\" in the menu bar, then select "));
  t.addElement(new DisplayItem(
    "\"Editing a set of rules\"."));
  t.addElement(new DisplayItem("\n\n"));
}

/**
 * Builds a new Vector on each call. The page moves from four standalone rules, through a merged
 * assessment paragraph framed by padding rows, to prose that walks through that paragraph's first
 * test and its split by seat.
 */
public static Vector<DisplayItem> getRuleExamples() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  // Every method that returns a Vector opens with (10240,0) followed by "\n", which keeps the
  // pages consistent; populateRulesIntro instead starts with addTitle before its first (10240,0).
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  // These sentences describe the four rules below in order: set a suit, bid using it, bid 1
  // Notrump, play a stored card. Reordering or replacing a rule means rewriting this paragraph as
  // well.
  t.addElement(new DisplayItem("Here are some examples of rules. "));
  t.addElement(new DisplayItem(
    "The first rule sets a suit variable to use in a later rule. "));
  t.addElement(new DisplayItem(
    "The second rule may use the value set by the first rule to bid. "));
  t.addElement(new DisplayItem(
    "The third rule bids 1 Notrump. "));
  t.addElement(new DisplayItem(
    "The fourth rule plays a card that has been set by an earlier rule. "));
  t.addElement(new DisplayItem(
    "Phrases in italics are references to assessments. "));
  t.addElement(new DisplayItem(
    "An assessment is a separate group of rules that determines "));
  t.addElement(new DisplayItem(
    "whether the named proposition is true or false."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(20480,2,5));
  // Worked case for rule one: with six Spades as the longest suit, both tests hold (longest suit,
  // 6 >= 5), and best suit becomes Spades. Rule two's "bid 1 of best suit" would then bid 1 Spade,
  // which is the link the prose describes.
  t.addElement(new DisplayItem("If Spades is your longest suit and "));
  t.addElement(new DisplayItem("length of Spades >= 5, set best suit to Spades"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem("If "));
  // Each phrase the prose calls an assessment reference is its own entry with the extra argument
  // 160, kept apart from the plain "If " and ", bid ..." text around it. A new assessment phrase
  // needs the same split.
  t.addElement(new DisplayItem("you have a good hand with a biddable suit",160));
  t.addElement(new DisplayItem(", bid 1 of best suit"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem("If "));
  t.addElement(new DisplayItem("your hand is suitable for notrump",160));
  t.addElement(new DisplayItem(" and "));
  t.addElement(new DisplayItem("you are in the 1 NT opening range",160));
  t.addElement(new DisplayItem(", bid 1 Notrump"));
  t.addElement(new DisplayItem("\n\n"));
  // The fourth rule plays my best card, a value that only an earlier rule can set, which matches
  // the prose saying it plays a card set before.
  t.addElement(new DisplayItem("If I am playing second and "));
  t.addElement(new DisplayItem("I have a card to play second in notrump",160));
  t.addElement(new DisplayItem(", play my best card"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("The above rules were written individually. "));
  t.addElement(new DisplayItem(
    "However, rules may also be merged, as in the following paragraph. "));
  t.addElement(new DisplayItem(
    "This paragraph is the complete contents of the assessment "));
  t.addElement(new DisplayItem(
    "\"you can overcall the opening bid\" "));
  t.addElement(new DisplayItem(
    "from the set of bidding rules that comes with the game. "));
  t.addElement(new DisplayItem(
    "Of course, this assessment only determines whether the player's bid "));
  t.addElement(new DisplayItem(
    "would be an overcall of the opening bid. It does not determine at what "));
  t.addElement(new DisplayItem(
    "level the overcall should be made nor whether an overcall is a good idea. "));
  t.addElement(new DisplayItem(
    "Such considerations must be determined by other rules in other assessments."));
  t.addElement(new DisplayItem("\n\n"));
  // A (40960,0) entry followed by a run of spaces passed with 81 opens the merged paragraph, and
  // the same pair closes it after branch b. Keep the two pairs together when the paragraph is
  // edited.
  t.addElement(new DisplayItem(
    40960,0));
  t.addElement(new DisplayItem("                         ",81));
  t.addElement(new DisplayItem("\n"));
  // The shared first test takes (10240,2), the numbered branches take (20480,5,11), and the
  // lettered branches under 3 take (20480,8,14). The integers grow as the text nests deeper (2 to
  // 5 to 8, and 5 to 11 to 14), so a new nested branch should follow that pattern.
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("If bid number = 1"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(20480,5,11));
  // Trace for a player making their first bid from third seat, whose partner passed and whose
  // right opponent did not. bid number = 1 holds. Branch 1 fails on second seat. Branch 2 holds on
  // all three of its tests, so the player can overcall.
  t.addElement(new DisplayItem("1: If order of seat is second seat and "));
  t.addElement(new DisplayItem("right opponent passed on opening bid is no, "));
  t.addElement(new DisplayItem("you can overcall the opening bid"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("2: If order of seat is third seat and "));
  t.addElement(new DisplayItem("partner passed on opening bid is yes and "));
  t.addElement(new DisplayItem("right opponent passed on opening bid is no, "));
  t.addElement(new DisplayItem("you can overcall the opening bid"));
  t.addElement(new DisplayItem("\n"));
  // Branch 3 carries only the seat test and no conclusion; its result comes from sub-branch a or
  // b. Both sub-branches require partner passed is yes, and they differ on whether the left
  // opponent passed.
  t.addElement(new DisplayItem("3: If order of seat is fourth seat"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(20480,8,14));
  t.addElement(new DisplayItem("a: If left opponent passed on opening bid is no and "));
  t.addElement(new DisplayItem("partner passed on opening bid is yes, you can overcall the opening bid"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("b: If left opponent passed on opening bid is yes and "));
  t.addElement(new DisplayItem("partner passed on opening bid is yes and "));
  t.addElement(new DisplayItem("right opponent passed on opening bid is no, you can overcall the opening bid"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(40960,0));
  t.addElement(new DisplayItem("                         ",81));
  t.addElement(new DisplayItem("\n\n"));
  // The closing prose describes only the first test and the split by seat. If the merged
  // paragraph's first test changes from bid number = 1, this paragraph must change with it.
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("The game follows the rules the same way you would. "));
  t.addElement(new DisplayItem("The first test in this paragraph is whether the player is making their first bid. "));
  t.addElement(new DisplayItem("This test must be true for the game to proceed any further along any paths in this paragraph. "));
  t.addElement(new DisplayItem("If it is true, the path to be taken next depends upon which seat the player occupies."));
  t.addElement(new DisplayItem("\n\n"));
  return t;
}

/**
 * Returns a new Vector that explains a test as a left value, a comparison and a right value. The
 * example rule and the three-row table after it describe the same three tests, so they must be
 * changed together.
 */
public static Vector<DisplayItem> getTestsOverview() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("A test consists of a left value, a comparison, and a right value. "));
  t.addElement(new DisplayItem("A rule uses tests to decide whether or not to perform some action. "));
  t.addElement(new DisplayItem("When the game executes a rule, "));
  // The prose says tests run in written order and stop at the first false one. With the example
  // below, a longest suit of Diamonds fails the first test (not a major), and the length test is
  // never reached.
  t.addElement(new DisplayItem("it executes each test, in the order written, until a false test "));
  t.addElement(new DisplayItem("is encountered. If all of the tests are true, the action is taken."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    "When the game executes a test, "));
  t.addElement(new DisplayItem(
    "it resolves the two values and then compares them according to "));
  t.addElement(new DisplayItem(
    "the specified comparison. For example, the following rule performs three tests "));
  t.addElement(new DisplayItem(
    "to determine whether to call your longest suit your best suit."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    20480,2,5));
  // Worked case: a longest suit of six Hearts with fewer Spades passes all three tests (major
  // suit, longer major, 6 >= 5), and best suit is set to Hearts.
  t.addElement(new DisplayItem("If your longest suit is a major suit and "));
  t.addElement(new DisplayItem("your longest suit is your longer major and "));
  t.addElement(new DisplayItem("length of your longest suit >= 5, "));
  t.addElement(new DisplayItem("set best suit to your longest suit"));
  t.addElement(new DisplayItem("\n\n"));
  // The table switches to (40960,0), the same integers that open the padded blocks in
  // getRuleExamples and getStepBidExplanation, before its column header.
  t.addElement(new DisplayItem(40960,0));
  t.addElement(new DisplayItem(
    "The three tests are:"));
  t.addElement(new DisplayItem("\n\n"));
  // Only the header row carries 320. The three rows below are spaced so each value sits under its
  // heading, so editing a row's text means re-padding it with spaces to keep the columns aligned.
  t.addElement(new DisplayItem(
    "        left value             comparison       right value   ",320));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "     your longest suit             is           a major suit  "));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "     your longest suit             is        your longer major"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "length of your longest suit        >=                5        "));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,0));
  // The three sources named here (hand, table situation, earlier bidding or play) are what the six
  // labelled terms below break down further.
  t.addElement(new DisplayItem(
    "When the game resolves one of the values, it does so using information "));
  t.addElement(new DisplayItem(
    "from the player's hand, the current situation at the table, and previous "));
  t.addElement(new DisplayItem(
    "bidding or card play. "));
  t.addElement(new DisplayItem("\n\n"));
  // The six kinds of information each take their own number (844, 845, 846, 847, 849, 850) and 80,
  // with the commas and linking words between them as plain text entries. 848 is not used here; it
  // belongs to Set a value in getRuleActions.
  t.addElement(new DisplayItem(
    "These are some examples of the types of information the game has access to: "));
  t.addElement(new DisplayItem(
    "something a player "));
  t.addElement(new DisplayItem(844,"knows",80));
  t.addElement(new DisplayItem(
    ", "));
  t.addElement(new DisplayItem(
    "something about a player's "));
  t.addElement(new DisplayItem(845,"hand",80));
  t.addElement(new DisplayItem(
    ", "));
  t.addElement(new DisplayItem(
    "the value of a "));
  t.addElement(new DisplayItem(846,"counter",80));
  t.addElement(new DisplayItem(
    ", "));
  t.addElement(new DisplayItem(
    "a previous "));
  t.addElement(new DisplayItem(847,"bid or play",80));
  t.addElement(new DisplayItem(
    ", "));
  t.addElement(new DisplayItem(
    "a "));
  t.addElement(new DisplayItem(849,"value",80));
  t.addElement(new DisplayItem(
    " that has been set by a previous rule, "));
  t.addElement(new DisplayItem(
    "whether some particular "));
  t.addElement(new DisplayItem(850,"assessment",80));
  t.addElement(new DisplayItem(
    " is true or false."));
  t.addElement(new DisplayItem("\n"));
  return t;

}


/**
 * Returns a new Vector with two lists. The first holds five actions that end a rule with tests
 * (numbers 848 and 851 to 854); the second holds two actions that stand without tests (855 and
 * 856). Each label carries 80 and is followed by a plain text remainder.
 */
public static Vector<DisplayItem> getRuleActions() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "A rule contains 0 or more \"If\" tests and ends with one of the following actions:"));
  t.addElement(new DisplayItem("\n\n"));
  // (10240,2) is used for both action lists and (10240,0) for the prose between them, the same
  // alternation the example lists in the other methods use.
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem(848,"Set a value",80));
  t.addElement(new DisplayItem(
    " that can be tested by a later rule."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(851,"Make a bid",80));
  t.addElement(new DisplayItem(
    " if the rule is in a main group in a set of bidding rules."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(852,"Play a card",80));
  t.addElement(new DisplayItem(
    " if the rule is in a main group in a set of playing rules."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(853,"Reach a conclusion",80));
  t.addElement(new DisplayItem(
    " in an assessment."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(854,"Set a counter",80));
  t.addElement(new DisplayItem(
    " in an assessment."));
  t.addElement(new DisplayItem("\n"));
  // The "\n" right after the return to (10240,0) follows the previous line's own "\n", which adds
  // a blank line before the second list's introduction.
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "These actions are rules that are simply taken without depending on \"If\" tests."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem(855,"Set how step bids",80));
  t.addElement(new DisplayItem(
    " are calculated."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(856,"Run an assessment",80));
  t.addElement(new DisplayItem(
    " without using it in an \"If\" test."));
  t.addElement(new DisplayItem("\n"));
  return t;
}


/**
 * Returns a new Vector with one introductory line and a list of knowledge tests. Each list line
 * carries its own "\n" inside the string. The separate "\n" entries only add blank lines between
 * the groups: seat, role and shape; vulnerability; partner's bidding; conventions and settings.
 */
public static Vector<DisplayItem> getKnowledgeTests() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("These are tests of what a player knows:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("order of seat is first seat\n"));
  t.addElement(new DisplayItem("bid role is bidder\n"));
  t.addElement(new DisplayItem("pattern is 4-3-3-3\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("we are vulnerable is yes\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("partner passed on opening bid is no\n"));
  t.addElement(new DisplayItem("partner opened the bidding is yes\n"));
  t.addElement(new DisplayItem("partner overcalled is no\n"));
  // The + joins two literals into a single string, so this is still one entry and one line.
  t.addElement(new DisplayItem("on the last bid, "+
    "partner thought you can make a weak 2 bid\n"));
  t.addElement(new DisplayItem("\n"));
  // The last two lines test a convention in use and a configured point-count range, showing tests
  // of agreed settings rather than of the hand or the auction.
  t.addElement(new DisplayItem("you are using Jacoby Transfer Convention\n"));
  t.addElement(new DisplayItem("opening 1 notrump point count is set to 12-14\n"));
  return t;
}

/**
 * Returns a new Vector of four hand tests. Each line's "\n" sits inside its string, so a new test
 * needs its own newline to appear on a separate line.
 */
public static Vector<DisplayItem> getHandTests() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("These are tests about a player's hand:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("length of Hearts > 4\n"));
  // The tests mix numeric comparisons (> 4, > 3, > 7) with a holding pattern (begins with KX),
  // showing that the comparison part of a test is not limited to numbers.
  t.addElement(new DisplayItem("min length partner implied in longest suit > 3\n"));
  t.addElement(new DisplayItem("min length we have in partner's first bid suit > 7\n"));
  t.addElement(new DisplayItem("your holding in best suit begins with KX\n"));
  return t;
}

/**
 * Returns a new Vector of six counter tests. Each counter name is wrapped in escaped double
 * quotes, the same way counters are written in the rule text of getAssessmentExplanation and
 * getCounterByAssessment.
 */
public static Vector<DisplayItem> getCounterTests() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("These are tests of counter values:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("\"rule of 20\" < 20\n"));
  t.addElement(new DisplayItem("\"point count\" is in the range 15 to 17\n"));
  // Worked reading: a "high card count" of 12 makes this test false, because 12 is not greater
  // than 12, while 13 makes it true.
  t.addElement(new DisplayItem("\"high card count\" > 12\n"));
  t.addElement(new DisplayItem("\"short suits (0=5 1=3 2=1)\" > 2\n"));
  t.addElement(new DisplayItem("\"preemptive tricks\" > 9\n"));
  t.addElement(new DisplayItem("\"Key Card count\" = 2\n"));
  return t;
}

/**
 * Returns a new Vector of bid tests and then play tests, separated by a blank line. Of the six
 * test lists in the class, it is the only one opened with (20480,2,4) instead of (10240,2).
 */
public static Vector<DisplayItem> getPreviousPlayTests() {
  // To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("These are tests of a previous bid or play:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(20480,2,4));
  // The first two lines agree for a 1 Spade opening, whose level is 1. The next two lines move
  // from partner's bid to step counts and a stored value's current level.
  t.addElement(new DisplayItem("partner's first bid is 1 Spade\n"));
  t.addElement(new DisplayItem("the level of partner's first bid = 1\n"));
  t.addElement(new DisplayItem("steps in partner's first bid = 4\n"));
  t.addElement(new DisplayItem("current level of best suit = 2\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("the card led on the current trick is the Ace of suit led\n"));
  // The play tests name a trick either by ordinal (2nd trick) or as the current trick, and compare
  // one card against a player's highest card held in a suit.
  t.addElement(new DisplayItem("partner's card on the 2nd trick beats my highest card held in the suit of card led on the 2nd trick\n"));
  t.addElement(new DisplayItem("the winning card on the current trick does not beat my highest card held in the suit of card led on the current trick\n"));
  return t;
}



/**
 * Returns a new Vector whose examples fall into four groups separated by blank "\n" entries: best
 * suit, best level, best card and best trick. The prose names level and suit for bidding, and
 * card, trick and suit for play, matching those groups.
 */
public static Vector<DisplayItem> getSavingValues() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "You can save information for later use. "));
  t.addElement(new DisplayItem(
    "During bidding, you can save information about a level or a suit. "));
  t.addElement(new DisplayItem(
    "During play, you can save information about a card, a trick or a suit. "));
  t.addElement(new DisplayItem(
    "Examples of rules setting a value are:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("Set best suit to Spades\n"));
  t.addElement(new DisplayItem("Set best suit to longest suit\n"));
  t.addElement(new DisplayItem("Set best suit to temp suit 1\n"));
  t.addElement(new DisplayItem("Set best suit to partner's second bid suit\n"));
  t.addElement(new DisplayItem("Set best suit to suit of 1 step bid\n"));
  // Setting best suit to undecided pairs with the undecided and not undecided tests on best suit
  // in getSetValueTests.
  t.addElement(new DisplayItem("Set best suit to undecided\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("Set best level to 1\n"));
  t.addElement(new DisplayItem("Set best level to temp level\n"));
  t.addElement(new DisplayItem("Set best level to current level\n"));
  t.addElement(new DisplayItem("Set best level to next level\n"));
  t.addElement(new DisplayItem("Set best level to undecided\n"));
  t.addElement(new DisplayItem("Set best level to the level of partner's first bid\n"));
  // Levels can come from a constant, a temporary value, the current or next level, partner's bid,
  // or a step count, as in a 6 step bid.
  t.addElement(new DisplayItem("Set best level to the level of a 6 step bid\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("Set best card to the Ace of best suit\n"));
  t.addElement(new DisplayItem("Set best card to my highest card held in best suit\n"));
  t.addElement(new DisplayItem("Set best card to temp card 1\n"));
  t.addElement(new DisplayItem("Set best card to my lowest sure winner in best suit\n"));
  t.addElement(new DisplayItem("Set best card to the card led on the current trick\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("Set best trick to 1st trick\n"));
  t.addElement(new DisplayItem("Set best trick to last trick\n"));
  return t;
}



/**
 * Returns a new Vector of tests on values stored by earlier rules, grouped as best card and then
 * best suit. Both groups start with the undecided and not undecided pair, which together cover
 * every state of the value.
 */
public static Vector<DisplayItem> getSetValueTests() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "These are tests of a value that was set by a previous rule:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("best card is undecided\n"));
  t.addElement(new DisplayItem("best card is not undecided\n"));
  // The card tests compare against a card named outright, one derived from best suit, or one found
  // in partner's first bid suit.
  t.addElement(new DisplayItem("best card is the Ace of best suit\n"));
  t.addElement(new DisplayItem("best card is the ten of Diamonds\n"));
  t.addElement(new DisplayItem("best card is your highest card held in partner's first bid suit\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("best suit is undecided\n"));
  t.addElement(new DisplayItem("best suit is not undecided\n"));
  t.addElement(new DisplayItem("best suit is Clubs\n"));
  t.addElement(new DisplayItem("best suit is third longest suit\n"));
  t.addElement(new DisplayItem("best suit is temp suit 1\n"));
  t.addElement(new DisplayItem("best suit is partner's second bid suit\n"));
  return t;
}

/**
 * Returns a new Vector listing ten assessment names. Each name is its own entry with 160 and is
 * followed by a separate "\n" entry, so the newline is never part of a 160 entry.
 */
public static Vector<DisplayItem> getAssessmentTests() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("These are tests of some assessments:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("you have a weak hand",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you should use Stayman convention",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you can make a weak 2 bid",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("responder's 1st bid was a new suit at the 3 level",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you have a biddable suit",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you can rebid your 1st suit at the 2 or 3 level",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you can jump raise responder's 1st suit",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you can support partner's 1st suit",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you have enough points to bid at the 1 level",160));
  t.addElement(new DisplayItem("\n"));
  // This name also appears in the third example rule of getRuleExamples, so renaming it in one
  // place leaves the two pages using different wording.
  t.addElement(new DisplayItem("you are in the 1 NT opening range",160));
  t.addElement(new DisplayItem("\n"));
  return t;
}



/**
 * Returns a new Vector of bid actions, from plain calls (pass, double) to bids built from stored
 * values and step counts. The level and the suit can each be fixed, stored or derived.
 */
public static Vector<DisplayItem> getBidRuleExamples() {
  //  Examples of bidding rules.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("During bidding, the game reads and applies the rules in a set of bidding rules "));
  t.addElement(new DisplayItem("until an appropriate bid rule is found. Examples of bid rules are:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("pass\n"));
  t.addElement(new DisplayItem("double\n"));
  t.addElement(new DisplayItem("Bid 2 Spades\n"));
  t.addElement(new DisplayItem("Bid 3 Notrump\n"));
  t.addElement(new DisplayItem("Bid 4 of longest suit\n"));
  t.addElement(new DisplayItem("Bid 4 of partner's first bid suit\n"));
  t.addElement(new DisplayItem("Bid 1 of best suit\n"));
  t.addElement(new DisplayItem("Bid best level of Hearts\n"));
  t.addElement(new DisplayItem("Bid best level of best suit\n"));
  // Bid a 1 step bid names neither level nor suit. The rule for choosing how its steps are counted
  // is shown in getStepBidExplanation.
  t.addElement(new DisplayItem("Bid a 1 step bid\n"));
  t.addElement(new DisplayItem("Bid best level of the suit of a 2 step bid\n"));
  return t;
}



/**
 * Returns a new Vector of play actions. The list runs from a stored card (my best card) to cards
 * chosen by rank within a fixed, longest, stored or partner's suit.
 */
public static Vector<DisplayItem> getPlayRuleExamples() {
  //  Examples of playing rules.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("During play of the hand, the game reads and applies the rules in a set of playing rules "));
  t.addElement(new DisplayItem("until an appropriate play rule is found. Examples of play rules are:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("Play my best card\n"));
  t.addElement(new DisplayItem("Play the Ace of Spades\n"));
  t.addElement(new DisplayItem("Play the Ace of longest suit\n"));
  t.addElement(new DisplayItem("Play the Ace of best suit\n"));
  t.addElement(new DisplayItem("Play my highest card held in best suit\n"));
  // Fourth highest is the deepest rank reference among these examples; the others use the Ace or
  // the highest card.
  t.addElement(new DisplayItem("Play my fourth highest card held in first suit bid by partner\n"));
  return t;
}



/**
 * Returns a new Vector that explains assessments through the weak 2 bid example: one positive
 * rule, one negative rule, then seven assessment names followed by their seven negations in the
 * same order.
 */
public static Vector<DisplayItem> getAssessmentExplanation() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "An assessment is a group of rules that reach a true/false conclusion "));
  t.addElement(new DisplayItem(
    "concerning some proposition regarding a bid or play. The name of the assessment "));
  t.addElement(new DisplayItem(
    "is the proposition in question. "));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    "For example, suppose you have dealt and are opening. One thing you might consider, "));
  t.addElement(new DisplayItem(
    "in deciding your bid, is whether you can make a weak 2 bid. "));
  t.addElement(new DisplayItem(
    "In fact, the set of bidding rules that comes with the game has such an assessment. "));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    "A rule in that assessment comes to a positive conclusion under the following conditions:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    20480,2,5));
  // Worked case: a "point count" of 8, "preemptive tricks" of 5, 4 of them in the longest suit,
  // and the nested assessment true together meet all four tests, so the conclusion is that you can
  // make a weak 2 bid.
  t.addElement(new DisplayItem("If \"point count\" is in the range 6 to 10 and "));
  t.addElement(new DisplayItem("\"preemptive tricks\" is in the range 5 to 6 and "));
  t.addElement(new DisplayItem("\"preemptive tricks\" of your longest suit is greater than or equal to 4 and "));
  // This test depends on another assessment, so one assessment can rely on another. The nested
  // name is a 160 entry like every other assessment name in the class.
  t.addElement(new DisplayItem("you have a long suit to weak 2 bid",160));
  t.addElement(new DisplayItem(", you can make a weak 2 bid"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("Of course, rules may also be written that arrive at a negative conclusion:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    20480,2,5));
  // A "point count" of 11 triggers this negative rule, while 10 falls inside the positive rule's 6
  // to 10 range, so the two rules do not overlap on point count.
  t.addElement(new DisplayItem("If \"point count\" > 10, you can not make a weak 2 bid"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem(
    "Other examples of assessments are:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  t.addElement(new DisplayItem("you can make a weak 2 bid",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you have a good hand with a biddable suit",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you can rebid your 1st suit at the 2 or 3 level",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you have a weak hand",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("I want to give left opponent the lead",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("we have room to develop some tricks",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("I want to play low in the suit led playing 4th in notrump",160));
  // Two "\n" entries in a row leave a blank line before the return to (10240,0).
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem(
    "The negative conclusions to the above positive conclusions are:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  // Each negative is the positive name with not or do not inserted, kept as a separate 160 entry
  // in the same position as its positive above. Adding an assessment example therefore means
  // adding to both lists.
  t.addElement(new DisplayItem("you can not make a weak 2 bid",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you do not have a good hand with a biddable suit",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you can not rebid your 1st suit at the 2 or 3 level",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("you do not have a weak hand",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("I do not want to give left opponent the lead",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("we do not have room to develop some tricks",160));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("I do not want to play low in the suit led playing 4th in notrump",160));
  t.addElement(new DisplayItem("\n"));
  return t;
}



/**
 * Returns a new Vector about a counter defined as set by assessment, using a counter named "i". It
 * shows two rules that set the counter and then one rule that tests it.
 */
public static Vector<DisplayItem> getCounterByAssessment() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "It is possible to define a counter as being set by assessment. "));
  t.addElement(new DisplayItem(
    "Suppose a counter was created named \"i\""));
  t.addElement(new DisplayItem(
    ", and defined just that way."));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem("Then, in any assessment, the value of \"i\" "));
  t.addElement(new DisplayItem("can be set by rules such as:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  // The counter name and the source phrase that follows it are separate entries; both set rules
  // use this same split.
  t.addElement(new DisplayItem("Set \"i\" "));
  t.addElement(new DisplayItem("to the number of tricks left to play\n"));
  t.addElement(new DisplayItem("Set \"i\" "));
  // This rule changes "i" by subtracting a count, unlike the rule above, which assigns the number
  // of tricks left.
  t.addElement(new DisplayItem("by subtracting the number of sure tricks everyone can take in all suits if I lead\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("Then, the value of \"i\" "));
  t.addElement(new DisplayItem("can be tested by a rule such as:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,2));
  // Worked reading: with "i" = 3, three possible tricks for me against two sure ones, and a
  // similar surplus for partner, every test holds and the rule concludes that not taking my
  // winners is good. With "i" = 2, the first test already fails.
  t.addElement(new DisplayItem("If \"i\" > 2 and "));
  t.addElement(new DisplayItem("the number of possible tricks I can take in all suits if I lead > "));
  t.addElement(new DisplayItem("the number of sure tricks I can take in all suits if I lead and "));
  t.addElement(new DisplayItem("the number of possible tricks partner can take in all suits if I lead > "));
  t.addElement(new DisplayItem("the number of sure tricks partner can take in all suits if I lead, "));
  t.addElement(new DisplayItem("not taking my winners is good"));
  return t;
}



/**
 * Returns a new Vector that teaches the two ways of counting steps through one deal: South's hand
 * and the auction, six rules in two groups of three, and the result of each test.
 */
public static Vector<DisplayItem> getStepBidExplanation() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "The game can also bid using step bids. "));
  t.addElement(new DisplayItem(
    "There are two ways that the game counts the steps between bids, "));
  t.addElement(new DisplayItem(
    "counting only bids, or, counting all non-pass calls. "));
  // The prose makes count only bids the default when no rule chooses. The first group's leading
  // rule picks the other mode explicitly, so the two groups differ only in that leading rule.
  t.addElement(new DisplayItem(
    "Which procedure the game uses can be set by a rule. If the procedure is not "));
  t.addElement(new DisplayItem(
    "set in a rule, the default is to count only bids. "));
  t.addElement(new DisplayItem(
    "For example, the situation is as follows and it is South's bid."));
  t.addElement(new DisplayItem("\n\n"));
  // The hand and auction block uses (40960,0). Its lines are aligned with spaces into a hand
  // column and four seat columns, so any edit must keep the padding that places each bid under
  // West, North, East or South.
  t.addElement(new DisplayItem(
    40960,0));
  t.addElement(new DisplayItem("South holds:        The bidding has gone:   "));
  t.addElement(new DisplayItem("\n\n"));
  // South passed first, then West bid 1NT, North passed and East bid 2NT, so South calls over 2NT,
  // the bid the step counts below start from.
  t.addElement(new DisplayItem("South               West  North  East  South\n"));
  t.addElement(new DisplayItem("S 9 6 2                                 Pass\n"));
  t.addElement(new DisplayItem("H J 10 4 2          1NT   Pass   2NT        \n"));
  t.addElement(new DisplayItem("D K J 4                                     \n"));
  t.addElement(new DisplayItem("C K Q 7                                     \n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem(
    "Suppose South executes the following rules. "));
  t.addElement(new DisplayItem(
    "The first rule sets the way steps are calculated. It is followed by "));
  t.addElement(new DisplayItem(
    "three \"If\" tests. Next, there is a rule "));
  t.addElement(new DisplayItem(
    "setting the way steps are calculated to the other process followed by "));
  t.addElement(new DisplayItem(
    "the same three \"If\" tests."));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    40960,0));
  t.addElement(new DisplayItem("                         ",81));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem("To calculate steps between bids, count all non-pass calls.                   \n"));
  t.addElement(new DisplayItem("\n"));
  // The three If-rule lines in each group are padded with trailing spaces to the same width, 81
  // characters before the newline.
  t.addElement(new DisplayItem("If the suit of a 1 step bid is any suit, set best suit to suit of 1 step bid.    \n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("If the suit of a 2 step bid is a major suit, set best suit to suit of 2 step bid.\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("If the suit of a 3 step bid is your longest suit, set best suit to longest suit. \n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("To calculate steps between bids, count only bids.                            \n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("If the suit of a 1 step bid is any suit, set best suit to suit of 1 step bid.    \n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("If the suit of a 2 step bid is a major suit, set best suit to suit of 2 step bid.\n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("If the suit of a 3 step bid is your longest suit, set best suit to longest suit. \n"));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem("                         ",81));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("The results of execution of each of these rules:"));
  t.addElement(new DisplayItem("\n\n"));
  // The six results follow the two groups in order. Counting all non-pass calls above 2NT, one
  // step is double, two is 3 Clubs and three is 3 Diamonds, so tests 1 to 3 fail. Counting only
  // bids, one step is 3 Clubs, two is 3 Diamonds and three is 3 Hearts, so tests 4 and 6 hold and
  // test 5 fails because Diamonds is not a major.
  t.addElement(new DisplayItem(20480,2,20));
  t.addElement(new DisplayItem("If test 1 result: The test is false: "+
                               "suit of 1 step bid is double.\n"));
  t.addElement(new DisplayItem("If test 2 result: The test is false: "+
                               "suit of 2 step bid is Clubs.\n"));
  t.addElement(new DisplayItem("If test 3 result: The test is false: "+
    "suit of 3 step bid is Diamonds, your longest suit is Hearts.\n"));
  t.addElement(new DisplayItem("If test 4 result: The test is true: "+
                               "suit of 1 step bid is Clubs.\n"));
  t.addElement(new DisplayItem("If test 5 result: The test is false: "+
                               "suit of 2 step bid is Diamonds.\n"));
  // These six lines state results rather than compute them, so any change to the hand, the auction
  // or the rules above must be traced through them again.
  t.addElement(new DisplayItem("If test 6 result: The test is true: "+
    "suit of 3 step bid is your longest suit, Hearts.\n"));
  return t;
}


/**
 * Returns a new Vector explaining an assessment that is run only to set a value, ending with the
 * rule form Use followed by the assessment name.
 */
public static Vector<DisplayItem> getValueOnlyAssessment() {
  //  To support a help context.
  // ----------------------------------------------------------------------
  Vector<DisplayItem> t = new Vector<DisplayItem>();
  t.addElement(new DisplayItem(10240,0));
  t.addElement(new DisplayItem("\n"));
  t.addElement(new DisplayItem(
    "It is sometimes desirable to use an assessment to simply set some "));
  t.addElement(new DisplayItem(
    "value and not to return a conclusion. "));
  t.addElement(new DisplayItem(
    "For example, in the set of playing rules that comes with the game, "));
  t.addElement(new DisplayItem(
    "there is an assessment that determines whether a suit can be developed. "));
  t.addElement(new DisplayItem(
    "(A suit can be developed if they have the highest card in the suit and, "));
  t.addElement(new DisplayItem(
    "if we force that card out, there are some number of tricks that we can "+
    "then take.)"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    "In counting the suits that can be developed, there is no true/false "+
    "conclusion to be reached. "));
  t.addElement(new DisplayItem(
    "So, to run the assessment without concern for a conclusion, use the following type of rule:"));
  t.addElement(new DisplayItem("\n\n"));
  t.addElement(new DisplayItem(
    40960,0));
  t.addElement(new DisplayItem("Use "));
  // The assessment name is its own 160 entry after the plain "Use ", the same split the If tests
  // use elsewhere, so the rule reads as Use plus the name.
  t.addElement(new DisplayItem("count suits to be developed",160));
  t.addElement(new DisplayItem("\n"));
  return t;
}



} // End class HelpTexts
