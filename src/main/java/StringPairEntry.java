/**
 * Builds an item from two strings by passing both unchanged to BaseItem.
 */
public class StringPairEntry extends BaseItem
{
	public StringPairEntry(String firstString, String secondString)
	{
		super(firstString, secondString);
	}
}
