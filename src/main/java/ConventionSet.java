/*
 * Stores a named list of convention strings and a list of name/value selections, and renders both
 * as an XML fragment. Lookups and edits compare names without regard to case. Most of them stop at
 * the first match, but setSelectedValue and renameSelected change every match. Both lists are
 * public and start empty, so callers may also edit them directly.
 */
import java.util.Vector;

public class ConventionSet implements ActivationHandler
{
	public String name;
	public Vector<String> conventions;
	public Vector<NameValuePair> selectedItems;

	public ConventionSet()
	{
		// Both constructors start with empty lists, and this one also sets the placeholder name
		// "not set".
		name = "not set";
		conventions = new Vector();
    selectedItems = new Vector();
	}

	public ConventionSet(String pName)
	{
		name = pName;
		conventions = new Vector();
    selectedItems = new Vector();
	}

	public void setName(String pName)
	{
		name = pName;
	}

	public void addConvention(String pConvention)
	{
		conventions.addElement(pConvention);
	}

	public boolean hasConvention(String pConvention)
	{
		for (int i = 0; i < conventions.size(); i++)
		{
			// The comparison ignores case, so a stored "ABC" matches "abc".
			if (conventions.elementAt(i).equalsIgnoreCase(pConvention))
			{
				return(true);
			}
		}
		return(false);
	}

  public void addSelected(String pName, String pValue)
  {
    NameValuePair nvp = new NameValuePair(pName, pValue);
    selectedItems.addElement(nvp);
  }

  public void addSelectedItem(NameValuePair nvp)
  {
    selectedItems.addElement(nvp);
  }

  public boolean hasSelected(String pName)
  {
    for (int i = 0; i < selectedItems.size(); i++)
    {
      // Only the names are compared. The first matching item is enough, whatever its value.
      if (selectedItems.elementAt(i).name.equalsIgnoreCase(pName))
      {
        return(true);
      }
    }
    return(false);
  }

  public String getSelectedValue(String pName)
  {
    for (int i = 0; i < selectedItems.size(); i++)
    {
      if (selectedItems.elementAt(i).name.equalsIgnoreCase(pName))
      {
        return(selectedItems.elementAt(i).value);
      }
    }
    // This is returned when no item has the name. It is the same text the no-argument constructor
    // puts in name.
    return("not set");
  }

  public boolean isSelectedValue(String pName, String pValue)
  {
    for (int i = 0; i < selectedItems.size(); i++)
    {
      // Only the first item with this name is checked. A later duplicate holding the wanted value
      // is ignored, and a missing name gives false.
      if (selectedItems.elementAt(i).name.equalsIgnoreCase(pName))
      {
        return(selectedItems.elementAt(i).value.equalsIgnoreCase(pValue));
      }
    }
    return(false);
  }

  public void toggleConvention(String pConvention)
  {
    // contains matches exactly, unlike hasConvention. So an entry that differs only in case is
    // added as a second entry instead of being removed.
    if (conventions.contains(pConvention))
    {
      conventions.remove(pConvention);
    }
    else
    {
      conventions.addElement(pConvention);
    }
  }

  public void setSelectedValue(String pName, String pValue)
  {
    for (int i = 0; i < selectedItems.size(); i++)
    {
      // Every item with this name gets the value. If no item has the name, nothing changes and
      // nothing is added.
      if (pName.equalsIgnoreCase(selectedItems.elementAt(i).name))
      {
        selectedItems.elementAt(i).value = pValue;
      }
    }
  }

  public void replaceConvention(String pOldConvention, String pNewConvention)
  {
    for (int i = 0; i < conventions.size(); i++)
    {
      if (conventions.elementAt(i).equalsIgnoreCase(pOldConvention))
      {
        // Removing and then inserting at i keeps the replacement in the old position. Only the
        // first match is replaced.
        conventions.removeElementAt(i);
        conventions.insertElementAt(pNewConvention, i);
        break;
      }
    }
  }

  public void renameSelected(String pOldName, String pNewName)
  {
    for (int i = 0; i < selectedItems.size(); i++)
    {
      if (selectedItems.elementAt(i).name.equalsIgnoreCase(pOldName))
      {
        selectedItems.elementAt(i).name = pNewName;
      }
    }
  }

  public void changeSelectedValue(String pNameTarget, String pValueTarget, String pValueDest)
  {
    for (int i = 0; i < selectedItems.size(); i++)
    {
      // Only the first item with the target name is examined. Its value changes only if it equals
      // pValueTarget ignoring case, and the loop stops either way.
      if (selectedItems.elementAt(i).name.equalsIgnoreCase(pNameTarget))
      {
        if (selectedItems.elementAt(i).value.equalsIgnoreCase(pValueTarget))
        {
          selectedItems.elementAt(i).value = pValueDest;
        }
        break;
      }
    }
  }

	public String toXml(String indent)
	{
		// The name element sits on the opening line. Each convention and each selection gets its
		// own line, indented two spaces more, and every line ends with CRLF.
		String answer = indent + "<configuration>"
			+ "<name>" + StringEscapes.unescape(name) + "</name>\r\n";

		for (int i = 0; i < conventions.size(); i++)
		{
			answer += indent + "  <convention>"
				+ StringEscapes.unescape(conventions.elementAt(i)) + "</convention>\r\n";
		}

		for (int i = 0; i < selectedItems.size(); i++)
		{
			answer += indent + "  <selected>"
        + "<name>" + StringEscapes.unescape(selectedItems.elementAt(i).name) + "</name>"
        + "<value>" + StringEscapes.unescape(selectedItems.elementAt(i).value) + "</value>"
        + "</selected>\r\n";
		}

		answer += indent + "</configuration>\r\n";

		return(answer);
	}
}
