/*
 * A rule term naming a suit: it offers suit suggestions to the rule editor, parses suit tokens,
 * and resolves the suit to a BidValue2. checkRejected consumes one token and builds a term for
 * "Notrump" or for any token found through suitCallList and suitNameList, and selectCall uses the
 * same lookup to change an existing term. apply fills suitValue from a BridgePlayer's
 * vulnerability counter or from a BidEvent and marks the term evaluated; resolveSuitValue does
 * only the BidEvent lookup, and getSuitValue returns whichever value was stored last, null before
 * either runs.
 */
import java.util.Arrays;
import java.util.Vector;

public class SuitBid2 extends AbstractTerm implements BidOption
  {
  private String suitName;
  private BidValue2 suitValue;

  public SuitBid2(String name, String suit)
    {
    super(name);
    suitName = suit;
    value = suit;
    }

  @Override
  public String[] getSuggestions(RuleSet2 ruleset, DisplayItem item, NodeViewState node)
    {
    // Kinds 1, 2 and 10 get suit lists; any other kind gets noSuggestions.
    switch (item.kind)
      {
      case 1:
        return collectOptions(item, node, true);

      case 2:
        return collectOptions(item, node, false);

      case 10:
        return collectOptions(item, node, false);

      default:
        return noSuggestions;
      }
    }

  private String[] collectOptions(DisplayItem item, NodeViewState node, boolean isTermItem)
    {
    Vector suggestions = new Vector();

    // The base list depends on whether the node is in first seat.
    if (node.isFirstSeat)
      suggestions.addAll(Arrays.asList(firstSeatSuits));
    else
      suggestions.addAll(Arrays.asList(otherSeatSuits));

    if (item.subject instanceof Assessment && item.isSelectable())
      {
      Assessment cond = (Assessment) item.subject;

      // The "a win x lose x suit" phrase is offered only when the assessment's bid is not an
      // ExcludedBid.
      boolean bidIsLive = !(cond.getBid() instanceof ExcludedBid);

      if (bidIsLive)
        suggestions.addElement("a win x lose x suit");
      }

    // Recorded before the heading and named suits are added, so it counts only the seat list plus
    // the optional phrase entry.
    item.optionCount = suggestions.size();

    item.addHeading("a suit by name");

    // The node name chooses what follows the heading: the two majors, the two minors, or
    // defaultSuits.
    if ("longer major".equals(node.name) || "shorter major".equals(node.name))
      {
      String[] majorRange = { "Spades", "Hearts" };

      suggestions.addElement(majorRange[0]);
      suggestions.addElement(majorRange[1]);
      }
    else if ("longer minor".equals(node.name) || "shorter minor".equals(node.name))
      {
      String[] minorRange = { "Diamonds", "Clubs" };

      suggestions.addElement(minorRange[0]);
      suggestions.addElement(minorRange[1]);
      }
    else
      suggestions.addAll(Arrays.asList(defaultSuits));

    // Notrump is added only for container nodes whose assessment term is a BidConditionTerm.
    if (node.isContainer && item.subject instanceof Assessment)
      {
      AbstractTerm term = ((Assessment) item.subject).getTerm();

      if (term instanceof BidConditionTerm)
        suggestions.addElement("Notrump");
      }

    // The untyped Vector is turned into a String array for the caller.
    return (String[]) suggestions.toArray(new String[0]);
    }

  // ======== BidOption methods ========

  @Override
  public String[] getSuitNames()
    {
    return suitNames;
    }

  @Override
  public BidValue2 getSuitValue() 
    { 
    return suitValue;
    }

  @Override
  public BidValue2 resolveSuitValue(BidEvent event)
    {
    suitValue = event.suitValueFor(suitName);

    return suitValue;
    }

  @Override
  public String getSuitName() { return suitName; }

  @Override
  public String getDisplayName2()
    {
    return suitName;
    }

  @Override
  public int getLevel3()
    {
    return 1;
    }

  @Override
  public void onChange(GameState next, GameState prev)
    {
    }

  @Override
  public void apply(GameState state)
    {
    if (state instanceof BridgePlayer)
      {
      BridgePlayer player = (BridgePlayer) state;
      // The suit's position in suitNameList is the counter index read from the player's
      // vulnerability summary.
      int index = StringUtil2.indexOf(suitName, suitNameList);

      Vulnerability summary = player.getVulnerability();
    
      suitValue = summary.getCounter(index);
      }
    else
      {
      // Any state that is not a BridgePlayer is cast to BidEvent, so another GameState type throws
      // ClassCastException here.
      BidEvent event = (BidEvent) state;

      suitValue = event.suitValueFor(suitName);
      }

    value = suitName;

    evaluated = true;
    }

  @Override
  public boolean checkSupport(RuleSet2 ruleset, EditorFrame frame, DisplayItem item)
    {
    switch (item.kind)
      {
      case 1:
        return selectCall(item.text);

      case 2:
        return selectCall(item.text);

      default:
        return false;
      }
    }

  public boolean selectCall(String value)
    {
    // Accepts text found in either suitCallList or suitNameList; the term keeps the text as its
    // name but takes suitName from suitNameList at the found index.
    int index = StringUtil2.indexOf(value, suitCallList, suitNameList);

    if (index == -1)
      return false;

    name = value;
    suitName = suitNameList[index];

    return true;
    }

  public static void checkRejected(ParseState next)
    {
    // With no tokens left, neither result nor position changes.
    if (next.remaining() < 1)
      return;

    // Notrump is checked first and case-insensitively, before the suit lists are searched.
    if (next.tokens[next.position].equalsIgnoreCase("Notrump"))
      {
      next.result = new SuitBid2("Notrump", "Notrump");

      next.position++;

      return;
      }

    int suitIndex = StringUtil2.indexOf(next.tokens[next.position], suitCallList, suitNameList);

    if (suitIndex > -1)
      {
      // The term's name is the token as typed and its suit is the matching suitNameList entry;
      // position moves only on a match.
      next.result = new SuitBid2(next.tokens[next.position], suitNameList[suitIndex]);

      next.position++;
      }
    }

  }
