////////////////////////////////////////////////////////////////////////

public class DelegatingAction extends AbstractTerm {

  /**
   * Wraps another term; name keeps the text given to super until refreshText or setDelegate copies
   * the delegate's call text into it.
   */
  public DelegatingAction(String s, AbstractTerm q) {
    super(s);
    delegate = q;
  }

////////////////////////////////////////////////////////////////////////

  @Override
  public String[] listOptions(RuleSet2 ruleSet, DisplayItem dItem) {
    return delegate.listOptions(ruleSet, dItem);
  }

////////////////////////////////////////////////////////////////////////

  public void refreshText() {
    name = delegate.getCallText();
  }

////////////////////////////////////////////////////////////////////////

  public void setDelegate(AbstractTerm ab) {
    delegate = ab;
    name = delegate.getCallText();
  }

////////////////////////////////////////////////////////////////////////

  public AbstractTerm getDelegate() {
    return delegate;
  }

////////////////////////////////////////////////////////////////////////

  public String getDisplayText() {
    return delegate.getCallText();
  }

////////////////////////////////////////////////////////////////////////

  @Override
  public boolean isRequired() {
    return delegate.isRequired();
  }

////////////////////////////////////////////////////////////////////////

  @Override
  public void setDefaultValue(BidInfo b) {
    // The delegate sets the default first, then its label becomes this term's value, and the
    // BidInfo is marked alertable whatever the delegate set.
    delegate.setDefaultValue(b);
    value = delegate.getLabel();
    b.alertable = true;
  }

////////////////////////////////////////////////////////////////////////

  @Override
  public boolean checkSupport(
    RuleSet2 ruleSet,
    EditorFrame editorFrame,
    DisplayItem item
  ) {
    // If the delegate rejects the item, a new term is built from the item's text; any result other
    // than IndexedText replaces the delegate and counts as supported.
    boolean ret = delegate.checkSupport(ruleSet, editorFrame, item);

    if (!ret) {
      AbstractTerm aTerm =
        CommandFactory.createTerm(item.text, ruleSet);
      if (!(aTerm instanceof IndexedText)) {
        delegate = aTerm;
        ret = true;
      }
    }

    // The name is refreshed only on success, from the delegate in place at that point.
    if (ret)
      refreshText();

    return ret;
  }

  ////////////////////////////////////////////////////////////////////////

  // Only when parsing from the start; the parsed term is wrapped if it
  // consumes all input, otherwise the position is restored.
  public static void checkRejected(ParseState parseState) {
    if (parseState.position != 0 || parseState.labelCount() < 1)
      return;

    int startIndex = parseState.position;

    // The parsers are tried in order, each only while no result exists yet, so the first one that
    // yields a result wins.
    AssignmentValue.checkRejected(parseState);

    if (parseState.result == null)
      Resolver.checkRejected(parseState);

    if (parseState.result == null)
      LimitRule.checkRejected(parseState);

    // A result that stops short of endPosition is discarded, and position returns to startIndex,
    // which is always 0 here because of the guard above.
    if (
      parseState.result != null &&
      parseState.position == parseState.endPosition
    )
      parseState.result =
        new DelegatingAction(parseState.sourceText, parseState.result);
    else {
      parseState.position = startIndex;
      parseState.result = null;
    }
  }

  ////////////////////////////////////////////////////////////////////////

  private AbstractTerm delegate;
}
