import java.io.IOException;
import java.io.RandomAccessFile;

/** A counter action "each case ...": a loop value and the case rules
    (CaseRule) applied for each case, in order.
*/
public class Action extends Context
{
	public String text;
	public LoopValue target;

	/** The holder of the loop choice: its owner is the rule using it. */
	public static class ChoiceHolder
	{
		public Object owner;
	}

	public ChoiceHolder choiceHolder = new ChoiceHolder();


	public Action(String text, LoopValue target)
	{
		this.text = text;
		this.target = target;
	}

	public void addRule(Rule rule)
	{
		super.addRule(rule);
		if (rule instanceof CaseRule) ((CaseRule) rule).actions = this;
	}

	public void delete(CaseRule rule) { rules.removeElement(rule); }

	public String getPosition(CaseRule rule)
	{
		return Integer.toString(rules.indexOf(rule) + 1);
	}

	public void moveUp(CaseRule rule) { moveItemUp(rule); }
	public void moveDown(CaseRule rule) { moveItemDown(rule); }

	public void moveToTop(CaseRule rule)
	{
		rules.removeElement(rule);
		rules.insertElementAt(rule, 0);
	}

	public void moveToBottom(CaseRule rule)
	{
		rules.removeElement(rule);
		rules.addElement(rule);
	}

	/** Whether any case tests a holding length. */
	public boolean hasLengthTests()
	{
		for (int i = 0; i < rules.size(); i++)
			if (rules.elementAt(i) instanceof CaseRule && ((CaseRule) rules.elementAt(i)).hasHoldingRule()) return true;
		return false;
	}

	public String describe()
	{
		return text;
	}

	/** Writes the cases as indented text; null or the error. */
	public String writeChildren(RandomAccessFile out, String indent, boolean all, CounterMacro counter)
	{
		try
		{
			for (int i = 0; i < rules.size(); i++)
				out.writeBytes(indent + "  " + rules.elementAt(i).toPlainText() + "\r\n");
		}
		catch (IOException e) { return e.toString(); }
		return null;
	}

	public String toXml(String indent)
	{
		return indent + "<each><over>" + StringEscapes.unescape(target == null ? text : target.getCallText()) + "</over>\r\n"
			+ nodesToXml(indent + "  ") + indent + "</each>\r\n";
	}
}
