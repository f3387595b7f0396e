/**
 * Term that adds card counts for one suit to a set of counters. Its name's position in choices
 * picks the source. Positions 0–4 add the getSuitBids count of the player, partner, dummy, both
 * opponents, or points from the opponents' combined count. Positions 5–9 subtract the same.
 * Example: an opponents' total of 4 gives 3 points. setDefaultValue returns at once when the index
 * is -1. It adds only when isScoringEligible agrees, then resums total and stores it in value.
 * checkRejected makes a rule at parse position 0 when the name matches a choice, ignoring case.
 */
public class SuitLengthRule extends AbstractTerm {

public SuitLengthRule(String name) {
    super(name);
}
    

@Override
public String[] listOptions(RuleSet2 rules, DisplayItem item) {
    String[] options = null;
    switch (item.id) {
        case 1:
            options = copyChoices();
            break;
        default:
            options = defaultOptions;
            break;
    }
    return options;
}
    

private String[] copyChoices() {
    String[] names = new String[choices.length];
    for (int i = 0; i < choices.length; i++) {
        names[i] = choices[i];
    }
    return names;
}



@Override
public String[] getSuitNames() {
    return suitNames;
}


@Override
public void setDefaultValue(BidInfo bidInfo) {
    if (bidInfo.index == -1) {return;}
    CounterValues counters = bidInfo.convention;
    if (isScoringEligible(bidInfo.player)) {
        int index = bidInfo.index;
        double count = 0;
        switch (StringUtil2.indexOf(name, choices)) {
            case 0:
                count = countCards(bidInfo.player, index);
                break;
            case 1:
                count = countCards(bidInfo.player.getPartner(), index);
                break;
            case 2:
                count = countCards(
                    BridgeGameLauncher.gameTable.getDummy(), 
                    index);
                break;
            case 3:
                count = countCombinedCards(bidInfo.player, index);
                break;
            case 4:
                count = pointsForCount(bidInfo.player, index);
                break;
            case 5:
                count = -countCards(bidInfo.player, index);
                break;
            case 6:
                count = -countCards(bidInfo.player.getPartner(), index);
                break;
            case 7:
                count = -countCards(
                    BridgeGameLauncher.gameTable.getDummy(), 
                    index);
                break;
            case 8:
                count = -countCombinedCards(bidInfo.player, index);
                break;
            case 9:
                count = -pointsForCount(bidInfo.player, index);
                break;
        }
        counters.values[index] += count;    
        counters.total = 0;
        for (int i = 0; i < counters.values.length; i++) {
            counters.total += counters.values[i];
        }
    }
    value = Double.toString(counters.total);
    evaluated = true;
}


private boolean isScoringEligible(BridgePlayer player) {
    if (name == "add my suit lengths" 
    || name == "subtract my suit lengths") {
        return true;
    }
    else if (name == "add dummy's suit lengths" 
    || name == "subtract dummy's suit lengths") {
        if (BridgeGameLauncher.gameTable.isDummyExposed()) {
            return true;
        }
        else {
            return false;
        }
    }
    else if (player == BridgeGameLauncher.gameTable.getDeclarer()
    || player == BridgeGameLauncher.gameTable.getDummy()) {
        return true;
    }
    else {
        return false;
    }
}


private double countCards(BridgePlayer player, int index) {
    if (player == null) {
        return 0;
    }
    return player.getSuitBids(index).getCount();
}


private double countCombinedCards(BridgePlayer player, int index) {
    return player.getRightOpponent().getSuitBids(index).getCount()
        + player.getLeftOpponent().getSuitBids(index).getCount();
}
    

private double pointsForCount(BridgePlayer player, int index) {
    int count = player.getRightOpponent().getSuitBids(index).getCount()
        + player.getLeftOpponent().getSuitBids(index).getCount();
    switch (count) {
        case 1:
            return 1;
        case 2:
            return 1;
        case 3:
            return 2;
        case 4:
            return 3;
        case 5:
            return 3;
        case 6:
            return 4;
        case 7:
            return 4;
        case 8:
            return 5;
        case 9:
            return 5;
        case 10:
            return 6;
        case 11:
            return 6;
        case 12:
            return 7;
        case 13:
            return 7;
        default:
            return 0;
    }
}


@Override
public boolean checkSupport(RuleSet2 rules, EditorFrame frame, DisplayItem item) {
    boolean success = false;
    switch (item.id) {
        case 1:
            success = setChoice(item.text);
            break;
    }
    return success;
}
        

private boolean setChoice(String name) {
    this.name = name;
    return true;
}


public static void checkRejected(ParseState state) {
	if (state.position != 0
	|| state.getCandidateCount() < 1) {
		return;
	}
	int i = StringUtil2.indexOfIgnoreCase(state.name, choices);
	if (i > -1) {
		state.position = state.end;
		state.result = new SuitLengthRule(choices[i]);
	}
	return;
}

}  //ends class SuitLengthRule
