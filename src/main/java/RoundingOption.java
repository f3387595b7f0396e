/**
 * A selectable rounding term whose name is one of four rounding phrases. setDefaultValue stores a
 * code for the phrase in BidInfo.maxCount. checkRejected builds a term from a parsed path whose
 * name matches a phrase.
 */
public class RoundingOption extends AbstractTerm {
    // the ways a division's result is rounded, as setDefaultValue reads them
    private static final String[] choices = {"do not round", "round to nearest increment",
        "round up to next increment", "round down to last increment"};

    public RoundingOption(String name) { super(name); }

    @Override
    public String[] listOptions(RuleSet2 ruleSet, DisplayItem line) {
	String[] options;
	// Only action 1 offers the four rounding phrases; any other action falls back to the inherited
	// defaultChoices.
	switch (line.action) {
	case 1:
	  options = this.getSelectedChoices();
	  break;
	default:
	  options = defaultChoices;
	  break;
	}
	
	return options;
    }

    private String[] getSelectedChoices() {
	return this.choices;
    }
    
    @Override
    public String[] getSuitNames() { return suitNames; }

    @Override
    public void setDefaultValue(BidInfo info) {
	if (this.name == "do not round") {
	    info.maxCount = 0;
	} else if (this.name == "round to nearest increment") {
	    info.maxCount = 1;
	} else if (this.name == "round up to next increment") {
	    info.maxCount = 2;
	} else if (this.name == "round down to last increment") {
	    info.maxCount = 3;
	}
	// The term is marked evaluated even when no phrase matched, in which case maxCount is left
	// unchanged.
	this.evaluated = true;
    }
   
    @Override
    public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editor, DisplayItem line) {
	switch (line.action) {
	case 1:
	    // Action 1 adopts the picked choice as the name and reports success; every other action
	    // changes nothing and returns false.
	    return this.setChoice(line.choice);
	}
	return false;
    }

    private boolean setChoice(String newChoice) {
	this.name = newChoice;
	return true;
    }

 //
 // rules to parse these options out of readable paths
 //
    
    public static void checkRejected(ParseState state) { 
	// Only a rule at position 0 with at least one element is tried. A name found in choices moves
	// position to ruleIndex and yields a term named by that array entry.
	if ((0 == state.position) && (state.size() >= 1)) {
	    int index = StringUtil2.indexOf(state.name, choices);
	    if (index > -1) {
		state.position = state.ruleIndex;
		
		state.result = new RoundingOption(choices[index]);
	    }
	}
    }
}
