/**
 * QualityDefinition: one entry of the BiddingQualities table, a player quality
 * with its initial value, its permitted values, its kind, whether it is reset
 * before each hand, and its description.
 */
public class QualityDefinition
{
    public String name;
    public String defaultValue;
    public String[] items;
    public int kind;
    public boolean resetEachHand;
    public String description;

    public QualityDefinition(String theName,String initial,String[] values,int theKind,boolean reset,String theDescription)
    {
        name = theName;
        defaultValue = initial;
        items = values;
        kind = theKind;
        resetEachHand = reset;
        description = theDescription;
    }

    // replace the permitted values (the rule sets loaded, for the system names and files)
    public void setItems(String[] values)
    {
        items = values;
    }
}
