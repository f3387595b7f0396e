/*
 * Holds the description of one bid for a player: the player, convention counters, level rules and
 * name. The constructor leaves the meaning and bid kind null and the index at -1.
 */
import java.util.Hashtable;

public class BidInfo implements Describable3, Explainable {
  public BridgePlayer player;

  public CounterValues convention;

  public RuleSet2 level;

  public String name;

  public Action meaning;

  public int index;

  public BidRow bidKind;

  public int points;

  public int minCount;

  public int maxCount;

  public Hashtable<String, String> attributes;

  public boolean forced;
  
  public boolean alertable;

  public BidInfo(BridgePlayer bridgePlayer, CounterValues convCounters, RuleSet2 bidLevels,
      String textName) {
    this.player = bridgePlayer;
    this.convention = convCounters;
    this.level = bidLevels;
    this.name = textName;
    this.meaning = null;
    this.index = -1;
    this.bidKind = null;
    this.points = 0;
    // Both counts start at 1, points at 0 and attributes as an empty table, and neither flag is
    // set until a caller changes them.
    this.minCount = 1;
    this.maxCount = 1;
    this.attributes = new Hashtable<String, String>();
    this.forced = false;
    this.alertable = false;
  }

} // End of BidInfo class
