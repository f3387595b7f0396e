/*
 * Shows a Swing window explaining one bidding assessment and lets the user step into any
 * assessment named in that text. The constructor builds the components, creates the line list and
 * the history stack, and renders the root assessment. showAssessment evaluates the current
 * assessment, hands the result to PlayExplainer, and writes the returned lines into the text pane.
 * A click maps to a DisplayItem whose text is looked up as an assessment name in the rule set; a
 * match pushes the current assessment onto history and shows the new one. goBack pops the history
 * or, when it is empty, disposes the window, which tells the owner the child has closed.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class BiddingReviewWindow extends JFrame implements Describable3, NavigationListener, Describable, PopupListener {
    // data
    private ChoiceOwner owner;
    private RuleSet2 ruleSet;
    private Assessment2 currentAssessment;
    private AssessmentEvaluator evaluator;
    // state
    private Vector<DisplayItem> lines;
    /**
     * Holds the assessments shown before the current one, with the most recent on top; an empty
     * stack means Back closes the window.
     */
    private Stack<Assessment2> history;
    // components
    private JPanel contentPanel;
    private JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar;
    private JScrollBar horizontalScrollBar;
    private JPanel buttonPanel;
    private BackButton backButton;
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private java.awt.Insets insets;
    private SoftBevelBorder border;
    private Font headingFont;
    private Font textFont;
    // class
    public static final long VERSION_NUMBER = 4578575607L;

    public BiddingReviewWindow(ChoiceOwner owner, RuleSet2 ruleSet, Assessment2 rootAssessment, AssessmentEvaluator evaluator) {
        super("Review Bidding Assessment");
        this.owner = owner;
        this.ruleSet = ruleSet;
        this.currentAssessment = rootAssessment;
        this.evaluator = evaluator;
        // handle close operation
        addWindowListener(new WindowEventHandler(this));
        // handle component change events
        addComponentListener(new WindowBoundsListener3(this));
        // set the icon to be displayed at top left of the window
        setIconImage(ImageResources.logoIcon.getImage());
        // Order matters: showAssessment needs textPane and backButton, made in initComponents, and
        // lines, made just below, so all must exist before the first render.
        initComponents();
        // initialise state
        this.lines = new Vector<DisplayItem>();
        this.history = new Stack<Assessment2>();
        showAssessment();
        centreWindow();
        setVisible(true);
    }

    private void initComponents() {
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        insets = new java.awt.Insets(3, 3, 3, 3);
        border = new SoftBevelBorder(BevelBorder.LOWERED);
        headingFont = new Font("Courier", Font.BOLD, 14);
        textFont = new Font("Courier", Font.PLAIN, 12);
        // set the content panel
        contentPanel = new JPanel();
        contentPanel.setForeground(Palette.cream);
        contentPanel.setBackground(Palette.darkGreen);
        contentPanel.setLayout(layout);
        getContentPane().add(contentPanel);
        // set the text pane
        textPane = new JTextPane();
        textPane.addMouseListener(new TextPaneMouseListener(this, textPane));
        textPane.setEditable(false);
        textPane.setFont(textFont);
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);
        // set the scroll pane and scroll bars
        scrollPane = new JScrollPane();
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        horizontalScrollBar = scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);
        // place the scroll pane in the first row of the window
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // Full weights give the scroll pane all spare space; the button row below uses zero
        // weights, so it keeps its preferred height.
        constraints.weightx = 100.0;
        constraints.weighty = 100.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = insets;
        // The same constraints object is reused for the button row, so every field is set again
        // before the second placement.
        layout.addLayoutComponent(scrollPane, constraints);
        contentPanel.add(scrollPane);
        // set the button panel
        buttonPanel = new JPanel();
        buttonPanel.setLayout(layout);
        buttonPanel.setForeground(Palette.cream);
        buttonPanel.setBackground(Palette.darkGreen);
        // place the button panel in the second row of the window
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        layout.addLayoutComponent(buttonPanel, constraints);
        contentPanel.add(buttonPanel);
        // place a back button on the button panel
        backButton = new BackButton(this);
        backButton.setFont(textFont);
        backButton.setForeground(Palette.blackText);
        backButton.setBackground(Palette.sand);
        buttonPanel.add(backButton);
    }

    // private

    private void centreWindow() {
        // pack runs first and setSize then replaces the packed size, using the configured width
        // and height, or 525 by 300 when those do not parse.
        pack();
        // set the default size and position
        int default_width = 525;
        int default_height = 300;
        int width;
        int height;
        width = IntParser.parseOrDefault(BridgeGameLauncher.configuration.windowWidth, default_width);
        height = IntParser.parseOrDefault(BridgeGameLauncher.configuration.windowHeight, default_height);
        setSize(width, height);
        // get bounds of the main window
        java.awt.Rectangle rect = BridgeGameLauncher.mainWindow.getBounds();
        // get size of this window
        Dimension dialogSize = this.getSize();
        // centre on the main window, but not beyond the top left corner of the screen
        int x = (rect.x + (rect.width / 2)) - (dialogSize.width / 2);
        // Centring example: a main window at x 0, width 400, with this window 525 wide gives 0 +
        // 200 - 262 = -62, which is clamped to 0.
        if (x < 0) {
            x = 0;
        }
        int y = (rect.y + (rect.height / 2)) - (dialogSize.height / 2);
        if (y < 0) {
            y = 0;
        }
        // Configured window X and Y take precedence; the computed centre is only the fallback
        // passed to parseOrDefault.
        setLocation(IntParser.parseOrDefault(BridgeGameLauncher.configuration.windowX, x), IntParser.parseOrDefault(BridgeGameLauncher.configuration.windowY, y));
    }

    // private

    private void showAssessment() {
        // Cleared on every render, so only the current assessment's explanation appears, and
        // appendLines then sees an empty list and adds no leading blank line.
        lines.clear();
        // add the explanation of the bid
        appendLines(PlayExplainer.explainAssessment(evaluator.evaluate(currentAssessment), currentAssessment));
        StyledTextPaneUtil.setStyledText(textPane, lines, "The assessment \"" + currentAssessment.getName() + "\" was false by default, no true result was found.");
        // Moving the caret to 0 scrolls back to the top after each navigation.
        textPane.setCaretPosition(0);
    }

    private void appendLines(Vector<DisplayItem> newLines) {
        if (newLines == null) {
            return;
        }
        if (newLines.size() == 0) {
            return;
        }
        // A blank "\n" item separates blocks only when earlier content exists; null or empty input
        // returns earlier and adds nothing.
        if (lines.size() > 0) {
            // add an empty line
            lines.addElement(new DisplayItem("\n", 0));
        }
        lines.addAll(newLines);
    }

    public void goBack() {
        if (history.empty()) {
            dispose();
        } else {
            currentAssessment = history.pop();
            // After popping back to the root, the next goBack will dispose the window, so the
            // label becomes Quit.
            if (history.empty()) {
                backButton.setText(" Quit ");
            }
            showAssessment();
        }
    }

    public void handleTextClick(java.awt.Point mousePosition) {
        // retrieve the clicked segment of text
        int offset = textPane.viewToModel2D(mousePosition);
        DisplayItem clickedLine = StyledTextPaneUtil.findSegmentAt(offset, lines);
        if (clickedLine == null) {
            return;
        }
        // look up the assessment named by the clicked text
        Assessment2 ass = ruleSet.findAssessment(clickedLine.text);
        if (ass != null) {
            // The current assessment is pushed before it is replaced so that goBack can restore
            // it.
            history.push(currentAssessment);
            currentAssessment = ass;
            backButton.setText(" Back ");
            showAssessment();
        }
    }

    /**
     * Has no effect here, because content is written only through showAssessment.
     */
    @Override
    public void setText(Vector<DisplayItem> lines) {
    }

    public void closeWindow() {
        // Calls the superclass dispose directly, skipping the override below, so the owner is not
        // notified on this path.
        super.dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Runs after the frame is released, so owner.childWindowClosed is called on both routes
        // through goBack and on window close.
        owner.childWindowClosed(this);
    }
}
