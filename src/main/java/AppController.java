import java.awt.BorderLayout;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * The window a link in the bidding review comments opens: it shows what the link points
 * to (a rule node is described, anything else is shown as text), for the declarer of the
 * deal. A click on a line that names another rule node shows that node; " Quit " closes
 * the window and tells the review window.
 */
public class AppController extends JFrame implements PopupListener
{
    private ReviewBiddingFrame owner;
    private Object target;
    private Player declarer;
    private Vector<DisplayItem> lines;
    private JTextPane textPane;

    public static final long serialVersionUID = 6712093485712L;

    public AppController(ReviewBiddingFrame owner, Object target, Player declarer)
    {
        super("Details");
        this.owner = owner;
        this.target = target;
        this.declarer = declarer;

        textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setBackground(Palette.sand);
        textPane.addMouseListener(new PaneClickAdapter(this, textPane));
        getContentPane().add(new JScrollPane(textPane), BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.setBackground(Palette.sand);
        buttons.add(new QuitCommand(this));
        getContentPane().add(buttons, BorderLayout.SOUTH);

        lines = new Vector<DisplayItem>();
        showTarget();
        setSize(500, 400);
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /** Shows the description of the current target. */
    private void showTarget()
    {
        lines.clear();
        lines.addElement(new DisplayItem(10240, 1));
        if (target instanceof BidNode)
        {
            BidNode node = (BidNode) target;
            lines.addElement(new DisplayItem(node.getDisplayName(), 320));
            lines.addElement(new DisplayItem("\n\n"));
            if (node.comment != null)
                lines.addElement(new DisplayItem(node.comment.getText() + "\n\n"));
            addRules(node, "");
        }
        else
            lines.addElement(new DisplayItem(String.valueOf(target)));
        setText(lines);
    }

    /** The node's rules, each one under the test it follows. */
    private void addRules(Context node, String indent)
    {
        for (int i = 0; i < node.rules.size(); i++)
        {
            Rule rule = node.rules.elementAt(i);
            lines.addElement(new DisplayItem(indent + rule.describe() + "\n"));
            if (rule instanceof Context)
                addRules((Context) rule, indent + "  ");
        }
    }

    @Override
    public void setText(Vector<DisplayItem> lines)
    {
        this.lines = lines;
        StyledTextPaneUtil.setStyledText(textPane, lines, "");
        textPane.setCaretPosition(0);
    }

    /** A click on a line naming a rule node shows that node. */
    public void handleClick(Point point)
    {
        DisplayItem item = StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(point), lines);
        if (item != null && item.target instanceof BidNode)
        {
            target = item.target;
            showTarget();
        }
    }

    /** Closes the window and tells the review window. */
    public void quit()
    {
        dispose();
        owner.onChildClosed(this);
    }
}
