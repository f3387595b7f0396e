import java.util.Vector;

class Token implements ActivationHandler, Checkable
{
	public int					lineNumber;
	public String				name;
	public int					columnNumber;
	public int					tokenId;
	public boolean				valid;
	public String				errorMessage;
	public String				value;
	public boolean				marked;
	public Vector<Token> 			children;
	
	public Token(String 	name,
				 int		columnNumber,
				 int		lineNumber)
	{
		this.name = name;
		this.columnNumber = columnNumber;
		this.lineNumber = lineNumber;
		
		// the name is valid only if it's one of the known names
		
		this.tokenId = StringUtil2.indexOf(this.name, tokenNames);
		
		if (this.tokenId > -1)
		{
			valid = true;
			errorMessage = null;
		}
		
		else
		{
			valid = false;
			errorMessage = "unknown token name";
		}
		
		this.value = null;
		this.marked = false;
		
		this.children = new Vector<Token>();
	}
	
	/**
	 * isValid
	 *	whether the name and value are valid
	 */

	public boolean isValid()
	{
		return valid;
	}

	/**
	 * addChild
	 *	place this token into its parent's list of children
	 */

	public void addChild(Token child)
	{
		children.addElement(child);
	}

	/**
	 * assignValue
	 *	validate the given value
	 */

	public boolean assignValue(String givenValue)
	{
		// value is assigned even when invalid. The result reflects both the name check and the
		// value check, and valid never returns to true.
		this.value = validateAndEscape(givenValue);
		
		return valid;
	}

	/**
	 * An empty value skips both checking and escaping. Only the first reserved character found is
	 * reported. An invalid token, including one with an unknown name, keeps its value unescaped.
	 */
	private String validateAndEscape(String value)
	{
		// validate first
		
		if (!value.equals("")) 	
		{
			for (int f=0; f<reservedChars.length; f++)
			{
				// contains characters that shouldn't be there
				
				if (value.indexOf(reservedChars[f]) > -1)
				{
					this.valid = false;
					
					this.errorMessage = 
											"token value contains "+'"'+
												reservedChars[f]+
												'"'
											+" reserved character";

					break;
				}
			}
					
			if (this.valid)
			{
				value = StringEscapes.escape(value);
			}
		}
		
		return value;
	}
}
