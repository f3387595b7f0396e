import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * The text pane and scroll pane of one pane of a window (an EditorFrame pane, a review
 * window), with the caret and view state kept while its DisplayItems are redrawn
 * (see StyledTextPaneUtil.scrollToCaret).
 *
 * The callers use several names for one thing: the text pane is textPane = textArea = pane =
 * editorPane = textComponent = canvas = display = displayComponent = window; the scroll pane
 * is scrollPane = boardScrollPane = boardPane = popupOwner = parentWindow; the mode is viewMode = mode.
 */
public class BoardView
{
    public JTextPane textPane, textArea, pane, editorPane, textComponent, canvas, display,
        displayComponent, window;
    public JScrollPane scrollPane, boardScrollPane, boardPane, popupOwner, parentWindow;
    /** The vertical scroll bar of the scroll pane. */
    public JScrollBar slider;
    /** "l" for a left (content) pane, "r" for a right (tree) pane. */
    public String viewMode = "", mode = "";

    /** The caret to restore on the next redraw (-1 for none) and the rectangle to show. */
    public int pendingCaret = -1;
    public Rectangle pendingRect;
    /** The item to put the caret on at the next redraw, and the last one it was put on. */
    public DisplayItem pendingItem, lastItem, pendingRow, previewItem;
    public Rule previewRule;
    /** True to keep the caret and view where they are on the next redraw. */
    public boolean ignoreRequest;
    /** The item to highlight. */
    public DisplayItem highlight, highlightedItem, currentItem;
    public boolean modified;
    /** The caret and view rectangle saved by captureViewState. */
    public int savedCaretPosition, caretPosition;
    public Rectangle savedViewRect, viewRect;

    public BoardView(JTextPane textPane, JScrollPane scrollPane)
    {
        this.textPane = textArea = pane = editorPane = textComponent = canvas = display
            = displayComponent = window = textPane;
        this.scrollPane = boardScrollPane = boardPane = popupOwner = parentWindow = scrollPane;
        if (scrollPane.getViewport().getView() != textPane)
            scrollPane.setViewportView(textPane);
        slider = scrollPane.getVerticalScrollBar();
    }

    /** Remembers the caret and the visible rectangle, and asks the next redraw to restore them. */
    public void captureViewState()
    {
        savedCaretPosition = caretPosition = textPane.getCaretPosition();
        savedViewRect = viewRect = scrollPane.getViewport().getViewRect();
        pendingCaret = savedCaretPosition;
        pendingRect = savedViewRect;
    }
}
