/**
 * Passes a name and a value to the BaseItem constructor and adds nothing else.
 */
public class NamedPairItem extends BaseItem
{
    public NamedPairItem(String name, String value)
    {
	super(name, value);
    }
}
