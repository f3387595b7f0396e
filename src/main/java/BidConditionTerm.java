//=============================
// A condition term wraps a PlayerSuitLevelBid
//=============================
public class BidConditionTerm extends AbstractTerm implements DebugConstants
{ 
	//*************************
	// Fields
	//*************************
	
	  // the term being presented to the user
	private PlayerSuitLevelBid wrapped; 

	  // the contract bound by the last apply
	private Bid2 boundBid; 

	//*************************
	// Constructors
	//*************************

	public BidConditionTerm(String name, PlayerSuitLevelBid wrapped)
	{ super(name);
	  this.wrapped = wrapped;
	  // boundBid stays null until the first apply, and supportsIndex answers false for every
	  // operand while it is null.
	  this.boundBid = null;
	}

	public void refresh()
	{
		// The displayed name always follows the wrapped bid's call text, so it must be refreshed
		// whenever the wrapped bid changes.
		this.name = wrapped.getCallText();
	}
	
	// accessor
	public PlayerSuitLevelBid getWrapped() 
	{
		return wrapped;
	}
	
	  // overrides method in AbstractTerm
	  // pass on to wrapped term since it is what is displayed
	  // and refresh the name
	@Override
	public void setSelected(boolean selected)
	{ wrapped.setSelected(selected);
	  // Selection goes to the wrapped bid first, so refresh reads the call text after that change.
	  refresh();
	}
	
	
	//*************************
	// Methods
	//*************************
	
	  // overrides default method in Term
	  // a label is in third person 
	  // but this is the beginning of a sentence in that context
	@Override
	public String describeBid(BridgePlayer seat, String bid, String property, Assessment assessment)
	{ String subject = StringUtil2.getWord(name, 1);
	  String min;
	  // The seat name is added only when the name does not already start with it or with "the".
	  // For example, with seat "North" and name "bids hearts", the result starts "North bids
	  // hearts".
	  if (subject.equalsIgnoreCase(seat.getName()))
	  { min = name;
	  }
	  else if (subject.equalsIgnoreCase("the"))
	  { min = name;
	  }
	  else min = seat.getName() + " " + name;
	  return min + " " + bid + " " + property;
	}

	@Override
	public String describeValue(BridgePlayer seat, Assessment assessment)
	{ String subject = StringUtil2.getWord(name, 1);
	  String min;
	  if (subject.equalsIgnoreCase(seat.getName()))
	  { min = name;
	  }
	  else if (subject.equalsIgnoreCase("the"))
	  { min = name;
	  }
	  else min = seat.getName() + " " + name;
	  // clearEvaluated runs before getLabel, so the label is produced after the clear.
	  clearEvaluated();
	  return min + " is " + getLabel(seat);
	}

	  // Clearly not applicable
	@Override
	public boolean acceptsSpec(AuctionState spec)
	{ return false;
	}
	
	@Override
	public String[] listOptions(RuleSet2 rules, DisplayItem rhs)
	{ 
		// Options come from whatever term findTerm returns for this one in rhs. If none is found,
		// the result is NO_OPTIONS.
		AbstractTerm container = rhs.findTerm(this); 
		if (container != null) return container.listOptions(rules, rhs);
		else return NO_OPTIONS;
	}

	@Override 
	public String[] listChoices(RuleSet2 rules, Assessment assessment, GameState today)
	{ return NO_OPTIONS;
	}
	
	@Override 
	public String[] getOptionsFor(RuleSet2 rules, Assessment assessment, GameState today, int item)
	{ return NO_OPTIONS;
	}


	// only if there are alternative selections
	@Override
	public boolean isMultiValued()
	{ return true;
	}

	//=====================================
	// Evaluation
	//=====================================
	
	  // Direct access to symbol for suit names
	@Override
	public String[] getSuitNames()
	{ return SUIT_NAMES;
	}
	
	/** We want to exclude incompatible levels
	 * @param operand is a name to be compared
	 * @param relation is the comparison code
	 * @return true if the name is assumed to be true
	 */
	@Override
	public boolean supportsIndex(AbstractTerm operand, int relation)
	{ if (this.boundBid == null) return false;
	  // Checks run in a fixed order and the first match wins: a relative term comes before any
	  // label pattern. An operand that matches nothing is not supported.
	  String name = operand.getLabel();
	  boolean result = false;
	  
	  // try a compare term first
	  if (operand instanceof RelativeTerm
		  && ((RelativeTerm)operand).isRelative())
	  { result = checkCompareTerm((RelativeTerm)operand, relation);
	  }
	  else if (StringUtil2.matches(name, RANGE_ONE_PATTERN))
	  { result = checkRangeOne(operand, relation);
	  }
	  else if (StringUtil2.matches(name, RANGE_TWO_PATTERN))
	  { result = checkRangeTwo(operand, relation);
	  }
	  else if (StringUtil2.matches(name, RANGE_THREE_PATTERN))
	  { result = checkRangeThree(operand, relation);
	  }
	  else if (StringUtil2.matches(name, RANGE_FOUR_PATTERN))
	  { result = checkRangeFour(operand, relation);
	  }
	  else if (StringUtil2.matches(name, LEVEL_SCALE))
	  { result = compareLevel(operand, relation);
	  }
	  else if (StringUtil2.matches(name, STRAIN_SCALE))
	  { result = compareStrain(operand, relation);
	  }
	  return result;
	}

	/** compare the bound level with the level found for the bound bid
	 * @param relative is the relation to the bound bid 
	 * @param relation a relation code 
	 * @return the result of comparing the bound level with the offset level
	 */
	private boolean checkCompareTerm(RelativeTerm relative, int relation) 
	{ int left = StringUtil2.indexIn(this.boundBid.toString(), LEVEL_SCALE);
	  // When the table has no matching bid, right starts at -1 before the offset is added.
	  Bid2 rightBid  = BridgeGameLauncher.gameTable.findBid(this.boundBid);
	  int right = rightBid == null? -1
			  : StringUtil2.indexIn(rightBid.toString(), LEVEL_SCALE);

	  // adjust for relation
	  right += IntParser.parse(relative.getOffset());
	  
	  // Codes 0, 3, 5, 6, 7 and 8 test ==, !=, <, <=, > and >= of left against right. Any other
	  // code yields false.
	  boolean result = false;
	  switch(relation)
	  { case 0:
		  result = left == right;
		  break;
	    case 3:
		  result = left != right;
		  break;
	    case 5:
		  result = left < right;
		  break;
	    case 6:
		  result = left <= right;
		  break;
	    case 7:
		  result = left > right;
		  break;
	    case 8:
		  result = left >= right;
		  break;
	  }
	  return result;
	}


	  // the left bid must be in the range
	private boolean checkRangeOne(AbstractTerm operand, int relation) 
	{ int left = StringUtil2.indexIn(operand.getLabel(), RANK_SCALE);
	  int right = StringUtil2.indexIn(this.boundBid.toString(), RANK_SCALE);
	  // Offset is the operand's rank index minus the bound bid's rank index. Code 0 accepts
	  // offsets 2 to 5. For example, 7 - 3 = 4 is accepted. Code 5 is true above that window, code
	  // 7 below it, and codes 6 and 8 are the open-ended sides.
	  int offset = left - right;
	  
	  boolean result = false;
	  switch(relation)
	  { case 0:
		  result = offset > 1 && offset < 6; 
		  break;
	    case 3:
		  result = offset < 2 || offset > 5;
		  break;
	    case 5:
		  result = offset > 5;
		  break;
	    case 6:
		  result = offset > 1;
		  break;
	    case 7:
		  result = offset < 2;
		  break;
	    case 8:
		  result = offset < 6;
		  break;
	  }
	  return result;
	}

	  /** suppress illegal options
	   * @param operand is a name to be compared
	   * @param relation is the comparison code
	   * @return true if the name is assumed to be true
	   */
	  private boolean checkRangeTwo(AbstractTerm operand, int relation) 
	  { int left = StringUtil2.indexIn(operand.getLabel(), POINT_SCALE);
		int right = StringUtil2.indexIn(this.boundBid.toString(), POINT_SCALE);
		// Same scheme as checkRangeOne but on POINT_SCALE, with a window of 1 to 5.
		int offset = left - right;
		  
		boolean result = false;
		switch(relation)
		{ case 0:
			result = offset > 0 && offset < 6; 
			break;
		  case 3:
			result = offset < 1 || offset > 5;
			break;
		  case 5:
			result = offset > 5;
			break;
		  case 6:
			result = offset > 0;
			break;
		  case 7:
			result = offset < 1;
			break;
		  case 8:
			result = offset < 6;
			break;
		}
		return result;
	  }
	  
	  private boolean checkRangeThree(AbstractTerm operand, int relation) 
	  { int left = StringUtil2.indexIn(operand.getLabel(), RANK_SCALE);
	    int right = StringUtil2.indexIn(this.boundBid.toString(), RANK_SCALE);
	    // Same scheme on RANK_SCALE, with a window of 3 to 4.
	    int offset = left - right;
	    
	    boolean result = false;
	    switch(relation)
	    { case 0:
		    result = offset > 2 && offset < 5; 
		    break;
		  case 3:
		    result = offset < 3 || offset > 4;
		    break;
		  case 5:
		    result = offset > 4;
		    break;
		  case 6:
		    result = offset > 2;
		    break;
		  case 7:
		    result = offset < 3;
		    break;
		  case 8:
		    result = offset < 5;
		    break;
	    }
	    return result;
	  }

	  private boolean checkRangeFour(AbstractTerm operand, int relation) 
	  { int left = StringUtil2.indexIn(operand.getLabel(), RANK_SCALE);
	    int right = StringUtil2.indexIn(this.boundBid.toString(), RANK_SCALE);
	    // Same scheme on RANK_SCALE, with a window of 6 to 7.
	    int offset = left - right;
	    
	    boolean result = false;
	    switch(relation)
	    { case 0:
		    result = offset > 5 && offset < 8; 
		    break;
		  case 3:
		    result = offset < 6 || offset > 7;
		    break;
		  case 5:
		    result = offset > 7;
		    break;
		  case 6:
		    result = offset > 5;
		    break;
		  case 7:
		    result = offset < 6;
		    break;
		  case 8:
		    result = offset < 8;
		    break;
	    }
	    return result;
	  }

	    /** Comparing levels is relatively trivial
	  	 * @param operand is a level to compare with bound level
	  	 * @param relation is a relation code
	  	 */
	    private boolean compareLevel(AbstractTerm operand, int relation) 
	    { int left = StringUtil2.indexIn(this.boundBid.toString(), LEVEL_SCALE);
		  // Here the bound bid is on the left and the operand on the right, which is the reverse
		  // of the range checks.
		  int right = StringUtil2.indexIn(operand.getLabel(), LEVEL_SCALE);
		  
		  boolean result = false;
		  switch(relation)
		  { case 0:
			  result = left == right;
			  break;
			case 3:
			  result = left != right;
			  break;
			case 5:
			  result = left < right;
			  break;
			case 6:
			  result = left <= right;
			  break;
			case 7:
			  result = left > right;
			  break;
			case 8:
			  result = left >= right;
			  break;
		  }
		  return result;
	    }
	    
	    private boolean compareStrain(AbstractTerm operand, int relation)
	    { int left = StringUtil2.indexIn(this.boundBid.toString(), STRAIN_SCALE);
		  int right = StringUtil2.indexIn(operand.getLabel(), STRAIN_SCALE);
		  // Strains are compared only for equality and inequality. Every other relation code
		  // yields false.
		  boolean result = false;
		  switch(relation)
		   { case 0: 
		       result = left == right;
		       break;
		     case 3:  
			    result = left != right;
			    break;
		   }
		  return result;
	    }
	    
	  //=======================================
	  // Dynamic methods
	  // usually delegated to wrapped
	  //=======================================
	  
		/** This has an impact on the label
		 * @overrides method in Term 
		 */
		@Override
		public void apply(GameState today)
		{ if (today instanceof BidEvent)
		  { BidEvent bid = (BidEvent)today;
		    // A BidEvent binds the wrapped bid to that event's bid. Any other state is applied by
		    // the wrapped bid itself.
		    wrapped.bindTo(today, bid.getBid());
		  }
		  else wrapped.apply(today);
		  this.boundBid = wrapped.getContract();
		  // The value shows "not set" when the wrapped bid has no contract after apply.
		  this.value = boundBid == null? "not set"
			  		   : boundBid.getText();
		}
	  
		@Override
		public int getLevel3()
		{ return 1;
		}
	  
		@Override
		public String getHelpText()
		{ return wrapped.getHelpText();
		}
	  
		@Override
		public String explain(BridgePlayer viewer)
		{ return wrapped.explain(viewer);
		}

		@Override
		public BridgePlayer getNext()
		{ return wrapped.getNext();
		}
		
		@Override
		public boolean isDouble()
		{ return true;
		}

		@Override
		public boolean checkSupport(RuleSet2 rules, EditorFrame editor, DisplayItem item)
		{ AbstractTerm checked = item.findTerm(this);
		  boolean result = checked.checkSupport(rules, editor, item);
		  // at this point this value hs changed
		  if (result) refresh();
		  // The checked term may have changed the wrapped bid, so the name is refreshed only on
		  // success.
		  return result;
		}

		  // We do not know how to reject such an operand
		@Override
		public AbstractTerm rejectOperand(ParseState state)
		{ TermChecker.checkRejected(state);
		  // A valid state goes on to the default handling. Otherwise the result is reported and
		  // returned as it is.
		  if (state.isValid()) return super.rejectOperand(state);
		  // did our best
		  BridgeGameLauncher.rejectReporter.report(state.result);
		  return state.result;
		}

		/** wrap a complete PlayerSuitLevelBid from the parse state in a condition term
		 * @param state is analyzed for a PlayerSuitLevelBid
		 */
		public static void checkRejected(ParseState state)
		{ // first level only
		  // Only a parse at nesting position 0 is wrapped, so depth is always 0 below.
		  if (state.position != 0) return;
		  int depth = state.position;
		  PlayerSuitLevelBid.checkRejected(state);
		  // statement must be complete
		  if (state.result == null 
			  || state.position != state.maxNesting)
		  { state.position = depth;
			// An incomplete or missing bid restores the position and clears the result, so the
			// caller sees no match.
			state.result = null;
			return;
		  }
		  // as we have not changed state otherwise
		  state.result = new BidConditionTerm(state.result.getCallText()
								 , (PlayerSuitLevelBid)state.result);
		 }
}
