import java.util.Vector;

/**
 * BidAnalysis - what a call means and what it shows of the hands: the
 * meaning entries and the hand entries with their inferences, the
 * qualities, and texts shown before and after the call.
 */
public class BidAnalysis
{
    // the suit ranges the call shows for the player
    public Player player = new Player();
    // what the call means, and what it shows of the hand
    public EntryList meaningItems = new EntryList();
    public EntryList handItems = new EntryList();
    public EntryList meaningInferences = new EntryList();
    public EntryList handInferences = new EntryList();
    public EntryList qualities = new EntryList();
    public EntryList inferences = new EntryList();
    public Vector<Annotation> meaningAnnotations = new Vector<Annotation>();
    public Vector<Annotation> handAnnotations = new Vector<Annotation>();
    public Vector<Annotation> leadingInfo = new Vector<Annotation>();
    public Vector<Annotation> trailingInfo = new Vector<Annotation>();
    public Vector<String> extras = new Vector<String>();
    // the suit holdings named by the call's rules
    public BidEvent suitTable;

    // meanings not yet listed
    public void addExtraMeanings(Vector<DisplayItem> lines,Vector<String> seen)
    {
        addUnseen(lines,seen,meaningInferences.getMeanings());
    }

    // meanings drawn from the hand inferences
    public void addMoreMeanings(Vector<DisplayItem> lines,Vector<String> seen)
    {
        addUnseen(lines,seen,handInferences.getMeanings());
        addUnseen(lines,seen,extras);
    }

    public void addHandLines(Vector<DisplayItem> lines)
    {
        Vector<Inference> found = handInferences.getInferences();
        for (int i = 0; i < found.size(); i++)
            if (!found.elementAt(i).getText().equals(""))
                lines.addElement(new DisplayItem(found.elementAt(i).getText() + "\n"));
    }

    public void addPartnershipLines(Vector<DisplayItem> lines)
    {
        Vector<String> texts = handInferences.getPartnership();
        for (int i = 0; i < texts.size(); i++)
            lines.addElement(new DisplayItem(texts.elementAt(i) + "\n"));
    }

    private void addUnseen(Vector<DisplayItem> lines,Vector<String> seen,Vector<String> texts)
    {
        for (int i = 0; i < texts.size(); i++)
            if (!seen.contains(texts.elementAt(i)))
            {
                seen.addElement(texts.elementAt(i));
                lines.addElement(new DisplayItem(texts.elementAt(i) + "\n"));
            }
    }
}
