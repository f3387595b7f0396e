import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Passes clicks in a window's text pane to the window: handleClick(Point) for the help,
 * review and bid-meaning windows, onClick(Point, Ctrl down) for a ClickHandler3 (contract
 * and batch dialogs). Selected text is copied to the clipboard when the mouse is released.
 */
public class TextPaneClickListener extends MouseAdapter
{
    private ClickHandler3 clickHandler;
    private HelpWindow helpWindow;
    private ReviewWindow reviewWindow;
    private BidMeaningEditor meaningEditor;
    private JTextPane textPane;

    public TextPaneClickListener(ClickHandler3 owner, JTextPane textPane)
    {
        this.clickHandler = owner;
        this.textPane = textPane;
    }

    public TextPaneClickListener(HelpWindow owner, JTextPane textPane)
    {
        this.helpWindow = owner;
        this.textPane = textPane;
    }

    public TextPaneClickListener(ReviewWindow owner, JTextPane textPane)
    {
        this.reviewWindow = owner;
        this.textPane = textPane;
    }

    public TextPaneClickListener(BidMeaningEditor owner, JTextPane textPane)
    {
        this.meaningEditor = owner;
        this.textPane = textPane;
    }

    /** A window with nothing to do on a click: only the selection is copied. */
    public TextPaneClickListener(HierarchyFrame owner, JTextPane textPane)
    {
        this.textPane = textPane;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        if (clickHandler != null)
            clickHandler.onClick(event.getPoint(), event.isControlDown());
        else if (helpWindow != null)
            helpWindow.handleClick(event.getPoint());
        else if (reviewWindow != null)
            reviewWindow.handleClick(event.getPoint());
        else if (meaningEditor != null)
            meaningEditor.handleClick(event.getPoint());
    }

    @Override
    public void mouseReleased(MouseEvent event)
    {
        if (textPane.getSelectionStart() != textPane.getSelectionEnd())
        {
            textPane.copy();
            textPane.setSelectionStart(textPane.getSelectionEnd());
        }
    }
}
