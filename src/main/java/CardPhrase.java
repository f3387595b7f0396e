/*
 * Holds one card reference in a bidding or play rule and, once bound to a trick, resolves it to a
 * real card. The parser entry checkRejected matches two- or three-word card phrases and builds an
 * instance from them. The editor side, listOptions and checkSupport, offers and accepts card
 * words. At play time bindToSource picks a card from the trick by index, then fills value and sets
 * evaluated. getCard, getCardValue and getCardDescription read that bound card.
 */
import java.util.Arrays;
import java.util.Vector;

public class CardPhrase extends AbstractTerm {
  /**
   * Position of the current word in cardWords. bindToSource also reads it as a code from 0 to 12
   * that chooses which card of the trick to take.
   */
  private int index;
  private Card card;
  /**
   * The trick last passed to bindToSource; null until then, or after binding to no trick.
   */
  private Trick cardSource;

  public CardPhrase(String value, int index) {
    super(value);
    this.index = index;
    this.card = null;
    this.cardSource = null;
  }

  public void updateWordFromIndex() {
    name = cardWords[index];
  }

  @Override
  public String getName2() {
    return name;
  }

  public Card getCard() {
    return card;
  }
  
  /**
   * An unbound card counts as 0, either before bindToSource or when the trick had no card for this
   * index.
   */
  public int getCardValue() {
    if (card == null) {
      return 0;
    } else {
      return card.getValue();
    }
  }
  
  public String getCardDescription() {
    if (card == null) {
      return "not set";
    }
    return card.getDescription();
  }

  @Override
  public String[] listOptions(RuleSet2 rules, DisplayItem box) {
    switch (box.type) {
      case 1:
        return buildChoices(box);
      default:
        break;
    }
    return defaultOptions;
  }

  /**
   * General choices are left out only when the box is active, its owner is an Assessment, and that
   * assessment targets an ExcludedBid. In every other case all eight are listed ahead of the card
   * words.
   */
  private String[] buildChoices(DisplayItem box) {
    boolean preAssessment = true;
    if (box.owner instanceof Assessment) {
      if (box.isActive()) {
        Assessment assessment = (Assessment)box.owner;
        if (assessment.getTarget() instanceof ExcludedBid) {
          preAssessment = false;
        }
      }
    }
    Vector list = new Vector();
    if (preAssessment) {
      list.addElement("a named card");
      list.addElement("a ranked card");
      list.addElement("a card variable");
      list.addElement("a winning card");
      list.addElement("a forcing card");
      list.addElement("a card on a trick");
      list.addElement("a card that can be finessed");
      list.addElement("a card from possible tricks");
    }
    // the card words follow the general choices, so the selection is shifted past them
    box.setSelection("a card on a trick");
    // With the eight general choices present, the card word at cardWords[2] appears at list
    // position 10. Without them the offset grows by 0.
    box.selectionOffset += list.size();
    list.addAll(Arrays.asList(cardWords));
    String[] result = (String[])list.toArray(new String[0]);
    return(result);
  }

  /**
   * With a null trick the card is cleared. Otherwise the card is taken from the trick according to
   * index. Codes 9 to 12 look the player up on the shared game table rather than in gameState.
   */
  public void bindToSource(GameState gameState, Trick trick) {
    cardSource = trick;
    if (trick == null) {
      card = null;
    } else {
      switch (index) {
        // Codes 0 to 3 map to trick positions 1 to 4, so index 0 asks getCardAt for position 1.
        case 0:
        case 1:
        case 2:
        case 3:
          card = trick.getCardAt(index + 1);
          break;
        case 4:
          card = trick.getCurrentCard();
          break;
        case 5:
          card = trick.getCardPlayedBy((BridgePlayer)gameState);
          break;
        case 6:
          card = trick.getCardPlayedBy(gameState.getHandA());
          break;
        case 7:
          card = trick.getCardPlayedBy(gameState.getOpposite());
          break;
        case 8:
          card = trick.getCardPlayedBy(gameState.getHandB());
          break;
        case 9:
          card = trick.getCardPlayedBy(BridgeGameLauncher.gameTable.getDeclarer());
          break;
        case 10:
          card = trick.getCardPlayedBy(BridgeGameLauncher.gameTable.getLeftDefender());
          break;
        case 11:
          card = trick.getCardPlayedBy(BridgeGameLauncher.gameTable.getDummy());
          break;
        case 12:
          card = trick.getCardPlayedBy(BridgeGameLauncher.gameTable.getRightDefender());
          break;
        // Any other index leaves card as it was from an earlier binding.
        default:
          break;
      }
    }
    // value holds the card's label, or an empty string when no card was found; evaluated is set in
    // both cases.
    if (card == null) {
      value = "";
    } else {
      value = card.getLabel();
    }
    evaluated = true;
  }

  @Override
  public boolean checkSupport(RuleSet2 rules, EditorFrame window, DisplayItem box) {
    boolean passed = false;
    switch(box.type) {
      case 1:
        passed = selectWord(box.text);
        break;
      default:
        break;
    }
    if (passed) { updateWordFromIndex(); }
    return(passed);
  }

  /**
   * An unknown word returns false and leaves index unchanged, so the previous choice stays in
   * force.
   */
  public boolean selectWord(String value) {
    int position = StringUtil2.indexOf(value, cardWords);
    if (position == -1) { return(false); }
    index = position;
    return(true);
  }  

  /**
   * Needs at least two words left. On a match it advances parser.position by the number of words
   * used and stores a new CardPhrase in parser.result. With no match, neither position nor result
   * is touched.
   */
  public static void checkRejected(ParseState parser) {
    if (parser.remainingWords() < 2) { return; }
    int offset = StringUtil2.indexOf(parser.words[parser.position] + " " + parser.words[parser.position + 1], twoWordCardPhrases);
    String phrase = null;
    if (offset == -1) {
      if (parser.remainingWords() < 3) { return; }
      offset = StringUtil2.indexOf(parser.words[parser.position] + " " + parser.words[parser.position + 1] + " " + parser.words[parser.position + 2], threeWordCardPhrases);
      if (offset == -1) { return; }
      parser.position += 3;
      phrase = threeWordCardPhrases[offset];
    } else {
      parser.position += 2;
      phrase = twoWordCardPhrases[offset];
    }
    // The new phrase's index is its position in cardWords, as found by findIndex.
    int index = StringUtil2.findIndex(phrase, cardWords);
    parser.result = new CardPhrase(phrase, index);
  }
}
