import java.util.Hashtable;

/**
 * QualitySettings: a player's qualities, each quality name with its value
 * (see BiddingQualities for the names).
 */
public class QualitySettings
{
    private Hashtable<String,String> values;

    public QualitySettings()
    {
        values = new Hashtable<String,String>();
    }

    public void setValue(String name,String value)
    {
        values.put(name,value);
    }

    // the value of the quality, or "" when it has none
    public String getValue(String name)
    {
        String value = values.get(name);
        if (value == null)
            return "";
        return value;
    }

    public boolean contains(String name)
    {
        return values.containsKey(name);
    }

    // count the quality on by one after the seat's turn ("bid number", "trick number")
    public void clearValue(String name)
    {
        values.put(name,Integer.toString(IntParser.parseOrDefault(getValue(name),0) + 1));
    }

    public void removeValue(String name)
    {
        values.remove(name);
    }
}
