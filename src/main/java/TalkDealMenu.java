/*
 * Builds a clickable menu for one deal and carries out the option the user picks. refreshView
 * clears the shared rows, addMenuItems fills them, and handleClick finds the clicked DisplayItem
 * and switches on its action code. A usable option carries an action code from 23 to 34. A
 * disabled option keeps its label but carries an error code from 2000 to 2008, which opens a
 * dialog explaining why instead of acting. The session, trick, bidding and play options appear
 * only when the deal is an AuctionRecord, and the toggles flip flags in the shared
 * BridgeGameLauncher.configuration and then rebuild the menu.
 */
import java.awt.Point;

class TalkDealMenu extends AbstractEditor implements Describable3, Describable, Explainable
{
	// Static finals.
	private static final int	NOT_CURRENT_DEAL_ERROR		= 2000;
	/**
	 * Each error code replaces the action of one disabled option, so handleClick can tell from the
	 * action alone whether to act or to explain.
	 */
	private static final int	HIGHLIGHT_SESSIONS_ERROR	= 2001;
	private static final int	NO_TRICKS_SHOWN_ERROR		= 2002;
	private static final int	NO_TRICKS_HIDDEN_ERROR		= 2003;
	private static final int	NO_TRICKS_UNDERLINE_ERROR	= 2004;
	private static final int	NO_SESSIONS_ERROR			= 2005;
	private static final int	BIDDING_NOT_SET_ERROR		= 2006;
	private static final int	PLAY_NOT_SET_ERROR			= 2007;
	private static final int	BIDDING_AND_PLAY_ERROR		= 2008;

	// Declare instance variables.
	private AbstractBidHistory	dealList;
	private Deal				deal;
	/**
	 * Set only when the deal is an AuctionRecord; the constructor then casts dealList to Match,
	 * which throws ClassCastException if it is some other history.
	 */
	private Match				sessions; // may be null
	private AuctionRecord		matchDeal; // may be null
	/**
	 * Set by onEnter; when Quit is clicked, a true value makes the deal controller's onEnter run
	 * once more before the session tree closes.
	 */
	private boolean				changed;
	/**
	 * Assigned only in setHost, and addMenuItems reads it whenever matchDeal is set, so setHost
	 * must run before the first refreshView for a match deal.
	 */
	private ShowDealPanel		handState;

	// Constructors.
	public TalkDealMenu(EditorFrame parent, AbstractBidHistory dealList, Deal deal)
	{
		super(parent, false);
		this.dealList = dealList;
		this.deal = deal;
		// sessions and matchDeal are set together and cleared together, so later code that checks
		// only matchDeal for null is also safe to use sessions.
		if (deal instanceof AuctionRecord)
		{
			this.sessions = ((Match) dealList);
			this.matchDeal = (AuctionRecord) deal;
		}
		else
		{
			this.sessions = null;
			this.matchDeal = null;
		}
		this.changed = false;
	}

	// the deal file this deal belongs to
	public AbstractBidHistory getHistory()
	{
		return dealList;
	}

	/////

	@Override
	public void setHost(PopupPanelBase host)
	{
		super.setHost(host);
		// The cast throws ClassCastException unless the host is a ShowDealPanel, which this menu
		// needs for its bidding queries.
		handState = (ShowDealPanel) host;
	}

	/////

	@Override
	public void onEnter()
	{
		// Marks the deal as changed, passes the enter to the deal controller, logs it and
		// refreshes the controller's view, in that order.
		changed = true;
		mainFrame.getParent().getDealController().onEnter();
		mainFrame.getParent().getFileController().log("bbtalkdeal aChangeWasMade");
		mainFrame.getParent().getDealController().refreshView();
	}

	@Override
	public void refreshView()
	{
		// Clearing first keeps each refresh from appending a second copy of the menu to the rows
		// left from the previous build.
		rows.clear();
		addMenuItems();
		if (rows.size() == 0)
		{
			rows.addElement(new DisplayItem(10240, 0));
			rows.addElement(new DisplayItem("The editor encountered an internal error.", 0));
			rows.addElement(new DisplayItem("\n\n", 0));
			rows.addElement(new DisplayItem(40960, 0));
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem(24, "Quit", 84));
			rows.addElement(new DisplayItem(" "));
		}
		// rows and model go to mainFrame for display, and handleClick later resolves clicks
		// against the same pair.
		mainFrame.showEmptyMessage(rows, model);
	}

	private void addMenuItems()
	{
		// Each option sits between two blank rows and is followed by a newline row, so a new
		// option should follow the same pattern to keep the spacing even.
		rows.addElement(new DisplayItem(40960, 0));
		rows.addElement(new DisplayItem("\n"));

		// If the deal has not been completely dealt, don't allow
		// analysis.
		rows.addElement(new DisplayItem(" "));
		// An incomplete deal gets NOT_CURRENT_DEAL_ERROR in place of action 25; the label is the
		// same, so only a click shows the difference.
		if (deal.isCompletelyDealt())
		{
			rows.addElement(new DisplayItem(25, "Set current deal", 84));
		}
		else
		{
			rows.addElement(new DisplayItem(NOT_CURRENT_DEAL_ERROR, "Set current deal", 88));
		}
		rows.addElement(new DisplayItem(" "));
		rows.addElement(new DisplayItem("\n\n"));

		rows.addElement(new DisplayItem(" "));
		// This option always gets the working action 26, yet setHandDealer still returns without
		// acting for an incomplete deal or a deal that is not a match deal.
		rows.addElement(new DisplayItem(26, "Set the hand dealer", 84));
		rows.addElement(new DisplayItem(" "));
		rows.addElement(new DisplayItem("\n\n"));

		// A plain Deal skips this whole block, so its menu holds only the current-deal, dealer and
		// Quit options.
		if (matchDeal != null)
		{
			rows.addElement(new DisplayItem(" "));
			// Highlighting needs a second bidding on the host panel. The label shows the opposite
			// of the flag's current value, so each label names what a click will do.
			if (handState.getBidding2() != null)
			{
				if (BridgeGameLauncher.configuration.highlightDifferences)
				{
					rows.addElement(new DisplayItem(31,
							"Do not highlight session diffs",
							84));
				}
				else
				{
					rows.addElement(new DisplayItem(31,
							"Highlight session diffs",
							84));
				}
			}
			else
			{
				if (BridgeGameLauncher.configuration.highlightDifferences)
				{
					rows.addElement(new DisplayItem(HIGHLIGHT_SESSIONS_ERROR,
							"Do not highlight session diffs",
							88));
				}
				else
				{
					rows.addElement(new DisplayItem(HIGHLIGHT_SESSIONS_ERROR, "Highlight session diffs", 88));
				}
			}
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem("\n"));

			// If no cards were played, can't show winners or underline
			// N/S or E/W winners.
			if (handState.hasBidding())
			{
				// All three trick options below depend on the single handState.hasBidding() test;
				// when it fails, each keeps its label but gets its own error code.
				rows.addElement(new DisplayItem(" "));
				if (BridgeGameLauncher.configuration.showWinners)
				{
					rows.addElement(new DisplayItem(32, "Hide trick winners", 84));
				}
				else
				{
					rows.addElement(new DisplayItem(32, "Show trick winners", 84));
				}
				rows.addElement(new DisplayItem(" "));
				rows.addElement(new DisplayItem("\n"));

				rows.addElement(new DisplayItem(" "));
				if (BridgeGameLauncher.configuration.underlineNS)
				{
					rows.addElement(new DisplayItem(33, "Do not underline N/S winners", 84));
				}
				else
				{
					rows.addElement(new DisplayItem(33, "Underline N/S winners", 84));
				}
				rows.addElement(new DisplayItem(" "));
				rows.addElement(new DisplayItem("\n"));

				rows.addElement(new DisplayItem(" "));
				if (BridgeGameLauncher.configuration.underlineEW)
				{
					rows.addElement(new DisplayItem(34, "Do not underline E/W winners", 84));
				}
				else
				{
					rows.addElement(new DisplayItem(34, "Underline E/W winners", 84));
				}
				rows.addElement(new DisplayItem(" "));
			}
			else
			{
				rows.addElement(new DisplayItem(" "));
				if (BridgeGameLauncher.configuration.showWinners)
				{
					rows.addElement(new DisplayItem(NO_TRICKS_SHOWN_ERROR, "Hide trick winners", 88));
				}
				else
				{
					rows.addElement(new DisplayItem(NO_TRICKS_SHOWN_ERROR, "Show trick winners", 88));
				}
				rows.addElement(new DisplayItem(" "));
				rows.addElement(new DisplayItem("\n"));

				rows.addElement(new DisplayItem(" "));
				if (BridgeGameLauncher.configuration.underlineNS)
				{
					rows.addElement(new DisplayItem(NO_TRICKS_HIDDEN_ERROR, "Do not underline N/S winners", 88));
				}
				else
				{
					rows.addElement(new DisplayItem(NO_TRICKS_HIDDEN_ERROR, "Underline N/S winners", 88));
				}
				rows.addElement(new DisplayItem(" "));
				rows.addElement(new DisplayItem("\n"));

				rows.addElement(new DisplayItem(" "));
				if (BridgeGameLauncher.configuration.underlineEW)
				{
					rows.addElement(new DisplayItem(NO_TRICKS_UNDERLINE_ERROR, "Do not underline E/W winners", 88));
				}
				else
				{
					rows.addElement(new DisplayItem(NO_TRICKS_UNDERLINE_ERROR, "Underline E/W winners", 88));
				}
				rows.addElement(new DisplayItem(" "));
			}
			rows.addElement(new DisplayItem("\n\n"));

			// Set the current session from a list.
			final boolean biddingAvailable;
			final boolean playAvailable;
			// Both flags stay false unless this deal is the current one and its current session
			// index passes isSessionDone; the counts come from the global game table. For example,
			// a bid count of 0, a contract count of 2 and a play count of 0 enable bidding and
			// disable play.
			if (matchDeal.isCurrentDeal() && sessions.isSessionDone(matchDeal.findCurrentIndex()))
			{
				biddingAvailable = (BridgeGameLauncher.gameTable.getBidCount() > 0)
						|| (BridgeGameLauncher.gameTable.getContractCount() > 0);
				playAvailable = BridgeGameLauncher.gameTable.getPlayCount() > 0;
			}
			else
			{
				biddingAvailable = false;
				playAvailable = false;
			}
			rows.addElement(new DisplayItem(" "));
			// With sessions, the label shows the number from matchDeal.findNextIndex(); without
			// them, it shows "?" and carries NO_SESSIONS_ERROR.
			if (sessions.hasSessions())
			{
				rows.addElement(new DisplayItem(27, "Use session " +
						matchDeal.findNextIndex(),
						84));
			}
			else
			{
				rows.addElement(new DisplayItem(NO_SESSIONS_ERROR, "Use session ?", 88));
			}
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem("\n"));

			// Set the bidding return, if it exists.
			rows.addElement(new DisplayItem(" "));
			if (biddingAvailable)
			{
				rows.addElement(new DisplayItem(28, "Get current bidding", 84));
			}
			else
			{
				rows.addElement(new DisplayItem(BIDDING_NOT_SET_ERROR, "Get current bidding", 88));
			}
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem("\n"));

			// Set the play return, if it exists.
			rows.addElement(new DisplayItem(" "));
			if (playAvailable)
			{
				rows.addElement(new DisplayItem(29, "Get current play", 84));
			}
			else
			{
				rows.addElement(new DisplayItem(PLAY_NOT_SET_ERROR, "Get current play", 88));
			}
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem("\n"));

			// Set both the bidding and play returns, if they
			// exist.
			rows.addElement(new DisplayItem(" "));
			// The combined bidding-and-play option depends only on playAvailable, not on
			// biddingAvailable as well.
			if (playAvailable)
			{
				rows.addElement(new DisplayItem(30, "Get current bidding & play", 84));
			}
			else
			{
				rows.addElement(new DisplayItem(BIDDING_AND_PLAY_ERROR,
						"Get current bidding & play",
						88));
			}
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem("\n\n"));

			// Last entries.
			rows.addElement(new DisplayItem(" "));
			// Always listed for match deals, with a label that flips according to the flag that
			// case 23 toggles.
			if (BridgeGameLauncher.configuration.underlineSelectable)
			{
				rows.addElement(new DisplayItem(23, "Do not underline selectable items", 84));
			}
			else
			{
				rows.addElement(new DisplayItem(23, "Underline selectable items", 84));
			}
			rows.addElement(new DisplayItem(" "));
			rows.addElement(new DisplayItem("\n\n"));
		}
		// Quit is appended for every deal, outside the match-deal block.
		rows.addElement(new DisplayItem(" "));
		rows.addElement(new DisplayItem(24, "Quit", 84));
		rows.addElement(new DisplayItem(" "));
		rows.addElement(new DisplayItem("\n"));
	}

	@Override
	public void handleClick(Point point, boolean shiftDown, boolean controlDown)
	{
		// A null result means the point hit no item, so a click on blank space does nothing.
		final DisplayItem item = mainFrame.findItemAt(point, rows, model);
		if (item == null)
		{
			return;
		}

		switch (item.action)
		{
			// Rows whose action is -1 are deliberately inert.
			case -1:
				break;

			case 24:
				// Quit commits again through the deal controller only if onEnter ran during this
				// menu's life.
				if (changed)
				{
					mainFrame.getParent().getDealController().onEnter();
				}
				mainFrame.getParent().getFileController().log("bbtalkdeal lineSelected quitDealer");
				mainFrame.closeSessionTree();
				break;

			case 23:
				// Each toggle case flips one shared configuration flag, rebuilds so the label
				// switches to the opposite wording, and then logs the event.
				if (BridgeGameLauncher.configuration.underlineSelectable)
				{
					BridgeGameLauncher.configuration.underlineSelectable = false;
				}
				else
				{
					BridgeGameLauncher.configuration.underlineSelectable = true;
				}
				refreshView();
				EventLog.log("bbtalkdeal lineSelected togUnderlineDeal");
				break;

			case 25:
				setCurrentDeal();
				break;

			case 26:
				setHandDealer();
				break;

			case 31:
				if (BridgeGameLauncher.configuration.highlightDifferences)
				{
					BridgeGameLauncher.configuration.highlightDifferences = false;
				}
				else
				{
					BridgeGameLauncher.configuration.highlightDifferences = true;
				}
				refreshView();
				EventLog.log("bbtalkdeal lineSelected togShowHighlight");
				break;

			case 32:
				if (BridgeGameLauncher.configuration.showWinners)
				{
					BridgeGameLauncher.configuration.showWinners = false;
				}
				else
				{
					BridgeGameLauncher.configuration.showWinners = true;
				}
				refreshView();
				EventLog.log("bbtalkdeal lineSelected togShowWinners");
				break;

			case 33:
				if (BridgeGameLauncher.configuration.underlineNS)
				{
					BridgeGameLauncher.configuration.underlineNS = false;
				}
				else
				{
					BridgeGameLauncher.configuration.underlineNS = true;
				}
				refreshView();
				EventLog.log("bbtalkdeal lineSelected togUnderlineWinNS");
				break;

			case 34:
				if (BridgeGameLauncher.configuration.underlineEW)
				{
					BridgeGameLauncher.configuration.underlineEW = false;
				}
				else
				{
					BridgeGameLauncher.configuration.underlineEW = true;
				}
				refreshView();
				EventLog.log("bbtalkdeal lineSelected togUnderlineWinEW");
				break;

			case 27:
				setCurrentSession();
				break;

			case 28:
				getCurrentBidding();
				break;

			case 29:
				getCurrentPlay();
				break;

			case 30:
				getCurrentBidding();
				getCurrentPlay();
				// Bidding is fetched before play. Each call that passes its own count check
				// refreshes the menu and calls onEnter, so both steps can happen twice.
				break;

			case NOT_CURRENT_DEAL_ERROR:
				new MessageDialog(mainFrame, "Error", "You can not make this the current deal because it has not been completely dealt.",
						false);
				break;

			case HIGHLIGHT_SESSIONS_ERROR:
				// The message stays as this first sentence alone when getDefaultIndex() returns 2
				// or more.
				String message = "You can not highlight the differences between 2 sessions. ";
				// For example, a value of 0 appends the no-sessions sentence and a value of 1
				// appends the one-session sentence.
				final int sessionCount = sessions.getDefaultIndex();
				if (sessionCount < 2)
				{
					if (sessionCount == 0)
					{
						message += "There must be at least 2 sessions and this deal file does not have any sessions.";
					}
					else
					{
						message += "There must be at least 2 sessions and this deal file has only 1 session.";
					}
				}
				new MessageDialog(mainFrame, "Error", message, false);
				break;

			case NO_TRICKS_SHOWN_ERROR:
			// All three trick options share this message because the same hasBidding test disables
			// all of them.
			case NO_TRICKS_HIDDEN_ERROR:
			case NO_TRICKS_UNDERLINE_ERROR:
				new MessageDialog(mainFrame, "Error", "This deal does not have any tricks played.", false);
				break;

			case NO_SESSIONS_ERROR:
				new MessageDialog(mainFrame, "Error", "There are no sessions. You can go back to the deals editor and create a new session.",
						false);
				break;

			case BIDDING_NOT_SET_ERROR:
				// Checks the same conditions that addMenuItems used, plus hasSessions, in order,
				// so that the message names the first one that fails; matchDeal is non-null here
				// because this code is built only inside the match-deal block.
				if (matchDeal.isCurrentDeal())
				{
					if (sessions.hasSessions())
					{
						if (sessions.isSessionDone(matchDeal.findCurrentIndex()))
						{
							if ((BridgeGameLauncher.gameTable.getBidCount() > 0)
									|| (BridgeGameLauncher.gameTable.getContractCount() > 0))
							{
								message = "I don't know how we got here";
							}
							else
							{
								message = "You can not modify this deal with the results of the current deal because the current deal has not been either bid nor had the contract set manually.";
							}
						}
						else
						{
							message = "You can not modify this deal with the results of the current deal because the selected session is not a match session. You can not modify a session created by batch running.";
						}
					}
					else
					{
						message = "You can not modify this deal with the results of the current deal because there are no sessions. You can go back to the deals editor and create a new session.";
					}
				}
				else
				{
					message = "You can not modify this deal with the results of the current deal because this is not the current deal.";
				}
				new MessageDialog(mainFrame, "Error", message, false);
				break;

			case PLAY_NOT_SET_ERROR:
				if (matchDeal.isCurrentDeal())
				{
					if (sessions.hasSessions())
					{
						if (sessions.isSessionDone(matchDeal.findCurrentIndex()))
						{
							if (BridgeGameLauncher.gameTable.getPlayCount() > 0)
							{
								message = "I don't know how we got here";
							}
							else
							{
								message = "You can not modify this deal with the results of the current deal because the current deal has not been played.";
							}
						}
						else
						{
							message = "You can not modify this deal with the results of the current deal because the selected session is not a match session. You can not modify a session created by batch running.";
						}
					}
					else
					{
						message = "You can not modify this deal with the results of the current deal because there are no sessions. You can go back to the deals editor and create a new session.";
					}
				}
				else
				{
					message = "You can not modify this deal with the results of the current deal because this is not the current deal.";
				}
				new MessageDialog(mainFrame, "Error", message, false);
				break;

			case BIDDING_AND_PLAY_ERROR:
				if (matchDeal.isCurrentDeal())
				{
					if (sessions.hasSessions())
					{
						if (sessions.isSessionDone(matchDeal.findCurrentIndex()))
						{
							// Play count is tested first because it alone decided whether the
							// combined option was enabled.
							if (BridgeGameLauncher.gameTable.getPlayCount() > 0)
							{
								message = "I don't know how we got here";
							}
							else if ((BridgeGameLauncher.gameTable.getBidCount() > 0)
									|| (BridgeGameLauncher.gameTable.getContractCount() > 0))
							{
								message = "You can not modify this deal with the results of the current deal because the current deal has not been either bid nor had the contract set manually.";
							}
							else
							{
								message = "You can not modify this deal with the results of the current deal because the current deal has not been played.";
							}
						}
						else
						{
							message = "You can not modify this deal with the results of the current deal because the selected session is not a match session. You can not modify a session created by batch running.";
						}
					}
					else
					{
						message = "You can not modify this deal with the results of the current deal because there are no sessions. You can go back to the deals editor and create a new session.";
					}
				}
				else
				{
					message = "You can not modify this deal with the results of the current deal because this is not the current deal.";
				}
				new MessageDialog(mainFrame, "Error", message, false);
				break;

			default:
				// An action code that no case handles is printed to standard output and otherwise
				// ignored.
				System.out.println("Unknown talkdeal action: " + item.action);
		}
	}

	private void setCurrentDeal()
	{
		// The guard repeats the menu's completeness check and also returns for plain deals, where
		// matchDeal is null.
		if (!deal.isCompletelyDealt() || (matchDeal == null))
		{
			return;
		}

		matchDeal.applySetup();
		// Starts a session on each of the four counters at indices 0 to 3, in the order 0, 2, 1,
		// 3, always with -1 and two nulls.
		BridgeGameLauncher.gameTable.getCounterAt(0).startSession(-1, null, null);
		BridgeGameLauncher.gameTable.getCounterAt(2).startSession(-1, null, null);
		BridgeGameLauncher.gameTable.getCounterAt(1).startSession(-1, null, null);
		BridgeGameLauncher.gameTable.getCounterAt(3).startSession(-1, null, null);
		EventLog.log("bbtalkdeal setCurrentDeal");
		refreshView();
	}

	private void setHandDealer()
	{
		if (!deal.isCompletelyDealt() || (matchDeal == null))
		{
			return;
		}

		matchDeal.openAnalysisWindow();
	}

	private void setCurrentSession()
	{
		if (matchDeal == null)
		{
			return;
		}

		// Both session indices are read from the selector controller at the moment of the click,
		// not when the menu was built.
		matchDeal.selectCallPair(mainFrame.getSelectorController().getSessionIndex1(), mainFrame.getSelectorController().getSessionIndex2(), true);
		EventLog.log("bbtalkdeal setCurrSess");
		refreshView();
	}

	private void getCurrentBidding()
	{
		// Repeats only the count part of the biddingAvailable test; matchDeal is non-null here
		// because actions 28 and 30 are created only for match deals.
		if ((BridgeGameLauncher.gameTable.getBidCount() == 0) && (BridgeGameLauncher.gameTable.getContractCount() == 0))
		{
			return;
		}

		matchDeal.updateCallerName(false);
		EventLog.log("bbtalkdeal getCurrentBidding");
		refreshView();
		// onEnter runs after the local refresh; it sets changed so that Quit commits again, and it
		// refreshes the controller's view.
		onEnter();
	}

	private void getCurrentPlay()
	{
		// Returns without acting when the game table holds no plays, which mirrors the
		// playAvailable count test.
		if (BridgeGameLauncher.gameTable.getPlayCount() == 0)
		{
			return;
		}

		matchDeal.refreshBidSummary();
		EventLog.log("bbtalkdeal getCurrentPlay");
		refreshView();
		onEnter();
	}

	/////

	public void windowActivated()
	{
		// Rebuilding on activation picks up configuration flags and game-table counts that changed
		// while another window was active.
		refreshView();
	}
}
