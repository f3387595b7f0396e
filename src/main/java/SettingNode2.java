import java.util.Vector;

/** A node of the where-set listing (the hierarchy of what a group sets and
    uses): it appends its description lines to a list.
*/
public class SettingNode2
{
	public SettingNode2()
	{
	}

	public void appendTo(ScriptState state, Vector<DisplayItem> host, String indent) { appendDescription(state, host, indent); }
	public void appendDescription(ScriptState state, Vector<DisplayItem> host, String indent) { describeTo(state, host, indent); }
	public void describeTo(ScriptState state, Vector<DisplayItem> host, String indent) {}
}
