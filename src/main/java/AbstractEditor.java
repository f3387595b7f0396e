import java.awt.Cursor;
import java.awt.Point;
import java.util.Vector;

/***
 * Common superclass for the editors.
 */

public abstract class AbstractEditor extends ClickHandler2
        implements Describable3, Describable, Explainable
{

    /***
     * The main frame that this editor is displayed within.
     */
    protected EditorFrame mainFrame;

    /***
     * The view that is hosting this editor.
     */
    protected PopupPanelBase host;

    /**
     * Stays null until setModel is called; subclasses must not assume a model exists before that.
     */
    protected BoardView model;
    /***
     * List of rows.
     */
    protected Vector<DisplayItem> rows;
    protected boolean busy;

    /***
     * The default cursor for the mouse over this view panel.
     */
    protected Cursor defaultCursor;
    /***
     * The cursor for hover areas.
     */
    protected Cursor hoverCursor;
    /***
     * The cursor for dragging.
     */
    protected Cursor dragCursor;

    /**
     * Host and model start null. All three cursors start as the same default arrow until a
     * subclass assigns its own.
     */
    public AbstractEditor(EditorFrame mainFrame, boolean mainSet)
    {
        this.mainFrame = mainFrame;
        host = null;
        model = null;
        rows = new Vector<DisplayItem>();
        busy = false;
        defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        hoverCursor = defaultCursor;
        dragCursor = defaultCursor;
    }

    public EditorFrame getMainFrame()
    {
        return mainFrame;
    }

    public void onEnter()
    {
        // Sub-classes can override this method
    }

    public void setHost(PopupPanelBase newHost)
    {
        host = newHost;
    }

    public void setModel(BoardView model)
    {
        // The argument is dereferenced on the next line, so passing null throws
        // NullPointerException. Every call also resets the model's viewMode to "r".
        this.model = model;
        model.viewMode = "r";
    }

    public BoardView getModel()
    {
        return model;
    }

    public void onExit()
    {
        // Sub-classes can override this method
    }

    /***
     * @param newNode    the item that was selected
     * @param USER_EVENT true for user event
     */
    public void onSelectionChanged(BidNode newNode, boolean USER_EVENT)
    {
        // Sub-classes can override this method
    }

    /***
     * @param row        the item that was selected
     * @param USER_EVENT true for user event
     */
    public void onRowChanged(DisplayItem row, boolean USER_EVENT)
    {
        // Sub-classes can override this method
    }

    public void onUndo()
    {
        // Sub-classes can override this method
    }

    /**
     * The base editor never reports unsaved work. Subclasses that buffer edits must override this.
     */
    public boolean hasPendingChanges()
    {
        return false;
    }

    public void onSave()
    {
        // Sub-classes can override this method
    }

    public void onNodeChanged(ChangeInfo info, boolean newState, boolean SYSTEM_EVENT)
    {
    }

    public void onRefresh()
    {
        // Sub-classes can override this method
    }

    public abstract void refreshView();

    // a click in the view: editors name it handleClick or lineSelected
    public void handleClick(Point pos, boolean leftBtn, boolean doubleClick) { lineSelected(pos, leftBtn, doubleClick); }
    /**
     * handleClick forwards here. A subclass that overrides handleClick without calling super
     * bypasses this method.
     */
    public void lineSelected(Point pos, boolean leftBtn, boolean doubleClick) { }

    // saves the rule set being edited
    public void saveRulesetFile() { onSave(); }

    // other names callers use
    public void notifySave() { onSave(); }
    /**
     * The notify*, saveRulesetFile and requestChange methods are alternate entry points that only
     * forward to the on* hooks. Override the hook, not the alias.
     */
    public void notifyNodeChanged(ChangeInfo info, boolean newState, boolean SYSTEM_EVENT) { onNodeChanged(info, newState, SYSTEM_EVENT); }
    public void notifyRefresh() { onRefresh(); }
    public void reloadNames() { refreshView(); }
    public void requestChange(DisplayItem row, boolean USER_EVENT) { onRowChanged(row, USER_EVENT); }

    /***
     * The content changed: the host panel and this view are drawn again.
     */
    public void notifyChanged()
    {
        // Host is null until setHost is called, so only this view is redrawn then. Otherwise the
        // host refreshes before this view.
        if (host != null)
            host.refresh();
        refreshView();
    }
    public void notifyChange() { notifyChanged(); }
    public void notifyContentChanged() { notifyChanged(); }
    public void notifyListeners() { notifyChanged(); }
    public void fireChange() { notifyChanged(); }
    public void fireChanged() { notifyChanged(); }

    /***
     * True while the editor is busy and ignores clicks.
     */
    public boolean isBusy()
    {
        return busy;
    }

    /**
     * Reads the same flag as isBusy, so the two can never disagree.
     */
    public boolean isLocked()
    {
        return busy;
    }

    public void onClose()
    {
    }

    public void onShow()
    {
    }
}
