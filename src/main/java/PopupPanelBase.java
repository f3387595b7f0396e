/*
 * Abstract base for editor panels that show rule paragraphs and own suggestion popups. It holds
 * the editor frame, a BidPath parent, a rule browser and a board view. The constructor leaves the
 * rule browser and view null, so setRuleBrowser and setEditorView must run before the methods that
 * dereference them. Click, entry and undo hooks funnel into refresh, which subclasses override,
 * and subclasses supply logEvent. activePopup holds the open SuggestionPopup until that same
 * listener closes.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public abstract class PopupPanelBase extends ClickHandler2 implements Describable3, Describable,
    Explainable, ChoiceOwner
  {
   protected EditorFrame ruleset;
   protected BidPath parentFrame;
   protected AbstractEditor ruleBrowser;
   protected BoardView editorView;
   protected Vector<Rule> popupItems;
   protected Vector<DisplayItem> paragraphs;  // vector of paragraphs
   protected int baseId;
   protected int currentIndex;
   protected int undoCount;
   protected int redoCount;
   protected SuggestionPopup activePopup;
   // the editor frame, as ExecutionPathPanel names it
   protected EditorFrame ParagraphRenderer;

  public PopupPanelBase(EditorFrame ruleset, BidPath parentFrame)
    {
    this.ruleset = ruleset;
    // Starts as the same object as ruleset, so both fields reach one frame unless a subclass
    // reassigns one.
    ParagraphRenderer = ruleset;
    this.parentFrame = parentFrame;
    ruleBrowser = null;
    editorView = null;
    popupItems = new Vector<>();  // empty
    paragraphs = new Vector<>();
    baseId = 1001;
    currentIndex = 0;
    undoCount = 0;
    redoCount = 0;
    activePopup = null;
    }  // end constructor

  public EditorFrame getRuleset() { return ruleset; }

  public void setRuleBrowser(AbstractEditor ruleBrowser) { this.ruleBrowser = ruleBrowser; }
  public void setEditorView(BoardView editorView)
    {
    this.editorView = editorView;
    editorView.viewMode = "l";
    }  // end setEditorView

  public BoardView getEditorView () { return editorView; }
  public boolean hasPopup () { return activePopup != null; }
  public void setActivePopup (SuggestionPopup activePopup) { this.activePopup = activePopup; }

  public void captureViewState()
    {
    // Stores the text length, so the saved caret position is the end of the text, not where the
    // caret currently is.
    editorView.savedCaretPosition = editorView.textArea.getText().length();
    editorView.savedViewRect = editorView.boardScrollPane.getViewport().getViewRect();
    }  // end captureViewState()

  public void restoreViewState (int savedCaretPosition, Rectangle savedViewRect)
    {
    // Only writes the given values back into editorView's fields; nothing here scrolls the view or
    // moves the caret.
    editorView.savedCaretPosition = savedCaretPosition;
    editorView.savedViewRect = savedViewRect;
    }  // end restoreViewState

  public void requestFocus()
    {
    editorView.textArea.requestFocus();
    }  // end requestFocus

  public void refresh() {}  // override if needed
  // a click in the panel: panels name it handleClick or lineSelected
  public void handleClick(Point pos, boolean leftBtn, boolean doubleClick) { lineSelected(pos, leftBtn, doubleClick); }
  public void lineSelected(Point pos, boolean leftBtn, boolean doubleClick) {}  // override if needed
  public void onEnter() { refresh(); }  // a dialog's entry was accepted
  public void onUndo() { refresh(); }  // an edit was undone
  public void log(String cmd) { logEvent(cmd); }

  public void logAndRefresh(String cmd)
  {
    logEvent(cmd);
    refresh();
  }

  public void onShow() {}  // override if needed
  public void onHide() {}  // override if needed

  public abstract void logEvent(String cmd);
  @Override
  public void showParagraph(DisplayItem paragraph, String group, boolean setMark, PopupListener listener) { ChoiceOwner.super.showParagraph(paragraph, group, setMark, listener); }

  @Override
  public void onPopupClosed(PopupListener listener)
    {
    refresh();
    // ruleBrowser must already be set here, because the constructor leaves it null.
    ruleBrowser.onUndo();
    logEvent ("bbshowrules popupWasClosed");
    // Compared by reference: a close from any other listener leaves the recorded popup in place,
    // so hasPopup stays true.
    if (listener == activePopup)
      activePopup = null;
    }  // end onPopupClosed


  }  // end class PopupPanelBase
