/**
 * A rule with two settings, removeMode (0 no, 1 half, 2 probable) and separateLosers, which are
 * parsed from text, picked from option lists and spelled out in its name. resolveTrick deletes
 * dummy's and declarer's cards from taken. It then walks partner's cards against the head of
 * taken, dropping cards there plus an extra one while a budget lasts. The budget depends on how
 * many cards remain in taken: 12 cards give 6 in half mode and 5 in probable mode. Partner's
 * remaining cards, then the losers, are appended to taken. parse matches only the five- or
 * seven-token phrases that start at index 0.
 */
public class RemoveOpponentsCardsOption extends CombinedHoldingRule
{
    public int removeMode;
    public int separateLosers;

    public RemoveOpponentsCardsOption(String pName, int mode, int lose)
    {
	super(pName);
	removeMode = mode;
	separateLosers = lose;
    }

    public void updateDescription()
    {
	name = "remove opponents' cards ";
	if (removeMode == 0)
	{
	    name += "no";
	}
	else if (removeMode == 1)
	{
	    name += "half";
	}
	else
	{
	    name += "probable";
	}
	name += " split";
	if (separateLosers == 1)
	{
	    name += " separate losers";
	}
    }

    public String getRemoveModeText()
    {
	if (removeMode == 0)
	{
	    return "no";
	}
	else if (removeMode == 1)
	{
	    return "half";
	}
	else
	{
	    return "probable";
	}
    }

    public String getSeparateText()
    {
	if (separateLosers == 0)
	{
	    return "do not separate";
	}
	else
	{
	    return "separate";
	}
    }

    public boolean accepts(AbstractTerm term)
    {
	return !(term instanceof LiteralTerm);
    }

    public String[] listOptions(RuleSet2 ruleset, DisplayItem item)
    {
	switch (item.kind)
	{
	case 1:
	{
	    return getRemoveModeChoices();
	}
	case 2:
	{
	    return getSeparateChoices();
	}
	default:
	{
	    return noOptions;
	}
	}
    }

    private String[] getRemoveModeChoices()
    {
	String[] choices = { "no", "half", "probable" };
	return choices;
    }

    private String[] getSeparateChoices()
    {
	String[] choices = { "do not separate", "separate" };
	return choices;
    }

    public void apply(BidInfo order)
    {
	order.meaning.choiceHolder.owner = this;
    }

    public void resolveTrick(Entity owner, GameState state, int contract, int trickSuit,
      int trump, BidRow dummy, BidRow declarer, BidRow partner, BidRow taken, BidRow losers)
    {
	int index;
	// Remove first the cards in dummy and declarer.
	for (index = 0; index < dummy.length(); ++index)
	{
	    int rank = taken.indexOf(dummy.get(index));
	    if (rank != -1)
	    {
		taken.removeAt(rank);
	    }
	}
	for (index = 0; index < declarer.length(); ++index)
	{
	    int rank = taken.indexOf(declarer.get(index));
	    if (rank != -1)
	    {
		taken.removeAt(rank);
	    }
	}

	int removeCount = removalCount(taken.length());

	// Now remove cards from the beginning of taken to match the cards in partner.
	if (separateLosers == 0)
	{
	    for (index = 0; index < partner.length() && taken.length() != 0; ++index)
	    {
		if (!partner.get(index).beats(taken.get(0)))
		{
		    taken.removeFirst();
		    if (removeCount > 0)
		    {
			taken.removeFirst();
			--removeCount;
		    }
		}
		else
		{
		    break;
		}
	    }
	}
	else if (separateLosers == 1)
	{
	    index = 0;
	    while (partner.length() != 0 && taken.length() != 0 && index < partner.length())
	    {
		if (!partner.get(index).outranks(taken.get(0)))
		{
		    // Put it at the end of the losers list.
		    losers.add(partner.take(index));
		    // Keep the index the same, but we are shrinking the list.
		    taken.take(0);
		    if (removeCount > 0)
		    {
			taken.removeFirst();
			--removeCount;
		    }
		}
		else
		{
		    // Got to remove the winning card from taken also.
		    taken.removeFirst();
		    if (removeCount > 0)
		    {
			taken.removeFirst();
			--removeCount;
		    }
		    ++index;
		}
	    }
	}
	else
	{
	    index = 0;
	    while (partner.length() != 0 && taken.length() != 0 && index < partner.length())
	    {
		if (partner.get(index).beats(taken.get(0)))
		{
		    taken.markWinner();
		    losers.add(partner.takeFirst());
		    // Keep the index the same, but we are shrinking the list.
		    partner.removeFirst();
		    if (removeCount > 0)
		    {
			taken.removeFirst();
			--removeCount;
		    }
		}
		else
		{
		    // Got to remove the winning card from taken also.
		    taken.removeFirst();
		    if (removeCount > 0)
		    {
			taken.removeFirst();
			--removeCount;
		    }
		    ++index;
		}
	    }
	}

	// Then just append the remaining cards in partner to the end of taken.
	for (index = 0; index < partner.length(); ++index)
	{
	    taken.add(partner.get(index));
	}
	// And append the remaining cards in losers.
	for (index = 0; index < losers.length(); ++index)
	{
	    taken.add(losers.get(index));
	}
    }

    private int removalCount(int length)
    {
	if (removeMode == 1)
	{
	    return halfRemovalCount(length);
	}
	else if (removeMode == 2)
	{
	    return probableRemovalCount(length);
	}

	return 0;
    }

    private int halfRemovalCount(int length)
    {
	switch(length)
	{
	case 13:
	case 12:
	{
	    return 6;
	}
	case 11:
	case 10:
	{
	    return 5;
	}
	case 9:
	case 8:
	{
	    return 4;
	}
	case 7:
	case 6:
	{
	    return 3;
	}
	case 5:
	case 4:
	{
	    return 2;
	}
	case 3:
	case 2:
	{
	    return 1;
	}
	default:
	{
	    return 0;
	}
	}
    }

    private int probableRemovalCount(int length)
    {
	switch(length)
	{
	case 13:
	{
	    return 6;
	}
	case 12:
	case 11:
	{
	    return 5;
	}
	case 10:
	case 9:
	{
	    return 4;
	}
	case 8:
	case 7:
	{
	    return 3;
	}
	case 6:
	case 5:
	{
	    return 2;
	}
	case 4:
	case 3:
	case 2:
	{
	    return 1;
	}
	default:
	{
	    return 0;
	}
	}
    }

    public boolean checkSupport(RuleSet2 ruleset, EditorFrame evaluator, DisplayItem item)
    {
	boolean done = false;

	switch (item.kind)
	{
	case 1:
	{
	    done = setRemoveMode(item.text);
	    break;
	}
	case 2:
	{
	    done = setSeparateMode(item.text);
	    break;
	}
	}

	if (done)
	{
	    updateDescription();
	}

	return(done);
    }

    private boolean setRemoveMode(String pMode)
    {
	if (pMode == "no")
	{
	    removeMode = 0;
	}
	else if (pMode == "half")
	{
	    removeMode = 1;
	}
	else
	{
	    // pMode == "probable"
	    removeMode = 2;
	}
	return(true);
    }

    private boolean setSeparateMode(String pMode)
    {
	if (pMode == "do not separate")
	{
	    separateLosers = 0;
	}
	else
	{
	    // pMode == "separate"
	    separateLosers = 1;
	}
	return(true);
    }

    public static void parse(ParseState state)
    {
	if (state.index != 0)
	{
	    return;
	}
	if (state.tokenCount() == 5)
	{
	    if (!"remove".equals(state.tokens[state.index])
	      || !"opponents'".equals(state.tokens[state.index + 1])
	      || !"cards".equals(state.tokens[state.index + 2])
	      || !"split".equals(state.tokens[state.index + 4]))
	    {
		return;
	    }
	    int mode;
	    if ("no".equals(state.tokens[state.index + 3]))
	    {
		mode = 0;
	    }
	    else if ("half".equals(state.tokens[state.index + 3]))
	    {
		mode = 1;
	    }
	    else if ("probable".equals(state.tokens[state.index + 3]))
	    {
		mode = 2;
	    }
	    else
	    {
		return;
	    }
	    state.index += 5;
	    state.result = new RemoveOpponentsCardsOption(state.name, mode, 0);
	}
	else if (state.tokenCount() == 7)
	{
	    if (!"remove".equals(state.tokens[state.index])
	      || !"opponents'".equals(state.tokens[state.index + 1])
	      || !"cards".equals(state.tokens[state.index + 2])
	      || !"split".equals(state.tokens[state.index + 4])
	      || !"separate".equals(state.tokens[state.index + 5])
	      || !"losers".equals(state.tokens[state.index + 6]))
	    {
		return;
	    }
	    int mode;
	    if ("no".equals(state.tokens[state.index + 3]))
	    {
		mode = 0;
	    }
	    else if ("half".equals(state.tokens[state.index + 3]))
	    {
		mode = 1;
	    }
	    else if ("probable".equals(state.tokens[state.index + 3]))
	    {
		mode = 2;
	    }
	    else
	    {
		return;
	    }
	    state.index += 7;
	    state.result = new RemoveOpponentsCardsOption(state.name, mode, 1);
	}
    }

    // The split assumed: "no", "half" or "probable"
    public String getSplit()
    {
	return getRemoveModeChoices()[removeMode];
    }

    // Whether the losers are separated from the winners
    public String getOrder()
    {
	return getSeparateChoices()[separateLosers];
    }
}
