import java.util.Vector;

/** A where-set listing line: a suit attribute given a value. */
public class AttributeValueNode extends SettingNode2
{
	public String label;


	public AttributeValueNode(String label)
	{
		this.label = label;
	}

	public void describeTo(ScriptState state, Vector<DisplayItem> host, String indent)
	{
		host.addElement(new DisplayItem(indent + "  set attr " + label));
		host.addElement(new DisplayItem("\n"));
	}
}
