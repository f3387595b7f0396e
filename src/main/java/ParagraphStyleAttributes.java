import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The paragraph and font attributes of the styled text panes (see StyledTextPaneUtil):
 * the font chosen in the configuration, the default paragraph style, the full-width
 * (justified) paragraph of style 40960, the indented paragraphs of styles 10240 and 20480,
 * and the key and action styles of the main window's control menu (BridgeMenuPanel).
 * Indents are counted in characters of the chosen font.
 */
public class ParagraphStyleAttributes
	{
	/** The font family ("Default" for the program's own, Courier) and size. */
	public static String fontName = "Default";
	public static int fontSize = 12;

	public static SimpleAttributeSet defaultAttributes;
	public static SimpleAttributeSet fullAttributes;
	/** The menu's key (arrow) and action (label) styles. */
	public static SimpleAttributeSet linkStyle = new SimpleAttributeSet();
	public static SimpleAttributeSet plainStyle = new SimpleAttributeSet();

	public static void setFont(String name, int size)
		{
		fontName = name;
		fontSize = size;
		initParagraphs();
		}

	/** The font family to use for the configured font name. */
	public static String fontFamily()
		{
		if (fontName == null || fontName.equals("Default"))
			return "Courier";
		return fontName;
		}

	/** The menu's styles: bold keys, plain actions, in the chosen font. */
	public static void initStyles()
		{
		StyleConstants.setFontFamily(linkStyle, fontFamily());
		StyleConstants.setFontSize(linkStyle, fontSize + 4);
		StyleConstants.setBold(linkStyle, true);
		StyleConstants.setFontFamily(plainStyle, fontFamily());
		StyleConstants.setFontSize(plainStyle, fontSize);
		StyleConstants.setBold(plainStyle, false);
		}

	/** The default and the full-width paragraph styles. */
	public static void initParagraphs()
		{
		defaultAttributes = new SimpleAttributeSet();
		StyleConstants.setFontFamily(defaultAttributes, fontFamily());
		StyleConstants.setFontSize(defaultAttributes, fontSize);
		StyleConstants.setLeftIndent(defaultAttributes, 2);

		fullAttributes = new SimpleAttributeSet(defaultAttributes);
		StyleConstants.setAlignment(fullAttributes, StyleConstants.ALIGN_JUSTIFIED);
		StyleConstants.setLeftIndent(fullAttributes, 0);
		StyleConstants.setFirstLineIndent(fullAttributes, 0);
		}

	/** The width of a character of the chosen font, in points. */
	private static float charWidth()
		{
		return fontSize * 0.6f;
		}

	/** A paragraph indented by a number of characters. */
	public static SimpleAttributeSet indentAttributes(int indent)
		{
		SimpleAttributeSet a = defaultAttributes == null ? new SimpleAttributeSet() : new SimpleAttributeSet(defaultAttributes);
		StyleConstants.setLeftIndent(a, indent * charWidth());
		StyleConstants.setFirstLineIndent(a, 0);
		return a;
		}

	/** A paragraph whose first line starts at column indent and whose following lines
	 *  line up at column alignment (a hanging indent, for numbered and labelled lines). */
	public static SimpleAttributeSet alignedAttributes(int indent, int alignment)
		{
		SimpleAttributeSet a = defaultAttributes == null ? new SimpleAttributeSet() : new SimpleAttributeSet(defaultAttributes);
		StyleConstants.setLeftIndent(a, alignment * charWidth());
		StyleConstants.setFirstLineIndent(a, (indent - alignment) * charWidth());
		return a;
		}

	/** Sets the font of the menu's key style. */
	public static void registerKey(String family, int size)
		{
		StyleConstants.setFontFamily(linkStyle, family);
		StyleConstants.setFontSize(linkStyle, size);
		}

	/** Sets the font of the menu's action style. */
	public static void registerAction(String family, int size)
		{
		StyleConstants.setFontFamily(plainStyle, family);
		StyleConstants.setFontSize(plainStyle, size);
		}
	}
