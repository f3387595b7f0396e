/*
 * Walks a rule tree depth first, matching Assessment children level by level against the targets
 * array and adding a Checkpoint to checkpoints for each usable match. collectMatches recurses with
 * tick as the depth. f and d hold the path of child and target indexes, filled on the way down and
 * reset to -1 on return.
 */
import java.util.Vector;

public class PatternMatcher extends ChangeInfo 
  {

    public PatternMatcher ( Context c, TalkgroupMenu t, 
        SelectableItem3 s, Vector<Assessment> x, 
        Vector<Rule> y )
      { super (c, t, s, x, y); }

    @Override
    protected void collectMatches(Vector<Rule> e, 
        int[] f, int[] d, int tick)
    { int i, j;
      Rule childRule;
      Assessment childAssess;
      Checkpoint z;

      // Iterate through the child rules of e.

        for (i = 0; i < e.size(); i ++)
        { childRule = (Rule) e.elementAt(i);
          if (!(childRule instanceof Assessment)) continue;
            else childAssess = (Assessment) childRule;

          // At the top level only assessments of kind 0 are considered.

          if (tick <= 0 && childAssess.getKind() != 0) continue;

          // Only the first unmatched target equal to the child is taken. It stays flagged while
          // deeper levels run, so none of them can claim it, and is then released.
          for (j = 0; j < targets.length; j++)
          { if (targets[j].matched) continue;
            if (childAssess.equals (targets[j].assessment))
            {
              targets[j].matched = true;
              f[tick] = i;
              d[tick] = j;

              // Inner levels always get a checkpoint; the last level gets one only when the
              // assessment has a result and is not fixed. At an inner level the range spans the
              // leading run of Assessment children, so children Assessment, Assessment, other give
              // start 0 and end 2. At the last level start and end both equal the child count.
              if (tick < f.length - 1 || 
                  (childAssess.hasResult() &&
                      !childAssess.isFixed()))
              { z = new Checkpoint(f, d);
                if (tick < f.length - 1)
                { 

                  // Skip past the leading child assessments.

                  z.start = 0;
                  z.end = 0;
                  while (z.end < 
                      childAssess.getChildren().size())
                  if (childAssess.getChildren().elementAt(z.end) 
                        instanceof Assessment)
                    z.end ++;
                  else
                    break;
                }
                else
                { z.start = childAssess.getChildren().size();
                  z.end = childAssess.getChildren().size(); }
                z.position = z.start;
                checkpoints.addElement(z); }
              if (tick < (f.length-1))
                collectMatches(childAssess.getChildren(), 
                       f, d, tick+1);
              targets[j].matched = false;
              f[tick] = -1;
              d[tick] = -1;
              break; // interior loop on j
            }
          }
        } // for i
        return;

    } // collectMatches
  }
