/**
 * Defines, as constants, the catalogue of named qualities a player keeps. Each QualityDefinition
 * pairs a name with an initial value, the list of text values it may take, a kind code, a flag
 * saying whether to reset it before each hand, and a description. The value arrays do double duty:
 * they give the permitted values and supply defaults, and every definition with a non-empty list
 * starts at element 0 of that list, whether it names that element or repeats it as a literal.
 * SEAT_SETTING_NAMES and SEAT_SETTING_DEFAULTS form a parallel pair listing the per-seat settings
 * and their starting values. Being interface fields, all of these are implicitly public static
 * final, so implementing classes use them unqualified.
 */
public interface BiddingQualities extends Explainable {
    // kinds of quality
    public static final int GENERAL_KIND = 0;
    /**
     * Passed as the kind argument of the qualities whose values are numeric text: bid number, best
     * and temp level, trick number and level of contract; every other definition except the four
     * trick ones uses GENERAL_KIND (0).
     */
    public static final int COUNTED_KIND = 1;
    /**
     * Used only by the four "best trick" definitions, which take TRICK_VALUES.
     */
    public static final int TRICK_KIND = 2;

    // permitted values of the qualities; no listed values means any text
    public static final String[] TEXT_VALUES = new String[]{};
    /**
     * Element 0, "normal", is the initial value of the personality quality and also its entry in
     * SEAT_SETTING_DEFAULTS, so the two defaults agree through this single array.
     */
    public static final String[] PERSONALITY_VALUES = new String[]{"normal", "aggressive", "conservative"};
    /**
     * Listed in clockwise order from north; "name of seat" starts at element 0, "north".
     */
    public static final String[] SEAT_NAME_VALUES = new String[]{"north", "east", "south", "west"};
    /**
     * Index i holds the (i+1)th seat, so "third seat" is at index 2; "order of seat" starts at
     * "first seat".
     */
    public static final String[] SEAT_ORDER_VALUES = new String[]{"first seat", "second seat", "third seat", "fourth seat"};
    /**
     * Unlike most lists it has no "not set" entry, so "bid number" starts at "1"; it has ten
     * entries, "1" to "10", so the value at index i is i+1.
     */
    public static final String[] BID_NUMBER_VALUES = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * "not set" comes first, so "bid role" has no role until one is assigned.
     */
    public static final String[] BID_ROLE_VALUES = new String[]{"not set", "bidder", "responder"};
    /**
     * Assigns the same array object as Describable3.HAND_PATTERNS rather than a copy, so "pattern"
     * starts at whatever that array holds first and shares any change to it.
     */
    public static final String[] PATTERN_VALUES = Describable3.HAND_PATTERNS;
    /**
     * The "not set" entry is the initial value and stays so until a rule picks one of the two
     * methods.
     */
    public static final String[] STEP_CALCULATION_VALUES = new String[]{"not set", "skip notrump", "count notrump"};
    /**
     * Index equals level: "undecided" sits at 0 and "3" at index 3, so the seven levels fill
     * indices 1 to 7; shared by "best level" and "temp level".
     */
    public static final String[] LEVEL_VALUES = new String[]{"undecided", "1", "2", "3", "4", "5", "6", "7"};
    /**
     * Fourteen entries in ascending rank after "undecided"; numeric pips sit at index value minus
     * 1 ("2" at 1, "10" at 9), followed by jack 10, queen 11, king 12, ace 13.
     */
    public static final String[] PIPS_VALUES = new String[]{"undecided", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "jack", "queen", "king", "ace"};
    /**
     * Suits in ascending order at indices 1 to 4 after "undecided"; shared by the eight best and
     * temp card suit qualities.
     */
    public static final String[] SUIT_VALUES = new String[]{"undecided", "clubs", "diamonds", "hearts", "spades"};
    /**
     * Index equals the number of tricks, from "1" at 1 up to "13" at 13, with "undecided" at 0.
     */
    public static final String[] TRICK_VALUES = new String[]{"undecided", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "10", "11", "12", "13"};
    /**
     * "not set" first, then the four positions relative to the contract.
     */
    public static final String[] PLAYING_ROLE_VALUES = new String[]{"not set", "declarer", "dummy", "left hand opponent",
            "right hand opponent"};
    /**
     * After "not set" at 0, index equals position in the trick, so "third" is at 3.
     */
    public static final String[] PLAYING_ORDER_VALUES = new String[]{"not set", "first", "second", "third", "fourth"};
    /**
     * Has no "not set" entry; "1" is at index 0, so the value at index i is trick i+1 and "13"
     * sits at 12.
     */
    public static final String[] TRICK_NUMBER_VALUES = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13"};
    /**
     * "we" and "they" name partnerships relative to this player rather than seats.
     */
    public static final String[] CONTRACT_OWNER_VALUES = new String[]{"not set", "we", "they"};
    /**
     * "Unknown" at index 0 is the initial value of "contract by level and suit", and is the only
     * capitalised entry.
     */
    public static final String[] CONTRACT_VALUES = new String[]{"Unknown", "partscore", "game", "small slam", "grand slam"};
    /**
     * "0" at index 0 is the initial value before a contract exists; beyond it, index equals
     * contract level.
     */
    public static final String[] CONTRACT_LEVEL_VALUES = new String[]{"0", "1", "2", "3", "4", "5", "6", "7"};
    /**
     * Same suit order as SUIT_VALUES but led by "not set" and extended with "notrump" at index 5.
     */
    public static final String[] TRUMP_SUIT_VALUES = new String[]{"not set", "clubs", "diamonds", "hearts", "spades",
            "notrump"};
    /**
     * Ordered from spades down to clubs, the reverse of SUIT_VALUES, with no "undecided"; "bid
     * suit" therefore starts at "spades", element 0.
     */
    public static final String[] BID_SUIT_VALUES = new String[]{"spades", "hearts", "diamonds", "clubs", "notrump"};
    /**
     * Three settings; "no" at index 0 is the initial value for "show bidding decisions" and its
     * seat-setting default.
     */
    public static final String[] SHOW_DECISIONS_VALUES = new String[]{"no", "bid", "review"};
    /**
     * "no" first, so "show logic" is off by default, both here and in SEAT_SETTING_DEFAULTS.
     */
    public static final String[] SHOW_LOGIC_VALUES = new String[]{"no", "yes"};

    // the qualities each seat keeps in the ini file, and their defaults
    // (the system files default to the first rule files loaded)
    public static final String[] SEAT_SETTING_NAMES = new String[]{"bidding system file", "playing system file",
            "personality", "show bidding decisions", "show logic"};
    /**
     * Parallel to SEAT_SETTING_NAMES: entry i is the default for name i, so both must keep five
     * entries in the same order, for example index 2, "personality", pairs with "normal". Each
     * name matches a quality name in qualityDefinitions exactly, so renaming a quality means
     * renaming it here too. The two system-file entries are empty text.
     */
    public static final String[] SEAT_SETTING_DEFAULTS = new String[]{"", "", PERSONALITY_VALUES[0],
            SHOW_DECISIONS_VALUES[0], SHOW_LOGIC_VALUES[0]};

    /**
     * Each entry takes, in order: name, initial value, permitted values, kind, reset flag and
     * description, as labelled on the first entry. Exactly eight entries pass false for the reset
     * flag: the four system name and file qualities, personality, name of seat, show bidding
     * decisions and show logic. The four system qualities use TEXT_VALUES, so they accept any text
     * and start empty.
     */
    public QualityDefinition[] qualityDefinitions = new QualityDefinition[]{
            // auction
            new QualityDefinition(
                    // name
                    "bidding system name",
                    // initial value
                    "",
                    // permitted values
                    TEXT_VALUES,
                    // kind of quality
                    GENERAL_KIND,
                    // whether to reset the quality value before each hand
                    false,
                    // description
                    "The name of the bidding system to use. " +
                            "Automatically set from the ini file. " +
                            "If not set from the ini file, it is set to the first set of bidding rules loaded. " +
                            "Not reset before each hand."),
            new QualityDefinition(
                    "bidding system file",
                    "",
                    TEXT_VALUES,
                    GENERAL_KIND,
                    false,
                    "The file name of the bidding system to use. " +
                            "Automatically set from the ini file. " +
                            "If not set from the ini file, it is set to the first set of bidding rules loaded. " +
                            "Not reset before each hand."),
            new QualityDefinition(
                    "playing system name",
                    "",
                    TEXT_VALUES,
                    GENERAL_KIND,
                    false,
                    "The name of the playing system to use. " +
                            "Automatically set from the ini file. " +
                            "If not set from the ini file, it is set to the first set of playing rules loaded. " +
                            "Not reset before each hand."),
            new QualityDefinition(
                    "playing system file",
                    "",
                    TEXT_VALUES,
                    GENERAL_KIND,
                    false,
                    "The file name of the playing system to use. " +
                            "Automatically set from the ini file. " +
                            "If not set from the ini file, it is set to the first set of playing rules loaded. " +
                            "Not reset before each hand."),
            // player
            new QualityDefinition(
                    "personality",
                    PERSONALITY_VALUES[0],
                    PERSONALITY_VALUES,
                    GENERAL_KIND,
                    false,
                    "This quality is used to decide on a bid based upon the risk of the bid. " +
                            "Automatically set from the ini file. " +
                            "Not reset before each hand."),
            new QualityDefinition(
                    "name of seat",
                    SEAT_NAME_VALUES[0],
                    SEAT_NAME_VALUES,
                    GENERAL_KIND,
                    false,
                    "Seat name of the player. " +
                            "Automatically set when the player is created. " +
                            "Not reset before each hand."),
            new QualityDefinition(
                    "order of seat",
                    SEAT_ORDER_VALUES[0],
                    SEAT_ORDER_VALUES,
                    GENERAL_KIND,
                    true,
                    "Order of the player's seat for this hand. " +
                            "Automatically set at the start of each hand."),
            new QualityDefinition(
                    "bid number",
                    BID_NUMBER_VALUES[0],
                    BID_NUMBER_VALUES,
                    COUNTED_KIND,
                    true,
                    "Automatically set to 1 at the start of each hand. " +
                            "Incremented after the player's turn to bid."),
            new QualityDefinition(
                    "bid role",
                    BID_ROLE_VALUES[0],
                    BID_ROLE_VALUES,
                    GENERAL_KIND,
                    true,
                    "Player's role during bidding. " +
                            "Automatically set at the start of each hand."),
            new QualityDefinition(
                    "pattern",
                    PATTERN_VALUES[0],
                    PATTERN_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to the pattern of suits in the hand. " +
                            "Automatically set at the start of each hand."),
            new QualityDefinition(
                    "how to calculate steps",
                    STEP_CALCULATION_VALUES[0],
                    STEP_CALCULATION_VALUES,
                    GENERAL_KIND,
                    true,
                    "How to count steps in a bid. " +
                            "This quality must be set by a rule. " +
                            "Automatically set at the start of each hand."),
            // auction
            new QualityDefinition(
                    "best level",
                    "undecided",
                    LEVEL_VALUES,
                    COUNTED_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp level",
                    "undecided",
                    LEVEL_VALUES,
                    COUNTED_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "best card pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "second best card pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "third best card pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "fourth best card pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 1 pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 2 pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 3 pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 4 pips",
                    "undecided",
                    PIPS_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "best card suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "second best card suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "third best card suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "fourth best card suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 1 suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 2 suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 3 suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "temp card 4 suit",
                    "undecided",
                    SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            // playing
            new QualityDefinition(
                    "best trick",
                    "undecided",
                    TRICK_VALUES,
                    TRICK_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "second best trick",
                    "undecided",
                    TRICK_VALUES,
                    TRICK_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "third best trick",
                    "undecided",
                    TRICK_VALUES,
                    TRICK_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "fourth best trick",
                    "undecided",
                    TRICK_VALUES,
                    TRICK_KIND,
                    true,
                    "Automatically set to undecided. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "playing role",
                    PLAYING_ROLE_VALUES[0],
                    PLAYING_ROLE_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to \"not set\" at the start of each turn."),
            new QualityDefinition(
                    "playing order",
                    PLAYING_ORDER_VALUES[0],
                    PLAYING_ORDER_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to \"not set\" at the start of each turn."),
            new QualityDefinition(
                    "trick number",
                    TRICK_NUMBER_VALUES[0],
                    TRICK_NUMBER_VALUES,
                    COUNTED_KIND,
                    true,
                    "Automatically set to 1 at the start of each hand. " +
                            "Incremented after the player's turn to play."),
            new QualityDefinition(
                    "owner of contract",
                    CONTRACT_OWNER_VALUES[0],
                    CONTRACT_OWNER_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set appropriately to we or they to refer to the partnership " +
                            "winning the bidding."),
            // contract
            new QualityDefinition(
                    "contract by level and suit",
                    CONTRACT_VALUES[0],
                    CONTRACT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to type of contract"),
            new QualityDefinition(
                    "level of contract",
                    CONTRACT_LEVEL_VALUES[0],
                    CONTRACT_LEVEL_VALUES,
                    COUNTED_KIND,
                    true,
                    "Automatically set to level of contract"),
            new QualityDefinition(
                    "trump suit",
                    TRUMP_SUIT_VALUES[0],
                    TRUMP_SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to suit of contract"),
            // game
            new QualityDefinition(
                    "bid suit",
                    BID_SUIT_VALUES[0],
                    BID_SUIT_VALUES,
                    GENERAL_KIND,
                    true,
                    "Automatically set to Spades. " +
                            "Reset before each hand."),
            new QualityDefinition(
                    "show bidding decisions",
                    SHOW_DECISIONS_VALUES[0],
                    SHOW_DECISIONS_VALUES,
                    GENERAL_KIND,
                    false,
                    "Whether to trace a player's decision path through the rules. " +
                            "Automatically set from the ini file. " +
                            "May be set by the user from the menu bar. " +
                            "Not reset before each hand."),
            new QualityDefinition(
                    "show logic",
                    SHOW_LOGIC_VALUES[0],
                    SHOW_LOGIC_VALUES,
                    GENERAL_KIND,
                    false,
                    "Whether to show bid logic when reviewing the bidding. " +
                            "Automatically set from the ini file. " +
                            "May be set by the user from the menu bar. " +
                            "Not reset before each hand."),
    };
}
