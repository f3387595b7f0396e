/*
 * Seating-order term for the rule parser and editor: an ordered list of one to thirteen seat
 * words, joined by spaces into its name. checkRejected builds one only from a whole expression
 * made of seat words. The editor then offers menus from listOptions, and checkSupport turns the
 * chosen text into a replace, remove, add-after or insert-before on the item at
 * displayItem.baseId. Every edit rebuilds the name through updateValue, and apply copies that name
 * into value.
 */
import java.util.Vector;

// This represents a seating order, a list of seat words such as "me lho prt".
public class SeatOrder extends AbstractTerm
{
	/**
	 * Menu texts for the editing operations; "add" places a seat after the selected item and "ins"
	 * places it before.
	 */
	private static final String REMOVE_WORD = "remove";
	private static final String ADD_ME = "add me";
	private static final String ADD_YOU = "add you";
	private static final String ADD_LHO = "add lho";
	private static final String ADD_PRT = "add prt";
	private static final String ADD_RHO = "add rho";
	private static final String ADD_WE = "add we";
	private static final String ADD_THEY = "add they";
	private static final String INS_ME = "ins me";
	private static final String INS_YOU = "ins you";
	private static final String INS_LHO = "ins lho";
	private static final String INS_PRT = "ins prt";
	private static final String INS_RHO = "ins rho";
	private static final String INS_WE = "ins we";
	private static final String INS_THEY = "ins they";

	/**
	 * Seat words in order; edits keep between one and thirteen entries, because removal stops at
	 * one and insertion stops at thirteen.
	 */
	public Vector<String> items;

	public SeatOrder(String value, Vector<String> items)
	{
		super(value);
		this.value = value;
		this.items = items;
	}

	public void updateValue()
	{
		// An empty list still reads as "me"; otherwise the items are joined with single spaces, so
		// [me, lho, prt] gives "me lho prt".
		if (items.size() == 0)
			name = "me";
		else
		{
			name = items.elementAt(0);
			for (int n=1;n<items.size();n++)
			{
				String temp = name + " " + (String) items.elementAt(n);
				name = temp;
			}
		}
	}

	@Override
	public void apply(GameState gameState)
	{
		// Evaluation does not read the game state; the term's value is just its current text.
		value = name;
		evaluated = true;
	}

	@Override
	public String[] listOptions(RuleSet2 ruleSet, DisplayItem displayItem)
	{
		// Nineteen fixed choices: six seat words, remove, six add entries and six insert entries.
		String[] baseChoices = new String[19];
		String myWord = ruleSet.seating.playerNames[0];
		String addMe;
		String insMe;
		// The first seat word comes from the seating, and so does its add/insert pair: the "me"
		// forms on the we side, the "you" forms otherwise.
		if (ruleSet.seating.isWeSide == true)
		{
			addMe = SeatOrder.ADD_ME;
			insMe = SeatOrder.INS_ME;
		}
		else
		{
			addMe = SeatOrder.ADD_YOU;
			insMe = SeatOrder.INS_YOU;
		}
		baseChoices[0] = myWord;
		baseChoices[1] = "lho";
		baseChoices[2] = "prt";
		baseChoices[3] = "rho";
		baseChoices[4] = "we";
		baseChoices[5] = "they";
		baseChoices[6] = SeatOrder.REMOVE_WORD;
		baseChoices[7] = addMe;
		baseChoices[8] = SeatOrder.ADD_LHO;
		baseChoices[9] = SeatOrder.ADD_PRT;
		baseChoices[10] = SeatOrder.ADD_RHO;
		baseChoices[11] = SeatOrder.ADD_WE;
		baseChoices[12] = SeatOrder.ADD_THEY;
		baseChoices[13] = insMe;
		baseChoices[14] = SeatOrder.INS_LHO;
		baseChoices[15] = SeatOrder.INS_PRT;
		baseChoices[16] = SeatOrder.INS_RHO;
		baseChoices[17] = SeatOrder.INS_WE;
		baseChoices[18] = SeatOrder.INS_THEY;
		// At the size limits, the choices that would change nothing are passed to addChoice:
		// remove when there is a single item, and the current word plus every add and insert when
		// there are thirteen items.
		if (items.size() == 1)
		{
			displayItem.addChoice(SeatOrder.REMOVE_WORD);
		}
		else
		if (items.size() == 13)
		{
// If the term is maximal, all insertions and additions are marked illegal but we must allow 
// substitutions and remove.
			displayItem.addChoice(items.elementAt(displayItem.baseId));
			displayItem.addChoice(addMe);
			displayItem.addChoice(insMe);
			displayItem.addChoice(SeatOrder.ADD_LHO);
			displayItem.addChoice(SeatOrder.ADD_PRT);
			displayItem.addChoice(SeatOrder.ADD_RHO);
			displayItem.addChoice(SeatOrder.ADD_WE);
			displayItem.addChoice(SeatOrder.ADD_THEY);
			displayItem.addChoice(SeatOrder.INS_LHO);
			displayItem.addChoice(SeatOrder.INS_PRT);
			displayItem.addChoice(SeatOrder.INS_RHO);
			displayItem.addChoice(SeatOrder.INS_WE);
			displayItem.addChoice(SeatOrder.INS_THEY);
		}
		return baseChoices;
	}

	@Override
	public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editorFrame, DisplayItem displayItem)
	{
		// Seat words go to replaceItem, remove goes to removeItem, add entries go to
		// insertItemAfter and ins entries go to insertItemBefore; any other text returns false.
		if (displayItem.text == ruleSet.seating.playerNames[0])
			return replaceItem(displayItem);
		else
		if (displayItem.text == "lho")
			return replaceItem(displayItem);
		else
		if (displayItem.text == "prt")
			return replaceItem(displayItem);
		else
		if (displayItem.text == "rho")
			return replaceItem(displayItem);
		else
		if (displayItem.text == "we")
			return replaceItem(displayItem);
		else
		if (displayItem.text == "they")
			return replaceItem(displayItem);
		else
		if (displayItem.text == SeatOrder.REMOVE_WORD)
			return removeItem(displayItem);
		else
		if (displayItem.text == SeatOrder.ADD_ME)
			return insertItemAfter(displayItem, "me");
		else
		if (displayItem.text == SeatOrder.ADD_YOU)
			return insertItemAfter(displayItem, "you");
		else
		if (displayItem.text == SeatOrder.ADD_LHO)
			return insertItemAfter(displayItem, "lho");
		else
		if (displayItem.text == SeatOrder.ADD_PRT)
			return insertItemAfter(displayItem, "prt");
		else
		if (displayItem.text == SeatOrder.ADD_RHO)
			return insertItemAfter(displayItem, "rho");
		else
		if (displayItem.text == SeatOrder.ADD_WE)
			return insertItemAfter(displayItem, "we");
		else
		if (displayItem.text == SeatOrder.ADD_THEY)
			return insertItemAfter(displayItem, "they");
		else
		if (displayItem.text == SeatOrder.INS_ME)
			return insertItemBefore(displayItem, "me");
		else
		if (displayItem.text == SeatOrder.INS_YOU)
			return insertItemBefore(displayItem, "you");
		else
		if (displayItem.text == SeatOrder.INS_LHO)
			return insertItemBefore(displayItem, "lho");
		else
		if (displayItem.text == SeatOrder.INS_PRT)
			return insertItemBefore(displayItem, "prt");
		else
		if (displayItem.text == SeatOrder.INS_RHO)
			return insertItemBefore(displayItem, "rho");
		else
		if (displayItem.text == SeatOrder.INS_WE)
			return insertItemBefore(displayItem, "we");
		else
		if (displayItem.text == SeatOrder.INS_THEY)
			return insertItemBefore(displayItem, "they");
		return false;
	}

	private boolean replaceItem(DisplayItem displayItem)
	{
		// Replacing keeps the list length and swaps the selected word in place; for example [me,
		// lho] with baseId 1 and "rho" gives [me, rho].
		items.removeElementAt(displayItem.baseId);
		items.insertElementAt(displayItem.text, displayItem.baseId);
		updateValue();
		return true;
	}

	private boolean removeItem(DisplayItem displayItem)
	{
		// Removing the only item is accepted but changes nothing, so the list never becomes empty.
		if (items.size() == 1)
			return true;
		items.removeElementAt(displayItem.baseId);
		updateValue();
		return true;
	}

	private boolean insertItemAfter(DisplayItem displayItem, String item)
	{
		// A full list of thirteen accepts the choice without inserting anything.
		if (items.size() == 13)
			return true;
		// The new seat goes after the selected item: [me, lho] with baseId 0 and "prt" gives [me,
		// prt, lho].
		items.insertElementAt(item, displayItem.baseId + 1);
		updateValue();
		return true;
	}

	private boolean insertItemBefore(DisplayItem displayItem, String item)
	{
		if (items.size() == 13)
			return true;
		// The new seat takes the selected index and pushes the selected item one place later.
		items.insertElementAt(item, displayItem.baseId);
		updateValue();
		return true;
	}

// Matches only at the start of the expression, where every word must be a seating order word.

	public static void checkRejected(ParseState parseState)
	{
		// Only a whole expression can be a seating order, so matching starts at position zero and
		// must cover one to thirteen words.
		if (parseState.position != 0)
			return;

		if (parseState.wordCount < 1)
			return;

		if (parseState.wordCount > 13)
			return;

		Vector items = new Vector();

		for (int n=0;n<parseState.wordCount;n++)
		{
			if (parseState.words[n] != "me" &&
			 parseState.words[n] != "you" &&
			 parseState.words[n] != "lho" &&
			 parseState.words[n] != "prt" &&
             parseState.words[n] != "rho" &&
			 parseState.words[n] != "we" &&
			 parseState.words[n] != "they")
			 return;
			items.addElement(parseState.words[n]);
		}
		// Consumes every word and keeps the expression's name as the term value.
		parseState.position = parseState.wordCount;
		parseState.result = new SeatOrder(parseState.name, items);
	}
}
