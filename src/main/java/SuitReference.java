/*
 * A term that names a suit, optionally qualified by a parent BidOption, giving display names such
 * as "hearts of <parent call text>". The static checkRejected parses the longest suit key at the
 * current parse position, then hands any remaining tokens to the parent parsers. The editor
 * methods listOptions, buildCompletions and checkSupport offer completions and re-resolve the
 * parent from typed tokens. setDefaultValue computes the displayed value from counters. Most query
 * methods forward to the parent and return "", false or null when there is none. refreshName must
 * run after suitName or parent changes so that the inherited name stays in step.
 */
import java.util.Vector;

/**
 * reference to a suit name
 */
public class SuitReference extends AbstractTerm implements Describable3, Conditional, DebugConstants 
{	private String suitName;
	/**
	 * Null means an unqualified suit; see the null branches of the getters.
	 */
	private BidOption parent;
	
	/**
	 * constructor for suit reference
	 */
	public SuitReference(String displayName, String suitName, BidOption initialExp) 
	{	super(displayName);
		this.suitName=suitName;
		this.parent=initialExp;
	}

	/**
	 * refresh name after parent changes
	 */
	public void refreshName()
	{	if (parent==null)
		{	name=suitName;
		}
		else 
		{	name=suitName+" of "+parent.getCallText();
		}
	}
	
	/**
	 * get display name (suit name)
	 */
	public String getName() 
	{	return suitName;	
	}
	
	/**
	 * set suit name
	 */
	public void setSuitName(String s)
	{	suitName=s;	
		// The name is rebuilt because isSatisfiedBy looks up the full name and not suitName.
		refreshName();
	}
	
	/**
	 * describe
	 */
	public String describe() 
	{	return suitName;	
	}
	
	/**
	 * item is required
	 */
	public boolean isRequired() 
	{	return true;	
	}
	
	/**
	 * get default value of object (if any)
	 */
	public BidOption getDefaultValueObject()
	{	return parent;	
	}
	
	/**
	 * get displayName2
	 */
	public String getDisplayName2()
	{	if (parent==null)
		{	return "";	
		}
		else
		{	return parent.getDisplayName2();
		}
	}
	
	/**
	 * get category
	 */
	public String getCategory()
	{	if (parent==null)
		{	return "";
		}
		else
		{	return parent.getSuitName();
		}
	}

	/**
	 * get suit name
	 */
	public String getSuitName()
	{	if (parent==null)
		{	return "";	
		}
		else
		{	return parent.getSuitName();
		}
	}
	
	/**
	 * get bid
	 */
	public BidValue2 getBid()
	{	if (parent==null)
		{	return null;	
		}
		else
		{	return parent.getSuitValue();
		}
	}

	/**
	 * is legal?
	 */
	public boolean isLegal()
	{	if (parent==null)
		{	return false;	
		}
		else
		{	return parent.isLegal();
		}
	}
	
	/**
	 * is valid call according to editing rules for this display item
	 */
	public boolean isValidCall(String s)
	{	if (parent==null)		
		{	return false;
		}
		else
		{	return parent.isValidCall(s);
		}
	}

	/**
	 * is valid pair according to editing rules for this display item
	 */
	public boolean isValidPair(String call, String explain)
	{	if (parent==null)
		{	return false;
		}
		else if (!parent.isValidPair(call, explain)) 
		{	return false;
		}
		else
		{	refreshName();
			// Rebuilt only after the parent accepts the pair, because the parent's call text is
			// part of the name.
			return true;
		}
	}

	/**
	 * returns true if this expression is satisfied by rule set
	 */
	public boolean isSatisfiedBy(RuleSet2 ruleSet)
	{	BidNode found=ruleSet.findBid(name);
		// Looks up the full name including " of ...", and succeeds only when the matching node is
		// a root.
		if (found==null)
		{	return false;
		}
		else 
		{	return found.isRoot();
		}
	}

	/**
	 * return list of valid options
	 */
	public String [] listOptions(RuleSet2 ruleSet, DisplayItem item)
	{	AbstractTerm child=item.findTerm(this);
		String [] options;
		// A child term registered for this term in the item takes over; otherwise only kind 1 gets
		// completions and every other kind gets NO_OPTIONS.
		if (child!=null)
		{	options=child.listOptions(ruleSet, item);
		}
		else
		{	switch (item.kind)
			{	case 1: 			options=buildCompletions(ruleSet, item);
									break;
				default:			options=NO_OPTIONS;
			}
		}
		return options;
	}
	
	/**
	 * build list of suit completions
	 */
	public String [] buildCompletions(RuleSet2 ruleSet, DisplayItem item)
	{	Vector v=new Vector();
		BidNode found=ruleSet.findBid(suitName);
		// The phrase completions are offered only for a known suit key, and only when hand suits
		// are allowed or the key's node is a root.
		if (found!=null && (ruleSet.isHandSuitAllowed() || found.isRoot()))
		{	String topLabel = found.getName();
			v.addElement(topLabel+" of the hand");
			v.addElement(topLabel+" of a suit by name");
			v.addElement(topLabel+" of a suit by nickname");
			v.addElement(topLabel+" of a suit variable");
			v.addElement(topLabel+" of a previously bid suit");
			if (ruleSet.isPlayedCardAllowed())
			{	v.addElement(topLabel+" of the suit of a played card");
				v.addElement(topLabel+" of the suit of a card variable");
			}
			v.addElement("another player's "+topLabel);
			v.addElement("the contracters' "+topLabel);
			// Counts only the phrase completions; the suit labels appended below are not included.
			item.optionCount=v.size();
			// Marks the phrase matching the current parent, e.g. a legal NumberParser parent
			// selects "of a suit variable" and an illegal one selects "of a suit by name".
			if (parent==null)
			{	item.addOption(topLabel+" of the hand");
			}
			else if (parent instanceof NumberParser)
			{	if (parent.isLegal())
				{	item.addOption(topLabel+" of a suit variable");
				}
				else
				{	item.addOption(topLabel+" of a suit by name");
				}
			}
			else if (parent instanceof CardGroup)
			{	item.addOption(topLabel+" of a previously bid suit");
			}
			else if (parent instanceof Power)
			{	item.addOption(topLabel+" of the suit of a played card");
			}
		}
		// Suit labels follow the phrases in the returned array, and they are added even when the
		// key was not found.
		v.addAll(ruleSet.getSuitLabels());
		// The current name, and an alternative node's name, go only to the item's options and not
		// into the returned array.
		item.addOption(name);
		if (item.current!=null)
		{	BidNode node=item.current.getNode();
			if (node.isAlternative())
			{	item.addOption(node.getNodeName());
			}
		}
		return (String[]) v.toArray(new String[0]);	
	}

	/**
	 * set default value for evaluation display
	 */
	public void setDefaultValue(BidInfo info) 
	{	int index;
		// Index -1 means no specific suit, so the counters' sum is shown instead of one suit's
		// value.
		if (parent==null)
		{	index=-1;
		}
		else
		{	parent.apply(info.player);
			// The parent is applied to the player first so that its suit name reflects that
			// player; an unrecognised suit zeroes the base total and all four values and shows
			// "0".
			index=StringUtil2.indexOfAny(parent.getSuitName(), suitNames, suitNicknames);
			if (index==-1)
			{	info.convention.baseTotal=0.0;
				info.convention.values[0]=0.0;
				info.convention.values[1]=0.0;
				info.convention.values[2]=0.0;
				info.convention.values[3]=0.0;
				value="0";
				return;
			}
		}
		CounterValues convention=info.convention;
		CounterMacro found=info.level.findBid(suitName);
		if (found!=null) {
			// Reuses counters already stored on the player; otherwise builds new ones, clearing
			// the shared cache before populating unless the macro is single-undecided.
			CounterValues counters=info.player.findCounter(found, 40);
			if (counters==null)
			{	counters=new CounterValues(found);
				if (!found.isSingleUndecided())
				{	BridgeGameLauncher.counterCache.clear();
					CounterCache.populate(info.player, counters, found);
				}
			}
			convention.applyCounter(info, counters, index);
			// E.g. index 2 shows values[2], while index -1 shows the sum.
			if (index==-1)
			{	value=IntParser.format(counters.sum);
			}
			else
			{	value=IntParser.format(counters.values[index]);
			}
			// Bid-list entries are added only when the player's bid list is the west hand object
			// itself.
			if (info.player.getBidList()==info.player.getWestHand())
			{	//add bid name if there are no adjustments
				if (!found.hasAdjustments())
				{	info.player.getBidList().addEntry(found.getName());
				}
				if (!convention.extraPoints.equalsIgnoreCase("don't add additional points"))
				{	info.player.getBidList().addEntry(convention.extraPoints);
				}
			}
		} else
		{	value="0";
		}
		
		// Not reached on the unrecognised-suit return, so that case leaves evaluated unchanged.
		evaluated=true;
	}

	/**
	 * update display item with text of term and return true if successful
	 */
	public boolean checkSupport(RuleSet2 ruleSet, EditorFrame editor, DisplayItem item) 
	{	AbstractTerm child=item.findTerm(this); 
		boolean supported;
		// Tries the child first, then the parent resolved from the token, then, for kind 1 items,
		// a direct match of the token against suit names.
		if (child!=null)
		{	supported=child.checkSupport(ruleSet, editor, item);
			if (!supported)
			{	supported=resolveParent(ruleSet, item.token);
			}
		}
		else
		{	supported=false;
		}
		if (!supported)
		{	switch (item.kind)
			{	case 1:				supported=matchSuitToken(ruleSet, item, item.token);
									break;
				default:			supported=false;
			}
		}
		if (supported)
		{	refreshName();
		}
		return supported;
		
	}
	
	/**
	 * resolve parent term
	 */
	private boolean resolveParent(RuleSet2 ruleSet, String token)
	{	String substituted=Substitutor.substitute(token, ruleSet.settings.openDelim, ruleSet.settings.closeDelim);
		if (substituted=="")
		{	return false;
		}
		else
		{	AbstractTerm nextTerm=CommandFactory.parseTerm(substituted, ruleSet, false);
			// An IndexedText result is rejected; any other term is cast to BidOption.
			if (nextTerm instanceof IndexedText)
			{	return false;
			}
			else
			{	parent=(BidOption) nextTerm;
				return true;
			}
		}
	}
	
	/**
	 * match suit token
	 */
	private boolean matchSuitToken(RuleSet2 ruleSet, DisplayItem item, String token)
	{	if (item.previousOptions.contains(token))
		{	return true;
		}
		// The checks run in order: a previous option, then a suit key compared in upper case, then
		// the phrase markers, which resolve the fixed phrase and not the whole token.
		if (ruleSet.getSuitKeys().contains(token.toUpperCase()))
		{	suitName=token;
			return true;
		}
		if (token.indexOf("a suit by name")>-1)
		{	return resolveParent(ruleSet, "a suit by name");
		}
		if (token.indexOf("a suit by nickname")>-1)
		{	return resolveParent(ruleSet, "a suit by nickname");
		}
		if (token.indexOf("a suit variable")>-1)
		{	return resolveParent(ruleSet, "a suit variable");
		}
		if (token.indexOf("a previously bid suit")>-1)
		{	return resolveParent(ruleSet, "a previously bid suit");
		}
		if (token.indexOf("the suit of a played card")>-1)
		{	return resolveParent(ruleSet, "the suit of a played card");
		}
		// Checked last; the hand's own suit needs no parent.
		if (token.indexOf(" of the hand")>-1)
		{	parent=null;
			return true;
		}
		return false;
	}
	/**
	 * parse function
	 */
	public static void checkRejected(ParseState e) 
	{	Vector suitKeys=e.ruleset.getSuitKeys();
		Vector suitLabels=e.ruleset.getSuitLabels();
		// With no suit keys, nothing is parsed and e.result is left untouched.
		if (suitKeys.size()==0)
		{	return;
		}
		else
		{	int oldPos=e.position;
			String input=(oldPos==0)?e.text : StringUtil2.substringFrom(e.text, oldPos+1);
			String upper=input.toUpperCase();
			String longestKey="";
			int found=-1;
			// Picks the longest key that prefixes the input, e.g. "HEARTS" over "H"; when two keys
			// have equal length, the first one wins.
			for (int i=0;i<suitKeys.size();i++)
			{	String key=(String)suitKeys.elementAt(i);
				if (upper.startsWith(key) && key.length()>longestKey.length())
				{	found=i;
					longestKey=key;
				}
			}
			if (found==-1)
			{	//no key found
				return;
			}
			else
			{	//longest suit key found
				// Labels are parallel to keys, so the same index yields the display label.
				String key=(String) suitLabels.elementAt(found);
				// Advances past as many tokens as the label has.
				e.position=oldPos+StringUtil2.tokenCount(key);
				if (e.position==e.end)
				{	//key is the whole text
					e.result=new SuitReference(key, key, null);
				}
				else
				{	String remains=StringUtil2.substringFrom(e.text, e.position+1);
					// An optional "in" or "of" connector is skipped; if nothing follows it, the
					// position is restored and the parse fails.
					if ("in".equals(e.tokens[e.position]) || "of".equals(e.tokens[e.position]))
					{	e.position++;
						if (e.countRemaining()<1)
						{	//nothing more to parse
							e.position=oldPos;
							e.result=null;
							return;
						}
					}
					// The parent parsers are tried in order, NumberParser, CardGroup, Power, then
					// Amount, and the first non-null result wins.
					NumberParser.checkRejected(e);
					if (e.result==null)
					{	CardGroup.checkRejected(e);	
					}
					if (e.result==null)
					{	Power.checkRejected(e);	
					}
					if (e.result==null)
					{	Amount.checkRejected(e);	
					}
					// Accepted only when the parent consumed every remaining token; otherwise the
					// position is restored and the result cleared.
					if (e.result!=null && e.position==e.end)
					{	//completely parsed
						// The display name is the label plus the text after it, connector
						// included, e.g. "Hearts of ..."; the suit name is the bare label.
						e.result=new SuitReference(key+" "+remains, key, (BidOption) e.result);
					}
					else
					{	e.position=oldPos;
						e.result=null;
					}
				}
			}
		}
	}
}
