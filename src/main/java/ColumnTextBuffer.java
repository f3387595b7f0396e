/*
 * Holds a title, a subtitle, a prefix and several string lists of column text, and measures their
 * longest entries so callers can size columns. clear resets the three texts and the name and
 * column lists so the buffer can be reused.
 */
import java.util.Vector;

public class ColumnTextBuffer implements ActivationHandler {
    public String title, subtitle, prefix;
    public Vector<String> singleNames, extraNames, aliases, firstColumn, secondColumn, thirdColumn, fourthColumn, notes;

    public ColumnTextBuffer() {
        title = "";
        subtitle = "";
        prefix = "";
        singleNames = new Vector<String>();
        extraNames = new Vector<String>();
        aliases = new Vector<String>();
        firstColumn = new Vector<String>();
        secondColumn = new Vector<String>();
        thirdColumn = new Vector<String>();
        fourthColumn = new Vector<String>();
        notes = new Vector<String>();
    }

    public void clear() {
        title = "";
        subtitle = "";
        prefix = "";
        singleNames.clear();
        extraNames.clear();
        aliases.clear();
        firstColumn.clear();
        secondColumn.clear();
        thirdColumn.clear();
        fourthColumn.clear();
    }

    public int maxSingleWidth() {
        return maxWidth(singleNames, 0);
    }

    public int maxColumnWidth() {
        int width;
        // Each call carries the running maximum forward, so the result is the longest string
        // length across all four columns.
        width = maxWidth(firstColumn, 0);
        width = maxWidth(secondColumn, width);
        width = maxWidth(thirdColumn, width);
        width = maxWidth(fourthColumn, width);
        return width;
    }

    /**
     * Returns the larger of width and the longest string length; for ["ab", "abcd"] with width 3
     * the result is 4, and an empty list returns width unchanged.
     */
    public int maxWidth(Vector<String> words, int width) {
        if (words.size() > 0) {
            int i;
            for (i = 0; i < words.size(); ++i) {
                if (words.elementAt(i).length() > width)
                    width = words.elementAt(i).length();
            }
        }
        return width;
    }
}
