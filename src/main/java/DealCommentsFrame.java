/*
 * Shows a read-only, scrollable text window with one deal's number, contract line and comment
 * lines. The constructor registers the frame in BridgeGameLauncher.dealCommentsFrame and builds
 * the layout once. Each showComments call rebuilds the styled text from a fresh list of
 * DisplayItem rows, sizes and places the window on the first call only, and then shows it. dispose
 * clears the shared reference, so a later lookup does not reach a disposed frame.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

class DealCommentsFrame extends JFrame
        implements ActivationHandler,
        Describable
{
    private JPanel contentPanel;
    private JTextPane commentsPane;
    private JScrollPane scrollPane;
    private boolean sized;
    public static final long serialVersionUID = 596768740L;

    public DealCommentsFrame()
    {
        // The launcher's static field holds the live instance; dispose resets it only while it
        // still points at this frame.
        BridgeGameLauncher.dealCommentsFrame = this;
        // Passing false means the window is disposed from its close box but not when it loses
        // focus.
        addWindowListener(new WindowCloseListener3(this, false));
        setIconImage(ImageResources.logoIcon.getImage());

        // Stays false until the first showComments, so the configured size and position are
        // applied once and later user moves and resizes are kept.
        sized = false;
        buildLayout();
        setTitle("Deal Comments");
    }

    private void buildLayout()
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        SoftBevelBorder etchedBorder = new SoftBevelBorder(
                SoftBevelBorder.LOWERED);
        Font titleFont = new Font("Courier", Font.BOLD, 16);
        Font labelFont = new Font("Courier", Font.PLAIN, 12);

        addComponentListener(new ResizeListener(this));

        contentPanel = new JPanel();
        contentPanel.setForeground(Palette.cream);
        contentPanel.setBackground(Palette.darkGreen);
        getContentPane().add(contentPanel);
        contentPanel.setLayout(gridbag);
        contentPanel.setBorder(etchedBorder);

        commentsPane = new JTextPane();
        commentsPane.setEditable(false);
        commentsPane.setFont(labelFont);
        commentsPane.setForeground(Palette.blackText);
        commentsPane.setBackground(Palette.sand);

        scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(commentsPane);
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        // The scroll pane is the only child and fills both directions, so it takes all extra space
        // as the frame is resized.
        c.weighty = 100.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(2, 2, 2, 2);
        gridbag.addLayoutComponent(scrollPane, c);
        contentPanel.add(scrollPane);
    }

    public void showComments(String handNumber,
                             String contractPositionString,
                             Vector<String> comments)
    {
        Vector<DisplayItem> rows = new Vector<DisplayItem>();
        rows.addElement(new DisplayItem(10240, 0));
        rows.addElement(new DisplayItem(handNumber + "\n"));
        rows.addElement(new DisplayItem(contractPositionString + "\n"));
        // The numeric arguments of the two marker rows are passed on unchanged to
        // StyledTextPaneUtil.
        rows.addElement(new DisplayItem(20480, 2, 4));
        // A null list and an empty list give slightly different placeholder texts; the null case
        // puts the text in parentheses.
        if (comments == null)
        {
            rows.addElement(new DisplayItem("(There are no comments for this deal)\n"));
        } else if (comments.size() == 0)
        {
            rows.addElement(new DisplayItem("There are no comments for this deal\n"));
        } else
        {
            for (int i = 0; i < comments.size(); i++)
            {
                // Every comment but the last gets a newline, so the text has no trailing blank
                // line; for comments "a" and "b" the rows end with "a\n" and then "b".
                if (i == comments.size() - 1)
                    rows.addElement(new DisplayItem(comments.elementAt(i)));
                else
                    rows.addElement(new DisplayItem(comments.elementAt(i) + "\n"));
            }
        }
        StyledTextPaneUtil.setStyledText(commentsPane, rows, "There were no comments for this deal");
        if (!sized)
        {
            int w = IntParser.parseOrDefault(BridgeGameLauncher.configuration.commentsWidth, 500);
            int h = IntParser.parseOrDefault(BridgeGameLauncher.configuration.commentsHeight, 123);
            // pack lays out the children, then setSize replaces the packed size with the
            // configured one, falling back to 500 by 123 when a value does not parse.
            pack();
            setSize(w, h);
            // Must come after setSize, because the centering reads getSize.
            centerOnScreen();
            sized = true;
        }
        setVisible(true);
        try
        {
            // Puts the caret at the start so the scroll pane shows the top of the text; any
            // exception here is ignored.
            commentsPane.setCaretPosition(0);
        }
        catch (Exception ee)
        {
        }
    }

    private void centerOnScreen()
    {
        int x;
        int y;
        Rectangle parentLoc = BridgeGameLauncher.mainWindow.getBounds();
        Dimension dlgSize = getSize();
        // Centers on the main window and clamps at zero; for a main window at x 100 and 800 wide,
        // and a frame 500 wide, x is 100 + 400 - 250 = 250.
        x = parentLoc.x + (parentLoc.width / 2) - (dlgSize.width / 2);
        if (x < 0)
            x = 0;
        y = parentLoc.y + (parentLoc.height / 2) - (dlgSize.height / 2);
        if (y < 0)
            y = 0;
        // A configured X or Y that parses replaces the centered coordinate; otherwise the centered
        // value is used.
        setLocation(
                IntParser.parseOrDefault(BridgeGameLauncher.configuration.commentsX, x),
                IntParser.parseOrDefault(BridgeGameLauncher.configuration.commentsY, y));
    }

    @Override
    public void dispose()
    {
        super.dispose();
        if (BridgeGameLauncher.dealCommentsFrame == this)
            BridgeGameLauncher.dealCommentsFrame = null;
    }
}
