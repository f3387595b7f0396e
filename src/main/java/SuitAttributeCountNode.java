/*
 * Counts how many suits carry a true or false attribute for a suit term and supplies the editor's
 * completion lists for it. Parsing goes through the static checkRejected, which builds a node from
 * the token stream, and rejectOperand chains that parser with others. Once built, the node's
 * display name is rebuilt by refreshText whenever the attribute value or suit term changes. At
 * evaluation time, apply reads the player's attribute list and stores the count as a string in
 * value. Editing goes through listOptions for choices and checkSupport for applying the chosen
 * text, keyed on the row's actionCode.
 */
import java.util.Vector;

public class SuitAttributeCountNode extends AbstractTerm implements
    Describable3
{
  public SuitAttributeCountNode(String label, SuitTerm pointer, 
      String attrValue)
  {
    super(label);
    suitSource=pointer;
    attributeValue=attrValue;
  }

  /**
   * Rebuilds the display name from the current attribute value and suit term, so it must run after
   * either of them changes.
   */
  public void refreshText()
  {
    this.name="number of suits with "+attributeValue+
      " attribute "+suitSource.getName();
  }

  @Override
  public boolean isDefined()
  {
    return true;
  }

  @Override
  public boolean isNamed(String suitName)
  {
    return suitSource.isNamed(suitName);
  }

  @Override
  public boolean matchesRange(String oper, String num)
  {
    // The range check is left to the suit term; the name is rebuilt only when that check passes.
    if (!suitSource.matchesRange(oper,num)) return false;
    refreshText();
    return true;
  }

  @Override
  public void onAttach(RuleSet2 client)
  {
    suitSource.onAttach(client);
    refreshText();
  }

  public String getAttributeValue()
  {
    return attributeValue;
  }

  public SuitTerm getSuitSource()
  {
    return suitSource;
  }

  @Override
  public String getSourceText()
  {
    return suitSource.getName();
  }

  @Override
  public String[] listOptions(RuleSet2 player, DisplayItem required)
  {
    // A row that belongs to a nested term is answered by that term. Otherwise actionCode 1 offers
    // what the count can be compared with, and any other code offers the attribute choices.
    AbstractTerm target=required.findTerm(this);
    if (target!=null)
    {
      return target.listOptions(player,required);
    }
    else if (required.actionCode==1)
    {
      return buildNumberCompletions(player,required);
    }
    else
    {
      return buildAttributeCompletions(player,required);
    }
  }

  private String[] buildNumberCompletions(RuleSet2 player,
      DisplayItem required)
  {
    Vector choices=new Vector();

    // When the row takes numbers, the numeric entries come first, with this term's own phrase
    // preselected, and dividerIndex marks where they end. When it does not, only "true" and
    // "false" are offered.
    if (required.acceptsNumbers())
    {
      if (player.isRestricted())
      {
        choices.addElement("a number");
        choices.addElement("a counter");
      }
      else
      {
        choices.addElement("a number");
        choices.addElement("a counter");
        choices.addElement("a trick count");
        choices.addElement("someone's suit length");
        choices.addElement("the length someone implied in a suit");
        choices.addElement("number of cards played from a suit");
        choices.addElement(
            "number of cards held or played above some card");
        choices.addElement(
            "number of tricks someone can take in a suit");
        choices.addElement(
            "number of tricks someone can take at 1 pass in a suit");
        choices.addElement("number of suit attributes set");
        choices.addElement("number of suits of win x lose x");
        choices.addElement("number of tricks left in a suit");
        choices.addElement(
            "number of entries someone has in a suit");
        choices.addElement(
            "number of cards someone needs for a stopper");
      }
      required.setSelection("number of suit attributes set");
      required.dividerIndex=choices.size();
    }
    choices.addElement("true");
    choices.addElement("false");
    String[] result=new String[0];
    result=(String[])choices.toArray(result);
    return result;
  }

  private String[] buildAttributeCompletions(RuleSet2 player,
      DisplayItem required)
  {
    Vector choices=new Vector();
    choices.addElement("a counter");
    choices.addElement("number of suit attributes set");
    // The divider falls after the two fixed entries, so the value choices begin at index 2.
    required.dividerIndex=choices.size();
    for (int i=0; i<valueChoices.length; i++)
    {
      choices.addElement(valueChoices[i]);
    }
    String[] result=new String[0];
    result=(String[])choices.toArray(result);
    return result;
  }

  @Override
  public String getFirstOption(RuleSet2 rules,Assessment user,
      GameState game)
  {
    return valueChoices[0];
  }

  @Override
  public String[] getOptionsFor(RuleSet2 rules, Assessment user,
      GameState game, int rand)
  {
    return valueChoices;
  }

  @Override
  public String[] getRawOptions(int rand)
  {
    return alternatives;
  }

  @Override
  public String[] getSuitNames()
  {
    return alternatives;
  }

  @Override
  public void apply(GameState currentPosition)
  {
    // A position that is not a BridgePlayer counts as zero matches and is still marked evaluated.
    if (!(currentPosition instanceof BridgePlayer))
    {
      value="0";
      evaluated=true;
      return;
    }
    BridgePlayer player=(BridgePlayer)currentPosition;
    Vector attributes=player.getAttributes();
    String suitName=suitSource.getName();
    int matchCount=0;
    // Only attributes named after the suit term whose text is "true" are counted.
    for (int a=0; a<attributes.size(); a++)
    {
      NamedNumber attr=(NamedNumber)attributes.elementAt(a);
      if ((attr.name==suitName)&&(attr.text=="true"))
      {
        matchCount++;
      }
    }
    // For "false" the count is taken from four suits, so one matching attribute gives "1" when
    // looking for true and "3" when looking for false.
    if (attributeValue=="true")
    {
      value=Integer.toString(matchCount);
    }
    else
    {
      value=Integer.toString(4-matchCount);
    }
    evaluated=true;
  }

  @Override
  public boolean checkSupport(RuleSet2 rules, EditorFrame console,
      DisplayItem required)
  {
    // The same actionCode split as in listOptions. Code 1 accepts only "true" or "false" as the
    // new attribute value. Code 10 assigns the chosen text through the owning Assessment, and any
    // other code fails. The name is refreshed only on success.
    AbstractTerm target=required.findTerm(this);
    boolean ok=false;
    if (target!=null)
    {
      ok=target.checkSupport(rules,console,required);
    }
    else if (required.actionCode==1)
    {
      ok=setAttributeValue(required.selectedText);
    }
    else if (required.actionCode==10)
    {
      ok=applyAssignment(required);
    }
    if (ok) refreshText();
    return ok;
  }

  private boolean setAttributeValue(String ruleComparator)
  {
    if (ruleComparator=="true")
    {
      this.attributeValue=ruleComparator;
      return true;
    }
    else if (ruleComparator=="false")
    {
      this.attributeValue=ruleComparator;
      return true;
    }
    else return false;
  }

  private boolean applyAssignment(DisplayItem required)
  {
    // This cast assumes that rows with action 10 are owned by an Assessment.
    Assessment target=(Assessment)required.owner;
    target.getAssignment().assign(required.selectedText,null);
    return true;
  }

  @Override
  public Vector<String> getValidRightConds(RuleSet2 rules)
  {
    Vector conditions=new Vector();
    if (rules.isRestricted())
    {
      conditions.addElement("a number");
      conditions.addElement("a counter");
    }
    else
    {
      conditions.addElement("a number");
      conditions.addElement("a counter");
      conditions.addElement("a trick count");
      conditions.addElement("someone's suit length");
      conditions.addElement("the length someone implied in a suit");
      conditions.addElement("number of cards played from a suit");
      conditions.addElement(
          "number of cards held or played above some card");
      conditions.addElement(
          "number of tricks someone can take in a suit");
      conditions.addElement(
          "number of tricks someone can take at 1 pass in a suit");
      conditions.addElement("number of suit attributes set");
      conditions.addElement("number of suits of win x lose x");
      conditions.addElement("number of tricks left in a suit");
      conditions.addElement(
          "number of entries someone has in a suit");
      conditions.addElement(
          "number of cards someone needs for a stopper");
    }
    return conditions;
  }

  // tries each parser in turn until one of them matches
  @Override
  public AbstractTerm rejectOperand(ParseState context)
  {
    // Each parser leaves the context unmatched when it fails, so the next one is tried only after
    // the previous one gave up. A successful result is registered before it is returned.
    AssignmentValue.checkRejected(context);
    if (context.isUnmatched())
    {
      SuitPhrase.checkRejected(context);
    }
    if (context.isUnmatched())
    {
      checkRejected(context);
    }
    if (context.isUnmatched())
    {
      return super.rejectOperand(context);
    }
    BridgeGameLauncher.termRegistry.registerTerm(context.result);
    return context.result;
  }

  // ********************* internal variables ****************
  private SuitTerm suitSource;
  private String attributeValue;

  // parses "number of suits with true|false attribute <suit>"
  public static void checkRejected(ParseState context)
  {
    if (context.position!=0) return;
    // The fixed words "number of suits with", the value and "attribute" make six tokens, and the
    // suit needs at least one more, so fewer than seven can never match.
    if (context.remaining()<7) return;
    if ((context.tokens[context.position]=="number")&&
        (context.tokens[context.position+1]=="of")&&
        (context.tokens[context.position+2]=="suits")&&
        (context.tokens[context.position+3]=="with"))
    {
      int oldPos=context.position;
      context.position+=4;
      String attrValue=context.tokens[context.position];
      // Any value other than true or false resets the position and leaves the context unmatched.
      if ((attrValue=="true")||(attrValue=="false"))
      {
        context.position++;
        if (context.tokens[context.position]!="attribute")
        {
          context.position=oldPos;
          return;
        }
        context.position++;
        SuitTerm.checkRejected(context);
        // A match counts only if the suit phrase uses up every remaining token. Otherwise both the
        // position and the result are reset, so a later parser starts cleanly.
        if ((context.result!=null)&&(context.remaining()==0))
        {
          String opName="number of suits with "+attrValue+
            " attribute "+context.result.getName();
          context.result=new SuitAttributeCountNode(
              opName,
              (SuitTerm)context.result,
              attrValue);
          return;
        }
        context.position=oldPos;
        context.result=null;
        return;
      }
      context.position=oldPos;
    }
  }
}
