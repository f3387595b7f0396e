import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

/*******************************************************************************
* Holds the frame used to show the bidding or playing values information about 
* an individual test player. <p>
* <p/>
* This class offers several different views of the information for the player.
* It displays a menu that allows the user to select the one that they want to 
* see.<p>
* <p/>
* <p>This class can function in two different modes depending on its owner
* label. In the first mode it displays information about the current
* player for the board and responds to changes in the current player. The caption 
* at the top of the display is "Current Player". In the second mode it displays 
* information about the single player designated at the time it is created. The 
* caption at the top of this frame displays the seat location of the player shown.
* In this mode the information for the player is not affected by changes to the 
* current player on the board.
*******************************************************************************/
class ValuesFrame extends JFrame implements Describable3, Explainable, 
        Expandable, Describable, ChoiceOwner, DebugConstants
   {
    /**
     * These values index VIEW_LABELS and VIEW_KEYS, so all three lists must keep the same order
     * and length.
     */
    private static final int VIEW_BIDDING_COUNTS = 0;
        //  Selected value for the view field
    private static final int VIEW_PLAYING_COUNTS = 1;
        //  Selected value for the view field
    private static final int VIEW_PLAYER_QUALITIES = 2;
        //  Selected value for the view field
    private static final int VIEW_HAND_QUALITIES = 3;
        //  Selected value for the view field
    private static final int VIEW_HOLDINGS = 4;
        //  Selected value for the view field
    private static final int VIEW_INFERENCES = 5;
        //  Selected value for the view field
    private static final int VIEW_POSSIBLE_TRICKS = 6;
        //  Selected value for the view field
    private static final int VIEW_ENTRIES = 7;
        //  Selected value for the view field
    private static final int VIEW_FINESSES = 8;
        //  Selected value for the view field
    private static final int VIEW_TRACE = 9;
        //  Selected value for the view field

    private static final int RULE_VIEW = 1;
        //  Rule key for the view popup menu
    private static final int RULE_COUNTER = 2;
        //  Rule key for the counter view popup menu
    private static final int RULE_SOURCE = 3;
        //  Rule key for card source in play tricks view
    private static final int RULE_HIGHLIGHT = 4;
        //  Rule key for count highlight in value tricks view
    private static final int RULE_DETAIL = 5;
        //  Rule key for trick count detail in value tricks view
    private static final int RULE_FINESSE = 6;
        //  Rule key for finesse info display in finesse view

    private static final String BIDDING_COUNTS_LABEL = "Bidding Counts";
        //  View label
    private static final String PLAYING_COUNTS_LABEL = "Playing Counts";
        //  View label
    private static final String PLAYER_QUALITIES_LABEL = "Player Qualities";
        //  View label
    private static final String HAND_QUALITIES_LABEL = "Hand Qualities";
        //  View label
    private static final String HOLDINGS_LABEL = "Holdings";
        //  View label
    private static final String INFERENCES_LABEL = "Inferences";
        //  View label
    private static final String POSSIBLE_TRICKS_LABEL = "Possible / Discard Tricks";
        //  View label
    private static final String ENTRIES_LABEL = "Entries / Stoppers";
        //  View label
    private static final String FINESSES_LABEL = "Finesses";
        //  View label
    private static final String TRACE_LABEL = "Trace of Last Play";
        //  View label
    private static final String[] VIEW_LABELS =
    {
        BIDDING_COUNTS_LABEL,
        PLAYING_COUNTS_LABEL,
        PLAYER_QUALITIES_LABEL,
        HAND_QUALITIES_LABEL,
        HOLDINGS_LABEL,
        INFERENCES_LABEL,
        POSSIBLE_TRICKS_LABEL,
        ENTRIES_LABEL,
        FINESSES_LABEL,
        TRACE_LABEL,
    };

    /**
     * These keys are written to the configuration per seat and matched on load. Renaming one makes
     * saved settings fall back to the default view.
     */
    private static final String BIDDING_SHORT = "Bidding";
        //  View keys used in saving the configuration
    private static final String PLAYING_SHORT = "Playing";
        //  View keys used in saving the configuration
    private static final String PLAYER_SHORT = "Player";
        //  View keys used in saving the configuration
    private static final String HAND_SHORT = "Hand";
        //  View keys used in saving the configuration
    private static final String HOLDINGS_SHORT = "Holdings";
        //  View keys used in saving the configuration
    private static final String INFERENCES_SHORT = "Inferences";
        //  View keys used in saving the configuration
    private static final String POSSIBLE_SHORT = "Possible";
        //  View keys used in saving the configuration
    private static final String ENTRIES_SHORT = "Entries";
        //  View keys used in saving the configuration
    private static final String FINESSES_SHORT = "Finesses";
        //  View keys used in saving the configuration
    private static final String TRACE_SHORT = "Trace";
        //  View keys used in saving the configuration
    private static final String[] VIEW_KEYS =
    {
        BIDDING_SHORT,
        PLAYING_SHORT,
        PLAYER_SHORT,
        HAND_SHORT,
        HOLDINGS_SHORT,
        INFERENCES_SHORT,
        POSSIBLE_SHORT,
        ENTRIES_SHORT,
        FINESSES_SHORT,
        TRACE_SHORT,
    };

    /**
     * The position in this array equals sourceIndex: 0 for actual cards and 1 for inferred cards.
     */
    private static final String ACTUAL_SOURCE = "actual";
        //  Label for option
    private static final String INFERRED_SOURCE = "inferred";
        //  Label for option
    private static final String[] SOURCE_OPTIONS =
    {
        ACTUAL_SOURCE,
        INFERRED_SOURCE,
    };

    /**
     * The position in this array equals highlightMode, 0..2. The configuration stores "none",
     * "sure" or "discard" rather than these labels.
     */
    private static final String NONE_LEVEL = "none";
        //  Label for highlighting option
    private static final String VS_SURE_TRICKS = "vs sure tricks";
        //  Label for highlighting option
    private static final String VS_DISCARD = "vs discard";
        //  Label for highlighting option
    private static final String[] HIGHLIGHT_OPTIONS =
    {
        NONE_LEVEL,
        VS_SURE_TRICKS,
        VS_DISCARD,
    };

    private static final String HEADINGS_ONLY = "headings only";
        //  Label for detail count view level option
    private static final String HEADINGS_AND_PLAY_1 = "headings and play 1";
        //  Label for detail count view level option
    private static final String HEADINGS_AND_PLAY_2 = "headings and play 2";
        //  Label for detail count view level option
    private static final String ALL_LEVEL = "all";
        //  Label for detail count view level option
    private static final String[] DETAIL_OPTIONS =
    {
        HEADINGS_ONLY,
        HEADINGS_AND_PLAY_1,
        HEADINGS_AND_PLAY_2,
    };
    /**
     * ALL_LEVEL appears only here, so detail level 3 is valid only where this array is used.
     */
    private static final String[] DETAIL_OPTIONS_ALL =
    {
        HEADINGS_ONLY,
        HEADINGS_AND_PLAY_1,
        HEADINGS_AND_PLAY_2,
        ALL_LEVEL,
    };

    private static final String ONLY_FINESSES = "only finesses";
        //  Label for finesse view detail level option
    private static final String FINESSES_AND_REASONS = "finesses and reasons for no finesse";
        //  Label for finesse view detail level option
    private static final String[] FINESSE_OPTIONS =
    {
        ONLY_FINESSES,
        FINESSES_AND_REASONS,
    };

    /**
     * The position in this array equals finesseMode, and these keys, not the option labels, are
     * saved to the configuration.
     */
    private static final String FINESSES_ONLY_KEY = "FinessesOnly";
        //  Label for finesse view detail level option
    private static final String FINESSES_REASONS_KEY = "FinessesReasons";
        //  Label for finesse view detail level option
    private static final String[] FINESSE_KEYS =
    {
        FINESSES_ONLY_KEY,
        FINESSES_REASONS_KEY,
    };

    private String ownerLabel;
        //  The label used in the window caption
    private BridgePlayer seat;
        //  The player shown by the window
    private int viewIndex;
        //  Selected value for the view menu
    private JPanel contentPanel;
        //  Entire contents of the window
    private JTextPane textPane;
        //  Component used to show the values
    private JScrollPane scrollPane;
        //  Container holding the text component
    private JScrollBar verticalScrollBar;
        //  The bar used to scroll through the bidding information
    private JScrollBar horizontalScrollBar;
        //  The bar used to scroll through the bidding information
    private boolean updatesEnabled;
        //  If this is false any updates will be ignored
    private RuleSet2 countSet;
        //  Set of counters for the selected view
    private String selectedView;
        //  Display counts for this collection of counters for val view mode
        //  If null all will be shown
    private int sourceIndex;
        //  Select which cards to use for play tricks view
    private int detailLevel;
        //  Select the level of details to show in trick count view
    private int highlightMode;
        //  Select the way to highlight counts in trick count view
    private int finesseMode;
        //  Select the level of detail in the finesse table view
    private BoardView textController;
        //  Provides scrolling features for the text component
    private Vector<DisplayItem> displayLines;
        //  The collection of lines in the displayed information
    private SuggestionPopup openPopup;
        //  The popup menu currently being shown, if any
    public static final long serialVersionUID = 98655745167L;
        //  Blank cells shown when there is no unlocked data
    static final String[][] emptyCells = {{"","","",""},{"","","",""},{"","","",""},{"","","",""}};


/*******************************************************************************
* Creates a window showing the information for a Player object and loads the 
* preferences for that window. <p>
*******************************************************************************/
    public ValuesFrame(String ownerLabelIn, BridgePlayer seatIn)
       {
        //  Create the frame
        super("Values Set for " + ownerLabelIn);
        ownerLabel = ownerLabelIn;
        seat = seatIn;
        // This system is only a starting value. loadSettings replaces it through loadCountSet when
        // the view is bidding or playing counts. The window is built last because the refresh it
        // runs reads viewIndex, countSet and all the option indexes set before it.
        countSet = seat.getCurrentSystem();

        //  Set initial option choices
        this.selectedView = countSet.getViewName();
        // Actual cards are used only when the configuration asks for them and the seat has a
        // bidding panel. Every other case starts with inferred cards.
        if (ACTUAL_SOURCE.equals(BridgeGameLauncher.configuration.cardSource))
           {
            if (seatIn.getBiddingPanel() == null)
               {
                sourceIndex = 1;
               }
              else
               {
                sourceIndex = 0;
               }
           }
         else
           {
            sourceIndex = 1;
           }
        // The detail level always starts at headings only and is never stored in the
        // configuration.
        detailLevel = 0;

        //  Load the finesse mode from the configuration file
        loadFinesseMode(seatIn);

        //  Load the values that match the user's last settings
        loadSettings(seatIn);

        //  Build the contents of the window
        buildWindow();
       }


/*******************************************************************************
* Loads mode settings for this window from the configuration file.
*******************************************************************************/
    private void loadSettings(BridgePlayer seatIn)
       {
        String display;

        //  Get the seat's view from the configuration file
        switch (seatIn.getSeatIndex())
           {
            case 0:
                display = BridgeGameLauncher.configuration.viewSeat0;
                break;

            case 1:
                display = BridgeGameLauncher.configuration.viewSeat1;
                break;

            case 2:
                display = BridgeGameLauncher.configuration.viewSeat2;
                break;

            case 3:
                display = BridgeGameLauncher.configuration.viewSeat3;
                break;

            default:
                display = NONE_LEVEL;
                break;
           }
        // The view is saved under its short key, not its label. A missing or unknown key, or the
        // "none" used for seats outside 0 to 3, is not in VIEW_KEYS, and the check below falls
        // back to a default view.
        viewIndex = StringUtil2.indexOf(display, VIEW_KEYS);

        //  If the view was not identified, choose a default value
        if (viewIndex == -1)
           {
            // The fallback is bidding counts when the system has bidding rules, otherwise playing
            // counts.
            if (countSet.hasBiddingRules() == true)
               {
                viewIndex = VIEW_BIDDING_COUNTS;
               }
              else
               {
                viewIndex = VIEW_PLAYING_COUNTS;
               }
           }

        //  Get the seat's highlight mode from the configuration file
        switch (seatIn.getSeatIndex())
           {
            case 0:
                display = BridgeGameLauncher.configuration.highlightSeat0;
                break;

            case 1:
                display = BridgeGameLauncher.configuration.highlightSeat1;
                break;

            case 2:
                display = BridgeGameLauncher.configuration.highlightSeat2;
                break;

            case 3:
                display = BridgeGameLauncher.configuration.highlightSeat3;
                break;

            default:
                display = NONE_LEVEL;
                break;
           }
        // The highlight mode is stored as "sure" or "discard", compared without regard to case.
        // Anything else, including "none", selects mode 0. onHighlightChanged writes the same
        // words.
        if (display.equalsIgnoreCase("sure") == true)
           {
            highlightMode = 1;
           }
          else if (display.equalsIgnoreCase("discard") == true)
           {
            highlightMode = 2;
           }
          else
           {
            highlightMode = 0;
           }

        //  Load the current system for the seat
        loadCountSet();
       }


/*******************************************************************************
* Loads the finesse mode from the configuration file.
*******************************************************************************/
    private void loadFinesseMode(BridgePlayer seatIn)
       {
        //  Get the seat's finesse mode from the configuration file
        String display;
        switch (seatIn.getSeatIndex())
           {
            case 0:
                display = BridgeGameLauncher.configuration.finesseSeat0;
                break;

            case 1:
                display = BridgeGameLauncher.configuration.finesseSeat1;
                break;

            case 2:
                display = BridgeGameLauncher.configuration.finesseSeat2;
                break;

            case 3:
                display = BridgeGameLauncher.configuration.finesseSeat3;
                break;

            default:
                display = NONE_LEVEL;
                break;
           }
        // Only the reasons key selects mode 1. Any other text, including a seat outside 0 to 3,
        // gives finesses only.
        if (display.equalsIgnoreCase(FINESSES_REASONS_KEY) == true)
           {
            finesseMode = 1;
           }
          else
           {
            finesseMode = 0;
           }
       }


/*******************************************************************************
* Builds the original content of the window. <p>
*******************************************************************************/
    private void buildWindow()
       {
        //  Register the window listeners
        WindowCloseListener3 closeListener =
          new WindowCloseListener3(this, false);
        addWindowListener(closeListener);
        ComponentSizeListener componentListener =
          new ComponentSizeListener(this);
        addComponentListener(componentListener);

        //  Create the container that will have all the stuff in it
        setIconImage(ImageResources.logoIcon.getImage());
        contentPanel = new JPanel();
        getContentPane().add(contentPanel);
        contentPanel.setForeground(Palette.cream);
        contentPanel.setBackground(Palette.darkGreen);

        //  Create the objects needed for the grid bag
        GridBagLayout mainBag = new GridBagLayout();
        GridBagConstraints mainGridBagCons = new GridBagConstraints();
        Insets controlBorder = new Insets(3, 3, 3, 3);

        //  Set the bag in the panel
        SoftBevelBorder detailBorder =
          new SoftBevelBorder(SoftBevelBorder.LOWERED);
        // Courier is a fixed-width font. The tables in every view are aligned with spaces and
        // padded fields, which only line up when all characters have the same width.
        Font textFont = new Font("Courier", Font.BOLD, 14);
        contentPanel.setLayout(mainBag);
        contentPanel.setBorder(detailBorder);

        //  Create the area where the values are displayed
        textPane = new JTextPane();
        textPane.addMouseListener(new TextPaneMouseListener3(this, textPane));
        textPane.setEditable(false);
        textPane.setFont(textFont);
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);
        scrollPane = new JScrollPane();
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        horizontalScrollBar = scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane); 

        //  Create the controller that will manage the text panel
        textController = new BoardView(textPane, scrollPane);

        //  Create the display list and place the scroll pane
        displayLines = new Vector<DisplayItem>();
        mainGridBagCons.gridx = 0;
        mainGridBagCons.gridy = 0;
        mainGridBagCons.weightx = 1;
        mainGridBagCons.weighty = 1;
        mainGridBagCons.insets = controlBorder;
        mainGridBagCons.anchor = GridBagConstraints.WEST;
        mainGridBagCons.fill = GridBagConstraints.BOTH;
        mainBag.addLayoutComponent(scrollPane, mainGridBagCons);
        contentPanel.add(scrollPane);

        //  Adjust the form to the last saved size and location or to a default
        //  based on the main window
        updatesEnabled = true;
        // updatesEnabled must already be true, or refresh would return without content. pack then
        // sizes the window from that content before the size is replaced below.
        refresh();
        pack();
        Rectangle mainBounds = BridgeGameLauncher.mainWindow.getBounds();
        Dimension size = getSize();
        size.width += 30;
        // The default size follows the main window: 50 narrower and 50 taller. For example, a main
        // window of 1000 x 700 at (100, 50) gives 950 x 750.
        size.width = mainBounds.width - 50;
        size.height = mainBounds.height + 50;
        // This centres the window on the main window and clamps it to 0 at the top left. In the
        // example above, x = 100 + 500 - 475 = 125 and y = 50 + 350 - 375 = 25.
        int defaultX = mainBounds.x + mainBounds.width / 2 - size.width / 2;
        if (defaultX < 0)
           {
            defaultX = 0;
           }
        int defaultY = mainBounds.y + mainBounds.height / 2 - size.height / 2;
        if (defaultY < 0)
           {
            defaultY = 0;
           }
        // Saved width, height and position for seats 0 to 3 replace the computed values, which are
        // passed in as the fallback. Any other seat index keeps the computed geometry.
        switch (seat.getSeatIndex())
           {
            case 0:
                size.width = IntParser.orDefault(BridgeGameLauncher.configuration.seat0Width,
                    size.width);
                size.height = IntParser.orDefault(BridgeGameLauncher.configuration.seat0Height,
                    size.height);
                defaultX = IntParser.orDefault(BridgeGameLauncher.configuration.seat0X, defaultX);
                defaultY = IntParser.orDefault(BridgeGameLauncher.configuration.seat0Y, defaultY);
                break;

            case 1:
                size.width = IntParser.orDefault(BridgeGameLauncher.configuration.seat1Width,
                    size.width);
                size.height = IntParser.orDefault(BridgeGameLauncher.configuration.seat1Height,
                    size.height);
                defaultX = IntParser.orDefault(BridgeGameLauncher.configuration.seat1X, defaultX);
                defaultY = IntParser.orDefault(BridgeGameLauncher.configuration.seat1Y, defaultY);
                break;

            case 2:
                size.width = IntParser.orDefault(BridgeGameLauncher.configuration.seat2Width,
                    size.width);
                size.height = IntParser.orDefault(BridgeGameLauncher.configuration.seat2Height,
                    size.height);
                defaultX = IntParser.orDefault(BridgeGameLauncher.configuration.seat2X, defaultX);
                defaultY = IntParser.orDefault(BridgeGameLauncher.configuration.seat2Y, defaultY);
                break;

            case 3:
                size.width = IntParser.orDefault(BridgeGameLauncher.configuration.seat3Width,
                    size.width);
                size.height = IntParser.orDefault(BridgeGameLauncher.configuration.seat3Height,
                    size.height);
                defaultX = IntParser.orDefault(BridgeGameLauncher.configuration.seat3X, defaultX);
                defaultY = IntParser.orDefault(BridgeGameLauncher.configuration.seat3Y, defaultY);
                break;
           }
        setSize(size.width, size.height);
        setLocation(defaultX, defaultY);
        setVisible(true);
       }


/*******************************************************************************
* Returns the player object shown. 
*******************************************************************************/
   public BridgePlayer getSeat() { return(seat); }


/*******************************************************************************
* Tells if updates are enabled. 
*******************************************************************************/
   public boolean isUpdatesEnabled() { return(updatesEnabled); }


/*******************************************************************************
* Enables updates. 
*******************************************************************************/
   public void enableUpdates() { updatesEnabled = true; }


/*******************************************************************************
* Enables updates and refreshes the display. 
*******************************************************************************/
   public void enableAndRefresh()
      {
       //  Re-enable updates
       updatesEnabled = true;

       //  Refresh the display
       refresh();
      }


/*******************************************************************************
* Disables updates. 
*******************************************************************************/
   public void disableUpdates() { updatesEnabled = false; }

/*******************************************************************************
* Names the table uses: updates held while moves repeat, the seat shown,
* and the refreshes around a seat's rule run.
*******************************************************************************/
   public void suspendUpdates() { disableUpdates(); }
   public void resumeUpdates() { enableAndRefresh(); }
   public boolean canStart() { return isUpdatesEnabled(); }
   public void updatePlayer(BridgePlayer seatIn) { updateSeat(seatIn); }
   public void restartView() { refresh(); }
   public void prepareBidding() { refresh(); }
   public void endPlay() { refresh(); }


/*******************************************************************************
* Updates the information displayed by the form. Note that only the current
* player window responds to a different seat.
*
* @param seatIn the seat to show values for
*******************************************************************************/
    public void updateSeat(BridgePlayer seatIn)
       {
        //  If the seat to update is not the one shown in this window, ignore it
        if (seat != seatIn)
           {
            // Only the window created with the "Current Player" label follows another seat. A
            // fixed-seat window ignores updates for any seat but its own.
            if (ownerLabel != "Current Player")
               {
                return;
               }

            //  This is the value display for the current player
            //  Load the seat then update the display            
            seat = seatIn;
            // The count set is reloaded so it belongs to the new seat before the display is
            // refreshed.
            loadCountSet();
           }

        //  Update the seat information
        refresh();
       }


/*******************************************************************************
* Changes between the different views available. Note that it sets the value 
* for the current seat into the configuration. 
*
* @param value the index of the new view
*******************************************************************************/
    public void selectView(int value)
       {
        //  Make the change and display the selected information
        viewIndex = value;

        //  Save the value
        switch (seat.getSeatIndex())
           {
            // value must be 0..9 because it indexes VIEW_KEYS. For a seat index outside 0 to 3,
            // the view still changes but nothing is saved.
            case 0:
                BridgeGameLauncher.configuration.viewSeat0 = VIEW_KEYS[value];
                break;

            case 1:
                BridgeGameLauncher.configuration.viewSeat1 = VIEW_KEYS[value];
                break;

            case 2:
                BridgeGameLauncher.configuration.viewSeat2 = VIEW_KEYS[value];
                break;

            case 3:
                BridgeGameLauncher.configuration.viewSeat3 = VIEW_KEYS[value];
                break;
           }

        // This must follow the viewIndex change, because the count set is chosen from the new
        // view.
        loadCountSet();

        //  Update the screen
        refresh();
       }


/*******************************************************************************
* Loads the current count set for the seat and view mode.
*******************************************************************************/
   private void loadCountSet()
      {
        // Only the two counter views change countSet and selectedView. All other views keep
        // whatever was loaded last.
        if (viewIndex == VIEW_BIDDING_COUNTS)
           {
            countSet = seat.getBiddingSystem();
            selectedView = countSet.getViewName();
           }
         else if (viewIndex == VIEW_PLAYING_COUNTS)
            {
             countSet = seat.getPlayingSystem();
             selectedView = countSet.getViewName();
            }

        return;
       }


/*******************************************************************************
* Refreshes the information shown in the values window. <p>
*******************************************************************************/
    public void refresh()
       {
        // While updates are disabled, nothing changes, not even the title.
        if (updatesEnabled == false)
           {
            return;
           }

        //  Display the title information
        setTitle("Values Set for " + ownerLabel + " - " +
          VIEW_LABELS[viewIndex]);

        //  Display the value
        displayLines.clear();
        displayLines.addElement(new DisplayItem(10240, 0));
        displayLines.addElement(new DisplayItem("Information Displayed:", 320));
        displayLines.addElement(new DisplayItem(" "));
        // Items with a rule kind are the clickable parts. handleClick looks up the item under the
        // mouse and opens the popup matching its kind.
        displayLines.addElement(new DisplayItem(RULE_VIEW, VIEW_LABELS[viewIndex], 80));
        // The card source option is added only for the three views that read sourceIndex: possible
        // tricks, entries and finesses.
        if (viewIndex == VIEW_POSSIBLE_TRICKS || viewIndex == VIEW_ENTRIES
            || viewIndex == VIEW_FINESSES)
           {
            //  Add a source option when needed
            String optionLabel = "Use cards: ";
            displayLines.addElement(new DisplayItem("   "));
            displayLines.addElement(new DisplayItem(optionLabel, 320));
            displayLines.addElement(new DisplayItem(RULE_SOURCE, SOURCE_OPTIONS[sourceIndex],
                80));
           }
        displayLines.addElement(new DisplayItem("\n\n"));

        // Sections are appended with updatesEnabled false. refresh calls made during that time
        // return at once and leave this display list alone.
        updatesEnabled = false;     //  the analysis below may redraw the table: no refresh inside this one
        switch (viewIndex)
           {
            case VIEW_BIDDING_COUNTS:
                appendCounterSection();
                break;

            case VIEW_PLAYING_COUNTS:
                appendCounterSection();
                break;

            case VIEW_PLAYER_QUALITIES:
                appendQualitySection();
                break;

            case VIEW_HAND_QUALITIES:
                appendHandQualities();
                break;

            case VIEW_HOLDINGS:
                appendQualitySection();
                break;

            case VIEW_INFERENCES:
                appendSeatSummaries();
                break;

            case VIEW_POSSIBLE_TRICKS:
                appendPossibleTricks();
                break;

            case VIEW_ENTRIES:
                appendEntries();
                break;

            case VIEW_FINESSES:
                appendFinesses();
                break;

            case VIEW_TRACE:
                appendTrace();
                break;
           }
        // This is restored only when the switch completes normally. An exception from a section
        // leaves updates off until enableUpdates or enableAndRefresh runs.
        updatesEnabled = true;

        //  Set the default text
        String noInfo;
        // Every view index 0..9 has its own text. The default case covers any other index.
        switch (viewIndex)
           {
            case VIEW_BIDDING_COUNTS:
                noInfo = "\n\nNo bidding qualities found";
                break;

            case VIEW_PLAYING_COUNTS:
                noInfo = "\n\nNo playing qualities found";
                break;

            case VIEW_PLAYER_QUALITIES:
                noInfo = "\n\nNo player qualities found";
                break;

            case VIEW_HAND_QUALITIES:
                noInfo = "\n\nNo hand qualities found";
                break;

            case VIEW_HOLDINGS:
                noInfo = "\n\nNo player qualities found";
                break;

            case VIEW_INFERENCES:
                noInfo = "\n\nNo inferred information found";
                break;

            case VIEW_POSSIBLE_TRICKS:
                noInfo = "\n\nNo possible tricks comments";
                break;

            case VIEW_ENTRIES:
                noInfo = "\n\nNo entries found";
                break;

            case VIEW_FINESSES:
                noInfo = "\n\nNo finesses found";
                break;

            case VIEW_TRACE:
                noInfo = "\n\nNo trace of last play found";
                break;

            default:
                noInfo = "\n\nError showing values";
                break;
           }

        // The collected lines go out in one call. noInfo is the message for this view when no
        // lines exist.
        StyledTextPaneUtil.scrollToCaret(displayLines, textController, noInfo);
       }


/*******************************************************************************
* Adds the counter section of the display. 
*******************************************************************************/
    private void appendCounterSection()
       {
        //  Display the counter popup and the selected counter data
        displayLines.addElement(new DisplayItem(10240, 2));
        displayLines.addElement(new DisplayItem("View:", 320));
        displayLines.addElement(new DisplayItem(" "));
        // The counter popup is offered only when the count set has counters. A null selectedView
        // is shown as "All counters".
        if (countSet.counters.size() > 0)
           {
            if (selectedView == null)
               {
                displayLines.addElement(new DisplayItem(RULE_COUNTER, "All counters", 80));
               }
              else
               {
                displayLines.addElement(new DisplayItem(RULE_COUNTER, selectedView, 80));
               }
           }
          else
           {
            displayLines.addElement(new DisplayItem("There are no views defined"));
           }
        displayLines.addElement(new DisplayItem("\n\n"));

        //  Turn off counter refresh updates while the counters are added
        BridgeGameLauncher.countsRefreshEnabled = false;

        // refresh calls this only for the two counter views. Counter refreshes are switched on
        // again only after the counters have been appended.
        switch (viewIndex)
           {
            case VIEW_BIDDING_COUNTS:
                seat.appendBidCounters(displayLines, selectedView, true);
                break;

            case VIEW_PLAYING_COUNTS:
                seat.appendPlayCounters(displayLines, selectedView);
                break;

            default:
                return;
           }

        //  Enable counter refresh updates
        BridgeGameLauncher.countsRefreshEnabled = true;
       }


/*******************************************************************************
* Adds the qualities or holdings section of the display. 
*******************************************************************************/
    private void appendQualitySection()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));
        String[] lines;
        switch (viewIndex)
           {
            case VIEW_PLAYER_QUALITIES:
                lines = seat.describeSettings();
                break;

            case VIEW_HOLDINGS:
                lines = seat.describeRules();
                break;

            default:
                return;
           }
        // A null result means the values were never set. An empty array means none are defined.
        // The two cases show different messages.
        if (lines != null)
           {
            if (lines.length > 0)
               {
                for (int i = 0; i < lines.length; i++)
                   {
                    displayLines.addElement(new DisplayItem(lines[i]));
                    displayLines.addElement(new DisplayItem("\n"));
                   }
               }
              else
               {
                displayLines.addElement(new DisplayItem(10240, 2));
                if (viewIndex == VIEW_PLAYER_QUALITIES)
                   {
                    displayLines.addElement(new DisplayItem(
                        "There are no player qualities defined"));
                   }
                  else
                   {
                    displayLines.addElement(new DisplayItem("There are no holdings defined"));
                   }
               }
           }
          else
           {
            displayLines.addElement(new DisplayItem(10240, 2));
            if (viewIndex == VIEW_PLAYER_QUALITIES)
               {
                displayLines.addElement(new DisplayItem("Player qualities have not been set"));
               }
              else
               {
                displayLines.addElement(new DisplayItem("Holdings have not been set"));
               }
           }
       }


/*******************************************************************************
* Adds the hand quality section of the display. 
*******************************************************************************/
    private void appendHandQualities()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));

        // One width of 19 is used both for the pattern text and for padding every label below, so
        // all " = " signs line up.
        int width = 19;

        //  Get the quality information for the player that changes during play
        String[] lines;
        lines = seat.describePattern(width);

        //  Add the suit headings and lengths
        displayLines.addElement(new DisplayItem(
            "                    Spades   Hearts  Diamonds  Clubs"));
        displayLines.addElement(new DisplayItem("\n"));

        String totalLine = "original length";
        String usedLine = "     cards left";
        BidValue2 counter;
        // The loop runs from index 3 to 0 so that the columns follow the heading order, Spades
        // first. Each value is padded to 9 characters, the same length as "undecided", so a
        // missing counter does not shift the columns. Both row labels are 15 characters long for
        // the same reason.
        for (int i = 3; i >= 0; i--)
           {
            counter = seat.getBidState().getCounter(i);
            if (counter == null)
               {
                totalLine = totalLine + "undecided";
                usedLine = usedLine + "undecided";
               }
              else
               {
                totalLine = totalLine + StringUtil2.padNumber(counter.length(), 9);
                usedLine = usedLine + StringUtil2.padNumber(counter.getCardsLeft(), 9);
               }
           }
        displayLines.addElement(new DisplayItem(totalLine));
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(usedLine));
        displayLines.addElement(new DisplayItem("\n\n"));

        //  Display the player pattern
        displayLines.addElement(new DisplayItem(lines[0]));
        displayLines.addElement(new DisplayItem("\n"));

        //  Display the player quality values
        String text;
        for (int i = 0; i < bidQualityKeys.length; i++)
           {
            // Each of the four key tables reads its own counter family by the same index. A null
            // counter shows "undecided" rather than a value.
            text = StringUtil2.padString(bidQualityKeys[i], width) + " = ";
            counter = seat.getBidState().getSuitCounter(i);
            if (counter == null)
               {
                text = text + "undecided";
               }
              else
               {
                text = text + counter.getDisplay();
               }
            displayLines.addElement(new DisplayItem(text));
            displayLines.addElement(new DisplayItem("\n"));
           }

        //  Display the player key card values
        for (int i = 0; i < playerQualityKeys.length; i++)
           {
            text = StringUtil2.padString(playerQualityKeys[i], width) + " = ";
            counter = seat.getBidState().getHonorCounter(i);
            if (counter == null)
               {
                text = text + "undecided";
               }
              else
               {
                text = text + counter.getDisplay();
               }
            displayLines.addElement(new DisplayItem(text));
            displayLines.addElement(new DisplayItem("\n"));
           }

        //  Display the hand quality values
        for (int i = 0; i < handQualityKeys.length; i++)
           {
            text = StringUtil2.padString(handQualityKeys[i], width) + " = ";
            counter = seat.getBidState().getPairCounter(i);
            if (counter == null)
               {
                text = text + "undecided";
               }
              else
               {
                text = text + counter.getDisplay();
               }
            displayLines.addElement(new DisplayItem(text));
            displayLines.addElement(new DisplayItem("\n"));
           }

        //  Display the holding values
        for (int i = 0; i < holdingKeys.length; i++)
           {
            text = StringUtil2.padString(holdingKeys[i], width) + " = ";
            counter = seat.getBidState().getTotalCounter(i);
            if (counter == null)
               {
                text = text + "undecided";
               }
              else
               {
                text = text + counter.getDisplay();
               }
            displayLines.addElement(new DisplayItem(text));
            displayLines.addElement(new DisplayItem("\n"));
           }

        return;
       }


/*******************************************************************************
* Adds the section that shows information for all the seats. They are displayed 
* in the same order as they are placed on the table. 
*******************************************************************************/
   private void appendSeatSummaries()
      {
        //  Show the information for the current seat
        displayLines.addElement(new DisplayItem(10240, 2));
        // The seats are shown in table order starting from this seat, with offsets 1, 2 and 3
        // passed to getSeat. Only this seat's entry omits qualities and inferences.
        appendCurrentSeatHeader();
        displayLines.addElement(new DisplayItem("\n\n"));

        //  Show the information for the second seat
        displayLines.addElement(new DisplayItem(10240, 2));
        appendSeatSection(1);
        displayLines.addElement(new DisplayItem("\n\n"));

        //  Show the information for the opposite seat
        displayLines.addElement(new DisplayItem(10240, 2));
        appendSeatSection(2);
        displayLines.addElement(new DisplayItem("\n\n"));

        //  Show the information for the last seat
        displayLines.addElement(new DisplayItem(10240, 2));
        appendSeatSection(3);

        return;
       }


/*******************************************************************************
* Adds the name of the directional position with the player's name after it to 
* the display. 
*******************************************************************************/
    private void appendCurrentSeatHeader()
       {
        String name;
        // Without a bidding system, the generic seat names are used. Otherwise the system's
        // playNames, which need at least four entries, supply the label.
        if (seat.getBiddingSystem() == null)
           {
            name = StringUtil2.titleCase(seatNames[0]);
           }
          else
           {
            name = StringUtil2.titleCase(seat.getBiddingSystem().names.playNames[0]);
           }
        String text = name + " (" + seat.getName();

        //  If this is a declarer play phase in progress, show the role of this seat
        if (BridgeGameLauncher.gameTable.isPlayPhase() == true)
           {
            text = text + " - " + seat.getSettingValue("playing role");
           }
        text = text + ")";

        //  If this is the opener or declarer seat, show that information
        int style;
        // During bidding, the opener's name gets style 6. In the play phase, style 6 is used only
        // in the branch where isDeclarerKnown is false.
        if (BridgeGameLauncher.gameTable.isPlayPhase() == false)
           {
            if (seat == BridgeGameLauncher.gameTable.getOpener())
               {
                style = 6;
               }
              else
               {
                style = 320;
               }
           }
         else if (BridgeGameLauncher.gameTable.isDeclarerKnown() == false)
           {
            if (seat == BridgeGameLauncher.gameTable.getDeclarer())
               {
                style = 6;
               }
              else
               {
                style = 320;
               }
           }
         else
           {
            style = 320;
           }

        //  Place this information in the display
        displayLines.addElement(new DisplayItem(text, style));

        //  Find the last bid for the seat
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(10240, 4));
        // A null last bid means this seat has made no call yet.
        Bid2 lastBid = BridgeGameLauncher.gameTable.getLastBid(seat);
        if (lastBid == null)
           {
            //  No bids have been made for this seat
            displayLines.addElement(new DisplayItem("have not bid"));
           }
          else
           {
            text = "last call was " + lastBid.toString();
            displayLines.addElement(new DisplayItem(text));
           }

        return;
       }


/*******************************************************************************
* Adds the name of the directional position of the seat with the player's name 
* after it to the display. 
*
* @param location the position from the current seat
*******************************************************************************/
    private void appendSeatSection(int location)
       {
        //  Get the seat from the index
        BridgePlayer opposite = seat.getSeat(location);

        //  Show the directional position
        String name;
        if (seat.getBiddingSystem() == null)
           {
            name = StringUtil2.titleCase(seatNames[location]);
           }
          else
           {
            name = StringUtil2.titleCase(seat.getBiddingSystem().names.playNames[location]);
           }
        String text = name + " (" + opposite.getName();

        //  If this is a declarer play phase in progress, show the role of this seat
        if (BridgeGameLauncher.gameTable.isPlayPhase() == true)
           {
            text = text + " - " + opposite.getSettingValue("playing role");
           }
        text = text + ")";

        //  If this is the opener or declarer seat, show that information
        int style;
        if (BridgeGameLauncher.gameTable.isPlayPhase() == false)
           {
            if (opposite == BridgeGameLauncher.gameTable.getOpener())
               {
                style = 6;
               }
              else
               {
                style = 320;
               }
           }
         else if (BridgeGameLauncher.gameTable.isDeclarerKnown() == false)
           {
            if (opposite == BridgeGameLauncher.gameTable.getDeclarer())
               {
                style = 6;
               }
              else
               {
                style = 320;
               }
           }
         else
           {
            style = 320;
           }

        //  Place this information in the display
        displayLines.addElement(new DisplayItem(text, style));

        //  Find the last bid for the seat
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(10240, 4));
        Bid2 lastBid = BridgeGameLauncher.gameTable.getLastBid(opposite);
        if (lastBid == null)
           {
            //  No bids have been made for this seat
            displayLines.addElement(new DisplayItem("has not bid"));
           }
          else
           {
            // The bid's analysis must supply both a quality list and an inference list. The texts
            // of both are merged into one comment.
            BidAnalysis analysis = lastBid.getAnalysis();
            Vector tqList = analysis.qualities.getQualities();
            Vector tiList = analysis.inferences.getInferences();

            //  Add the last call
            text = "last call was " + lastBid.toString();
            displayLines.addElement(new DisplayItem(text));

            //  Add the qualities and inferences for the seat
            String comment = "";
            // Empty texts are skipped, and lines are joined with "\n" with no trailing newline.
            for (int i = 0; i < tqList.size(); i++)
               {
                text = ((Annotation)tqList.elementAt(i)).getText();
                if (text != "")
                   {
                    if (comment != "")
                       {
                        comment = comment + "\n";
                       }
                    comment = comment + text;
                   }
               }
            // Inferences are shown grouped by key: inferenceKeys 3 down to 0, then the first three
            // bidQualityKeys, then handQualityKeys 0 to 3. Within a key they keep list order.
            // Negative inferences are left out only in this first group.
            for (int i = 3; i >= 0; i--)
               {
                for (int j = 0; j < tiList.size(); j++)
                   {
                    Inference inference = (Inference)tiList.elementAt(j);
                    if (inference instanceof NegativeInference)
                       {
                        continue;
                       }
                    if (inference.key.equals(inferenceKeys[i]) == true)
                       {
                        text = ((Inference)tiList.elementAt(j)).getText();
                        if (text != "")
                           {
                            if (comment != "")
                               {
                                comment = comment + "\n";
                               }
                            comment = comment + text;
                           }
                       }
                   }
               }
            for (int i = 0; i < 3; i++)
               {
                for (int j = 0; j < tiList.size(); j++)
                   {
                    if (((Inference)tiList.elementAt(j)).key.equals(
                          bidQualityKeys[i]) == true)
                       {
                        text = ((Inference)tiList.elementAt(j)).getText();
                        if (text != "")
                           {
                            if (comment != "")
                               {
                                comment = comment + "\n";
                               }
                            comment = comment + text;
                           }
                       }
                   }
               }
            for (int i = 0; i <= 3; i++)
               {
                for (int j = 0; j < tiList.size(); j++)
                   {
                    if (((Inference)tiList.elementAt(j)).key.equals(handQualityKeys[i]) == true)
                       {
                        text = ((Inference)tiList.elementAt(j)).getText();
                        if (text != "")
                           {
                            if (comment != "")
                               {
                                comment = comment + "\n";
                               }
                            comment = comment + text;
                           }
                       }
                   }
               }
            // The comment block and its style item are added only when at least one text was
            // found.
            if (comment != "")
               {
                displayLines.addElement(new DisplayItem("\n"));
                displayLines.addElement(new DisplayItem(10240, 6));
                displayLines.addElement(new DisplayItem(comment));
               }
           }

        return;
       }


/*******************************************************************************
* Adds the possible trick section of the display. 
*******************************************************************************/
    private void appendPossibleTricks()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));

        //  Get the available information panels, falling back to the inferred
        //  ones when the actual ones are missing
        HandAnalysis locked;
        HandAnalysis unlocked;
        // When actual cards are requested but the seat has no bidding panel, sourceIndex is
        // switched to inferred for good. That switch has to happen here, before
        // appendWinLoseCounts and appendTricksPerPass, because they read sourceIndex to pick the
        // same pair of panels. It also changes the option shown on later refreshes.
        if (sourceIndex == 0)
           {
            locked = seat.getBiddingPanel();
            unlocked = seat.getCardPanelA();
            if (locked == null)
               {
                sourceIndex = 1;
                locked = seat.getBidPanelB();
                unlocked = seat.getCardPanelB();
               }
           }
         else
           {
            locked = seat.getBidPanelB();
            unlocked = seat.getCardPanelB();
           }
        // When neither panel exists, the section is only the style item and nothing else.
        if (locked == null)
           {
            return;
           }

        //  Show the player name, leader and play order
        String data = TraceFormat.traceIndent;
        displayLines.addElement(new DisplayItem(data));
        displayLines.addElement(new DisplayItem("Player:", 320));
        data = " " + locked.player + "   ";
        displayLines.addElement(new DisplayItem(data));
        displayLines.addElement(new DisplayItem("Leader:", 320));
        data = " " + locked.leader;
        displayLines.addElement(new DisplayItem(data));
        displayLines.addElement(new DisplayItem("   "));
        displayLines.addElement(new DisplayItem("Order:", 320));
        // An order of -1 means the player's play order is not set. Any other value is used
        // directly as an index into positionNames.
        if (locked.order == -1)
           {
            displayLines.addElement(new DisplayItem(" not set"));
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem("Player is not ready to play"));
           }
          else
           {
            data = " " + positionNames[locked.order];
            displayLines.addElement(new DisplayItem(data));
            displayLines.addElement(new DisplayItem("   Tricks left:", 320));
            data = " " + BridgeGameLauncher.gameTable.getTricksLeft();
            displayLines.addElement(new DisplayItem(data));
            String name = BridgeGameLauncher.gameTable.getDeclarerName();
            // When the table reports the declarer name as "not set", the label is shown with no
            // name after it.
            if (name == "not set")
               {
                data = "   Declarer: ";
               }
              else
               {
                data = "   Declarer: " + name;
               }
            displayLines.addElement(new DisplayItem(data));
            displayLines.addElement(new DisplayItem("\n\n"));

            //  Show the trick count information
            data = TraceFormat.traceIndent + "Possible Trick Counts:   Highlight trick counts: ";
            displayLines.addElement(new DisplayItem(data, 320));
            displayLines.addElement(new DisplayItem(RULE_HIGHLIGHT,
                HIGHLIGHT_OPTIONS[highlightMode], 80));
            displayLines.addElement(new DisplayItem("\n"));
            // The highlight mode, 0 to 2, goes to the panel together with the unlocked panel it is
            // compared against.
            locked.buildSummaryLines(displayLines, highlightMode, unlocked);

            //  Show the win/lose counts
            data = TraceFormat.traceIndent + "Win/Lose:";
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem(data, 320));
            displayLines.addElement(new DisplayItem("\n\n"));
            appendWinLoseCounts();

            //  Show the trick per pass information
            data = TraceFormat.traceIndent + "Tricks per pass per leader:";
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem(data, 320));
            displayLines.addElement(new DisplayItem("\n\n"));
            appendTricksPerPass();

            //  Show the hand suit information
            data = TraceFormat.traceIndent + "Suits:  Show: ";
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem(data, 320));
            // With showAllDetails off, detailLevel must stay within 0..2, because DETAIL_OPTIONS
            // has only three entries.
            if (BridgeGameLauncher.showAllDetails == true)
               {
                displayLines.addElement(new DisplayItem(RULE_DETAIL, 
                    DETAIL_OPTIONS_ALL[detailLevel], 80));
               }
              else
               {
                displayLines.addElement(new DisplayItem(RULE_DETAIL, 
                    DETAIL_OPTIONS[detailLevel], 80));
               }
            locked.addSuitLines(displayLines, detailLevel, unlocked);
           }

        displayLines.addElement(new DisplayItem("\n"));
        return;
       }


/*******************************************************************************
* Adds the possible trick section of the display for the selected card source. 
*******************************************************************************/
    private void appendPossibleTricksForSource()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));

        //  Get the available information panels and select the panel to show
        HandAnalysis bidPanelA = seat.getBiddingPanel();
        HandAnalysis cardPanelA = seat.getCardPanelA();
        HandAnalysis bidPanelB = seat.getBidPanelB();
        HandAnalysis cardPanelB = seat.getCardPanelB();
        HandAnalysis locked;
        // The heading comes from the bidding panel if present, otherwise the B panel, whatever the
        // selected source. Unlike appendPossibleTricks, this method never changes sourceIndex.
        if (bidPanelA == null)
           {
            locked = bidPanelB;
           }
         else
           {
            locked = bidPanelA;
           }
        if (locked == null)
           {
            return;
           }

        //  Show the player name, leader and play order
        String data = TraceFormat.traceIndent;
        displayLines.addElement(new DisplayItem(data));
        displayLines.addElement(new DisplayItem("Player:", 320));
        data = " " + locked.player + "   ";
        displayLines.addElement(new DisplayItem(data));
        displayLines.addElement(new DisplayItem("Leader:", 320));
        data = " " + locked.leader;
        displayLines.addElement(new DisplayItem(data));
        displayLines.addElement(new DisplayItem("   "));
        displayLines.addElement(new DisplayItem("Order:", 320));
        if (locked.order == -1)
           {
            displayLines.addElement(new DisplayItem(" not set"));
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem("Player is not ready to play"));
           }
          else
           {
            data = " " + positionNames[locked.order];
            displayLines.addElement(new DisplayItem(data));
            displayLines.addElement(new DisplayItem("   Tricks left:", 320));
            data = " " + BridgeGameLauncher.gameTable.getTricksLeft();
            displayLines.addElement(new DisplayItem(data));
            String name = BridgeGameLauncher.gameTable.getDeclarerName();
            if (name == "not set")
               {
                data = "   Declarer: ";
               }
              else
               {
                data = "   Declarer: " + name;
               }
            displayLines.addElement(new DisplayItem(data));
            displayLines.addElement(new DisplayItem("\n\n"));

            //  Show the trick count information
            if ((sourceIndex == 0 && bidPanelA == null)
                  || (sourceIndex == 1 && bidPanelB == null))
               {
                // When the selected source has no panel, a message and a fixed run of blank lines
                // replace the trick count block. The later sections still run and print their own
                // "Unable to show" lines.
                if (sourceIndex == 0)
                   {
                    displayLines.addElement(new DisplayItem(TraceFormat.traceIndent +
                      "  Player can not see the other players' actual cards"));
                   }
                  else
                   {
                    displayLines.addElement(new DisplayItem(TraceFormat.traceIndent +
                      "  Player has not inferred the other players' cards"));
                   }
                displayLines.addElement(new DisplayItem("\n\n"));
                displayLines.addElement(new DisplayItem("\n\n"));
                displayLines.addElement(new DisplayItem("\n\n"));
                displayLines.addElement(new DisplayItem("\n"));
               }
              else
               {
                data = TraceFormat.traceIndent + "Possible Trick Counts:  ";
                displayLines.addElement(new DisplayItem(data, 320));
                displayLines.addElement(new DisplayItem("Highlight trick counts:", 320));
                displayLines.addElement(new DisplayItem(" "));
                displayLines.addElement(new DisplayItem(RULE_HIGHLIGHT,
                    HIGHLIGHT_OPTIONS[highlightMode], 80));
                displayLines.addElement(new DisplayItem("\n"));
                if (sourceIndex == 0)
                   {
                    bidPanelA.buildSummaryLines(displayLines, highlightMode, cardPanelA);
                   }
                  else
                   {
                    bidPanelB.buildSummaryLines(displayLines, highlightMode, cardPanelB);
                   }
               }

            //  Show the win/lose counts
            data = TraceFormat.traceIndent + "Win/Lose:";
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem(data, 320));
            displayLines.addElement(new DisplayItem("\n\n"));
            appendWinLoseCounts();

            //  Show the trick per pass information
            data = TraceFormat.traceIndent + "Tricks per pass per leader:";
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem(data, 320));
            displayLines.addElement(new DisplayItem("\n\n"));
            appendTricksPerPass();

            //  Show the hand suit information
            data = TraceFormat.traceIndent + "Suits: ";
            displayLines.addElement(new DisplayItem("\n\n"));
            displayLines.addElement(new DisplayItem(data, 320));
            if (BridgeGameLauncher.showAllDetails == true)
               {
                displayLines.addElement(new DisplayItem(RULE_DETAIL,
                    DETAIL_OPTIONS_ALL[detailLevel], 80));
               }
              else
               {
                displayLines.addElement(new DisplayItem(RULE_DETAIL,
                    DETAIL_OPTIONS[detailLevel], 80));
               }
            // Suit lines come only from the panel for the selected source, and only when it
            // exists.
            if (sourceIndex == 0 && bidPanelA != null)
               {
                bidPanelA.addSuitLines(displayLines, detailLevel, cardPanelA);
               }
              else if (sourceIndex == 1 && bidPanelB != null)
               {
                bidPanelB.addSuitLines(displayLines, detailLevel, cardPanelB);
               }
           }

        displayLines.addElement(new DisplayItem("\n"));
        return;
       }


/*******************************************************************************
* Adds the win/lose count section of the display. 
*******************************************************************************/
    private void appendWinLoseCounts()
       {
        //  Get the available data
        HandAnalysis locked;
        HandAnalysis unlocked;
        if (sourceIndex == 0)
           {
            locked = seat.getBiddingPanel();
            unlocked = seat.getCardPanelA();
           }
         else
           {
            locked = seat.getBidPanelB();
            unlocked = seat.getCardPanelB();
           }

        //  Make sure the info panel is available
        if (locked == null)
           {
            displayLines.addElement(new DisplayItem("Unable to show win/lose counts\n"));
            return;
           }

        //  Determine which cards win tricks
        int[] firstCards = new int[4];
        // describeLeads fills both arrays, 4 leaders by 4 rows, and writes firstCards only for the
        // locked panel. The unlocked call receives null.
        String[][] cells = new String[4][4];
        locked.describeLeads(cells, firstCards);

        //  Get the unlocked data for inspection
        String[][] unlocked_cells;
        // With no unlocked panel, the shared emptyCells table stands in and is only read here.
        // Every unlocked cell is then empty, so only locked text is shown.
        if (unlocked == null)
           {
            unlocked_cells = ValuesFrame.emptyCells;
           }
         else
           {
            unlocked_cells = new String[4][4];
            unlocked.describeLeads(unlocked_cells, null);
           }

        //  Display the counts by leader card
        int positionLeader = BridgeGameLauncher.gameTable.getLeaderIndex();
        // Leaders are listed from index 3 down to 0. The leader from the game table gets style 4
        // on its name, whatever colour its rows get.
        for (int i = 3; i > -1; i--)
           {
            //  Select the style for the line
            int colorSelector = 8;
            // Rows start with style 8 and switch to style 0 only when describeLeads reported a
            // first card for this leader.
            if (firstCards[i] > 0)
               {
                colorSelector = 0;
               }

            displayLines.addElement(new DisplayItem("  "));
            if (i == positionLeader)
               {
                displayLines.addElement(new DisplayItem(leaderNames[i], 4));
               }
              else
               {
                displayLines.addElement(new DisplayItem(leaderNames[i], colorSelector));
               }
            displayLines.addElement(new DisplayItem(
                "  " + cells[i][0], colorSelector));
            if (unlocked_cells[i][0] != "")
               {
                displayLines.addElement(new DisplayItem(
                  "     " + unlocked_cells[i][0], colorSelector));
               }
            displayLines.addElement(new DisplayItem("\n"));

            // Rows 1 to 3 print only until the first row where both cells are empty. That skips
            // the rest of this leader's rows, so a gap in row 1 also hides rows 2 and 3.
            if (cells[i][1] == "" && unlocked_cells[i][1] == "")
               {
                continue;
               }

            // When the locked cell is empty, a blank of fixed width keeps the unlocked text in its
            // column.
            if (cells[i][1] == "")
               {
                displayLines.addElement(new DisplayItem(
                    "                                           "));
               }
              else
               {
                displayLines.addElement(new DisplayItem(
                    "            " + cells[i][1], colorSelector));
               }
            if (unlocked_cells[i][1] != "")
               {
                displayLines.addElement(new DisplayItem(
                    "     " + unlocked_cells[i][1], colorSelector));
               }
            displayLines.addElement(new DisplayItem("\n"));

            if (cells[i][2] == "" && unlocked_cells[i][2] == "")
               {
                continue;
               }

            if (cells[i][2] == "")
               {
                displayLines.addElement(new DisplayItem(
                    "                                           "));
               }
              else
               {
                displayLines.addElement(new DisplayItem(
                    "            " + cells[i][2], colorSelector));
               }
            if (unlocked_cells[i][2] != "")
               {
                displayLines.addElement(new DisplayItem(
                  "     " + unlocked_cells[i][2], colorSelector));
               }
            displayLines.addElement(new DisplayItem("\n"));

            if (cells[i][3] == "" && unlocked_cells[i][3] == "")
               {
                continue;
               }

            if (cells[i][3] == "")
               {
                displayLines.addElement(new DisplayItem(
                    "                                           "));
               }
              else
               {
                displayLines.addElement(new DisplayItem(
                    "            " + cells[i][3], colorSelector));
               }
            if (unlocked_cells[i][3] != "")
               {
                displayLines.addElement(new DisplayItem(
                  "     " + unlocked_cells[i][3], colorSelector));
               }
            displayLines.addElement(new DisplayItem("\n"));
           }
        // Every leader block ends with a "\n" item, so the last element is always a newline.
        // Dropping it leaves the caller to decide the spacing after the table.
        displayLines.removeElementAt(displayLines.size() - 1);

        return;
       }


/*******************************************************************************
* Adds the trick count per pass section of the display. 
*******************************************************************************/
    private void appendTricksPerPass()
       {
        //  Get the available data
        HandAnalysis locked;
        HandAnalysis unlocked;
        if (sourceIndex == 0)
           {
            locked = seat.getBiddingPanel();
            unlocked = seat.getCardPanelA();
           }
         else
           {
            locked = seat.getBidPanelB();
            unlocked = seat.getCardPanelB();
           }
        if (locked == null)
           {
            displayLines.addElement(new DisplayItem("Unable to show tricks per pass\n"));
            return;
           }

        //  Clear the counter arrays
        int[][][] locked_counts = new int[4][2][3];
        int[][][] unlocked_counts = new int[4][2][3];
        // Java already zero-fills new int arrays. The indexes are [leader 0..3][pair 0..1][count
        // 0..2].
        for (int leader = 0; leader < 4; leader++)
           {
            for (int pair = 0; pair < 2; pair++)
               {
                for (int pass = 0; pass < 3; pass++)
                   {
                    locked_counts[leader][pair][pass] = 0;
                    unlocked_counts[leader][pair][pass] = 0;
                   }
               }
           }

        //  Add the counts
        int position = seat.getSeatIndex();
        for (int leader = 0; leader < 4; leader++)
           {
            // playerOrders maps the viewing seat and a leader step to the absolute leader index
            // that the counts are stored under.
            int leaderIndex = playerOrders[position][leader];
            // Every leader visits passes 3 down to 0, so both panels must hold at least four
            // hands. Counts from all passes are summed into the same leader slot.
            for (int pass = 3; pass > -1; pass--)
               {
                //  Identify the type of pair combination
                TrickCount locked_count = locked.hands[pass].getTrickCount(leaderIndex);
                boolean partnership;
                // The side is read relative to the leader. For leaders 0 and 2, side 0 counts for
                // the partnership. For leaders 1 and 3, side 1 counts for the opposition and any
                // other value counts for the partnership.
                if (leaderIndex == 0 || leaderIndex == 2)
                   {
                    if (locked_count.side == 0)
                       {
                        partnership = true;
                       }
                      else
                       {
                        partnership = false;
                       }
                   }
                 else
                   {
                    if (locked_count.side == 1)
                       {
                        partnership = false;
                       }
                      else
                       {
                        partnership = true;
                       }
                   }

                //  Increment the appropriate counter values
                if (partnership == true)
                   {
                    //  Add the value to the partnership tricks
                    locked_counts[leaderIndex][0][0] += locked_count.counts[0];
                    // The middle count goes to the other pair. For example, leader 0 with side 0
                    // and counts {3, 2, 1} adds 3 to [0][0][0], 2 to [0][1][1] and 1 to [0][0][2].
                    locked_counts[leaderIndex][1][1] += locked_count.counts[1];
                    locked_counts[leaderIndex][0][2] += locked_count.counts[2];
                   }
                 else
                   {
                    //  Add the value to the opposition tricks
                    locked_counts[leaderIndex][1][0] += locked_count.counts[0];
                    locked_counts[leaderIndex][0][1] += locked_count.counts[1];
                    locked_counts[leaderIndex][1][2] += locked_count.counts[2];
                   }

                //  Increment the unlocked counts
                if (unlocked == null)
                   {
                    // Without an unlocked panel the unlocked counts stay at zero for every leader.
                    continue;
                   }
                TrickCount unlocked_count = unlocked.hands[pass].getTrickCount(leaderIndex);
                // When the unlocked hand has no count for this leader, the locked count is copied
                // in, so both sides of the " / " show the same values.
                if (unlocked_count == null)
                   {
                    if (partnership == true)
                       {
                        //  Add the value to the partnership tricks
                        unlocked_counts[leaderIndex][0][0] += locked_count.counts[0];
                        unlocked_counts[leaderIndex][1][1] += locked_count.counts[1];
                        unlocked_counts[leaderIndex][0][2] += locked_count.counts[2];
                       }
                     else
                       {
                        //  Add the value to the opposition tricks
                        unlocked_counts[leaderIndex][1][0] += locked_count.counts[0];
                        unlocked_counts[leaderIndex][0][1] += locked_count.counts[1];
                        unlocked_counts[leaderIndex][1][2] += locked_count.counts[2];
                       }
                    continue;
                   }

                //  Identify the type of pair combination
                if (leaderIndex == 0 || leaderIndex == 2)
                   {
                    if (unlocked_count.side == 0)
                       {
                        partnership = true;
                       }
                      else
                       {
                        partnership = false;
                       }
                   }
                 else
                   {
                    if (unlocked_count.side == 1)
                       {
                        partnership = false;
                       }
                      else
                       {
                        partnership = true;
                       }
                   }

                if (partnership == true)
                   {
                    //  Add the value to the partnership tricks
                    unlocked_counts[leaderIndex][0][0] += unlocked_count.counts[0];
                    unlocked_counts[leaderIndex][1][1] += unlocked_count.counts[1];
                    unlocked_counts[leaderIndex][0][2] += unlocked_count.counts[2];
                   }
                 else
                   {
                    //  Add the value to the opposition tricks
                    unlocked_counts[leaderIndex][1][0] += unlocked_count.counts[0];
                    unlocked_counts[leaderIndex][0][1] += unlocked_count.counts[1];
                    unlocked_counts[leaderIndex][1][2] += unlocked_count.counts[2];
                   }
               }
           }

        //  Determine the pair indexes from the seat index
        int pair1;
        int pair2;
        // "we" is always the viewing seat's pair. Seats 0 and 2 belong to pair 0 and seats 1 and 3
        // to pair 1, so pair1 and pair2 swap for seats 1 and 3.
        if (position == 0 || position == 2)
           {
            pair1 = 0;
            pair2 = 1;
           }
         else
           {
            pair1 = 1;
            pair2 = 0;
           }

        //  Display the columns computed
        String text;
        // Column 0 shows leaders 0 and 2 side by side and column 1 shows leaders 1 and 3. Only
        // column 0 is followed by a blank line, so the section ends without trailing newlines.
        for (int column = 0; column < 2; column++)
           {
            int leader1;
            int leader2;

            //  Set the leader indexes
            if (column == 0)
               {
                leader1 = 0;
                leader2 = 2;
                text = "  " + pairNames[leader1];
                text = text
                  + "                            " + pairNames[leader2];
               }
              else
               {
                leader1 = 1;
                leader2 = 3;
                text = "   " + pairNames[leader1];
                text = text
                  + "                             " + pairNames[leader2];
               }
            // Each row holds three 2-digit counts for the locked panel, then " / ", then the same
            // three counts for the unlocked panel. An example row is "     we   3  0  1  /  3  0
            // 1".
            displayLines.addElement(new DisplayItem(text + "\n"));

            //  Add the information from pair1
            text =
              "     we  "
              + StringUtil2.padNumber(locked_counts[leader1][pair1][0], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader1][pair1][1], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader1][pair1][2], 2);
            text = text + "  / ";
            text = text
              + StringUtil2.padNumber(unlocked_counts[leader1][pair1][0], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader1][pair1][1], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader1][pair1][2], 2);
            text = text + "         we  ";
            text = text
              + StringUtil2.padNumber(locked_counts[leader2][pair1][0], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader2][pair1][1], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader2][pair1][2], 2);
            text = text + "  / ";
            text = text
              + StringUtil2.padNumber(unlocked_counts[leader2][pair1][0], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader2][pair1][1], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader2][pair1][2], 2);
            displayLines.addElement(new DisplayItem(text + "\n"));

            //  Add the information from pair2
            text =
              "   they  "
              + StringUtil2.padNumber(locked_counts[leader1][pair2][0], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader1][pair2][1], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader1][pair2][2], 2);
            text = text + "  / ";
            text = text
              + StringUtil2.padNumber(unlocked_counts[leader1][pair2][0], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader1][pair2][1], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader1][pair2][2], 2);
            text = text + "       they  ";
            text = text
              + StringUtil2.padNumber(locked_counts[leader2][pair2][0], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader2][pair2][1], 2) + " "
              + StringUtil2.padNumber(locked_counts[leader2][pair2][2], 2);
            text = text + "  / ";
            text = text
              + StringUtil2.padNumber(unlocked_counts[leader2][pair2][0], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader2][pair2][1], 2) + " "
              + StringUtil2.padNumber(unlocked_counts[leader2][pair2][2], 2);
            displayLines.addElement(new DisplayItem(text + "\n"));

            //  Add the information from pair1 and pair2 - total
            text =
              "    tot  "
              + StringUtil2.padNumber(
                locked_counts[leader1][pair1][0] + locked_counts[leader1][pair2][0], 2)
              + " "
              + StringUtil2.padNumber(
                locked_counts[leader1][pair1][1] + locked_counts[leader1][pair2][1], 2)
              + " "
              + StringUtil2.padNumber(
                locked_counts[leader1][pair1][2] + locked_counts[leader1][pair2][2], 2);
            // Totals add the "we" and "they" values position by position. For example, we 3 0 1
            // and they 0 2 0 give tot 3 2 1.
            text = text + "  / ";
            text = text
              + StringUtil2.padNumber(
                unlocked_counts[leader1][pair1][0] + unlocked_counts[leader1][pair2][0], 2) + " "
              + StringUtil2.padNumber(
                unlocked_counts[leader1][pair1][1] + unlocked_counts[leader1][pair2][1], 2) + " "
              + StringUtil2.padNumber(
                unlocked_counts[leader1][pair1][2] + unlocked_counts[leader1][pair2][2], 2);
            text = text + "        tot  ";
            text = text
              + StringUtil2.padNumber(
                locked_counts[leader2][pair1][0] + locked_counts[leader2][pair2][0], 2) + " "
              + StringUtil2.padNumber(
                locked_counts[leader2][pair1][1] + locked_counts[leader2][pair2][1], 2) + " "
              + StringUtil2.padNumber(
                locked_counts[leader2][pair1][2] + locked_counts[leader2][pair2][2], 2);
            text = text + "  / ";
            text = text
              + StringUtil2.padNumber(
                unlocked_counts[leader2][pair1][0] + unlocked_counts[leader2][pair2][0], 2) + " "
              + StringUtil2.padNumber(
                unlocked_counts[leader2][pair1][1] + unlocked_counts[leader2][pair2][1], 2) + " "
              + StringUtil2.padNumber(
                unlocked_counts[leader2][pair1][2] + unlocked_counts[leader2][pair2][2], 2);

            displayLines.addElement(new DisplayItem(text));

            if (column == 0)
               {
                displayLines.addElement(new DisplayItem("\n\n"));
               }
           }

        return;
       }


/*******************************************************************************
* Adds the entries section of the display. 
*******************************************************************************/
    private void appendEntries()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));

        //  Get the trick count information
        HandAnalysis holdLines;
        // Entries come from the bidding panel for actual cards and from the B panel for inferred
        // cards.
        if (sourceIndex == 0)
           {
            holdLines = seat.getBiddingPanel();
           }
         else
           {
            holdLines = seat.getBidPanelB();
           }

        //  Show the contents if available
        if (holdLines == null)
           {
             displayLines.addElement(new DisplayItem(
                "  Player's entries information not found"));
           }
          else
           {
             displayLines.addAll(holdLines.buildEntryLines());
           }

        return;
       }


/*******************************************************************************
* Adds the entries section of the display. This method handles the cases
* when the status of the information is controlled by mode settings in the 
* configuration. 
*******************************************************************************/
    private void appendEntriesIfVisible()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));

        //  Determine if the information is visible for the user
        if (BridgeGameLauncher.configuration.entriesMode == "hide")
           {
             // When the configuration mode is "hide", no panel is read. "show" uses the bidding
             // panel, and any other mode uses the B panel.
             displayLines.addElement(new DisplayItem("  Player's information not shown"));
           }
          else
           {
            //  Get the trick count information
            HandAnalysis holdLines;
            if (BridgeGameLauncher.configuration.entriesMode == "show")
               {
                holdLines = seat.getBiddingPanel();
               }
              else
               {
                holdLines = seat.getBidPanelB();
               }

            //  Show the contents if available
            if (holdLines == null)
               {
                 displayLines.addElement(new DisplayItem(
                    "  Player's entries information not found"));
               }
              else
               {
                 displayLines.addAll(holdLines.buildEntryLines());
               }
           }

        return;
       }


/*******************************************************************************
* Adds the finesses section of the display. 
*******************************************************************************/
    private void appendFinesses()
       {
        //  Place the title and rule information in the text
        displayLines.addElement(new DisplayItem(10240, 2));
        displayLines.addElement(new DisplayItem("Finesse Info:", 320));

        //  Display the control setting and a description of the finesses displayed
        String data = "   Data to show: ";
        displayLines.addElement(new DisplayItem(data, 320));
        displayLines.addElement(new DisplayItem(RULE_FINESSE,
            FINESSE_OPTIONS[finesseMode], 80));
        displayLines.addElement(new DisplayItem("\n"));
        // The legend always lists all five types, whatever the finesse mode.
        displayLines.addElement(new DisplayItem(
            "  Type 1 - left opponent has high card, lead to partner's lower card"));
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(
            "  Type 2 - left opponent has high card, lead to partner's lower card, we have next lower card"));
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(
            "  Type 3 - partner has higher and lower cards than left opponent's highest card"));
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(
            "  Type 4 - pass a lower card by left opponent's highest toward higher card of partner"));
        displayLines.addElement(new DisplayItem("\n"));
        displayLines.addElement(new DisplayItem(
            "  Type 5 - pass two lower cards by left opponent's highest toward higher card of partner"));

        //  Get the finesse information from the player
        PlayTracker actualFinesses;
        if (sourceIndex == 0)
           {
            actualFinesses = seat.getBidCards();
           }
         else
           {
            actualFinesses = seat.getBidCardsB();
           }

        //  Display the finesse information from the player
        displayLines.addElement(new DisplayItem("\n\n"));
        if (actualFinesses == null)
           {
            if (sourceIndex == 0)
               {
                displayLines.addElement(new DisplayItem(
                    "  Player's actual finesse information not found"));
               }
              else
               {
                displayLines.addElement(new DisplayItem(
                    "  Player's inferred finesse information not found"));
               }
           }
          else
           {
            displayLines.addElement(new DisplayItem("  Player's finesse information:", 320));
            appendFinesseTable(actualFinesses);
           }

        //  If the game has discards, show the discard finesse information, if any
        if (BridgeGameLauncher.gameTable.hasNoDiscards() == false)
           {
            //  Get the discard finesse information
            PlayTracker actualDiscards;
            // Discard finesses are shown only when the game table has discards. They use the same
            // actual or inferred choice as the main finesse table.
            if (sourceIndex == 0)
               {
                actualDiscards = seat.getPlayCards();
               }
             else
               {
                actualDiscards = seat.getPlayCardsB();
               }

            //  Display the discard finesse information, if any
            displayLines.addElement(new DisplayItem("\n\n"));
            if (actualDiscards == null)
               {
                if (sourceIndex == 0)
                   {
                    displayLines.addElement(new DisplayItem(
                        "  Player's actual discard finesse information not found"));
                   }
                  else
                   {
                    displayLines.addElement(new DisplayItem(
                        "  Player's inferred discard finesse information not found"));
                   }
               }
              else
               {
                displayLines.addElement(new DisplayItem("  Player's discard finesse information:", 320));
                appendFinesseTable(actualDiscards);
               }
           }

        return;
       }


/*******************************************************************************
* Adds the finesse info for an individual PlayTracker as a finesse table. 
*******************************************************************************/
    private void appendFinesseTable(PlayTracker finesses)
       {
        //  Load the play info
        int[][][] finesseMap = finesses.getPlayRecords();
        String[][] reasonMap = finesses.getPlayLabels();
        finesses.getLastPlays();

        //  Build the display strings for finesses for each suit of each seat
        String[] textBuffer = new String[20];
        // textBuffer holds 20 rows: 4 seats, each with 1 header row and 4 suit rows, in that
        // order. Rows 0, 5, 10 and 15 are headers. The later loops depend on this fixed stride of
        // 5.
        int row = 0;
        for (int column = 0; column < 4; column ++)
           {
            //  Declare some variables needed
            int seatIndex = seatOrder[column];

            //  Add a header line for the seat
            textBuffer[row] = "  " + pairNames[seatIndex];
            row++;

            //  Add a line for each suit of the seat
            for (int pass = 3; pass > -1; pass--)
               {
                //  Add the suit name to the line being built
                String data = "    " + suitLabels[pass];

                //  Add the data about the finesse to the column
                if (finesseMap[pass][seatIndex][0] > -1)
                   {
                    //  Add the finesse information to the display
                    data = data + "  " + cardRanks[finesseMap[pass][seatIndex][0]];
                    // Index 0 of a finesse record is the first rank and is -1 when the seat has no
                    // finesse in that suit. Index 1 is the second rank, and index 4 is the raw
                    // type, which typeLabel renders.
                    data = data + " > " + cardRanks[finesseMap[pass][seatIndex][1]];
                    data = data + " - type " + typeLabel(finesseMap[pass][seatIndex][4]);
                   }
                 else if (finesseMode == 1 && reasonMap[pass][seatIndex] != null)
                   {
                    // Reasons for no finesse appear only in finesse mode 1, and only when the
                    // tracker recorded a label for that suit and seat.
                    data = data + "  " + reasonMap[pass][seatIndex];
                   }

                //  Add the buffer to the display
                textBuffer[row] = data;
                row++;
               }
           }

        //  Determine the longest line and add padding
        int padding = 0;
        // The loop variables are swapped here, but the row walk is the same as above: skip a
        // header, then four detail rows, four times. Only suit lines are measured, so a long
        // header never widens the column.
        row = 0;
        for (int pass = 3; pass > -1; pass--)
           {
            row++;
            for (int column = 0; column < 4; column ++)
               {
                if (textBuffer[row].length() > padding)
                   {
                    padding = textBuffer[row].length();
                   }
                row++;
               }
           }
        // The left column is never narrower than 50 characters. For example, a longest suit line
        // of 38 characters is still padded to 50, so the right column starts at the same place in
        // every table.
        if (padding < 50)
           {
            padding = 50;
           }

        //  Add the second column of suit letters and seat names
        row = 0;
        // The second column lists the same 4 x 4 data turned around. Group k of the left column is
        // seat seatOrder[k] with its four suits. Here group k gets the suit for pass 3 - k as its
        // header, and its four rows list the seats in seatOrder. Row r in group k therefore pairs
        // seat k's suit r on the left with suit k's seat r on the right.
        for (int pass = 3; pass > -1; pass--)
           {
            //  Add the suit label to the header line
            textBuffer[row] = StringUtil2.padString(textBuffer[row], padding)
                + "    " + suitLabelsShort[pass];
            row++;

            //  Add the finesse information to the display
            for (int column = 0; column < 4; column ++)
               {
                //  Declare some variables needed
                int seatIndex = seatOrder[column];
    
                //  Add the seat name to the line being built
                String data = StringUtil2.padString(textBuffer[row], padding)
                        + "      " + seatLabels[seatIndex];
    
                //  Add the data about the finesse to the column
                if (finesseMap[pass][seatIndex][0] > -1)
                   {
                    //  Add the finesse information to the display
                    data = data + "  " + cardRanks[finesseMap[pass][seatIndex][0]];
                    // This must format the entry exactly as the first pass does, so both columns
                    // agree for the same suit and seat.
                    data = data + " > " + cardRanks[finesseMap[pass][seatIndex][1]];
                    data = data + " - type " + typeLabel(finesseMap[pass][seatIndex][4]);
                   }
                 else if (finesseMode == 1 && reasonMap[pass][seatIndex] != null)
                   {
                    data = data + "  " + reasonMap[pass][seatIndex];
                   }

                //  Add the buffer to the display
                textBuffer[row] = data;
                row++;
               }
           }

        //  Write the finesse information to the display
        row = 0;
        // Output follows the buffer order, a blank line before each header and a line break before
        // each of its four rows. All 20 rows are written.
        for (int pass = 3; pass > -1; pass--)
           {
            //  Add a line break
            displayLines.addElement(new DisplayItem("\n\n"));

            //  Add the finesse data to the information displayed
            displayLines.addElement(new DisplayItem(textBuffer[row]));
            row++;

            //  Add the finesse information to the display
            for (int column = 0; column < 4; column ++)
               {
                //  Add a line break
                displayLines.addElement(new DisplayItem("\n"));

                //  Add the finesse data to the information displayed
                displayLines.addElement(new DisplayItem(textBuffer[row]));
                row++;
               }
           }

        return;
       }


/*******************************************************************************
* Returns the label for a finesse type.
*******************************************************************************/
   private String typeLabel(int type)
      {
       // Raw finesse types are odd numbers and map to display numbers: 1, 3, 5, 7 and 9 become "1"
       // to "5". For example, raw type 7 shows as "type 4". Any other value, including an even
       // one, shows as "x".
       if (type == 1)
          {
           return("1");
          }
        else if (type == 3)
           {
            return("2");
           }
        else if (type == 5)
           {
            return("3");
           }
        else if (type == 7)
           {
            return("4");
           }
        else if (type == 9)
           {
            return("5");
           }

        return("x");
      }


/*******************************************************************************
* Adds the trace section of the display. 
*******************************************************************************/
    private void appendTrace()
       {
        if (seat.playerCards == null)
           {
            displayLines.addElement(new DisplayItem("  No play has been traced, yet"));
           }
          else
           {
            displayLines.addAll(seat.playerCards);
           }

        return;
       }


/*******************************************************************************
* Handles clicking on the text pane.
*******************************************************************************/
    public void handleClick(Point clicked)
       {
        //  Locate the DisplayItem under the cursor
        DisplayItem detail = StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(clicked),
            displayLines);

        //  Display the popup if appropriate
        if (detail == null)
           {
            //  If there is an open suggestion popup, close it and return
            if (openPopup != null)
               {
                // Clicking on a plain area, or on an item with kind -1, only closes any open
                // popup.
                openPopup.dispose();
                openPopup = null;
               }

            return;
           }

        if (detail.kind == -1)
           {
            //  If there is an open suggestion popup, close it and return
            if (openPopup != null)
               {
                openPopup.dispose();
                openPopup = null;
               }

            return;
           }

        if (detail.kind == RULE_VIEW)
           {
            //  Display the view popup
            openViewPopup(detail, clicked);
           }
         else if (detail.kind == RULE_COUNTER)
           {
            //  Display the counter popup 
            openCounterPopup(detail, clicked);
           }
         else if (detail.kind == RULE_SOURCE)
           {
            //  Display the source popup 
            openSourcePopup(detail, clicked);
           }
         else if (detail.kind == RULE_DETAIL)
           {
            //  Display the detail popup 
            openDetailPopup(detail, clicked);
           }
         else if (detail.kind == RULE_HIGHLIGHT)
           {
            //  Display the highlight popup 
            openHighlightPopup(detail, clicked);
           }
         else if (detail.kind == RULE_FINESSE)
           {
            //  Display the finesse popup 
            openFinessePopup(detail, clicked);
           }
       }


/*******************************************************************************
* Displays the view popup for changing the information displayed.
*******************************************************************************/
   private void openViewPopup(DisplayItem rule, Point clicked)
      {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
            openPopup = null;
           }

        //  Call the procedure to show the new popup
        showPopup(rule, clicked, VIEW_LABELS);

        return;
      }


/*******************************************************************************
* Displays the counter popup for changing the information displayed.
*******************************************************************************/
   private void openCounterPopup(DisplayItem rule, Point clicked)
      {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
            openPopup = null;
           }

        //  If there are no counters to display, there can be no popup
        if (countSet.counters.size() == 0)
           {
            return;
           }

        //  Define the menu choices
        String[] choices = new String[countSet.counters.size() + 1];
        // Choice 0 is always "All counters", and the counter names follow in countSet order, so
        // the array holds one more entry than the number of counters.
        choices[0] = "All counters";
        for (int i = 0; i < countSet.counters.size(); i++)
           {
            choices[i + 1] = countSet.counters.elementAt(i).name;
           }

        //  Call the procedure to show the new popup
        showPopup(rule, clicked, choices);

        return;
      }


/*******************************************************************************
* Displays the source popup for changing the information displayed.
*******************************************************************************/
    private void openSourcePopup(DisplayItem rule, Point clicked)
       {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
            openPopup = null;
           }

        //  Add the current value to the rule
        if (sourceIndex == 0)
           {
            // The popup starts from the current source, not from the text stored in the item.
            rule.setValue(ACTUAL_SOURCE);
           }
          else
           {
            rule.setValue(INFERRED_SOURCE);
           }

        //  Call the procedure to show the new popup
        showPopup(rule, clicked, SOURCE_OPTIONS);

        return;
       }


/*******************************************************************************
* Displays the detail popup for changing the information displayed.
*******************************************************************************/
    private void openDetailPopup(DisplayItem rule, Point clicked)
       {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
            openPopup = null;
           }

        //  Call the procedure to show the new popup
        if (BridgeGameLauncher.showAllDetails == true)
           {
            showPopup(rule, clicked, DETAIL_OPTIONS_ALL);
           }
          else
           {
            showPopup(rule, clicked, DETAIL_OPTIONS);
           }

        return;
       }


/*******************************************************************************
* Displays the highlight popup for changing the information displayed.
*******************************************************************************/
    private void openHighlightPopup(DisplayItem rule, Point clicked)
       {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
            openPopup = null;
           }

        //  Call the procedure to show the new popup
        showPopup(rule, clicked, HIGHLIGHT_OPTIONS);

        return;
       }


/*******************************************************************************
* Displays the finesse popup for changing the information displayed.
*******************************************************************************/
    private void openFinessePopup(DisplayItem rule, Point clicked)
       {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
            openPopup = null;
           }

        //  Call the procedure to show the new popup
        showPopup(rule, clicked, FINESSE_OPTIONS);

        return;
       }


/*******************************************************************************
* Displays a popup for making selections.
*******************************************************************************/
    private void showPopup(DisplayItem rule, Point clicked, String[] choices)
       {
        //  Close the current popup if there is one
        if (openPopup != null)
           {
            openPopup.dispose();
           }

        //  Locate the screen location of the rule
        int centerX;
        int centerY;
        int width;
        int height;
        try
           {
            // This is the screen box of the item's text, so the popup can sit next to it. Any
            // failure here, including the cast to Rectangle, falls back to the click point with
            // zero size.
            Rectangle mark = (Rectangle)textController.textPane.modelToView2D(
                rule.position);
            centerX = mark.x;
            centerY = mark.y;
            width = mark.width;
            height = mark.height;
           }
         catch(Exception badAttempt)
           {
            centerX = clicked.x;
            centerY = clicked.y;
            width = 0;
            height = 0;
           }

        //  If no play has been traced, set the rule value to the trace label
        if (seat.playerCards == null)
           {
            rule.setValue(TRACE_LABEL);
           }

        //  Show the suggestion popup
        openPopup = new SuggestionPopup(this, this, rule,
            choices, textController.scrollPane, centerX, centerY, width, height, true);    
    }


/*******************************************************************************
* Responds to changes in the popup. <p>
* 
* @param rule the rule for which the selection has changed
* @param choice the new value for the selection
*******************************************************************************/
    @Override
    public void changeRequested(DisplayItem rule, String choice, boolean alternate,
        PopupListener calledPopup)
       {
        //  Clear the popup
        if (calledPopup == openPopup)
           {
            // openPopup is cleared only when the reply comes from the popup it refers to, so a
            // late reply from an older popup cannot drop a newer one.
            openPopup = null;
           }

        //  Process the change made
        switch (rule.kind)
           {
            // Kind -1 marks an item with no popup, and its replies are ignored.
            case -1:
                break;

            case RULE_VIEW:
                onViewChanged(rule, choice);
                break;

            case RULE_COUNTER:
                onCounterChanged(rule, choice);
                break;

            case RULE_SOURCE:
                onSourceChanged(rule, choice);
                break;

            case RULE_HIGHLIGHT:
                onHighlightChanged(rule, choice);
                break;

            case RULE_DETAIL:
                onDetailChanged(rule, choice);
                break;

            case RULE_FINESSE:
                onFinesseChanged(rule, choice);
                break;

            default:
                System.out.println("Unknown popplayer change rule: "
                    + rule.kind);
                break;
           }
       }


/*******************************************************************************
* Responds to view changes.
*******************************************************************************/
   private void onViewChanged(DisplayItem data, String value)
      {
        //  Change the value to be displayed for the seat
        viewIndex = StringUtil2.indexOf(value, VIEW_LABELS);

        //  Save the value
        switch (seat.getSeatIndex())
           {
            // value must be one of VIEW_LABELS, because the index found for it is used directly in
            // VIEW_KEYS and VIEW_LABELS. For a seat outside 0 to 3, the choice is shown but not
            // saved.
            case 0:
                BridgeGameLauncher.configuration.viewSeat0 = VIEW_KEYS[viewIndex];
                break;

            case 1:
                BridgeGameLauncher.configuration.viewSeat1 = VIEW_KEYS[viewIndex];
                break;

            case 2:
                BridgeGameLauncher.configuration.viewSeat2 = VIEW_KEYS[viewIndex];
                break;

            case 3:
                BridgeGameLauncher.configuration.viewSeat3 = VIEW_KEYS[viewIndex];
                break;
           }

        //  Load the requested view for the seat
        loadCountSet();

        //  Display the selected information
        refresh();
      }


/*******************************************************************************
* Responds to counter view changes.
*******************************************************************************/
   private void onCounterChanged(DisplayItem data, String value)
      {
        //  Change the counter options
        selectedView = "All counters";
        // Any value that does not match a counter name leaves the view as "All counters". The
        // count cache is cleared only when a named counter is chosen.
        if (value != "All counters")
           {
            for (int i = 0; i < countSet.counters.size(); i++)
               {
                if (countSet.counters.elementAt(i).name.equals(value) == true)
                   {
                    BridgeGameLauncher.countCache.clear();
                    selectedView = countSet.counters.elementAt(i).name;
                    break;
                   }
               }
           }

        //  Display the selected information
        refresh();
      }


/*******************************************************************************
* Responds to card source change.
*******************************************************************************/
    private void onSourceChanged(DisplayItem data, String value)
       {
        //  Make sure the information is available
        if (data.disabledChoices.contains(value) == true)
           {
            // A choice listed as disabled in the item is ignored, and sourceIndex and the display
            // stay as they are.
            return;
           }

        //  Update the value
        if (value == ACTUAL_SOURCE)
           {
            sourceIndex = 0;
           }
          else
           {
            sourceIndex = 1;
           }

        //  Display the value
        refresh();
       }


/*******************************************************************************
* Responds to changes of the level of card information displayed in the trick
* count values.
*******************************************************************************/
    private void onDetailChanged(DisplayItem data, String value)
       {
        //  Update the card value display to the new level
        if (value == ALL_LEVEL)
           {
            // Level 3 is offered only in DETAIL_OPTIONS_ALL. Unmatched text falls back to headings
            // only.
            detailLevel = 3;
           }
         else if (value == HEADINGS_AND_PLAY_1)
           {
            detailLevel = 1;
           }
         else if (value == HEADINGS_AND_PLAY_2)
           {
            detailLevel = 2;
           }
          else
           {
            detailLevel = 0;
           }

        //  Display the new value
        refresh();
       }


/*******************************************************************************
* Responds to changes of the highlight mode for trick count values.
*******************************************************************************/
    private void onHighlightChanged(DisplayItem data, String value)
       {
        //  Change the highlight mode
        String modeIndex;
        if (value == "none")
           {
            highlightMode = 0;
            modeIndex = "none";
           }
          else if (value == "vs discard")
           {
            highlightMode = 2;
            modeIndex = "discard";
           }
          else
           {
            // Any text other than "none" or "vs discard" selects mode 1. The saved word is "sure",
            // which loadSettings reads back as mode 1.
            highlightMode = 1;
            modeIndex = "sure";
           }

        //  Save the value
        switch (seat.getSeatIndex())
           {
            case 0:
                BridgeGameLauncher.configuration.highlightSeat0 = modeIndex;
                break;

            case 1:
                BridgeGameLauncher.configuration.highlightSeat1 = modeIndex;
                break;

            case 2:
                BridgeGameLauncher.configuration.highlightSeat2 = modeIndex;
                break;

            case 3:
                BridgeGameLauncher.configuration.highlightSeat3 = modeIndex;
                break;
           }

        //  Display the value
        refresh();
       }


/*******************************************************************************
* Responds to changes of the finesse view mode.
*******************************************************************************/
   private void onFinesseChanged(DisplayItem data, String value)
      {
        //  Set the detail mode
        if (value == ONLY_FINESSES)
           {
            finesseMode = 0;
           }
         else
           {
            finesseMode = 1;
           }

        //  Save the data to the configuration
        switch (seat.getSeatIndex())
           {
            case 0:
                // The saved text is the finesse key, not the label. loadFinesseMode compares it
                // against the reasons key without regard to case.
                BridgeGameLauncher.configuration.finesseSeat0 = FINESSE_KEYS[finesseMode];
                break;

            case 1:
                BridgeGameLauncher.configuration.finesseSeat1 = FINESSE_KEYS[finesseMode];
                break;

            case 2:
                BridgeGameLauncher.configuration.finesseSeat2 = FINESSE_KEYS[finesseMode];
                break;

            case 3:
                BridgeGameLauncher.configuration.finesseSeat3 = FINESSE_KEYS[finesseMode];
                break;
           }

        //  Display the value
        refresh();
      }


/*******************************************************************************
* Clears the popup when it closes.
*******************************************************************************/
    @Override
    public void onPopupClosed(PopupListener calledPopup)
       {
        //  Clear the popup
        if (calledPopup == openPopup)
           {
            openPopup = null;
           }
       }


/*******************************************************************************
* Clears the reference to this frame from the parent when it is disposed of.
*******************************************************************************/
   @Override
   public void dispose()
      {
        //  Clear the index in the parent window
        if (ownerLabel == "Current Player")
           {
            // The current player window is tracked in slot 4 and fixed-seat windows in their
            // seat's slot, so seatPlayers needs at least five entries. The slot is cleared before
            // the frame itself is disposed.
            BridgeGameLauncher.seatPlayers[4] = null;
           }
          else
           {
            BridgeGameLauncher.seatPlayers[seat.getSeatIndex()] = null;
           }

        //  Call the parent class to kill the window
        super.dispose();
      }

   }  //  End of ValuesFrame class definition

//  End of ValuesFrame.java
//**********************************************************************************
