/**
 * BidText - a call as a bidding rule writes it ("1 Hearts", "2 longest suit",
 * "best level Spades", "pass"): its level part, its strain (a suit, notrump,
 * pass, double or redouble, or a suit variable such as "longest suit"), and
 * whether the rule forces it. The call is its own bid and bid value.
 */
public class BidText {
  private static final String[] CALLS = {"pass", "double", "redouble"};
  // the calls as a rule may write them in short
  private static final String[] LETTERS = {"P", "X", "XX"};

  public BidText bid;
  public BidText bidValue;
  private String text;
  private String name;
  private String type;
  private boolean forced;

  public BidText(String text, boolean forced) {
    bid = this;
    bidValue = this;
    this.text = text.trim();
    this.forced = forced;
    String lower = this.text.toLowerCase();
    int call = StringUtil.indexIn(lower, CALLS);
    int letter = StringUtil.indexIn(lower, LETTERS);
    if (call < 0 && letter < 3)
      call = letter;
    if (call >= 0) {
      name = Describable3.callNames[call];
      type = CALLS[call];
    } else if (lower.startsWith("best level")) {
      name = "best level";
      type = this.text.substring(10).trim();
    } else if (lower.length() > 0 && Character.isDigit(lower.charAt(0))) {
      name = this.text.substring(0, 1);
      type = this.text.substring(1).trim();
      // "1H", "1 Spade", "3 NT": a strain; "2 longest suit": a suit variable
      if (type.length() <= 2 || StringUtil.isCall(type) || StringUtil.isCall(type + "s") || type.equalsIgnoreCase("no trump"))
        type = StringUtil.normalizeSuit(type);
    } else {
      name = "";
      type = this.text;
    }
  }

  // the level part: 1 to 7, "best level", or P, D, R
  public String getName() {
    return name;
  }

  // the strain: a suit, Notrump, pass, double, redouble or a suit variable
  public String getType() {
    return type;
  }

  public BidText getSuitInfo() {
    return this;
  }

  // the key the answers of a bidding table are grouped by: the strain
  public String getKey() {
    return type.toLowerCase();
  }

  public String key() {
    return text;
  }

  public String getBid() {
    return text;
  }

  public String text() {
    return text;
  }

  public boolean isForced() {
    return forced;
  }

  // a suit variable ("longest suit") stands where the call names no strain
  public String getAlias() {
    if (StringUtil.isCall(type) || StringUtil.indexIn(name, Describable3.callNames) >= 0)
      return "";
    return type;
  }

  public boolean canBeSet() {
    return !StringUtil.isBlank(getAlias());
  }

  public String getContract() {
    if (name.length() == 0 || !Character.isDigit(name.charAt(0)))
      return type;
    return name + " " + type;
  }

  public String getSuitName(BridgePlayer player) {
    return type;
  }

  // the strain the call names for the player: a suit variable is looked up
  public String getPrefix(BridgePlayer player) {
    if (canBeSet() && player != null)
      return player.getSettingValue(type);
    return type;
  }

  public String describeCall(BridgePlayer player) {
    return getContract();
  }

  public String describeFor(BridgePlayer player) {
    if (canBeSet() && player != null)
      return name + " " + getPrefix(player);
    return getContract();
  }

  // the call as a verb phrase: "bid 1 Hearts", "pass", "double"
  public String describe(BridgePlayer player) {
    if (StringUtil.indexIn(name, Describable3.callNames) >= 0)
      return type;
    return "bid " + describeFor(player);
  }

  public String toString() {
    return text;
  }
}
