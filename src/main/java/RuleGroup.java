import java.io.IOException;
import java.io.RandomAccessFile;

public class RuleGroup extends BidNode implements Describable3, HtmlConstants,
	                                               Checkable
{
	/** The name of this rule group.
	*/
	private String name;


	/** Creates a new rule group with a placeholder name.
	*/
	public RuleGroup(int level)
{
	// A group created without a name starts with this placeholder until setName is called.
	super(level); name = "not set";
}


	/** Creates a new rule group with the given name.
	*/
	public RuleGroup(String name, int level)
{
	super(level); this.name = name;
}


	/** Returns true to indicate that a rule group is forcing.
	*/
	public boolean isForcing() { return true; }


	/** Sets the name for this rule group.
	*/
	public void setName(String name) { this.name = name; }


	/** Returns the name of this rule group.
	*/
	public String describe() { return name; }


	public String getDisplayName() { return name; }		 


	/** Puts the given prefix, followed by a space, in front of
	    this node's name.
	*/
	public void replacePrefix(String prefix) 
{ 
	// Whatever stripPrefix leaves of the old name follows the new prefix and a single space.
	name = prefix + " " + StringUtil2.stripPrefix(name, 2);
}



	/** Passes the name through the negator and trims its end
	    if it ends with a dot.
	*/
	public void applyFlag(boolean bidFirst)
{
	name = Negator.negate(name, bidFirst);

	// The dot test runs on the negated name, so it sees whatever the negator returned.
	if (endsWithDot())
	{
	   name = StringUtil2.trimEnd(name);
	}
}



	/** Rule groups are always satisfied.
	*/
	public boolean isSatisfied() 
{ 
	return true;  
}


	/** Returns true.
	*/
	public boolean isFinal() { return true; }




	/** Returns true if the name of this rule group contains at 
	    least one of the substrings in the specialWords array.
	*/
	public boolean isSpecial()
{
	for (int i = 0; i < specialWords.length; i++)
	{
	    // Matching is a case-sensitive substring test, so "Overcalls (competitive)" is special but
	    // "Overcalls (Competitive)" is not.
	    if (name.indexOf(specialWords[i]) > -1) return true;
	}

	return false;
}


	
	public String toString() 
{ 
	// Same text as describe2, but preceded by the inherited prefix.
	return prefix + "Group: " + name + "\r\n" + super.toString() + "\r\n"; 
}

	public String describe2() 
{ 
	return "Group: " + name + "\r\n" + super.toString() + "\r\n"; 
}


	/** Returns the label used to display this node.
	*/
	public String getLabel2()  { return name; }


	/** Returns true if the given string equals <code>name</code> 
	ignoring upper/lower case.
	*/
	public boolean isNamed(String otherName)
{
	// A null argument gives false here, not an exception.
	if (name.equalsIgnoreCase(otherName)) return true;

	return false;
}


	public String toXml(String prefix)
{
	// Child nodes are indented two spaces deeper than the group tag.
	return
	   (prefix + 
            "<group><purpose>" + StringEscapes.unescape(name) + "</purpose>" + 
	    "<level>" + Integer.toString(level) + "</level>\r\n" +
	    nodesToXml(prefix + "  ") + 
	    prefix + "</group>\r\n");
}


	/** This method writes a plain text description of this rule group.
	*/
	public String writeRules(RandomAccessFile out)
{
	Rule rule;

	// The group name is written first, as the heading for its rules.
	String comment = name;

	String errorMsg = null;

	// Two-slot buffer for wrapLine: slot 0 holds the text still to wrap and slot 1 receives the
	// next wrapped piece.
	String[] test = new String[2];

	try { out.writeBytes("    " + StringUtil2.formatText(comment) + "\r\n\r\n"); }
	catch (IOException e) { return e.toString(); }

	if (rules.size() > 0)
	{
	    for (int j = 0; j < rules.size(); j++)
	    {
		rule = rules.elementAt(j);

		if (rule instanceof Assessment)
		{
		    Assessment assessment = (Assessment) rule;

		    if (assessment.isDetailed())
		    {
			comment = rule.toIndentedText("         ", true, null);
		    }
		    else
		    {
			comment = rule.toIndentedText("         ", true, null);
		    }
		}
		else
		{
		    comment = rule.toPlainText();

		    // Only text longer than 80 characters is wrapped. Continuation lines get the same
		    // six-space indent as the first rule line.
		    if (comment.length() > 80)
		    {
		       // wrap long lines at 80 characters

		       test[0] = comment; test[1] = null; 

		       StringUtil2.wrapLine(test, 80);

		       comment = test[1]; 

		       // The loop ends only when wrapLine has consumed all of slot 0, leaving it empty.
		       while (!test[0].equals(""))
		       {
			    StringUtil2.wrapLine(test, 80);

			    comment = comment + "\r\n      " + test[1];
		       }
		    }
		}
		
		try { out.writeBytes("      " + StringUtil2.formatText(comment) + "\r\n"); }
		catch (IOException e) { return e.toString(); }

		// An assessment writes its detailed lines after its summary line. Any error ends the whole
		// write at once.
		if (rule instanceof Assessment)
		{ 
		    errorMsg = rule.writeIndentedText(out, "         ", true, null);

		    if (errorMsg != null) return errorMsg;
		}

		// Rules are separated by a blank line, with none after the last.
		if (j != rules.size()-1) 
		{ 
		    try { out.writeBytes("\r\n"); }
		    catch (IOException e) { return e.toString(); }          
		}
	    }
	}
	else
	{
	    try { out.writeBytes("      (empty)\r\n"); }
	    catch (IOException e) { return e.toString(); }
	}

	// Every failure has already returned, so this is null.
	return errorMsg;
}



	/** This method writes a description of this rule group in 
		HyperText Markup Language.
	*/
	public String writeHtml(RandomAccessFile out, RuleSet2 ruleSet, 
				String listNumber,
			        String previousListNumber)
{
	Rule rule;

	String comments;
	String errorMsg;

	errorMsg = null;
	comments = null;

	String htmlName; 

	htmlName = StringUtil2.formatText(name);

	// The output is script source, not plain HTML. A sect entry holds the name, and a text entry
	// is one string expression whose fragments each end in '" +' until the closing "</table>"; at
	// the end.
	comments = "  sect[" + 
		   StringUtil2.pad(listNumber, 3) +
		   "] = \"" + htmlName + "\";\r\n\r\n";

	comments += "  text[" + StringUtil2.pad(listNumber, 3) +  "] = " +
		    "\"<center><b><font size=+2>" + htmlName + "</font></b></center>\"";

	if (previousListNumber == "")
	{
            comments += " +\r\n" +
		    "              \"&nbsp;<br>\" +\r\n" +
		    "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n";
	}
	else
	{
            comments += " +\r\n" +
		    "              \"&nbsp;<br>\" +\r\n" +
		    "              \"<center>" + "<a href=\\\"javascript:swap(" + previousListNumber + ", " +
						  listNumber + ")\\\">" + 
						  "When to use " + "these rules" + "</a>" + 
		    "</center>\" +\r\n" +
		    "              \"&nbsp;<br>\" +\r\n" +
		    "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n";
	}

	errorMsg = writeLine(out, comments);

	if (errorMsg != null) { return errorMsg; }

	if (rules.size() > 0)
	{
	    for (int j = 0; j < rules.size(); j++)
	    {
		rule = rules.elementAt(j);

		errorMsg = writeLine(out, "              \"  <tr>\" +\r\n" +
				          "              \"    <td></td>\" +\r\n" +
				          "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n");

		if (errorMsg != null) return errorMsg;


		// Comment nodes are shown preformatted, in the style chosen by getStyle.
		if (rule instanceof CommentNode)
		{
		    errorMsg = writeLine(out, 
			       "              \"     <pre><font " +
					 "face=\\\"Courier\\\" size=2>\" +\r\n" +
			       "              \"" + rule.toStyledHtml(getStyle()) + "\" +\r\n" +
			       "              \"     </pre>\" +\r\n");

		    if (errorMsg != null) return errorMsg;

		    errorMsg = writeLine(out, "              \"    </td>\" +\r\n" +
					      "              \"  </tr>\" +\r\n");

		    if (errorMsg != null) return errorMsg;
		}
		else
		{
		    if (rule instanceof Assessment)
		    {
			comments = rule.toAssessmentHtml(1, true, ruleSet, listNumber, null);
		    }
		    else if (rule instanceof BidItem)
		    {
			comments = rule.toHtml();
		    }
		    else
		    {
			comments = rule.toHtml();
		    }

		    errorMsg = writeLine(out, "              \"     " + comments + "\" +\r\n");

		    if (errorMsg != null) return errorMsg;

		    errorMsg = writeLine(out, "              \"    </td>\" +\r\n" +
					      "              \"  </tr>\" +\r\n");

		    if (errorMsg != null) return errorMsg;

		    if (rule instanceof Assessment)
		    { 
			// The assessment's detail rows follow the row that holds its summary.
			errorMsg = rule.writeAssessmentHtml(out, 1, 
					       true, ruleSet, listNumber, null);

			if (errorMsg != null) return errorMsg;
		    }
		
		    // A spacer row goes between rules, but not after the last one.
		    if (j != rules.size()-1) 
		    { 
		        errorMsg = writeLine(out, "              \"  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>\" +\r\n");

		        if (errorMsg != null) return errorMsg;
		    }
		}
	    }
	}
	else
	{
            // An empty group still gets one row, so the table is never empty.
            errorMsg = writeLine(out, "              \"  <tr>\" +\r\n" +
				      "              \"    <td></td>\" +\r\n" +
				      "              \"    <td><font " +
							"face=\\\"Courier\\\" " +
							"size=2>\" +\r\n" +
				      "              \"This group does not contain any rules\" +\r\n" +
				      "              \"    </td>\" +\r\n" +
				      "              \"  </tr>\" +\r\n");


	    if (errorMsg != null) return errorMsg;

	}


        // Closes the table and ends the text assignment with a semicolon.
        errorMsg = writeLine(out, "              \"</table>\";\r\n");

	if (errorMsg != null) return errorMsg;

	return null;
}


	/** Writes a line of html and returns null if successful or
	    returns an error message if an exception is thrown.
	*/
	private String writeLine(RandomAccessFile out, String toWrite)
{
	try { out.writeBytes(toWrite); }

	catch (IOException e) { return e.toString(); }

	return null;
}



	/** Words that mark a group as special (shown apart). */
	private static final String[] specialWords = {"(special)", "(opening)", "(competitive)"};

	/** The HTML style of the group's rules: special groups stand out. */
	public String getStyle()
	{
	    // For example, a group named "Defence (opening)" gets the "special" style.
	    return isSpecial() ? "special" : "plain";
	}

	/** The name a paste is checked against (RuleExpressionState.applyAction): the group's name. */
	public String getLabel() { return name; }
}
