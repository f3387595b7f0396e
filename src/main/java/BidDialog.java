import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

/**
 * A popup text window showing a Vector of DisplayItems: partner's bids, finesse choices,
 * help popups, error reports. A click on a clickable item is reported to the owner
 * (ChoiceOwner.showParagraph with the item, its text and whether the left button was used);
 * closing the window tells the owner (onPopupClosed).
 */
public class BidDialog extends JDialog implements PopupListener
{
    private ChoiceOwner owner;
    private boolean clickable;
    private boolean paragraphStyles;
    private Vector<DisplayItem> lines;
    private JTextPane textPane;
    private JScrollPane scrollPane;

    public static final long serialVersionUID = 2309874561236L;

    /**
     * @param parent the window owning the popup
     * @param title its title
     * @param owner told of clicks and of the closing (may be null)
     * @param clickable true when clicks on items are reported to the owner
     * @param lines the text
     * @param w, h, x, y the size and screen position
     */
    public BidDialog(Frame parent, String title, ChoiceOwner owner, boolean clickable,
                     Vector<DisplayItem> lines, int w, int h, int x, int y)
    {
        this(parent, title, owner, clickable, false, lines, w, h, x, y, false);
    }

    /** @param paragraphStyles true to give the text the default paragraph style */
    public BidDialog(Frame parent, String title, ChoiceOwner owner, boolean clickable,
                     boolean paragraphStyles, Vector<DisplayItem> lines, int w, int h, int x, int y)
    {
        this(parent, title, owner, clickable, paragraphStyles, lines, w, h, x, y, false);
    }

    /** @param onTop true to keep the popup above other windows */
    public BidDialog(Frame parent, String title, ChoiceOwner owner, boolean clickable,
                     boolean paragraphStyles, Vector<DisplayItem> lines, int w, int h, int x, int y,
                     boolean onTop)
    {
        super(parent, title, false);
        this.owner = owner;
        this.clickable = clickable;
        this.paragraphStyles = paragraphStyles;

        textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setBackground(Palette.sand);
        scrollPane = new JScrollPane(textPane);
        getContentPane().add(scrollPane);
        textPane.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                itemClicked(e);
            }
        });
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseListener4(this));

        setText(lines);
        setPreferredSize(new Dimension(w, h));
        pack();
        setLocation(x, y);
        setAlwaysOnTop(onTop);
        setVisible(true);
    }

    /** Shows new text. */
    public void setText(Vector<DisplayItem> lines)
    {
        this.lines = lines;
        StyledTextPaneUtil.setStyledText(textPane, lines, "", paragraphStyles);
        textPane.setCaretPosition(0);
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    private void itemClicked(MouseEvent e)
    {
        if (!clickable || owner == null)
            return;
        DisplayItem item = StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(e.getPoint()), lines);
        if (item == null || (item.action == -1 && item.link == null))
            return;
        owner.showParagraph(item, item.text, SwingUtilities.isLeftMouseButton(e), this);
    }

    /** The window's close box: tells the owner and closes. */
    public void windowClosing()
    {
        if (owner != null)
            owner.onPopupClosed(this);
        dispose();
    }
}
