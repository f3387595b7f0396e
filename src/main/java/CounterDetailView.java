/*
 * Builds the on-screen description of one counter in a bidding system as a list of DisplayItem
 * entries, and reacts to clicks on those entries. logEvent clears and refills the list: first the
 * counter's name and limits, then, if enabled, where the counter is used or set, then either a
 * status message or its rules, each drawn by a type-specific render method. Clicks go through
 * handleClick to navigation, comment menus or a SuggestionPopup. The popup reports back through
 * showParagraph, which applies the edit and rebuilds via refreshAfterEdit. setEditorView and
 * setRuleBrowser must run before any rebuild or click, because appWindow and changeNotifier are
 * only assigned there.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Unqualified fields used here but not declared here (indent, baseIndent, commentIndent,
 * currentNode, biddingSystem, activePopup, currentIndex, undoCount, redoCount, paragraphs,
 * ruleset) are inherited from SelectableItem3.
 */
class CounterDetailView extends SelectableItem3
{
	public CounterDetailView( EditorFrame frame, RuleSet2 ruleSet, BidNode node ) 
	{ 
		// Everything is handed to the superclass; the instance initializer further down runs after
		// this call returns.
		super( frame, ruleSet, node );
	}

	@Override
	public void refresh ()
	{
		// A refresh is a full rebuild; logEvent never reads the event string in its body.
		logEvent( "bbshowcntr returnToNormal" );
	}

	@Override
	public void logEvent( String event )
	{
		// The system being shown is stored in a static field of BidDescriber before any of its
		// describe methods are called during this rebuild.
		BidDescriber.game = biddingSystem;
		
		// currentNode must be a CounterMacro here, or the cast throws ClassCastException.
		CounterMacro counter = (CounterMacro)currentNode;

		// The list is rebuilt from scratch on every call, so items from an earlier rebuild never
		// remain.
		lines.clear();
		lines.addElement( new DisplayItem( currentNode.getName(), 42560 ) );
		lines.addElement( new DisplayItem( "\n" ) );

		// indent is 90 or 0 for the header values. setIndentFor later overwrites it for each rule.
		if ( BridgeGameLauncher.configuration.wideIndent )
			indent = 90;
		else
			indent = 0;

		lines.addElement( new DisplayItem( 40960, 0 ) );
		lines.addElement( new DisplayItem( " Individual Minimum: ", 0 ) );
		// Each editable limit carries its own type code: 19, 20, 21, 24 and 25. All of these are
		// in isClickable, so a click on the number opens a popup for that field.
		lines.addElement( new DisplayItem( counter, 19, StringUtil2.formatNumber( counter.getIndividualMinimum(), 3 ), indent ) );
		lines.addElement( new DisplayItem( "  Maximum: ", 0 ) );
		lines.addElement( new DisplayItem( counter, 20, StringUtil2.formatNumber( counter.getIndividualMaximum(), 3 ), indent ) );
		lines.addElement( new DisplayItem( "  Increment: ", 0 ) );
		lines.addElement( new DisplayItem( counter, 21, StringUtil2.formatNumber( counter.getIncrement(), 3 ), indent ) );
		lines.addElement( new DisplayItem( "\n" ) );
		lines.addElement( new DisplayItem( "Partnership Minimum: ", 0 ) );
		lines.addElement( new DisplayItem( counter, 24, StringUtil2.formatNumber( counter.getPartnershipMinimum(), 3 ), indent ) );
		lines.addElement( new DisplayItem( "  Maximum: ", 0 ) );
		lines.addElement( new DisplayItem( counter, 25, StringUtil2.formatNumber( counter.getPartnershipMaximum(), 3 ), indent ) );
		lines.addElement( new DisplayItem( "                ", 0 ) );
		lines.addElement( new DisplayItem( "\n\n" ) );

		lines.addElement( new DisplayItem( 10240, 0 ) );

		// The where-used section is computed only when the configuration asks for it. All seven
		// searches run before any heading is added.
		if ( BridgeGameLauncher.configuration.whereUsedVisible )
		{
			Vector<BidNode> groups = biddingSystem.findGroupsUsing( currentNode.getName(), true );
			Vector<BidNode> selectors = biddingSystem.findSelectorsUsing( currentNode.getName(), true );
			Vector<BidNode> assessments = biddingSystem.findAssessmentsUsing( currentNode.getName(), true );
			// Unlike the first three searches, the counter and counter-view searches receive the
			// counter object as well as its name.
			Vector<BidNode> counters = biddingSystem.findCountersUsing( counter, currentNode.getName(),true );
			Vector<BidNode> dcounters = biddingSystem.findCounterViewsUsing( counter, currentNode.getName(),true );
			Vector<BidNode> setAnywhere = biddingSystem.findGroupsSetting( currentNode.getName() );
			Vector<BidNode> setAssess = biddingSystem.findAssessmentsSetting( currentNode.getName() );
			// Each non-empty list gets a heading and then one item per node. The item types 63 to
			// 66 are the ones isCounterTag recognises, so clicking a name opens that node.
			if ( groups.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Used in these main groups:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<groups.size();i++ )
				{
					lines.addElement( new DisplayItem( 63, groups.elementAt(i).getDisplayName(), indent ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}
			if ( selectors.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Used in these selectors:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<selectors.size();i++ )
				{
					lines.addElement( new DisplayItem( 64, selectors.elementAt(i).getDisplayName(), indent ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}
			if ( assessments.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Used in these assessments:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<assessments.size();i++ )
				{
					lines.addElement( new DisplayItem( 65, assessments.elementAt(i).getDisplayName(), indent ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}
			if ( counters.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Used in these counters:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<counters.size();i++ )
				{
					lines.addElement( new DisplayItem( 66, counters.elementAt(i).getDisplayName(), indent  ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}
			if ( dcounters.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Used in these defined counter views:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<dcounters.size();i++ )
				{
					// Defined counter views reuse type 66, so openReference resolves them through
					// findCounter, the same way as counters.
					lines.addElement( new DisplayItem( 66, dcounters.elementAt(i).getDisplayName(), indent ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}
			// "Not being used" depends only on the five usage lists. A counter that is only set
			// somewhere, and used nowhere, still gets this line.
			if ( groups.size()==0&&selectors.size()==0&&assessments.size()==0&&counters.size()==0&&dcounters.size()==0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "This counter is not being used", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
			}
			if ( setAnywhere.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Set in these main groups:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<setAnywhere.size();i++ )
				{
					lines.addElement( new DisplayItem( 63, setAnywhere.elementAt(i).getDisplayName(), indent  ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}
			if ( setAssess.size()>0 )
			{
				lines.addElement( new DisplayItem( 10240, 0 ) );
				lines.addElement( new DisplayItem( "Set in these assessments:", 320 ) );
				lines.addElement( new DisplayItem( "\n" ) );
				lines.addElement( new DisplayItem( 10240, 2 ) );
				for ( int i=0;i<setAssess.size();i++ )
				{
					lines.addElement( new DisplayItem( 65, setAssess.elementAt(i).getDisplayName(), indent ) );
					lines.addElement( new DisplayItem( " \n" ) );
				}
			}

			lines.addElement( new DisplayItem( "\n" ) );
		}
		
		lines.addElement( new DisplayItem( 10240, 0 ) );

		// The four cases are checked in order and the first match wins. For example, a counter
		// that has rules and isFromBidRules() shows only the message, and its rules are not
		// listed.
		Vector<Rule> rules = currentNode.getRules();
		if ( rules.size()==0 )
		{
			lines.addElement( new DisplayItem( 10240, 3 ) );
			lines.addElement( new DisplayItem( "This counter does not contain any rules.", 0 ) );
		}
		else
		if ( currentNode.isFromBidRules()  )
		{
			lines.addElement( new DisplayItem( 10240, 3 ) );
			lines.addElement( new DisplayItem( "This counter will be set from the player's bidding rules' counter of the same name.", 0 ) );
		}
		else
		if ( currentNode.isSetByAssessment() )
		{
			lines.addElement( new DisplayItem( 10240, 3 ) );
			lines.addElement( new DisplayItem( "This counter is set by a rule in an assessment. ", 0 ) );
			lines.addElement( new DisplayItem( "When partner is reviewing ", 0 ) );
			// The wording comes from the profile's possessive(), so the sentence follows whoever
			// the system's profile describes.
			lines.addElement( new DisplayItem( biddingSystem.profile.possessive() + " bid, they should use the ", 0 ) );
			lines.addElement( new DisplayItem( "default counter: ", 0 ) );
			// Type 26 makes the default value clickable, and isClickable accepts it.
			lines.addElement( new DisplayItem( counter, 26, counter.defaultValue, indent ) );
			lines.addElement( new DisplayItem( " \n\n" ) );
		}
		else
		{
			// These are reset before the rules are drawn. With redoCount at 0, every marker that
			// appendItems adds carries 0 and 0.
			currentIndex = 0;
			undoCount = 0;
			redoCount = 0;

			appendItems( rules );
		}

		// The finished list and the view are passed to the main frame, which displays them.
		mainFrame.showEmptyMessage( lines, appWindow );
	}
	
	/**
	 * Draws each rule in order. For each rule it adds a marker, picks the indent, adds a blank
	 * line if needsSeparator asks for one, then dispatches on the rule's type. renderCalculations
	 * calls this method again with a one-element vector. In that nested call previous starts as
	 * null, so the nested rule never gets a leading blank line.
	 */
	private void appendItems( Vector<Rule> rules )
	{
		Rule previous = null;

		for ( int i=0;i<rules.size();i++ )
		{
			Rule rule = rules.elementAt(i);

			// The marker's two values come from redoCount, which logEvent set to 0 before the
			// loop.
			lines.addElement( new DisplayItem( 20480, redoCount, redoCount ) );
			// The indent has to be set before the separator and the rule's items are added,
			// because every item reads the current indent.
			setIndentFor( rule );
			if ( needsSeparator( rule, previous ) )
				lines.addElement( new DisplayItem( "\n" ) );

			if ( rule instanceof CommentNode )
				renderComment( (CommentNode)rule );
			else
			if ( rule instanceof Action )
				renderCalculations( (Action)rule );
			else
			if ( rule instanceof AddRule2 )
				renderArithmetic( (AddRule2)rule );
			else
			if ( rule instanceof RoundRule )
				renderRound( (RoundRule)rule );
			else
			if ( rule instanceof GameScope )
				renderLimit( (GameScope)rule );
			else
			{
				// Rule types not handled above fall back to the rule's own describe() text and a
				// line break.
				lines.addElement( new DisplayItem( rule, rule.describe(), indent ));
				lines.addElement( new DisplayItem( "\n" ) );
			}

			// Comments get a second marker after their text. It also becomes the item recorded
			// below if the comment is current.
			if ( rule instanceof CommentNode )
				lines.addElement( new DisplayItem( 20480, redoCount, redoCount ) );

			// The current item is the last entry added for this rule. For an Action, that includes
			// every line drawn for its children.
			if ( rule.isCurrent() )
				appWindow.currentItem = lines.elementAt(lines.size()-1);

			previous = rule;
		}
	}

	/**
	 * A rule that is current or marked always gets indent 4 and baseIndent 4, ignoring the
	 * wide-indent setting. Any other rule gets baseIndent 0.
	 */
	private void setIndentFor( Rule rule )
	{
		if ( rule.isCurrent() || rule.isMarked() )
		{
			indent = 4;
			baseIndent = 4;
		}
		else
		{
			// Comments use commentIndent rather than the 90-or-0 choice.
			if ( rule instanceof CommentNode )
				indent = commentIndent;
			else
			if ( BridgeGameLauncher.configuration.wideIndent )
				indent = 90;
			else
				indent = 0;

			baseIndent = 0;
		}
	}

	/**
	 * Returns true when the rule is a comment or an Action and is not the first rule, or when the
	 * previous rule is an Action or a comment. For example, Add after Add gives false, Add after
	 * an Action gives true, and any rule with no previous rule gives false.
	 */
	private boolean needsSeparator( Rule rule, Rule previous )
	{
		if ( rule instanceof CommentNode && previous!=null )
			return true;

		if ( rule instanceof Action && previous!=null )
			return true;

		if ( rule instanceof AddRule2 && previous instanceof Action )
			return true;

		if ( rule instanceof AddRule2 && previous instanceof CommentNode )
			return true;

		if ( rule instanceof SubRule && previous instanceof Action )
			return true;

		if ( rule instanceof SubRule && previous instanceof CommentNode )
			return true;

		if ( rule instanceof MulOperation && previous instanceof Action )
			return true;

		if ( rule instanceof MulOperation && previous instanceof CommentNode )
			return true;

		if ( rule instanceof DivNode && previous instanceof Action )
			return true;

		if ( rule instanceof DivNode && previous instanceof CommentNode )
			return true;

		if ( rule instanceof RoundRule && previous instanceof Action )
			return true;

		if ( rule instanceof RoundRule && previous instanceof CommentNode )
			return true;

		if ( rule instanceof GameScope && previous instanceof Action )
			return true;

		if ( rule instanceof GameScope && previous instanceof CommentNode )
			return true;

		// This final test covers every pair where the previous rule is an Action or a comment,
		// whatever the current rule is.
		if ( previous instanceof Action || previous instanceof CommentNode )
			return true;

		return false;
	}

	/**
	 * Adds a clickable "Comment:" heading (type 35), a marker, and then the comment text as type
	 * 36. Only type 36 counts as a comment item for clicks.
	 */
	private void renderComment( CommentNode comment )
	{
		// With wide indent, 80 is added on top of the indent from setIndentFor. A current comment
		// therefore ends up at 4 + 80 = 84.
		if ( BridgeGameLauncher.configuration.wideIndent )
			indent += 80;

		DisplayItem di = new DisplayItem( comment, 35, "Comment:", indent );
		lines.addElement( di );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( "\n" ) );
		lines.addElement( new DisplayItem( 20480, redoCount+2, redoCount+4 ) );
		String text = comment.getContent();
		di = new DisplayItem( comment, 36, text, indent );
		// textOffset is the number of characters in the text that visibleLength does not count.
		// For example, 12 characters of which 10 are visible give an offset of 2.
		di.textOffset = (text.length()-StringUtil.visibleLength( text ) );
		lines.addElement( di );
		lines.addElement( new DisplayItem( "\n" ) );
	}

	/**
	 * The describeAction header comes first. Then each child of the Action is drawn: CaseRule
	 * children as numbered case lines, where i + 1 makes numbering start at 1, and any other child
	 * through appendItems.
	 */
	private void renderCalculations( Action action )
	{
		BidDescriber.describeAction( action, lines,indent, baseIndent, biddingSystem.isPlayerView() );
		if ( action.size()==0 )
		{
			lines.addElement( new DisplayItem( "  (No calculations)", 0 ) );
			lines.addElement( new DisplayItem( "\n" ) );
		}
		else
			for ( int i=0;i<action.size();i++ )
				if ( action.elementAt(i) instanceof CaseRule )
					renderRuleCase( action, (CaseRule)action.elementAt(i), i+1 );
				else
					appendItems( new Vector<Rule>( action.getRules().subList( i, i+1 ) ) ); // an operation of the case before it
	}

	/**
	 * Adds a marker, dispatches on the class of the case term, and always ends the case with a
	 * line break. An unrecognised term prints its class name instead of failing.
	 */
	private void renderRuleCase( Action action, CaseRule rule, int pos )
	{
		AbstractTerm case_= rule.getCase();
		lines.addElement( new DisplayItem( 20480, 2, 5 ) );
		if ( case_ instanceof CardPlayExpression )
			renderCompareRule( rule, (CardPlayExpression)case_ );
		else
		if ( case_ instanceof HoldingRule )
			renderLengthTest( rule, (HoldingRule)case_ );
		else
		if ( case_ instanceof ConventionWrapper )
			renderAdd( rule, (ConventionWrapper)case_ );
		else
		if ( case_ instanceof HoldingLengthRule )
			renderModifier( rule, (HoldingLengthRule)case_, pos, action );
		else
		if ( case_ instanceof CombineHandsRule )
			renderCombine( rule, (CombineHandsRule)case_, pos );
		else
		if ( case_ instanceof RemoveOpponentsCardsOption )
			renderRemoveOpponents( rule, (RemoveOpponentsCardsOption)case_, pos );
		else
		if ( case_ instanceof RemoveUnplayedCards )
			renderRemoveCards( rule, (RemoveUnplayedCards)case_, pos );
		else
		if ( case_ instanceof DecreaseHoldingsRule )
			renderDecrease( rule, (DecreaseHoldingsRule)case_, pos );
		else
		if ( case_ instanceof RemoveFinalCardsRule )
			renderRemoveFinal( rule, (RemoveFinalCardsRule)case_, pos );
		else
		if ( case_ instanceof UseHoldingsRule )
			renderUseHoldings( rule, (UseHoldingsRule)case_, pos );
		else
			lines.addElement( new DisplayItem( "Unknown rule case: " + case_.getClass().getName() ) );
		lines.addElement( new DisplayItem( "\n" ) );
	}

	/**
	 * Draws "If <entity> <operator> <card> add <amount>". pos is captured before each
	 * describeEntity or card item, so markFrom tags exactly the items added for that part with the
	 * case term.
	 */
	private void renderCompareRule( CaseRule rule, CardPlayExpression case_ )
	{
		Entity e1 = case_.getLeft();
		CardRef2 e2 = case_.getRight();

		lines.addElement( new DisplayItem( rule, 19, "If", indent ) );
		lines.addElement( new DisplayItem( " " ) );

		int pos = lines.size();
		BidDescriber.describeEntity( rule, e1, lines, indent, baseIndent, false, biddingSystem.isPlayerView() );
		markFrom( case_, lines, pos );

		lines.addElement( new DisplayItem( " " ) );

		// The operator is used as an index into comparisonNames. Before being shown, "begins"
		// becomes "begins with" and "ends" becomes "ends with".
		String op = comparisonNames[case_.getOperator()];
		if ( op=="begins" || op=="ends" )
			op += " with";
		lines.addElement( new DisplayItem( rule, case_, 1, op, indent ) );

		pos = lines.size();
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, e2, 1, e2.getText(), indent ) );
		markFrom( case_, lines, pos );

		lines.addElement( new DisplayItem( " add ", 0 ) );
		lines.addElement( new DisplayItem( rule, case_, 2, case_.getAmount(), indent ) );
	}

	/**
	 * Draws "If <hand> <length> add <amount>", with three clickable parts numbered 1 to 3.
	 */
	private void renderLengthTest( CaseRule rule, HoldingRule case_ )
	{
		lines.addElement( new DisplayItem( rule, 19, "If", indent ) );
		lines.addElement( new DisplayItem( " " ) );

		String s = case_.getHand();
		lines.addElement( new DisplayItem( rule, case_, 1, s, indent ) );
		lines.addElement( new DisplayItem( " " ) );
		s =  case_.getLength();
		// isOrMore is tested first, so when it is true "or less" is never appended.
		if ( case_.isOrMore() )
			s += " or more";
		else
		if ( case_.isOrLess() )
			s += " or less";
		lines.addElement( new DisplayItem( rule, case_, 2, s, indent ) );
		lines.addElement( new DisplayItem( " add ", 0 ) );
		lines.addElement( new DisplayItem( rule, case_, 3, case_.getAmount(), indent ) );
	}

	private void renderAdd( CaseRule rule, ConventionWrapper case_ )
	{
		lines.addElement( new DisplayItem( rule, 19, "Add:", indent ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getText(), indent ) );
	}

	/**
	 * The step number is drawn with indent + 320. A warning is added when the enclosing Action has
	 * no length tests.
	 */
	private void renderModifier( CaseRule rule, HoldingLengthRule hl, int pos, Action action )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(pos)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, hl, 1, StringUtil2.toDisplay(hl.getHand()), indent ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, hl, 2, hl.getLength(), indent ) );
		lines.addElement( new DisplayItem( " length implied by partner" ) );
		if ( !action.hasLengthTests() )
			lines.addElement( new DisplayItem( " (this modifier is only useful on suit length test cases)", 0 ) );
	}

	/**
	 * Draws the numbered "To combine two hands," prefix, then the phrasing for the subtype. A case
	 * matching none of the three subtypes shows only the prefix.
	 */
	private void renderCombine( CaseRule rule, CombineHandsRule case_, int pos )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(pos)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " To ") );
		lines.addElement( new DisplayItem( rule, 20, "combine", indent ) );
		lines.addElement( new DisplayItem( " two hands," ) );

		if ( case_ instanceof MergeRule )
			renderAddHoldings( rule, (MergeRule)case_ );
		else
		if ( case_ instanceof AddRule )
			renderMerge( rule, (AddRule)case_ );
		else
		if ( case_ instanceof KeepEntriesRule )
			renderKeepEntries( rule, (KeepEntriesRule)case_ );
	}

	/**
	 * Picks between "without truncation" and "and truncate to <s> suit", depending on the value
	 * returned by getTruncation().
	 */
	private void renderAddHoldings( CaseRule rule, MergeRule case_ )
	{
		lines.addElement( new DisplayItem( " add the holdings" ) );
			String s = case_.getTruncation();
		if ( s=="" )
		{
			lines.addElement( new DisplayItem( " " ) );
			lines.addElement( new DisplayItem( rule, case_, 1, "without truncation", indent  ) );
		}
		else
		{
			lines.addElement( new DisplayItem( " and truncate to " ) );
			lines.addElement( new DisplayItem( rule, case_, 1, s, indent ) );
			lines.addElement( new DisplayItem( " suit" ) );
		}
	}

	/**
	 * The merge mode is clickable as part 1 of this case.
	 */
	private void renderMerge( CaseRule rule, AddRule case_ )
	{
		lines.addElement( new DisplayItem( " merge the holdings " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getMergeMode(), indent ) );
		lines.addElement( new DisplayItem( " respect to transportation" ) );
	}

	/**
	 * Only the source hand is clickable; the target hand is part of plain text.
	 */
	private void renderKeepEntries( CaseRule rule, KeepEntriesRule case_ )
	{
		lines.addElement( new DisplayItem( " keep the entries from the " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getFromHand(), indent ) );
		lines.addElement( new DisplayItem( " hand to the " + case_.getToHand() ) );
	}

	/**
	 * Numbered step with two clickable parts: the split (1) and the order (2).
	 */
	private void renderRemoveOpponents( CaseRule rule, RemoveOpponentsCardsOption case_, int i )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(i)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( "Remove the opponents' cards from the unplayed cards in the order in which they could be played, assuming" ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getSplit(), indent ) );
		lines.addElement( new DisplayItem( " split, " ) );
		lines.addElement( new DisplayItem( rule, case_, 2, case_.getOrder(), indent ) );
		lines.addElement( new DisplayItem( " my losers from my winners" ) );
	}

	/**
	 * Numbered step whose card count or set is clickable part 1.
	 */
	private void renderRemoveCards( CaseRule rule, RemoveUnplayedCards case_, int i )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(i)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( "Remove" ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getCards(), indent ) );
		lines.addElement( new DisplayItem( " cards from the unplayed cards" ) );
	}

	/**
	 * Numbered step whose assumed split is clickable part 1.
	 */
	private void renderDecrease( CaseRule rule, DecreaseHoldingsRule case_, int i )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(i)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( "Decrease the combined holdings by the cards held by the opponents, assuming" ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getSplit(), indent ) );
		lines.addElement( new DisplayItem( " split" ) );
	}

	/**
	 * Numbered step whose card count or set is clickable part 1.
	 */
	private void renderRemoveFinal( CaseRule rule, RemoveFinalCardsRule case_, int i )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(i)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( "Remove" ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getCards(), indent ) );
		lines.addElement( new DisplayItem( " cards from final holdings" ) );
	}

	/**
	 * Shows "losers" when the case text matches "use losers as holdings", and "generated holdings"
	 * otherwise. In both forms the shown word is clickable part 1.
	 */
	private void renderUseHoldings( CaseRule rule, UseHoldingsRule case_, int i )
	{
		lines.addElement( new DisplayItem( rule, 19, Integer.toString(i)+".", indent+320 ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( "Use" ) );
		lines.addElement( new DisplayItem( " " ) );
		if ( case_.getText()=="use losers as holdings" )
		{
			lines.addElement( new DisplayItem( rule, case_, 1, "losers", indent ) );
			lines.addElement( new DisplayItem( " instead of the generated holdings in the tests" ) );
		}
		else
		{
			lines.addElement( new DisplayItem( rule, case_, 1, "generated holdings", indent ) );
			lines.addElement( new DisplayItem( " in the tests" ) );
		}
	}

	/**
	 * The label is chosen by subtype: Sub, Mul or Div, with Add as the default. The operand's term
	 * then decides how the value is drawn.
	 */
	private void renderArithmetic( AddRule2 rule )
	{
		String s;
		if ( rule instanceof SubRule )
			s = "Sub:";
		else
		if ( rule instanceof MulOperation )
			s = "Mul:";
		else
		if ( rule instanceof DivNode )
			s = "Div:";
		else
			s = "Add:";
		lines.addElement( new DisplayItem( rule, 19, s, indent ) );
		lines.addElement( new DisplayItem( " " ) );

		AbstractTerm case_ = rule.getOperand().getTerm();
		if ( case_ instanceof AssignmentValue )
			renderSimpleCounter( rule, (AssignmentValue)case_ );
		else
		if ( case_ instanceof TextTerm )
			renderText( (TextTerm)case_ );
		else
		if ( case_ instanceof LengthLeftCondition )
			renderSuitLeft( rule, (LengthLeftCondition)case_ );
		else
		if ( case_ instanceof SuitReference )
			renderSetCounter( rule, (SuitReference)case_ );
		else
		if ( case_ instanceof CounterOperation )
			renderCounterOp( rule, (CounterOperation)case_ );
		else
		if ( case_ instanceof SuitExtremum )
			renderOurCounter( rule, (SuitExtremum)case_ );
		else
		if ( case_ instanceof Resolver )
			renderSetHoldings( rule, (Resolver)case_ );
		else
			renderDefault( rule );

		// When rule.isCounter() is true, the operand term must be a Conditional, or this cast
		// throws ClassCastException.
		if ( rule.isCounter() )
		{
			if ( ((Conditional)case_).callsBidRules(biddingSystem) )
				lines.addElement( new DisplayItem( " (counter - calls bid rules)", baseIndent ) );
			else
				lines.addElement( new DisplayItem( " (counter)", baseIndent ) );
		}

		lines.addElement( new DisplayItem( "\n" ) );
	}

	/**
	 * The term's text is shown as clickable part 1.
	 */
	private void renderSimpleCounter( AddRule2 rule, AssignmentValue case_ )
	{
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getText(), indent ) );
	}

	/**
	 * Plain text only, with no rule attached, so it cannot be clicked.
	 */
	private void renderText( TextTerm case_ )
	{
		lines.addElement( new DisplayItem( case_.getText() ) );
	}

	/**
	 * In player view a fixed, non-clickable "your" is shown. Otherwise the player phrase is
	 * clickable and is tagged with the case term.
	 */
	private void renderSuitLeft( AddRule2 rule, LengthLeftCondition case_ )
	{
		PlayerPhrase cardSet = case_.getPlayer();
		if ( biddingSystem.isPlayerView() )
			lines.addElement( new DisplayItem( "your", baseIndent ) );
		else
		{
			int pos = lines.size();
			lines.addElement( new DisplayItem( rule, cardSet, 1, cardSet.getText(), indent ) );
			markFrom( case_, lines, pos );
		}
		lines.addElement( new DisplayItem( " length left in each suit" ) );
	}

	private void renderSetCounter( AddRule2 rule, SuitReference case_ )
	{
		BidDescriber.describeSuitReference( biddingSystem, rule, case_, lines, indent, baseIndent );
	}

	/**
	 * The player phrase is tagged with the case term through markFrom. The counter and the other
	 * value are clickable parts 1 and 2 of the same term.
	 */
	private void renderCounterOp( AddRule2 rule, CounterOperation case_ )
	{
		PlayerPhrase cardSet = case_.getPlayer();
		int pos = lines.size();
		lines.addElement( new DisplayItem( rule, cardSet, 1, cardSet.getText(), indent ) );
		markFrom( case_, lines, pos );

		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getCounter(), indent ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 2, case_.getOther(), indent ) );
	}

	/**
	 * "our" is fixed text; the counter and the bound are clickable parts 1 and 2.
	 */
	private void renderOurCounter( AddRule2 rule, SuitExtremum case_ )
	{
		lines.addElement( new DisplayItem( "our " ) );
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getCounter(), indent ) );
		lines.addElement( new DisplayItem( " " ) );
		lines.addElement( new DisplayItem( rule, case_, 2, case_.getBound(), indent ) );
	}

	/**
	 * Drawing is delegated to BidDescriber, with the flag passed as true.
	 */
	private void renderSetHoldings( AddRule2 rule, Resolver case_ )
	{
		BidDescriber.describeAddHoldings( rule, case_.getHoldings(), lines, indent, baseIndent, true, biddingSystem.isPlayerView() );	
	}

	/**
	 * Used when the operand term matches none of the handled types: the rule's raw content is
	 * shown through toDisplay as one clickable item.
	 */
	private void renderDefault( AddRule2 rule )
	{
		lines.addElement( new DisplayItem( rule, 1, StringUtil2.toDisplay(rule.getContent()), indent ) );
	}

	/**
	 * The rounding term's text is clickable part 1, followed by a line break.
	 */
	private void renderRound( RoundRule rule )
	{
		lines.addElement( new DisplayItem( rule, 19, "Round:", indent ) );
		lines.addElement( new DisplayItem( " " ) );
		AbstractTerm case_ = rule.getTerm();
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getText(), indent ) );
		lines.addElement( new DisplayItem( "\n" ) );
	}

	/**
	 * Dispatches on the limit term. Any other term type leaves only the "Lim:" label before the
	 * line break.
	 */
	private void renderLimit( GameScope rule )
	{
		lines.addElement( new DisplayItem( rule, 19, "Lim:", indent ) );
		lines.addElement( new DisplayItem( " " ) );
		AbstractTerm case_ = rule.getLimit();
		if ( case_ instanceof AssignmentValue )
			renderLimitValue( rule, case_ );
		else
		if ( case_ instanceof LimitRule )
			renderLimitRange( rule, (LimitRule)case_ );
		else
		if ( case_ instanceof Resolver )
			renderLimitHoldings( rule, (Resolver)case_ );

		lines.addElement( new DisplayItem( "\n" ) );
	}

	private void renderLimitValue( GameScope rule, AbstractTerm case_ )
	{
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getText(), indent ) );
	}

	private void renderLimitRange( GameScope rule, LimitRule case_ )
	{
		lines.addElement( new DisplayItem( rule, case_, 1, case_.getText(), indent ) );
	}

	private void renderLimitHoldings( GameScope rule, Resolver case_ )
	{
		BidDescriber.describeLimitHoldings( rule, case_.getHoldings(), lines, indent, baseIndent, true, biddingSystem.isPlayerView() );
	}

	/**
	 * Tags every item from pos to the end of the list with the term. Callers capture pos as
	 * lines.size() just before adding the items to be tagged.
	 */
	private void markFrom( AbstractTerm term, Vector<DisplayItem> lines, int pos )
	{
		for ( int i=pos;i<lines.size();i++ )
			lines.elementAt(i).setTerm( term );		
	}

	/**
	 * Clicks are ignored while the rule browser reports busy.
	 */
	@Override
	public void handleClick( Point p, boolean single, boolean left )
	{
		if ( changeNotifier.isBusy() )
			return;

		DisplayItem di = mainFrame.lineSelected( p, lines, appWindow );
		// An item of type -1, or no item at all, counts as a click on nothing.
		if ( di!=null && di.type!=-1 )
		{
			if ( single )
				handleClickAction( di, left, p );
			else
				handleDoubleClick( di, left, p );
		}
		else
		{
			// Clicking on nothing closes any open popup and rebuilds the display.
			if ( activePopup!=null )
			{
				activePopup.dispose();
				activePopup = null;
				refresh();
			}

			if ( di!=null )
				appWindow.textPane.repaint();
		}
	}

	/**
	 * Single click order: counter tags navigate, the comment body opens the change-comment dialog,
	 * and any other clickable item opens a popup.
	 */
	private void handleClickAction( DisplayItem di, boolean plain, Point p )
	{
		if ( isCounterTag( di ) )
			openReference( di );
		else
		if ( isCommentItem( di ) )
			handleCommentMenu( (CommentNode)di.rule, "change comment" );
		else
		if ( isClickable( di )  )
			showPopup( di, p );
	}

	/**
	 * Double-click adds two checks before the popup: rule tags (type 23) and counter references
	 * both open a counter by name. Type 23 is also in isClickable, so a single click on it shows a
	 * popup while a double-click navigates.
	 */
	private void handleDoubleClick( DisplayItem di, boolean plain, Point p )
	{
		if ( isCounterTag( di ) )
			openReference( di );
		else
		if ( isCommentItem( di ) )
			handleCommentMenu( (CommentNode)di.rule, "create a similar comment" );
		else
		if ( isRuleTag( di ) )
			openByName( di );
		else
		if ( isCounterRef( di ) )
			openByName( di );
		else
		if ( isClickable( di )  )
			showPopup( di, p );
	}

	/**
	 * True only for items of an arithmetic rule whose text names an existing counter.
	 */
	private boolean isCounterRef( DisplayItem di )
	{
		if ( di.rule instanceof AddRule2 && biddingSystem.hasCounter(di.text) )
			return true;
		return false;
	}

	private boolean isCounterTag( DisplayItem di )
	{
		return di.type==63
				||
			di.type==64
				||
			di.type==65
				||
			di.type==66;
	}
	
	private boolean isCommentItem( DisplayItem di )
	{
		return di.type == 36;
	}
	
	private boolean isRuleTag( DisplayItem di )
	{
		return di.type == 23;
	}

	/**
	 * Types 1 to 9, 19 to 26, 35 and 36 can open a popup.
	 */
	private boolean isClickable( DisplayItem di )
	{
		switch ( di.type )
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:

			case 35:
			case 36:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Type 63 is looked up as a group, 64 as a selector, 65 as an assessment, and anything else as
	 * a counter. The text is trimmed first, and nothing happens when no node is found.
	 */
	private void openReference( DisplayItem di )
	{
		BidNode dest;
		if ( di.type==63 )
			dest = biddingSystem.findGroup( di.text.trim() );
		else
		if ( di.type==64 )
			dest = biddingSystem.findSelector( di.text.trim() );
		else
		if ( di.type==65 )
			dest = biddingSystem.findAssessment( di.text.trim() );
		else
			dest = biddingSystem.findCounter( di.text.trim() );

		if ( dest!=null )
			navigateTo( dest );
	}

	/**
	 * Always looks up a counter, even when the item came from a rule tag.
	 */
	private void openByName( DisplayItem di )
	{
		CounterMacro dest = biddingSystem.findCounter( di.text.trim() );
		if ( dest!=null )
			navigateTo( dest );
	}

	/**
	 * Saves the three cursors, shows the wait cursor on all of them while the node opens, then
	 * puts the saved cursors back. The restore runs only after openNode returns normally.
	 */
	private void navigateTo( BidNode dest )
	{
		Cursor cursor1 = appWindow.textPane.getCursor();
		Cursor cursor2 = mainFrame.getCursor();
		Cursor cursor3 = BridgeGameLauncher.mainWindow.getCursor();

		appWindow.textPane.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
		mainFrame.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
		BridgeGameLauncher.mainWindow.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

		biddingSystem.mainFrame.openNode( dest );

		appWindow.textPane.setCursor( cursor1 );
		mainFrame.setCursor( cursor2 );
		BridgeGameLauncher.mainWindow.setCursor( cursor3 );
	}

	private void showPopup( DisplayItem di, Point firstClick )
	{
		// At most one popup is open at a time; an existing popup is closed before anything else
		// happens.
		if ( activePopup!=null )
		{
			activePopup.dispose();
			activePopup = null;
		}

		// Type 34 never gets a popup. Any existing popup has already been closed by this point.
		if ( di.type == 34 )
			return;

		Assessment currentAssess = null;
		AbstractTerm currentConvention = null;
		Comparison currentComparison = null;
		AbstractTerm currentSuit = null;
		BooleanConclusion currentBoolean = null;
		SettingNode currentSetting = null;

		String[] menuItems;
		// When the first submenu slot is empty, the rule's own menu is used. If that is the shared
		// emptyStrings array, a generic menu is built from BidMenus instead. Comment items record
		// the length of that generic menu.
		if ( di.subMenus[0]==null )
		{
			menuItems = di.rule.getMenu( biddingSystem, di );
			if ( menuItems==emptyStrings )
			{
				menuItems = BidMenus.buildMenu( null, biddingSystem, currentNode, currentAssess, currentConvention, currentComparison, currentSuit, currentBoolean, currentSetting, null, null, di, di.type, -1, di.rule.ruleType, false, false );
				if ( di.type==35 || di.type==36 )
					di.menuSize = menuItems.length;
			}
		}
		else
			menuItems = di.rule.getSubMenu( biddingSystem,di );

		// A null menu means no popup.
		if ( menuItems==null )
			return;

		int xPos, yPos, wide, high;
		// The popup is anchored to the item's on-screen box. If modelToView2D or the cast throws,
		// the click point is used with zero width and height.
		try {
			Rectangle box = (Rectangle)appWindow.textPane.modelToView2D(di.position);
			xPos = box.x;
			yPos = box.y;
			wide = box.width;
			high = box.height;
		}
		catch ( Exception e )
		{
			xPos = firstClick.x;
			yPos = firstClick.y;
			wide = high = 0;
		}
		activePopup = new SuggestionPopup( mainFrame, this, di, menuItems, appWindow.parentWindow, xPos, yPos, wide, high );
	}

	/**
	 * Called when a popup returns a response. The popup reference is cleared only if it is the one
	 * this view opened.
	 */
	@Override
	public void showParagraph( DisplayItem di, String response, boolean russianRoulette, PopupListener ref )
	{
		if ( ref==activePopup )
			activePopup = null;

		// Choosing the item's current text, ignoring case, or an excluded response changes
		// nothing. Only the pending choice is reset.
		if ( di.text.equalsIgnoreCase(response) || di.excluded.contains(response) )
		{
			di.choices = null;
			di.choice = "";
			return;
		}

		// Rename keys are handled by the counter only when the item's rule belongs directly to it.
		// Otherwise the choice falls through to the clipboard check and then the type-based
		// handling.
		if ( di.rule.getContext()==currentNode && StringUtil2.isOneOf(di.choice,counterRenameKey) )
		{
			currentNode.handleMenuChoice( di.rule, di.choice );
			refreshAfterEdit();
		}
		else
		if ( StringUtil2.isOneOf(di.choice,clipboardKey) )
			handleClipboard( di.rule, di.choice );
		else
		{
			// Comment items pass the response to the comment menu handler. Every other type lets
			// its rule apply the choice. Both paths then rebuild.
			switch ( di.type )
			{
				case 35:
				case 36:
					handleCommentMenu( (CommentNode)di.rule, response );
					refreshAfterEdit();
					break;

				default:
					di.rule.applyChoice( biddingSystem, mainFrame, di );
					refreshAfterEdit();
					break;

			}
		}

		// The pending choice is reset after every handled response, so it is never applied twice.
		di.choices = null;
		di.choice = "";
	}

	/**
	 * Copy stores the result of duplicate() together with the source system. Paste inserts a
	 * duplicate after the clicked rule and insert puts it before: for a rule at index 2, paste
	 * uses index 3 and insert uses index 2. Both do nothing when the clipboard holds no rule.
	 */
	private void handleClipboard( Rule rule, String response )
	{
		if ( response=="copy" )
		{
			// The owners of the node and the rule are set to this system before the rule is
			// duplicated or inserted.
			currentNode.owner = biddingSystem;
			rule.owner = biddingSystem;
			BridgeGameLauncher.clipboard.rule = (Rule)rule.duplicate();
			BridgeGameLauncher.clipboard.source = this.biddingSystem;
		}
		else 
		if ( response=="paste" )
		{
			if ( BridgeGameLauncher.clipboard.rule==null )
				return;
			currentNode.owner = biddingSystem;
			rule.owner = biddingSystem;
			currentNode.insertRule(mainFrame,this.biddingSystem, (Rule)BridgeGameLauncher.clipboard.rule.duplicate(), currentNode.ruleIndex(rule)+1 );
			refreshAfterEdit();
		}
		else
		if ( response=="insert" )
		{
			if ( BridgeGameLauncher.clipboard.rule==null )
				return;
			currentNode.owner = biddingSystem;
			rule.owner = biddingSystem;
			currentNode.insertRule(mainFrame,this.biddingSystem, (Rule)BridgeGameLauncher.clipboard.rule.duplicate(), currentNode.ruleIndex(rule) );
			refreshAfterEdit();
		}
	}

	/**
	 * The trace is refreshed first, then the display is rebuilt, and only then is the change
	 * announced to the rule browser.
	 */
	private void refreshAfterEdit()
	{
		mainFrame.refreshEditorTrace();
		logEvent( "bbshowcntr changeRule" );
		changeNotifier.fireChanged();		
	}

	/**
	 * "create a similar comment" and "change comment" open the same dialog, with false and true as
	 * the final flag. Delete removes the comment from its context, or from the counter when it has
	 * no context. Any other response does nothing.
	 */
	private void handleCommentMenu( CommentNode comment, String response )
	{
		if ( response=="create a similar comment" )
			mainFrame.openCommentDialog( biddingSystem, currentNode, this, changeNotifier, comment, false );
		else
		if ( response=="change comment" )
			mainFrame.openCommentDialog( biddingSystem, currentNode, this, changeNotifier, comment, true );
		else
		if ( response=="delete" )
		{
			Context context = comment.getContext();
			if ( context==null )
				currentNode.removeRule( comment );
			else
				context.removeRule( comment );		
			// Delete and moves refresh only the trace. The rebuild comes from refreshAfterEdit
			// when this is called from showParagraph.
			mainFrame.refreshEditorTrace();
		}
		else
		if ( response=="up 1" )
		{
			currentNode.moveUp( comment );
			mainFrame.refreshEditorTrace();
		}
		else
		if ( response=="down 1" )
		{
			currentNode.moveDown( comment );
			mainFrame.refreshEditorTrace();
		}
	}

	// The panel's lines, window, view and listener, under the names this view uses.
	private Vector<DisplayItem> lines;
	private EditorFrame mainFrame;
	/**
	 * Null until setEditorView runs. logEvent and every click handler use it.
	 */
	private BoardView appWindow;
	/**
	 * Null until setRuleBrowser runs. handleClick reads its busy state first.
	 */
	private AbstractEditor changeNotifier;
	{
		// This initializer runs after the superclass constructor, so lines refers to the same
		// Vector as paragraphs and mainFrame to the same object as ruleset. Clearing lines clears
		// paragraphs too.
		lines = paragraphs;
		mainFrame = ruleset;
	}

	@Override
	public void setEditorView(BoardView view)
	{
		// The superclass receives the view first; the local copy is then kept for the display and
		// popup code.
		super.setEditorView(view);
		appWindow = view;
	}

	@Override
	public void setRuleBrowser(AbstractEditor browser)
	{
		// The superclass receives the browser first; the local copy is used for the busy check and
		// change notification.
		super.setRuleBrowser(browser);
		changeNotifier = browser;
	}
}
