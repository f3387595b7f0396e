import java.awt.Cursor;
import java.io.File;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Holds rule sets in insertion order, keyed by file name. Adding compares file names ignoring
 * case, while findByName compares them exactly.
 */
public class RuleSetList implements Describable3, BiddingQualities, NavigationListener
{
	private Vector<RuleSet2> ruleSets;	
	private boolean changed;

	public RuleSetList()
	{
		ruleSets = new Vector<RuleSet2>();
		changed = false;
	}

	/**
	 * Create a RuleSet2 for the given name, filename, and kind.
	 * Return null if name or filename are missing or if checkExists,
	 * there is already a file with that filename.
	 */
	public RuleSet2 createRuleSet(String aName, String aFileName, int aKind, boolean checkExists)
	{
		// Checks run in this order: name, file name, ".xml" suffix, directory prefix, then
		// existence of the final path. For example, "club" becomes workingDirectory + "club.xml".
		if (aName.equals("") == true)
		{
			new MessageDialog(BridgeGameLauncher.mainWindow, "Error",
					"You must supply a name for a new set of rules.");
			return null;
		}
		if (aFileName.equals("") == true)
		{
			new MessageDialog(BridgeGameLauncher.mainWindow, "Error",
					"You must supply a file name for a new set of rules.");
			return null;
		}			
		if (aFileName.endsWith(".xml") == false)
		{
			aFileName = aFileName + ".xml";
		}
		
		// Only names without a separator get the prefix. Nothing is inserted between the two
		// parts, so the path is correct only when workingDirectory ends in a separator.
		if (aFileName.indexOf(File.separator) == -1)
		{
			aFileName = BridgeGameLauncher.workingDirectory + aFileName;
		}
		
		// When checkExists is false, an existing file is allowed, and a listed set with the same
		// file name is replaced below.
		if (checkExists == true && FileUtil.exists(aFileName) == true)
		{
			new MessageDialog(BridgeGameLauncher.mainWindow, "Error",
					"File " + aFileName + " already exists.");
			return null;
		}
				
		// newestOfKind compares rule sets by this creation time.
		GregorianCalendar createdTime = new GregorianCalendar();
		createdTime.setTimeInMillis(System.currentTimeMillis());			
		RuleSet2 newRuleSet = new RuleSet2(aName, aFileName, createdTime, aKind);
		addOrReplaceRuleSet(newRuleSet);
		
		return newRuleSet;
	}

	public void addOrReplaceRuleSet(RuleSet2 aRuleSet)
	{
		String fileName = aRuleSet.getFileName();
		int foundIndex = -1;
		int j;
		for (j = 0; j < ruleSets.size(); j++)
		{
			// Matching ignores case, so "A.xml" and "a.xml" are the same entry.
			if (fileName.equalsIgnoreCase(ruleSets.elementAt(j).getFileName()) == true)
			{
				foundIndex = j;
				break;
			}
		}
		if (foundIndex == -1)
		{
			ruleSets.addElement(aRuleSet);
		}
		else
		{
			// After the break, j equals foundIndex. Removing and inserting at j keeps the replaced
			// set's position in the list.
			ruleSets.removeElementAt(j);
			ruleSets.insertElementAt(aRuleSet, j);
		}			
	}

	public int countKind1()
	{
		int kind1Count = 0;
		for (int i = 0; i < ruleSets.size(); i++)
		{
			if (ruleSets.elementAt(i).getKind() == 1)
			{
				kind1Count = kind1Count + 1;
			}
		}
		return kind1Count;
	}

	/**
	 * Return the number of kind-2 rule sets in the project.
	 */
	public int countKind2()
	{
		int kind2Count = 0;
		for (int i = 0; i < ruleSets.size(); i++)
		{
			if (ruleSets.elementAt(i).getKind() == 2)
			{
				kind2Count = kind2Count + 1;
			}
		}
		return kind2Count;
	}

	/**
	 * Return the file name of the first kind-1 rule set in the project, or an empty string if none.
	 */
	public String firstKind1Name()
	{
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 1)
			{
				return r2.getFileName();
			}
		}
		return "";
	}

	/**
	 * Return a list of the project's kind-1 rule sets,
	 * each a name followed by filename in parentheses.
	 */
	public Vector<String> kind1DisplayNames()
	{
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 1)
			{
				temp.addElement(r2.getName() + " (" + r2.getFileName() + ")");
			}
		}
		// Building this list clears the changed flag; kind1Names and kind2Names leave the flag
		// alone.
		changed = false;
		return temp;
	}

	/**
	 * Return a list of the project's kind-1 rule sets.
	 * Each is represented by its filename.
	 */
	public Vector<String> kind1Names()
	{
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 1)
			{
				temp.addElement(r2.getFileName());
			}
		}
		return temp;
	}

	/**
	 * Return an array of the project's kind-1 rule sets,
	 * each a name followed by filename in parentheses.
	 */
	public String[] kind1DisplayArray()
	{
		// The array is sized by countKind1, so every slot is filled. Empty names appear as
		// "unnamed" here only; kind2DisplayArray shows them unchanged.
		String[] temp = new String[countKind1()];
		int j = 0;
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);						
			String nameText = r2.getName();
			if (nameText.equals("") == true)
			{
				nameText = "unnamed";
			}
			if (r2.getKind() == 1)
			{
				temp[j] = nameText + " (" + r2.getFileName() + ")";
				j = j + 1;
			}
		}
		changed = false;
		return temp;	
	}

	/**
	 * Return the file name of the first kind-2 rule set in the project, or an empty string if none.
	 */
	public String firstKind2Name()
	{
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 2)
			{
				return r2.getFileName();
			}
		}
		return "";
	}

	/**
	 * Return the kind-2 rule sets in the project, each a name followed by filename in parentheses.
	 */
	public Vector<String> kind2DisplayNames()
	{
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 2)
			{
				temp.addElement(r2.getName() + " (" + r2.getFileName() + ")");
			}
		}
		changed = false;
		return temp;
	}

	/**
	 * Return the kind-2 rule sets in the project, each only the filename.
	 */
	public Vector<String> kind2Names()
	{
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 2)
			{
				temp.addElement(r2.getFileName());
			}
		}
		return temp;
	}

	/**
	 * Return an array of the project's kind-2 rule sets,
	 * each a name followed by filename in parentheses.
	 */
	public String[] kind2DisplayArray()
	{
		String[] temp = new String[countKind2()];
		int j = 0;
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);						
			if (r2.getKind() == 2)
			{
				temp[j] = r2.getName() + " (" + r2.getFileName() + ")";
				j = j + 1;
			}
		}
		changed = false;
		return temp;	
	}

	/**
	 * Return a list of all project rule sets,
	 * each a filename followed by the name in parentheses.
	 */
	public Vector<String> allNamesReversed()
	{
		Vector<String> temp = new Vector<String>();
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			temp.addElement(r2.getFileName() + " (" + r2.getName() + ")");
		}
		changed = false;
		return temp;
	}

	/**
	 * Return the rule set that uses the given name, or if there is no such set,
	 * the newest set of the given kind, or null if there is no such set.
	 */
	public RuleSet2 findByNameOrKind(String refName, int aKind)
	{
		RuleSet2 r2 = findByName(refName);
		if (r2 == null)
		{
			return newestOfKind(aKind);
		}
		return r2;
	}

	public RuleSet2 findByParenName(String text)
	{
		// Takes the text after the first '(' and drops its last character. This expects "name
		// (file)"; for example, "Club (club.xml)" yields "club.xml".
		int openPos = text.indexOf('(');
		if (openPos == -1)
		{
			return null;
		}
		text = text.substring(openPos + 1).trim();
		return findByName(text.substring(0, text.length() - 1));		
	}

	/**
	 * Return the rule set that uses the given name, or null if there is no such set.
	 */
	public RuleSet2 findByName(String refName)
	{
		for (int i = 0; i < ruleSets.size(); i++)
		{
			if (refName.equals(ruleSets.elementAt(i).getFileName()) == true)
			{
				return ruleSets.elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Return the newest rule set of the given kind, or null if there is no such set.
	 */
	public RuleSet2 newestOfKind(int aKind)
	{
		RuleSet2 newest = null;
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == aKind)
			{
				if (newest == null)
				{
					newest = r2;
				}
				else if (r2.createdTime.after(newest.createdTime) == true)
				{
					newest = r2;
				}
			}
		}
		return newest;
	}

	public void openWindow(String fromList)
	{
		// Reads the file name from "name (file)" in the same way as findByParenName.
		int openPos = fromList.indexOf('(');
		if (openPos == -1)
		{
			return;
		}
		fromList = fromList.substring(openPos + 1).trim();
		RuleSet2 ruleSet = findByName(fromList.substring(0, fromList.length() - 1));
		
		if (ruleSet != null)
		{
			if (ruleSet.window == null)
			{
				// The wait cursor is shown while the editor is built, and the previous cursor is
				// put back afterwards.
				Cursor old = BridgeGameLauncher.mainWindow.getCursor();
				BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if (ruleSet.hasAlternateLayout() == true)
				{
					ruleSet.window = new EditorFrame(null, ruleSet.getName(), ruleSet.getFileName(),
							ruleSet, (RuleGroup) null, BridgeGameLauncher.configuration.compactLayout);
				}
				else
				{
					ruleSet.window = new EditorFrame(null, ruleSet.getName(), ruleSet.getFileName(),
							ruleSet, (RuleGroup) null, BridgeGameLauncher.configuration.defaultLayout);
				}
				// All four references point to the one new frame.
				ruleSet.editor = ruleSet.editorWindow = ruleSet.mainFrame = ruleSet.window;
				BridgeGameLauncher.mainWindow.setCursor(old);
			}
			else
			{
				// JFrame.NORMAL is 0, so the mask clears every state bit, and an iconified or
				// maximized window returns to normal before it is raised.
				ruleSet.window.setExtendedState(ruleSet.window.getExtendedState() & JFrame.NORMAL);
				ruleSet.window.toFront();
				ruleSet.window.requestFocus();
				ruleSet.window.bringChildrenToFront();
				if (ruleSet.secondaryWindow1 != null)
				{
					ruleSet.secondaryWindow1.setExtendedState(ruleSet.secondaryWindow1.getExtendedState()
							& JFrame.NORMAL);
					ruleSet.secondaryWindow1.toFront();
					ruleSet.secondaryWindow1.requestFocus();						
				}
				if (ruleSet.secondaryWindow2 != null)
				{
					ruleSet.secondaryWindow2.setExtendedState(ruleSet.secondaryWindow2.getExtendedState()
							& JFrame.NORMAL);
					ruleSet.secondaryWindow2.toFront();
					ruleSet.secondaryWindow2.requestFocus();						
				}
				if (ruleSet.secondaryWindow3 != null)
				{
					ruleSet.secondaryWindow3.setExtendedState(ruleSet.secondaryWindow3.getExtendedState()
							& JFrame.NORMAL);
					ruleSet.secondaryWindow3.toFront();
					ruleSet.secondaryWindow3.requestFocus();						
				}
				if (ruleSet.secondaryWindow4 != null)
				{
					ruleSet.secondaryWindow4.setExtendedState(ruleSet.secondaryWindow4.getExtendedState()
							& JFrame.NORMAL);
					ruleSet.secondaryWindow4.toFront();
					ruleSet.secondaryWindow4.requestFocus();						
				}
				if (ruleSet.secondaryWindow5 != null)
				{
					ruleSet.secondaryWindow5.setExtendedState(ruleSet.secondaryWindow5.getExtendedState()
							& JFrame.NORMAL);
					ruleSet.secondaryWindow5.toFront();
					ruleSet.secondaryWindow5.requestFocus();						
				}
			}
		}
	}

	public boolean hasChanges()
	{
		if (changed == true)
		{
			return false;
		}
		// One modified rule set is enough to report changes.
		for (int i = 0; i < ruleSets.size(); i++)
		{
			if (ruleSets.elementAt(i).isModified() == true)
			{
				return true;
			}
		}
		return false;
	}

	public void markChanged()
	{
		changed = true;
	}

	public void updateLists()
	{
		// Slots 0 and 1 receive kind-1 names and file names, and slots 2 and 3 receive kind-2
		// ones. Each pair is built in the same order, so index i refers to the same set in both
		// arrays.
		int kind1Count = countKind1();
		int j = 0;
		{
		String[] names = new String[kind1Count];
		String[] fileNames = new String[kind1Count];
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 1)
			{
				names[j] = r2.getName();
				fileNames[j] = r2.getFileName();
				j = j + 1;
			}
		}
		qualityDefinitions[0].setItems(names);
		qualityDefinitions[1].setItems(fileNames);
		}

		int kind2Count = countKind2();
		j = 0;
		{
		String[] names = new String[kind2Count];
		String[] fileNames = new String[kind2Count];
		for (int i = 0; i < ruleSets.size(); i++)
		{
			RuleSet2 r2 = ruleSets.elementAt(i);
			if (r2.getKind() == 2)
			{
				names[j] = r2.getName();
				fileNames[j] = r2.getFileName();
				j = j + 1;
			}
		}
		qualityDefinitions[2].setItems(names);
		qualityDefinitions[3].setItems(fileNames);
		}
	}

	public void printAll()
	{
		for (int i = 0; i < ruleSets.size(); i++)
		{
			ruleSets.elementAt(i).printRules();
			// The blank line goes only between sets, not after the last one.
			if (i < ruleSets.size() - 1)
			{
				System.out.println("");
			}
		}		
	}

	// Members the callers use under other names.
	public RuleSet2 findRuleset(String refName) { return findByName(refName); }
	public RuleSet2 findRuleSet(String refName) { return findByName(refName); }
	public RuleSet2 findRuleSet(String refName, int aKind) { return findByNameOrKind(refName, aKind); }
	public void addRuleset(RuleSet2 aRuleSet) { addOrReplaceRuleSet(aRuleSet); }
	public void register(RuleSet2 aRuleSet) { addOrReplaceRuleSet(aRuleSet); }
	public String[] getSystemNames() { return kind1DisplayArray(); }
	public String[] getPlaySystemNames() { return kind2DisplayArray(); }
	public boolean isModified() { return hasChanges(); }
	public void markSaved() { markChanged(); }
	public void save() { updateLists(); }
	public void commit() { updateLists(); }

	/** Saves every changed rule set to its file, and updates the lists. */
	public void saveAll()
	{
		// Only modified sets are saved, but the lists are rebuilt even when none is saved.
		for (int i = 0; i < ruleSets.size(); i++)
			if (ruleSets.elementAt(i).isModified()) ruleSets.elementAt(i).save();
		updateLists();
	}

	/** The rule set from a file: the one loaded, or read now and added. */
	public RuleSet2 loadRules(String aFileName)
	{
		// Lookup is by exact file name, so a file already listed is not read again. If reading
		// fails, the list is unchanged and null is returned.
		RuleSet2 r2 = findByName(aFileName);
		if (r2 == null)
		{
			r2 = RuleFileParser.loadRuleSet(aFileName, false, null, null, true);
			if (r2 != null) addOrReplaceRuleSet(r2);
		}
		return r2;
	}

	/** The file of the newest bidding set, or the default bidding rules. */
	public String getDefaultBiddingFile()
	{
		RuleSet2 r2 = newestOfKind(1);
		// This file name is used only when no kind-1 set is listed.
		return (r2 == null) ? "rbgb9.xml" : r2.getFileName();
	}

	/** The file of the newest playing set, or the default playing rules. */
	public String getDefaultPlayingFile()
	{
		RuleSet2 r2 = newestOfKind(2);
		// This file name is used only when no kind-2 set is listed.
		return (r2 == null) ? "rbgp9.xml" : r2.getFileName();
	}

	/** Puts text on the system clipboard. */
	// a right click on a rule set's "name (file)" in the ruleset panel opens it in the editor
	public void copyText(String text)
	{
		openWindow(text);
	}
}
