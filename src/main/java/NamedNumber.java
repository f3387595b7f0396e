/**
 * Holds a number with a name and a text; all three fields are public.
 */
public class NamedNumber
{

	// Retained data:
	
public int number;
public String name;
public String text;

//--- Class constructors

public NamedNumber( int number, String name, String text )
{
	this.number = number;
	this.name = name;
	this.text = text;
}

} // NamedNumber
