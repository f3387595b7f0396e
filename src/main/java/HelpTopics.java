/*
 * Builds two help pages, background and caveats, by appending DisplayItem entries to a vector the
 * caller supplies. Items are appended in display order. Each static method starts with the
 * inherited addTitle, then adds plain text runs, blank-line separators and link items whose
 * targets come from the HelpContext. The class keeps no state and never clears the vector, so the
 * caller decides whether a page starts empty.
 */
import java.util.Vector;

public class HelpTopics extends HelpPage 
/* ============================================================================= */
{

/* ----------------------------------------------------------------------------- */

	public static void addBackground(HelpContext context,Vector<DisplayItem> paragraphs)
	{
		// Appends the background page: the title, an intro sentence, an eleven-item numbered list
		// with six inline links, and two pointers to tutorials. Nothing is removed from
		// paragraphs, so calling this twice on one vector shows the page twice.
		addTitle("Background Information",context,paragraphs);
		// This two-number item follows the title here and in addCaveats, and it is added again
		// before the tutorial paragraph. Its meaning lives in DisplayItem, so keep it paired with
		// the text block it opens when moving text.
		paragraphs.addElement(new DisplayItem(10240,0));

		paragraphs.addElement(new DisplayItem(
			"This game was developed based upon these basic principles:"));
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		// This three-number item is added only here, just before the numbered list. It differs
		// from the two-number item used around it, so keep it ahead of item 1.
		paragraphs.addElement(new DisplayItem(20480,2,6));

		// Single-digit numbers carry a leading space so that " 1." and "10." take the same number
		// of characters.
		paragraphs.addElement(new DisplayItem(
			" 1. The game must bid and play by following a set of human readable "));
		// In a link item the leading number is also the key passed to context.linkFor, so the two
		// must change together. Key 41 here, for example, must appear in both places.
		paragraphs.addElement(new DisplayItem(
			41,"rules",context.linkFor(41)));
		// Punctuation after a link is its own item. Items are joined with no added spaces, so each
		// text run supplies its own leading and trailing spaces.
		paragraphs.addElement(new DisplayItem("."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 2. The rules must be stored in files separate from the game itself."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 3. There must be an editor to read and change the rules."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 4. There must be a trace facility to watch the game use the rules."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 5. The bidding rules must read like a bidding system printed in a book."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 6. The game must be able to "));
		// Items 6 and 8 both show the word "infer" but use keys 101 and 111. The link target is
		// set by the number, not by the displayed text.
		paragraphs.addElement(new DisplayItem(
			101,"infer",context.linkFor(101)));
		paragraphs.addElement(new DisplayItem(
			" the meaning of a bid."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 7. The playing rules must select which card to play using logic."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 8. The game must be able to "));
		paragraphs.addElement(new DisplayItem(
			111,"infer",context.linkFor(111)));
		paragraphs.addElement(new DisplayItem(
			" information from the play of each card."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			" 9. The game must provide ways for viewing "));
		paragraphs.addElement(new DisplayItem(
			141,"information",context.linkFor(141)));
		paragraphs.addElement(new DisplayItem(
			" about bidding and playing."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"10. The game must provide ways for "));
		paragraphs.addElement(new DisplayItem(
			121,"configuring",context.linkFor(121)));
		paragraphs.addElement(new DisplayItem(
			" the game for different users."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"11. The game must provide ways for examining, storing and replaying "));
		paragraphs.addElement(new DisplayItem(
			181,"deals",context.linkFor(181)));
		paragraphs.addElement(new DisplayItem(
			"."));
		// Blank line closing the list before the tutorial pointers.
		paragraphs.addElement(new DisplayItem(
			"\n\n"));

		// Reopens a plain text block after the list with the same item that follows the title.
		paragraphs.addElement(new DisplayItem(10240,0));
		paragraphs.addElement(new DisplayItem(
			"To better understand how the rules are written and organized, "));
		paragraphs.addElement(new DisplayItem(
			"select \"Tutorials\" in the menu bar, then select "));
		paragraphs.addElement(new DisplayItem(
			"\"Editing a set of rules\"."));

		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"To better understand how the game uses the rules to determine a player's bid or play, "));
		paragraphs.addElement(new DisplayItem(
			"select \"Tutorials\" in the menu bar, then select "));
		paragraphs.addElement(new DisplayItem(
			"\"Watching a player bid or play\"."));
		// The page ends with a blank line, while addCaveats ends with a single newline.
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
	}

/* ----------------------------------------------------------------------------- */

	public static void addCaveats(HelpContext context,Vector<DisplayItem> paragraphs)
	{
		// Appends the caveats page: the title, an introductory note, then five paragraphs
		// separated by blank lines, with links for bid review and play. Like addBackground, it
		// only appends to the vector.
		addTitle("Caveats",context,paragraphs);
		paragraphs.addElement(new DisplayItem(10240,0));
		paragraphs.addElement(new DisplayItem(
			"The following comments concerning known issues with the game "));
		paragraphs.addElement(new DisplayItem(
			"are very brief and may refer to other help pages for clarification."));
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		// Sentences are split across several text items of arbitrary length. Only their order
		// matters, because each item is appended right after the previous one.
		paragraphs.addElement(new DisplayItem(
			"The bidding rules that come with the game bid at the level of a beginner. "));
		paragraphs.addElement(new DisplayItem(
			"This is because they are incomplete. "));
		paragraphs.addElement(new DisplayItem(
			"The rules that are there are correct and they do well on deals that they have "));
		paragraphs.addElement(new DisplayItem(
			"coverage for. "));
		paragraphs.addElement(new DisplayItem(
			"I will work to complete them as soon as I can. "));
		paragraphs.addElement(new DisplayItem(
			"However, you may finish them if you know Standard American Yellow Card and "));
		paragraphs.addElement(new DisplayItem(
			"learn to use the game's editor."));
		paragraphs.addElement(new DisplayItem(
			"If you do extend these bidding rules or develop your own set of bidding rules, "));
		paragraphs.addElement(new DisplayItem(
			"they are your property to do with as you please."));
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"The "));
		// Key 101 is the same key the background page uses for its first "infer" link, so both
		// words open the same topic.
		paragraphs.addElement(new DisplayItem(
			101,"bid review",context.linkFor(101)));
		paragraphs.addElement(new DisplayItem(
			" process, which extracts information from the rules about a player's bid, "));
		paragraphs.addElement(new DisplayItem(
			"is deficient in one aspect, which I hope to remedy soon. "));
		paragraphs.addElement(new DisplayItem(
			"It is good at extracting positive information but not negative. "));
		paragraphs.addElement(new DisplayItem(
			"That is, if a player opens with 1 Spade, the game can find the meaning of that "));
		paragraphs.addElement(new DisplayItem(
			"bid in terms of point count and number of Spades. But, there may be information that "));
		paragraphs.addElement(new DisplayItem(
			"could be retrieved from bids that were not used. This is a subject that I will explore "));
		paragraphs.addElement(new DisplayItem(
			"in a future release."));
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"There is also information to be learned during "));
		// Key 111 matches the second "infer" link on the background page.
		paragraphs.addElement(new DisplayItem(
			111,"play",context.linkFor(111)));
		paragraphs.addElement(new DisplayItem(
			" of the hand that the game does not have the ability to see. "));
		paragraphs.addElement(new DisplayItem(
			"For example, suppose a player plays low in the suit led, indicating "));
		paragraphs.addElement(new DisplayItem(
			"the player does not have the highest card in the suit. The game does "));
		paragraphs.addElement(new DisplayItem(
			"not realize the implications of certain cards being played. "));
		paragraphs.addElement(new DisplayItem(
			"Again, I hope to enhance the ability of the game to gather information, "));
		paragraphs.addElement(new DisplayItem(
			"in play of the hand as well as bidding."));
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"The playing rules that come with the game are very incomplete. "));
		paragraphs.addElement(new DisplayItem(
			"In fact, they only really play notrump contracts. If the contract is in a suit, "));
		paragraphs.addElement(new DisplayItem(
			"the notrump rules are used. To add rules to play suit contracts is one of the first "));
		paragraphs.addElement(new DisplayItem(
			"items in the list of things to do. As with bidding rules, anyone may write some playing rules."));
		paragraphs.addElement(new DisplayItem(
			"\n\n"));
		paragraphs.addElement(new DisplayItem(
			"Finally, these help pages are not complete either. But, there is a lot "));
		paragraphs.addElement(new DisplayItem(
			"of information in them now. Adding more help is high on the list of things to do. "));
		// Ends with a single newline rather than the blank line that addBackground uses.
		paragraphs.addElement(new DisplayItem(
			"\n"));
	}

}

/* ============================================================================= */
