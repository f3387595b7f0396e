/*
 * Gives subclass panels a grid-bag layout, one shared constraints object, Courier fonts, a set of
 * preset insets, and black text on a sand background, so their rows line up with the same spacing.
 * Subclasses place components by adjusting the shared constraints and the row and column counters.
 * The two handleInput hooks do nothing unless a subclass overrides them.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public abstract class BasePanel extends JPanel {
	/**
	 * does layout, fonts, colors for subclasses
	 */
	protected BaseDialog window;
	protected GridBagLayout layout;
	protected GridBagConstraints constraints;
	protected Font boldFont, bodyFont, smallFont;
	protected Insets largeTopInsets, topInsets, largeBottomInsets,
			bottomInsets, uniformInsets, tightTopInsets, bottomGapInsets,
			tightBottomInsets, rightInsets, noInsets;
	protected int rowIndex, columnIndex;
	protected LineBorder outlineBorder;
	protected Font defaultFont;

	/**
	 * initializes panel properties
	 */
	public BasePanel() {
		// Built this way, the panel has a null owning dialog, so code that reads window must allow
		// for that.
		this(null);
	}

	public BasePanel(BaseDialog window) {
		this.window = window;
		layout = new GridBagLayout();
		constraints = new GridBagConstraints();
		boldFont = new Font("Courier", Font.BOLD, 16);
		bodyFont = new Font("Courier", Font.PLAIN, 16);
		smallFont = new Font("Courier", Font.PLAIN, 12);
		largeTopInsets = new Insets(7, 7, 4, 7);
		topInsets = new Insets(7, 7, 2, 7);
		largeBottomInsets = new Insets(0, 7, 7, 7);
		bottomInsets = new Insets(0, 7, 2, 7);
		uniformInsets = new Insets(3, 3, 3, 3);
		tightTopInsets = new Insets(4, 0, 2, 0);
		bottomGapInsets = new Insets(0, 0, 3, 0);
		tightBottomInsets = new Insets(0, 0, 2, 0);
		rightInsets = new Insets(0, 0, 0, 2);
		noInsets = new Insets(0, 0, 0, 0);

		// The layout is kept in a field, so subclasses can add components against the same
		// instance this panel uses.
		setLayout(layout);
		setForeground(Palette.blackText);
		setBackground(Palette.sand);
		rowIndex = 0;
		columnIndex = 0;
		// The darker green outline is built once here so subclasses can reuse it on their own
		// components.
		outlineBorder = new LineBorder(Palette.darkGreen, 3);
		defaultFont = new Font("Courier", Font.PLAIN, 16);
	}

	public void handleInput(int j, String s) {
	}

	public void handleInput(int j, String s, String s1) {
	}
}
