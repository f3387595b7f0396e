/*
 * Opens a window that shows a bid hierarchy as styled text, built by a ScriptState model from a
 * BidNode root, with buttons that toggle four show/hide filters. The constructor builds the
 * widgets, then creates and prepares the model, renders it and centers the window over the
 * launcher's main window. Each filter click goes through toggleOption, which flips one model flag,
 * swaps the button's label to the opposite action and calls refreshTree to rebuild the whole text.
 * buildLayout must run before refreshTree, because refreshTree writes into textPane and scrollBar.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

//
// HierarchyFrame
//
public class HierarchyFrame extends JFrame implements Describable3, Explainable, Describable {
	public static final String QUIT_LABEL = " Quit ";
	public static final String SHOW_BOOLS_NOT_SET_LABEL = " Show bools not set ";
	public static final String HIDE_BOOLS_NOT_SET_LABEL = " Hide bools not set ";
	public static final String SHOW_BOOLS_NOT_USED_LABEL = " Show bools not used ";
	public static final String HIDE_BOOLS_NOT_USED_LABEL = " Hide bools not used ";
	public static final String SHOW_ATTRS_NOT_SET_LABEL = " Show attrs not set ";
	public static final String HIDE_ATTRS_NOT_SET_LABEL = " Hide attrs not set ";
	public static final String SHOW_ATTRS_NOT_USED_LABEL = " Show attrs not used ";
	public static final String HIDE_ATTRS_NOT_USED_LABEL = " Hide attrs not used ";
	
	public static final int DEFAULT_INDENT = 40;
	
	private JPanel mainPanel;
	private JTextPane textPane;
	private JScrollPane scrollPane;
	/**
	 * The scroll pane's vertical bar, kept so refreshTree can scroll the view back to the top
	 * after each rebuild.
	 */
	private JScrollBar scrollBar;

	private JPanel buttonPanel;
	private DialogButton quitButton;
	private DialogButton boolsNotSetButton;
	private DialogButton boolsNotUsedButton;
	private DialogButton attrsNotSetButton;
	private DialogButton attrsNotUsedButton;

	private ScriptState model; // Represents a hierarchy graph as text
	public static final long serialVersionUID = 8776478765616L;
	
	/**
	 * The order matters: the layout must exist before refreshTree fills textPane, and
	 * model.prepare runs before the first buildTree call.
	 */
	public HierarchyFrame(BidNode root) {
		super("Hierarchy for: ");
		buildLayout();
		addWindowListener(new WindowCloseListener3(this));
		setIconImage(ImageResources.logoIcon.getImage());
		model = new ScriptState(root);
		model.prepare();
		refreshTree();
		setTitle("Hierarchy for: " + root.toAssignmentString());
		showCentered();
		}
	
	/**
	 * One GridBagLayout and one GridBagConstraints serve both panels, since the layout stores a
	 * copy of the constraints for each component. Fields not reassigned carry over from the
	 * previous component, so the insets set once apply to every component.
	 */
	private void buildLayout() {
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets margins = new Insets(3,3,3,3);

		SoftBevelBorder border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		BorderLayout borderLayout = new BorderLayout();
		Font btnFont = new Font("Courier",Font.BOLD,14);
		Font textFont = new Font("Courier",Font.PLAIN,12);

		mainPanel = new JPanel();
		mainPanel.setForeground(Palette.cream);
		mainPanel.setBackground(Palette.darkGreen);
		mainPanel.setLayout(gb);
		getContentPane().add(mainPanel);

		textPane = new JTextPane();
		textPane.addMouseListener(new TextPaneClickListener(this,textPane));
		textPane.setEditable(false);
		textPane.setFont(textFont);
		textPane.setForeground(Palette.blackText);
		textPane.setBackground(Palette.sand);
		
		scrollPane = new JScrollPane();
		scrollPane.setPreferredSize(new Dimension(400,500));
		scrollBar = scrollPane.getVerticalScrollBar();
		scrollPane.getViewport().setView(textPane);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 100.0;
		// Full weights and fill BOTH let the scroll pane take all the extra space when the window
		// is resized.
		gbc.weighty = 100.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = margins;
		gb.addLayoutComponent(scrollPane,gbc);
		mainPanel.add(scrollPane);

		buttonPanel = new JPanel();
		buttonPanel.setLayout(gb);
		buttonPanel.setForeground(Palette.cream);
		buttonPanel.setBackground(Palette.darkGreen);
		gbc.gridx = 0;
		// Row 3 puts the button panel below the scroll pane at row 0; the empty rows between them
		// take no space.
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// Zero weights with fill NONE keep the button panel at its preferred size, centered under
		// the text.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gb.addLayoutComponent(buttonPanel,gbc);
		mainPanel.add(buttonPanel);

		quitButton = new DialogButton(QUIT_LABEL,this);
		quitButton.setFont(textFont);
		quitButton.setForeground(Palette.blackText);
		quitButton.setBackground(Palette.sand);
		// The buttons share row 0 in columns 1 to 5, inheriting the CENTER anchor, NONE fill and
		// zero weights set for the button panel.
		gbc.gridx = 1;
		gbc.gridy = 0;
		gb.addLayoutComponent(quitButton,gbc);
		buttonPanel.add(quitButton);

		// This button starts with the Hide label while the other three filter buttons start with
		// Show. Each label names the action the next click performs.
		boolsNotSetButton = new DialogButton(HIDE_BOOLS_NOT_SET_LABEL,this);
		boolsNotSetButton.setFont(textFont);
		boolsNotSetButton.setForeground(Palette.blackText);
		boolsNotSetButton.setBackground(Palette.sand);
		gbc.gridx = 2;
		gbc.gridy = 0;
		gb.addLayoutComponent(boolsNotSetButton,gbc);
		buttonPanel.add(boolsNotSetButton);

		boolsNotUsedButton = new DialogButton(SHOW_BOOLS_NOT_USED_LABEL,this);
		boolsNotUsedButton.setFont(textFont);
		boolsNotUsedButton.setForeground(Palette.blackText);
		boolsNotUsedButton.setBackground(Palette.sand);
		gbc.gridx = 3;
		gbc.gridy = 0;
		gb.addLayoutComponent(boolsNotUsedButton,gbc);
		buttonPanel.add(boolsNotUsedButton);

		attrsNotSetButton = new DialogButton(HIDE_ATTRS_NOT_SET_LABEL,this);
		attrsNotSetButton.setFont(textFont);
		attrsNotSetButton.setForeground(Palette.blackText);
		attrsNotSetButton.setBackground(Palette.sand);
		gbc.gridx = 4;
		gbc.gridy = 0;
		gb.addLayoutComponent(attrsNotSetButton,gbc);
		buttonPanel.add(attrsNotSetButton);

		attrsNotUsedButton = new DialogButton(SHOW_ATTRS_NOT_USED_LABEL,this);
		attrsNotUsedButton.setFont(textFont);
		attrsNotUsedButton.setForeground(Palette.blackText);
		attrsNotUsedButton.setBackground(Palette.sand);
		gbc.gridx = 5;
		gbc.gridy = 0;
		gb.addLayoutComponent(attrsNotUsedButton,gbc);
		buttonPanel.add(attrsNotUsedButton);

		}
	
	/**
	 * Labels are compared by reference, so name must be one of the label constants themselves; any
	 * other string changes nothing. Each branch sets its flag, puts the opposite label on the
	 * button and rebuilds. For example, " Show bools not used " sets showBoolsNotUsed to true and
	 * relabels the button " Hide bools not used ", so the next click goes to the Hide branch.
	 */
	public void toggleOption(String name) {
		if (name == SHOW_BOOLS_NOT_SET_LABEL) {
			model.showBoolsNotSet = true;
			boolsNotSetButton.setText(HIDE_BOOLS_NOT_SET_LABEL);
			refreshTree();
			}
		else if (name == HIDE_BOOLS_NOT_SET_LABEL) {
			model.showBoolsNotSet = false;
			boolsNotSetButton.setText(SHOW_BOOLS_NOT_SET_LABEL);
			refreshTree();
			}
		else if (name == SHOW_BOOLS_NOT_USED_LABEL) {
			model.showBoolsNotUsed = true;
			boolsNotUsedButton.setText(HIDE_BOOLS_NOT_USED_LABEL);
			refreshTree();
			}
		else if (name == HIDE_BOOLS_NOT_USED_LABEL) {
			model.showBoolsNotUsed = false;
			boolsNotUsedButton.setText(SHOW_BOOLS_NOT_USED_LABEL);
			refreshTree();
			}
		else if (name == SHOW_ATTRS_NOT_SET_LABEL) {
			model.showAttrsNotSet = true;
			attrsNotSetButton.setText(HIDE_ATTRS_NOT_SET_LABEL);
			refreshTree();
			}
		else if (name == HIDE_ATTRS_NOT_SET_LABEL) {
			model.showAttrsNotSet = false;
			attrsNotSetButton.setText(SHOW_ATTRS_NOT_SET_LABEL);
			refreshTree();
			}
		else if (name == SHOW_ATTRS_NOT_USED_LABEL) {
			model.showAttrsNotUsed = true;
			attrsNotUsedButton.setText(HIDE_ATTRS_NOT_USED_LABEL);
			refreshTree();
			}
		else if (name == HIDE_ATTRS_NOT_USED_LABEL) {
			model.showAttrsNotUsed = false;
			attrsNotUsedButton.setText(SHOW_ATTRS_NOT_USED_LABEL);
			refreshTree();
			}
		}

	public void refreshTree() {
		// Refresh the text
		Vector<DisplayItem> lines = new Vector<>();
		// A new Vector is filled on every refresh, so lines from earlier filter settings never
		// remain; the empty string is the starting prefix for the root.
		model.buildTree(lines,"");

		// Refresh the view
		StyledTextPaneUtil.setStyledText(textPane,lines,"???");
		// Resetting both the caret and the scroll bar returns the view to the start of the new
		// text instead of keeping the old scroll offset.
		textPane.setCaretPosition(0);
		scrollBar.setValue(0);
		}
	
	/**
	 * pack lays out the components, then setSize overrides the packed size with a fixed 700 by
	 * 550. The window is centered on the main window's bounds, and negative coordinates are
	 * clamped to 0. For example, a main window at x=100 with width 400 gives 100 + 200 - 350 =
	 * -50, which is clamped to 0.
	 */
	private void showCentered() {
		pack();
		setSize(700,550);
		Rectangle masterBounds = BridgeGameLauncher.mainWindow.getBounds();
		Dimension size = getSize();
		int x = 0;
		int y = 0;
		x = masterBounds.x + masterBounds.width/2 - size.width/2;
		if (x < 0) x = 0;
		y = masterBounds.y + masterBounds.height/2 - size.height/2;
		if (y < 0) y = 0;
		setLocation(x,y);
		setVisible(true);
		}
	
	}
