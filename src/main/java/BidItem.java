/** A bid made by the rules: a call (BidValue), and whether it is alerted. */
public class BidItem extends Rule
{
	protected BidValue bid;
	protected boolean alertable;


	public BidItem(BidValue bid, boolean alertable)
	{
		this.bid = bid;
		this.alertable = alertable;
	}

	public BidValue getBidTerm()
	{
		return bid;
	}

	public String getBidText()
	{
		return bid == null ? "" : bid.getCallText();
	}

	public BidValue getBidValue()
	{
		return bid;
	}

	public String getText() { return getBidText(); }

	public boolean isAlertable()
	{
		return alertable;
	}

	public void setAlertable(boolean on)
	{
		alertable = on;
	}

	/** An opening bid is one in a main group, not under a test. */
	public boolean isOpeningBid()
	{
		return parent instanceof RuleGroup;
	}

	public String describe()
	{
		return "Bid " + getBidText() + (alertable ? " (alert)" : "");
	}

	/** The calls a rule can make, offered when its call is clicked in the rule editor. */
	public String[] resolveSources(RuleSet2 ruleSet, DisplayItem item)
	{
		String[] calls = new String[38];
		calls[0] = "pass"; calls[1] = "double"; calls[2] = "redouble";
		String[] strains = {"C", "D", "H", "S", "NT"};
		for (int level = 1; level <= 7; level++)
			for (int s = 0; s < 5; s++)
				calls[3 + (level - 1) * 5 + s] = level + strains[s];
		return calls;
	}

	/** The call chosen in that menu (the item's selection) becomes the rule's call. */
	public void applyRule(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item)
	{
		if (!Bid3.callOf(item.selection).equals("")) bid = new BidValue(item.selection);
	}
	public String toXml(String indent)
	{
		return indent + "<bid><call>" + StringEscapes.unescape(getBidText()) + "</call>"
			+ (alertable ? "<alert>true</alert>" : "") + "</bid>";
	}

	/** The bid is made: it becomes the path's call. */
	public void applyTo(BridgePlayer player, BidPath path)
	{
		executed = true;
		path.defaultBid = toBid(player, bid.getValueFrom(player));
		applied = path.defaultBid != null;
		if (applied) path.defaultBid.describeRule(this);
	}

	/** The call for a call text ("P", "X", "XX", "1C" to "7N"), or null. */
	static Bid2 toBid(BridgePlayer player, String call)
	{
		if (call.equals("P")) return new PassBid(player, false, false);
		if (call.equals("X")) return new DoubleBid(player, false, false);
		if (call.equals("XX")) return new RedoubleBid(player, false, false);
		if (call.length() != 2) return null;
		String level = call.substring(0, 1);
		switch (call.charAt(1))
		{
			case 'C': return new SuitCall(player, level, "Club", false, false);
			case 'D': return new SuitCall(player, level, "Diamond", false, false);
			case 'H': return new SuitCall(player, level, "Heart", false, false);
			case 'S': return new SuitCall(player, level, "Spade", false, false);
			case 'N': return new NotrumpBid(player, level, false, false);
			default: return null;
		}
	}
}
