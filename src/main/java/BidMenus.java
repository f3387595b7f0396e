/*
 * Builds the string arrays shown as context menus for nodes such as assessments, settings,
 * conclusions, bids and plays, and records on a DisplayItem extra entries through addItem plus
 * fixedCount, a count of leading entries. buildMenu is the dispatcher: it copies its session,
 * engine, player-name node and node vectors into static fields, then picks a private builder by
 * the numeric menuType. Those builders read the static fields, so they depend on being reached
 * through buildMenu. Most builders fill an array or raw Vector with literal labels and then call
 * addItem for entries that depend on position, lock or mark state. The public bid, play and filter
 * helpers take everything they need as arguments, and removeItems drops delete and move entries by
 * flag.
 */
import java.util.Vector;

public class BidMenus implements Describable3, Explainable, Closeable, Describable, DebugConstants {
    
    /**
     * Set on every buildMenu call and read by the private builders. Values persist from the last
     * call, so a builder reached before any buildMenu call would see null.
     */
    private static BridgePlayer session;
    private static RuleSet2 engine;
    private static BidNode playerNames;
    private static Vector<Assessment> bidNodes;
    private static Vector<Rule> selectionNodes;
    
    /**
     * Stores the shared context first, then returns the menu for menuType; any type without a
     * case, such as 34 or 50, yields null. Several types share one builder and differ only in a
     * flag: 32 and 33 pass allowNested false and true to buildInsertMenu, and 38 and 39 differ
     * from 40 only in skipAssessment.
     */
    public static String[] buildMenu(BridgePlayer session,RuleSet2 engine,BidNode playerNames,Assessment assessment,AbstractTerm term,Comparison comparison, AbstractTerm secondTerm,BooleanConclusion conclusion,SettingNode setting, Vector<Assessment> bidNodes, Vector<Rule> selectionNodes,DisplayItem displayItem,int menuType,int index,int number,boolean allowNested,boolean indexOnly) {
        // These assignments must come before the switch, because the builders below read the
        // static copies rather than these parameters.
        BidMenus.session = session;
        BidMenus.engine = engine;
        BidMenus.playerNames = playerNames;
        BidMenus.bidNodes = bidNodes;
        BidMenus.selectionNodes = selectionNodes;
    	switch (menuType) {
    	    case 32:
    	        return buildInsertMenu(displayItem,false,number);
    	    case 33:
    	        return buildInsertMenu(displayItem,true,number);
    	    case 35:
    	        return buildCommentMenu(displayItem);
    	    case 36:
    	        return buildCommentMenu(displayItem);
    	    case 37:
                return buildDeleteMenu(index,displayItem);
    	    case 38:
    	        return buildBidNodeMenu(index,assessment,displayItem,false,indexOnly);
    	    case 39:
    	        return buildBidNodeMenu(index,assessment,displayItem,false,indexOnly);
    	    case 40:
    	        return buildBidNodeMenu(index,assessment,displayItem,true,indexOnly);
    	    case 41:
    	        return buildChoiceMenu(term,secondTerm,displayItem,comparison);
    	    case 42:
    	        return defaultSizeItems;
    	    case 43:
    	        return buildChoiceMenu(term,secondTerm,displayItem,comparison);
    	    case 44:
    	        return buildValueMenu(term,assessment,comparison);
    	    case 45:
                return buildRangeMenu(index,assessment,term);
    	    case 46:
    	        return buildSettingMenu(setting,displayItem,indexOnly);
    	    case 47:
    	        return buildSettingMenu(setting,displayItem,indexOnly);
    	    case 48:
    	        return buildVariableMenu(setting,displayItem,indexOnly);
    	    case 49:
    	        return buildSettingChoices(setting);
    	    case 57:
    	        return buildConclusionMenu(conclusion,displayItem);
    	    case 58:
                return buildConclusionMenu(conclusion,displayItem);
    	    case 59:
                return buildConclusionMenu(conclusion,displayItem);
    	    case 60:
                return buildGroupMenu(conclusion,displayItem);
    	    case 61:
                return buildGroupMenu(conclusion,displayItem);
    	    case 62:
                return buildGroupMenu(conclusion,displayItem);
    	    // The engine's counter names are turned into a fresh array on every request, while
    	    // most other list types return a named array reference as is.
    	    case 68:
        		return engine.getCounterNames().toArray(new String[0]);
    	    case 69:
    	        return ruleNames;
    	    case 70:
        		return conclusionNames;
    	    case 71:
        		return groupNames;
    	    case 72:
        		return settingNames;
    	    case 73:
        		return suitSubjects();
    	    case 74:
        		return fullSuitSubjects();
    	    case 75:
        		return valueNames;
    	    case 76:
        		return numberNames;
    	    case 77:
    	        return buildConventionMenu(displayItem);
    	    case 78:
        		return gameNames;
    	    case 79:
        		return bidStepNames;
    	    case 80:
        		return variableNames; 
    	    case 81:
        		return valueStepNames;
    	    case 82:
        		return counterNames;
    	    case 83:
        		return bidSubjects();
    	    case 84:
                return previousBidSubjects();
    	    case 85:
                return nameLists;
    	    case 86:
                return conventionNames;
    	    case 87:
        		return playerChoiceNames;
    	    // Uses the playerNames parameter, which at this point refers to the same node as the
    	    // static field.
    	    case 88:
        		return engine.getBidCounterNames(playerNames).toArray(new String[0]);
    	} // switch
    	return null;
    } // buildMenu
    
    /**
     * The returned array is the number as text followed by every leadingItems entry. For number 3
     * and four leading items it is "3" and then those four, with fixedCount 5.
     */
    private static String[] buildInsertMenu(DisplayItem displayItem,boolean allowNested,int number) {
        String s = Integer.toString(number);
        String[] temp = new String[leadingItems.length+1];
        temp[0] = s;
        for (int i=0;i<leadingItems.length;++i)
            temp[i+1] = leadingItems[i];
        displayItem.fixedCount = leadingItems.length+1;
        // The number text is also passed to addItem, along with further labels chosen by the
        // current rule held in BridgeGameLauncher.state.
        displayItem.addItem(s);
        // With no current rule all five paste and insert labels are added. An Assessment rule adds
        // all five only when allowNested is set and pasting is blocked, and adds just the two test
        // labels when it does not allow tests. Any other rule type adds the two test labels.
        if (BridgeGameLauncher.state.rule == null) {
            displayItem.addItem("paste before");
            displayItem.addItem("paste after");
            displayItem.addItem("insert");
            displayItem.addItem("insert tests");
            displayItem.addItem("paste tests");
        }
        else
        if (BridgeGameLauncher.state.rule instanceof Assessment) {
            if (allowNested && ((Assessment)BridgeGameLauncher.state.rule).isPasteBlocked()) {
                displayItem.addItem("paste before");
                displayItem.addItem("paste after");
                displayItem.addItem("insert");
                displayItem.addItem("insert tests");
                displayItem.addItem("paste tests");
            }
            else
            if (!((Assessment)BridgeGameLauncher.state.rule).allowsTests()) {
                displayItem.addItem("insert tests");
                displayItem.addItem("paste tests");
            }
        }
        else {
            displayItem.addItem("insert tests");
            displayItem.addItem("paste tests");
        }
        // displayItem.node is cast to Assessment without a check, so a node of another type throws
        // ClassCastException here.
        if (((Assessment) displayItem.node).isUpAllowed())
            displayItem.addItem("up 1");
        if (((Assessment) displayItem.node).isDownAllowed())
            displayItem.addItem("down 1");
        return temp;
    }
    
    /**
     * Always returns the same five labels, with fixedCount equal to their count, then adds "up 1"
     * and "down 1" according to the Assessment node's move permissions.
     */
    private static String[] buildCommentMenu(DisplayItem displayItem) {
        String[] temp = new String[5];
        temp[0] = "change comment";
        temp[1] = "create a similar comment";
        temp[2] = "delete";
        temp[3] = "up 1";
        temp[4] = "down 1";
        displayItem.fixedCount = 5;
        if (((Assessment) displayItem.node).isUpAllowed())
            displayItem.addItem("up 1");
        if (((Assessment) displayItem.node).isDownAllowed())
            displayItem.addItem("down 1");
        return temp;
    }
    
    /**
     * Position in the shared bidNodes vector decides the move entries: index 0 adds "up 1" and the
     * last index adds "down 1". A one-element vector adds both, and an empty vector makes the last
     * index -1.
     */
    private static String[] buildDeleteMenu(int index,DisplayItem displayItem) {
    	String[] temp = new String[3];
    	temp[0] = "delete";
    	temp[1] = "up 1";
    	temp[2] = "down 1";
    	if (index == 0)
    	    displayItem.addItem("up 1");
    	if (index == bidNodes.size()-1)
    	    displayItem.addItem("down 1");
    	displayItem.fixedCount = 3;
    	return temp;
    } // buildDeleteMenu
    
    /**
     * Starts from delete, up and down. indexOnly switches the move entries from lock state to
     * position in bidNodes.
     */
    private static String[] buildBidNodeMenu(int index,Assessment assessment,DisplayItem displayItem,boolean skipAssessment,boolean indexOnly) {
    	Vector menu = new Vector();
        menu.addElement("delete");
        menu.addElement("up 1");
        menu.addElement("down 1");
    	if (indexOnly) {
    	    if (index == 0)
    	        displayItem.addItem("up 1");
    	    if (index == bidNodes.size()-1)
    	        displayItem.addItem("down 1");
    	}
    	else {
        	if (!assessment.isDeleteLocked())
        	    displayItem.addItem("delete");
        	if (!assessment.isUpLocked())
        	    displayItem.addItem("up 1");
        	if (!assessment.isDownLocked())
        	    displayItem.addItem("down 1");
    	} // normal item
        // Unless skipAssessment is set, the engine is looked up by the assessed text. On a match a
        // check entry is appended whose wording is the opposite of the current value text; a null
        // or any non-"true" value gives "check assessment as true".
        if (!skipAssessment) {
            Assessment2 assessment2 = engine.findAssessment2(assessment.getAssessedText());
            if (assessment2 != null) {
        	    if ("true".equals(assessment.getValueText()))
        	        menu.addElement("check assessment as false");
        	    else
        	        menu.addElement("check assessment as true");
        	    displayItem.addItem(assessment2.getName());
            }
        }
        // Without an owning rule the player-name node's display name is added in place of the rule
        // name.
        if (assessment.getRule() == null)
            displayItem.addItem(playerNames.getDisplayName());
        else
            displayItem.addItem(assessment.getRule().getName());
    	// fixedCount is taken before the engine's extra items are appended, so the extras always
    	// sit after the counted entries.
    	displayItem.fixedCount = menu.size();
        menu.addAll(engine.getExtraItems());
    	return (String[])menu.toArray(new String[0]);
    }

    /**
     * The comparison label is always added. An AlertNode second term supplies suit names;
     * otherwise the first term's raw options are picked by the comparison index.
     */
    private static String[] buildChoiceMenu(AbstractTerm term,AbstractTerm secondTerm,DisplayItem displayItem,Comparison comparison) {
        displayItem.addItem(comparison.getLabel());
        if (secondTerm instanceof AlertNode)
            return secondTerm.getSuitNames();
        else
            return term.getRawOptions(comparison.getIndex());
    }

    /**
     * Multi-valued terms take the comparison index as an extra argument so the choice list matches
     * the compared position.
     */
    private static String[] buildValueMenu(AbstractTerm term,Assessment assessment,Comparison comparison) {
        if (term.isMultiValued())
            return term.listChoices(engine,assessment,session,comparison.getIndex());
        else
            return term.listChoices(engine,assessment,session);
    }
    
    /**
     * Lists whole numbers from the term's minimum up to one below the second term's number value.
     * Minimum 2 and value 5 give "2","3","4". If getNumberValue throws NumberFormatException, the
     * term's maximum becomes the upper bound.
     */
    private static String[] buildNumberRange(AbstractTerm term,AbstractTerm secondTerm) {
    	if (!(term instanceof ChoiceRule2))
    	    return emptyItems;
    	int lower = (int)((ChoiceRule2)term).getMinimum();
        int highest;
        try {
            highest = (int)((AssignmentValue)secondTerm).getNumberValue()-1;
        } catch (NumberFormatException e) {
        	highest = (int)((ChoiceRule2)term).getMaximum();
        }
        // An upper bound below the lower one is raised to a single entry. Minimum 6 and value 3
        // give length 1 and the list "6".
        int length = highest-lower+1;
    	if (length < 1)
    		length = 1;
    	String[] temp = new String[length];
    	for (int i=0;i<length;++i) {
    		temp[i] = Integer.toString(i+lower);
    	}
    	return temp;
    }

    /**
     * Lists whole numbers strictly above the second term's value, up to the term's maximum. Value
     * 3.0 gives marker 4, and a maximum of 7 yields "4" through "7". The cast truncates, so 3.7
     * also starts at 4.
     */
    private static String[] buildNumericChoices(AbstractTerm term,AbstractTerm secondTerm) {
    	if (!(term instanceof ChoiceRule2))
    	    return emptyItems;
        int marker;
        try {
    	    marker = (int)(((AssignmentValue)secondTerm).getDoubleValue()+1.0);
        } catch (NumberFormatException e) {
    	    return emptyItems;
    	}
    	// A Declaration supplies its own choices above the value, and the integer marker is not
    	// used for it.
    	if (term instanceof Declaration)
    	    return ((Declaration)term).listChoicesAbove(((AssignmentValue)secondTerm).getDoubleValue());
    	int lower = marker; 
    	int length = (int)((ChoiceRule2)term).getMaximum()-lower+1;
    	// As in buildNumberRange, an empty span is forced to one entry holding the lower bound.
    	if (length < 1)
    		length = 1;
    	String[] temp = new String[length];
    	for (int i=0;i<length;++i) {
    		temp[i] = Integer.toString(i+lower);
    	}
    	return temp;
    } // buildNumericChoices
    
    /**
     * Lists every whole number from the term's minimum to its maximum inclusive, so minimum 1 and
     * maximum 3 give "1","2","3". Declarations supply their own list. Unlike the other range
     * builders, an inverted span returns emptyItems instead of a single entry.
     */
    private static String[] buildRangeMenu(int index,Assessment assessment,AbstractTerm term) {
    	if (!(term instanceof ChoiceRule2))
    	    return emptyItems;
        if (term instanceof Declaration)
            return term.listChoices();
    	int lower = (int)((ChoiceRule2)term).getMinimum();
    	int higher = (int)((ChoiceRule2)term).getMaximum();
    	int length = higher-lower+1;
    	if (length < 1)
    	    return emptyItems;
    	String[] temp = new String[length];
    	for (int i=0;i<length;++i) {
    		temp[i] = Integer.toString(i+lower);
    	}
    	return temp;
    } // buildRangeMenu
    
    /**
     * When indexOnly is set the returned array is empty and nothing is added to displayItem.
     * Otherwise nine labels are returned, and fixedCount is 9.
     */
    private static String[] buildSettingMenu(SettingNode setting,DisplayItem displayItem,boolean indexOnly) {
        String s;
        // The mark label flips with the setting's current marked state.
        if (setting.isMarked())
            s = "unmark this setting";
        else
            s = "mark this setting";
        Vector menu = new Vector();
        if (!indexOnly) {
            menu.addElement("create a similar suit/card variable setting");
            menu.addElement("create a similar boolean variable setting");
            menu.addElement("create a similar suit attribute setting");
            menu.addElement("create a similar counter setting");
            menu.addElement("create a similar conclusion");
            menu.addElement(s);
            menu.addElement("delete");
            menu.addElement("up 1");
            menu.addElement("down 1");
            displayItem.fixedCount = menu.size();
    		// A step calculation adds all five "create a similar" labels. "create a similar
    		// conclusion" is also added whenever the player-name node is not an Assessment2, so it
    		// can be added twice.
    		if (setting.isStepCalculation()) {
    		    displayItem.addItem("create a similar suit/card variable setting");
    		    displayItem.addItem("create a similar boolean variable setting");
    		    displayItem.addItem("create a similar suit attribute setting");
    		    displayItem.addItem("create a similar counter setting");
                displayItem.addItem("create a similar conclusion");
    		}
    		if (!(playerNames instanceof Assessment2))
                displayItem.addItem("create a similar conclusion");
        	if (setting.isUpAllowed())
            displayItem.addItem("up 1");
        	if (setting.isDownAllowed())
            displayItem.addItem("down 1");
        }
        return (String[])menu.toArray(new String[0]);
    } // buildSettingMenu
    
    /**
     * A SpareTerm on the left returns spareValues straight away. Otherwise the list holds fixed
     * labels followed by variable names.
     */
    private static String[] buildVariableMenu(SettingNode setting,DisplayItem displayItem,boolean indexOnly) {
        AbstractTerm left = setting.getLeft();
        if (left instanceof SpareTerm)
            return spareValues;
        Vector menu = new Vector();
        // With special variables the suit items come first, then every engine variable, and
        // fixedCount is left as it was.
        if (engine.hasSpecialVariables()) {
    	    for (int i=0;i<variableSuitItems.length;++i) {
                menu.addElement(variableSuitItems[i]);
    	    }
            menu.addAll(engine.variables);
        }
        else {
            // Without special variables the two leading labels are the two variable kinds the left
            // term is not: a card reference offers suit and trick, a bid-talk phrase offers suit
            // and card, and anything else offers card and trick.
            if (left instanceof CardRef) {
                menu.addElement("a suit variable");
            	menu.addElement("a trick variable");
            } // card reference
            else
            if (left instanceof BidTalkPhrase) {
                menu.addElement("a suit variable");
                menu.addElement("a card variable");
            }
            else {
                menu.addElement("a card variable");
                menu.addElement("a trick variable");
            }
            // fixedCount counts only those two labels. The type-specific items or engine variables
            // that follow fall after it.
            displayItem.fixedCount = menu.size();
            if (left instanceof CardRef) {
                for (int i=0;i<cardRefItems.length;++i) {
                    menu.addElement(cardRefItems[i]);
                }
            } // card reference
            else
            if (left instanceof BidTalkPhrase) {
                for (int i=0;i<bidTalkItems.length;++i) {
                    menu.addElement(bidTalkItems[i]);
                }
            }
            else
                menu.addAll(engine.variables);
        } // not special choices
        return (String[])menu.toArray(new String[0]);
    } // buildVariableMenu
    
    /**
     * A null setting falls back to the first selection node. An empty selectionNodes vector makes
     * elementAt throw ArrayIndexOutOfBoundsException.
     */
    private static String[] buildSettingChoices(SettingNode setting) {
    	if (setting == null)
    		setting = (SettingNode)selectionNodes.elementAt(0);
    	return setting.getLeft().listRequests(engine,setting);
    } // buildSettingChoices
    
    private static String[] buildConclusionMenu(BooleanConclusion conclusion,DisplayItem displayItem) {
        String[] temp;
        if (conclusion != null) {
            String s;
            if (conclusion.isMarked())
                s = "unmark this conclusion";
            else
                s = "mark this conclusion";
	        // Ten labels are returned but fixedCount is 8, so the two move labels fall outside the
	        // counted entries.
	        temp = new String[10];
        	// The first entry names the opposite of the conclusion's current boolean value, read
        	// through the player-name node.
        	temp[0] = playerNames.getName(!conclusion.getValue());
        	temp[1] = "create a similar suit/card variable setting";
        	temp[2] = "create a similar boolean variable setting";
        	temp[3] = "create a similar suit attribute setting";
        	temp[4] = "create a similar counter setting";
            temp[5] = "create a similar conclusion";
            temp[6] = s;
        	temp[7] = "delete";
       	    temp[8] = "up 1";
       	    temp[9] = "down 1";
            displayItem.fixedCount = 8;
        	if (conclusion.isUpAllowed())
                displayItem.addItem("up 1");
        	if (conclusion.isDownAllowed())
                displayItem.addItem("down 1");
        }
    	else {
	        // Without a conclusion a single entry is built from the first selection node, which
	        // must be a BooleanConclusion.
	        temp = new String[1];
        	temp[0] = playerNames.getName(!((BooleanConclusion)selectionNodes.elementAt(0)).getValue());
    	}
        return temp;
    } // buildConclusionMenu
    
    /**
     * Mirrors buildConclusionMenu for group conclusions. The first entry offers the opposite of
     * the current use state, and six labels are returned with fixedCount 4.
     */
    private static String[] buildGroupMenu(BooleanConclusion conclusion,DisplayItem displayItem) {
        String[] temp;
        if (conclusion != null) {
            String s;
            if (conclusion.isMarked())
                s = "unmark this conclusion";
            else
                s = "mark this conclusion";
	        temp = new String[6];
        	if (conclusion.getValue())
        	    temp[0] = "do not use the group";
        	else
        	    temp[0] = "use the group";
        	temp[1] = "create a similar conclusion";
            temp[2] = s;
        	temp[3] = "delete";
       	    temp[4] = "up 1";
       	    temp[5] = "down 1";
            displayItem.fixedCount = 4;
        	if (conclusion.isUpAllowed())
                displayItem.addItem("up 1");
        	if (conclusion.isDownAllowed())
                displayItem.addItem("down 1");
        }
    	else {
	        temp = new String[1];
    	    String s;
        	if (((BooleanConclusion)selectionNodes.elementAt(0)).getValue())
        	    s = "do not use the group";
        	else
        	    s = "use the group";
        	temp[0] = s;
    	}
        return temp;
    } // buildGroupMenu
    
    /**
     * Always returns both query labels. Both present adds nothing; conventions without selections
     * adds the selections label; selections without conventions adds the conventions label;
     * neither adds both.
     */
    private static String[] buildConventionMenu(DisplayItem displayItem) {
	    String[] temp = new String[2];
	    temp[0] = "which conventions are in use";
	    temp[1] = "which selections are in use";
	    if (engine.hasConventions()) {
	    	if (!engine.hasSelections()) {
	            displayItem.addItem("which selections are in use");
	    	}
	    }
	    else
	    if (engine.hasSelections()) {
            displayItem.addItem("which conventions are in use");
	    }
	    else {
            displayItem.addItem("which conventions are in use");
            displayItem.addItem("which selections are in use");
	    }
    	return temp;
    } // buildConventionMenu
    
    /**
     * Ten subjects in fixed order. Index 8 reads "my" or "your" depending on whether the engine's
     * current player is marked as mine.
     */
    private static String[] suitSubjects() {
        String s = null;
        if (engine.player.isMine)
    		s="my holding in a suit";
    	else
    	    s="your holding in a suit";
	    String[] temp = new String[10];
    	temp[0] = "a suit by name";
    	temp[1] = "a suit by nickname";
    	temp[2] = "a suit variable";
        temp[3] = "a previously bid suit";
        temp[4] = "the suit of a step bid";
    	temp[5] = "someone's suit length";
    	temp[6] = "the length someone implied in a suit";
    	temp[7] = "suit length held by partnership";
    	temp[8] = s;
    	temp[9] = "the holding someone implied in a suit";
    	return temp;
    } // suitSubjects
    
    /**
     * The extended list of 28 subjects, where the my/your holding entry sits at index 16 rather
     * than 8.
     */
    private static String[] fullSuitSubjects() {
        String s = null;
        if (engine.player.isMine)
    		s="my holding in a suit";
    	else
    	    s="your holding in a suit";
	    String[] temp = new String[28];
    	temp[0] = "a suit by name";
    	temp[1] = "a suit by nickname";
    	temp[2] = "a suit variable";
    	temp[3] = "a suit attribute";
    	temp[4] = "number of suit attributes set";
        temp[5] = "a previously bid suit";
        temp[6] = "the suit of a played card";
        temp[7] = "the suit of a card variable";
    	temp[8] = "a suit someone used";
    	temp[9] = "a suit with a particular attribute";
    	temp[10] = "someone's suit length";
    	temp[11] = "suit length held by partnership";
    	temp[12] = "the length someone implied in a suit";
    	temp[13] = "number of cards held or played above some card";
    	temp[14] = "card count (y,l,p,r)";
    	temp[15] = "suit distribution";
    	temp[16] = s;
    	temp[17] = "the holding someone implied in a suit";
    	temp[18] = "number of cards played from a suit";
    	temp[19] = "number of tricks someone can take in a suit";
    	temp[20] = "number of tricks someone can take at 1 pass in a suit";
    	temp[21] = "number of suits of win x lose x";
    	temp[22] = "number of tricks left in a suit";
    	temp[23] = "number of entries someone has in a suit";
    	temp[24] = "whether someone can create an entry in a suit";
    	temp[25] = "whether someone has a stopper in a suit";
    	temp[26] = "number of cards someone needs for a stopper";
    	temp[27] = "whether someone has a suit blocked";
    	return temp;
    } // fullSuitSubjects
    
    /**
     * Six subjects, where the final entry names the next bid as "my" or "your" by the same player
     * test.
     */
    private static String[] bidSubjects() {
        String s = null;
        if (engine.player.isMine) {
    		s="my next bid";
        }
    	else
    	    s="your next bid";
    	String[] temp = new String[6];
    	temp[0] = "bid number";
    	temp[1] = "a level variable";
    	temp[2] = "a previous bid";
    	temp[3] = "the level of a previous bid";
        temp[4] = "the number of steps in a previous bid";
    	temp[5] = s;
    	return temp;
    } // bidSubjects
    
    private static String[] previousBidSubjects() {
    	String[] temp = new String[3];
    	temp[0] = "a previous bid";
    	temp[1] = "the level of a previous bid";
        temp[2] = "the number of steps in a previous bid";
    	return temp;
    } // previousBidSubjects
    
    /**
     * Same position rule as buildDeleteMenu, but against a caller-supplied size instead of
     * bidNodes, so it needs no prior buildMenu call. It returns upDownItems unchanged.
     */
    public static String[] buildUpDownMenu(int index,int vectorSize,DisplayItem displayItem) {
        if (index == 0)
            displayItem.addItem("up 1");
        if (index == vectorSize-1)
            displayItem.addItem("down 1");
        return upDownItems;
    } // buildUpDownMenu
    
    public static String[] buildBidMenu(BidItem bidItem,DisplayItem displayItem,String[] extra) {
        String s;
        if (bidItem.isMarked())
            s = "unmark this bid";
        else
            s = "mark this bid";
        String s2;
        if (bidItem.isAlertable())
            s2 = "make bid not alertable";
        else
            s2 = "make bid alertable";
        Vector menu = new Vector();
        menu.addElement("create a similar bid");
        menu.addElement(s);
        menu.addElement(s2);
        menu.addElement("delete");
        menu.addElement("up 1");
        menu.addElement("down 1");
	    for (int i=0;i<extra.length;++i)
	        menu.addElement(extra[i]);
	    // fixedCount is increased rather than set, so any count the caller already placed on
	    // displayItem is kept. Six labels plus two extras raise it by 8.
	    displayItem.fixedCount += menu.size();
        // A bid whose parent is not a RuleGroup adds both move labels without checking; inside a
        // group its own permissions decide.
        if (!(bidItem.getParent() instanceof RuleGroup)) {
            displayItem.addItem("up 1");
            displayItem.addItem("down 1");
	    }
	    else {
	        if (bidItem.isUpAllowed())
                displayItem.addItem("up 1");
	        if (bidItem.isDownAllowed())
                displayItem.addItem("down 1");
	    }
        return (String[])menu.toArray(new String[0]);
    } // buildBidMenu
    
    // Menus of a rule line with the moves its node does not allow taken out
    public static String[] filterAssessmentMenu(Assessment assessment,DisplayItem displayItem,String[] menu) {
        // Each lock query is negated before it is passed as the matching removal flag of
        // removeItems.
        return removeItems(menu, !assessment.isDeleteLocked(), !assessment.isUpLocked(), !assessment.isDownLocked());
    }

    public static String[] filterBidMenu(BidItem bidItem,DisplayItem displayItem,String[] menu) {
        // The delete flag is always false here, so delete entries are kept and only the move
        // entries are filtered by the bid's permissions.
        return removeItems(menu, false, !bidItem.isUpAllowed(), !bidItem.isDownAllowed());
    }

    public static String[] filterPlayMenu(PlayCard playCard,DisplayItem displayItem,String[] menu) {
        return removeItems(menu, false, !playCard.isUpAllowed(), !playCard.isDownAllowed());
    }

    /**
     * Builds a new array in the original order, leaving the input array untouched. Entries are
     * compared with ==, by reference, so an entry is dropped only when it is the same String
     * object as the literal. Java interns string literals, so the labels written in this class
     * match.
     */
    private static String[] removeItems(String[] menu,boolean noDelete,boolean noUp,boolean noDown) {
        Vector<String> kept = new Vector<String>();
        for (int i=0;i<menu.length;++i) {
            if ((noDelete && menu[i] == "delete") || (noUp && menu[i] == "up 1") || (noDown && menu[i] == "down 1"))
                continue;
            kept.addElement(menu[i]);
        }
        return kept.toArray(new String[0]);
    }

    /**
     * Same shape as buildBidMenu without the alert entry: five labels plus extras, with fixedCount
     * increased by their total.
     */
    public static String[] buildPlayMenu(PlayCard playCard,DisplayItem displayItem,String[] extra) {
        String s;
        if (playCard.isMarked())
            s = "unmark this play";
        else
            s = "mark this play";
        Vector menu = new Vector();
        menu.addElement("create a similar play");
        menu.addElement(s);
        menu.addElement("delete");
        menu.addElement("up 1");
        menu.addElement("down 1");
	    for (int i=0;i<extra.length;++i) {
	        menu.addElement(extra[i]);
	    }
	    displayItem.fixedCount += menu.size();
        if (!(playCard.getParent() instanceof RuleGroup)) {
            displayItem.addItem("up 1");
            displayItem.addItem("down 1");
	    }
	    else {
	        if (playCard.isUpAllowed())
                displayItem.addItem("up 1");
	        if (playCard.isDownAllowed())
                displayItem.addItem("down 1");
	    }
        return (String[])menu.toArray(new String[0]);
    }
    
    /**
     * If a "delete" entry is already present, by reference, the input array is returned unchanged.
     * Otherwise delete, up and down are put in front, so two items become five, and fixedCount
     * grows by 3.
     */
    public static String[] addDeleteMoveItems(Assessment assessment,DisplayItem displayItem,String[] menuItems) {
	    for (int j=0;j<menuItems.length;++j) {
	        if (menuItems[j] == "delete")
	    	    return menuItems;
	    }
	    String[] temp = new String[3+menuItems.length];
        temp[0] = "delete";
        temp[1] = "up 1";
        temp[2] = "down 1";
	    int index = 3;
	    for (int j=0;j<menuItems.length;++j) {
	        temp[index] = menuItems[j];
	        ++index;
	    }
	    displayItem.fixedCount += 3;
        // Lock state comes from displayItem.node cast to Assessment, not from the assessment
        // parameter.
        if (!((Assessment) displayItem.node).isDeleteLocked())
            displayItem.addItem("delete");
        if (!((Assessment) displayItem.node).isUpLocked())
            displayItem.addItem("up 1");
        if (!((Assessment) displayItem.node).isDownLocked())
            displayItem.addItem("down 1");
	    return temp;
    } // addDeleteMoveItems
    
    /**
     * Changes nothing unless the item is always editable or reports the node as editable. Then the
     * three labels are appended to the caller's vector, which is modified in place.
     */
    public static void addDeleteMoveItemsIfAllowed(AbstractTerm node, DisplayItem displayItem, Vector<String> menuItems) {
	    if (displayItem.alwaysEditable || displayItem.isEditable(node)) {
	        menuItems.addElement("delete");
	        menuItems.addElement("up 1");
	        menuItems.addElement("down 1");
            if (!((Assessment) displayItem.node).isDeleteLocked())
                displayItem.addItem("delete");
            if (!((Assessment) displayItem.node).isUpLocked())
                displayItem.addItem("up 1");
            if (!((Assessment) displayItem.node).isDownLocked())
                displayItem.addItem("down 1");
	        // fixedCount becomes the whole vector size, so entries the caller added earlier are
	        // counted too: two prior entries make it 5.
	        displayItem.fixedCount = menuItems.size();
	    } // it is an editable item
    } // addDeleteMoveItemsIfAllowed
    
}
