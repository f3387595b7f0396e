import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Gives the text components the font chosen in the configuration
 * (ParagraphStyleAttributes.setFont), at start-up.
 */
public class FontSetup
	{
	public static void initFonts()
		{
		FontUIResource font = new FontUIResource(ParagraphStyleAttributes.fontFamily(), Font.PLAIN,
			ParagraphStyleAttributes.fontSize);
		UIManager.put("TextPane.font", font);
		UIManager.put("EditorPane.font", font);
		UIManager.put("TextArea.font", font);
		}
	}
