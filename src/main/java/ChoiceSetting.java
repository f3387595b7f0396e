import java.util.Vector;

/** A where-set listing line: a choice used by a group. */
public class ChoiceSetting extends SettingNode2
{
	public String label;
	public boolean notSet = false;


	public ChoiceSetting(String label)
	{
		this.label = label;
	}

	public void describeTo(ScriptState state, Vector<DisplayItem> host, String indent)
	{
		host.addElement(new DisplayItem(indent + "  use choice " + label + (notSet ? " (not set)" : "")));
		host.addElement(new DisplayItem("\n"));
	}
}
