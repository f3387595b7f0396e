import java.util.Vector;

public class ItemList implements Describable3  {
	
/**
 * A simple list of ListItem elements
 * held in a vector.
 */
	
private Vector<ListItem> elements = new Vector<ListItem>();

public int size() {
	return elements.size();
}

public void addElement( ListItem newElement ) {
	elements.addElement( newElement );
}

/**
 * An index outside 0 to size() - 1 yields null rather than an exception.
 */
public ListItem elementAt( int index ) {
	if ( index > -1 && index < elements.size() )
		return elements.elementAt( index );
	else
		return null;
}
		
} // ItemList
