/** A card to play, as the rules name it (for example "the lowest spade"). */
public class BidItem2 extends AbstractTerm implements CardSpec
{
	public BidItem2(String name)
	{
		super(name);
	}

	/** Whether the text names a card by reference (a rank word, not a card). */
	public boolean isCardRef()
	{
		return !isValidCall(getCallText());
	}

	/** Whether the card is in the hand: it names no played card. */
	public boolean isInHand()
	{
		return getCallText().toLowerCase().indexOf("played") < 0;
	}

	public boolean isPlayerOwned() { return isInHand(); }

	/** Whether text names a card: rank then suit, like "AS" or "10H". */
	public boolean isValidCall(String text)
	{
		String t = text.trim().toUpperCase();
		if (t.length() < 2) return false;
		return isValidPair(t.substring(0, t.length() - 1), t.substring(t.length() - 1));
	}

	public boolean isValidPair(String rankName, String suitName)
	{
		return "23456789TJQKA".indexOf(rankName.equals("10") ? "T" : rankName.toUpperCase()) >= 0 && rankName.length() <= 2
			&& "CDHS".indexOf(suitName.toUpperCase()) >= 0 && suitName.length() == 1;
	}

	/** The card named, or null when the text names no single card. */
	public Card getCard()
	{
		String t = getCallText().trim().toUpperCase();
		if (!isValidCall(t)) return null;
		String rank = t.substring(0, t.length() - 1);
		return new Card(Card.SUIT_CHARACTERS.indexOf(t.charAt(t.length() - 1)), Card.RANK_CHARACTERS.indexOf(rank.equals("10") ? "T" : rank));
	}
}
