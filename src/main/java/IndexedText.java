/**
 * Holds a headline and a table index, where -1 means the index is unset; isValid always returns
 * false, and the headline is returned as help text.
 */
public class IndexedText 
   extends AbstractTerm implements ErrorNode
{
    private String text;
    private int index;
    public IndexedText(String headline, int tableIndex)
    {
        super("");
        text = headline;
        index = tableIndex;
    } // c
    public IndexedText(String headline)
    {
        super("");
        text = headline;
        index = -1;
    } // c

    public boolean isValid() { return false; } // isValid

    public String getHelpText2() { return text; }

    public void setIndex(int newIndex) { index = newIndex; }
    public int getIndex() { return index; }
} // IndexedText
