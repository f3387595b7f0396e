/*
 * Gives a display item the suit choices it may offer and resolves to its own name when applied.
 * The choices depend on the assessment's term type and on whether the ruleset's seat is 1.
 * item.count grows by the size of the leading group of choices only. A static parse hook replaces
 * a name found in the registry with a new option holding the registry value.
 */
import java.util.Arrays;
import java.util.Vector;

public class SuitBidOption extends AbstractTerm implements ErrorNode
{
    public SuitBidOption(String pValue)
    {
	super(pValue);
	value = pValue;
    }

    public String[] listOptions(RuleSet2 ruleset, DisplayItem item)
    {
	if (item.assessment instanceof Assessment)
	{
	    AbstractTerm term = ((Assessment)item.assessment).getTerm();
	    if (term instanceof NumberParser || term instanceof CardGroup)
	    {
		// Seat 1 is treated as the responder. This swaps the step-bid choices in for the
		// played-card ones.
		boolean isResponder = (ruleset.getSeat() == 1);
		Vector suits = new Vector();
		if (term instanceof NumberParser)
		{
		    suits.addElement("a suit by name");
		    suits.addElement("a suit by nickname");
		    suits.addElement("a suit variable");
		    suits.addElement("a previously bid suit");
		    if (isResponder)
		    {
			suits.addElement("the suit of a step bid");
		    }
		    else
		    {
			suits.addElement("the suit of a played card");
			suits.addElement("the suit of a card variable");
			suits.addElement("a suit someone used");
			suits.addElement("a suit with a particular attribute");
		    }
		    suits.addElement("a win x lose x suit");

		    item.addLabel("a suit variable");
		    // The count is taken before the extra suits below are appended, so it covers only the
		    // general choices. For a responder that is seven entries.
		    item.count += suits.size();

		    BidOption valueObject = ((NumberParser)term).getDefaultValueObject();
		    if (valueObject instanceof SuitBid2)
		    {
			suits.addAll(Arrays.asList(suitBidSuits));
		    }
		    else if (valueObject instanceof Amount)
		    {
			suits.addAll(Arrays.asList(amountSuitsA));
			suits.addAll(Arrays.asList(amountSuitsB));
			suits.addAll(Arrays.asList(amountSuitsC));
			suits.addAll(Arrays.asList(amountSuitsD));
			suits.addElement("suit led");
			suits.addElement("trump suit");
		    }
		    else if (valueObject instanceof Contract)
		    {
			suits.addAll(ruleset.extraSuits);
			suits.addElement("undecided");
		    }

		    item.addLabel(name);
		}
		else if (isResponder)
		{
		    suits.addAll(Arrays.asList(stepBidSuits));
		    // The count covers only the step-bid suits. The trailing suits added after the labels
		    // are not counted.
		    item.count += suits.size();
		    item.addLabel(name);
		    item.addLabel("a previously bid suit");
		    suits.addAll(Arrays.asList(stepTrailingSuits));
		}
		else
		{
		    suits.addAll(Arrays.asList(playedSuits));
		    item.count += suits.size();
		    item.addLabel(name);
		    item.addLabel("a previously bid suit");
		    suits.addAll(Arrays.asList(playedTrailingSuits));
		}

		return (String[])suits.toArray(new String[0]);
	    }
	}

	// Any other assessment or term type offers nothing.
	return noOptions;
    }

    public int getLevel3()
    {
	return 1;
    }

    public void apply(GameState state)
    {
	// Applying copies name into value and marks the term evaluated. The game state is not read.
	value = name;
	evaluated = true;
    }

    /**
     * Substitutes a non-local identifier of some sort for a predefined value
     * from the registry.
     */
    public static void checkRejected(ParseState state)
    {
	if (BridgeGameLauncher.registry.contains(state.name))
	{
	    // Rewinding to savedIndex lets parsing go on from the saved position once the registry
	    // value is substituted.
	    state.position = state.savedIndex;
	    state.result = new SuitBidOption(BridgeGameLauncher.registry.get(state.name));
	}
    }
}
