/**
 * Contract for a bid choice used by rule terms: it gives the call text, labels and suit names,
 * lists choices and alternatives for editor items, checks call text, and resolves a BidValue2 from
 * a BidEvent or GameState. In SuitBid2, resolveSuitValue and apply store the value that
 * getSuitValue later returns, so one of them must run first.
 */
public interface BidOption
  {
  public String getCallText();
  public String getLabel();
  
  public BidValue2 getSuitValue();

  public BidValue2 resolveSuitValue(BidEvent event);

  public String describeBid(BridgePlayer player, String suffix, String alert, Assessment highlight);

  public String getDisplayName2();
  public String getSuitName();

  public String[] listChoices(RuleSet2 ruleset, DisplayItem item);
  public String[] listAlternatives(RuleSet2 ruleset, Assessment assessment, GameState state);
  public String[] getSuitNames();
  public String[] listCalls(RuleSet2 ruleset, BidContext context);

  public void apply(GameState state);
  public void applyText(GameState state, String text);

  public String getSummary();
  public String describeFor(BridgePlayer player);

  public GameState getState();

  public boolean isValid();
  public boolean matches(String text);
  public boolean matchesPair(String first, String second);
  public boolean isFixed();

  public int getLevel3();

  public void onChange(GameState next, GameState prev);
  
  public String getName();
  public boolean isLegal();
  public boolean isValidCall(String text);
  public boolean isValidPair(String first, String second);
  }
