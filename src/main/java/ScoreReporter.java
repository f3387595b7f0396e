/*
 * Turns one declaration's counter into display lines appended to a caller's vector. A header
 * naming the player, the entry and its formula comes first. The rest depends on the counter: the
 * scores of each part it steps through, its own per-direction values, or lines for named totals
 * whose counters are looked up by name in the player's current system. Numeric DisplayItem entries
 * open and close each block, and formatPoints pads every value before it is printed.
 */
import java.util.Vector;

public class ScoreReporter
	implements Describable3, Explainable, Describable, Named, TeachConstants
{

public static void writeScoreReport( Declaration entry, Vector<DisplayItem> lines, AuctionState auction )
{
	String formula;
	String counterText;
	CounterMacro counter;
	String description;
	double points;
	String value;
	String pointTotal = "0";
	String pointTotal2 = "0";
	String pointReason2 = "0";
	
	// Display the presence of this counter:
		
	counter = entry.getCounter();
	auction.player.getTrickCount();
	
	// counterText is the counter's description of its calculation. In the non-editable branches it
	// is also the name used with findCounter.
	counterText = counter.describeCalculation();
	formula = auction.player.getHoldingText( counter );
	
	description = StringUtil2.playerLabel( auction.player.getPlayerNumber() ) +
                  " " +
                  entry.getName() +
                  " is " +
                  formula +
                  "\n";

	// The header sits between DisplayItem(10240, 0) and DisplayItem(10240, 2) entries. Each
	// per-direction block below opens with (10240, 4) and, in most branches, closes with (10240,
	// 2).
	lines.addElement( new DisplayItem( 10240, 0 ) );
	lines.addElement( new DisplayItem( description ) );
	lines.addElement( new DisplayItem( 10240, 2 ) );
	
		// Iterate and show the detail of the counter tree:
		
	if ( counter.isEditable() )
	{
		if ( counter.allSubrulesSatisfied() )
		{
			CounterMacro part;
			
				// The parent counter steps through its parts:
			
			part = counter.getNextCounter( auction.player.getCurrentSystem() );
			while ( part != null )
			{
				formula = auction.player.getHoldingText( part );
				formula = formatPoints( formula );
				
				// A formatted value equal to "1" takes the singular "point".
				description = ( formula.equals( "1" )?
									formula + " point for " + part.getName():
									formula + " points for " + part.getName() );
					
				lines.addElement( new DisplayItem( description + "\n" ) );
				
					// Report the detail for this entry, if any:
				
				if ( part.isEditable() )
				{
					lines.addElement( new DisplayItem( 10240, 4 ) );
					
					// Lists the directions from index 3 down to 0, with each name fitted to 8
					// characters and indented by one space.
					for ( int direction = 3; direction >= 0; --direction )
					{
						points = auction.player.getHoldingArray( part, direction );
						
						description = " " + StringUtil2.fitWidth( directionNames[ direction ], 8 ) + " - " + formatPoints( Double.toString( points ) );
						lines.addElement( new DisplayItem( description + "\n" ) );
					}
					
					lines.addElement( new DisplayItem( 10240, 2 ) );
				}
				
				part = counter.nextApplicableCounter( auction.player.getCurrentSystem() );
			}
		}
		else
		{
			// When not every subrule is satisfied, the counter's own per-direction values are
			// listed. The direction 0 line has no trailing newline.
			for ( int direction = 3; direction >= 0; --direction )
			{
				points = auction.player.getHoldingArray( counter, direction );
			
				description = StringUtil2.fitWidth( directionNames[ direction ], 8 ) + " - " + formatPoints( Double.toString( points ) );
			
				if ( direction != 0 )
					lines.addElement( new DisplayItem( description + "\n" ) );
				else
					lines.addElement( new DisplayItem( description ) );
			}
		}
	}
	else
	{
		// Reports two totals, each followed by the per-direction values of the counter that its
		// reason names, when that counter is editable.
		if ( pointTotal2 != "" && pointReason2 != "don't add additional points" )
		{
			value = formatPoints( pointTotal );
                            
			description = ( pointTotal.equals( "1" )?
								value + " point for ":
								value + " points for " ) +
							counterText;
			
			lines.addElement( new DisplayItem( description + "\n" ) );
			
			counter = auction.player.getCurrentSystem().findCounter( counterText );	
			if ( counter.isEditable() )
			{
				lines.addElement( new DisplayItem( 10240, 4 ) );
					
				for ( int direction = 3; direction >= 0; --direction )
				{
					points = auction.player.getHoldingArray( counter, direction );
						
					description = " " + StringUtil2.fitWidth( directionNames[ direction ], 8 ) + " - " + formatPoints( Double.toString( points ) );
					lines.addElement( new DisplayItem( description + "\n" ) );
				}
				
				lines.addElement( new DisplayItem( 10240, 2 ) );
			}

			value = formatPoints( pointTotal2 );

			description = ( pointTotal2.equals( "1" )?
								value + " point for " + pointReason2:
								value + " points for " + pointReason2 );
					
			lines.addElement( new DisplayItem( description + "\n" ) );

			counterText = pointReason2;
			counter = auction.player.getCurrentSystem().findCounter( counterText );	
			if ( counter.isEditable() )
			{
				lines.addElement( new DisplayItem( 10240, 4 ) );
					
				for ( int direction = 3; direction >= 0; --direction )
				{
					points = auction.player.getHoldingArray( counter, direction );
						
					description = " " + StringUtil2.fitWidth( directionNames[ direction ], 8 ) + " - " + formatPoints( Double.toString( points ) );
					if ( direction != 0 )
						lines.addElement( new DisplayItem( description + "\n" ) );
					else
						lines.addElement( new DisplayItem( description ) );
				}
			}
		}
		else
		{
			// Lists the per-direction values of the counter named by counterText and closes with a
			// "counting only points for" line.
			counter = auction.player.getCurrentSystem().findCounter( counterText );	
			if ( counter.isEditable() )
			{
				lines.addElement( new DisplayItem( 10240, 4 ) );
					
				for ( int direction = 3; direction >= 0; --direction )
				{
					points = auction.player.getHoldingArray( counter, direction );
						
					description = StringUtil2.fitWidth( directionNames[ direction ], 8 ) + " - " + formatPoints( Double.toString( points ) );
					lines.addElement( new DisplayItem( description + "\n" ) );
				}
				
				lines.addElement( new DisplayItem( 10240, 2 ) );
			}

			description = "counting only points for " + counterText;
			lines.addElement( new DisplayItem( description ) );
		}
	}
}
	
/**
 * Pads by the position of the decimal point so that values with a short integer part line up. For
 * example, ".5" becomes "  .5" and "3.5" becomes " 3.5". Double.toString always yields a point, so
 * "12.0", with its point at index 2, goes to StringUtil2.truncate(value, 2).
 */
private static String formatPoints( String value )
{
	String pts;
	int point;
	
	point = value.indexOf( "." );

	if		( point == 0 )
		pts = "  " + value;
	else if	( point == 1 )
		pts =  " " + value;
	else
		pts = StringUtil2.truncate( value, 2 );

	return pts;
}

} // ScoreReporter
