/*
 * Shows bridge-game help as clickable styled text in a Swing frame and keeps a back and forward
 * history of numeric page codes. The code at the current history index is either drawn as a whole
 * page by dispatchPage, which has a helper class fill the lines vector, or handed to runAction,
 * which opens a popup and then redraws the current page. handleClick maps a mouse click to the
 * DisplayItem under the pointer, and that item's action code decides between opening a link,
 * moving through history, changing presenter options, showing a drop-down menu, navigating to a
 * page or opening a popup. Window size and position are read from, and written back to, the
 * launcher's shared configuration strings. Closing the window clears the launcher reference that
 * matches its role.
 */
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
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

/**
 * Frame that holds one help session and draws all content from the lines vector into a single
 * read-only text pane. The secondary flag picks the configuration keys for size and position. The
 * embedded and secondary flags together pick which launcher reference is cleared on close.
 */
public class HelpWindow
  extends JFrame
  implements Describable3,
             NavigationListener,
             Describable,
             PopupListener,
             ChoiceOwner,
             ActionConstants,
             Cancelable,
             DebugConstants
{

  /**
	 * Serial version UID
	 */
	public static final long serialVersionUID = 8765608L;

  /**
   * Set from the constructor; when true, the frame title says Tutorial instead of Help.
   */
  public boolean tutorial;
  /**
   * Navigation state that is passed to every page builder: the page-code stack with its current
   * index, plus the current page, previous page and last action that dispatchPage and runAction
   * read and update.
   */
  private HelpContext history;
  /**
   * Embedded windows skip drawing a page in the constructor and are unregistered through the
   * launcher's embedded reference on close.
   */
  public boolean embedded;
  /**
   * Selects the secondary configuration keys for bounds and the launcher's secondary reference;
   * otherwise the primary ones are used.
   */
  public boolean secondary;
  public boolean ready;

  /**
   * Most recent popup created by showPopup; runAction disposes it before acting, but only while
   * the current page is 151.
   */
  private BidDialog popupWindow;
  /**
   * Drop-down menu created by showLinkMenu; any earlier one is disposed before a new one is built,
   * so this window keeps at most one open.
   */
  private SuggestionPopup menuPopup;
  /**
   * Items currently shown in the text pane. handleClick searches this same vector to find what was
   * clicked, so it must be replaced together with every setText call that redraws the page.
   */
  private Vector<DisplayItem> lines;
  private Object pageKey;
  /**
   * Starts at -1 and is set only by openPageKey, together with pageKey.
   */
  private int pageIndex;
  /**
   * Request last stored by showRequest or built by handleClick; page 351 in dispatchPage is
   * rebuilt from it, so clearing it changes what that page shows.
   */
  private RuleAction pendingRequest;

  private JPanel contentPanel;
  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalBar;
  private JScrollBar horizontalBar;



  /**
   * Opens a primary, non-embedded help window at the given page, not in tutorial mode.
   */
  public HelpWindow(int pageCode)
  {
    this(pageCode, false);
  }



  /**
   * Opens a primary, non-embedded window, optionally in tutorial mode.
   */
  public HelpWindow(int pageCode, boolean tutorial)
  {
    this(pageCode, tutorial, false, false);
  }



  /**
   * Help window initialization
   */
  public HelpWindow(int pageCode, boolean tutorial, boolean embedded, boolean secondary)
  {
    // The default title is set first and replaced only for tutorial windows.
    super("Sample Bridge Game - Help");
    if (tutorial)
    {
      setTitle("Sample Bridge Game - Tutorial");
    }
    this.tutorial = tutorial;
    this.embedded = embedded;
    this.secondary = secondary;
    ready = true;
    // History starts with the requested page as the only stack entry and the index pointing at it,
    // which is where showCurrentPage reads.
    history = new HelpContext();
    history.pageStack.addElement(pageCode);
    history.stackIndex = 0;

    popupWindow = null;
    lines = new Vector<DisplayItem>();
    pageKey = null;
    pageIndex = -1;
    pendingRequest = null;

    // These presenter options are static, so opening any help window resets the topic and both
    // toggles for every window that uses HelpPresenter.
    HelpPresenter.helpTopic = 0;
    HelpPresenter.showExample = false;
    HelpPresenter.showConfiguration = false;

    addWindowListener(new WindowCloseHandler(this));
    // The bounds listener receives true only for non-secondary windows.
    addComponentListener(new WindowBoundsListener(this, !secondary));

    setIconImage(ImageResources.logoIcon.getImage());
    // Layout must come before showCurrentPage, because setText writes into the text pane created
    // here.
    buildLayout();
    // Embedded windows leave the pane empty here; their content is drawn only by later calls such
    // as showRequest or openPageKey.
    if (!embedded)
    {
      showCurrentPage();
    }
    // pack computes preferred sizes, but the fixed 525 by 300 size set next replaces that result
    // and becomes the fallback that positionWindow uses when the configuration holds no usable
    // values.
    pack();

    // Set and position the window
    setSize(525, 300);
    // Positioning must follow setSize, because positionWindow reads getSize both to center the
    // frame and as its size fallback.
    positionWindow();
    setVisible(true);
  } // HelpWindow()


  /**
   * Squeezes the GUI into the Display
   */
  private void buildLayout()
  {
    // A single GridBag cell holds the scroll pane; weights of 100 in both directions with fill
    // BOTH make it take all extra space when the frame is resized.
    GridBagLayout mgr = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    Insets CELL_PADDING = new Insets(3, 3, 3, 3);

    SoftBevelBorder paneBorder = new SoftBevelBorder(1);
    Font labelFont = new Font("Courier", 1, 14);
    // Style 0 is Font.PLAIN, which gives plain 12-point Courier for the help text.
    Font entryFont = new Font("Courier", 0, 12);
    contentPanel = new JPanel();
    contentPanel.setForeground(Palette.cream);
    contentPanel.setBackground(Palette.darkGreen);
    contentPanel.setLayout(mgr);
    getContentPane().add(contentPanel);

    textPane = new JTextPane();
    textPane.addMouseListener(new TextPaneClickListener(this, textPane));
    // Read-only, so the user cannot change text whose offsets must stay aligned with the lines
    // vector that handleClick searches.
    textPane.setEditable(false);
    textPane.setFont(entryFont);
    textPane.setForeground(Palette.blackText);
    textPane.setBackground(Palette.sand);
    scrollPane = new JScrollPane();
    verticalBar = scrollPane.getVerticalScrollBar();
    horizontalBar = scrollPane.getHorizontalScrollBar();
    // The text pane becomes the viewport's view, so long pages scroll instead of stretching the
    // frame.
    scrollPane.getViewport().setView(textPane);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100.0;
    constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = CELL_PADDING;
    // Constraints are registered with the layout first; the later add call passes no constraints,
    // and GridBagLayout then leaves these in place.
    mgr.addLayoutComponent(scrollPane, constraints);
    contentPanel.add(scrollPane);

  } // buildLayout()



  /**
   * Centers the frame over the launcher's main window, raises negative coordinates to 0, then lets
   * stored configuration values override size and location; the main window must exist when this
   * runs. Example: a main window at 0,0 sized 800 by 600 and this frame at 525 by 300 give x = 0 +
   * 400 - 262 = 138 and y = 0 + 300 - 150 = 150.
   */
  private void positionWindow()
  {
    int placeX;
    int placeY;
    int windowWidth;
    int windowHeight;
    Rectangle parentBounds = BridgeGameLauncher.mainWindow.getBounds();
    Dimension windowSize = getSize();

    placeX = parentBounds.x + (parentBounds.width / 2) - (windowSize.width / 2);
    // A parent near the left or top edge could push the centered frame to negative coordinates, so
    // each axis is raised to 0 on its own.
    if (placeX < 0)
    {
      placeX = 0;
    }
    placeY = parentBounds.y + (parentBounds.height / 2) - (windowSize.height / 2);
    if (placeY < 0)
    {
      placeY = 0;
    }

    // Each stored string is parsed with the computed value as its fallback, so a missing or
    // unparsable entry keeps the centered position or current size, and each of the four values
    // falls back separately.
    if (secondary)
    {
      windowWidth = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.secondaryWidth,
        windowSize.width);
      windowHeight = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.secondaryHeight,
        windowSize.height);
      placeX = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.secondaryX,
        placeX);
      placeY = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.secondaryY,
        placeY);
    }
    else
    {
      windowWidth = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.primaryWidth,
        windowSize.width);
      windowHeight = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.primaryHeight,
        windowSize.height);
      placeX = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.primaryX,
        placeX);
      placeY = IntParser.parseOrDefault(
        BridgeGameLauncher.configuration.primaryY,
        placeY);
    }

    // Size is applied before location; when present, these values come from saveBounds on an
    // earlier close.
    setSize(windowWidth, windowHeight);
    setLocation(placeX, placeY);
  } // positionWindow()



  /**
   * Shows the page at the current history index after storing the key and index and dropping any
   * pending request, so page 351 drawn from here gets no request.
   */
  public void openPageKey(Object initialKey, int index)
  {
    pageKey = initialKey;
    pageIndex = index;
    pendingRequest = null;

    // Make the previous page current again before showing the page.
    history.currentPage = history.previousPage;
    // Because currentPage now equals previousPage, dispatchPage records a change, and resets
    // lastAction to -1, whenever the page at the stack index differs from that previous page.
    showCurrentPage();
  } // openPageKey()



  /**
    * Redraws the help panel for the given request.
    */
  public void showRequest(RuleAction requestData)
  {
    // Stored so that later redraws of page 351 through dispatchPage use the same request.
    pendingRequest = requestData;
    // A fresh vector replaces the old one, so handleClick cannot hit stale items after the redraw.
    lines = new Vector<DisplayItem>();
    HelpPresenter.show(history, lines, requestData);
    setText(lines);
    // Raises the frame above other windows so the updated help is visible.
    toFront();
  } // showRequest()



  /**
    * Decides what kind of help page to display.
    */
  private void showCurrentPage()
  {
    int pageCode;
    boolean simple;
    Integer stackItem;

    // The entry at stackIndex is the page to show; the index must lie inside the stack, since
    // elementAt throws ArrayIndexOutOfBoundsException otherwise.
    stackItem = history.pageStack.elementAt(history.stackIndex);
    pageCode = stackItem.intValue();
    // An entry of -1 is replaced by page 11 before the code is classified.
    if (pageCode == -1)
    {
      pageCode = 11;
    }
    simple = false;
    // Codes below 300, exactly 351, or from 130001 to 199999 are whole pages; every other code is
    // an action. Example: 31 draws a page, while 452 runs as an action and then redraws the
    // current page.
    if (pageCode < 300 || pageCode == 351
    || (pageCode > 130000 && pageCode < 200000))
    {
      simple = true;
    }

    if (simple)
    {
      dispatchPage(pageCode);
    }
    else
    {
      // Passing true makes runAction record the code as the last action and redraw the current
      // page.
      runAction(pageCode, true);
    }
  } // showCurrentPage()


  /**
   * Builds the page for a code into a fresh lines vector through the matching helper, updates the
   * history when the page changes, then shows the result.
   */
  private void dispatchPage(int pageCode)
  {
    // Because the vector starts empty, an unknown code falls to the default case and shows a blank
    // pane.
    lines = new Vector<DisplayItem>();
    switch (pageCode)
    {
      case 11:
        HelpPage.addPage11(history, lines);
        break;
      case 12:
        HelpPage.addPage12(history, lines);
        break;
      case 13:
        HelpPage.addPage13(history, lines);
        break;
      case 14:
        HelpPage.addPage14(history, lines);
        break;
      case 21:
        HelpTopics.addBackground(history, lines);
        break;
      case 22:
        HelpTopics.addCaveats(history, lines);
        break;
      case 31:
        BridgeHelpPages.addMainScreenHelp(history, lines);
        break;
      case 32:
        BridgeHelpPages.addControlPanelHelp(history, lines);
        break;
      case 33:
        BridgeHelpPages.addPlayerPanelsHelp(history, lines);
        break;
      case 34:
        BridgeHelpPages.addRulesetPanelHelp(history, lines);
        break;
      case 35:
        BridgeHelpPages.addGamePanelHelp(history, lines);
        break;
      case 36:
        BridgeHelpPages.addBidsPanelHelp(history, lines);
        break;
      case 41:
        HelpTexts.populateRulesIntro(history, lines);
        break;
      case 61:
        AuctionHelpText.addAuctionHelp(history, lines);
        break;
      case 71:
        SettingsHelpText.addSettingsHelp(history, lines);
        break;
      case 91:
        ContractHelpText.addContractHelp(history, lines);
        break;
      case 101:
        ScoringHelpText.addScoringHelp(history, lines);
        break;
      case 111:
        PlayHelpText.buildPlayHelp(history, lines);
        break;
      case 121:
        GameHelpText.addPlayHelp(history, lines);
        break;
      case 131:
        InfoWindowHelpPage.fillInfoWindowHelpTexts(history, lines);
        break;
      case 141:
        BridgeHelpTopics.addPlayerInfoHelp(history, lines);
        break;
      case 151:
        CardPlayHelpText.addCardPlayHelp(history, lines);
        break;
      case 161:
        PossibleTricksHelp.fillTricksHelp(history, lines);
        break;
      case 171:
        FinesseHelp.addFinesseOverview(history, lines);
        break;
      case 181:
        DefenseHelpText.addDefenseHelp(history, lines);
        break;
      case 191:
        SignalsHelpText.addSignalsHelp(history, lines);
        break;
      // Page 351 is drawn from pendingRequest rather than from a fixed helper, so its content
      // depends on the last request stored by showRequest, handleClick or openPageKey.
      case 351:
        HelpPresenter.show(history, lines, pendingRequest);
        break;
      case 140000:
        VideoHelpPage.fillVideoHelpTexts(history, lines);
        break;
      // Within each numbered series the low digits pick the helper method, so 150003 calls
      // addRulePage3 and 160003 calls the same-numbered method on ValueRulesAltHelp.
      case 150001:
        ValueRulesHelp.addRulePage1(history, lines);
        break;
      case 150002:
        ValueRulesHelp.addRulePage2(history, lines);
        break;
      case 150003:
        ValueRulesHelp.addRulePage3(history, lines);
        break;
      case 150004:
        ValueRulesHelp.addRulePage4(history, lines);
        break;
      case 150005:
        ValueRulesHelp.addRulePage5(history, lines);
        break;
      case 150006:
        ValueRulesHelp.addRulePage6(history, lines);
        break;
      case 150007:
        ValueRulesHelp.addRulePage7(history, lines);
        break;
      case 150008:
        ValueRulesHelp.addRulePage8(history, lines);
        break;
      case 150009:
        ValueRulesHelp.addRulePage9(history, lines);
        break;
      case 150010:
        ValueRulesHelp.addRulePage10(history, lines);
        break;
      case 150011:
        ValueRulesHelp.addRulePage11(history, lines);
        break;
      case 150012:
        ValueRulesHelp.addRulePage12(history, lines);
        break;
      case 150013:
        ValueRulesHelp.addRulePage13(history, lines);
        break;
      case 150014:
        ValueRulesHelp.addRulePage14(history, lines);
        break;
      case 150015:
        ValueRulesHelp.addRulePage15(history, lines);
        break;
      case 150016:
        ValueRulesHelp.addRulePage16(history, lines);
        break;
      case 150017:
        ValueRulesHelp.addRulePage17(history, lines);
        break;
      case 150018:
        ValueRulesHelp.addRulePage18(history, lines);
        break;
      case 150019:
        ValueRulesHelp.addRulePage19(history, lines);
        break;
      case 150020:
        ValueRulesHelp.addRulePage20(history, lines);
        break;
      case 150021:
        ValueRulesHelp.addRulePage21(history, lines);
        break;
      case 150022:
        ValueRulesHelp.addRulePage22(history, lines);
        break;
      case 150023:
        ValueRulesHelp.addRulePage23(history, lines);
        break;
      case 150024:
        ValueRulesHelp.addRulePage24(history, lines);
        break;
      case 150025:
        ValueRulesHelp.addRulePage25(history, lines);
        break;
      case 150026:
        ValueRulesHelp.addRulePage26(history, lines);
        break;
      case 150027:
        ValueRulesHelp.addRulePage27(history, lines);
        break;
      case 150028:
        ValueRulesHelp.addRulePage28(history, lines);
        break;
      case 150029:
        ValueRulesHelp.addRulePage29(history, lines);
        break;
      case 150030:
        ValueRulesHelp.addRulePage30(history, lines);
        break;
      case 150031:
        ValueRulesHelp.addRulePage31(history, lines);
        break;
      case 150032:
        ValueRulesHelp.addRulePage32(history, lines);
        break;
      case 150033:
        ValueRulesHelp.addRulePage33(history, lines);
        break;
      case 150034:
        ValueRulesHelp.addRulePage34(history, lines);
        break;
      case 150035:
        ValueRulesHelp.addRulePage35(history, lines);
        break;
      case 160001:
        ValueRulesAltHelp.addRulePage1(history, lines);
        break;
      case 160002:
        ValueRulesAltHelp.addRulePage2(history, lines);
        break;
      case 160003:
        ValueRulesAltHelp.addRulePage3(history, lines);
        break;
      case 160004:
        ValueRulesAltHelp.addRulePage4(history, lines);
        break;
      case 160005:
        ValueRulesAltHelp.addRulePage5(history, lines);
        break;
      case 160006:
        ValueRulesAltHelp.addRulePage6(history, lines);
        break;
      case 160007:
        ValueRulesAltHelp.addRulePage7(history, lines);
        break;
      case 160008:
        ValueRulesAltHelp.addRulePage8(history, lines);
        break;
      case 160009:
        ValueRulesAltHelp.addRulePage9(history, lines);
        break;
      case 160010:
        ValueRulesAltHelp.addRulePage10(history, lines);
        break;
      case 160011:
        ValueRulesAltHelp.addRulePage11(history, lines);
        break;
      case 160012:
        ValueRulesAltHelp.addRulePage12(history, lines);
        break;
      case 160013:
        ValueRulesAltHelp.addRulePage13(history, lines);
        break;
      case 160014:
        ValueRulesAltHelp.addRulePage14(history, lines);
        break;
      case 160015:
        ValueRulesAltHelp.addRulePage15(history, lines);
        break;
      case 160016:
        ValueRulesAltHelp.addRulePage16(history, lines);
        break;
      case 160017:
        ValueRulesAltHelp.addRulePage17(history, lines);
        break;
      case 160018:
        ValueRulesAltHelp.addRulePage18(history, lines);
        break;
      case 160019:
        ValueRulesAltHelp.addRulePage19(history, lines);
        break;
      case 160020:
        ValueRulesAltHelp.addRulePage20(history, lines);
        break;
      case 170001:
        TracePlaysAlt.tracePlayMode1(history, lines);
        break;
      case 170002:
        TracePlaysAlt.tracePlayMode2(history, lines);
        break;
      case 170003:
        TracePlaysAlt.tracePlayMode3(history, lines);
        break;
      case 170004:
        TracePlaysAlt.tracePlayMode4(history, lines);
        break;
      case 170005:
        TracePlaysAlt.tracePlayMode5(history, lines);
        break;
      case 170006:
        TracePlaysAlt.tracePlayMode6(history, lines);
        break;
      case 170007:
        TracePlaysAlt.tracePlayMode7(history, lines);
        break;
      case 170008:
        TracePlaysAlt.tracePlayMode8(history, lines);
        break;
      case 170009:
        TracePlaysAlt.tracePlayMode9(history, lines);
        break;
      case 170010:
        TracePlaysAlt.tracePlayMode10(history, lines);
        break;
      case 170011:
        TracePlaysAlt.tracePlayMode11(history, lines);
        break;
      case 170012:
        TracePlaysAlt.tracePlayMode12(history, lines);
        break;
      case 170013:
        TracePlaysAlt.tracePlayMode13(history, lines);
        break;
      case 170014:
        TracePlaysAlt.tracePlayMode14(history, lines);
        break;
      case 170015:
        TracePlaysAlt.tracePlayMode15(history, lines);
        break;
      case 170016:
        TracePlaysAlt.tracePlayMode16(history, lines);
        break;
      case 170017:
        TracePlaysAlt.tracePlayMode17(history, lines);
        break;
      case 170018:
        TracePlaysAlt.tracePlayMode18(history, lines);
        break;
      case 170019:
        TracePlaysAlt.tracePlayMode19(history, lines);
        break;
      case 170020:
        TracePlaysAlt.tracePlayMode20(history, lines);
        break;
      case 180001:
        TracePlays.tracePlayMode1(history, lines);
        break;
      case 180002:
        TracePlays.tracePlayMode2(history, lines);
        break;
      case 180003:
        TracePlays.tracePlayMode3(history, lines);
        break;
      case 180004:
        TracePlays.tracePlayMode4(history, lines);
        break;
      case 180005:
        TracePlays.tracePlayMode5(history, lines);
        break;
      case 180006:
        TracePlays.tracePlayMode6(history, lines);
        break;
      case 180007:
        TracePlays.tracePlayMode7(history, lines);
        break;
      case 180008:
        TracePlays.tracePlayMode8(history, lines);
        break;
      case 180009:
        TracePlays.tracePlayMode9(history, lines);
        break;
      case 180010:
        TracePlays.tracePlayMode10(history, lines);
        break;
      case 180011:
        TracePlays.tracePlayMode11(history, lines);
        break;
      case 180012:
        TracePlays.tracePlayMode12(history, lines);
        break;
      case 180013:
        TracePlays.tracePlayMode13(history, lines);
        break;
      case 180014:
        TracePlays.tracePlayMode14(history, lines);
        break;
      case 180015:
        TracePlays.tracePlayMode15(history, lines);
        break;
      case 180016:
        TracePlays.tracePlayMode16(history, lines);
        break;
      case 180017:
        TracePlays.tracePlayMode17(history, lines);
        break;
      case 180018:
        TracePlays.tracePlayMode18(history, lines);
        break;
      case 180019:
        TracePlays.tracePlayMode19(history, lines);
        break;
      case 180020:
        TracePlays.tracePlayMode20(history, lines);
        break;
      case 180021:
        TracePlays.tracePlayMode21(history, lines);
        break;
      case 180022:
        TracePlays.tracePlayMode22(history, lines);
        break;
      case 180023:
        TracePlays.tracePlayMode23(history, lines);
        break;
      case 180024:
        TracePlays.tracePlayMode24(history, lines);
        break;
      case 180025:
        TracePlays.tracePlayMode25(history, lines);
        break;
      case 180026:
        TracePlays.tracePlayMode26(history, lines);
        break;
      case 180027:
        TracePlays.tracePlayMode27(history, lines);
        break;
      case 180028:
        TracePlays.tracePlayMode28(history, lines);
        break;
      case 180029:
        TracePlays.tracePlayMode29(history, lines);
        break;
      case 180030:
        TracePlays.tracePlayMode30(history, lines);
        break;
      case 180031:
        TracePlays.tracePlayMode31(history, lines);
        break;
      case 180032:
        TracePlays.tracePlayMode32(history, lines);
        break;
      case 180033:
        TracePlays.tracePlayMode33(history, lines);
        break;
      case 180034:
        TracePlays.tracePlayMode34(history, lines);
        break;
      case 180035:
        TracePlays.tracePlayMode35(history, lines);
        break;
      case 180036:
        TracePlays.tracePlayMode36(history, lines);
        break;
      case 180037:
        TracePlays.tracePlayMode37(history, lines);
        break;
      case 180038:
        TracePlays.tracePlayMode38(history, lines);
        break;
      case 180039:
        TracePlays.tracePlayMode39(history, lines);
        break;
      case 180040:
        TracePlays.tracePlayMode40(history, lines);
        break;
      case 180041:
        TracePlays.tracePlayMode41(history, lines);
        break;
      case 180042:
        TracePlays.tracePlayMode42(history, lines);
        break;
      case 180043:
        TracePlays.tracePlayMode43(history, lines);
        break;
      case 180044:
        TracePlays.tracePlayMode44(history, lines);
        break;
      case 180045:
        TracePlays.tracePlayMode45(history, lines);
        break;
      case 180046:
        TracePlays.tracePlayMode46(history, lines);
        break;

      // Example codes start at 190101, so the last two digits give the example number: 190125
      // calls addExample25.
      case 190101:
        RuleExamplesHelp.addExample1(history, lines);
        break;
      case 190102:
        RuleExamplesHelp.addExample2(history, lines);
        break;
      case 190103:
        RuleExamplesHelp.addExample3(history, lines);
        break;
      case 190104:
        RuleExamplesHelp.addExample4(history, lines);
        break;
      case 190105:
        RuleExamplesHelp.addExample5(history, lines);
        break;
      case 190106:
        RuleExamplesHelp.addExample6(history, lines);
        break;
      case 190107:
        RuleExamplesHelp.addExample7(history, lines);
        break;
      case 190108:
        RuleExamplesHelp.addExample8(history, lines);
        break;
      case 190109:
        RuleExamplesHelp.addExample9(history, lines);
        break;
      case 190110:
        RuleExamplesHelp.addExample10(history, lines);
        break;
      case 190111:
        RuleExamplesHelp.addExample11(history, lines);
        break;
      case 190112:
        RuleExamplesHelp.addExample12(history, lines);
        break;
      case 190113:
        RuleExamplesHelp.addExample13(history, lines);
        break;
      case 190114:
        RuleExamplesHelp.addExample14(history, lines);
        break;
      case 190115:
        RuleExamplesHelp.addExample15(history, lines);
        break;
      case 190116:
        RuleExamplesHelp.addExample16(history, lines);
        break;
      case 190117:
        RuleExamplesHelp.addExample17(history, lines);
        break;
      case 190118:
        RuleExamplesHelp.addExample18(history, lines);
        break;
      case 190119:
        RuleExamplesHelp.addExample19(history, lines);
        break;
      case 190120:
        RuleExamplesHelp.addExample20(history, lines);
        break;
      case 190121:
        RuleExamplesHelp.addExample21(history, lines);
        break;
      case 190122:
        RuleExamplesHelp.addExample22(history, lines);
        break;
      case 190123:
        RuleExamplesHelp.addExample23(history, lines);
        break;
      case 190124:
        RuleExamplesHelp.addExample24(history, lines);
        break;
      case 190125:
        RuleExamplesHelp.addExample25(history, lines);
        break;

      // An unmatched code leaves lines empty but still updates history and clears the pane.
      default:
        break;
    }

    // History changes only when the page differs, so redrawing the same page, as runAction does
    // after a popup, keeps previousPage and lastAction. Example: with currentPage 31, code 35 sets
    // previousPage to 31, currentPage to 35 and lastAction to -1.
    if (history.currentPage != pageCode)
    {
      history.previousPage = history.currentPage;
      history.currentPage = pageCode;
      history.lastAction = -1;
    }
    setText(lines);
  } // dispatchPage()



  /**
   * Shows the given lines in the text pane.
   */
  @Override
  public void setText(Vector<DisplayItem> lines)
  {
    StyledTextPaneUtil.setStyledText(textPane, lines, "");
    // Moving the caret to 0 scrolls the view back to the top of the new text instead of leaving it
    // where insertion ended.
    textPane.setCaretPosition(0);
  } // setText()



  /**
   * Opens the popup tied to an action code. When userTrigger is true, the code is saved as
   * lastAction and the current page is redrawn; popups opened from changeRequested pass false and
   * change neither.
   */
  private void runAction(int actionCode, boolean userTrigger)
  {
    // A popup left open from page 151 is closed before the next action; on other pages, earlier
    // popups stay as they are.
    if (history.currentPage == 151)
    {
      if (popupWindow != null)
      {
        popupWindow.dispose();
        popupWindow = null;
      }
    }

    // Each run of codes, such as 371 to 376 or 610001 to 610013, fetches a prepared item vector
    // from one helper and hands it to showPopup.
    switch (actionCode)
    {
      case 331:
        showPopup(BridgeHelpPages.getRulesetPreferencesHelp());
        break;
      case 332:
        showPopup(BridgeHelpPages.getPartnershipRulesHelp());
        break;

      case 371:
        showPopup(SettingsHelpText.getSettingsPopup1());
        break;
      case 372:
        showPopup(SettingsHelpText.getSettingsPopup2());
        break;
      case 373:
        showPopup(SettingsHelpText.getSettingsPopup3());
        break;
      case 374:
        showPopup(SettingsHelpText.getSettingsPopup4());
        break;
      case 375:
        showPopup(SettingsHelpText.getSettingsPopup5());
        break;
      case 376:
        showPopup(SettingsHelpText.getSettingsPopup6());
        break;

      case 391:
        showPopup(ScoringHelpText.getScoringPopup1());
        break;
      case 392:
        showPopup(ScoringHelpText.getScoringPopup2());
        break;
      case 393:
        showPopup(ScoringHelpText.getScoringPopup3());
        break;
      case 394:
        showPopup(ScoringHelpText.getScoringPopup4());
        break;
      case 395:
        showPopup(ScoringHelpText.getScoringPopup5());
        break;
      case 396:
        showPopup(ScoringHelpText.getScoringPopup6());
        break;
      case 397:
        showPopup(ScoringHelpText.getScoringPopup7());
        break;
      case 398:
        showPopup(ScoringHelpText.getScoringPopup8());
        break;
      case 399:
        showPopup(ScoringHelpText.getScoringPopup9());
        break;

      case 401:
        showPopup(PlayHelpText.suitLengthHelp());
        break;
      case 402:
        showPopup(PlayHelpText.entriesHelp());
        break;
      case 403:
        showPopup(PlayHelpText.stopperHelp());
        break;
      case 404:
        showPopup(PlayHelpText.possibleTricksHelp());
        break;
      case 405:
        showPopup(PlayHelpText.inferredDealHelp());
        break;

      case 421:
        showPopup(InfoWindowHelpPage.createSouthOneHeartExample());
        break;
      case 422:
        showPopup(InfoWindowHelpPage.createNorthTwoHeartsExample());
        break;

      case 451:
        showPopup(PossibleTricksHelp.getPlayedTricksExample());
        break;
      case 452:
        showPopup(PossibleTricksHelp.getPossibleTricksDisplay());
        break;
      case 453:
        showPopup(PossibleTricksHelp.getPossibleTricksLayout());
        break;
      case 454:
        showPopup(PossibleTricksHelp.getPossibleTricksWithPlay());
        break;
      case 455:
        showPopup(PossibleTricksHelp.getSuitDataLegend());
        break;
      case 456:
        showPopup(PossibleTricksHelp.getDiscardExplanation());
        break;
      case 457:
        showPopup(PossibleTricksHelp.getEastLeadExample());
        break;
      case 458:
        showPopup(PossibleTricksHelp.getSouthLeadExample());
        break;
      case 459:
        showPopup(PossibleTricksHelp.getSureTricksSummary());
        break;
      case 460:
        showPopup(PossibleTricksHelp.getSureTricksExplanation());
        break;
      case 461:
        showPopup(PossibleTricksHelp.getSureTricksHighlightLegend());
        break;
      case 462:
        showPopup(PossibleTricksHelp.getDiscardHighlightLegend());
        break;
      case 470:
        showPopup(FinesseHelp.getFinesseDealExample());
        break;
      case 471:
        showPopup(FinesseHelp.getFinessesOnlyExample());
        break;
      case 472:
        showPopup(FinesseHelp.getFinessesAndReasonsExample());
        break;
      case 473:
        showPopup(FinesseHelp.getFinesseType1Help());
        break;
      case 474:
        showPopup(FinesseHelp.getFinesseType2Help());
        break;
      case 475:
        showPopup(FinesseHelp.getFinesseType3Help());
        break;
      case 476:
        showPopup(FinesseHelp.getFinesseType4Help());
        break;
      case 477:
        showPopup(FinesseHelp.getNoFinesseHelp());
        break;

      case 561:
        showPopup(DefenseHelpText.getDefensePopup1());
        break;
      case 562:
        showPopup(DefenseHelpText.getDefensePopup2());
        break;

      case 731:
        showPopup(BridgeHelpTopics.buildInfoListHelp());
        break;
      case 732:
        showPopup(BridgeHelpTopics.buildBiddingCountsExample());
        break;
      case 733:
        showPopup(BridgeHelpTopics.buildCountersExample());
        break;
      case 734:
        showPopup(BridgeHelpTopics.buildPlayerQualitiesExample());
        break;
      case 735:
        showPopup(BridgeHelpTopics.buildHandQualitiesExample());
        break;
      case 736:
        showPopup(BridgeHelpTopics.buildHoldingsExample());
        break;
      case 737:
        showPopup(BridgeHelpTopics.buildInferencesExample());
        break;
      case 738:
        showPopup(BridgeHelpTopics.buildPossibleTricksExample());
        break;
      case 739:
        showPopup(BridgeHelpTopics.buildEntriesStoppersExample());
        break;
      case 740:
        showPopup(BridgeHelpTopics.buildFinessesExample());
        break;

      case 841:
        showPopup(HelpTexts.getRuleExamples());
        break;
      case 842:
        showPopup(HelpTexts.getTestsOverview());
        break;
      case 843:
        showPopup(HelpTexts.getRuleActions());
        break;
      case 844:
        showPopup(HelpTexts.getKnowledgeTests());
        break;
      case 845:
        showPopup(HelpTexts.getHandTests());
        break;
      case 846:
        showPopup(HelpTexts.getCounterTests());
        break;
      case 847:
        showPopup(HelpTexts.getPreviousPlayTests());
        break;
      case 848:
        showPopup(HelpTexts.getSavingValues());
        break;
      case 849:
        showPopup(HelpTexts.getSetValueTests());
        break;
      case 850:
        showPopup(HelpTexts.getAssessmentTests());
        break;
      case 851:
        showPopup(HelpTexts.getBidRuleExamples());
        break;
      case 852:
        showPopup(HelpTexts.getPlayRuleExamples());
        break;
      case 853:
        showPopup(HelpTexts.getAssessmentExplanation());
        break;
      case 854:
        showPopup(HelpTexts.getCounterByAssessment());
        break;
      case 855:
        showPopup(HelpTexts.getStepBidExplanation());
        break;
      case 856:
        showPopup(HelpTexts.getValueOnlyAssessment());
        break;

      case 610001:
        showPopup(AuctionHelpText.getAuctionPopup1());
        break;
      case 610002:
        showPopup(AuctionHelpText.getAuctionPopup2());
        break;
      case 610003:
        showPopup(AuctionHelpText.getAuctionPopup3());
        break;
      case 610004:
        showPopup(AuctionHelpText.getAuctionPopup4());
        break;
      case 610005:
        showPopup(AuctionHelpText.getAuctionPopup5());
        break;
      case 610006:
        showPopup(AuctionHelpText.getAuctionPopup6());
        break;
      case 610007:
        showPopup(AuctionHelpText.getAuctionPopup7());
        break;
      case 610008:
        showPopup(AuctionHelpText.getAuctionPopup8());
        break;
      case 610009:
        showPopup(AuctionHelpText.getAuctionPopup9());
        break;
      case 610010:
        showPopup(AuctionHelpText.getAuctionPopup10());
        break;
      case 610011:
        showPopup(AuctionHelpText.getAuctionPopup11());
        break;
      case 610012:
        showPopup(AuctionHelpText.getAuctionPopup12());
        break;
      case 610013:
        showPopup(AuctionHelpText.getAuctionPopup13());
        break;

    }
    // Even an unmatched code is recorded as lastAction and triggers the redraw when userTrigger is
    // set.
    if (userTrigger)
    {
      history.lastAction = actionCode;
      dispatchPage(history.currentPage);
    }
  } // runAction()



  /**
    * Looks at a click and decided what to do.
    */
  public void handleClick(Point clickPoint)
  {
    int clickOffset;
    int needsLookup;
    DisplayItem clickItem;

    // The click point is converted to a character offset in the pane's document, and findSegmentAt
    // maps that offset to the item in lines that covers it.
    clickOffset = textPane.viewToModel2D(clickPoint);
    clickItem = StyledTextPaneUtil.findSegmentAt(clickOffset, lines);
    // Clicks outside any item, or on items whose action is -1, do nothing.
    if (clickItem == null)
    {
      return;
    }
    if (clickItem.action == -1)
    {
      return;
    }

    // Codes below 300, from 351 to 369, or from 130001 to 199999 are handled here as navigation or
    // options; every other code, including 300 to 350, runs as a popup action through runAction.
    // Example: 61 navigates, 353 toggles an option and 452 opens a popup.
    needsLookup = 0;
    if (clickItem.action < 300 || (clickItem.action > 350 && clickItem.action < 370))
    {
      needsLookup = 1;
    }
    else if (clickItem.action > 130000 && clickItem.action < 200000)
    {
      needsLookup = 1;
    }

    if (needsLookup != 0)
    {
      if (clickItem.action == 1)
      {
        // Handle clicks on links.
        LinkHandler.openLink(clickItem.index, clickItem.subIndex);
      }
      else if (clickItem.action == 2)
      {
        // Move the history pointer back.
        history.stackIndex--;
        // Only the index moves; the stack keeps its entries, so action 3 can step forward again.
        showCurrentPage();
      }
      else if (clickItem.action == 3)
      {
        // Move the history pointer forward.
        history.stackIndex++;
        showCurrentPage();
      }
      else if (clickItem.action > 351 && clickItem.action < 370)
      {
        // Change a presenter option and redraw.
        if (clickItem.action == 352)
        {
          // Action 352 copies the item's index into the static topic selector.
          HelpPresenter.helpTopic = clickItem.index;
        }
        else if (clickItem.action == 353)
        {
          // Actions 353 and 354 flip their flag on each click; codes 355 to 369 change no option
          // but still trigger the rebuild below.
          if (HelpPresenter.showExample)
          {
            HelpPresenter.showExample = false;
          }
          else
          {
            HelpPresenter.showExample = true;
          }
        }
        else if (clickItem.action == 354)
        {
          if (HelpPresenter.showConfiguration)
          {
            HelpPresenter.showConfiguration = false;
          }
          else
          {
            HelpPresenter.showConfiguration = true;
          }
        }

        // The presenter's current editor, ruleset and note are wrapped in a new request with the
        // fixed codes 100 and 4, and stored as pendingRequest so that a later redraw of page 351
        // uses it.
        RuleAction editorState = HelpPresenter.getEditorState();
        pendingRequest =
          new RuleAction(
            100,
            4,
            editorState.editor,
            editorState.ruleset,
            editorState.note);
        try
        {
          // The redraw is queued on the Swing event thread to run after this click handling
          // returns; any exception from queuing is ignored.
          SwingUtilities.invokeLater(new DelayedRedraw(pendingRequest));
        }
        catch (Exception e)
        {
        }
      }
      else if (clickItem.action == 15)
      {
        // Selects from a list of items are presented as a drop down menu.
        showLinkMenu(clickItem, clickPoint);
      }
      else
      {
        // Goto another help page
        if (history.stackIndex < history.pageStack.size() - 1)
        {
          // The back button was used and then a page
          // link was clicked - so the forward history is wiped out.
          Integer stackItem;
          int stackItemValue;

          // Example: with stack 11, 31, 32 and index 0, clicking 35 removes 31 and 32, appends 35
          // and moves the index to 1, while clicking 31 only moves the index and keeps 32
          // reachable.
          stackItem = history.pageStack.elementAt(history.stackIndex + 1);
          stackItemValue = stackItem.intValue();
          if (clickItem.action != stackItemValue)
          {
            int i1 = history.stackIndex + 1;
            // Removing at the same position shifts later entries down each time, so the loop runs
            // until the stack ends at stackIndex.
            while (i1 < history.pageStack.size())
            {
              history.pageStack.removeElementAt(i1);
            }
            history.pageStack.addElement(clickItem.action);
            history.stackIndex++;
          }
          else
          {
            history.stackIndex++;
          }
        }
        else {
          // At the top of the stack, the new page is simply pushed and made current.
          history.pageStack.addElement(clickItem.action);
          history.stackIndex++;
        }
        // Page 351 is pushed like any other page but drawn later through a queued redraw of a new
        // request with codes 100 and 3, which also replaces pendingRequest.
        if (clickItem.action == 351)
        {
          pendingRequest = new RuleAction(100, 3);
          try
          {
            SwingUtilities.invokeLater(new DelayedRedraw(pendingRequest));
          }
          catch (Exception e)
          {
          }
        }
        else
        {
          showCurrentPage();
        }
      }
    }
    else
    {
      // Codes outside the navigation ranges open their popup, and the page is then redrawn with
      // this action recorded.
      runAction(clickItem.action, true);
    }
  } // handleClick()



  /**
   * Opens a popup window showing the given items over this frame; the frame must be on screen,
   * since getLocationOnScreen throws IllegalComponentStateException otherwise.
   */
  public void showPopup(Vector<DisplayItem> lines)
  {
    int windowWidth;
    int windowX;
    int windowY;
    int helpPopupWidth;
    int helpPopupHeight = 400;
    int helpPopupX;
    int helpPopupY;
    windowWidth = getWidth();
    getHeight();
    windowX = getLocationOnScreen().x;
    windowY = getLocationOnScreen().y;
    // The default popup is inset 15 pixels on each side, placed 25 pixels below the frame's top
    // edge and 400 pixels high. Example: a 525-wide frame at 100,50 gives a 495-wide popup at
    // 115,75.
    helpPopupWidth = windowWidth - 30;
    helpPopupX = windowX + 15;
    helpPopupY = windowY + 25;
    // Each configured value replaces its default independently when it parses, with the computed
    // number passed as the fallback.
    helpPopupWidth = IntParser.parseOrDefault(BridgeGameLauncher.configuration.popupWidth,helpPopupWidth);
    helpPopupHeight = IntParser.parseOrDefault(BridgeGameLauncher.configuration.popupHeight,helpPopupHeight);
    helpPopupX = IntParser.parseOrDefault(BridgeGameLauncher.configuration.popupX,helpPopupX);
    helpPopupY = IntParser.parseOrDefault(BridgeGameLauncher.configuration.popupY,helpPopupY);
    // The new popup replaces the reference kept in popupWindow; an older popup is not closed here.
    popupWindow = new BidDialog(
      this,
      "Sample Bridge Game - Help Pop up",
      this,
      true,
      true,
      lines,
      helpPopupWidth,
      helpPopupHeight,
      helpPopupX,
      helpPopupY,
      true);
  } // showPopup()



  /**
    * Shows a link menu for one of the text items.
    */
  private void showLinkMenu(DisplayItem clickItem, Point clickPoint)
  {
    String[] menuItems;
    int rectX;
    int rectY;
    int rectW;
    int rectH;

    // Only one menu is kept, so an open one is disposed before the next is built.
    if (menuPopup != null)
    {
      menuPopup.dispose();
    }

    rectX = 0;
    rectY = 0;
    rectW = 0;
    rectH = 0;
    try {
      Rectangle boundingBox;
      // The menu is anchored at the on-screen box of the item's start position in the pane.
      boundingBox = (Rectangle)textPane.modelToView2D(clickItem.position);
      rectX = boundingBox.x;
      rectY = boundingBox.y;
      rectW = boundingBox.width;
      rectH = boundingBox.height;
    }
    catch (Exception e) {
      // If that box cannot be obtained, the click point is used with zero width and height.
      rectX = clickPoint.x;
      rectY = clickPoint.y;
    }

    // Entries are the labels 1 through count; a count of 3 gives 1, 2, 3, and a count of 0 gives
    // an empty menu. For action 15 items, changeRequested parses selectedText as a number.
    menuItems = new String[clickItem.count];
    int i1;
    for (i1 = 0; i1 < clickItem.count; i1++)
    {
      menuItems[i1] = Integer.toString(i1 + 1);
    }
    menuPopup =
      new SuggestionPopup(
        this,
        this,
        clickItem,
        menuItems,
        null,
        scrollPane,
        rectX,
        rectY,
        rectW,
        rectH,
        -1,
        true);
  } // showLinkMenu()



  /**
   * Saves bounds, disposes the frame through JFrame's own dispose, and clears the launcher
   * reference for this window's role under the shared lock; embedded takes priority over secondary
   * when picking that reference.
   */
  public void closeWindow()
  {
    // Bounds are read before disposal, while the frame still has its final size and location.
    saveBounds();
    super.dispose();
    if (embedded)
    {
      // Writes to the launcher references happen under windowLock, so other code that takes the
      // same lock sees a consistent value.
      synchronized (BridgeGameLauncher.windowLock)
      {
        BridgeGameLauncher.embeddedWindow = null;
      }
    }
    else
    {
      if (secondary)
      {
        synchronized (BridgeGameLauncher.windowLock)
        {
          BridgeGameLauncher.secondaryWindow = null;
        }
      }
      else
      {
        synchronized (BridgeGameLauncher.windowLock)
        {
          BridgeGameLauncher.helpWindow = null;
        }
      }
    }
  } // closeWindow()



  // Override for JFrame
  @Override
  public void dispose()
  {
    // Performs the same steps as closeWindow, so any call to dispose also saves bounds and
    // unregisters the window.
    saveBounds();
    // super.dispose runs JFrame's disposal, not this override, so there is no recursion.
    super.dispose();
    if (embedded)
    {
      synchronized (BridgeGameLauncher.windowLock)
      {
        BridgeGameLauncher.embeddedWindow = null;
      }
    }
    else
    {
      if (secondary)
      {
        synchronized (BridgeGameLauncher.windowLock)
        {
          BridgeGameLauncher.secondaryWindow = null;
        }
      }
      else
      {
        synchronized (BridgeGameLauncher.windowLock)
        {
          BridgeGameLauncher.helpWindow = null;
        }
      }
    }
  } // dispose()



  /**
    * Saves the current position and size as defaults for the next time the window is shown.
    */
  private void saveBounds()
  {
    // Values are stored as decimal strings under the same keys that positionWindow parses, so the
    // next window of the same kind reopens at this size and place.
    if (secondary)
    {
      BridgeGameLauncher.configuration.secondaryWidth = Integer.toString(getSize().width);
      BridgeGameLauncher.configuration.secondaryHeight = Integer.toString(getSize().height);
      BridgeGameLauncher.configuration.secondaryX = Integer.toString(getLocation().x);
      BridgeGameLauncher.configuration.secondaryY = Integer.toString(getLocation().y);
    }
    else
    {
      BridgeGameLauncher.configuration.primaryWidth = Integer.toString(getSize().width);
      BridgeGameLauncher.configuration.primaryHeight = Integer.toString(getSize().height);
      BridgeGameLauncher.configuration.primaryX = Integer.toString(getLocation().x);
      BridgeGameLauncher.configuration.primaryY = Integer.toString(getLocation().y);
    }
  } // saveBounds()



  /**
   * Receives a choice from a popup or menu: links open, action 15 jumps straight to a page, and
   * other actions open their popup without recording lastAction or redrawing.
   */
  @Override
  public void changeRequested(DisplayItem clickItem, String selectedText, boolean showFullText, PopupListener popupWindow)
  {
    if (clickItem.action == 1)
    {
      // Handle clicks on links.
      LinkHandler.openLink(clickItem.index, clickItem.subIndex);
    }
    else if (clickItem.action == 15)
    {
      int pageCode;

      // An unparsable selection counts as 1. Example: selecting 3 on an item whose selectionOffset
      // is 150000 draws page 150003.
      pageCode = IntParser.parseOrDefault(selectedText, 1);
      pageCode = pageCode + clickItem.selectionOffset;
      // The page is drawn directly without being pushed on the history stack, so back and forward
      // skip it.
      dispatchPage(pageCode);
    }
    else
    {
      runAction(clickItem.action, false);
    }
  } // changeRequested()



  /**
   * Nothing needs releasing when a popup is dismissed.
   */
  @Override
  public void onDismiss(PopupListener popupWindow) {}



  /**
   * Returns the name at sectionCode in actionNames, or Unknown when the code falls outside the
   * array.
   */
  public static String getSectionName(int sectionCode)
  {
    if (sectionCode < 0 || sectionCode >= actionNames.length)
    {
      return "Unknown";
    }
    return actionNames[sectionCode];
  } // getSectionName()



  /**
   * Groups codes by hundreds: the series index is requestCode / 100 minus 1. Example: 351 gives 3
   * - 1 = 2, and any code from 0 to 99 gives -1 and so Unknown.
   */
  public static String getGroupName(int requestCode)
  {
    int seriesCode;

    if (requestCode < 0)
    {
      return "Unknown";
    }
    seriesCode = requestCode / 100;
    seriesCode--;
    if (seriesCode < 0 || seriesCode >= originNames.length)
    {
      return "Unknown";
    }
    return originNames[seriesCode];
  } // getGroupName()



  /**
   * Performs the same bounds-checked lookup against eventNames, returning Unknown outside the
   * array.
   */
  public static String getTopicName(int topicCode)
  {
    if (topicCode < 0 || topicCode >= eventNames.length)
    {
      return "Unknown";
    }
    return eventNames[topicCode];
  } // getTopicName()



} // HelpWindow
