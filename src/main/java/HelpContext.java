import java.util.Vector;

// Navigation state of a help window: the pages visited (pageStack, stackIndex), the page
// shown and the one before it, the last popup opened, and the pages of the tutorial being
// read (traceIds, mode). Also gives the link style of a page or popup id: links to pages
// already visited and to the popup last opened are drawn purple, the others navy.

public class HelpContext
{
  public Vector<Integer> pageStack;
  public int stackIndex;
  public int currentPage;
  public int previousPage;
  public int lastAction;
  public Vector<Integer> traceIds;
  public int mode;

  public HelpContext()
  {
    pageStack = new Vector<Integer>();
    stackIndex = -1;
    currentPage = -1;
    previousPage = -1;
    lastAction = -1;
    traceIds = new Vector<Integer>();
    mode = 0;
  }

  // Style flags (underline plus colour) for a link to the page or popup with this id.
  public int getLink(int id)
  {
    if (id == lastAction || pageStack.contains(id))
    {
      return 87;
    }
    return 83;
  }

  public int getResourceId(int id) { return getLink(id); }
  public int linkFor(int id) { return getLink(id); }
  public int getJumpPageIndexId(int id) { return getLink(id); }
  public int getLinkType(int id) { return getLink(id); }
  public int getTargetFor(int id) { return getLink(id); }
}
