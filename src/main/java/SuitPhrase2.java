/*
 * Represents a "suit of <call>" term that wraps a NoTrumpLevel. The static checkRejected parses it
 * from words, with an optional leading "the" before "suit of", and then passes the rest to
 * NoTrumpLevel. apply evaluates the wrapped level and stores its suit value and declarer name.
 * valueRef then supplies getCategory and getSuitName, and onChange remaps valueRef into another
 * game state. The editor methods look up the matching term in a DisplayItem and delegate to it.
 */
import java.util.Arrays;
import java.util.Vector;

public class SuitPhrase2 
    extends AbstractTerm
    implements BidOption
{
    private NoTrumpLevel suit;
    private BidValue2 valueRef;
    public SuitPhrase2(String title, NoTrumpLevel cmd)
    {
        super(title);
        suit = cmd;
    }

    /**
     * Rebuilds the name in the same form that checkRejected gives it when parsing.
     */
    public void refreshTitle() { name = "suit of " + suit.getCallText(); }
    public NoTrumpLevel getSuit() { return suit; }

    public String[] listOptions(RuleSet2 rules, DisplayItem dItem)
    {
        return getSuggestions(rules, dItem, null);
    }
    public String[] getSuggestions(RuleSet2 rules, DisplayItem dItem, NodeViewState state)
    {
        // The state argument is ignored; when dItem has no matching term, noOptions is returned.
        AbstractTerm node = dItem.findTerm(this);
        return (node != null)
                  ? node.listOptions(rules, dItem)
                  : noOptions;
    } // getSuggestions

    private String[] addSuitOptions(RuleSet2 rules, DisplayItem dItem, String[] result)
    {
        // Copies the incoming array and then appends to it; for example, ["x"] with no number
        // allowed and not second seat becomes "x" plus the four suit entries.
        Vector myChoices = new Vector();
        myChoices.addAll(Arrays.asList(result));
        if (dItem.allowsNumber())
        {
            if ((dItem.terms[0] instanceof BidSequence)
               || (dItem.terms[0] instanceof PlayedByNumber))
                myChoices.addElement("a number");
        }
        myChoices.addElement("a suit by name");
        myChoices.addElement("a suit by nickname");
        myChoices.addElement("a suit variable");
        myChoices.addElement("a previously bid suit");
        if (rules.isSecondSeat())
        {
            myChoices.addElement("the suit of a played card");
            myChoices.addElement("the suit of a card variable");
            myChoices.addElement("a suit someone used");
            myChoices.addElement("a suit with a particular attribute");
        } // play
        return (String[])myChoices.toArray(new String[0]);
    } // addSuitOptions

    public String[] listChoices(RuleSet2 rules, Assessment expr, GameState state)
    {
        return noChoices;
    } // listChoices
    public String[] getOptionsFor(RuleSet2 rules, Assessment expr, GameState state, int subject)
    {
        return noChoices;
    }
    public String getFirstOption(RuleSet2 rules, Assessment expr, GameState state)
    {
        return "Spades";
    }

    public String[] getRawOptions(int level3) { return rawOptions; }
    public String[] getSuitNames()
    {
        return suitNames;
    } // getSuitNames

    public String getDisplayName2() {return name; }
    public String getCategory()
    {
        // Until apply or resolveSuitValue sets valueRef, this returns the inherited value field.
        return valueRef == null 
                  ? value 
                  : valueRef.declarerName();
    }
    public String getSuitName()
    {
        return valueRef == null 
                  ? value 
                  : valueRef.declarerName();
    }
    public BidValue2 getSuitValue() { return valueRef; }
    public BidValue2 resolveSuitValue(BidEvent context)
    {
        valueRef = context.findValue(name);
        return valueRef;
    }
    public BidValue2 getValueRef() { return valueRef; }

    public void apply(GameState state)
    {
        // The wrapped level is applied first, so its suit value and declarer name are current when
        // they are copied here.
        suit.apply(state);
        valueRef = suit.getSuitValue();
        value = suit.declarerName();
        evaluated = true;
    } // apply
    public void onChange(GameState myState, GameState theirState)
    {
        // Nothing happens before valueRef is set; afterwards it is looked up again in theirState
        // by its bid.
        if (valueRef != null)
            valueRef = theirState.mapValue(valueRef.getBid());
    } // onChange

    public int getLevel3() { return 1; }

    public void reportNoComponents()
    {
        // messageCount is raised while the nested report runs and is restored afterwards.
        BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.getIndent()
                              + StringUtil2.padRight(suit.getClass().getName(), 12)
                              + " " + suit.getCallText());
        suit.reportNoComponents();
        BridgeGameLauncher.messageCount--;
    } // reportNoComponents

    public boolean checkSupport(RuleSet2 rules, EditorFrame container, DisplayItem dItem)
    {
        AbstractTerm node = dItem.findTerm(this);
        // The title is refreshed only when the matching term reports support.
        boolean result = (node != null) ? node.checkSupport(rules, container, dItem) : false;
        if (result)
            refreshTitle();
        return result;
    } // checkSupport

    public AbstractTerm rejectOperand(ParseState state)
    {
        // Each parser runs only while the state is still unmatched, so the first match wins and
        // the superclass is used only if none of them match.
        NumberParser.checkRejected(state);
        if (state.isUnmatched()) CardGroup.checkRejected(state);
        if (state.isUnmatched()) Power.checkRejected(state);
        if (state.isUnmatched()) Amount.checkRejected(state);
        if (state.isUnmatched()) CompoundValue.checkRejected(state);
        if (state.isUnmatched()) SuitBidOption.checkRejected(state);
        if (state.isUnmatched()) return super.rejectOperand(state);
        // Results that are not ErrorNode instances are added to errorLog before being returned.
        if (!(state.result instanceof ErrorNode))
            BridgeGameLauncher.errorLog.add(state.result);
        return state.result;
    } // rejectOperand - AbstractTerm

    public static void checkRejected(ParseState state)
    { // static
        // Fewer than five words is rejected at once, and the state is left untouched.
        if (state.wordCount() < 5) return;
        int oldPos;
        String temp;
        NoTrumpLevel noTrump;
        SuitPhrase2 result;
        oldPos = state.position;
        // With the words "the suit of ..." at position 0, position moves to 1 here and then to 3,
        // where NoTrumpLevel starts parsing.
        if ("the".equals(state.words[state.position]))
            state.position++;
        if (("suit".equals(state.words[state.position]))
               && ("of".equals(state.words[state.position + 1])))
        {
            state.position += 2;
            NoTrumpLevel.checkRejected(state);
            if (state.result == null)
            {
                // The position is restored so that other parsers start from the same word.
                state.position = oldPos;
                return;
            } // unmatched
            noTrump = (NoTrumpLevel)state.result;
            temp = "suit of " + noTrump.getCallText();
            result = new SuitPhrase2(temp, noTrump);
            state.result = result;
            return;
        } // "suit of"
        // This also undoes a consumed "the" when "suit of" does not follow it.
        state.position = oldPos;
    } // checkRejected
} // SuitPhrase2
