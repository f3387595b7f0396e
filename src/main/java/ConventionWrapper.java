// wraps a term found while parsing so it can be handled differently

public class ConventionWrapper extends AbstractTerm implements DebugConstants 
{
	private AbstractTerm	wrapped;
	
	public ConventionWrapper(String name, AbstractTerm wrapped)
	{
		super(name);
		this.wrapped = wrapped;
	}
	
	public void refreshLabel()
	{
		if (wrapped instanceof Resolver)
		{
			((Resolver)wrapped).refresh();
		}
		this.name = wrapped.getCallText();					
	}
	
	public void setInner(AbstractTerm inner)
	{
		this.wrapped = inner;
		this.name = inner.getCallText();
	}
	
	public AbstractTerm getInner()
	{
		return wrapped;
	}
	
	public String getInnerLabel()
	{
		return wrapped.getCallText();
	}
	
	@Override
	public boolean isRequired()
	{
		return wrapped.isRequired();
	}
	
	public boolean hasSequenceInner()
	{
		return wrapped instanceof SequenceRule;
	}
	
	public boolean hasAlternativeInner()
	{
		return wrapped instanceof AlternativeRule;
	}
	
	@Override
	public boolean isLegal()
	{
		return wrapped.isLegal();
	}

	@Override
	public boolean isValidCall(String call)
	{
		return wrapped.isValidCall(call);
	}

	@Override
	public boolean isValidPair(String modified, String modifier)
	{
		if ( !wrapped.isValidPair(modified, modifier) )
		{
			return false;
		}

		refreshLabel();
		return true;
	}

	@Override
	public String []listOptions(RuleSet2 ruleSet, DisplayItem	item)
	{
		return wrapped.listOptions(ruleSet, item);
	}
	
	@Override
	public void setDefaultValue(BidInfo info)
	{
		wrapped.setDefaultValue(info);
		
		this.value = wrapped.getLabel();
		
		info.alertable = true;
	}
	
	/**
	 * checkSupport
	 *	evaluates the wrapped term and refreshes the label when it is supported
	 */

	@Override
	public boolean checkSupport (RuleSet2		ruleSet,
								 EditorFrame	editorFrame,
								 DisplayItem	item)
	{
		boolean supported = wrapped.checkSupport(ruleSet, editorFrame, item);
	
		if ( supported )
		{
			refreshLabel();
		}
		
		return supported;
	}
	
	public static void checkRejected(ParseState state)
	{
		if (state.index != 0 || state.countRemaining() < 1)
		{
			return;
		}

		int					savedIndex		= state.index;

		LengthLeftCondition.checkRejected(state);

		if (state.term == null)
		{
			Resolver.checkRejected(state);
		}

		if (state.term == null)
		{
			SimpleRule.checkRejected(state);
		}
		
		if (state.term == null)
		{
			SuitExtremum.checkRejected(state);
		}
		
		if (state.term == null)
		{
			SuitReference.checkRejected(state);
		}
		
		if (state.term == null)
		{
			SequenceRule.checkRejected(state);
		}
		
		if (state.term == null)
		{
			AlternativeRule.checkRejected(state);
		}
		
		if (state.term == null)
		{
			SuitLengthRule.checkRejected(state);
		}

		if (state.term == null)
		{
			LimitRule.checkRejected(state);
		}
		
		if (state.term == null)
		{
			AssignmentValue.checkRejected(state);
		}
		
		if (state.term == null || state.index != state.targetIndex)
		{
			// nothing matched up to the target, so undo the parse
		
			state.index = savedIndex;
			state.term = null;
			return;
		}
		
		state.term = new ConventionWrapper(state.name, state.term);
	}	
}
