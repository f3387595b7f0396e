/**
 * SeatBoolean: one of a seat's boolean variables, its name and its value
 * ("true" or "false").
 */
public class SeatBoolean
{
    public String name;
    public String value;

    public SeatBoolean(String theName,String theValue)
    {
        name = theName;
        value = theValue;
    }
}
