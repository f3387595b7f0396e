/*
 * A rule term whose value is a single name picked from the rule set's option list. While parsing,
 * checkRejected turns the pending words into a ChoiceRule when they spell an option, ignoring
 * case, and rejectOperand accepts a right-hand side only if it appears in ifOptions. In the
 * editor, listOptions supplies the options, sorted when the display item asks for it, and
 * checkSupport stores the chosen text as the name; onDetach re-binds the name to a matching
 * option. At run time, apply looks the name up in the GameState and marks the term evaluated.
 */
import java.util.Objects;
import java.util.Vector;

public class ChoiceRule extends AbstractTerm implements Describable3
{
    public ChoiceRule(String name)
    {
        super(name);
    }

    @Override
    public boolean isEmpty()
    {
        return true;
    }

    @Override
    public boolean matchesText(String name)
    {
        return Objects.equals(super.name, name);
    }

    @Override
    public boolean matchesEither(String in, String out)
    {
        // Objects.equals lets either side be null; on a match the term takes the new name.
        if (Objects.equals(super.name, in))
        {
            super.name = out;
            return true;
        }
        else return false;
    }

    // Re-binds to the option whose words match ignoring case, else to the first option
    @Override
    public void onDetach(RuleSet2 ruleSet)
    {
        boolean found = false;
        String next;
        // Words are compared position by position, so "Long Suit" matches "long suit" but not
        // "suit long". A candidate with a different word count is skipped.
        int n = StringUtil2.countWords(super.name);

        for (int k=0; k<ruleSet.options.size(); k++)
        {
            next = ruleSet.options.elementAt(k);
            if (StringUtil2.countWords(next) == n)
            {
                found = true;
                for (int i=1; i<=n; i++)
                    if (!StringUtil2.getWord(next, i)
                        .equalsIgnoreCase(StringUtil2.getWord(super.name, i)))
                    {
                        found = false;
                        break;
                    }
            }
            if (found)
            {
                super.name = next;
                break;
            }
        }
        // With no match the name falls back to the first option; an empty option list leaves the
        // name unchanged.
        if (!found && (ruleSet.options.size() > 0))
        {
            super.name = ruleSet.options.elementAt(0);
        }
    }

    @Override
    public String[] listOptions(RuleSet2 ruleSet, DisplayItem item)
    {
        String[] options;

        // Kind 1 lists the rule set's options, kind 10 lists ifOptions, and any other kind lists
        // defaultOptions.
        switch (item.kind)
        {
            case 1:
                options = buildSortedOptions(ruleSet, item);
                break;

            case 10:
                options = ifOptions;
                break;

            default:
                options = defaultOptions;
                break;
        }
        return options;
    }

    private String[] buildSortedOptions(RuleSet2 ruleSet, DisplayItem item)
    {
        String next;
        Vector newOptions = new Vector();

        // Each later option goes before the first kept entry that it sorts below, ignoring case,
        // or is appended at the end. Entries that compare equal keep their input order. For
        // example, b, A, c becomes [b], then [A, b], then [A, b, c].
        if (item.sortOptions && ruleSet.options.size() > 0)
        {
            // insertion sort, ignoring case
            newOptions.addElement((String)ruleSet.options.elementAt(0));
            for (int i=1; i<ruleSet.options.size(); i++)
            {
                next = ruleSet.options.elementAt(i);
                for (int k=0; k<newOptions.size(); k++)
                    if (next.compareToIgnoreCase((String)newOptions.elementAt(k)) < 0)
                    {
                        newOptions.insertElementAt(next, k);
                        next = null;
                        break;
                    }
                if (next != null)
                    newOptions.addElement(next);
            }
        }
        else newOptions.addAll(ruleSet.options);
        return (String[])newOptions.toArray(new String[0]);
    }

    @Override
    public String getFirstOption(RuleSet2 ruleSet, Assessment assessment, GameState gameState)
    {
        return "true";
    }

    // A test of the choice is answered true or false
    @Override
    public String[] listChoices(RuleSet2 ruleSet, Assessment assessment, GameState gameState)
    {
        return ifOptions;
    }

    @Override
    public String[] getSuitNames()
    {
        return suitNames;
    }

    @Override
    public void apply(GameState exec)
    {
        // The value is whatever the GameState returns for the current name, and evaluated records
        // that it has been set.
        value = exec.lookupValue(name);
        evaluated = true;
    }

    @Override
    public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item)
    {
        boolean supported;

        switch (item.kind)
        {
            case 1:
                // Only kind 1 items are supported; their text becomes the name without being
                // checked against the options.
                supported = setValue(ruleSet, item.text);
                break;

            default:
                supported = false;
                break;
        }
        return supported;
    }

    public boolean setValue(RuleSet2 ruleSet, String value)
    {
        super.name = value;
        return true;
    }

    // Chooses the option by its name
    public boolean setChoice(String value, RuleSet2 ruleSet)
    {
        return setValue(ruleSet, value);
    }

    // The comparison the choice is tested with: "is", "is not", ...
    public String verb = "is";

    public void applyRange(RuleSet2 ruleSet, String verb)
    {
        this.verb = verb;
    }

    @Override
    public AbstractTerm rejectOperand(ParseState state)
    {
        // A right side not listed in ifOptions yields an IndexedText message term instead of an
        // operand.
        if (!StringUtil2.contains(state.name, ifOptions))
            return new IndexedText(
                super.name + " (bbvxboolean) does not use "
                    + state.name + " for the right side of an if rule");
        checkRejected(state);
        // If checkRejected left the state still pending, the base class handles it; otherwise the
        // result it built is logged and returned.
        if (state.isPending())
            return super.rejectOperand(state);
        BridgeGameLauncher.log.add(state.result);
        return state.result;
    }

    // Makes the pending words an operand when they spell one of the rule set's options
    public static void checkRejected(ParseState state)
    {
        // Acts only at position 0 and only when at least one word is pending.
        if (state.position != 0)
            return;
        else if (state.getWordCount() < 1)
            return;
        String next = null;
        int n = state.getWordCount();
        for (int k=0; k<state.ruleSet.options.size(); k++)
        {
            next = state.ruleSet.options.elementAt(k);
            if (StringUtil2.countWords(next) == n)
            {
                boolean found = true;
                for (int i=0; i<n; i++)
                    if (!StringUtil2.getWord(next, i+1).equalsIgnoreCase(state.words[i]))
                    {
                        found = false;
                        break;
                    }
                if (found)
                    break;
            }
            // The variable next is cleared at the end of every pass that fails to match, so after
            // the loop it is non-null only when a break kept the matching option.
            next = null;
        }
        if (next == null)
            return;
        else
        {
            // The new rule is named with the option's own spelling, not with the typed words.
            state.position = state.ruleKind;
            state.result = new ChoiceRule(next);
        }
    }
}
