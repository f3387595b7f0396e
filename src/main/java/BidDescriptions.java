/*
 * Turns a bid's analysis into readable sentences on a display list, and parses alert text back
 * into that analysis. Each describe method gathers the texts of one entry list, hands them to an
 * inference set, and, if any remain, appends a formatting item and then one sentence that joins
 * them with commas. parseAlert works the other way. It splits the alert into comma-separated
 * statements, reads a number range and a key word from each, and stores the range on the bid. It
 * then widens a hand-wide range over every bid in BridgeGameLauncher.gameTable that shares the
 * bid's session.
 */
import java.util.Vector;

// make sense of a bid, in words a human can grasp
public class BidDescriptions implements Describable3, Explainable, Describable
  {
  // describe the meaning of the bid - the constraints on a hand

  public static void describeBidMeaning (Bid2 b, Vector<DisplayItem> output)
    {
    BidAnalysis analysis = b.getAnalysis();
    // A bid without an analysis adds nothing to the output.
    if (analysis == null) return;
    Vector meanings = new Vector();
    for (int i = 0; i < analysis.meaningItems.size(); i++)
      {
      String desc = analysis.meaningItems.elementAt(i).getText(); 
      if (desc != "")
        meanings.addElement(desc);
      }
    // The collected texts go to the meaning inferences before anything is printed, even when the
    // list is empty.
    analysis.meaningInferences.setMeanings(meanings);
    analysis.meaningInferences.refreshMeanings(meanings);
    if (meanings.size() > 0)
      {
      // For texts A and B from seat S making call C, the line reads "S's C means: A, B." with a
      // period after the last text only.
      String detail = b.getSeat().toString() + "'s " + b.getCall() + " means: ";
      for (int i = 0; i < meanings.size(); i++)
        if (i == meanings.size() - 1)
          detail += (String)meanings.elementAt(i) + ".";
        else
          detail += (String)meanings.elementAt(i) + ", ";
      // The same three-number DisplayItem comes before the sentence item in all three describe
      // methods.
      output.addElement(new DisplayItem(20480, 0, 2));
      output.addElement(new DisplayItem(detail + "\n"));
      }
    }

  // describe the constraints on the bidder's hand

  public static void describeHand (Bid2 b, Vector<DisplayItem> output)
    {
    BidAnalysis analysis = b.getAnalysis();
    if (analysis == null) return;
    Vector meanings = new Vector();
    for (int i = 0; i < analysis.handItems.size(); i++)
      {
      String desc = analysis.handItems.elementAt(i).getText(); 
      if (desc != "")
        meanings.addElement(desc);
      }
    analysis.handInferences.setMeanings(meanings);
    analysis.handInferences.refreshMeanings(meanings);
    if (meanings.size() > 0)
      {
      String detail = b.getSeat().toString() + "'s hand has: ";
      for (int i = 0; i < meanings.size(); i++)
        if (i == meanings.size() - 1)
          detail += (String)meanings.elementAt(i) + ". ";
        else
          detail += (String)meanings.elementAt(i) + ", ";
      output.addElement(new DisplayItem(20480, 0, 2));
      output.addElement(new DisplayItem(detail + "\n"));
      }
    }

  // describe the meaning of all the bids - the constraints on the hands

  public static void describePartnership (Bid2 b, Vector<DisplayItem> output)
    {
    BidAnalysis analysis = b.getAnalysis();
    if (analysis == null) return;
    // find constraints on the partnership's hands
    Vector meanings = new Vector();
    for (int i = 0; i < analysis.handItems.size(); i++)
      {
      // Partnership texts come from the same hand entries as describeHand, but through
      // getPartnershipText.
      String desc = analysis.handItems.elementAt(i).getPartnershipText();
      if (desc != "")
        meanings.addElement(desc);
      }
    // This method only calls setPartnership, with no refresh step, and its sentence gets no
    // trailing newline.
    analysis.handInferences.setPartnership(meanings);
    if (meanings.size() > 0)
      {
      String detail = "Partnership has: ";
      for (int i = 0; i < meanings.size(); i++)
        if (i == meanings.size() - 1)
          detail += (String)meanings.elementAt(i) + ". ";
        else
          detail += (String)meanings.elementAt(i) + ", ";
      output.addElement(new DisplayItem(20480, 0, 2));
      output.addElement(new DisplayItem(detail));
      }
    }

  // put a meaning onto a bid's analysis
  // the alert text is split into comma-separated statements, each re-parsed here
  // we'll ignore anything which is not immediately identifiable

  public static void parseAlert (int depth, Bid2 b, String cm)
    {
    // find phrase demarcator
    int pos = StringUtil2.indexOfPrefix("Alert.", cm);
    // When the marker search gives 0, the bid's analysis is left untouched. Otherwise earlier
    // meanings are cleared, so each alert replaces them.
    if (pos == 0) return;
    b.analysis.meaningItems.clear();
    b.analysis.meaningInferences.clear();
    cm = StringUtil2.substringFrom(cm, pos + 1);
    int cc;
    String statement; 
    while (cm != "")
      {
      // Each pass cuts one statement at the next comma. For "10 to 12 points, 4 hearts." the first
      // pass yields "10 to 12 points" and leaves "4 hearts.", which the next pass reads as "4
      // hearts".
      cc = cm.indexOf(",");
      if (cc == -1)
        {
        // For the final statement, periods become spaces and are trimmed away.
        statement = StringUtil2.replaceChars(cm, ".", " ").trim();
        cm = "";
        }
      else
      if (cc == cm.length() - 1)
        {
        // trailing comma: treat the rest as the last statement
        statement = StringUtil2.replaceChars(cm, ",", " ").trim();
        cm = "";
        }
      else
        {
        // The comma is kept in the cut, then turned into a space and trimmed. The rest is trimmed
        // so the next statement starts at a word.
        statement = StringUtil2.replaceChars(cm.substring(0, cc + 1), ",", " ").trim();
        cm = cm.substring(cc + 1).trim();
        }
      // Word 1 chooses the range form, and the last word names what the range applies to.
      String wd = StringUtil2.wordAt(statement, 1);
      String key = StringUtil2.lastWord(statement);
      int rangeLow;
      int rangeHigh;
      // read the range: 'at ... N', 'up ... N', 'N to M' or a single N
      if (wd.equalsIgnoreCase("at"))
        {
        // upper bound is filled in below
        rangeLow = IntParser.parse(StringUtil2.wordAt(statement, 3));
        // An upper bound of -1 means open. It becomes the counter's maximum for points and 13 for
        // any other key.
        rangeHigh = -1;
        }
      else 
        if (wd.equalsIgnoreCase("up"))
          {
          // An "up ... N" statement runs from 0 up to word 3.
          rangeLow = 0;
          rangeHigh = IntParser.parse(StringUtil2.wordAt(statement, 3));
          }
        else
          if (StringUtil2.wordAt(statement, 2).equalsIgnoreCase("to"))
            {
            // In "N to M", word 1 is the low bound and word 3 the high bound, so "10 to 12 points"
            // gives 10 and 12.
            rangeLow = IntParser.parse(StringUtil2.wordAt(statement, 1));
            rangeHigh = IntParser.parse(StringUtil2.wordAt(statement, 1 + 2));
            }
          else
            {
            // a single value
            rangeLow = IntParser.parse(StringUtil2.wordAt(statement, 1));
            // A lone number gives low equal to high, so "4 hearts" means exactly 4.
            rangeHigh = IntParser.parse(StringUtil2.wordAt(statement, 1));
            }
      if (key.equalsIgnoreCase("points"))
        {
        // Without a "point count" counter in the session, a points statement is dropped.
        CounterMacro p = b.session.counters().findCounter("point count");
        if (p != null)
          {
          // update the bid's own point range, then widen the hand range over the session's bids
          if (rangeHigh == -1) rangeHigh = p.getMax();
          EntryList sublist  = b.analysis.meaningItems;
          // The meaning items are cleared again, so a points statement leaves only the point
          // annotation on this bid.
          sublist.clear();
          Annotation pc = sublist.addAnnotation("point count", "point count", "", b.session.counters());
          pc.minValue = rangeLow;
          pc.maxValue = rangeHigh;
          Annotation inf;
          inf = b.analysis.handItems.addAnnotation("point count", "point count", "", b.session.counters());
          // The hand range starts at the double extremes, and each same-session bid's point range
          // is then passed to extendRange.
          inf.minValue = Double.MIN_VALUE;
          inf.maxValue = Double.MAX_VALUE;
          for (int i = 0; i < BridgeGameLauncher.gameTable.size(); i++)
            {
            // The table is read from index 1, so the items visited run from 1 to size.
            Bid2 a = BridgeGameLauncher.gameTable.itemAt(i + 1);
            // Sessions are compared by reference, so only bids on this very session object count.
            if (a.session == b.session)
              {
              Annotation loc = a.analysis.meaningItems.findAnnotation(p);
              if (loc != null)
                inf.extendRange(loc.minValue, loc.maxValue);
              }
            }
          }
        }
      else
        {
        // A key not found in the keyword tables gives -1, and the statement is skipped.
        int index = StringUtil2.indexOfKey(key, keywords, keyNames);
        if (index != -1)
          {
          // update the bid's inference, then widen the hand inference over the session's bids
          if (rangeHigh == -1) rangeHigh = 13;
          Inference inf = b.analysis.meaningInferences.getOrCreate(keywords[index], keyNames[index]);
          inf.lowValue = rangeLow;
          inf.highValue = rangeHigh;
          Inference requiredMeanings = b.analysis.handInferences.getOrCreate(keywords[index], keyNames[index]);
          // The hand inference starts at the int extremes, and each same-session bid's inference
          // for this key is then passed to extendRange.
          requiredMeanings.lowValue = Integer.MIN_VALUE;
          requiredMeanings.highValue = Integer.MAX_VALUE;
          for (int i = 0; i < BridgeGameLauncher.gameTable.size(); i++)
            {
            Bid2 a = BridgeGameLauncher.gameTable.itemAt(i + 1);
            if (a.session == b.session)
              {
              Inference loc = a.analysis.meaningInferences.find(keyNames[index]);
              if (loc != null)
                requiredMeanings.extendRange(loc.lowValue, loc.highValue);
              }
            }
          }
        }
      }
    }
  }
