/*
 * Wraps a Vector of DisplayItem lines with add, index and size access. equals treats two lists as
 * equal when they have the same length and each pair of lines has the same variableName, ignoring
 * all other fields.
 */
import java.util.Vector;

public class DisplayLineList {
	public Vector<DisplayItem> lines = new Vector<DisplayItem>();
	
	public void addElement(DisplayItem item) {
		lines.addElement(item);
	}
	public DisplayItem elementAt(int i) {
		return (DisplayItem)lines.elementAt(i);
	}
	public int size() {
		return lines.size();
	}
	
	public boolean equals(DisplayLineList other) {
		if(lines.size() != other.size())
			return false;
		for(int i=0; i < lines.size(); i++) {
			DisplayItem line = (DisplayItem)lines.elementAt(i);
			DisplayItem otherLine = (DisplayItem)other.elementAt(i);
			if(!line.variableName.equals(otherLine.variableName))
				return false;
		}
		return true;
	}
}
