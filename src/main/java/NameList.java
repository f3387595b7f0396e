import java.util.Vector;

/**
 *  NameList is a list of conditions whose texts are joined into one phrase
 *  (see PartnerBidsView).
 */
public class NameList
{
    private Vector<AbstractCondition> elements = new Vector<AbstractCondition>();

    public int size()
    {
        return elements.size();
    }

    public AbstractCondition elementAt(int index)
    {
        return elements.elementAt(index);
    }
}
