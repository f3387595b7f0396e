/**
 * Slot: a deal read from a line of fields (as in a BidPair list); field 0
 * is its name, field 7 ends with ":O" or ":C" for an opening or closing
 * marker.
 */
public class Slot extends Deal
{
    public String[] fields;

    public Slot(String[] fields)
    {
        super((Match) null);
        this.fields = fields;
    }

    public String getName()
    {
        return (fields.length > 0 && fields[0] != null) ? fields[0] : "";
    }

    public String getItemDescription()
    {
        String text = "";
        for (int i = 1; i < fields.length; i++)
            if (fields[i] != null) text = text + " " + fields[i];
        return text.trim();
    }

    // a slot holds no table setup of its own
    public void applySetup() { }
}
