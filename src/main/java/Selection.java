import java.util.Vector;

/** A selection of a rule set: a named choice between options (for example
    which opening lead to use), with the option chosen.
*/
public class Selection
{
	public String name;
	public Vector<String> choices = new Vector<String>();
	public Vector<String> options = choices;
	public String value = "";
	public boolean expanded = false;


	public Selection(String name)
	{
		this.name = name;
	}

	public void addChoice(String choice)
	{
		choices.addElement(choice);
		if (value.length() == 0) value = choice;
	}

	public void removeChoiceAt(int i)
	{
		String gone = choices.elementAt(i);
		choices.removeElementAt(i);
		if (gone.equals(value)) value = chooseDefault();
	}

	public void renameChoice(String oldName, String newName)
	{
		int at = choices.indexOf(oldName);
		if (at >= 0) choices.setElementAt(newName, at);
		if (oldName.equals(value)) value = newName;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public String getSelectedValue()
	{
		return value;
	}

	/** The first option is the default. */
	public String defaultValue()
	{
		return choices.size() == 0 ? "" : choices.elementAt(0);
	}

	/** Chooses the default option when none is chosen, and returns the choice. */
	public String chooseDefault()
	{
		if (value.length() == 0 || !choices.contains(value)) value = defaultValue();
		return value;
	}

	/** The selection as XML. */
	public String toXml(String indent)
	{
		String xml = indent + "<selection><name>" + StringEscapes.unescape(name) + "</name>"
			+ "<value>" + StringEscapes.unescape(value) + "</value>\r\n";
		for (int i = 0; i < choices.size(); i++)
			xml += indent + "  <choice>" + StringEscapes.unescape(choices.elementAt(i)) + "</choice>\r\n";
		return xml + indent + "</selection>\r\n";
	}
}
