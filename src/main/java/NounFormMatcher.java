/**
 * Classifies a label against four noun forms, comparing case-insensitively in the order singular,
 * singular possessive, plural, plural possessive, and returns a short code for the first match;
 * any other label goes to the parent describe. isValid accepts only the two possessive forms, so a
 * plain singular or plural label is rejected.
 */
public class NounFormMatcher extends UnknownLabelProvider
{
	public String	singular;
	public String	singularPossessive;
	public String	plural;
	public String	pluralPossessive;
	
	public NounFormMatcher(String singular, String singularPossessive,
						   String plural, String pluralPossessive)
	{
		this.singular           = singular;
	 	this.singularPossessive = singularPossessive;
		this.plural             = plural;
		this.pluralPossessive   = pluralPossessive;
	}

	@Override
	public String describe(String label)
	{
		if( label.equalsIgnoreCase(singular) )
		{
			return "Sing";
		}

		else if( label.equalsIgnoreCase(singularPossessive) )
		{
			return "SingPs";
		}

		else if( label.equalsIgnoreCase(plural) )
		{
			return "Plur";
		}

		else if( label.equalsIgnoreCase(pluralPossessive) )
		{
			return "PlurPs";
		}

		else
		{
			return super.describe(label);
		}
	}

	@Override
	public boolean isValid(String label)
	{
		if (label.equalsIgnoreCase(singularPossessive))
		{
			return true;
		}
		
		if (label.equalsIgnoreCase(pluralPossessive))
		{
			return true;
		}
		
		return false;
	}
}
