/**
 * Holds the narration for a tutorial video on the bidding-rules editor as public static string
 * arrays, one per stage, declared in the order the narration runs. Many arrays end with an
 * invitation such as Let's look at, naming the group, assessment or counter that the next array
 * opens on. Each entry is either a plain sentence or paragraph, or starts with an hl tag word and
 * a space. A sentence is often split across several fragments so that each ruleset name stands
 * alone in an hlItl entry. Names such as opening the bidding are repeated character for character
 * across arrays.
 */
public class BridgeBiddingTutorialText  implements ActivationHandler
  {

  /**
   * Opening narration, from the speaker's introduction through the editor's two panels and the
   * kinds of rule groups. Two entries, hlIndentOut and hlIndentBlock, carry numeric arguments
   * instead of words and appear in no other array. hlIndentOut comes just before the two hlLf1
   * paragraphs that define assessments and counters. hlIndentBlock follows them and a bare hlLf1
   * entry. The last three fragments (the hlLf0 lead-in ending in Let's look at, the hlItl name and
   * a period) form one sentence naming opening the bidding, the main group that mainGroupLines
   * starts on.
   */
  public static final String[] introLines =
      {
      "My name is Sam.",
      "hlLf0 This video is a follow up to the video ",
      "hlBld Introduction to Bidding",
      " in Sam's Bridge Game. In that video, we saw how" +
      " the rules work by tracing them while they made a bid." +
      " In this video we will use the editor to examine the same path through" +
      " the rules that we traced.",
      "To edit the set of bidding rules, right click on the name of the ruleset, in the ruleset panel.",
      "This is the set of bidding rules that comes with the game." +
          " The editor's right panel shows available commands." +
          " The left panel shows the contents of the set of rules.",
      "Rules are divided into groups." +
          " The left panel is showing" +
          " the names of the fifty-four main groups in this set of rules." +
          " Main groups are groups that make a bid." +
          " The writer of the rules creates main groups as they are needed and assigns their names." +
          " A group's name should provide some indication of its purpose.",
      "hlLf1 There are two other types of rule groups, assessments and counters.",
      "hlIndentOut 2 4",
      "hlLf1 An assessment is a group of rules that decides whether some" +
        " proposition concerning the hand is true or false based upon what the player knows.",
      "hlLf1 A counter stores numerical values." +
        " A counter can contain rules that calculate the value, or," +
        " the counter can be set from a rule in an assessment.",
      "hlLf1",
      "hlIndentBlock 0",
      "We'll see examples of both of these later.",
      "If the name of the group begins with an integer followed by a period," +
          " the editor displays the name in bold." +
          " These numbered groups contain only comments." +
          " They do not contain any rules, although they could." +
          " In this set of rules, they are simply used as headings" +
          " to separate the groups by bid number and bid role.",
      "The plain, unnumbered lines are the names of groups containing rules specific" +
          " to some bidding situation." +
          " These groups contain rules that make a bid." +
          " If the ruleset has numbered main groups, then unnumbered groups are indented.",
      "hlLf0 To edit a main group, left click on it. Let's look at ",
      "hlItl opening the bidding",
      "."
      };  // end intro

  /**
   * Narration while the main group opening the bidding is open in the editor. The four numbered
   * actions are built from many short fragments: each list item starts an hlLf1 entry, and each
   * example bid or variable name sits alone in an hlItl entry. An hlLf1 period or an hlLf0 or
   * entry then continues that line. The indentation of the numbers and their sub-lines is written
   * as leading spaces inside the strings themselves.
   */
  public static final String[] mainGroupLines =
      {
      // main group editor
      "hlLf0 This is the main group ",
      "hlItl opening the bidding",
      ".",
      // comments
      "There are two types of rules, comments and action rules. ",
      "hlLf0 The main group ",
      "hlItl opening the bidding",
      " does not have any comments.",

      "An action rule may simply take some action," +
          " or, more commonly, it will perform some number of true/false tests," +
          " and, if all the tests are true, then take some action.",
      // actions
      "hlLf1 There are four actions that can be taken in a main group:",
      "hlLf1   1. A bid may be made.",
      "hlLf0      A bid can be explicit, such as ",
      "hlItl 1 Notrump",
      "hlLf1 .",
      "hlLf0      Or, it can be symbolic, such as ",
      "hlItl 1 of best suit",
      "hlLf1 .",

      "hlLf1   2. A suit or level preference may be set.",
      "hlLf0      A suit variable may be set such as ",
      "hlItl best suit",
      "hlLf0  or ",
      "hlItl temp suit 1",
      "hlLf1 .",
      "hlLf0      A level variable may be set such as ",
      "hlItl best level",
      "hlLf1 .",
      "hlLf1   3. The way step bids are calculated may be set.",
      "hlLf0      Step bids may be counted according to ",
      "hlItl count only bids",
      "hlLf0  or ",
      "hlItl count all non-pass calls",
      "hlLf1 .",

      "hlLf1   4. An assessment may be run.",
      "     We'll see an example of this, in just a couple of minutes.",
      // action of this main group
      "In the bidding rules that come with the game, the only action performed in any main group" +
          " is to make a bid." +
          " This makes the main groups easier to read." +
          " The setting of suit variables is done in assessments, as we will see in a minute."
      };  // end mainGroupLines

  /**
   * Narration for editing a single suit comparison in the main group: the left-side popup, its
   * five categories, and switching back to a suit variable. The category list is written in groups
   * of three entries: an hlLf0 description ending in such as, the hlItl example, then a bare hlLf1
   * entry. Two bare hlLf1 entries close the list. The value undecided appears in hlItl entries
   * four times. It is the right-side value replaced when Spades is chosen, and it is the default
   * of an unset suit variable.
   */
  public static final String[] suitTestLines =
      {
         // edit 1 suit test
      "hlLf0 A phrase in plain text is a simple true/false test." +
          " This rule tests the value of the suit variable ",
      "hlItl best suit",
      ". The value would have to have been set in a separate group of rules that was previously run.",

      "hlLf1 You can change the information being tested.",
      "hlLf1 You can change the test being made.",
      "hlLf1 You can change the value being tested against.",

      // popup 1
      "hlLf1",
      "hlLf0 The information being tested on the left side of this test is a reference to a suit," +
          " the suit variable ",
      "hlItl best suit",
      ". The pop up for the left side lists five categories of suit references" +
          " and nine individual suit variables." +
          " You can change the test to a different suit variable or change to a completely different " +
          "suit reference.",

      //popup 2
      "hlLf1 The categories of suit references are:",
      "hlLf0   a suit by name, such as ",
      "hlItl Spades",
      "hlLf1",
      "hlLf0   a suit by nickname, such as ",
      "hlItl your longest suit",
      "hlLf1",
      "hlLf0   a suit variable, such as ",
      "hlItl best suit",
      "hlLf1",
      "hlLf0   a previously bid suit, such as ",
      "hlItl partner's first bid suit",
      "hlLf1",
      "hlLf0   the suit of a step bid, such as ",
      "hlItl the suit of a 1 step bid",
      "hlLf1",
      "hlLf1",

      // switch to category of a suit variable
      "hlLf0 Let's change back to the category a suit variable and its default value of ",
      "hlItl best suit",
      "hlLf0 . Notice that when the category of a suit by name was selected" +
          " and the left side of the comparison was set to ",
      "hlItl Spades",
      "hlLf0 , the right side was changed from ",
      "hlItl undecided",
      "hlLf0  to ",
      "hlItl best suit",
      "hlLf0 . ",
      "hlItl Spades",
      "hlLf0  can't be ",
      "hlItl undecided",
      ".",

      // start of category suit variable popup
      "hlLf0 The category ",
      "hlItl a suit variable",
      "hlLf0  is grayed out in the selection list because ",
      "hlItl best suit",
      "hlLf0  is a suit variable." +
          " The selection of ",
      "hlItl best suit",
      " is also grayed out.",

      // variables usage
      "All of the categories and all of the suit variables that appear on the left side of the test" +
          " can also appear on the right side.",
      "hlLf1 There is one category that can appear only on the right side of the test:",
      "  a win x lose x suit, which we will look at in a separate presentation on play of the hand",
      "hlLf1 There is one value of suit variable that can appear only on the right side" +
        " of the test, ",
      "hlItl undecided",
      "hlLf0 . Even though it is not really a variable, this value is valid for testing" +
          " the contents of a suit variable." +
          " If ",
      "hlItl best suit",
      "hlLf0  has not been set, the default value is ",
      "hlItl undecided",
      "."
      };  // end suitTestLines

  /**
   * Narration introducing assessments while the main group is still open. It explains that an If
   * test of an assessment runs that assessment's rules and uses the true or false result. Keywords
   * quoted from the rules, here If, go in hlBld entries with the quotation marks inside the
   * string. Group and assessment names go in hlItl entries. The array ends by naming you have a
   * good hand with a biddable suit, which assessmentRulesLines opens on. Its initializer ends with
   * a trailing comma, which Java accepts.
   */
  public static final String[] assessmentLines =
      {
      "A phrase in italics is a reference to an assessment." +
          " As noted earlier, an assessment is a group of rules that decides" +
          " whether some proposition concerning the hand is true or false based upon what the player knows.",
      "As with main groups," +
          " the writer of the rules creates assessments as they are needed" +
          " and assigns their names." +
          " An assessment's name should reflect the proposition the assessment is considering.",
      // begin run procedure
      "hlLf0 When the game uses the rules to bid for a player" +
          " and comes to an ",
      "hlBld \"If\"",
      " test that tests an assessment," +
          " the game runs the rules in the assessment" +
          " and returns the true or false value the assessment derives.",
      "hlLf0 For example," +
          " when the game is running the main group ",
      "hlItl opening the bidding",
      "hlLf0  and it gets to the assessment ",
      "hlItl you have a good hand with a biddable suit",
      "hlLf0 , it will run the assessment" +
          " and, if the return value is positive," +
          " the game will bid ",
      "hlItl 1 of best suit",
      "hlLf0 , whatever ",
      "hlItl best suit",
      " is set to.",
      // left click to edit it
      "hlLf0 To edit an assessment, left click on the phrase." +
          " Let's look at ",
      "hlItl you have a good hand with a biddable suit",
      ".",
      };  // end assessmentLines

  /**
   * Narration for the assessment you have a good hand with a biddable suit, listing its five
   * possible actions in the same numbered hlLf1 layout as mainGroupLines. It states how an
   * assessment ends: reaching a conclusion finishes it and returns that result, and running off
   * the end gives a negative result. The follow-up line under the fifth item has no tag, unlike
   * the other sub-lines here. mainGroupLines has the same kind of untagged follow-up under its
   * fourth action.
   */
  public static final String[] assessmentRulesLines =
      {
      "hlLf0 This is the assessment ",
      "hlItl you have a good hand with a biddable suit",
      ".",

      "This assessment consists of two rules." +
          " The first rule is a comment describing the purpose of the assessment." +
          " The second rule is an action rule that reaches a positive conclusion.",
      // assessment same as main group
      "In an assessment, as in a main group," +
          " an action rule may simply take some action," +
          " or, perform some true/false tests and then take the action.",
      // assessment action list
      "hlLf1 There are five actions that can be taken in an assessment:",
      "hlLf1   1. A conclusion may be reached.",
      "hlLf1      A conclusion may be positive or negative.",
      "hlLf1   2. A suit or level preference may be set.",
      "hlLf1      This is the same as in a main group.",
      "hlLf1   3. The way step bids are calculated may be set.",
      "hlLf1      This is the same as in a main group.",
      "hlLf1   4. The value of a counter may be set.",
      "hlLf1      We will look at setting counters later.",
      "hlLf1   5. An assessment may be run.",
      "     We'll see an example of this, in just a minute.",
      // assessment control
      "When a conclusion is reached, the assessment is finished" +
          " and the result is returned to the group of rules" +
          " testing the assessment." +
          " If an assessment reaches the end without coming to a conclusion," +
          " the assessment is negative by default."
      };  // end assessmentRulesLines

  /**
   * Narration for switching this assessment's conclusion to negative and back, and for how the
   * game rewords a negated assessment name. It also covers testing an assessment for false through
   * a right-click choice. The positive and negated forms of one assessment name appear side by
   * side, each in its own hlItl entry. The array ends by naming the two assessments this one
   * depends on. It then names you have a good hand again, which useStatementLines opens on.
   */
  public static final String[] assessmentNegationLines =
      {
      // change to negative
      "The single action rule in this assessment ends in a positive conclusion." +
          " A rule can also end in a negative conclusion." +
          " Left click on the conclusion to change it to negative." +
          " Obviously, that changes the entire meaning of the assessment." +
          " Change it back.",
      // assessment names
      "hlLf0 The writer of the rules assigns the names of the assessments." +
          " When an assessment's conclusion is negative," +
          " the game does its best to rephrase the name in the negative." +
          " However, the game only knows about seventy verbs." +
          " If the game can not figure out how to negate the name," +
          " it just sticks the word ",
      "hlBld \"not\"",
      " in front of it.",
      "hlLf0 While you can phrase the name of an assessment" +
          " in the negative," +
          " it causes less confusion to phrase it positively." +
          " That is, naming the assessment ",
      "hlItl you have a good hand with a biddable suit",
      "hlLf0  is preferable" +
          " to naming it ",
      "hlItl you do not have a good hand with a biddable suit",
      ".",
      // positive names are preferable
      "Now, the game accepts either way." +
          " If the name is phrased in the negative," +
          " the game will attempt to negate it by changing it to positive." +
          " But, it is easier" +
          " to phrase the name in a positive way." +
          " And, of course," +
          " the logic leading to conclusions" +
          " when the name is phrased in the negative,"+
          " would be the opposite of the logic when the name is phrased in the positive.",
      // positive result last
      "Also notice that, since an assessment returns negative by default," +
          " it is typical to follow a negative conclusion" +
          " with a positive conclusion." +
          " It does not make sense for the last rule in an assessment" +
          " to be a negative conclusion.",
      // check false or true
      "hlLf0 An assessment can also be tested to return either a true or false value." +
          " Right click on the assessment ",
      "hlItl you have a good hand",
      "hlLf0 . Select ",
      "hlItl check assessment as false",
      ". The rule is now looking for a negative result instead of positive." +
          " Change it back.",
      // linking to other assessments
      "hlLf0 The result of this assessment depends upon two other assessments, ",
      "hlItl you have a good hand",
      "hlLf0  and ",
      "hlItl you have a biddable suit",
      "hlLf0 . Let's look at ",
      "hlItl you have a good hand",
      "."
      };  // end assessmentNegationLines

  /**
   * Narration for the assessment you have a good hand. It contrasts the Use statement, which runs
   * an assessment only for the values it sets, with the If question that ends in a positive
   * conclusion. Both keywords are hlBld entries whose sentences continue in the next untagged
   * fragment. The final sentence names the short-suits point count assessment that
   * pointCountAssessmentLines opens on, with its full name, parentheses included, repeated
   * exactly.
   */
  public static final String[] useStatementLines =
      {
      "hlLf0 This is the assessment ",
      "hlItl you have a good hand",
      ".",
      // rules
      "This assessment contains three rules, a comment and two action rules.",
      // Use
      "hlLf0 The first action rule is a ",
      "hlBld \"Use\"",
      " statement which simply causes an assessment to be run." +
          " It does not matter whether the assessment returns true or false." +
          " The assessment is being run just to have it set some value.",
      // if positive result
      "hlLf0 The second action rule is an ",
      "hlBld \"If\"",
      " question ending in a positive conclusion.",
      "hlLf0 Let's look at ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      "."
      };  // end useStatementLines

  /**
   * Narration for the assessment that sets the counter point count by first copying another
   * counter, high card count, then adding points by suit length. It introduces the rule that a
   * phrase in quotation marks in the editor is a counter reference. It ends by inviting a click on
   * high card count, which highCardCounterLines opens on.
   */
  public static final String[] pointCountAssessmentLines =
      {
      "hlLf0 This is the assessment ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      ".",
      "hlLf0 A phrase in quotation marks is a reference to a counter." +
          " This assessment sets the value of the counter ",
      "hlItl point count",
      ".",
      "hlLf0 First, ",
      "hlItl point count",
      "hlLf0  is set to the value of another counter named ",
      "hlItl high card count",
      ".",
      // short suits
      "Then, points are added according to the length of each suit.",
      "hlLf0 We can look at the counter ",
      "hlItl high card count",
      " by left clicking on it."
      };  // end pointCountAssessmentLines

  /**
   * Narration for the counter high card count reached from the point count assessment, followed by
   * two returns. Each return is a four-entry group: hlGrn Quit, an hlLf0 fragment holding a space
   * or a short lead-in, the hlItl name of what is being left, and a bare hlLf2. The same group
   * recurs in later arrays each time the narration leaves an editor. After the second Quit the
   * array ends, and goodHandLines resumes back in you have a good hand.
   */
  public static final String[] highCardCounterLines =
      {
      "hlLf0 This is the counter ",
      "hlItl high card count",
      ".",
      "hlLf0 This counter is not set in an assessment," +
          " as ",
      "hlItl point count",
      " was." +
          " The instructions for setting the counter are in the counter itself.",
      // structure
      "This counter checks each suit in a player's hand." +
          " There are four tests made on each suit." +
          " Points are added for holding the specified card in that suit.",
      // back to assessment set_point_count

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl high card count",
      "hlLf2",
      "hlLf0 We are back in the assessment ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      ".",

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      "hlLf2"
      };  // end highCardCounterLines

  /**
   * Narration back in the assessment you have a good hand, describing its If question on the point
   * count counter. Values from 12 to 21 make the assessment true, and anything else falls through
   * to the default false. For example, a count of 11 or 22 fails the test, while 12 passes. A Quit
   * group then returns to the combined assessment, and the array names you have a biddable suit,
   * which biddableSuitLines opens on.
   */
  public static final String[] goodHandLines =
      {
      // back to assessment you have a good hand
      "hlLf0 We are back in the assessment ",
      "hlItl you have a good hand",
      ".",
      // if count
      "hlLf0 This ",
      "hlBld \"If\"",
      "hlLf0  question tests" +
          " the value of the counter, ",
      "hlItl point count",
      ", that was just set." +
          " If the value is from 12 to 21," +
          " the assessment is true." +
          " If not, the assessment is false by default.",

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl you have a good hand",
      "hlLf2",
      "hlLf0 We are back in the assessment ",
      "hlItl you have a good hand with a biddable suit",
      "hlLf0 . Now, let's look at ",
      "hlItl you have a biddable suit",
      "."
      };  // end goodHandLines

  /**
   * Narration for the assessment you have a biddable suit, which both returns a result and sets
   * the suit variable best suit. Two Quit groups then lead back up to the main group opening the
   * bidding. There the narration ties the chain together: the main group's bid, 1 of best suit,
   * uses the value set two assessments down. It closes on how a main group is picked, through its
   * selector assessment, which selectorLines opens on.
   */
  public static final String[] biddableSuitLines =
      {
      "hlLf0 This is the assessment ",
      "hlItl you have a biddable suit",
      ".",
      "hlLf0 This assessment not only returns a positive result" +
          " if a biddable suit is found," +
          " it also sets the value of the suit variable ",
      "hlItl best suit",
      " to the name of the biddable suit found.",

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl you have a biddable suit",
      "hlLf2",

      "hlLf0 We are back in the assessment ",
      "hlItl you have a good hand with a biddable suit",
      ".",

      "hlLf0 If a true value is returned from both ",
      "hlItl you have a good hand",
      "hlLf0  and ",
      "hlItl you have a biddable suit",
      ", then this assessment will return true.",

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl you have a good hand with a biddable suit",
      "hlLf2",

      "hlLf0 We are back in the main group ",
      "hlItl opening the bidding",
      ".",

      "hlLf0 If ",
      "hlItl you have a good hand with a biddable suit",
      "hlLf0  then bid ",
      "hlItl 1 of best suit",
      "hlLf0 . And, of course, ",
      "hlItl best suit",
      "hlLf0  was set in the assessment ",
      "hlItl you have a biddable suit",
      ".",
      // how a main group is chosen
      "hlLf0 When it is a player's turn to bid," +
          " and the rules are bidding for the player," +
          " how does the game know which main group of rules to use?" +
          " In this case, how does the game know when to use the group, ",
      "hlItl opening the bidding",
      "?",
      "Each main group has an associated assessment called a selector." +
          " If the selector is true, then the group will be used." +
          " You edit the selector by clicking on the group's name."
      };  // end biddableSuitLines

  /**
   * Narration for the selector of opening the bidding. The selector's rule tests the negated
   * wording the bidding has not been opened, while the assessment it opens shows the positive name
   * the bidding has been opened. Both wordings therefore appear in hlItl entries and refer to one
   * assessment. The entry anyone opened the bidding is yes holds the whole test as one fragment. A
   * single Quit group returns to the selector.
   */
  public static final String[] selectorLines =
      {
      //  selector opening the bidding

      "hlLf0 This is the selector for the main group ",
      "hlItl opening the bidding",
      ".",

      "hlLf0 This selector contains one rule. If ",
      "hlItl the bidding has not been opened",
      "hlLf0 , use the group ",
      "hlItl opening the bidding",
      "hlLf0 . Let's look at ",
      "hlItl the bidding has not been opened",
      ".",

      "hlLf0 This is the assessment ",
      "hlItl the bidding has been opened",
      ".",

      "hlLf0 Notice that the name of the assessment is actually ",
      "hlItl the bidding has been opened",
      ". This is a case where the name of the assessment is phrased in the positive" +
         " while the test that is calling the assessment desires a negative outcome.",

      "hlLf0 The assessment consists of a single, simple true/false test." +
          " If the answer to the question has ",
      "hlItl anyone opened the bidding is yes",
      "hlLf0 , a positive conclusion is reached and ",
      "hlItl the bidding has been opened",
      "hlLf0 . If the answer is ",
      "hlItl no",
      "hlLf0 , the assessment is negative by default and ",
      "hlItl the bidding has not been opened",
      ".",

      // back to the selector for opening the bidding
      "hlGrn Quit",
      "hlLf0  ",
      "hlItl the bidding has been opened",
      "hlLf2",

      "hlLf0 We are back in the selector for the main group ",
      "hlItl opening the bidding",
      ".",

      "hlLf0 As you probably guessed, that one line in ",
      "hlItl the bidding has been opened",
      " could have been put here" +
          " and would have eliminated the need for the second assessment." +
          " That single test was put in a separate assessment" +
          " so that this selector would consist of only a test of an assessment." +
          " All of the selectors contain only tests of assessments." +
          " It makes them read more like prose."
      };  // end selectorLines

  /**
   * Narration on the two rules that set selectors apart: they test only public information, and
   * they set no variables. Two Quit groups then leave the selector and the main group, returning
   * to the list of main groups. From there the narration moves to the list of counters. It ends by
   * naming point count, the one counter set by rule, which pointCountCounterLines opens on.
   */
  public static final String[] selectorDifferencesLines =
      {
      // differences between selectors and other assessments
      "One last point." +
          " There are two differences between a selector and other assessments.",
      // must use public information
      "First, a selector should only test public information." +
      " This makes it possible, during the bid review," +
      " to be sure which group of rules a player used to make their particular bid.",
      "For example, another player's last bid is public information." +
          " The number of cards a player's bid implied having in a suit is also public information." +
          " The number of cards a player actually has in any suit of their hand is private information." +
          " The first two pieces of information are acceptable for testing in a selector." +
          " The third is not.",
      // can't set variables
      "Second, you can not set any variable values in a selector." +
        " You can only test existing information.",

      // back to the group opening the bidding
      "hlGrn Quit",
      "hlLf0  the selector for ",
      "hlItl opening the bidding",
      "hlLf2",

      "hlLf0 We are back in the main group ",
      "hlItl opening the bidding",
      ".",

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl opening the bidding",
      "hlLf2",

      // counter introduction
      "We are back to the list of the main groups.",
      "Let's take a quick look at counters.",
      "These are the counters defined for the bidding rules that come with the game." +
          " As with main groups and assessments," +
          " the writer of the rules creates and names the counters.",
      // point count example
      "hlLf0 There are two types of counters, counters set by rule and static counters." +
          " In this list, counters set by rule are in italics." +
          " There is only one counter set by rule in this set of rules, ",
      "hlItl point count",
      ". Left click to edit it."
      };

  /**
   * Narration for the counter point count: it is reset to 0 at the start of a player's turn and
   * set by assessments. It also explains why the bid review relies on high card count instead. The
   * earlier video's title appears as an hlBld entry, as in introLines. The hlGrn entry here names
   * an editor command rather than Quit, and a bare hlLf2 follows it as in the Quit groups. The
   * array ends by naming set point count to just high card count, which setPointCountLines opens
   * on.
   */
  public static final String[] pointCountCounterLines =
      {
      // point count
      "hlLf0 This is the counter ",
      "hlItl point count",
      ".",

      // when it is set
      "Counters set by rule are set in assessments." +
          " At the start of a player's turn to bid," +
          " the counter is set to 0.",
      "hlLf0 As we saw in the video ",
      "hlBld Introduction to Bidding",
      ", a player performs a bid review of their partner's bid" +
          " to determine their partner's implied point count." +
          " To determine the partnership's point count," +
          " the player adds their point count to partner's point count.",
      "hlLf0 Since the player can not run an assessment during the bid review," +
          " the player uses the counter ",
      "hlItl high card count",
      ", which has instructions in the counter" +
          " and can be calculated by the player.",

      // show where
      "hlGrn Show where counter is used/set",
      "hlLf2",
      "hlItl Point count",
      "hlLf0  is used in many main groups and assessments." +
          " It is set in five assessments. However, this set of rules actually only uses two." +
        " Let's look at the assessment ",
      "hlItl set point count to just high card count",
      "."
      };  // end pointCountCounterLines

  /**
   * Narration for the assessment set point count to just high card count. The editor toggles
   * between hiding and showing where the assessment is used, and each hlGrn command name is
   * followed by a bare hlLf2 entry. A Quit group then leaves, and counterBackLines resumes back in
   * the counter point count.
   */
  public static final String[] setPointCountLines =
      {
      // just high card count
      "hlLf0 This is the assessment ",
      "hlItl set point count to just high card count",
      ".",
      // hide where used
      "hlGrn Hide where assessment is used",
      "hlLf2",
      "It is one line.",
      // used in main groups
      "hlGrn Show where assessment is used",
      "hlLf2",
      "hlLf0 These are the situations where it is appropriate to set ",
      "hlItl point count",
      "hlLf0  to just ",
      "hlItl high card count",
      ".",

      // back to counter editor
      "hlGrn Quit",
      "hlLf0  ",
      "hlItl set point count to just high card count",
      "hlLf2"
      };  // end setPointCountLines

  /**
   * Short narration back in the counter point count, noting that three of its listed assessments
   * go unused. It names the short-suits point count assessment, which staticCounterLines opens on.
   */
  public static final String[] counterBackLines =
      {
      // back to counter point count
      "hlLf0 We are back in the counter ",
      "hlItl point count",
      ".",
      "hlLf0 The next three assessments are not used in this set of rules." +
          " Let's look at ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      "."
      };  // end counterBackLines

  /**
   * Narration for the short-suits point count assessment opened from the counter, followed by a
   * long series of Hide and Quit commands that leads back to the list of counters. Each hlGrn
   * entry is placed where the narrated step happens, so the order of these commands follows the
   * order the editors are left. The array ends by naming the static counter high card count, which
   * highCardStaticLines opens on.
   */
  public static final String[] staticCounterLines =
      {
      "hlLf0 This is the assessment ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      ".",
      // hide
      "hlGrn Hide where assessment is used",
      "hlLf2",
      // first part
      "hlLf0 First, ",
      "hlItl point count",
      "hlLf0  is set to ",
      "hlItl high card count",
      ". Then, points are added for different length suits.",
      // where used
      "hlGrn Show where assessment is used",
      "hlLf2",
      "hlLf0 We saw it being used when we edited the assessment ",
      "hlItl you have a good hand",
      ".",

      // back to you have a good hand
      "hlGrn Quit",
      "hlLf0  ",
      "hlItl you have a good hand",
      "hlLf2",

      "hlGrn Quit",
      "hlLf0  ",
      "hlItl set point count to high card count + short suits (0=3 1=2 2=1)",
      "hlLf2",
      // back to counters
      "hlGrn Hide where counter is used/set",
      "hlLf2",

      "hlGrn Quit",
      "hlLf0  the counter ",
      "hlItl point count",
      "hlLf2",

      // static counter
      "We are back to the list of counters.",
      "hlLf0 Let's look at the static counter ",
      "hlItl high card count",
      "."
      };  // end staticCounterLines

  /**
   * Narration for the static counter high card count, this time opened from the list of counters.
   * It explains that static counters are set by their own rules whenever they are used. Its third
   * entry repeats word for word the description of this counter in highCardCounterLines. The array
   * ends by naming the static counter rule of 20, which ruleOf20Lines opens on.
   */
  public static final String[] highCardStaticLines =
      {
      // high card count
      "hlLf0 This is the static counter ",
      "hlItl high card count",
      ".",
      "We saw this counter earlier." +
          " Static counters are set by special rules in a counter group." +
          " Static counters are set whenever they are used.",
      "This counter checks each suit in a player's hand." +
          " There are four tests made on each suit." +
          " Points are added for holding the specified card in that suit.",
      // back to counters
      "hlGrn Quit",
      "hlLf0  the counter ",
      "hlItl high card count",
      "hlLf2",
      // rule of 20 static
      "We are back to the list of counters.",
      "hlLf0 Let's look at the static counter ",
      "hlItl rule of 20",
      "."
      };  // end highCardStaticLines

  /**
   * Narration for the static counter rule of 20 and the exit from the editor. The hlRdu and hlRed
   * tags occur in no other array; they carry the save command's name and the word red. The final
   * hlGrn Quit entry is part of a sentence continued by an untagged fragment, not the start of a
   * four-entry Quit group.
   */
  public static final String[] ruleOf20Lines =
      {
      "hlLf0 This is the static counter ",
      "hlItl rule of 20",
      ".",
      "This demonstrates a different way that a counter's value can be set.",
      // back to counters
      "hlGrn Quit",
      "hlLf0  the counter ",
      "hlItl rule of 20",
      "hlLf2",
      "We are back to the list of counters.",
      "hlRdu Save ruleset",
      "hlLf0  is highlighted in ",
      "hlRed red",
      "hlLf0 . The game noticed that changes have been made." +
          " These were not changes to be saved." +
          " Click ",
      "hlGrn Quit",
      " twice to exit the editor."
      };  // end ruleOf20Lines

  /**
   * Two closing paragraphs thank the viewer and say where the game can be obtained and that it
   * needs Java. Both are untagged plain strings, so each is a whole paragraph with no fragments.
   */
  public static final String[] closingLines =
      {
      "I hope you enjoyed this look at how Sam's Bridge Game bids a hand." +
          " Thank you for letting me show it to you.",
      "You can download the game for free from samsbridgegame.example." +
          " The game is written in Java," +
          " so, you must have Java installed on your computer."
      };  // end closingLines

  }  // end class BridgeBiddingTutorialText
