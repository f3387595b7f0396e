/*
 * Builds and runs a rule-set summary view: a list of DisplayItem paragraphs with a header (rule
 * type, name, file, options, and for bidding rules the N/S and E/W configurations), followed by
 * one listing chosen by the showing field: main groups, assessments or counters. logEvent rebuilds
 * the whole list from the rule set each time, and every action ends by calling it. Clicks enter
 * through handleClick, which either opens a SuggestionPopup list or acts on the clicked node. A
 * choice made in a popup comes back through showParagraph, which applies it, often saves the rule
 * set, and redraws this view and the other views attached to the rules. Cursors saved before slow
 * actions are restored at the end of the next logEvent. The count of unconventional names made
 * during drawing is reported once after setConventions.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The listing rows carry action 1002 and their BidNode. Header values carry the action codes that
 * handleClick and showParagraph switch on (7, 8, 9, 10, 14, 15, 24).
 */
class RuleShowSetView extends PopupPanelBase
implements Describable3, Describable,
		Explainable, Closeable, ActionConstants, DebugConstants
{
	/**
	 * The rule set being shown; setRules swaps it, and the change appears on the next logEvent.
	 */
	private RuleSet2 rules;
	/**
	 * "MainGroups" or "Assessments" pick those listings; any other value, such as "Counters", is
	 * drawn as the counter listing.
	 */
	private String showing;
	/**
	 * Set by onShow and cleared by onHide and refresh. While true, a click on a row is passed to
	 * the rule browser as a selection instead of opening or toggling the node.
	 */
	private boolean pickingGroup;

	/**
	 * Row drawn with the selected style bit (+4) on the next redraw; compared by identity with
	 * each row's node.
	 */
	private BidNode selectedItem;
	/**
	 * RuleAction built for the help window during the current event. Handlers reset it to null
	 * first, so a non-null value means a more specific action was already posted.
	 */
	private RuleAction contextMenu;
	/**
	 * Created on first use by showCommentOrToggle and reused afterwards; clearCommentWindow drops
	 * it so the next use builds a new one.
	 */
	private TextViewerDialog commentWindow;
	/**
	 * Descriptions of selectors that have errors, refilled by refreshErrors and matched exactly by
	 * hasSelectorError.
	 */
	private Vector<String> selectorErrors;
	/**
	 * Convention tokens from setConventions; null means every name counts as conventional.
	 */
	private String[] conventions;
	/**
	 * When true, the next logEvent shows a popup with instanceCount and then clears the flag, so
	 * the report appears once.
	 */
	private boolean showInstanceInfo;
 	private int instanceCount;

	/**
	 * All three are non-null only while a wait cursor is up. logEvent or showCommentOrToggle puts
	 * them back and nulls them.
	 */
	private Cursor savedCursor;
	private Cursor savedDisplayCursor;
	private Cursor savedToolbarCursor;

	/**
	 * Per-row scratch state shared by the three listing builders, overwritten for every row.
	 */
	private BidNode currentItem;
	private BidNode currentSubgroup;
	private Vector<Assessment2> assessments;
	private Vector<CounterMacro> counters;
	private String[] commentLines;

	/**
	 * wideIndent picks the base indent of 7 instead of 5 and forces non-main rows to level 1 or
	 * deeper.
	 */
	private boolean wideIndent;
	private boolean isMain;
	private boolean isEmpty;
	private boolean hasConvention;
	private boolean isFlagged;
	private boolean isCommentedOut;
	private int baseIndent;
	/**
	 * previousLevel holds the last drawn row's level, so that a row can sit at most one step
	 * deeper than the row above it.
	 */
	private int previousLevel;
	private int level;
	private int styleFlags;

	public RuleShowSetView(EditorFrame m, RuleSet2 rules,
			String showing)
	{
		super(m, null);

		this.rules = rules;
		this.showing = showing;
		activePopup = null;
		pickingGroup = false;

		selectedItem = null;
		contextMenu = null;
		commentWindow = null;
		selectorErrors = new Vector<String>();

		conventions = null;
		showInstanceInfo = false;
	 	instanceCount = 0;

		savedCursor = null;
		savedDisplayCursor = null;
		savedToolbarCursor = null;
	}

	public void setRules(RuleSet2 rules)
	{
		this.rules = rules;
	}

	public String getShowing()
	{
		return(showing);
	}
	
	/**
	 * Turns the internal "MainGroups" key into the label used in menus; other values are already
	 * labels.
	 */
	public String getShowingName()
	{
		if (showing == "MainGroups")
			return("Main Groups");

		return(showing);
	}

	@Override
	public void onShow()
	{
		pickingGroup = true;
	}

	@Override
	public void onHide()
	{
		pickingGroup = false;
	}

	/**
	 * Drops group picking and the selection, then rebuilds the display.
	 */
	@Override
	public void refresh()
	{
		pickingGroup = false;
		selectedItem = null;
		logEvent("bbshowset returnToNormal");
	}

	/**
	 * Splits the text into items with StringUtil2. Items are fetched by a 1-based index and stored
	 * 0-based. Text with no items clears the conventions and does not schedule a report.
	 */
	public void setConventions(String text)
	{
		int count = StringUtil2.countItems(text);
		if (count == 0)
			conventions = null;
		else
		{
			int i;
			conventions = new String[count];
			for (i = 1; i <= count; ++i)
				conventions[i-1] = StringUtil2.getItem(text, i);

			// Report the number of instances in a popup
			// the next time the view is drawn.
			showInstanceInfo = true;
	 		// Restarts the count that isUnconventional increases while the next listing is drawn.
	 		instanceCount = 0;
		}
	}

	/**
	 * Joins the tokens with single spaces, the same way the instance report shows them; returns an
	 * empty string when no conventions are set.
	 */
	public String getConventionsText()
	{
		if (conventions == null)
			return("");

		String text = conventions[0];
		int i;
		for (i = 1; i < conventions.length; ++i)
			text += " " + conventions[i];
		return(text);
	}

	/**
	 * Rebuilds the entire paragraph list from the current rule-set state. The listing's order and
	 * the level corrections made while drawing all happen here. It also restores any saved wait
	 * cursors and tells the observer that the view changed.
	 */
	@Override
	public void logEvent(String event)
	{
		String s;
		// Paragraphs are cleared first, so every redraw starts from an empty list and never
		// appends to the old one.
		paragraphs.clear();

		// This value is used for the header values only; each listing row later computes its own
		// styleFlags.
		if (BridgeGameLauncher.configuration.highlightEnabled)
		{
			styleFlags = 80;
		}
		else
			styleFlags = 0;

		paragraphs.addElement(new DisplayItem(
				10240, 0));

		// Rule type 1 is drawn as bidding rules; the configuration lines further down appear only
		// for that type.
		if (rules.getRuleType() == 1)
			s = "Bidding rules: ";
		else
			s = "Playing rules: ";
		paragraphs.addElement(new DisplayItem(s,
				320));

		s = rules.getRulesetName();
		if (s == "")
			s = "(unnamed)";
		paragraphs.addElement(new DisplayItem(
				9, s, styleFlags));

		paragraphs.addElement(new DisplayItem("\n"));

		paragraphs.addElement(new DisplayItem("    File name: ",
				320));
		paragraphs.addElement(new DisplayItem(
				10,
				rules.getRulesetFile(), styleFlags));

		paragraphs.addElement(new DisplayItem("\n"));

		paragraphs.addElement(new DisplayItem("      Options: ",
				320));
		if (rules.options.firstPerson)
		{
			paragraphs.addElement(new DisplayItem(
					7,
					"First person", styleFlags));
			paragraphs.addElement(new DisplayItem("    "));
		}
		else
		{
			paragraphs.addElement(new DisplayItem(
					7,
					"Second person", styleFlags));
			paragraphs.addElement(new DisplayItem("   "));
		}

		if (rules.options.includeOpeningPass)
		{
			paragraphs.addElement(new DisplayItem(
					8,
					"Bids include opening pass", styleFlags));
		}
		else
		{
			paragraphs.addElement(new DisplayItem(
					8,
					"Bids do not include opening pass", styleFlags));
		}

		if (rules.getRuleType() == 1)
		{
			paragraphs.addElement(new DisplayItem("\n"));

			paragraphs.addElement(new DisplayItem(
					"   N/S Config: ",
					320));
			// With no configurations, the placeholder uses action -1, so handleClick treats a
			// click on it like a click on empty space.
			if (rules.configs.size() > 0)
			{
				paragraphs.addElement(new DisplayItem(
					14,
					rules.getNSConfig(), styleFlags));
			}
			else
			{
				paragraphs.addElement(new DisplayItem(
						-1, "No configurations defined",
						0));
			}

			paragraphs.addElement(new DisplayItem("\n"));

			paragraphs.addElement(new DisplayItem(
					"   E/W Config: ",
					320));
			if (rules.configs.size() > 0)
			{
				paragraphs.addElement(new DisplayItem(
					15,
					rules.getEWConfig(), styleFlags));
			}
			else
			{
				paragraphs.addElement(new DisplayItem(
						-1, "No configurations defined",
						0));
			}
		}

		paragraphs.addElement(new DisplayItem("\n"));

		paragraphs.addElement(new DisplayItem("      Showing: ",
				320));
		if (showing == "MainGroups")
		{
			paragraphs.addElement(new DisplayItem(
					24, "Main Groups",
					styleFlags));
		}
		else
		{
			paragraphs.addElement(new DisplayItem(
					24, showing,
					styleFlags));
		}

		// The count beside the showing label follows the same three-way choice as the listing
		// below it.
		int count;
		if (showing == "MainGroups")
			count = rules.countMainGroups();
		else if (showing == "Assessments")
			count = rules.countAssessments();
		else
			count = rules.countCounters();
		paragraphs.addElement(new DisplayItem("   (" + count + ")"));

		paragraphs.addElement(new DisplayItem("\n"));

		if (showing == "MainGroups")
			addMainGroups();
		else if (showing == "Assessments")
			addAssessments();
		else
			addCounters();

		paragraphs.addElement(new DisplayItem("\n\n"));
		paragraphs.addElement(new DisplayItem(" "));

		// These calls run after the paragraph list is complete, so the editor view and the
		// empty-message check see the new content.
		editorView.captureViewState();
		((TalksetMenu) ruleBrowser).resetHighlightByWord();
		((TalksetMenu) ruleBrowser).resetRefresh();
		ruleset.showEmptyMessage(paragraphs, editorView, true);

		// instanceCount now holds the rows counted by isUnconventional during this draw. For
		// example, 3 gives "3 instances of" followed by the tokens joined with spaces.
		if (showInstanceInfo)
		{
			showInstanceInfo = false;

			if (instanceCount == 1)
				s = "1 instance of";
			else
				s = instanceCount + " instances of";

			String message = s + "\r\n"
					+ conventions[0];
			int i;
			for (i = 1; i < conventions.length; ++i)
				message += " " + conventions[i];

			try
			{
				// The dialog is queued on the Swing event thread, so it opens after this redraw
				// finishes.
				SwingUtilities.invokeLater(
						new InfoDialogTask(
								ruleset, "Info",
								message, true));
			}
			catch (Exception ex) {}
		}

		// Puts back the cursors that selectItem or handleGroupChoice saved before the slow work
		// that led to this redraw.
		if (savedCursor != null)
		{
			editorView.textPane.setCursor(savedCursor);
			ruleset.setCursor(savedDisplayCursor);
			BridgeGameLauncher.mainWindow.setCursor(
					savedToolbarCursor);

			savedCursor = null;
			savedDisplayCursor = null;
			savedToolbarCursor = null;
		}

		if (BridgeGameLauncher.observer != null)
			BridgeGameLauncher.observer.notifyChanged(this, 15);
	}

	/**
	 * Draws one row per main group, in rule-set order. A row is an indent marker, a status mark,
	 * padding spaces, then the clickable description. When error checking is on, a header line
	 * gives the error count.
	 */
	private void addMainGroups()
	{
		int i;
		String description;
		String tempStr;
		int tempStyle;

		// Put up the header.
		if (BridgeGameLauncher.configuration.checkErrors)
		{
			paragraphs.addElement(new DisplayItem(
					"       Errors:", 320));

			refreshErrors();
			if (selectorErrors.size() > 0)
			{
				paragraphs.addElement(new DisplayItem(
						" " + selectorErrors.size()
						+ " selectors with errors", 0));
				paragraphs.addElement(new DisplayItem(
						"\n"));
			}
			else
			{
				paragraphs.addElement(new DisplayItem(
						" no selector errors found", 0));
				paragraphs.addElement(new DisplayItem(
						"\n"));
			}
		}
		else
			selectorErrors.clear();

		// The indent marker's value is the base plus the row level; for example, base 5 at level 2
		// gives 7.
		wideIndent = rules.hasWideIndent();
		if (wideIndent)
			baseIndent = 7;
		else
			baseIndent = 5;

		// Empty line that sets the base indent.
		paragraphs.addElement(new DisplayItem(
				20480, 0, baseIndent));
		paragraphs.addElement(new DisplayItem("\n"));

		if (rules.countMainGroups() == 0)
		{
			paragraphs.addElement(new DisplayItem(
					"   This set of rules has no main groups defined."));
		}
		else
		{
			// Starting at 0 means the first row can be at most level 1.
			previousLevel = 0;
			for (i = 0; i < rules.countMainGroups();
						++i)
			{
				if (i > 0)
					paragraphs.addElement(
							new DisplayItem("\n"));

				// getMainGroup and getSubgroup share index i, so each group is paired with its
				// subgroup; the subgroup's emptiness changes the style.
				currentItem = rules.getMainGroup(i);
				currentSubgroup = rules.getSubgroup(i);
				description = currentItem.describe();

				isMain = currentItem.endsWithDot();
				isEmpty = currentItem.isSpecial();
				hasConvention = isUnconventional(
										description);

				// Normalizes the level and writes corrections back to the node. Main or special
				// rows go to 0. In wide mode a level below 1 becomes 1. In narrow mode a negative
				// level becomes 0, and a level-0 row with no children is drawn as empty. A level
				// more than one step deeper than the previous row is clamped: for example,
				// previous 1 and stored 4 give level 2.
				level = currentItem.getLevel();
				if (isMain || isEmpty)
				{
					if (level != 0)
						currentItem.setLevel(0);
					level = 0;
				}
				else
				if (level < 1)
				{
					if (wideIndent)
					{
						currentItem.setLevel(1);
						level = 1;
					}
					else
					{
						if (level < 0)
						{
							level = 0;
							currentItem.setLevel(level);
						}

						if (currentItem.size() == 0)
							isEmpty = true;
					}
				}
				else
				if (level > previousLevel + 1)
				{
					level = previousLevel + 1;
					currentItem.setLevel(level);
				}

				paragraphs.addElement(new DisplayItem(
						20480, 0,
						baseIndent + level));

				// The status mark is "*" for pending, "-" for marked, otherwise blank. When error
				// checking finds an error on the row, a blank mark becomes "!" and the error style
				// replaces the mark's style.
				if (currentItem.getPending())
				{
					tempStr = "*";
					tempStyle = 320;
				}
				else
				if (currentItem.getMarked())
				{
					tempStr = "-";
					tempStyle = 320;
				}
				else
				{
					tempStr = " ";
					tempStyle = 0;
				}

				if (BridgeGameLauncher.configuration.checkErrors
				&&  hasSelectorError(description))
				{
					if (tempStr == " ")
						tempStr = "!";
					tempStyle = 6;
				}

				paragraphs.addElement(new DisplayItem(" "));
				paragraphs.addElement(new DisplayItem(
						tempStr,
						tempStyle));

				paragraphs.addElement(new DisplayItem(" "));

				// Level padding is 4 spaces in wide mode or 2 in narrow mode, plus 2 per level
				// beyond the first; for example, level 3 in narrow mode gets 2 + 4 = 6 spaces.
				if (level > 0)
				{
					if (wideIndent)
						paragraphs.addElement(new DisplayItem("    "));
					else
						paragraphs.addElement(new DisplayItem("  "));

					// Avoid adding an empty string at level 1.
					if (level > 1)
						paragraphs.addElement(new DisplayItem(
								StringUtil2.repeat(" ", 2*(level-1))));
				}

				// The style flags are a sum. The selected row gets 4. An unconventional row gets
				// 29 if its subgroup is empty, otherwise 21. Main or empty rows add 320. Plain
				// unselected rows with an empty subgroup add 8, and highlighting adds 80. For
				// example, an unconventional main group with an empty subgroup and highlighting on
				// gets 29 + 320 + 80 = 429.
				styleFlags = 0;
				if (currentItem == selectedItem)
					styleFlags += 4;
				else
				if (hasConvention)
				{
					if (currentSubgroup.empty())
						styleFlags += 29;
					else
						styleFlags += 21;
				}

				if (isMain || isEmpty)
					styleFlags += 320;
				else
				if (currentItem != selectedItem
				&&  !hasConvention
				&&  currentSubgroup.empty())
					styleFlags += 8;

				if (BridgeGameLauncher.configuration.highlightEnabled)
					styleFlags += 80;

				// A single-level main group gets one extra leading space.
				if (isMain && currentItem.isSingleLevel())
					paragraphs.addElement(new DisplayItem(" "));

				// Action 1002 marks the description as a node row, which sends a click on it to
				// selectItem.
				paragraphs.addElement(new DisplayItem(
						currentItem,
						1002,
						description, styleFlags));
				previousLevel = level;
			}
		}
	}

	/**
	 * Draws the assessments with the same level rules, marks and padding as the main groups. The
	 * style also depends on whether the name is referenced, on the terminal and commented-out
	 * flags, and, when the option is on, each row is followed by its comment lines.
	 */
	private void addAssessments()
	{
		int i, j;
		String description;

		wideIndent = rules.isWideForAssessments();
		if (wideIndent)
			baseIndent = 7;
		else
			baseIndent = 5;

		// Empty line that sets the base indent.
		paragraphs.addElement(new DisplayItem(
				20480, 0, baseIndent));
		paragraphs.addElement(new DisplayItem("\n"));

		// Holds the vector returned by the rule set; it is reused as currentItem's source for
		// every index of the loop.
		assessments = rules.getAssessments();

		if (assessments.size() == 0)
		{
			paragraphs.addElement(new DisplayItem(
					"   This set of rules has no assessments defined."));
		}
		else
		{
			previousLevel = 0;
			for (i = 0; i < assessments.size();
						++i)
			{
				if (i > 0)
					paragraphs.addElement(
							new DisplayItem("\n"));

				currentItem = assessments.elementAt(i);
				description = currentItem.getName();

				isMain = currentItem.endsWithDot();
				isEmpty = currentItem.isSpecial();
				hasConvention = isUnconventional(description);
				// Terminal assessments add 160 to the style.
				isFlagged = currentItem.isTerminal();
				isCommentedOut = currentItem.isCommentedOut();

				level = currentItem.getLevel();
				if (isMain || isEmpty)
				{
					if (level != 0)
						currentItem.setLevel(0);
					level = 0;
				}
				else
				if (level < 1)
				{
					if (wideIndent)
					{
						currentItem.setLevel(1);
						level = 1;
					}
					else
					{
						if (level < 0)
						{
							level = 0;
							currentItem.setLevel(level);
						}

						// In narrow mode, a childless assessment at level 0 is drawn in the
						// main/empty style.
						if (currentItem.size() == 0)
							isEmpty = true;
					}
				}
				else
				if (level > previousLevel + 1)
				{
					// Clamp to one below the previous level.
					level = previousLevel + 1;
					currentItem.setLevel(level);
				}

				paragraphs.addElement(new DisplayItem(
						20480, 0,
						baseIndent + level));

				if (currentItem.getPending())
					paragraphs.addElement(new DisplayItem(
							" * ", 320));
				else
				if (currentItem.getMarked())
					paragraphs.addElement(new DisplayItem(
							" - ", 320));
				else
					paragraphs.addElement(
							new DisplayItem("   "));

				if (level > 0)
				{
					if (wideIndent)
						paragraphs.addElement(new DisplayItem("    "));
					else
						paragraphs.addElement(new DisplayItem("  "));

					// Avoid adding an empty string at level 1.
					if (level > 1)
						paragraphs.addElement(new DisplayItem(
								StringUtil2.repeat(" ", 2*(level-1))));
				}

				// An unreferenced, non-main row is dimmed with 8 only when comment lines are
				// hidden. Otherwise, a commented-out row adds 1, and only when no earlier branch
				// matched. For example, a referenced, commented-out, terminal assessment with
				// highlighting off gets 1 + 160 = 161.
				styleFlags = 0;
				if (currentItem == selectedItem)
					styleFlags += 4;
				else
				if (hasConvention)
				{
					if (!rules.isReferenced(
							description, false))
						styleFlags += 29;
					else
						styleFlags += 21;
				}
				else
				if (!isMain && !isEmpty
				&& !BridgeGameLauncher.configuration.showCommentLines
				&& !rules.isReferenced(description, false))
					styleFlags += 8;
				else
				if (isCommentedOut)
					++styleFlags;

				if (isMain || isEmpty)
					styleFlags += 320;

				if (isFlagged)
					styleFlags += 160;

				if (BridgeGameLauncher.configuration.highlightEnabled)
					styleFlags += 80;

				if (isMain && currentItem.isSingleLevel())
					paragraphs.addElement(new DisplayItem(" "));

				paragraphs.addElement(new DisplayItem(
						currentItem,
						1002,
						description, styleFlags));
				// Each comment line becomes its own newline-led item with style 8, indented by
				// level + 5 spaces, or 5 spaces at level 0.
				if (BridgeGameLauncher.configuration.showCommentLines)
				{
					commentLines = rules.getCommentLines(
							(Assessment2) currentItem,
							description, false);

					if (level > 0)
						description = StringUtil2.repeat(" ", level + 5);
					else
						description = "     ";

					for (j = 0; j < commentLines.length; ++j)
					{
						paragraphs.addElement(new DisplayItem(
							'\n' + description + commentLines[j],
							8));
					}
				}
				// Set after the comment lines, so the clamp for the next row uses this row's
				// corrected level.
				previousLevel = level;
			}
		}
	}

	/**
	 * Draws the counters in the same layout as the assessments. Differences: the flagged state
	 * comes from isFlagged, commented-out rows get no extra style, and a childless counter counts
	 * as empty only when it also has no adjustments.
	 */
	private void addCounters()
	{
		int i, j;
		String description;

		wideIndent = rules.isWideForCounters();
		if (wideIndent)
			baseIndent = 7;
		else
			baseIndent = 5;

		// Empty line that sets the base indent.
		paragraphs.addElement(new DisplayItem(
				20480, 0, baseIndent));
		paragraphs.addElement(new DisplayItem("\n"));

		counters = rules.getCounters();

		if (counters.size() == 0)
		{
			paragraphs.addElement(new DisplayItem(
					"   This set of rules has no counters defined."));
		}
		else
		{
			previousLevel = 0;
			for (i = 0; i < counters.size();
						++i)
			{
				if (i > 0)
					paragraphs.addElement(
							new DisplayItem("\n"));

				currentItem = counters.elementAt(i);
				description = currentItem.getName();

				isMain = currentItem.endsWithDot();
				isEmpty = currentItem.isSpecial();
				hasConvention = isUnconventional(description);
				isFlagged = currentItem.isFlagged();

				level = currentItem.getLevel();
				if (isMain || isEmpty)
				{
					if (level != 0)
						currentItem.setLevel(0);
					level = 0;
				}
				else
				if (level < 1)
				{
					if (wideIndent)
					{
						currentItem.setLevel(1);
						level = 1;
					}
					else
					{
						if (level < 0)
						{
							level = 0;
							currentItem.setLevel(level);
						}

						// A counter with adjustments but no children keeps the normal row style in
						// narrow mode.
						if (currentItem.size() == 0
						&& !((CounterMacro) currentItem).hasAdjustments())
							isEmpty = true;
					}
				}
				else
				if (level > previousLevel + 1)
				{
					// Clamp to one below the previous level.
					level = previousLevel + 1;
					currentItem.setLevel(level);
				}

				paragraphs.addElement(new DisplayItem(
						20480, 0,
						baseIndent + level));

				if (currentItem.getPending())
					paragraphs.addElement(new DisplayItem(
							" * ", 320));
				else
				if (currentItem.getMarked())
					paragraphs.addElement(new DisplayItem(
							" - ", 320));
				else
					paragraphs.addElement(
							new DisplayItem("   "));

				if (level > 0)
				{
					if (wideIndent)
						paragraphs.addElement(new DisplayItem("    "));
					else
						paragraphs.addElement(new DisplayItem("  "));

					// Avoid adding an empty string at level 1.
					if (level > 1)
						paragraphs.addElement(new DisplayItem(
								StringUtil2.repeat(" ", 2*(level-1))));
				}

				styleFlags = 0;
				if (currentItem == selectedItem)
					styleFlags += 4;
				else
				if (hasConvention)
				{
					// The true argument asks the rule set about counter references, where the
					// assessment listing passes false.
					if (!rules.isReferenced(
							description, true))
						styleFlags += 29;
					else
						styleFlags += 21;
				}
				else
				if (!isMain && !isEmpty
				&& !BridgeGameLauncher.configuration.showCommentLines
				&& !rules.isReferenced(description, true))
					styleFlags += 8;

				if (isMain || isEmpty)
					styleFlags += 320;

				if (isFlagged)
					styleFlags += 160;

				if (BridgeGameLauncher.configuration.highlightEnabled)
					styleFlags += 80;

				if (isMain && currentItem.isSingleLevel())
					paragraphs.addElement(new DisplayItem(" "));

				paragraphs.addElement(new DisplayItem(
						currentItem,
						1002,
						description, styleFlags));
				if (BridgeGameLauncher.configuration.showCommentLines)
				{
					// The node is passed as an Assessment2, together with the true flag used for
					// counters.
					commentLines = rules.getCommentLines(
							(Assessment2) currentItem,
							description, true);

					if (level > 0)
						description = StringUtil2.repeat(" ", level + 5);
					else
						description = "     ";

					for (j = 0; j < commentLines.length; ++j)
					{
						paragraphs.addElement(new DisplayItem(
							'\n' + description + commentLines[j],
							8));
					}
				}
				previousLevel = level;
			}
		}
	}

	/**
	 * Refills the error list from the rule set on every main-group redraw, so fixes show at once.
	 */
	private void refreshErrors()
	{
		selectorErrors.clear();
		rules.collectSelectorErrors(selectorErrors);
	}

	private boolean hasSelectorError(String description)
	{
		return(selectorErrors.contains(description));
	}

	/**
	 * Returns true when the description matches none of the convention tokens, and then increases
	 * instanceCount. With no conventions set it returns false without counting.
	 */
	private boolean isUnconventional(String description)
	{
		if (conventions == null)
			return(false);

		int i;
		for (i = 0; i < conventions.length; ++i)
		{
			if (StringUtil2.matchesConvention(
					conventions[i], description))
				return(false);
		}

		++instanceCount;
		return(true);
	}

	/**
	 * Finds the display item under the point. It closes any open popup, then dispatches on the
	 * item's action code. Afterwards it notifies the observer and, when the help window is open
	 * and no handler built one, posts a help action for the clicked item.
	 */
	@Override
	public void handleClick(Point point, boolean click1,
		boolean click2)
	{
		DisplayItem item = ruleset.findItemAt(
				point, paragraphs, editorView);

		// A click on empty space or on a non-clickable item only closes an open popup and
		// refreshes, which also ends group picking and clears the selection.
		if (item == null || item.action == -1)
		{
			if (activePopup != null)
			{
				activePopup.dispose();
				activePopup = null;
				refresh();
			}

			return;
		}
		
		if (activePopup != null)
		{
			activePopup.dispose();
			activePopup = null;
		}		

		contextMenu = null;
		switch (item.action)
		{
		case 14:
			showConventionMenu(0, item, point);
			break;

		case 15:
			showConventionMenu(1, item, point);
			break;

		case 7:
			showPersonMenu(item, point);
			break;

		case 8:
			showOpeningPassMenu(item, point);
			break;

		case 9:
			saveRules(item, point);
			break;

		case 10:
			exportRulesXml(item, point);
			break;

		case 24:
			showShowingMenu(item, point);
			break;

		case 1002:
			selectItem(item, point, !click1, click2); // the left button (click1) opens the node, the right one gives its popup
			break;

		default:
			System.out.println(
					"Unknown showset action: "
					+ item.action);
			break;
		}

		if (BridgeGameLauncher.observer != null)
			BridgeGameLauncher.observer.notifyChanged(this, 16);

		// This branch picks the RuleAction constructor by the item's rule type; any rule that is
		// neither a RuleGroup nor an Assessment2 is cast to CounterMacro.
		if (BridgeGameLauncher.helpWindow != null && contextMenu == null)
		{
			RuleAction state = HelpPresenter.getEditorState();

			if (item.rule instanceof RuleGroup)
			{
				contextMenu = new RuleAction(
					300, 0, (RuleGroup) item.rule, ruleset, rules, state.note);
			}
			else if (item.rule instanceof Assessment2)
			{
				contextMenu = new RuleAction(
					300, 0, (Assessment2) item.rule, ruleset, rules, state.note);
			}
			else
			{
				contextMenu = new RuleAction(
					300, 0, (CounterMacro) item.rule, ruleset, rules, state.note);
			}

			try
			{
				SwingUtilities.invokeLater(
					new DelayedRedraw(contextMenu));
			}
			catch (Exception ex) {}
		}
	}

	/**
	 * forSide 0 means N/S and 1 means E/W; the choice returns through showParagraph to
	 * changeConfig with the same side code.
	 */
	private void showConventionMenu(int forSide, DisplayItem item,
		Point point)
	{
		// The array has two slots beyond the configuration names. After the loop, i equals the
		// number of configurations, so with 3 configurations the fixed entries go at indices 3 and
		// 4.
		String[] selectorArray = new String[rules.configs.size() + 2];

		int i;
		for (i = 0; i < rules.configs.size(); ++i)
			selectorArray[i] = rules.configs.elementAt(i).name;
		selectorArray[i++] = "Use all conventions";
		selectorArray[i++] = "Do not use any conventions";

		if (forSide == 0)
			item.setLabel(rules.getNSConfig());
		else
			item.setLabel(rules.getEWConfig());

		showPopupList(item, point, selectorArray);
	}

	private void showPersonMenu(DisplayItem item, Point point)
	{
		// Select the current enumeration from the menu.
		if (rules.options.firstPerson)
			item.setLabel("first");
		else
			item.setLabel("second");

		showPopupList(item, point, personOptions);
	}

	private void showOpeningPassMenu(DisplayItem item, Point point)
	{
		// Select the current enumeration from the menu.
		if (rules.options.includeOpeningPass)
			item.setLabel("Bids include opening pass");
		else
			item.setLabel("Bids do not include opening pass");

		showPopupList(item, point, openingPassOptions);
	}

	/**
	 * Opens the rule-name dialog on the whole rule set; the clicked item and point are not used.
	 */
	private void saveRules(DisplayItem item, Point point)
	{
		ruleset.openRuleNameDialog(rules, this, ruleBrowser);
	}

	/**
	 * Opens the file-name dialog with mode 6 and the ".xml" extension.
	 */
	private void exportRulesXml(DisplayItem item, Point point)
	{
		ruleset.openFileNameDialog(rules, this,
				ruleBrowser, 6, ".xml");
	}

	/**
	 * The menu labels match those that changeShowing maps back, with "Main Groups" becoming the
	 * "MainGroups" key.
	 */
	private void showShowingMenu(DisplayItem item, Point point)
	{
		String[] showingArray = new String[3];
		showingArray[0] = "Main Groups";
		showingArray[1] = "Assessments";
		showingArray[2] = "Counters";

		// Select the current enumeration from the menu.
		String s = showing;
		if (s == "MainGroups")
			s = "Main Groups";

		item.setLabel(s);
		showPopupList(item, point, showingArray);
	}

	/**
	 * Raises a wait cursor on the text pane, the ruleset window and the main window, then routes
	 * the click. Picking mode sends the node to the rule browser. Otherwise the commentOnClick
	 * setting chooses whether click1 means "comment or open" or "toggle or paste popup"; the other
	 * value of click1 gets the other handler.
	 */
	private void selectItem(DisplayItem item, Point point,
		boolean click1, boolean click2)
	{
		// Put up the wait cursor; logEvent restores the saved cursors.
		savedCursor = editorView.textPane.getCursor();
		// Each cursor is read before any of them is replaced, so the originals are kept even
		// though all three are changed.
		savedDisplayCursor = ruleset.getCursor();
		savedToolbarCursor = BridgeGameLauncher.mainWindow.getCursor();

		editorView.textPane.setCursor(
				Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));

		ruleset.setCursor(
				Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));

		BridgeGameLauncher.mainWindow.setCursor(
				Cursor.getPredefinedCursor(
						Cursor.WAIT_CURSOR));

		if (pickingGroup)
		{
			ruleBrowser.onSelectionChanged(
					(BidNode) item.rule, click1);
			selectedItem = null;
			logEvent("bbshowset groupSelected 1");
		}
		else
		if (click1)
		{
			if (BridgeGameLauncher.configuration.commentOnClick)
				showCommentOrToggle(item, click2, point);
			else
				handleGroupActions(item, click2, point);
		}
		else
		if (BridgeGameLauncher.configuration.commentOnClick)
			handleGroupActions(item, click2, point);
		else
			showCommentOrToggle(item, click2, point);
	}

	/**
	 * The comment path ends without calling logEvent, so it restores the cursors itself. The open
	 * path restores them through the logEvent call at its end.
	 */
	private void showCommentOrToggle(DisplayItem item, boolean printFlag,
		Point point)
	{
		// If printFlag is true, then show a node's comment lines
		// in a dialog window. Otherwise open the node in the editor.
		if (printFlag)
		{
			if (commentWindow == null)
			{
				commentWindow = new TextViewerDialog(ruleset,
						this, "Comments");
			}

			// The node is held in selectedItem only while the text is built, and is cleared again
			// before returning.
			selectedItem = (BidNode) item.rule;

			CommentNode comment = selectedItem.getComment();
			String commentsStr;
			String itemStr = item.rule.getDisplayName();

			// The node's own comment wins. Without one, the text is the name, a warning if the
			// node is commented out, and then the parent's comment or "No comments".
			if (comment != null)
				commentsStr = itemStr + "\n\n" + comment.getText();
			else
			{
				if (!selectedItem.isCommentedOut())
					commentsStr = itemStr;
				else
				{
					commentsStr = itemStr +
							"\n\nWarning: This assessment is " +
							"commented out by starting with " +
							"a bare conclusion.";
				}

				comment = selectedItem.getParentComment();
				if (comment != null)
					commentsStr = commentsStr + "\n\n" + comment.getText();
				else
					commentsStr = commentsStr + "\n\nNo comments";
			}

			commentWindow.setText(commentsStr);

			// Restore the cursor.
			if (savedCursor != null)
			{
				editorView.textPane.setCursor(savedCursor);
				ruleset.setCursor(savedDisplayCursor);
				BridgeGameLauncher.mainWindow.setCursor(
						savedToolbarCursor);

				savedCursor = null;
				savedDisplayCursor = null;
				savedToolbarCursor = null;
			}

			selectedItem = null;
		}
		else
		{
			// Opens the node in the editor; the help action codes 8, 7 and 5 stand for counter,
			// assessment and group nodes.
			ruleset.openNode((BidNode) item.rule);

			if (BridgeGameLauncher.helpWindow != null)
			{
				if (item.rule instanceof CounterMacro)
				{
					contextMenu = new RuleAction(300,
						8, (CounterMacro) item.rule, ruleset, rules, null);
				}
				else if (item.rule instanceof Assessment2)
				{
					contextMenu = new RuleAction(300,
						7, (Assessment2) item.rule, ruleset, rules, null);
				}
				else
				{
					contextMenu = new RuleAction(300,
						5, (RuleGroup) item.rule, ruleset, rules, null);
				}

				try
				{
					SwingUtilities.invokeLater(
						new DelayedRedraw(contextMenu));
				}
				catch (Exception ex) {}
			}

			logEvent("bbshowset functionOne");
		}
	}

	/**
	 * click1 here carries the caller's click2 flag: true toggles the commented-out state, false
	 * opens the paste popup.
	 */
	private void handleGroupActions(DisplayItem item,
		boolean click1, Point point)
	{
		// The rule set is saved only when toggleCommentedOut reports a change.
		if (click1)
		{
			// Toggle the node's commented-out state.
			if (rules.toggleCommentedOut((BidNode) item.rule))
				ruleset.saveRuleset();

			logEvent("bbshowset functionTwo 1");
		}
		else
		{
			if (activePopup != null)
			{
				activePopup.dispose();
				activePopup = null;
			}
	
			// Set before the popup thread starts, so the redraw below shows the row as selected
			// while the popup is up.
			selectedItem = (BidNode) item.rule;
			(new Thread(new PastePopupTask(ruleset,
				this, editorView, item, point))).start();

			logEvent("bbshowset functionTwo 2");
		}
	}

	/**
	 * Starts from the click point with zero size. If the text position of item.offset can be
	 * mapped, the popup goes at that rectangle instead; when mapping throws, the click point is
	 * kept.
	 */
	private void showPopupList(DisplayItem item, Point point,
		String[] menuItems)
	{
		// Dispose any previous popup list.
		if (activePopup != null)
			activePopup.dispose();

		int x, y;
		int width, height;
		{
			x = point.x;
			y = point.y;
			width = 0;
			height = 0;
		}
		
		// Place the popup at the item's text position when it can be found.
		try
		{
			Rectangle rect = (Rectangle)
					editorView.textPane.modelToView2D(item.offset);
			
			x = rect.x;
			y = rect.y;
			width = rect.width;
			height = rect.height;
			
		}
		catch (Exception ex) {}	
	
		activePopup = new SuggestionPopup(ruleset, this, item,  menuItems,
				editorView.scrollPane, x, y, width, height);
	}

	/**
	 * Called back by a popup with the chosen text. It applies the choice for the item's action
	 * code, notifies the observer, posts a help action if none was built, then redraws every other
	 * view attached to the rules so they reflect the change.
	 */
	@Override
	public void showParagraph(DisplayItem item, String arg,
			boolean longPress, PopupListener popup)
	{
		// The reference is cleared only when the reporting popup is the current one, so a newer
		// popup is not lost.
		if (popup == activePopup)
			activePopup = null;

		contextMenu = null;

		switch (item.action)
		{
		case 14:
			changeConfig(0, item, arg);
			break;

		case 15:
			changeConfig(1, item, arg);
			break;

		case 7:
			changePerson(item, arg);
			break;

		case 8:
			changeOpeningPass(item, arg);
			break;

		case 1002:
			handleGroupChoice(item, arg, longPress);
			break;

		case 24:
			changeShowing(item, arg);
			break;
		}

		if (BridgeGameLauncher.observer != null)
			BridgeGameLauncher.observer.notifyChanged(this, 17);

		if (BridgeGameLauncher.helpWindow != null && contextMenu == null)
		{
			if (item.rule instanceof CounterMacro)
			{
				contextMenu = new RuleAction(300,
					1, (CounterMacro) item.rule, ruleset, rules, null);
			}
			else if (item.rule instanceof Assessment2)
			{
				contextMenu = new RuleAction(300,
					1, (Assessment2) item.rule, ruleset, rules, null);
			}
			else
			{
				contextMenu = new RuleAction(300,
					1, (RuleGroup) item.rule, ruleset, rules, null);
			}

			try
			{
				SwingUtilities.invokeLater(
					new DelayedRedraw(contextMenu));
			}
			catch (Exception ex) {}
		}

		// Refresh the other views of these rules.
		if (rules.bidView != null)
			rules.bidView.logEvent("bbshowset 3");

		if (rules.playView != null)
			rules.playView.logEvent("bbshowset 3");

		if (rules.assessView != null)
			rules.assessView.logEvent("bbshowset 3");

		if (rules.counterView != null)
			rules.counterView.logEvent("bbshowset 3");

		if (rules.summaryView != null)
			rules.summaryView.logEvent("bbshowset 3");
	}

	/**
	 * Stores the chosen name for the side and saves the rule set before the redraw shows the new
	 * value.
	 */
	private void changeConfig(int forSide, DisplayItem item, String arg)
	{
		if (forSide == 0)
			rules.setNSConfig(arg);
		else
			rules.setEWConfig(arg);

		ruleset.saveRuleset();
		logEvent("bbshowset changeConfig");
	}

	private void changePerson(DisplayItem item, String arg)
	{
		// The setter runs only when the chosen person differs from the current option; the rule
		// set is saved in either case.
		if (arg == "first" && !rules.options.firstPerson)
			rules.setFirstPerson(true);
		else
		if (arg == "second" && rules.options.firstPerson)
			rules.setFirstPerson(false);

		ruleset.saveRuleset();
		logEvent("bbshowset changePerson");
	}

	/**
	 * Changes the option only when it differs from the choice, then redraws.
	 */
	private void changeOpeningPass(DisplayItem item, String arg)
	{
		if (arg == "Bids include opening pass" && !rules.options.includeOpeningPass)
			rules.setIncludeOpeningPass(true);
		else
		if (arg == "Bids do not include opening pass" && rules.options.includeOpeningPass)
			rules.setIncludeOpeningPass(false);

		logEvent("bbshowset changeOpngPass");
	}

	/**
	 * Dispatches on the chosen entry's index in groupOptions. 0 opens the node, 1 binds it for a
	 * later action, 2 applies the bound action to this node, 3 starts a move, 4 a rename, 5 a
	 * delete, and 6 and 7 raise or lower the level. An index outside 0 to 7 does nothing.
	 */
	private void handleGroupChoice(DisplayItem item, String arg,
		boolean click2)
	{
		Assessment2 assessment;

		switch (StringUtil2.indexOfOption(arg, groupOptions))
		{
		case 0:
			// Put up the wait cursor; logEvent restores the saved cursors.
			savedCursor = editorView.textPane.getCursor();
			savedDisplayCursor = ruleset.getCursor();
			savedToolbarCursor = BridgeGameLauncher.mainWindow.getCursor();

			editorView.textPane.setCursor(
					Cursor.getPredefinedCursor(
							Cursor.WAIT_CURSOR));

			ruleset.setCursor(
					Cursor.getPredefinedCursor(
							Cursor.WAIT_CURSOR));

			BridgeGameLauncher.mainWindow.setCursor(
					Cursor.getPredefinedCursor(
							Cursor.WAIT_CURSOR));

			// Opening may take time; the wait cursor set above is restored by the logEvent at the
			// end of this case.
			ruleset.openNode((BidNode) item.rule);

			if (BridgeGameLauncher.helpWindow != null)
			{
				if (item.rule instanceof CounterMacro)
				{
					contextMenu = new RuleAction(300,
							8, (CounterMacro) item.rule, ruleset, rules, null);
				}
				else if (item.rule instanceof Assessment2)
				{
					contextMenu = new RuleAction(300,
							7, (Assessment2) item.rule, ruleset, rules, null);
				}
				else
				{
					contextMenu = new RuleAction(300,
							5, (RuleGroup) item.rule, ruleset, rules, null);
				}

				try
				{
					SwingUtilities.invokeLater(
							new DelayedRedraw(contextMenu));
				}
				catch (Exception ex) {}
			}

			selectedItem = null;
			logEvent("bbshowset changeGroup 0");
			break;

		case 1:
			// Move the node.
			selectedItem = null;

			// For a group, the assessment with the same display name is looked up and bound
			// together with the node; any other node is bound alone.
			if (item.rule instanceof RuleGroup)
			{
				assessment = rules.getAssessment(
						item.rule.getDisplayName());

				BridgeGameLauncher.ruleExpressionState.bindNodes(rules,
						(BidNode) item.rule, assessment);
			}
			else
			{
				BridgeGameLauncher.ruleExpressionState.bindNode(rules,
						(BidNode) item.rule);
			}

			logEvent("bbshowset changeGroup 1");
			break;

		case 2:
			// Attach the current group, if there is one.
			selectedItem = null;

			// Nothing is applied unless a node was bound earlier through option 1.
			if (BridgeGameLauncher.ruleExpressionState.primaryNode != null)
			{
				BridgeGameLauncher.ruleExpressionState.applyAction(
						ruleset, rules, this, ruleBrowser,
						(BidNode) item.rule);
			}

			logEvent("bbshowset changeGroup 2");
			break;

		case 3:
			((TalksetMenu) ruleBrowser).startMove((BidNode) item.rule);
			// The moving node stays highlighted through selectedItem until a later action clears
			// it.
			selectedItem = (BidNode) item.rule;
			logEvent("bbshowset changeGroup 3");
			break;

		case 4:
			// Put up the rename group dialog.
			((TalksetMenu) ruleBrowser).startRename();
			// The browser is given the node after the rename has started, with the popup's
			// long-press flag.
			ruleBrowser.onSelectionChanged((BidNode) item.rule, click2);
			selectedItem = (BidNode) item.rule;
			logEvent("bbshowset changeGroup 4");
			break;

		case 5:
			// Put up the delete group dialog.
			((TalksetMenu) ruleBrowser).startDelete();
			selectedItem = null;
			ruleBrowser.onSelectionChanged((BidNode) item.rule, click2);

			break;

		// The level change is saved at once; the next logEvent draws the row at its new level,
		// clamped against the row above it.
		case 6:
			selectedItem = null;
			((BidNode) item.rule).incrementLevel();
			ruleset.saveRuleset();

			logEvent("bbshowset changeGroup 6");
			break;

		case 7:
			selectedItem = null;
			((BidNode) item.rule).decrementLevel();
			ruleset.saveRuleset();

			logEvent("bbshowset changeGroup 7");
			break;
		}
	}

	/**
	 * Maps the menu label back to the showing key, asks the rule browser to refresh, and then
	 * redraws this view with the new listing.
	 */
	private void changeShowing(DisplayItem item, String arg)
	{
		if (arg == "Main Groups")
			showing = "MainGroups";
		else
			showing = arg;

		((TalksetMenu) ruleBrowser).refreshView();
		logEvent("bbshowset changeShowing");
	}

	/**
	 * Lets the next comment request build a new TextViewerDialog.
	 */
	public void clearCommentWindow()
	{
		commentWindow = null;
	}
}
/* End of file RuleShowSetView.java */
