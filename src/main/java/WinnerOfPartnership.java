/*
 * Wraps a partnership expression in a term whose value is the name of that partnership's winner.
 * apply evaluates the expression on a board, takes the resulting Trick and its winner, and caches
 * both for getWinnerText. checkRejected rewrites a parsed "winner of <term>" into this term.
 * checkSupport and reloadPartnership replace the wrapped expression when it can no longer be
 * supported. The seat-role choices offered to an editor are the same fixed twelve entries in
 * getOptionsFor and getValidRightConds.
 */
import java.util.Vector;

public class WinnerOfPartnership
	extends AbstractTerm
	implements Describable3
{
	
/**
 * Term for identifying the winner of a
 * partnership.
 */
	
	// Retained data:
	
private Expression partnership;
	
// Custom references:
	
	private Trick team;
	/**
	 * team and player are filled by apply and stay null until it runs or when evaluation finds no
	 * winner.
	 */
	private BridgePlayer player;
	
	
//--- Class constructor
	
public WinnerOfPartnership( String generatedName, Expression partnership )
{
        super( generatedName );
		this.partnership = partnership;
		
		team = null;
		player = null;
}

/**
 * Rebuilds the name from the partnership's current text. checkSupport calls it after the
 * partnership may have been replaced.
 */
public void refreshText()
{
	name = "winner of " + partnership.getText();
}
	
@Override
public String getDisplayName()
{
	return "the winner of the " + partnership.getText();
}
	
public Expression getPartnership()
{
	return partnership;
}
	
//--- Describable functions

@Override
public String[] listOptions( RuleSet2 rules, DisplayItem cut )
{
	AbstractTerm comp;
	String[] options;
	
	// Uses the options of the term that cut holds for this one, or defaultOptions when cut has
	// none.
	if ( ( comp = cut.findTerm( this ) ) != null )
	{
		options = comp.listOptions( rules, cut );
	}
	else
	{
		options = defaultOptions;
	}
	
	return options;
}

@Override
public String[] listChoices( RuleSet2 rules, Assessment assessment, GameState board )
{
	return getOptionsFor( rules, assessment, board, -1 );
}

@Override
public String[] getOptionsFor( RuleSet2 rules, Assessment assessment, GameState board, int position )
{
	int i;
	// The position argument is not read. The first entry comes from rules.settings.seatNames[0]
	// and the other eleven are fixed, matching getValidRightConds entry for entry.
	String[] partners = new String[ 12 ];
	
	i = 0;
	partners[ i++ ] = rules.settings.seatNames[ 0 ];
	partners[ i++ ] = "left opponent";
	partners[ i++ ] = "partner";
	partners[ i++ ] = "right opponent";
	partners[ i++ ] = "declarer";
	partners[ i++ ] = "left defender";
	partners[ i++ ] = "dummy";
	partners[ i++ ] = "right defender";
	partners[ i++ ] = "leader";
	partners[ i++ ] = "second hand";
	partners[ i++ ] = "third hand";
	partners[ i++ ] = "fourth hand";
	
	return partners;
}

@Override
public String getFirstOption( RuleSet2 rules, Assessment assessment, GameState board )
{
	// This always yields seatNames[0].
	return getOptionsFor( rules, assessment, board, -1 )[ 0 ];
}

@Override
public String[] getRawOptions( int position )
{
	// Returns suitNames whatever the position.
	return suitNames;
}

@Override
public String[] getSuitNames()
{
	return suitNames;
}

public String connective()
{
	return "of the";
}

public String getWinnerText( GameState board, Assessment assessment )
{
	// Calls apply first so that player and value match this board.
	apply( board );
	
	if ( player == null ) {
        return "not set";
    }
	
	// When the assessment's player value matches partnershipText, the winner's name is replaced by
	// the game table's label for that player.
	if ( StringUtil2.matchesString( assessment.getPlayerValue(), partnershipText ) )
		value = BridgeGameLauncher.gameTable.getPlayerLabel( player );
		
	return value;
}
	
//--- AbstractTerm implementations
	
@Override
public void apply( GameState board )
{
	// Resets the result on each call, so value stays "undecided" when the partnership gives no
	// Trick or the Trick has no winner.
	player = null;
    value = "undecided";
	evaluated = true;
	
	partnership.evaluate( board );
	team = partnership.getResultType();
	if ( team == null ) {
        return;
    }
	
	player = team.getWinner();
	if ( player == null ) {
        return;
    }
	
	value = player.getName();
}
	
/**
 * Prints the partnership term, indented,
 * and has it report in turn.
 */

@Override
public void reportNoComponents()
{
	// Raises messageCount for the length of the nested report and lowers it again afterwards. The
	// cast requires partnership to be an AbstractTerm.
	BridgeGameLauncher.messageCount += 1;
	
	System.out.println
		( StringUtil2.indentPrefix() +
		  StringUtil2.fitWidth( partnership.getClass().getName(), 12 ) + "  " +
		  partnership.getText() );
	
	((AbstractTerm) partnership).reportNoComponents();
	
	BridgeGameLauncher.messageCount -= 1;
}
	
@Override
public boolean checkSupport( RuleSet2 ruleset, EditorFrame window, DisplayItem cut )
{
	AbstractTerm sub;
	boolean supported;
	
	sub = cut.findTerm( this );
	// If cut holds no matching term, or that term's check fails, the partnership is parsed again
	// from cut.text.
	supported = ( sub == null? false: sub.checkSupport( ruleset, window, cut ) );
	
	if ( supported == false )
		supported = reloadPartnership( ruleset, cut.text );

	if ( supported )
		refreshText();
	
	return supported;
}
	
private boolean reloadPartnership( RuleSet2 ruleset, String text )
{
	// Substitutes the text and builds a term from it. On success, that term, cast to Expression,
	// replaces the partnership.
	String line = Substitutor.substitute( text );
	AbstractTerm term;
	
	if ( line != "" )
	{
		if ( (term = CommandFactory.createTerm( line, ruleset )) != null )
		{
			partnership = (Expression) term;
			return true;
		}
	}
	
	return false;
}

@Override
public Vector<String> getValidRightConds( RuleSet2 ruleset )
{
	Vector<String> v = new Vector<String>();
	
	v.addElement( ruleset.settings.seatNames[ 0 ] );
	v.addElement( "left opponent" );
	v.addElement( "partner" );
	v.addElement( "right opponent" );
	v.addElement( "declarer" );
	v.addElement( "left defender" );
	v.addElement( "dummy" );
	v.addElement( "right defender" );
	v.addElement( "leader" );
	v.addElement( "second hand" );
	v.addElement( "third hand" );
	v.addElement( "fourth hand" );
	
	return v;
}
	
@Override
public AbstractTerm rejectOperand( ParseState packet )
{
	// Errors found by Parser.checkRejected are logged, and the rejected result is returned instead
	// of going to the superclass.
	Parser.checkRejected( packet );
	if ( packet.isValid() )
		return super.rejectOperand( packet );
	
	BridgeGameLauncher.errorLog.reportParseError( packet.result );
	return packet.result;
}
  
/**
 * Recognizes attempts by the user to type the winner
 * of the partnership.
 */

public static void checkRejected( ParseState packet )
{
	int rewriteFrom;
	Expression partnership;
	
	// Needs "winner", "of" and at least two more tokens. For example, the three tokens "winner of
	// dummy" are left untouched.
	if ( packet.remainingTokens() < 4 )
		return;
		
	if ( "winner".equals( packet.tokens[ packet.position ] ) &&
		   "of".equals( packet.tokens[ packet.position + 1 ] ) )
	{
		rewriteFrom = packet.position;
		packet.position += 2;
		CommandFactory.createTerm( packet );
		
		// The rewrite is kept only when the inner parse yields a term and uses up every remaining
		// token. Otherwise the position returns to "winner" and the result is cleared.
		if ( packet.result != null && packet.remainingTokens() == 0 )
		{
			partnership = (Expression) packet.result;
			packet.result = new WinnerOfPartnership( "winner of " + partnership.getText(), partnership );
		}
		else
		{
			packet.position = rewriteFrom;
			packet.result = null;
		}
	}
}
	
} // WinnerOfPartnership
