/**
 * A rule term that clamps the per-suit amounts in a bid's CounterValues and takes their total as
 * its value. The position of its name in the option lists picks the clamp: 0 caps by the bidding
 * player's counters, 1 by the partner's, 2 by the larger of the two and 3 by the smaller. "limit
 * to no less than 0" only raises negatives to zero. checkRejected turns parsed words that match an
 * option into a LimitRule, and checkSupport stores chosen editor text as the name.
 */
public class LimitRule extends AbstractTerm
{
    /**
     * Chooses whether the editor lists suitedOptions or Options.
     */
    public boolean suited;

    public LimitRule(String name, boolean suited)
    {
        super(name);
        this.suited = suited;
    }

    @Override
    public String[] listOptions(RuleSet2 ruleSet, DisplayItem item)
    {
        String[] options;

        switch (item.kind)
        {
            case 1:
                options = selectOptions();
                break;

            default:
                options = defaultOptions;
                break;
        }
        return options;
    }

    private String[] selectOptions()
    {
        if (suited)
            return suitedOptions;
        else return Options;
    }

    @Override
    public String[] getSuitNames()
    {
        return limitSuitNames;
    }

    // When the per-suit amounts add up to the total, floors each at 0 or caps it
    // by the chosen player's counter values, then recomputes the total
    @Override
    public void setDefaultValue(BidInfo bid)
    {
        double counterValue;
        int k;
        CounterValues convention = bid.convention;

        // Clamping happens only for these two names or when the bid's player is player one or two
        // of the game table; otherwise the existing total becomes the value unchanged.
        if ((name == "limit by my suits") ||
            (name == "limit to no less than 0") ||
            (bid.player == BridgeGameLauncher.gameTable.getPlayerOne()) ||
            (bid.player == BridgeGameLauncher.gameTable.getPlayerTwo()))
        {
            double v = 0d;
            for (k=0; k<convention.amounts.length; k++)
                v += convention.amounts[k];
            // For example, amounts 3, 5, 2 and 0 with a total of 10 go on to clamping; with a
            // total of 9 only the no-less-than-0 branch below can act.
            if (v == convention.total)
            {
                // A name found in neither list gives -1, which takes the default case and caps
                // every amount at 0.
                k = StringUtil2.indexOfOption(name, suitedOptions);
                if (k == -1)
                    k = StringUtil2.indexOfOption(name, Options);
                for (int i=0; i<convention.amounts.length; i++)
                {
                    switch (k)
                    {
                        case 0:
                            counterValue = valueOfCounter(bid.player, i);
                            break;

                        case 1:
                            counterValue = valueOfCounter(bid.player.getPartner(), i);
                            break;

                        case 2:
                            counterValue = Math.max(valueOfCounter(bid.player, i),
                                valueOfCounter(bid.player.getPartner(), i));
                            break;

                        case 3:
                            counterValue = Math.min(valueOfCounter(bid.player, i),
                                valueOfCounter(bid.player.getPartner(), i));
                            break;

                        default:
                            counterValue = 0d;
                            break;
                    }
                    // Under any other name an amount above the counter value is lowered to it, for
                    // example 7 against 5 becomes 5, while 3 stays 3.
                    if (name == "limit to no less than 0")
                    {
                        if (convention.amounts[i] < 0d)
                            convention.amounts[i] = 0;
                    }
                    else if (convention.amounts[i] > counterValue)
                        convention.amounts[i] = counterValue;
                }
                // The total is rebuilt from the clamped amounts so that the amounts and the total
                // agree again.
                convention.total = 0d;
                for (k=0; k<convention.amounts.length; k++)
                    convention.total += convention.amounts[k];
            }
            else if (name == "limit to no less than 0")
            {
                // The total and each amount are raised to 0 separately here, so they need not add
                // up afterwards.
                if (convention.total < 0d)
                    convention.total = 0d;
                for (k=0; k<convention.amounts.length; k++)
                    if (convention.amounts[k] < 0d)
                        convention.amounts[k] = 0;
            }
        }
        // The value is the total as a Double string, for example "10.0".
        value = Double.toString(convention.total);
        evaluated = true;
    }

    private double valueOfCounter(BridgePlayer counter, int suit)
    {
        // Reads the given player's bid value for one suit index.
        return counter.getSuitBids(suit).getValue();
    }

    @Override
    public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item)
    {
        boolean supported;

        switch (item.kind)
        {
            case 1:
                // Only kind 1 items are supported; their text becomes the name as it is.
                supported = setLimit(item.text);
                break;

            default:
                supported = false;
                break;
        }
        return supported;
    }

    private boolean setLimit(String value)
    {
        super.name = value;
        return true;
    }

    public static void checkRejected(ParseState state)
    {
        if (state.position != 0)
            return;
        else if (state.getWordCount() < 1)
            return;
        // The parsed name is matched against both lists, but the rule is built from the list
        // chosen by the rule set's suited setting, taking the option at the same index k. With no
        // rule set, the suited list is used.
        int k = StringUtil2.indexOfOption(state.name, suitedOptions);
        if (k == -1)
            k = StringUtil2.indexOfOption(state.name, Options);
        if (k > -1)
        {
            boolean suited;
            String[] options;

            if (state.ruleSet == null)
                suited = true;
            else suited = state.ruleSet.settings.suited;
            if (suited)
                options = suitedOptions;
            else options = Options;
            state.position = state.ruleKind;
            state.result = new LimitRule(options[k], suited);
        }
        return;
    }

}
