/*
 * Holds the name of a Boolean variable being assigned and writes it into a script's debug listing.
 */
import java.util.Vector;

public class BoolAssignment extends SettingNode2
                       implements Explainable, Describable
/*
 * This statement sets the value of a Boolean variable.
 */
{
    public String variableName;
    
    public BoolAssignment ( String varName ) { variableName = varName; }

    @Override
    public void describeTo ( ScriptState d, Vector<DisplayItem> debugText, String atText )
    {
        // Each entry is the caller's prefix plus the assignment text, closed by the newline item
        // added after any note.
        debugText.addElement ( new DisplayItem ( atText
                                                    + "  set bool = " + variableName ) );

        // The "(not used)" note appears only when usage checking is on and the name is absent from
        // usedNames.
        if ( d.checkUsage )
        {
            if ( ! d.usedNames.contains ( variableName ) )
                debugText.addElement ( new DisplayItem ( "  (not used)"
                                                       , 1 ) );
        }
        debugText.addElement ( new DisplayItem ( "\n" ) );
    }

} // BoolAssignment
