/*
 * Builds, copies, deals and sorts bridge hands held in BidTableSource objects, and creates the
 * .RBG deal files on disk. Hands come in arrays of four, with an optional fifth entry that serves
 * as a pool of unplaced cards. createHands or copyHands build the array, addFullDeck fills a pool
 * with all 52 cards, and distributeLeftovers empties the pool at index 4 into the four hands at
 * random. The two suit sorters rank a hand's four suit rows and write the orders back into the
 * hand; the length sorter also stores a shape under the key "pattern".
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.Vector;

public class DealTools implements Describable3 , Explainable {

   
  //=========================================================
  //=========================================================
  public static BidTableSource[] createHands() 
    { return createHands(false); }    


  //=========================================================
  //=========================================================
  public static BidTableSource[] createHands ( 
      boolean infoMode)
  {
    // In info mode a fifth entry built with the true flag follows the four hands.
    // distributeLeftovers reads index 4 as its pool, so it needs this five-entry form.
    BidTableSource[] hands;
      //--- construct the hand objects ---
    if (infoMode)
      hands = new BidTableSource[5];
    else
      hands = new BidTableSource[4];
    hands[0] = new BidTableSource();
    hands[1] = new BidTableSource();
    hands[2] = new BidTableSource();
    hands[3] = new BidTableSource();
    if (infoMode)
      hands[4] = new BidTableSource(true);
    return hands;
  }

  //=========================================================
  //=========================================================
  public static BidTableSource[] copyHands ( BidTableSource[] oldHands )
    { return copyHands(oldHands, false); }

  //=========================================================
  //=========================================================
  public static BidTableSource[] copyHands (
      BidTableSource[] oldHands, boolean infoMode )
  {
    BidTableSource[] hands;
    // sourceDeck is one full 52-card hand given to every copyHand call. In info mode it is kept as
    // hands[4]; otherwise it is dropped once the copies are made.
    BidTableSource sourceDeck;

      //--- construct the hand objects ---
    if (infoMode)
      { hands = new BidTableSource[5];
        hands[4] = new BidTableSource(true);
        sourceDeck = hands[4]; }
    else
      { hands = new BidTableSource[4];
        sourceDeck = new BidTableSource(true); }
    addFullDeck(sourceDeck);
    // Only indexes 0-3 of oldHands are read, so either array size works, and an old pool at index
    // 4 is not copied.
    hands[0] = new BidTableSource();
    hands[0].copyHand(oldHands[0], sourceDeck);
    hands[1] = new BidTableSource();
    hands[1].copyHand(oldHands[1], sourceDeck);
    hands[2] = new BidTableSource();
    hands[2].copyHand(oldHands[2], sourceDeck);
    hands[3] = new BidTableSource();
    hands[3].copyHand(oldHands[3], sourceDeck);
    return hands;
  }



  //=========================================================
  //=========================================================
  public static Vector<Card> newDeck ()
  {
    // Cards come out suit-major, so index = suit*13 + rank; for example, suit 2 rank 5 sits at 31.
    // addFullDeck and createSuit use the same suit 0-3, rank 0-12 numbering.
    Vector<Card> aDeck = new Vector<Card>();
    for (int s=0; s<=3; s++)
      for (int r=0; r<=12; r++)
        aDeck.addElement(new Card(s,r));
    return aDeck;
  }

  //=========================================================
  //=========================================================
  public static void dealDeck ( BridgePlayer dealer, 
      Vector<Card> aDeck )
  {
    // Each step removes a uniformly random card from the num still in aDeck and gives it to the
    // current player, then moves to that player's left opponent. aDeck is consumed and must hold
    // at least 52 cards.
    Random rand = new Random();
    int i, num;
    Card aCard;
    BridgePlayer player;

    player = dealer;
    num = 52;
    for (; num>0; num--)
      {
          //--- get a random card ---
        i = rand.nextInt(num);
        aCard = aDeck.elementAt(i);
        aDeck.removeElementAt(i);
            //--- send the card to the player ---
        if (!player.hasAllPassed(aCard, player.getRightOpponent()))
          { 
            // A false return from hasAllPassed ends the whole process after printing the card's
            // name.
            System.out.println("Error dealing cards " +
                aCard.getName()); 
            System.exit(0);
          }
          //--- get the next player ---
        player = player.getLeftOpponent();
      }

  }

  //=========================================================
  //=========================================================
  public static void resetHands ( BidTableSource[] hands )
  {
    BidTableSource[] newHands = createHands(true);
    addFullDeck(newHands[4]);
  }


  //=========================================================
  //=========================================================
  public static void distributeLeftovers ( 
      BidTableSource[] hands )
  {
    int i, haveLeftovers, pick;
    Random rand = new Random();
    Card aCard;
    for (;;)
      {
        // The pool size is re-read every pass because removeCard shrinks it, so an empty pool
        // returns at once.
        haveLeftovers = hands[4].cardCount();
        if (haveLeftovers == 0)
          break;
        i = rand.nextInt(haveLeftovers);
        aCard = hands[4].removeCard(i);
        // Redraws a random hand 0-3 until one's addCard returns true. Each card therefore needs at
        // least one hand that accepts it.
        while (true)
          { pick = rand.nextInt(4);
            if (hands[pick].addCard(aCard)) break; }
      }
  }

  //=========================================================
  //=========================================================
  public static void addFullDeck ( BidTableSource hand )
  {
    for (int s=0; s<=3; s++)
      for (int r=0; r<=12; r++)
        hand.addCard(new Card(s, r));
  }

  //=========================================================
  //=========================================================
  public static BidRow createSuit ( int aSuit )
  {
    BidRow suit = new BidRow(aSuit);
    for (int r=0; r<=12; r++)
      suit.addCard(new Card(aSuit,r));
    return suit;
  }

  //=========================================================
  //=========================================================
  public static void sortSuitsByLength ( BidTableSource hand )
  {
    int i, j;
    BidRow suits[] = hand.getSuits();
    BidRow suitTemp[] = new BidRow[4];
    BidRow temp;

    // A copy is sorted, so the hand's own suit array keeps index order for the grouping step
    // below.
    for (i=0; i<=3; i++) suitTemp[i] = suits[i];
    // Bubble sort, ascending by length. Three passes of three compares always finish four rows,
    // and swapping only on strictly greater keeps tied suits in index order.
    for (i=0; i<3; i++)
      for (j=0; j<3; j++)
        if (suitTemp[j].length() > suitTemp[j+1].length())
          { temp = suitTemp[j]; suitTemp[j] = suitTemp[j+1];
            suitTemp[j+1] = temp; }
    // Passing indexes 3 down to 0 hands the setters the longest suit first. For example, lengths
    // suit0=4, suit1=2, suit2=3, suit3=4 sort to suit1, suit2, suit0, suit3 and are passed as
    // suit3, suit0, suit2, suit1.
    hand.setSortedSuits(
      suitTemp[3].getSuit(),
      suitTemp[2].getSuit(),
      suitTemp[1].getSuit(),
      suitTemp[0].getSuit());
    hand.setLengthOrder(
      suitTemp[3].getSuit(),
      suitTemp[2].getSuit(),
      suitTemp[1].getSuit(),
      suitTemp[0].getSuit());
    // The key lists the lengths longest first, joined by dashes; the example gives "4-4-3-2". A
    // key not found in HAND_PATTERNS falls back to entry 0.
    i =  StringLookup.indexOf(
        Integer.toString(suitTemp[3].length()) + 
        "-" + Integer.toString(suitTemp[2].length()) +
        "-" + Integer.toString(suitTemp[1].length()) +
        "-" + Integer.toString(suitTemp[0].length()), HAND_PATTERNS);
    if (i < 0) i = 0;
    hand.getProperties().put("pattern", HAND_PATTERNS[i]);

    // Grouping orders only within the pairs (2,3) and (0,1), putting the longer suit first and, on
    // a tie, the higher index first. The example gives suit3, suit2, suit0, suit1.
    if (suits[2].length() > suits[3].length())
      { suitTemp[3] = suits[2]; suitTemp[2] = suits[3]; }
    else
      { suitTemp[3] = suits[3]; suitTemp[2] = suits[2]; }
    if (suits[0].length() > suits[1].length())
      { suitTemp[1] = suits[0]; suitTemp[0] = suits[1]; }
    else
      { suitTemp[1] = suits[1]; suitTemp[0] = suits[0]; }
    hand.setGroupedSuits(
      suitTemp[3].getSuit(),
      suitTemp[2].getSuit(),
      suitTemp[1].getSuit(),
      suitTemp[0].getSuit());
    hand.setLengthGroupedSuits(
      suitTemp[3].getSuit(),
      suitTemp[2].getSuit(),
      suitTemp[1].getSuit(),
      suitTemp[0].getSuit());
  }

  //=========================================================
  //=========================================================
  public static void sortSuitsByHonors ( BidTableSource hand )
  {
    int i, j;
    BidRow suits[] = hand.getSuits();
    BidRow suitTemp[] = new BidRow[4];
    BidRow temp;

    for (i=0; i<=3; i++) suitTemp[i] = suits[i];
    // Same stable ascending sort as the length version, keyed on getHonorPoints. No pattern or
    // length orders are written.
    for (i=0; i<3; i++)
      for (j=0; j<3; j++)
        if (suitTemp[j].getHonorPoints() > suitTemp[j+1].getHonorPoints())
          { temp = suitTemp[j]; suitTemp[j] = suitTemp[j+1];
            suitTemp[j+1] = temp; }
    hand.setSortedSuits(
      suitTemp[3].getSuit(),
      suitTemp[2].getSuit(),
      suitTemp[1].getSuit(),
      suitTemp[0].getSuit());

    if (suits[2].getHonorPoints() > suits[3].getHonorPoints())
      { suitTemp[3] = suits[2]; suitTemp[2] = suits[3]; }
    else
      { suitTemp[3] = suits[3]; suitTemp[2] = suits[2]; }
    if (suits[0].getHonorPoints() > suits[1].getHonorPoints())
      { suitTemp[1] = suits[0]; suitTemp[0] = suits[1]; }
    else
      { suitTemp[1] = suits[1]; suitTemp[0] = suits[0]; }
    hand.setGroupedSuits(
      suitTemp[3].getSuit(),
      suitTemp[2].getSuit(),
      suitTemp[1].getSuit(),
      suitTemp[0].getSuit());
  }


  //=========================================================
  //=========================================================
  public static String dealNameFromPath ( String filePath )
  {
    // Keeps the text after the last platform separator, unless the separator is the final
    // character, then drops a trailing .RBG in any case. On a Unix-style system "/deals/Hand1.rbg"
    // gives "Hand1", while "/deals/" is returned unchanged.
    String dealName = filePath;
    int i = dealName.lastIndexOf(File.separator);
    if (i != -1 && i < dealName.length()-1)
      dealName = dealName.substring(i+1);
    if (dealName.toUpperCase().endsWith(".RBG"))
      dealName = dealName.substring(0,
          dealName.length() - ".RBG".length());
    return dealName;
  }


  //=========================================================
  //=========================================================
  public static String fileNameFromPath ( String filePath )
    { String fileName = filePath;
      int i = fileName.lastIndexOf(File.separator);
      if (i != -1 && i < fileName.length()-1)
        fileName = fileName.substring(i+1);
      return fileName; }

  //=========================================================
  //=========================================================
  public static boolean hasDealFiles()
  {
    String dPath = BridgeGameLauncher.configuration.getDealDirectory();
    if (dPath == "") return false;
    File dirObj = new File(dPath);
    if (!dirObj.exists() || !dirObj.isDirectory()) return false;
    // Returns true at the first name ending in .RBG in any case; subdirectories are not searched.
    String[] allNames = dirObj.list();
    for (int i=0; i<allNames.length; i++)
      if (allNames[i].toUpperCase().endsWith(".RBG"))
        return true;
    return false;
  }

  //=========================================================
  //=========================================================
  public static void createDealFile(
      EditorFrame parent, String filePath, String fileName)
  {
    // The extension test ignores case, so "a.RBG" is kept as is and "a" becomes "a.rbg".
    String tempPath = filePath +
        System.getProperty("file.separator") + fileName;
    String errorMsg = "";
    if (!tempPath.toUpperCase().endsWith(".RBG"))
      tempPath = tempPath + ".rbg";
    File fileObj = new File(tempPath);
    boolean success;
    try
      { success = fileObj.createNewFile();
        if (!success)
          errorMsg = "Could not create file " +
            BridgeGameLauncher.configuration.getDealDirectory() +
            File.separator + tempPath; }
    catch (Exception e)
      { success = false; 
        errorMsg = "Could not create file " +
            BridgeGameLauncher.configuration.getDealDirectory() +
            File.separator + tempPath + "\n" + e.getMessage(); }
    // Each later step runs only if all earlier ones succeeded, so errorMsg holds the first
    // failure. A new file gets the single header line and is then closed.
    RandomAccessFile rac = null;
    if (success)
      { try { rac = new RandomAccessFile(fileObj, "rw"); }
        catch (Exception e)
          { success = false;
            errorMsg = "Could not create file " +
                BridgeGameLauncher.configuration.getDealDirectory() + 
                File.separator + tempPath + "\n" + e.getMessage(); }
        if (success)
          { try 
              { rac.writeBytes("RBG deal file\r\n"); }
            catch (Exception e)
              { success = false;
                errorMsg = "Could not create file " +
                  BridgeGameLauncher.configuration.getDealDirectory() + 
                  File.separator + tempPath + "\n" + e.getMessage(); }
            if (success)
              { try { rac.close(); }
                catch (Exception e)
                  { success = false;
                    errorMsg = "Could not create file " +
                      BridgeGameLauncher.configuration.getDealDirectory() +
                      File.separator + tempPath + "\n" + e.getMessage(); }
              }
          }
      }

    // Any failure is shown in a non-modal MessageDialog over the editor frame; success shows
    // nothing.
    if (!success)
      new MessageDialog(parent, "Error", errorMsg);
  }

}
