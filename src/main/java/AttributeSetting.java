import java.util.Vector;

/**
 * A setting node that uses an attribute.
 */
 public class AttributeSetting
     extends SettingNode2
     implements Explainable, Describable {

	/** The name of the attribute. */
	public String attrName;
	
	/** Whether the attribute has been set; "(not set)" is shown while this is false. */
	public boolean notSet;
	
/**
 * Constructs the node.
 */
public AttributeSetting(String attrName) {
	super();
	this.attrName = attrName;
	// A new node starts with notSet false, so verbose descriptions show the "(not set)" marker
	// until the field is changed.
	notSet = false;
	}

/**
 * Appends a description of this node to the given items.
 * 
 * @param v the ScriptState to be addressed
 * @param prev the DisplayItems to be added to
 * @param prefix the display item to the left
 */
@Override
public void appendDescription (ScriptState v,
        Vector<DisplayItem> prev,
        String  prefix)
    {
    // Each description is one line: prefix and attribute name, the optional marker, then the
    // closing newline.
    prev .addElement
    	(new DisplayItem (prefix + "  use attr ? " + attrName));
    if (v .verbose && (!notSet) )
	    {
	    prev .addElement (new DisplayItem ("  (not set)", 1));
	    }
    prev .addElement (new DisplayItem ("\n"));
    }
 } // end class AttributeSetting
