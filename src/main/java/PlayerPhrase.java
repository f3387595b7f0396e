/**
 * Parses and edits a word or phrase that names a player, a side or a group. Each phrase maps to a
 * numeric kind through two pairs of parallel arrays. apply turns the kind into a GameState:
 * declarer, defenders, dummy, leader, seat order, our side, their side, contracting side,
 * defenders or everyone come from the shared game table, and any other kind comes from
 * gameState.getCounterAt(kind). apply then stores that source's name in value and its trick count
 * in index. explain and the card descriptions pass on to that source, so they need apply to have
 * run first.
 */
public class PlayerPhrase extends AbstractTerm implements Describable3 {
  private static final String[] playerWords = { "I", "me", "you", "my", "your", "myself", "partner", "partner's", "dummy", "dummy's",
      "declarer", "declarer's", "leader", "leader's", "contracters", "contracters'", "defenders", "defenders'", "everyone", "total",
      "the", "outstanding", "anyone", "we", "us", "our", "they", "them", "their"};

  /**
   * Parallel to playerWords, one kind per word. For example "dummy's" at position 9 gets kind 6,
   * and "the" and "outstanding" share kind 18 with "everyone" and "total".
   */
  private static final int[] playerWordKinds = {
      0, 0, 0, 0, 0, 0, 2, 2, 6, 6,
      4, 4, 8, 8, 14, 14, 15, 15, 18, 18, 18, 18,
      19, 12, 12, 12, 13, 13, 13};
  
  private static final String[] sidePhrases = { "left opponent", "left opponent's",
        "right opponent", "right opponent's", "left defender", "left defender's", "right defender", "right defender's",
        "second hand", "second hand's", "third hand", "third hand's", "fourth hand", "fourth hand's", "no one"};

  /**
   * Parallel to sidePhrases. For example "fourth hand's" at position 13 gets kind 11, and "no one"
   * gets kind 17.
   */
  private static final int[] sidePhraseKinds = {
    1, 1, 3, 3, 5, 5, 7, 7,
    9, 9, 10, 10, 11, 11, 17};

  private int kind;
  private GameState source;
  /**
   * Trick count of the resolved source after apply, or -1 when no source was found or apply has
   * not run.
   */
  private int index;

  public PlayerPhrase(String phrase, int kind) {
    super(phrase);
    this.kind = kind;
    this.source = null;
    index = -1;
  }

  /**
   * Defaults to "partner" with kind 2, the same kind that "partner" has in playerWords.
   */
  public PlayerPhrase() {
    super("partner");
    kind = 2;
    source = null;
  }

  @Override
  public void setSelected(boolean value) {
    // The negated form goes through setPhrase, so it only takes effect when it is itself a known
    // word or phrase; otherwise name and kind stay as they were.
    setPhrase(Negator.negate(name, value));
  }

  /**
   * Single words are searched before side phrases. A phrase found in neither list returns false
   * and leaves name and kind unchanged.
   */
  public boolean setPhrase(String phrase) {
    int position = StringUtil2.indexOf(phrase, playerWords);
    if (position != -1) {
      name = playerWords[position];
      kind = playerWordKinds[position];
      return(true);
    }
    position = StringUtil2.indexOf(phrase, sidePhrases);
    if (position != -1) {
      name = sidePhrases[position];
      kind = sidePhraseKinds[position];
      return(true);
    }
    return(false);
  }
  
  public int getKind() {
    return(kind);
  }

  @Override
  public GameState getNext() {
   return source;
  }

  public int getIndex() {
  	return index;
  }
  
  /**
   * source is null until apply has found a player or side, so apply must come first.
   */
  @Override
  public String explain(BridgePlayer currentHand) {
    return source.describePlayer(currentHand);
  }

  public String describeCardShort(BridgePlayer currentHand) {
    return(source.describeCardShort(currentHand));
  }

  public String describeCardLong(BridgePlayer currentHand) {
    return(source.describeCardLong(currentHand));
  }

  @Override
  public String[] listOptions(RuleSet2 rules, DisplayItem box) {
    return defaultOptions;
  }

  @Override
  public void apply(GameState gameState) {
    // Kinds 18 and 19 both resolve to everyone. Kinds 0 to 3 and 17 fall through to the per-game
    // counter lookup in the final branch.
    if (this.kind == 4) {
      this.source = BridgeGameLauncher.gameTable.getDeclarer();
    } else if (this.kind == 5) {
      this.source = BridgeGameLauncher.gameTable.getLeftDefender();
    } else if (this.kind == 6) {
      this.source = BridgeGameLauncher.gameTable.getDummy();
    } else if (this.kind == 7) {
      this.source = BridgeGameLauncher.gameTable.getRightDefender();
    } else if (this.kind == 8) {
      this.source = BridgeGameLauncher.gameTable.getLeader();
    } else if (this.kind == 9) {
      this.source = BridgeGameLauncher.gameTable.getSecondHand();
    } else if (this.kind == 10) {
      this.source = BridgeGameLauncher.gameTable.getThirdHand();
    } else if (this.kind == 11) {
      this.source = BridgeGameLauncher.gameTable.getFourthHand();
    } else if (this.kind == 12) {
      this.source = BridgeGameLauncher.gameTable.getOurSide();
    } else if (this.kind == 13) {
      this.source = BridgeGameLauncher.gameTable.getTheirSide();
    } else if (this.kind == 14) {
      this.source = BridgeGameLauncher.gameTable.getContracters();
    } else if (this.kind == 15) {
      this.source = BridgeGameLauncher.gameTable.getDefenders();
    } else if (this.kind == 18) {
      this.source = BridgeGameLauncher.gameTable.getEveryone();
    } else if (this.kind == 19) {
      this.source = BridgeGameLauncher.gameTable.getEveryone();
    } else {
      this.source = gameState.getCounterAt(this.kind);
    }
    // When the lookup returns null, value is set to an empty string and index to -1, but evaluated
    // is still set to true.
    if (source != null) {
    	value = source.getName();
    	index = source.getTrickCount();
    } else {
      value = "";
    	index = -1;
    }
    this.evaluated = true;
  }
  
  @Override
  public boolean checkSupport(RuleSet2 rules, EditorFrame window, DisplayItem box) {
    return setPhrase(box.text);
  }

  public static void checkRejected(ParseState parser) {
    if (parser.remainingWords() < 1) { return; }
    
    // two-word phrases are tried before single words
    if (parser.remainingWords() > 1) {
      // Example: the words "right opponent's" match sidePhrases[3] and give kind 3, and position
      // advances by 2. A single word such as "dummy" instead advances position by 1 with kind 6.
      int offset = StringUtil2.indexOf(parser.words[parser.position] + " " + parser.words[parser.position + 1], sidePhrases);
      if (offset != -1) {
        parser.position += 2;
        PlayerPhrase expression = new PlayerPhrase(sidePhrases[offset], sidePhraseKinds[offset]);
        parser.result = expression;
        return;
      }
    }

    int offset = StringUtil2.indexOf(parser.words[parser.position], playerWords);
    if (offset == -1) { return; }
    parser.position++;
    PlayerPhrase expression = new PlayerPhrase(playerWords[offset], playerWordKinds[offset]);
    parser.result = expression;
  }
}
