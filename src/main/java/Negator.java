/** The seat names and the negation of a rule set: how the rules name the
    seats (self, left opponent, partner, right opponent), ranks and suits,
    the role options, and how a phrase is negated.
*/
public class Negator extends Ruleset2_bridge implements Describable3
{
	public String[] positionNames = {"self", "left opponent", "partner", "right opponent"};
	public String[] positionSymbols = {"I", "LHO", "P", "RHO"};
	public String[] positionCodes = {"s", "l", "p", "r"};
	public String[] positionTitles = {"Self", "Left opponent", "Partner", "Right opponent"};
	public String[] positionRoles = POSITION_ROLES;
	public String[] rankNames = DEFAULT_RANK_NAMES;
	public String[] bidNames = {"clubs", "diamonds", "hearts", "spades", "notrump"};
	public boolean lenientRoles = false;
	public boolean openingAllowed = false;
	public boolean noPlayAllowed = false;

	public String selfName()
	{
		return positionNames[0];
	}

	public String selfSymbol()
	{
		return positionSymbols[0];
	}

	public String selfPositionCode()
	{
		return positionCodes[0];
	}

	public String selfTitle()
	{
		return positionTitles[0];
	}

	public String selfRole()
	{
		return positionRoles[0];
	}

	public String leftName()
	{
		return positionNames[1];
	}

	public String leftSymbol()
	{
		return positionSymbols[1];
	}

	public String leftPositionCode()
	{
		return positionCodes[1];
	}

	public String leftTitle()
	{
		return positionTitles[1];
	}

	public String partnerName()
	{
		return positionNames[2];
	}

	public String partnerSymbol()
	{
		return positionSymbols[2];
	}

	public String partnerPositionCode()
	{
		return positionCodes[2];
	}

	public String partnerTitle()
	{
		return positionTitles[2];
	}

	public String rightName()
	{
		return positionNames[3];
	}

	public String rightSymbol()
	{
		return positionSymbols[3];
	}

	public String rightPositionCode()
	{
		return positionCodes[3];
	}

	public String rightTitle()
	{
		return positionTitles[3];
	}

	/** The phrase itself when value is true; otherwise its negation: a
	    leading "not " is taken off, or put on. */
	public static String negate(String phrase, boolean value)
	{
		if (value) return phrase;
		if (phrase.toLowerCase().startsWith("not ")) return phrase.substring(4);
		return "not " + phrase;
	}
}
