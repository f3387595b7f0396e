import java.util.Hashtable;

/**
 * EditContext - the state of one edit of a rule term in the editor: the
 * field being edited, the option now shown and the option chosen, and the
 * terms that stand in for others (a term edited through its delegate).
 */
public class EditContext
{
    public int fieldIndex;
    public String currentOption;
    public String chosenOption;
    public Hashtable<AbstractTerm,AbstractTerm> delegates = new Hashtable<AbstractTerm,AbstractTerm>();

    public EditContext(int theField,String theChoice)
    {
        fieldIndex = theField;
        chosenOption = theChoice;
        currentOption = "";
    }

    public void setCurrentOption(String option)
    {
        currentOption = option;
    }

    // another term edits this one
    public AbstractTerm findDelegate(AbstractTerm term) { return delegates.get(term); }
}
