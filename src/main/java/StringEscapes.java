/**
 * Converts text using the HtmlConstants tables: unescape maps FROM entries to TO, escape maps
 * UPPER entries (matched case-insensitively) to FROM, and replaceSymbols maps ESCAPE_FROM to
 * ESCAPE_TO.
 */
public class StringEscapes implements HtmlConstants, Checkable {
    /**
     * The last table entry is replaced in one forward pass. The others, from second-last to first,
     * are searched from the start after each replacement, so a replacement that forms a new match
     * is replaced as well.
     */
    public static String unescape(String str) {
        int i = HTML_UNESCAPE_FROM.length - 1;
        for(int j = str.indexOf(HTML_UNESCAPE_FROM[i]); j > -1; j = str.indexOf(HTML_UNESCAPE_FROM[i], j + 1)) {
            str = (new StringBuffer(str)).replace(j, j + HTML_UNESCAPE_FROM[i].length(), HTML_UNESCAPE_TO[i]).toString();
        }

        for(int k = HTML_UNESCAPE_FROM.length - 2; k > -1; --k) {
            for(int j = str.indexOf(HTML_UNESCAPE_FROM[k]); j > -1; j = str.indexOf(HTML_UNESCAPE_FROM[k])) {
                str = (new StringBuffer(str)).replace(j, j + HTML_UNESCAPE_FROM[k].length(), HTML_UNESCAPE_TO[k]).toString();
            }
        }

        return str;
    }

    public static String escape(String str) {
        String uppr = str.toUpperCase();

        for(int i = 0; i < HTML_UNESCAPE_FROM.length; ++i) {
            int j;
            // Matches are found in an upper-cased copy that receives the same replacement, which
            // keeps its offsets aligned with str.
            for(j = uppr.indexOf(HTML_UNESCAPE_UPPER[i]); j > -1; j = uppr.indexOf(HTML_UNESCAPE_UPPER[i])) {
                str = (new StringBuffer(str)).replace(j, j + HTML_UNESCAPE_UPPER[i].length(), HTML_UNESCAPE_FROM[i]).toString();
                uppr = (new StringBuffer(uppr)).replace(j, j + HTML_UNESCAPE_UPPER[i].length(), HTML_UNESCAPE_FROM[i]).toString();
            }
        }

        return str;
    }

    public static String replaceSymbols(String str) {
        int i;
        for(i = HTML_ESCAPE_FROM.length - 1; i >= 0; --i) {
            for(int j = str.indexOf(HTML_ESCAPE_FROM[i]); j > -1; j = str.indexOf(HTML_ESCAPE_FROM[i], j + 1)) {
                str = (new StringBuffer(str)).replace(j, j + HTML_ESCAPE_FROM[i].length(), HTML_ESCAPE_TO[i]).toString();
            }
        }

        return str;
    }
}
