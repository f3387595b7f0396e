/*
 * Lists the .rbg deal files of the configured current directory as a clickable text panel, sorted
 * by name, date or size. From the list the user can select, open, copy, paste, rename and delete
 * files, or switch directory. Every state change ends in logEvent, which clears the paragraphs and
 * rebuilds the whole list with buildFileList before ruleset renders it, so display items are never
 * patched in place. Clicks arrive in handleClick and are routed by the clicked item's baseId, and
 * popup menu choices come back through showParagraph. Selection, batch markers and the current
 * deal path are per-panel state, while the directory list, sort setting and copy buffer live in
 * shared BridgeGameLauncher state.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

//-----------------------------------------------------------------------------
class DealFileListPanel extends PopupPanelBase  implements Describable3, Describable, Explainable, Closeable
{
   /**
    * Bare file names, relative to the current directory, kept in ascending compareTo order by
    * addElement; cleared whenever the directory changes so names never refer to another folder.
    */
   private Vector<String> selectedFiles = new Vector<String>();
   /**
    * Full path (directory + separator + name) of the current deal, compared against each row's
    * full path to place the "*" marker.
    */
   private String currentDealPath = "";
   /**
    * Bare name of the current batch file, matched case-insensitively against row names; an empty
    * string means there is none.
    */
   private String currentBatchFile = "";
   /**
    * Earlier batch files, pushed by setCurrentBatchFile each time the current one is replaced;
    * rows in this list get the ">" marker.
    */
   private Vector<String> batchFiles = new Vector<String>();

   /**
    * One of 2000 to 2005, set by loadSortMode or by a header click; the same values serve as the
    * baseIds of the header items, so clicking a header item sets its id directly as the new mode.
    */
   private int sortMode;

   /**
    * Running 1-based row number, reset at the start of each non-empty listing.
    */
   private int rowCounter;
   /**
    * Column width for row numbers: digit count of the file total plus 2, so 57 files give 2 + 2 =
    * 4.
    */
   private int numberWidth;
   /**
    * Length of the longest listed .rbg name, used to pad the name column and later to cut the name
    * back out of a row's text in handleFileClick.
    */
   private int maxNameLength;
   private int minNameWidth;
   /**
    * Widest file size in decimal digits, used to right-align the size column.
    */
   private int maxSizeLength;

//-----------------------------------------------------------------------------
   public DealFileListPanel (EditorFrame wnd)
   {
      // The second argument is passed as null.
      super(wnd,null);

      // Restores the sort order saved by an earlier header click; handleClick writes the same six
      // strings back to the configuration.
      loadSortMode();
   } // DealFileListPanel

//-----------------------------------------------------------------------------
   private void loadSortMode()
   {
      // Maps the saved setting to a mode; any value other than the five named ones, including an
      // empty or unknown string, falls back to 2000, ascending by name.
      String s1 = BridgeGameLauncher.configuration.sortSetting;
      if (s1 == "sortNameUp")
         sortMode = 2001;
      else if (s1 == "sortDateDn")
         sortMode = 2002;
      else if (s1 == "sortDateUp")
         sortMode = 2003;
      else if (s1 == "sortSizeDn")
         sortMode = 2004;
      else if (s1 == "sortSizeUp")
         sortMode = 2005;
      else   // sortNameDn
         sortMode = 2000;
   } // loadSortMode

//-----------------------------------------------------------------------------
   // show text (a deal file's name) in the window title
   public void setTitleText(String text)
   {  ruleset.setTitle(text.equals("") ? "Deal Files" : "Deal Files - " + text);
   }

   /**
    * True when at least one file is selected.
    */
   public boolean isAnySelected()
   {
      return selectedFiles.size() > 0;
   }

//-----------------------------------------------------------------------------
   public int size()
   {
      return selectedFiles.size();
   }

//-----------------------------------------------------------------------------
   public void addElement (String path)
   {
      // Inserts path before the first entry that sorts after it, keeping the list ascending;
      // comparing the size before and after tells whether an insert happened. Adding "b.rbg" to
      // ["a.rbg","c.rbg"] stops at index 1. Duplicates are not rejected here, so callers check
      // contains first.
      int n = selectedFiles.size();
      for (int i = 0; i < selectedFiles.size(); i++)
         if (selectedFiles.elementAt(i).compareTo(path) > 0)
         {
            selectedFiles.insertElementAt(path,i);
            break;
         }
      if (n == selectedFiles.size())
         selectedFiles.addElement(path);
   } // addElement

//-----------------------------------------------------------------------------
   public Vector<String> getSelectedFiles()
   {
      // Returns the panel's own list, not a copy, so changes made by the caller change the
      // selection shown on the next rebuild.
      return selectedFiles;
   }

//-----------------------------------------------------------------------------
   public void setCurrentDealPath (String currPath)
   {
      currentDealPath = currPath;
   }

//-----------------------------------------------------------------------------
   public void setCurrentBatchFile (String currPath)
   {
      // An empty path ends the batch and forgets its history; otherwise the file being replaced,
      // if any, moves into batchFiles so its row keeps a ">" marker.
      if (currPath == "")
         batchFiles.clear();
      else if (currentBatchFile != "")
         batchFiles.addElement(currentBatchFile);
      currentBatchFile = currPath;
      // Rebuilds the list so the batch markers update at once.
      logEvent("bbshowfilesd setCurrBatchFile");
   } // setCurrentBatchFile

//-----------------------------------------------------------------------------
   public void refreshEditedDealFiles()
   {
      // Asks each open child editor's file controller to rebuild its own view.
      for (int i = 0; i < ruleset.childCount(); i++)
         ruleset.getChild(i).getFileController().logEvent("bbshowfilesd refreshEditedDealFiles");
   }

//-----------------------------------------------------------------------------
   @Override
   public void refresh()
   {
      // The event text is not used by logEvent; any call simply rebuilds.
      logEvent("bbshowfilesd returnToNormal");
   } // refresh

//-----------------------------------------------------------------------------
   @Override
   public void logEvent (String evdesc)
   {
      // The list is always rebuilt from scratch: old items are dropped, the directory is scanned
      // again, and the result is handed to ruleset for display together with the editor view.
      paragraphs.clear();

      buildFileList();

      ruleset.showEmptyMessage(paragraphs,editorView);
   } // logEvent

//------------------------------------------------------------------------------
   private void buildFileList()
   {
      String s1;
      String s2;
      File f2;
      File f3;
      int i2;
      int style;

      // The directory is read anew on each rebuild, so a directory change made elsewhere shows
      // after the next refresh.
      String wrkdir = BridgeGameLauncher.configuration.currentDirectory();
      String s4, s5, s6;
      Vector<String> files = new Vector<String>();
      Vector<String> dates = new Vector<String>();
      Vector<String> sizes = new Vector<String>();
      int n;
      // Reused as a scratch calendar for each file's modification time; despite its name it does
      // not keep the current date.
      GregorianCalendar today = new GregorianCalendar();

      // Widths are reset so they reflect only the files listed in this pass.
      maxNameLength = 0;
      minNameWidth = 10;
      maxSizeLength = 0;

      // An empty directory setting skips the scan, and the header then shows "none".
      if (wrkdir == "")
         f2 = null;
      else
      {
         f2 = new File(wrkdir);
         if (f2.exists() && f2.isDirectory())
         {
            boolean foundDefault = false;
            String[] fileList = f2.list();
            // the extra pass after the last file creates default.rbg in the working directory if it is missing
            for (int i = 0; i <= fileList.length; i++)
            {
               // Reached once, after the last real entry. If default.rbg was not seen and the
               // directory is the launcher's working directory (compared case-insensitively, with
               // a trailing backslash removed), the file is created and then listed like the
               // others.
               if (i == fileList.length)
               {
                  if (foundDefault)
                     break;
                  s1 = BridgeGameLauncher.workingDirectory.toLowerCase();
                  if (s1.endsWith("\\"))
                     s1 = s1.substring(0,s1.length() - 1);
                  if (!wrkdir.toLowerCase().equals(s1))
                     break;
                  DealTools.createDealFile(ruleset,wrkdir,"default.rbg");
                  s4 = "default.rbg";
               }
               else
                  s4 = fileList[i];

               // Only names ending in .rbg, in any letter case, are listed; every other entry is
               // skipped before any width or sort work.
               if (!s4.toUpperCase().endsWith(".RBG"))
                  continue;

               if (s4.toLowerCase().equals("default.rbg"))
                  foundDefault = true;

               if (s4.length() > maxNameLength)
                  maxNameLength = s4.length();
               s2 = wrkdir + File.separator + s4;
               f3 = new File(s2);
               today.setTimeInMillis(f3.lastModified());
               // Builds the date column as "MM/DD/YYYY  HH:MM": month and hour padded to two
               // characters, day and minute zero-padded to two. isNewerDate reads the fields back
               // by fixed offsets (month 0-1, day 3-4, year 6-9, hour 12-13, minute 15-16), so
               // this layout and those offsets must change together.
               s5 = StringUtil2.padLeft(today.get(Calendar.MONTH) + 1,2) + "/" +
                    StringUtil2.padLeft(today.get(Calendar.DAY_OF_MONTH),2,'0') + "/" +
                    today.get(Calendar.YEAR);
               s6 = s5 + "  " + StringUtil2.padLeft(today.get(Calendar.HOUR_OF_DAY),2) +
                    ":" + StringUtil2.padLeft(today.get(Calendar.MINUTE),2,'0');
               // From here on s5 holds the size in bytes as a decimal string, not the date.
               s5 = Long.toString(f3.length());
               if (s5.length() > maxSizeLength)
                  maxSizeLength = s5.length();
               // Insertion sort over three parallel vectors that must stay index-aligned: all
               // three get the same insert or append. n records the size before the loop, so an
               // unchanged size afterwards means no slot was found and the entry is appended.
               n = files.size();
               for (int j = 0; j < files.size(); j++)
               {
                  // Inserting before the first greater name gives ascending name order.
                  if ((sortMode == 2000) &&
                      (files.elementAt(j).compareTo(s4) > 0))
                  {
                     files.insertElementAt(s4,j);
                     dates.insertElementAt(s6,j);
                     sizes.insertElementAt(s5,j);
                     break;
                  }
                  else if ((sortMode == 2001) &&
                           (files.elementAt(j).compareTo(s4) < 0))
                  {
                     files.insertElementAt(s4,j);
                     dates.insertElementAt(s6,j);
                     sizes.insertElementAt(s5,j);
                     break;
                  }
                  else if ((sortMode == 2002) &&
                           isNewerDate(dates.elementAt(j),s6))
                  {
                     files.insertElementAt(s4,j);
                     dates.insertElementAt(s6,j);
                     sizes.insertElementAt(s5,j);
                     break;
                  }
                  else if ((sortMode == 2003) &&
                           !isNewerDate(dates.elementAt(j),s6))
                  {
                     files.insertElementAt(s4,j);
                     dates.insertElementAt(s6,j);
                     sizes.insertElementAt(s5,j);
                     break;
                  }
                  else if ((sortMode == 2004) &&
                           isLargerSize(sizes.elementAt(j),s5))
                  {
                     files.insertElementAt(s4,j);
                     dates.insertElementAt(s6,j);
                     sizes.insertElementAt(s5,j);
                     break;
                  }
                  else if ((sortMode == 2005) &&
                           !isLargerSize(sizes.elementAt(j),s5))
                  {
                     files.insertElementAt(s4,j);
                     dates.insertElementAt(s6,j);
                     sizes.insertElementAt(s5,j);
                     break;
                  }
               }
               if (n == files.size())
               {
                  files.addElement(s4);
                  dates.addElement(s6);
                  sizes.addElement(s5);
               }
            }
         }
      }

      // Display items are appended in reading order; a numeric first argument is the baseId that
      // handleClick and showParagraph dispatch on (1 directory, 2 row number, 3 file row,
      // 2000-2005 sort headers).
      paragraphs.addElement(new DisplayItem(10240,0));
      paragraphs.addElement(new DisplayItem("  Dir:",320));
      paragraphs.addElement(new DisplayItem(" "));
      // i2 is the base style for clickable text and is nonzero only when details are switched on
      // in the configuration.
      if (BridgeGameLauncher.configuration.showDetails)
         i2 = 80;
      else
         i2 = 0;
      // baseId 1 makes the directory name clickable, opening the directory menu.
      if (f2 == null)
         paragraphs.addElement(new DisplayItem(1,"none",i2));
      else
      {
         paragraphs.addElement(new DisplayItem(1,wrkdir,i2));
         if (!f2.exists())
         {
            paragraphs.addElement(new DisplayItem("\n"));
            paragraphs.addElement(new DisplayItem("  Directory " + wrkdir +
                                                  " does not exist."));
         }
         else if (!f2.isDirectory())
         {
            paragraphs.addElement(new DisplayItem("\n"));
            paragraphs.addElement(new DisplayItem("  File " + wrkdir +
                                                  " is not a directory."));
         }
         else if (files.size() == 0)
         {
            paragraphs.addElement(new DisplayItem("\n"));
            paragraphs.addElement(new DisplayItem("Files: 0"));
         }
         else
         {
            rowCounter = 0;
            numberWidth = StringUtil2.digitCount(files.size()) + 2;

            paragraphs.addElement(new DisplayItem("\n"));
            paragraphs.addElement(new DisplayItem("Files: " + files.size()));
            paragraphs.addElement(new DisplayItem("\n\n"));
            paragraphs.addElement(new DisplayItem(StringUtil2.padRight(" ",numberWidth + 2)));
            // Each header's baseId is the mode a click on it will select. The header of the active
            // column points to the opposite direction, so repeated clicks toggle it, and gets a
            // different style for each direction. Other headers point to their first direction
            // (2000, 2002 or 2004).
            if (sortMode == 2000)
               paragraphs.addElement(new DisplayItem(2001,"Name",i2 + 320));
            else if (sortMode == 2001)
               paragraphs.addElement(new DisplayItem(2000,"Name",i2 + 480));
            else
               paragraphs.addElement(new DisplayItem(2000,"Name",i2));
            paragraphs.addElement(new DisplayItem(StringUtil2.padRight(" ",maxNameLength + 6)));
            // The Date and Time headers both control the same date sort, so they carry the same
            // ids and styles.
            if (sortMode == 2002)
               paragraphs.addElement(new DisplayItem(2003,"Date",i2 + 320));
            else if (sortMode == 2003)
               paragraphs.addElement(new DisplayItem(2002,"Date",i2 + 480));
            else
               paragraphs.addElement(new DisplayItem(2002,"Date",i2));
            paragraphs.addElement(new DisplayItem("     "));
            if (sortMode == 2002)
               paragraphs.addElement(new DisplayItem(2003,"Time",i2 + 320));
            else if (sortMode == 2003)
               paragraphs.addElement(new DisplayItem(2002,"Time",i2 + 480));
            else
               paragraphs.addElement(new DisplayItem(2002,"Time",i2));
            paragraphs.addElement(new DisplayItem(StringUtil2.padRight(" ",maxSizeLength)));
            if (sortMode == 2004)
               paragraphs.addElement(new DisplayItem(2005,"Size",i2 + 320));
            else if (sortMode == 2005)
               paragraphs.addElement(new DisplayItem(2004,"Size",i2 + 480));
            else
               paragraphs.addElement(new DisplayItem(2004,"Size",i2));

            // Full paths of the deals open in child editors, compared with each row's full path to
            // mark open files.
            Vector<String> openDealPaths = new Vector<String>();
            for (int i = 0; i < ruleset.childCount(); i++)
               openDealPaths.addElement(ruleset.getChild(i).getFileController().getDealName());
            for (int i = 0; i < files.size(); i++)
            {
               s4 = files.elementAt(i);
               s2 = wrkdir + File.separator + s4;
               rowCounter = rowCounter + 1;
               s5 = StringUtil2.padLeft(rowCounter,numberWidth);
               // Row style precedence: current batch file, then earlier batch files, then selected
               // files, then plain.
               if (s4.equalsIgnoreCase(currentBatchFile))
                  style = i2 + 320 + 4 + 160;
               else if (batchFiles.contains(s4))
                  style = i2 + 320 + 3 + 160;
               else if (selectedFiles.contains(s4))
                  style = i2 + 320 + 6 + 160;
               else
                  style = i2;
               paragraphs.addElement(new DisplayItem("\n"));
               // Row number item, baseId 2; clicking it toggles selection through handleNameClick.
               paragraphs.addElement(new DisplayItem(2,s4,s5,0));
               paragraphs.addElement(new DisplayItem(" "));
               // The one-character marker column: ">" for batch files, "*" for a deal that is open
               // or is the current path, a blank otherwise. Batch status is checked first, so a
               // batch file that is also open shows ">".
               if (s4.equalsIgnoreCase(currentBatchFile))
               {
                  s1 = ">";
                  style = 324;
               }
               else if (batchFiles.contains(s4))
               {
                  s1 = ">";
                  style = 323;
               }
               else if (openDealPaths.contains(s2))
               {
                  s1 = "*";
                  if (s2.equals(currentDealPath))
                     style = 320;
                  else
                     style = 0;
               }
               else if (s2.equals(currentDealPath))
               {
                  s1 = "*";
                  style = 8;
               }
               else
               {
                  s1 = " ";
                  style = 0;
               }
               paragraphs.addElement(new DisplayItem(s1,style));
               // Recomputed with the same precedence for the main row text that follows.
               if (s4.equalsIgnoreCase(currentBatchFile))
                  style = i2 + 320 + 4 + 160;
               else if (batchFiles.contains(s4))
                  style = i2 + 320 + 3 + 160;
               else if (selectedFiles.contains(s4))
                  style = i2 + 320 + 6 + 160;
               else
                  style = i2;
               // The name is padded to maxNameLength so handleFileClick can cut it back out from
               // the first maxNameLength + 1 characters.
               s1 = StringUtil2.padRight(s4,maxNameLength) + "       " +
                    dates.elementAt(i) + "   " + StringUtil2.padLeft(sizes.elementAt(i),maxSizeLength);
               paragraphs.addElement(new DisplayItem(3,s4,s1,style));
            }
         }
      }

   } // buildFileList

//-----------------------------------------------------------------------------
   private boolean isNewerDate (String oldDate, String newDate)
   {
      int iold;
      int inew;

      iold = IntParser.parseInt(oldDate.substring(6,10),0);
      inew = IntParser.parseInt(newDate.substring(6,10),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      // Month and hour may carry padding, so they are trimmed before parsing.
      iold = IntParser.parseInt(oldDate.substring(0,2).trim(),0);
      inew = IntParser.parseInt(newDate.substring(0,2).trim(),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(3,5),0);
      inew = IntParser.parseInt(newDate.substring(3,5),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(12,14).trim(),0);
      inew = IntParser.parseInt(newDate.substring(12,14).trim(),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(15,17),0);
      inew = IntParser.parseInt(newDate.substring(15,17),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      return false;
   } // isNewerDate

//-----------------------------------------------------------------------------
   private boolean isNewerDateRaw (String oldDate, String newDate)
   {
      int iold;
      int inew;

      iold = IntParser.parseInt(oldDate.substring(6,10),0);
      inew = IntParser.parseInt(newDate.substring(6,10),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(0,2).trim(),0);
      inew = IntParser.parseInt(newDate.substring(0,2).trim(),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(3,5),0);
      inew = IntParser.parseInt(newDate.substring(3,5),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(12,14),0);
      inew = IntParser.parseInt(newDate.substring(12,14),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      iold = IntParser.parseInt(oldDate.substring(15,17),0);
      inew = IntParser.parseInt(newDate.substring(15,17),0);
      if (inew > iold)
         return true;
      if (iold > inew)
         return false;
      return false;
   } // isNewerDateRaw

//-----------------------------------------------------------------------------
   private boolean isLargerSize (String oldVal, String newVal)
   {
      int iold;
      int inew;

      iold = IntParser.parseInt(oldVal,0);
      inew = IntParser.parseInt(newVal,0);
      if (inew > iold)
         return true;
      return false;
   } // isLargerSize

//-----------------------------------------------------------------------------
   @Override
   public void handleClick (Point p, boolean shift, boolean control)
   {
      // A click on nothing, or on an inert item, only closes an open popup; it rebuilds the list
      // only if a popup was actually closed.
      DisplayItem item1 = ruleset.findItemAt(p,paragraphs,editorView);
      if ((item1 == null) || (item1.baseId == -1))
      {
         if (activePopup != null)
         {
             activePopup.dispose();
             activePopup = null;
             refresh();
         }
         return;
      }

      // Dispatches on the role set in buildFileList: 1 directory name, 2 row number, 3 file row,
      // 2000-2005 column headers.
      switch (item1.baseId)
      {
      case -1:
         break;
      case 1:
         showDirMenu(item1,p);
         break;
      case 2:
         handleNameClick(item1,p,shift,control);
         break;
      case 3:
         handleFileClick(item1,p,shift,control);
         break;
      case 2000:
      case 2001:
      case 2002:
      case 2003:
      case 2004:
      case 2005:
         // The header's baseId is the new mode, and its string form is saved to the configuration
         // so loadSortMode restores it in a new panel.
         sortMode = item1.baseId;
         switch (sortMode)
         {
         case 2000:
            BridgeGameLauncher.configuration.sortSetting = "sortNameDn";
            break;
         case 2001:
            BridgeGameLauncher.configuration.sortSetting = "sortNameUp";
            break;
         case 2002:
            BridgeGameLauncher.configuration.sortSetting = "sortDateDn";
            break;
         case 2003:
            BridgeGameLauncher.configuration.sortSetting = "sortDateUp";
            break;
         case 2004:
            BridgeGameLauncher.configuration.sortSetting = "sortSizeDn";
            break;
         case 2005:
            BridgeGameLauncher.configuration.sortSetting = "sortSizeUp";
            break;
         }
         break;
      default:
         System.out.println("Unknown showfilesd action: " + item1.baseId);
         break;
      }
      // Every handled click ends in a full rebuild, which applies a new sort order and any
      // selection change.
      logEvent("lineSelected 1");
   } // handleClick

//-----------------------------------------------------------------------------
   private void showDirMenu (DisplayItem item,
                             Point p)
   {
      String[] menuItems;
      String s1;
      String s2;
      int i;

      // With no directories the menu offers only the add action. Otherwise it lists every
      // directory followed by the three actions, so n directories give n + 3 entries (2 give 5:
      // indices 0-1 directories, 2-4 actions).
      if (BridgeGameLauncher.configuration.directories.size() == 0)
      {
         menuItems = new String [1];
         menuItems[0] = "add a new directory to the list";
      }
      else
      {
         menuItems = new String [BridgeGameLauncher.configuration.directories.size() + 3];
         for (i = 0; i < BridgeGameLauncher.configuration.directories.size(); i++)
            menuItems[i] = BridgeGameLauncher.configuration.directories.elementAt(i);
         menuItems[i] = "add a new directory to the list";
         menuItems[i + 1] = "remove this directory from the list";
         menuItems[i + 2] = "paste copied deal file to this directory";

         s1 = BridgeGameLauncher.configuration.currentDirectory();
         s2 = BridgeGameLauncher.workingDirectory;
         // The entries handed to addMenuItem are the first directory, the remove action when the
         // current directory equals the working directory (trailing backslash removed), and the
         // paste action when the buffer holds no copied match.
         item.addMenuItem(BridgeGameLauncher.configuration.directories.elementAt(0));
         if (s2.endsWith("\\"))
            s2 = s2.substring(0,s2.length() - 1);
         if (s1.equals(s2))
            item.addMenuItem("remove this directory from the list");
         if (BridgeGameLauncher.copyBuffer.copiedMatch == null)
            item.addMenuItem("paste copied deal file to this directory");
      }

      displayPopup(item,p,menuItems);
   } // showDirMenu

//-----------------------------------------------------------------------------
   private void showOtherDirMenu (DisplayItem item,
                                  Point p)
   {
      String[] menuItems;
      String s1;
      String s2;
      int i;

      if (BridgeGameLauncher.configuration.directories.size() == 0)
      {
         menuItems = new String [1];
         menuItems[0] = "add a new directory to the list";
      }
      else
      {
         menuItems = new String [BridgeGameLauncher.configuration.directories.size() + 2];
         for (i = 1; i < BridgeGameLauncher.configuration.directories.size(); i++)
            menuItems[i - 1] = BridgeGameLauncher.configuration.directories.elementAt(i);
         menuItems[i - 1] = "add a new directory to the list";
         menuItems[i] = "remove this directory from the list";
         menuItems[i + 1] = "paste copied deal file to this directory";

         s1 = BridgeGameLauncher.configuration.currentDirectory();
         s2 = BridgeGameLauncher.workingDirectory;
         if (s2.endsWith("\\"))
            s2 = s2.substring(0,s2.length() - 1);
         if (s1.equals(s2))
            item.addMenuItem("remove this directory from the list");
         if (BridgeGameLauncher.copyBuffer.copiedMatch == null)
            item.addMenuItem("paste copied deal file to this directory");
      }

      displayPopup(item,p,menuItems);
   } // showOtherDirMenu

//-----------------------------------------------------------------------------
   private void handleNameClick (DisplayItem item,
                                 Point p,
                                 boolean shift,
                                 boolean control)
   {
      // The first value carried by the row-number item is used as the file name; its current
      // selection state decides whether it is added or removed.
      String filepath = item.values.elementAt(0);

      if (selectedFiles.contains(filepath))
         deselectDealFile(filepath);
       else
         selectDealFile(filepath);
   } // handleNameClick

//-----------------------------------------------------------------------------
   private void handleFileClick (DisplayItem item,
                                 Point p,
                                 boolean shift,
                                 boolean control)
   {
      // Recovers the bare name from the padded row text; this needs maxNameLength from the rebuild
      // that produced the row.
      String filename = item.text.substring(0,maxNameLength + 1).trim();

      // Ctrl-click toggles selection, Shift-click opens the file, and a plain click shows the file
      // menu.
      if (control)
      {
         if (selectedFiles.contains(filename))
            deselectDealFile(filename);
          else
            selectDealFile(filename);
      }
      else if (shift)
         openDealFile(filename);
      else
         showFileMenu(item,p);
   } // handleFileClick

//-----------------------------------------------------------------------------
   private void openDealFile (String filename)
   {
      Cursor oldCursor1, oldCursor2, oldCursor3;

      // If an editor already has this file, compared case-insensitively by full path, its extended
      // state is cleared to 0 (Frame.NORMAL), it is brought to the front, and nothing is loaded.
      for (int i = 0; i < ruleset.childCount(); i++)
         if (ruleset.getChild(i).getDealEditController().getHistory().name.equalsIgnoreCase(BridgeGameLauncher.configuration.currentDirectory() + File.separator + filename))
         {
            ruleset.getChild(i).setExtendedState(ruleset.getChild(i).getExtendedState() &
                                                 0);
            ruleset.getChild(i).toFront();
            return;
         }

      AbstractBidHistory history = DealFileLoader.loadDealFile(ruleset,
                                                            BridgeGameLauncher.configuration.currentDirectory() + File.separator + filename,
                                                            true);
      // A failed load (null) returns quietly; a load that is not a Match is reported in a dialog.
      if (history == null)
         return;
      if (!(history instanceof Match))
      {
         new MessageDialog(BridgeGameLauncher.mainWindow,"Error","The file " + BridgeGameLauncher.configuration.currentDirectory() +
                                   File.separator + filename + " was not in Sample Bridge Game format");
         return;
      }

      // A wait cursor is shown on the text pane, the ruleset window and the main window while the
      // editor is built, and each is then restored to its saved cursor.
      oldCursor1 = editorView.textPane.getCursor();
      oldCursor2 = ruleset.getCursor();
      oldCursor3 = BridgeGameLauncher.mainWindow.getCursor();
      editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      ruleset.addDealEditor(history);

      editorView.textPane.setCursor(oldCursor1);
      ruleset.setCursor(oldCursor2);
      BridgeGameLauncher.mainWindow.setCursor(oldCursor3);

      // The rebuild updates the "*" markers now that the file is open.
      logEvent("bbshowfilesd editDealFile");
      ruleBrowser.fireChanged();
   } // openDealFile

//-----------------------------------------------------------------------------
   private void showFileMenu (DisplayItem item,
                              Point p)
   {
      // The first entry reflects the file's current state, so the same menu slot both selects and
      // deselects.
      String[] menuItems = new String[5];

      if (selectedFiles.contains(item.values.elementAt(0)))
         menuItems[0] = "deselect";
      else
         menuItems[0] = "select";
      menuItems[1] = "copy";
      menuItems[2] = "paste";
      menuItems[3] = "rename";
      menuItems[4] = "delete";

      // The paste entry is handed to addMenuItem when no file name is held in the copy buffer.
      if (BridgeGameLauncher.copyBuffer.copiedFileName == null)
         item.addMenuItem("paste");

      // Any open popup is closed first so only one is shown; the new menu is opened on a separate
      // thread through PopupOpenTask.
      if (activePopup != null)
      {
         activePopup.dispose();
         activePopup = null;
      }
      new Thread(new PopupOpenTask(ruleset,
                                   this,
                                   editorView,
                                   item,
                                   menuItems,
                                   p)).start();
   } // showFileMenu

//-----------------------------------------------------------------------------
   private void displayPopup (DisplayItem item,
                              Point p,
                              String[] menuItems)
   {
      // Closes any open popup before creating a new one; activePopup is then set to the new popup.
      if (activePopup != null)
         activePopup.dispose();

      int x, y, w, h;
      Rectangle rect2;

      try
      {
         // Places the popup at the clicked item's on-screen text position. If the conversion or
         // the cast to Rectangle throws, it falls back to the click point with zero size.
         rect2 = (Rectangle)(editorView.textPane.modelToView2D(item.modelPosition));
         x = rect2.x;
         y = rect2.y;
         w = rect2.width;
         h = rect2.height;
      }
      catch(Exception e)
      {
         x = p.x;
         y = p.y;
         w = 0;
         h = 0;
      }
      SuggestionPopup pop = new SuggestionPopup(ruleset,   // top level object
                                                this,      // parent
                                                item,      // item clicked
                                                menuItems, // menu items
                                                editorView.scrollPane,  // relative to
                                                x,y,w,h);  // placement

      activePopup = pop;
   } // displayPopup

//-----------------------------------------------------------------------------
   @Override
   public void showParagraph (DisplayItem item1,
                              String ruleName,
                              boolean kickedOut,
                              PopupListener mnuListener)
   {
      // Clears activePopup when the reply comes from that popup, so a later click does not try to
      // dispose it again.
      if (mnuListener == activePopup)
         activePopup = null;

      // Menu choices for directory items (1) and file rows (3) are dispatched by the clicked
      // item's role.
      switch (item1.baseId)
      {
      case -1:
         break;
      case 1:
         handleDirChange(item1,ruleName);
         break;
      case 3:
         handleMenuAction(item1,ruleName);
         break;
      default:
         System.out.println("Unknown showfilesd change rule: " + item1.baseId);
         break;
      }
   } // showParagraph

//-----------------------------------------------------------------------------
   private void handleDirChange (DisplayItem item,
                                 String s2)
   {
      String s3;

      // The chosen menu text selects the action; any text other than the three action labels is
      // taken as a directory path.
      if (s2 == "add a new directory to the list")
         addDirectory();
      else if (s2 == "remove this directory from the list")
      {
         s3 = BridgeGameLauncher.workingDirectory;
         if (s3.endsWith("\\"))
            s3 = s3.substring(0,s3.length() - 1);
         // Removes the front directory unless it is the working directory; if the list becomes
         // empty, the working directory is put back so at least one entry remains.
         if (!BridgeGameLauncher.configuration.directories.elementAt(0).equals(s3))
            BridgeGameLauncher.configuration.directories.removeElementAt(0);
         if (BridgeGameLauncher.configuration.directories.size() == 0)
            BridgeGameLauncher.configuration.directories.addElement(s3);
      }
      else if (s2 == "paste copied deal file to this directory")
         pasteDealFile();
      else
      {
         // Moves the chosen directory to the front of the list.
         BridgeGameLauncher.configuration.directories.removeElement(s2);
         BridgeGameLauncher.configuration.directories.insertElementAt(s2,0);
      }
      // Selection holds bare names that belong to the old directory, so it is cleared before the
      // rebuild.
      selectedFiles.clear();
      logEvent("bbshowfilesd changeDealFileDir");
      ruleBrowser.fireChanged();
   } // handleDirChange

//-----------------------------------------------------------------------------
   private void addDirectory()
   {
      Cursor oldCursor1, oldCursor2, oldCursor3;

      oldCursor1 = editorView.textPane.getCursor();
      oldCursor2 = ruleset.getCursor();
      oldCursor3 = BridgeGameLauncher.mainWindow.getCursor();
      editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // The chooser gets this panel as an argument, with a wait cursor on the three windows while
      // it runs.
      DealDirectoryChooser.showDirectoryChooser(ruleset,this);

      editorView.textPane.setCursor(oldCursor1);
      ruleset.setCursor(oldCursor2);
      BridgeGameLauncher.mainWindow.setCursor(oldCursor3);
   } // addDirectory

//-----------------------------------------------------------------------------
   private void pasteDealFile()
   {
      Match match;
      File file;
      Cursor oldCursor1, oldCursor2, oldCursor3;

      // Does nothing when no file name has been copied.
      if (BridgeGameLauncher.copyBuffer.copiedFileName == null)
         return;

      file = new File(BridgeGameLauncher.configuration.currentDirectory() + File.separator
                      + BridgeGameLauncher.copyBuffer.copiedFileName);
      // When a file of the same name already exists in the target directory, the rename dialog
      // opens in mode 2 with the copied name instead of writing over it.
      if (file.exists())
      {
         oldCursor1 = editorView.textPane.getCursor();
         oldCursor2 = ruleset.getCursor();
         oldCursor3 = BridgeGameLauncher.mainWindow.getCursor();
         editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         ruleset.openRenameDealFileDialog(this,ruleBrowser,2,
                                          BridgeGameLauncher.copyBuffer.copiedFileName);

         editorView.textPane.setCursor(oldCursor1);
         ruleset.setCursor(oldCursor2);
         BridgeGameLauncher.mainWindow.setCursor(oldCursor3);
      }
      else if (BridgeGameLauncher.copyBuffer.copiedMatch instanceof Match)
      {
         match = (Match)BridgeGameLauncher.copyBuffer.copiedMatch;
         SessionDialog2.writeDealFile(ruleset, match,file);
      }
   } // pasteDealFile

//-----------------------------------------------------------------------------
   private void handleMenuAction (DisplayItem item,
                                  String opt)
   {
      // Dispatches on the chosen label; the file name is the first value of the clicked row's
      // item.
      if (opt == "select")
         selectDealFile(item.values.elementAt(0));
      else if (opt == "deselect")
         deselectDealFile(item.values.elementAt(0));
      else if (opt == "copy")
         copyDealFile(item.values.elementAt(0));
      else if (opt == "paste")
         pasteDealFile();
      else if (opt == "rename")
         renameDealFile(item.values.elementAt(0));
      else if (opt == "delete")
         deleteDealFile(item.values.elementAt(0));
   } // handleMenuAction

//-----------------------------------------------------------------------------
   private void selectDealFile (String filename)
   {
      // Ignores files already selected, so addElement never gets a duplicate from here.
      if (!selectedFiles.contains(filename))
      {
         addElement(filename);
         logEvent("bbshowfilesd selectDealFile");
         ruleBrowser.fireChanged();
      }
   } // selectDealFile

//-----------------------------------------------------------------------------
   private void deselectDealFile (String filename)
   {
      // Removing a name that is not selected has no effect, but the list is still rebuilt and
      // listeners still notified.
      selectedFiles.remove(filename);
      logEvent("bbshowfilesd deselectDealFile");
      ruleBrowser.fireChanged();
   } // deselectDealFile

//-----------------------------------------------------------------------------
   private void copyDealFile (String filename)
   {
      // Copy loads the file into memory now and records its directory and name; pasteDealFile
      // later uses the name and the loaded match.
      BridgeGameLauncher.copyBuffer.copiedMatch = DealFileLoader.loadDealFile(ruleset,
                                                                           BridgeGameLauncher.configuration.currentDirectory() + File.separator + filename,
                                                                           true);
      BridgeGameLauncher.copyBuffer.copiedDirectory = BridgeGameLauncher.configuration.currentDirectory();
      BridgeGameLauncher.copyBuffer.copiedFileName = filename;
      logEvent("bbshowfilesd copyDealFile");
   } // copyDealFile

//-----------------------------------------------------------------------------
   private void renameDealFile (String filename)
   {
      // Rename opens the dialog in mode 1, with a wait cursor on the three windows, then rebuilds
      // the list.
      Cursor oldCursor1, oldCursor2, oldCursor3;

      oldCursor1 = editorView.textPane.getCursor();
      oldCursor2 = ruleset.getCursor();
      oldCursor3 = BridgeGameLauncher.mainWindow.getCursor();
      editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      ruleset.openRenameDealFileDialog(this,ruleBrowser,1,filename);

      editorView.textPane.setCursor(oldCursor1);
      ruleset.setCursor(oldCursor2);
      BridgeGameLauncher.mainWindow.setCursor(oldCursor3);
      logEvent("bbshowfilesd renameDealFile");
   } // renameDealFile

//-----------------------------------------------------------------------------
   private void deleteDealFile (String filename)
   {
      File file = new File(BridgeGameLauncher.configuration.currentDirectory() + File.separator + filename);
      boolean b;
      String s = " ";

      // File.delete reports failure by returning false, in which case the first message is shown.
      // If it throws, the message also carries the exception text.
      try
      {
         b = file.delete();
         s = "Could not delete file " + BridgeGameLauncher.configuration.currentDirectory() + File.separator
             + filename;
      }
      catch (Exception ex)
      {
         b = false;
         s = "Could not delete file " + BridgeGameLauncher.configuration.currentDirectory() + File.separator
             + filename + "\n" + ex.getMessage();
      }
      if (!b)
         new MessageDialog(ruleset,"Error",s);

      // Rebuilds whether or not the delete worked, so the list matches the disk.
      logEvent("bbshowfilesd deleteDealFile");
   } // deleteDealFile

//-----------------------------------------------------------------------------
   public void selectAllFromDir()
   {
      // Replaces the selection with every .rbg name in the current directory, in any letter case.
      // If the directory cannot be listed, the selection stays empty. It does not rebuild the
      // display, so callers must refresh to show the change.
      selectedFiles.clear();
      File fL = new File(BridgeGameLauncher.configuration.currentDirectory());
      String[] files = fL.list();
      if (files == null)
         return;
      for (int i = 0; i < files.length; i++)
         if (files[i].toUpperCase().endsWith(".RBG"))
            addElement(files[i]);
   } // selectAllFromDir

//-----------------------------------------------------------------------------
   public void clearSelection()
   {
      // Does not rebuild the display; a refresh is needed to clear the highlights.
      selectedFiles.clear();
   } // clearSelection
}
