/*
 * Wraps a NodeDelegate, with an optional child link, a context rule and a saved scroll position.
 * Some queries go to this node's delegate only. isLeadingSide, isAlertable and getTitle follow
 * child links to the last node in the chain and ask its delegate. saveCaret and restoreCaret move
 * a view position between a BoardView and this node.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class DelegatingNode implements Describable3, Describable {
  public NodeDelegate delegate;
  public DelegatingNode child;
  public Rule context;
  public int caretPosition;
  public Rectangle viewRect;
  public boolean hidden;

  public DelegatingNode(NodeDelegate delegate) {
    this(delegate, false);
  } // constructor

  public DelegatingNode(NodeDelegate delegate, boolean hidden) {
    this.delegate = delegate;
    this.child = null;
    this.context = null;
    // A caret of -1 and a null viewRect stay until saveCaret runs.
    this.caretPosition = -1;
    this.viewRect = null;
    this.hidden = hidden;
  } // constructor

  public boolean isDeclarer() {
    return delegate.isForcing();
  } // isDeclarer

  /**
   * True only for a nested delegate with no child; isNested requires a child, so at most one of
   * the two is ever true.
   */
  public boolean isSingleChoice() {
    if (delegate.isNested() && child == null)
      return true;
    else
      return false;
  } // isSingleChoice

  public boolean isNested() {
    if (delegate.isNested() && child != null)
      return true;
    else
      return false;
  } // isNested

  public boolean isVulnerable() {
    return delegate.isVulnerable();
  } // isVulnerable

  /**
   * Recurses to the end of the chain. For A with child B, A.isLeadingSide returns B's delegate's
   * isForcing.
   */
  public boolean isLeadingSide() {
    if (child == null)
      return delegate.isForcing();
    else
      return child.isLeadingSide();
  } // isLeadingSide

  public boolean isAlertable() {
    if (child == null)
      return delegate.isVulnerable();
    else
      return child.isAlertable();
  } // isAlertable

  public String getTitle() {
    if (child == null) {
      return delegate.getDisplayName();
    } else {
      return child.getTitle();
    }
  } // getTitle

  public int compareTo(Rule child, BidAnalysis assessor) {
    return delegate.compareTo(child, assessor);
  } // compareTo

  public boolean matches(Rule child, BidAnalysis assessor) {
    return delegate.matches(child, assessor);
  } // matches

  public NodeMatch findChild(Assessment assessNode, BidAnalysis assessor) {
    return delegate.findChild(assessNode, assessor);
  } // findChild

  public RuleAdapter resolveContext() {
    // With no context set, it returns null without consulting the delegate.
    if (context == null)
      return null;
    return delegate.resolveContext(context);
  } // resolveContext

// To save/reset the position in a BoardView.

  public void saveCaret(BoardView view) {
    this.caretPosition = view.pane.getCaretPosition();
    this.viewRect = view.scrollPane.getViewport().getViewRect();
    Point viewPoint = new Point(this.viewRect.x, this.viewRect.y); // Use the scroll-pane upper-left to find the matching view-model location.
    // Overwrites the caret read at the start with the model offset at the viewport's top-left, so
    // the stored value is the first visible position.
    this.caretPosition = view.pane.viewToModel2D(viewPoint);
  } // saveCaret

  public void restoreCaret(BoardView view) {
    // Only copies the saved values into the view's fields; moving the pane itself is left to
    // whoever reads them.
    view.caretPosition = this.caretPosition;
    view.viewRect = this.viewRect;
  } // restoreCaret

} // class DelegatingNode
