// wraps a term found while parsing so it can be handled differently

public class ConventionWrapper extends AbstractTerm implements DebugConstants 
{
	/**
	 * The term this wrapper delegates to; name is kept equal to its call text by refreshLabel and
	 * setInner.
	 */
	private AbstractTerm	wrapped;
	
	public ConventionWrapper(String name, AbstractTerm wrapped)
	{
		super(name);
		this.wrapped = wrapped;
	}
	
	/**
	 * A Resolver inner is refreshed first so the call text copied into name afterwards reflects
	 * its current state.
	 */
	public void refreshLabel()
	{
		if (wrapped instanceof Resolver)
		{
			((Resolver)wrapped).refresh();
		}
		this.name = wrapped.getCallText();					
	}
	
	/**
	 * Replacing the inner term resyncs name at once, so the label never shows the old term's call
	 * text.
	 */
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
		// A failed pair check returns without touching name; only an accepted pair refreshes the
		// label.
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
		// The inner default is set before its label is read, so value takes the label that default
		// produced; info is also marked alertable.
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
		// Only a parse starting at position 0 with at least one remaining item is tried, so
		// savedIndex is always 0.
		if (state.position != 0 || state.countRemaining() < 1)
		{
			return;
		}

		int					savedIndex		= state.position;

		// Each term kind is tried in turn, and later ones run only while result is still null, so
		// this order sets priority when several could match.
		LengthLeftCondition.checkRejected(state);

		if (state.result == null)
		{
			Resolver.checkRejected(state);
		}

		if (state.result == null)
		{
			SimpleRule.checkRejected(state);
		}
		
		if (state.result == null)
		{
			SuitExtremum.checkRejected(state);
		}
		
		if (state.result == null)
		{
			SuitReference.checkRejected(state);
		}
		
		if (state.result == null)
		{
			SequenceRule.checkRejected(state);
		}
		
		if (state.result == null)
		{
			AlternativeRule.checkRejected(state);
		}
		
		if (state.result == null)
		{
			SuitLengthRule.checkRejected(state);
		}

		if (state.result == null)
		{
			LimitRule.checkRejected(state);
		}
		
		if (state.result == null)
		{
			AssignmentValue.checkRejected(state);
		}

		if (state.result == null)
		{
			Declaration.checkRejected(state);
		}
		
		// A match that stops short of targetIndex counts as a failure, restoring position and
		// clearing result.
		if (state.result == null || state.position != state.targetIndex)
		{
			// nothing matched up to the target, so undo the parse
		
			state.position = savedIndex;
			state.result = null;
			return;
		}
		
		state.result = new ConventionWrapper(state.name, state.result);
	}	

	public AbstractTerm getTerm()
	{
		return wrapped;
	}
}
