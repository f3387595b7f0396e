/**
 *  Describable3 is the marker interface that carries the shared constant tables
 *  that its implementers (and the implementers of the marker interfaces that
 *  extend it) read without a qualifier: seats (North = 0 .. West = 3, clockwise),
 *  suits (clubs = 0 .. spades = 3, notrump = 4 where a strain is meant), ranks
 *  (two = 0 .. ace = 12), the option words the rule terms parse and offer, and
 *  the menu items and headings of the views.
 */
public interface Describable3
{
    // Seats, clockwise from North (0 = North, 1 = East, 2 = South, 3 = West)
    public static final String[] seatNames = {"North", "East", "South", "West"};
    /**
     * SEAT_NAMES points at the same array object as seatNames, not a copy. The array is final but
     * its elements are not, so assigning an element through any alias changes what every other
     * alias sees. The index is the seat number, so SEAT_NAMES[2] is "South".
     */
    public static final String[] SEAT_NAMES = seatNames;
    public static final String[] SeatNames = seatNames;
    /**
     * DIRECTION_NAMES holds the same four letters as SEAT_LABELS but is a separate array.
     * DIRECTION_NAMES == SEAT_LABELS is false while Arrays.equals on the two is true.
     */
    public static final String[] DIRECTION_NAMES = {"N", "E", "S", "W"};
    /**
     * directionNames aliases the full-word seatNames, not the one-letter DIRECTION_NAMES, so
     * directionNames[1] is "East" rather than "E".
     */
    public static final String[] directionNames = seatNames;
    public static final String[] PLAYER_NAMES = seatNames;
    public static final String[] SEAT_TITLES = seatNames;
    public static final String[] POSITION_TITLES = seatNames;
    public static final String[] RELATIVE_WORDS = seatNames;
    public static final String[] leaderNames = seatNames;
    public static final String[] declarerNames = seatNames;
    /**
     * Indexed by place in the round starting from the leader, not by compass seat: index 0 is
     * "leader" and index 3 is "fourth hand". ORDER_NAMES further down uses the same order with
     * shorter words.
     */
    public static final String[] positionNames = {"leader", "second hand", "third hand", "fourth hand"};
    public static final String[] SEAT_LABELS = {"N", "E", "S", "W"};
    public static final String[] seatLabels = SEAT_LABELS;
    public static final String[] seatLetters = SEAT_LABELS;
    public static final String[] POSITION_SYMBOLS = SEAT_LABELS;
    /**
     * Lower-case seat words in seat order, kept in a separate array from seatNames. A
     * case-sensitive comparison against one of these two arrays does not match the other.
     */
    public static final String[] POSITION_NAMES = {"north", "east", "south", "west"};
    public static final String[] POSITION_CODES = {"n", "e", "s", "w"};
    /**
     * Index k names the k+1th seat in order, so index 0 is "first seat". ORDER_CHOICES further
     * down is the same array object.
     */
    public static final String[] ORDER_OF_SEAT_NAMES = {"first seat", "second seat", "third seat", "fourth seat"};
    /**
     * Index k matches column k of RELATIVE_INDEXES: 0 self, 1 left opponent, 2 partner, 3 right
     * opponent. PLAYER_TERMS and TAG_NAMES list partner second instead, so an index taken from one
     * of those lists does not carry over here.
     */
    public static final String[] POSITION_ROLES = {"self", "left opponent", "partner", "right opponent"};
    public static final String[] pairNames = seatNames;
    public static final String[] cardNames = SEAT_LABELS;
    /**
     * An identity table where seatOrder[s] == s, so walking it visits North, East, South, West in
     * turn.
     */
    public static final int[] seatOrder = {0, 1, 2, 3};
    public static final int[] DISPLAY_ORDER = seatOrder;
    /**
     * NEXT_SEAT[s] is (s + 1) % 4, the same as RELATIVE_INDEXES[s][1]; West (3) is followed by
     * North (0). PAIRED_SEAT[s] is (s + 2) % 4, the partner, so East (1) pairs with West (3).
     */
    public static final int[] NEXT_SEAT = {1, 2, 3, 0};
    public static final int[] PAIRED_SEAT = {2, 3, 0, 1};

    // [seat][k]: the seat k places clockwise from the seat (1 = left opponent, 2 = partner, 3 = right opponent)
    public static final int[][] RELATIVE_INDEXES = {{0, 1, 2, 3}, {1, 2, 3, 0}, {2, 3, 0, 1}, {3, 0, 1, 2}};
    /**
     * Every entry satisfies RELATIVE_INDEXES[s][k] == (s + k) % 4. For example, [3][2] is 1:
     * West's partner is East. This line and the six aliases after it share one object, including
     * the inner row arrays.
     */
    public static final int[][] RELATIVE_SEAT = RELATIVE_INDEXES;
    public static final int[][] SEAT_ORDER = RELATIVE_INDEXES;
    public static final int[][] seatTable = RELATIVE_INDEXES;
    public static final int[][] seatNeighbours = RELATIVE_INDEXES;
    public static final int[][] partnerSeats = RELATIVE_INDEXES;
    public static final int[][] playerOrders = RELATIVE_INDEXES;
    /**
     * BID_OFFSETS is one more name for the same two-level array, so writing into one of its rows
     * changes every other alias too.
     */
    public static final int[][] BID_OFFSETS = RELATIVE_INDEXES;

    // [trick table][seat]: the seat of the card in that place of the trick
    public static final int[][] leadIndexTable = RELATIVE_INDEXES;

    // Who can win the lead: 0 none, 1 right hand seat, 2 partner, 3 both; a suit's outcome joins the ones before
    public static final int[][] LEAD_TRANSITIONS = {{0, 1, 2, 3}, {1, 1, 3, 3}, {2, 3, 2, 3}, {3, 3, 3, 3}};

    // Suits, clubs = 0 .. spades = 3 (and notrump = 4 where a strain is meant)
    public static final String[] suitNames = {"clubs", "diamonds", "hearts", "spades"};
    /**
     * SuitNames has capitalised words in a separate array from suitNames. It has four entries, so
     * a strain index of 4 (notrump) throws ArrayIndexOutOfBoundsException here. The five-entry
     * tables such as SUIT_NAMES, noTrumpNames and levelSuits accept it.
     */
    public static final String[] SuitNames = {"Clubs", "Diamonds", "Hearts", "Spades"};
    public static final String[] SuitDisplayNames = SuitNames;
    public static final String[] SUIT_NAMES = {"clubs", "diamonds", "hearts", "spades", "notrump"};
    public static final String[] SUIT_TITLES = SuitNames;
    public static final String[] suitHeadings = SuitNames;
    /**
     * One capital letter per suit with no notrump entry. levelSuits adds "N" at index 4 for
     * strains, and SUIT_CODES holds the lower-case forms.
     */
    public static final String[] SUIT_LABELS = {"C", "D", "H", "S"};
    public static final String[] suitLabelsShort = SUIT_LABELS;
    public static final String[] SUIT_LETTERS = SUIT_LABELS;
    public static final String[] suitLetters = SUIT_LABELS;
    public static final String[] SUIT_CODES = {"c", "d", "h", "s"};
    /**
     * Four entries in suit order with no notrump entry. suitTexts and strainSymbols add "NT" at
     * index 4 for a strain.
     */
    public static final String[] suitSymbols = {"\u2663", "\u2666", "\u2665", "\u2660"};
    public static final String[] SuitSymbols = suitSymbols;
    public static final String[] SUIT_SYMBOLS = suitSymbols;
    /**
     * Same contents as strainSymbols but a separate array, so the two compare equal only by
     * content, not with ==.
     */
    public static final String[] suitTexts = {"\u2663", "\u2666", "\u2665", "\u2660", "NT"};
    /**
     * Singular suit words in strain order, with "nt" at index 4. suitNicknames is the same list
     * without the notrump entry.
     */
    public static final String[] SUIT_ALIASES = {"club", "diamond", "heart", "spade", "nt"};
    public static final String[] suitNicknames = {"club", "diamond", "heart", "spade"};
    public static final String[] DefaultSuits = suitNames;
    public static final String[] defaultSuits = suitNames;
    public static final String[] suits = suitNames;
    /**
     * The suit indexes as text, not ints. Integer.parseInt(suitIndexes[i]) gives back i, for i
     * from 0 to 3.
     */
    public static final String[] suitIndexes = {"0", "1", "2", "3"};
    public static final String[] lengthSuitNames = suitNames;
    public static final String[] limitSuitNames = suitNames;
    public static final String[] openerSuitNames = suitNames;
    public static final String[] suitNameList = suitNames;
    public static final String[] suitCallList = SUIT_LABELS;
    public static final String[] trumpNames = SUIT_NAMES;
    /**
     * Strain letters with 'N' for notrump. The index of a call's second character here gives its
     * strain: in "3H", 'H' sits at index 2, which is hearts. rowCodes and strainLetters share this
     * array.
     */
    public static final String[] levelSuits = {"C", "D", "H", "S", "N"};
    public static final String[] noTrumpNames = {"Clubs", "Diamonds", "Hearts", "Spades", "Notrump"};
    public static final String[] rowNames = SuitNames;
    /**
     * The suit indexes in reverse, so walking rowOrder visits spades (3) first and clubs (0) last.
     */
    public static final int[] rowOrder = {3, 2, 1, 0};
    public static final String[] rowLabels = SuitNames;
    public static final String[] rowCodes = levelSuits;
    /**
     * The seven levels as text. The entry at index i is level i + 1, so columnCodes[3] is "4".
     */
    public static final String[] columnCodes = {"1", "2", "3", "4", "5", "6", "7"};
    public static final String[] colLabels = seatNames;
    public static final String[] strainNames = noTrumpNames;
    public static final String[] strainLongNames = noTrumpNames;
    public static final String[] levelOneStrainNames = {"Club", "Diamond", "Heart", "Spade", "Notrump"};
    public static final String[] strainLetters = levelSuits;
    public static final String[] strainSymbols = {"\u2663", "\u2666", "\u2665", "\u2660", "NT"};
    /**
     * Each width equals the character length of the strainSymbols entry at the same index: 1 for
     * each suit symbol and 2 for "NT".
     */
    public static final int[] strainSymbolWidths = {1, 1, 1, 1, 2};
    public static final String[] STRAIN_NAMES = noTrumpNames;
    public static final String[] STRAIN_SYMBOLS = strainSymbols;
    public static final String[] suitLabels = strainSymbols;
    /**
     * Tricks needed for game in each strain. Subtracting the six-trick book gives the game level:
     * hearts needs 10 - 6 = level 4, clubs 11 - 6 = 5, notrump 9 - 6 = 3.
     */
    public static final int[] tricksForGame = {11, 11, 10, 10, 9};

    // Display styles of the suit symbols (black suits 0, red suits 1)
    public static final int[] suitStyles = {0, 1, 1, 0, 0};
    /**
     * cellStyles and ACTIVE_STYLES share suitStyles. Their five entries cover notrump, which takes
     * style 0 like the black suits.
     */
    public static final int[] cellStyles = suitStyles;
    public static final int[] ACTIVE_STYLES = suitStyles;
    /**
     * One style value for every strain, five entries. Any strain looked up here gets 2, whatever
     * its colour.
     */
    public static final int[] INACTIVE_STYLES = {2, 2, 2, 2, 2};
    /**
     * The same values as the first four entries of suitStyles, but only four entries long, so a
     * notrump index (4) is out of range here.
     */
    public static final int[] SUIT_COLORS = {0, 1, 1, 0};
    /**
     * suitOffsets is an identity table over the five strains. parRowOffsets gives index + 1 for
     * the four suits, so clubs maps to 1 and spades to 4.
     */
    public static final int[] suitOffsets = {0, 1, 2, 3, 4};
    public static final int[] parRowOffsets = {1, 2, 3, 4};
    /**
     * rowOffsets is yet another alias of RELATIVE_INDEXES, so it follows the same (s + k) % 4
     * rule.
     */
    public static final int[][] rowOffsets = RELATIVE_INDEXES;

    // Ranks, two = 0 .. ace = 12
    public static final String[] rankNames = {
        "2", "3", "4", "5", "6", "7", "8", "9", "10", "jack", "queen", "king", "ace"};
    /**
     * Capitalised court cards in the same rank order as rankNames. The index is the rank, so index
     * 8 is the ten and 12 the ace, and a spot card's face value is index + 2.
     */
    public static final String[] RankNames = {
        "2", "3", "4", "5", "6", "7", "8", "9", "10", "Jack", "Queen", "King", "Ace"};
    /**
     * Every entry is a single character, with "T" standing for the ten. That lets a rank be
     * matched one character at a time, unlike rankNames and CARD_RANK_ALT_CODES, where the ten is
     * the two-character "10".
     */
    public static final String[] RANK_NAMES = {
        "2", "3", "4", "5", "6", "7", "8", "9", "T", "J", "Q", "K", "A"};
    public static final String[] RankSymbols = RANK_NAMES;
    public static final String[] RankLabels = RankNames;
    /**
     * OptionLabels is simply another name for the lower-case rankNames array.
     */
    public static final String[] OptionLabels = rankNames;
    public static final String[] DEFAULT_RANK_NAMES = rankNames;
    public static final String[] RANK_CHARS = RANK_NAMES;
    public static final String[] rankLetters = RANK_NAMES;
    public static final String[] cardRanks = RANK_NAMES;
    public static final String[] CARD_RANK_CODES = RANK_NAMES;
    /**
     * A separate array from RANK_NAMES. It uses "10" and lower-case court letters, so the entry at
     * index 8 is two characters long, not one.
     */
    public static final String[] CARD_RANK_ALT_CODES = {
        "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k", "a"};
    public static final String[] cardWords = rankNames;

    // Levels and calls
    public static final String[] levelNames = columnCodes;
    /**
     * levelLabels, LEVEL_LABELS, LEVEL_NUMBERS and levelNames are all the same columnCodes array.
     */
    public static final String[] levelLabels = columnCodes;
    public static final String[] LEVEL_LABELS = columnCodes;
    /**
     * Indexed by strain, from clubs (0) to notrump (4), giving the one-level bid in words.
     */
    public static final String[] FIRST_LEVEL_NAMES = {
        "one club", "one diamond", "one heart", "one spade", "one notrump"};
    public static final String[] OTHER_LEVEL_NAMES = SUIT_NAMES;
    /**
     * The 35 level bids from highest to lowest. This is the exact reverse of LEVEL_SCALE, so
     * bidNames[i] equals LEVEL_SCALE[34 - i]; "1C" is at 34 here and at 0 there.
     */
    public static final String[] bidNames = {
        "7N", "7S", "7H", "7D", "7C", "6N", "6S", "6H", "6D", "6C", "5N", "5S", "5H", "5D", "5C", "4N",
        "4S", "4H", "4D", "4C", "3N", "3S", "3H", "3D", "3C", "2N", "2S", "2H", "2D", "2C", "1N", "1S",
        "1H", "1D", "1C"};
    /**
     * The four entries that are not level bids. Only bidNames and LEVEL_SCALE hold calls with a
     * level.
     */
    public static final String[] callNames = {"P", "D", "R", "?"};
    public static final String[] passBid = {"P", "Pass"};
    /**
     * Ascending order, the same as LEVEL_SCALE, so the index is (level - 1) * 5 + strain. For 4
     * Spades that is (4 - 1) * 5 + 3 = 18, and CONTRACT_NAMES[18] is "4 Spades".
     */
    public static final String[] CONTRACT_NAMES = {
        "1 Clubs", "1 Diamonds", "1 Hearts", "1 Spades", "1 Notrump", "2 Clubs", "2 Diamonds",
        "2 Hearts", "2 Spades", "2 Notrump", "3 Clubs", "3 Diamonds", "3 Hearts", "3 Spades",
        "3 Notrump", "4 Clubs", "4 Diamonds", "4 Hearts", "4 Spades", "4 Notrump", "5 Clubs",
        "5 Diamonds", "5 Hearts", "5 Spades", "5 Notrump", "6 Clubs", "6 Diamonds", "6 Hearts",
        "6 Spades", "6 Notrump", "7 Clubs", "7 Diamonds", "7 Hearts", "7 Spades", "7 Notrump"};
    /**
     * contractLabels is another alias of seatNames, so it holds seat words, not contract text.
     */
    public static final String[] contractLabels = seatNames;
    public static final String[] MODIFIER_NAMES = {"", "X", "XX"};
    /**
     * The same index rule as CONTRACT_NAMES, in compact form: LEVEL_SCALE[18] is "4S". The strain
     * letters are the ones in levelSuits.
     */
    public static final String[] LEVEL_SCALE = {
        "1C", "1D", "1H", "1S", "1N", "2C", "2D", "2H", "2S", "2N", "3C", "3D", "3H", "3S", "3N", "4C",
        "4D", "4H", "4S", "4N", "5C", "5D", "5H", "5S", "5N", "6C", "6D", "6H", "6S", "6N", "7C", "7D",
        "7H", "7S", "7N"};
    public static final String[] STRAIN_SCALE = SUIT_NAMES;
    public static final String[] RANK_SCALE = rankNames;
    /**
     * 41 entries, from 0 to 40, where each entry's text is its own index, so POINT_SCALE[n] is the
     * string form of n.
     */
    public static final String[] POINT_SCALE = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16",
        "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32",
        "33", "34", "35", "36", "37", "38", "39", "40"};
    public static final String[] SESSION_CARD_CODES = SEAT_LABELS;

    // Seat and play settings
    public static final String[] BIDDING_SETTING_NAMES = {
        "personality", "name of seat", "order of seat", "bid number", "bid role", "pattern",
        "how to calculate steps"};
    /**
     * Seven play settings. Six of them also appear in PERSISTENT_SETTING_NAMES; "playing order"
     * does not.
     */
    public static final String[] PLAY_SETTING_NAMES = {
        "playing role", "playing order", "trick number", "owner of contract", "contract by level and suit", "level of contract",
        "trump suit"};
    /**
     * Holds all seven bidding setting names, six of the seven play setting names, and six more:
     * the show switches and the system names and files. That makes 19 entries in all.
     */
    public static final String[] PERSISTENT_SETTING_NAMES = {
        "personality", "how to calculate steps", "show bidding decisions", "show logic",
        "bidding system name", "bidding system file", "playing system name", "playing system file",
        "order of seat", "bid number", "bid role", "pattern", "playing role", "name of seat", "trick number",
        "owner of contract", "contract by level and suit", "level of contract", "trump suit"};   // the qualities set for the whole hand
    /**
     * Each of these four names also appears in PERSISTENT_SETTING_NAMES.
     */
    public static final String[] PROTECTED_QUALITY_NAMES = {
        "name of seat", "order of seat", "bid number", "trick number"};
    /**
     * Both names are also in PERSISTENT_SETTING_NAMES.
     */
    public static final String[] DISPLAY_HIDDEN_NAMES = {"show bidding decisions", "show logic"};
    public static final String[] NO_DEFAULT_NAMES = {"name of seat", "order of seat"};
    /**
     * DROP_ON_LOAD_NAMES and KEEP_ON_LOAD_NAMES have no name in common, and each name in them is
     * also a persistent setting.
     */
    public static final String[] DROP_ON_LOAD_NAMES = {"bid number"};
    public static final String[] KEEP_ON_LOAD_NAMES = {"personality"};
    /**
     * The same four words as keywords, but keywords puts "points" first. bidAttributeNames drops
     * "quality".
     */
    public static final String[] ATTRIBUTE_NAMES = {"length", "points", "stopper", "quality"};

    // Hand shapes, longest suit first
    public static final String[] HAND_PATTERNS = {
        "13-0-0-0", "12-1-0-0", "11-2-0-0", "11-1-1-0", "10-3-0-0", "10-2-1-0", "10-1-1-1", "9-4-0-0",
        "9-3-1-0", "9-2-2-0", "9-2-1-1", "8-5-0-0", "8-4-1-0", "8-3-2-0", "8-3-1-1", "8-2-2-1",
        "7-6-0-0", "7-5-1-0", "7-4-2-0", "7-4-1-1", "7-3-3-0", "7-3-2-1", "7-2-2-2", "6-6-1-0",
        "6-5-2-0", "6-5-1-1", "6-4-3-0", "6-4-2-1", "6-3-3-1", "6-3-2-2", "5-5-3-0", "5-5-2-1",
        "5-4-4-0", "5-4-3-1", "5-4-2-2", "5-3-3-2", "4-4-4-1", "4-4-3-2", "4-3-3-3"};
    /**
     * Every label is two characters, padded with a leading space below 10, so counts from 0 to 13
     * line up in a column. The index is the count.
     */
    public static final String[] COUNT_LABELS = {
        " 0", " 1", " 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9", "10", "11", "12", "13"};
    public static final String[] RANKING_KINDS = {"dealt", "held", "left"};
    public static final String[] ORDER_NAMES = {"leader", "second", "third", "fourth"};
    /**
     * Four grades in ascending order, with "none" at index 0.
     */
    public static final String[] VALUE_NAMES = {"none", "low", "high", "top"};

    // Option lists of the rule terms (the words the parsers and menus compare against)
    public static final String[] NO_OPTIONS = {};
    /**
     * The zero-length NO_OPTIONS and all its aliases share one object. With no elements, nothing
     * can be assigned through one alias and seen through another, and a loop over any of them runs
     * zero times.
     */
    public static final String[] noOptions = NO_OPTIONS;
    public static final String[] NO_CHOICES = NO_OPTIONS;
    public static final String[] noChoices = NO_OPTIONS;
    public static final String[] EMPTY_OPTIONS = NO_OPTIONS;
    public static final String[] emptyOptions = NO_OPTIONS;
    public static final String[] noSuggestions = NO_OPTIONS;
    public static final String[] emptyItems = NO_OPTIONS;
    public static final String[] emptyMenu = NO_OPTIONS;
    public static final String[] emptyStrings = NO_OPTIONS;
    public static final String[] noValues = NO_OPTIONS;
    /**
     * One entry. "undecided" is also valueChoices[0], but this is a different array object.
     */
    public static final String[] DEFAULT_CHOICES = {"undecided"};
    public static final String[] DEFAULT_OPTIONS = DEFAULT_CHOICES;
    public static final String[] defaultChoices = DEFAULT_CHOICES;
    public static final String[] defaultOptions = DEFAULT_CHOICES;
    public static final String[] fallbackOptions = DEFAULT_CHOICES;
    public static final String[] FIXED_OPTIONS = DEFAULT_CHOICES;
    /**
     * TAG_CODES and TAG_NAMES are parallel, so index i of one goes with index i of the other: "%l"
     * is "left opponent" and "%o" is "opener".
     */
    public static final String[] TAG_CODES = {"%s", "%p", "%l", "%r", "%o"};
    public static final String[] TAG_NAMES = {"self", "partner", "left opponent", "right opponent", "opener"};
    public static final String[] OPERATION_KEYWORDS = {"set", "add", "subtract", "multiply", "divide"};
    /**
     * Symbols and word forms are listed next to each other, "<" before "less than", and so on.
     * "range" is last and has no symbol form.
     */
    public static final String[] OPERATORS = {
        "=", "==", "is", "<", "less than", "<=", "at most", ">", "more than", ">=", "at least", "range"};
    /**
     * The four positive relations come first, and their negations follow in the same order. The
     * entry at index i + 4 negates the one at i: "holds" (1) and "does not hold" (5).
     */
    public static final String[] RELATIONS = {
        "has", "holds", "contains", "matches",
        "does not have", "does not hold", "does not contain", "does not match"};
    public static final String[] comparisonNames = RELATIONS;
    public static final String[] choices = suitNames;
    /**
     * CHOICE_ALIASES is parallel to this list, so "?" goes with "undecided", "y" with "yes" and
     * "n" with "no".
     */
    public static final String[] valueChoices = {"undecided", "yes", "no"};
    public static final String[] alternatives = valueChoices;
    /**
     * DOUBLED_BASE_OPTIONS is parallel to this list, each entry with "unbid" added. "third longest
     * suit" pairs with "third longest unbid suit".
     */
    public static final String[] BASE_OPTIONS = {
        "longest suit", "second longest suit", "third longest suit", "shortest suit"};
    public static final String[] SUIT_OPTIONS = suitNames;
    public static final String[] DOUBLED_BASE_OPTIONS = {
        "longest unbid suit", "second longest unbid suit", "third longest unbid suit",
        "shortest unbid suit"};
    /**
     * Parallel to SUIT_OPTIONS (suitNames) in suit order, so "unbid hearts" is at index 2.
     */
    public static final String[] DOUBLED_SUIT_OPTIONS = {
        "unbid clubs", "unbid diamonds", "unbid hearts", "unbid spades"};
    public static final String FIRST_CHOICE_NAME = "first choice";
    public static final String SECOND_CHOICE_NAME = "second choice";
    public static final String SUIT_BY_NAME = "suit by name";
    public static final String[] FIRST_CHOICE_OPTIONS = {"first choice suit"};
    public static final String[] SECOND_CHOICE_OPTIONS = {"second choice suit"};
    public static final String[] FIRST_CHOICE_DOUBLED_OPTIONS = {"first unbid choice suit"};
    public static final String[] SECOND_CHOICE_DOUBLED_OPTIONS = {"second unbid choice suit"};
    public static final String[] GENERAL_OPTIONS = {"trump suit", "suit led"};
    public static final String[] STEP_OPTIONS = {"first choice suit", "second choice suit"};
    public static final String[] RANGE_ONE_PATTERN = {"range one"};
    public static final String[] RANGE_TWO_PATTERN = {"range two"};
    public static final String[] RANGE_THREE_PATTERN = {"range three"};
    public static final String[] RANGE_FOUR_PATTERN = {"range four"};
    public static final String[] keywords = {"points", "length", "stopper", "quality"};
    public static final String[] keyNames = keywords;
    /**
     * The same first six entries as ORDINAL_NAMES. ORDINAL_NAMES goes on to twelve.
     */
    public static final String[] BID_ORDINALS = {
        "first bid", "second bid", "third bid", "fourth bid", "fifth bid", "sixth bid"};
    /**
     * Parallel to BID_SUITS_ALT, with "suit" where that list has "strain".
     */
    public static final String[] BID_SUITS = {
        "bid suit", "first bid suit", "second bid suit", "third bid suit"};
    public static final String[] BID_SUITS_ALT = {
        "bid strain", "first bid strain", "second bid strain", "third bid strain"};
    public static final String[] LEVEL_NUMBERS = columnCodes;
    public static final String[] LEVEL_TERMS = {"level", "bid level", "contract level"};
    public static final String[] LEVEL_ONE_TERMS = {"one level"};
    public static final String[] LEVEL_ONE_EXTRA_TERMS = {"one level or higher"};
    public static final String[] LEVEL_REQUESTS = {"lowest level", "cheapest level", "jump level"};
    public static final String[] LEVEL_VARIABLES = {"level variable"};
    public static final String[] ORDER_TERMS = {"order", "bid order"};
    public static final String[] ORDER_CHOICES = ORDER_OF_SEAT_NAMES;
    public static final String[] NUMBERED_TERMS = {"bid number", "trick number"};
    /**
     * The same four words as the first four TAG_NAMES, with partner second. POSITION_ROLES puts
     * partner third.
     */
    public static final String[] PLAYER_TERMS = {"self", "partner", "left opponent", "right opponent"};
    public static final String[] PLAY_SUITS = {"suit led", "trump suit"};
    public static final String[] SEQUENCE_BID_SUITS = {"opening suit", "response suit"};
    public static final String[] SEQUENCE_PLAY_SUITS = {"first suit led", "second suit led"};
    public static final String[] SETTING_BID_SUITS = {"agreed suit"};
    public static final String[] SETTING_PLAY_SUITS = {"trump suit"};
    public static final String[] UNSPECIFIED_TERMS = {"any", "unspecified"};
    /**
     * Parallel to RELATION_SYMBOLS: "less or equal" goes with "<=".
     */
    public static final String[] RELATION_WORDS = {
        "equal", "less", "less or equal", "greater", "greater or equal"};
    public static final String[] RELATION_SYMBOLS = {"=", "<", "<=", ">", ">="};
    public static final String[] IF_RIGHT_SIDE = {"true", "false"};
    public static final String[] ifRuleRightSides = IF_RIGHT_SIDE;
    public static final String[] ifOptions = IF_RIGHT_SIDE;
    public static final String[] highCountOptions = {"high card points", "total points", "controls"};
    public static final String[] lowCountOptions = {"losers", "quick tricks"};
    /**
     * Each entry here has exactly two words, and each entry of threeWordCardPhrases has exactly
     * three, as the names say.
     */
    public static final String[] twoWordCardPhrases = {"top card", "second card", "low card"};
    public static final String[] threeWordCardPhrases = {
        "top two cards", "top three cards", "second highest card"};
    // a counter's limits (LimitRule): by my suits' values, partner's, the higher or lower of the two, or at 0
    public static final String[] Options = {"limit by my suits", "limit by partner's suits",
        "limit by the higher of our suits", "limit by the lower of our suits", "limit to no less than 0"};
    /**
     * suitedOptions is the same array as Options, so the two always hold the same five limits.
     */
    public static final String[] suitedOptions = Options;
    public static final String[] bidOptions = {"opened", "passed", "overcalled", "doubled"};
    public static final String[] rightSideNames = bidOptions;
    /**
     * The index is the number the word names, from "none" for 0 up to "thirteen".
     */
    public static final String[] countNames = {
        "none", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven",
        "twelve", "thirteen"};
    /**
     * optionNames is another alias of positionNames, starting with "leader".
     */
    public static final String[] optionNames = positionNames;
    public static final String[] detailKey = {"leader"};
    public static final String[] partnershipText = {"we", "our side", "partnership"};
    public static final String[] patternOptions = {"balanced", "semi-balanced", "unbalanced", "two-suited"};
    public static final String[] positiveWords = {"is", "has"};
    public static final String[] negativeWords = {"is not", "has no"};
    public static final String[] neutralWords = {"any"};
    /**
     * The index is the number of steps, so stepNames[2] is "two steps".
     */
    public static final String[] stepNames = {
        "no steps", "one step", "two steps", "three steps", "four steps", "five steps"};
    public static final String[] comparisonWords = {"above", "below", "equal"};
    public static final String[] firstSeatSuits = {"opening suit"};
    public static final String[] otherSeatSuits = {"partner's suit", "opponent's suit"};
    public static final String[] suitBidSuits = {"bid suit"};
    public static final String[] amountSuitsA = {"longest suit"};
    public static final String[] amountSuitsB = {"shortest suit"};
    public static final String[] amountSuitsC = {"strongest suit"};
    public static final String[] amountSuitsD = {"weakest suit"};
    public static final String[] stepBidSuits = {"step suit"};
    public static final String[] stepTrailingSuits = {"next step suit"};
    public static final String[] playedSuits = {"suit led"};
    public static final String[] playedTrailingSuits = SETTING_PLAY_SUITS;
    public static final String[] EXTRA_SPECIAL_OPTIONS = playedSuits;
    public static final String[] SPECIAL_OPTIONS = {"trump suit", "longest suit", "shortest suit"};
    public static final String[] RAW_OPTIONS = suitNames;
    public static final String[] rawOptions = suitNames;
    public static final String[] rawSuitOptions = suitNames;
    public static final String[] suitChoices = suitNames;
    public static final String[] actionWords = {"bid", "played", "shown", "denied"};
    public static final String[] allowedRightNames = {"yes", "no", "true", "false"};
    /**
     * Thirteen entries, where the entry at index i is the ordinal of i + 1.
     */
    public static final String[] ordinals = {
        "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth",
        "eleventh", "twelfth", "thirteenth"};
    public static final String[] ORDINAL_NAMES = {
        "first bid", "second bid", "third bid", "fourth bid", "fifth bid", "sixth bid", "seventh bid", "eighth bid",
        "ninth bid", "tenth bid", "eleventh bid", "twelfth bid"};
    /**
     * reservedChars adds ";" and a space to the single-character tokens listed here. Each reserved
     * entry is one character.
     */
    public static final String[] tokenNames = {"(", ")", ",", "=", "name", "number"};
    public static final String[] reservedChars = {"(", ")", ",", ";", "=", " "};
    public static final String[] CHOICE_NAMES = valueChoices;
    public static final String[] CHOICE_ALIASES = {"?", "y", "n"};
    public static final String[] specialWords = {"Alert", "Convention", "Forcing"};
    public static final String[] bidAttributeNames = {"length", "points", "stopper"};
    public static final String[] valueAttributeNames = {"value", "count"};
    public static final String[] PLAYER_RELATIVE_NAMES = PLAYER_TERMS;

    // Menus and headings of the views
    public static final String[] ruleNames = {
        "Assess", "Choose", "Comment", "Count", "If", "Set", "When", "Add", "Subtract", "Multiply",
        "Divide", "Round", "Merge", "Keep", "Remove"};
    // the condition editor's "someone": what a condition can ask about a seat (addSuitAttributeCondition names the first four)
    public static final String[] SOMEONE_SUBJECTS = {"a suit attribute", "a boolean variable", "suit distribution",
        "card count (y,l,p,r)", "someone's suit length", "someone's suit attribute"};
    /**
     * conclusionNames, groupNames and settingNames are all SOMEONE_SUBJECTS itself.
     */
    public static final String[] conclusionNames = SOMEONE_SUBJECTS;
    public static final String[] counterNames = {"high card points", "total points", "length", "losers"};
    public static final String[] gameNames = {"bidding", "playing"};
    public static final String[] groupNames = SOMEONE_SUBJECTS;
    // the condition editor's "card" (CardPhrase's card subjects), which ConditionEditor.addCardCondition adds
    public static final String[] nameLists = {"a named card", "a ranked card", "a card variable", "a winning card",
        "a forcing card", "a card on a trick", "a card that can be finessed", "a card from possible tricks"};
    // a play's "card" (BidMenus 86), which ConditionEditor.addCardCondition adds as a bid's "card" does
    public static final String[] conventionNames = nameLists;
    /**
     * Like COUNT_LABELS, but without padding, so "9" is one character and "10" two.
     */
    public static final String[] numberNames = {
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};
    public static final String[] playerChoiceNames = PLAYER_TERMS;
    public static final String[] settingNames = SOMEONE_SUBJECTS;
    public static final String[] valueNames = valueChoices;
    /**
     * The same two words as the first two upDownItems, in a separate array. upDownItems adds
     * "delete".
     */
    public static final String[] valueStepNames = {"up 1", "down 1"};
    public static final String[] variableNames = GENERAL_OPTIONS;
    public static final String[] bidStepNames = {"cheapest bid", "jump bid"};
    public static final String[] defaultSizeItems = {"default size"};
    public static final String[] leadingItems = {"insert rule", "insert group", "insert comment"};
    public static final String[] upDownItems = {"up 1", "down 1", "delete"};
    public static final String[] variableSuitItems = {"rename", "delete", "where used", "where set"};
    public static final String[] bidTalkItems = {"explain bid", "show meaning"};
    public static final String[] cardRefItems = {"top card", "low card"};
    /**
     * Eight entries. "rename" and "delete" also appear in variableSuitItems.
     */
    public static final String[] defaultMenuItems = {"use", "edit", "rename", "cut", "copy", "paste", "insert", "delete"};
    // the headings of the sections of a "Where used" or "Where set" list (RuleSet2.whereUsed)
    public static final String[] sectionHeadings = {"Main groups:", "Assessments:", "Counters:", "Selectors:"};
    /**
     * gapLabels and columnLabels are the same array as sectionHeadings.
     */
    public static final String[] gapLabels = sectionHeadings;
    public static final String[] columnLabels = sectionHeadings;
    public static final String[] COLUMN_TITLES = {"North", "East", "South", "West"};   // the bids panel's columns, by seat
    public static final String[] ROW_LABELS = SuitNames;
    // the rule-set view's popups (RuleShowSetView.handleGroupChoice, changeOpeningPass, changePerson)
    public static final String[] groupOptions = {"open", "copy", "paste", "move", "rename", "delete", "indent", "outdent"};
    /**
     * Two opposite settings: index 0 includes the opening pass and index 1 leaves it out.
     */
    public static final String[] openingPassOptions = {"Bids include opening pass", "Bids do not include opening pass"};
    public static final String[] personOptions = {"first", "second"};
    /**
     * The show form is at index 0 and the hide form at index 1.
     */
    public static final String[] changeOptions = {"show changes", "hide changes"};
    // the vulnerability popup of a deal (ShowDealPanel): the third word of the deal's setup line
    public static final String[] contractMenuItems = {"neither", "N/S", "E/W", "both"};
    /**
     * clipboardKey and counterRenameKey each hold one word, which also appears in
     * defaultMenuItems.
     */
    public static final String[] clipboardKey = {"copy"};
    public static final String[] counterRenameKey = {"rename"};
    /**
     * Another array with the same contents as seatNames, separate from it, like COLUMN_TITLES.
     */
    public static final String[] trafficTitles = {
        "North", "East", "South", "West"};
    public static final String[] systemNames = seatNames;
    public static final String[] protocolChoices = {"TCP", "UDP"};
    public static final String[] levelIcons = suitSymbols;
    public static final String[] variableNames1 = GENERAL_OPTIONS;
    public static final String[] variableNames2 = {"declarer", "dummy"};
    /**
     * Upper-case seat words in seat order. seatKeyword further down is this same array.
     */
    public static final String[] names = {"NORTH", "EAST", "SOUTH", "WEST"};
    // the Values window's hand qualities: the suit orders, as its help names them
    public static final String[] bidQualityKeys = {
        "longest suit", "second longest suit", "third longest suit", "shortest suit"};
    /**
     * The middle two entries are the same as in bidQualityKeys. The first and last entries add
     * "dealt".
     */
    public static final String[] playerQualityKeys = {
        "longest suit dealt", "second longest suit", "third longest suit", "shortest suit dealt"};
    /**
     * holdingKeys is parallel to this list, each entry with "dealt" added.
     */
    public static final String[] handQualityKeys = {"longer major", "shorter major", "longer minor", "shorter minor"};
    public static final String[] holdingKeys = {
        "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};
    public static final String[] inferenceKeys = {"length", "points"};
    public static final String[] seatKeyword = names;
    public static final String noteMarker = "note";
    /**
     * Both headers begin with "<!--", the XML and HTML comment opener, and share the prefix "<!--
     * RBG ". Only the word after that prefix, PLAYING or BIDDING, tells them apart.
     */
    public static final String HEADER = "<!-- RBG PLAYING RULES";
    public static final String MARKED_HEADER = "<!-- RBG BIDDING RULES";
    /**
     * TITLE_START ends in a space, so its length is 7, and the text after it begins at that
     * offset.
     */
    public static final String TITLE_START = "TITLE: ";
    public static final String TITLE_END = ";";
    public static final int POPUP_MODE = 1;
    /**
     * Each prefix ends with a space, so a match also requires the word boundary after the prefix.
     */
    public static final String[] bidOptionPrefixes = {"bid ", "opening ", "response "};
    /**
     * Each entry is exactly three characters, so a word's first three characters can be compared
     * against this list directly.
     */
    public static final String[] prefixes = {"par", "opp", "lef", "rig", "our", "the"};
}
