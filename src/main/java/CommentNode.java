/*
 * Holds a comment's text, returned unchanged by getText, getContent and describe, and written
 * through StringEscapes.unescape between comment tags for XML; it names itself "comment" and is
 * never fixed.
 */
import java.util.Vector;

/** A comment written among the rules of a group or counter. */
public class CommentNode extends Rule
{
	public String text;
	private Vector<DisplayItem> cards = new Vector<DisplayItem>();


	public CommentNode(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getContent()
	{
		return text;
	}

	public String describe()
	{
		return text;
	}

	public String getRuleName()
	{
		return "comment";
	}

	public boolean isFixed()
	{
		return false;
	}

	public void setCards(Vector<DisplayItem> cards)
	{
		// Keeps the caller's vector itself rather than a copy, so later changes to that vector
		// show through getCards.
		this.cards = cards;
	}

	public Vector<DisplayItem> getCards()
	{
		return cards;
	}

	public String toXml(String indent)
	{
		return indent + "<comment>" + StringEscapes.unescape(text) + "</comment>";
	}
}
