import java.util.Vector;

/**
 * BidQualities gives the meanings a call carries for partner, as the lines
 * of its description ("I have ...", "You can ask for ...").
 */
public class BidQualities {
   public static Vector getMeanings(Bid2 bid) {
      Vector meanings = new Vector();
      String text = bid.getDescription();
      if (text == null) {
         return meanings;
      }
      String[] parts = text.split("[\\n;]");
      for (int i = 0; i < parts.length; i++) {
         if (parts[i].trim().length() > 0) {
            meanings.addElement(parts[i].trim());
         }
      }
      return meanings;
   }
}
