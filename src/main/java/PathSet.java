/*
 * Collects RulePath objects and keeps two winner counts taken from the first path, for trace
 * output. updateWinners copies those counts from the first path, or zeros them when the set is
 * empty. describePaths and printPaths then report the counts and describe only the first path.
 */
import java.util.Vector;

public class PathSet   implements Describable3, Expandable
  {
  public Vector<RulePath> paths;
  public int winnerCount;
  public int secondWinnerCount;
  public String description;

  public PathSet()
    {
    paths = new Vector<>();
    winnerCount = 0;
    secondWinnerCount = 0;
    description = "";
    }  // end constructor, empty path set

  public void addPath(RulePath path)
    { paths.addElement(path); }

  /**
   * Appends the other set's paths in order; the same RulePath references are added, and the other
   * set is left unchanged.
   */
  public void addAllPaths(PathSet other)
    {
    for (int pathIndex = 0; pathIndex < other.paths.size(); pathIndex++)
      paths.addElement(other.paths.elementAt(pathIndex));
    }  // end addAllPaths

  public void updateWinners()
    {
    // Call this after adding paths, since the counts are not updated by addPath or addAllPaths.
    if (paths.size() == 0)
       { winnerCount = 0;
         secondWinnerCount = 0;
       }
    else
       { winnerCount = paths.elementAt(0).winnerCount;
         secondWinnerCount = paths.elementAt(0).secondWinnerCount;
       }
    }  // end updateWinners

  public void describePaths(Vector<DisplayItem> paragraphs)
    {
    String heading =
        DebugTrace.tracePrefix + "Check paths ";
    String text = heading + " winners = " + winnerCount + " " + secondWinnerCount;
    paragraphs.addElement(new DisplayItem("\n"));
    paragraphs.addElement(new DisplayItem(text));
    DebugTrace.startSection();
    // Needs at least one path: on an empty set, elementAt(0) throws
    // ArrayIndexOutOfBoundsException, and printPaths has the same precondition.
    paths.elementAt(0).describe(paragraphs);
    DebugTrace.endSection();
    }  // end describePaths

  public void printPaths()
    {
    String heading =
        DebugTrace.tracePrefix + "Check paths ";
    String text = heading + " winners = " + winnerCount + " " + secondWinnerCount;
    System.out.println(text);
    DebugTrace.startSection();
    paths.elementAt(0).print();
    DebugTrace.endSection();
    }  // end printPaths


  }  // end class PathSet
