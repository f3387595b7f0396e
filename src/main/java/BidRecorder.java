/*
 * Keeps execution steps in insertion order: addBidCall appends a BidStep and addBidSelection
 * appends a PlayStep, each built from the player and rule, while clear empties the public entries
 * vector.
 */
import java.util.Vector;

public class BidRecorder implements Describable3, ActivationHandler
{  public Vector<ExecutionStep> entries;

   public BidRecorder()
   {  entries = new Vector<ExecutionStep>();
   }

   public void clear() { entries.clear(); }

   public void addBidCall(BridgePlayer bidder, Rule rule)
   {  BidStep entry = new BidStep(bidder,rule);
      entries.addElement(entry);
   }

   public void addBidSelection(BridgePlayer player, Rule rule)
   {  PlayStep step = new PlayStep(player,rule);
      entries.addElement(step);
   }

}
