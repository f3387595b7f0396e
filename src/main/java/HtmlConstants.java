/**
 * Shared HTML fragments and escape tables, plus copies of those fragments wrapped as lines of Java
 * source so generated code can hold the HTML as one concatenated string. Each JAVA_ line is
 * INDENT, a quoted fragment, then either " +" and CRLF to continue the expression or a semicolon
 * to end it.
 */
public interface HtmlConstants extends Confirmable
  {
  /**
   * Leading spaces put in front of each generated Java source line.
   */
  public static final String INDENT = "              ";
  /**
   * Every generated line ends in CRLF; CONCAT_LINE keeps the string expression open, STATEMENT_END
   * closes it, and STATEMENT_END_BLANK closes it and adds an empty line.
   */
  public static final String CONCAT_LINE = " +\r\n";
  public static final String STATEMENT_END = ";\r\n";
  public static final String STATEMENT_END_BLANK = ";\r\n\r\n";

  /**
   * The Java literal "\\\"" yields the two characters backslash and quote, so the value reads
   * <font face=\"Courier\" size=0> and stays valid once pasted inside a generated Java string
   * literal.
   */
  public static final String FONT_COURIER_SMALL_OPEN = "<font face=\\\"Courier\\\" size=0>";
  public static final String FONT_COURIER_OPEN = "<font face=\\\"Courier\\\" size=2>";
  public static final String TITLE_OPEN = "<center><b><font size=+2>";
  public static final String TITLE_CLOSE = "</font></b></center>";
  public static final String CENTER_OPEN = "<center>";
  public static final String CENTER_CLOSE = "</center>";

  public static final String NBSP = "&nbsp;";
  public static final String NBSP3 = "&nbsp;&nbsp;&nbsp;";
  public static final String BR = "<br>";
  public static final String NBSP_BR = "&nbsp;<br>";

  public static final String EMPTY_ROW = "  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>";

  /**
   * Leading spaces set the nesting in the emitted HTML: two before rows, four before cells, five
   * before pre blocks.
   */
  public static final String TABLE_OPEN = "<table border=0 cellspacing=0 cellpadding=0>";
  public static final String TABLE_CLOSE = "</table>";
  public static final String ROW_OPEN = "  <tr>";
  public static final String ROW_CLOSE = "  </tr>";
  public static final String EMPTY_CELL = "    <td></td>";
  public static final String NESTED_TABLE_OPEN = "    <td><table border=0 cellspacing=2 cellpadding=0>";
  public static final String NESTED_TABLE_CLOSE = "    </table></td>";
  public static final String CELL_RIGHT_OPEN = "    <td align=right valign=top><font face=\\\"Courier\\\" size=2>";
  public static final String CELL_OPEN = "    <td><font face=\\\"Courier\\\" size=2>";
  public static final String CELL_CLOSE = "    </td>";

  public static final String PRE_OPEN = "     <pre><font face=\\\"Courier\\\" size=2>";
  public static final String PRE_CLOSE = "     </pre>";

  // The fragments above as quoted, indented lines of Java source

  public static final String JAVA_TABLE_OPEN_LINE = INDENT + "\"" + TABLE_OPEN + "\"" + CONCAT_LINE;
  /**
   * Only this line ends in STATEMENT_END, so in generated code it closes the table's string
   * expression; for example JAVA_ROW_OPEN_LINE is INDENT, then "  <tr>" in quotes, then " +" and
   * CRLF.
   */
  public static final String JAVA_TABLE_CLOSE_LINE = INDENT + "\"" + TABLE_CLOSE + "\"" + STATEMENT_END;
  public static final String JAVA_ROW_OPEN_LINE = INDENT + "\"" + ROW_OPEN + "\"" + CONCAT_LINE;
  public static final String JAVA_ROW_CLOSE_LINE = INDENT + "\"" + ROW_CLOSE + "\"" + CONCAT_LINE;
  public static final String JAVA_EMPTY_CELL_LINE = INDENT + "\"" + EMPTY_CELL + "\"" + CONCAT_LINE;
  public static final String JAVA_CELL_RIGHT_LINE = INDENT + "\"" + CELL_RIGHT_OPEN + "\"" + CONCAT_LINE;
  public static final String JAVA_CELL_CLOSE_LINE = INDENT + "\"" + CELL_CLOSE + "\"" + CONCAT_LINE;
  public static final String JAVA_CELL_LINE = INDENT + "\"" + CELL_OPEN + "\"" + CONCAT_LINE;
  public static final String JAVA_CELL_CLOSE_LINE2 = INDENT + "\"" + CELL_CLOSE + "\"" + CONCAT_LINE;
  public static final String JAVA_NESTED_TABLE_LINE = INDENT + "\"" + NESTED_TABLE_OPEN + "\"" + CONCAT_LINE;
  public static final String JAVA_NESTED_CLOSE_LINE = INDENT + "\"" + NESTED_TABLE_CLOSE + "\"" + CONCAT_LINE;
  public static final String JAVA_NBSP_BR_LINE = INDENT + "\"" + NBSP_BR + "\"" + CONCAT_LINE;
  public static final String JAVA_EMPTY_ROW_LINE = INDENT + "\"" + EMPTY_ROW + "\"" + CONCAT_LINE;
  public static final String JAVA_NBSP3_LINE = INDENT + "\"" + NBSP3 + "\"" + CONCAT_LINE;

  /**
   * Parallel arrays: the entry at an index in HTML_ESCAPE_FROM is replaced by the entry at the
   * same index in HTML_ESCAPE_TO, so CRLF becomes <br> and < becomes &lt;.
   */
  public static final String[] HTML_ESCAPE_FROM = { "\r\n", "<", ">", "\"", "&" };
  public static final String[] HTML_ESCAPE_TO = { "<br>", "&lt;", "&gt;", "&quot;", "&amp;" };

  // Entities read back by StringEscapes.unescape (upper case spellings as
  // StringEscapes.escape finds them); "&amp;" last, so it is replaced first
  public static final String[] HTML_UNESCAPE_FROM = { "<br>", "&lt;", "&gt;", "&quot;", "&nbsp;", "&amp;" };
  /**
   * Lined up by index with both HTML_UNESCAPE_FROM and HTML_UNESCAPE_UPPER, so &nbsp; and &NBSP;
   * both map to a single space and <br> or <BR> to CRLF.
   */
  public static final String[] HTML_UNESCAPE_TO = { "\r\n", "<", ">", "\"", " ", "&" };
  public static final String[] HTML_UNESCAPE_UPPER = { "<BR>", "&LT;", "&GT;", "&QUOT;", "&NBSP;", "&AMP;" };

  }
