/*
 * Shows one suit's holdings for a player as styled, read-only text in a scrollable window. The
 * constructor builds the panel, has setText format and render the segments, then sizes and places
 * the window from the main window and the shared configuration before showing it. A click in the
 * text comes back through lineSelected, which maps it to a segment and acts on that segment's
 * kind.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

/**
* Suit Holdings Window
*/

public class HoldingsFrame extends JFrame implements Describable3, NavigationListener,
		Describable, PopupListener, LineSelectionTarget
	{
	private static final int ACTION_CLOSE = 1;

	private BridgePlayer player;
	private SuitPhrase phrase;
	private String playerName;

	/**
	 * The constructor hands this vector to setText, which formats and renders from it, so
	 * lineSelected searches the same segments that were shown.
	 */
	private Vector<DisplayItem> items;

	private JPanel mainPanel;
	private JTextPane textPane;
	private JScrollPane scrollPane;
	private JScrollBar verticalBar;
	private JScrollBar horizontalBar;

	public static final long VERSION_ID = 8765608L;

//----------------------------------------
// constructor
//----------------------------------------

	public HoldingsFrame(BridgePlayer player, SuitPhrase phrase, String playerName)
		{
		super("Holdings for Player " + playerName);

		this.player = player;
		this.phrase = phrase;
		this.playerName = playerName;

		addWindowListener(new WindowCloseListener(this));
		addComponentListener(new ComponentMoveListener(this));
		setIconImage(ImageResources.logoIcon.getImage());

		// The panels must exist before setText writes into textPane, and the 525 by 300 size must
		// be set before placeWindow reads getSize to centre the window.
		buildPanels();
		items = new Vector<DisplayItem>();
		setText(items);
		pack();
		setSize(525, 300);
		placeWindow();
		setVisible(true);
		}

//----------------------------------------
// Utilities
//----------------------------------------

	private void buildPanels()
		{
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		Insets insets = new Insets(3, 3, 3, 3);

		SoftBevelBorder border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		Font titleFont = new Font("Courier", Font.BOLD, 14);
		Font textFont = new Font("Courier", Font.PLAIN, 12);

		//----------------------------------------
		// Set up the main panel
		//----------------------------------------

		mainPanel = new JPanel();
		mainPanel.setForeground(Palette.cream);
		mainPanel.setBackground(Palette.darkGreen);
		mainPanel.setLayout(layout);
		getContentPane().add(mainPanel);

		textPane = new JTextPane();
		textPane.addMouseListener(new SelectionCopyListener(this, textPane));
		textPane.setEditable(false);
		textPane.setFont(textFont);
		textPane.setForeground(Palette.blackText);
		textPane.setBackground(Palette.sand);

		//----------------------------------------
		// Set up the scrollPane for the text
		//----------------------------------------

		scrollPane = new JScrollPane();
		verticalBar = scrollPane.getVerticalScrollBar();
		horizontalBar = scrollPane.getHorizontalScrollBar();
		scrollPane.getViewport().setView(textPane);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// One cell with full weight and BOTH fill lets the scroll pane take all spare space as the
		// window is resized, inside a 3-pixel margin.
		constraints.weightx = 100.0;
		constraints.weighty = 100.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = insets;
		// The constraints are registered with the layout directly, and the add that follows passes
		// none, so it leaves them in place.
		layout.addLayoutComponent(scrollPane, constraints);
		mainPanel.add(scrollPane);
		}

	private void placeWindow()
		{
		Rectangle bounds = BridgeGameLauncher.mainWindow.getBounds();
		Dimension size = getSize();
		// Centres on the main window: with main bounds x 100 and width 800 and this width 525, x
		// is 100 + 400 - 262 = 238; a result left of or above the screen edge becomes 0.
		int x = bounds.x + bounds.width / 2 - size.width / 2;
		if (x < 0) x = 0;
		int y = bounds.y + bounds.height / 2 - size.height / 2;
		if (y < 0) y = 0;

		// Each computed value goes to IntParser.clamp together with the matching stored
		// configuration string, and the returned values are what the window finally gets.
		int width = IntParser
				.clamp(BridgeGameLauncher.configuration.widthSetting, size.width);
		int height = IntParser
				.clamp(BridgeGameLauncher.configuration.heightSetting, size.height);
		int left = IntParser.clamp(BridgeGameLauncher.configuration.xSetting, x);
		int top = IntParser.clamp(BridgeGameLauncher.configuration.ySetting, y);
		setSize(width, height);
		setLocation(left, top);
		}

	// keeps where the user moved the window, which placeWindow reads back
	public void savePosition()
		{
		BridgeGameLauncher.configuration.xSetting = Integer.toString(getX());
		BridgeGameLauncher.configuration.ySetting = Integer.toString(getY());
		}

	@Override
	public void setText(Vector<DisplayItem> items)
		{
		HoldingsFormatter.format(phrase.getSuit(), player, items, 1);

		StyledTextPaneUtil.setStyledText(textPane, items, "");
		// Puts the caret at the start so the view begins at the top of the text.
		textPane.setCaretPosition(0);
		}

	public void lineSelected(Point point)
		{
		// The click point becomes a document offset, and the segment found there decides the
		// action; when no segment is found nothing happens, and kind -1 is ignored.
		DisplayItem item = StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(point),
				items);
		if (item == null) return;

		switch (item.kind)
			{
			case -1:
				break;
			case ACTION_CLOSE:
				dispose();
				break;
			default:
				System.out.println("Unknown popholdngs action: " + item.kind);
				break;
			}
		}

	public void disposeWindow()
		{
		super.dispose();
		}

	@Override
	public void dispose()
		{
		super.dispose();
		}
	}
