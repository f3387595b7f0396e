import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

// One seat's place on the Game Panel (TablePanel): shows the card the seat played to the
// current trick; the declarer's place is drawn in bold.

public class PlayDisplay extends JLabel {

	public static final long serialVersionUID = 7713640021L;

	private static final Font plainFont = new Font("Courier", Font.PLAIN, 14);
	private static final Font boldFont = new Font("Courier", Font.BOLD, 14);

	public PlayDisplay() {
		super("    ", SwingConstants.CENTER);
		setFont(plainFont);
		setOpaque(true);
		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		setForeground(Palette.blackText);
		setBackground(Palette.sand);
	}

	// show the card played by this seat
	public void setText(PlayedCard card) {
		setText(card.getRankedLabel());
		setBackground(Palette.cream);
	}

	// blank the place; permanent (during the auction) darkens it
	public void clear(boolean permanent) {
		setText("    ");
		if (permanent)
			setBackground(Palette.darkGreen);
		else
			setBackground(Palette.sand);
	}

	// mark the declarer's place
	public void setActive(boolean active) {
		if (active)
			setFont(boldFont);
		else
			setFont(plainFont);
	}
}
