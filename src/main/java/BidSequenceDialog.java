/*
 * Shows a dialog for editing the current bid sequence, which is the first entry of the shared
 * configuration's sequence list, and for choosing how deals are filtered by it. setText rebuilds a
 * list of display segments (plain text, clickable action lines and bid cells) and renders it into
 * a read-only text pane. handleClick maps a click to one of those segments and then either changes
 * the configuration directly or opens a SuggestionPopup. The popup reports back through
 * onPopupAction, which edits the list or a bid and redraws. State lives in the configuration and
 * in the items vector, and each change is followed by a rebuild so that click offsets keep
 * matching the displayed text.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

public class BidSequenceDialog extends JDialog implements Describable3, Explainable, Describable, PopupListener, ChoiceOwner {
    /**
     * Receives the closing notice from windowClosing and the closed notice from dispose.
     */
    private TalkDealsMenu listener;
    /**
     * Receives log lines for filter changes and for sequence moves.
     */
    private DealReportView commandSink;
    /**
     * Segments currently rendered in textPane. handleClick looks up the clicked one in this list,
     * so the list has to match the displayed text.
     */
    private Vector<DisplayItem> items;
    private JPanel panel;
    public JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar;
    private JScrollBar horizontalScrollBar;
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private Insets insets;
    private SoftBevelBorder border;
    private Font boldFont;
    private Font plainFont;
    /**
     * The open choice popup, or null. showPopup disposes any previous one, and both callbacks
     * clear this field only when the report comes from this same popup.
     */
    private SuggestionPopup popup;
    public static final long serialVersionUID = 8795455875168L;

    /**
     * The content is built and rendered before pack, so pack sees the laid-out text; the explicit
     * setSize then replaces the packed size. Focus is requested only once the dialog is visible.
     */
    public BidSequenceDialog(Frame owner, TalkDealsMenu listener, DealReportView commandSink, int width, int height, int x, int y) {
        super(owner, "Set Bid Sequence");
        this.listener = listener;
        this.commandSink = commandSink;
        items = new Vector<>();
        initComponents();
        setText(items);
        pack();
        setSize(width, height);
        setLocation(x, y);
        setVisible(true);
        textPane.requestFocus();
    }

    /**
     * Lays out a single scroll pane that fills the bevelled panel. The text pane inside it is
     * read-only and reacts only to clicks, through an adapter bound to this dialog.
     */
    private void initComponents() {
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        insets = new Insets(4, 4, 4, 4);
        // Argument 1 is BevelBorder.LOWERED.
        border = new SoftBevelBorder(1);
        // Style values 1 and 0 are Font.BOLD and Font.PLAIN.
        boldFont = new Font("Courier", 1, 14);
        plainFont = new Font("Courier", 0, 12);
        panel = new JPanel();
        panel.setForeground(Palette.cream);
        panel.setBackground(Palette.darkGreen);
        panel.setBorder(border);
        panel.setLayout(layout);
        getContentPane().add(panel);
        textPane = new JTextPane();
        textPane.addMouseListener(new TextPaneClickAdapter(this, textPane));
        textPane.setEditable(false);
        textPane.setFont(plainFont);
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);
        scrollPane = new JScrollPane();
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        horizontalScrollBar = scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 100.0D;
        constraints.weighty = 100.0D;
        // 17 is GridBagConstraints.WEST and fill 1 is BOTH. With the large weights, the scroll
        // pane takes all spare room and grows with the dialog.
        constraints.anchor = 17;
        constraints.fill = 1;
        constraints.insets = insets;
        layout.addLayoutComponent(scrollPane, constraints);
        panel.add(scrollPane);
    }

    /**
     * Clears the passed vector and refills it from the configuration, then renders it.
     * appendBidCells appends to the items field instead, so every shown caller passes that field
     * itself. Clickable segments carry an action code from 1 to 7 that handleClick dispatches on.
     * Colour 84 marks a line that applies, and 88 marks one with no current sequence to act on.
     */
    @Override
    public void setText(Vector<DisplayItem> items) {
        items.clear();
        items.addElement(new DisplayItem(10240, 0));
        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem("  "));
        items.addElement(new DisplayItem(1, "Bid sequence:", 84));
        items.addElement(new DisplayItem(" "));
        BidSequence sequence;
        // An empty list makes elementAt throw. That is caught and treated as no current sequence,
        // which leaves the bid row empty and turns the option lines to colour 88.
        try {
            sequence = BridgeGameLauncher.configuration.sequences.elementAt(0);
        } catch (Exception e) {
            sequence = null;
        }

        if (sequence != null) {
            // Bids are counted from 1. Odd columns are shaded and even ones are not, so
            // neighbouring bids alternate colours, and each bid is followed by a space segment.
            for(int i = 1; i <= StringUtil.countBids(sequence.bids); ++i) {
                boolean shade = i % 2 == 1;
                this.appendBidCells(StringUtil.bidAt(sequence.bids, i), i, shade);
                items.addElement(new DisplayItem(" "));
            }
        }

        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem(40960, 0));
        int color;
        if (sequence != null) {
            color = 84;
        } else {
            color = 88;
        }

        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem(" "));
        // The label is the opposite of the stored flag: "Start anywhere in the bidding" when
        // startAnywhere is false, otherwise (or with no sequence) "Start with opening bid".
        // Clicking it runs action 3, which flips the flag.
        if (sequence != null && !sequence.startAnywhere) {
            items.addElement(new DisplayItem(3, "Start anywhere in the bidding", color));
        } else {
            items.addElement(new DisplayItem(3, "Start with opening bid", color));
        }

        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem(" "));
        // Same pattern for matchOpeningPasses: false shows "Match opening passes", while true or
        // no sequence shows "Ignore opening passes". Action 4 flips the flag.
        if (sequence != null && !sequence.matchOpeningPasses) {
            items.addElement(new DisplayItem(4, "Match opening passes", color));
        } else {
            items.addElement(new DisplayItem(4, "Ignore opening passes", color));
        }

        items.addElement(new DisplayItem("\n\n"));
        items.addElement(new DisplayItem(" "));
        // This line's colour follows the showAllDeals flag, not the current sequence.
        if (BridgeGameLauncher.configuration.showAllDeals) {
            items.addElement(new DisplayItem(5, "Show all deals", 84));
        } else {
            items.addElement(new DisplayItem(5, "Show all deals", 88));
        }

        items.addElement(new DisplayItem("\n"));
        items.addElement(new DisplayItem(" "));
        // Coloured by whether any sequence exists, because action 6 does nothing when the list is
        // empty.
        if (BridgeGameLauncher.configuration.sequences.size() > 0) {
            items.addElement(new DisplayItem(6, "Show deals with this bid sequence", 84));
        } else {
            items.addElement(new DisplayItem(6, "Show deals with this bid sequence", 88));
        }

        items.addElement(new DisplayItem("\n\n"));
        items.addElement(new DisplayItem(" "));
        items.addElement(new DisplayItem(7, "Quit", 84));
        // Replaces the pane's text with the segments. The caret goes back to offset 0 so the view
        // starts at the top.
        StyledTextPaneUtil.setStyledText(this.textPane, items, "");
        this.textPane.setCaretPosition(0);
    }

    /**
     * Appends one or two bid-cell segments with action 2, each tagged with the bid's column so a
     * click can be mapped back to it. Shaded columns use level colour 0 and suit colour 1;
     * unshaded ones use colour 8 for both. The single calls ?, P, D and R become one cell each,
     * shown as ?, P, Dbl and Rdbl.
     */
    private void appendBidCells(String bid, int index, boolean shade) {
        int levelColor;
        int suitColor;
        if (shade) {
            levelColor = 0;
            suitColor = 1;
        } else {
            levelColor = 8;
            suitColor = 8;
        }

        String symbol;
        if (bid.equalsIgnoreCase("?")) {
            this.items.addElement(new DisplayItem(2, index, "?", levelColor));
        } else if (bid.equalsIgnoreCase("P")) {
            this.items.addElement(new DisplayItem(2, index, "P", levelColor));
        } else if (bid.equalsIgnoreCase("D")) {
            this.items.addElement(new DisplayItem(2, index, "Dbl", levelColor));
        } else if (bid.equalsIgnoreCase("R")) {
            this.items.addElement(new DisplayItem(2, index, "Rdbl", levelColor));
        } else {
            // Any other bid is read as a one-character level followed by a suit string. For
            // example, "4x" gives level "4" and suit "X", which is then looked up in levelSuits.
            String level = bid.substring(0, 1);
            String suit = bid.substring(1).toUpperCase();
            int s = StringUtil.indexIn(suit, levelSuits);
            // Suit indices 0 and 3 draw the symbol in the level colour, 1 and 2 in the suit
            // colour, and 4 shows "Nt". Any other index, such as an unmatched suit, adds no cell
            // for that bid.
            switch(s) {
            case 0:
            case 3:
                this.items.addElement(new DisplayItem(2, index, level, levelColor));
                symbol = suitSymbols[s];
                this.items.addElement(new DisplayItem(2, index, symbol, levelColor));
                break;
            case 1:
            case 2:
                this.items.addElement(new DisplayItem(2, index, level, levelColor));
                symbol = suitSymbols[s];
                this.items.addElement(new DisplayItem(2, index, symbol, suitColor));
                break;
            case 4:
                this.items.addElement(new DisplayItem(2, index, level, levelColor));
                this.items.addElement(new DisplayItem(2, index, "Nt", levelColor));
                break;
            default:
                break;
            }
        }

    }

    /**
     * Converts the click point to a document offset, finds the segment covering it and acts on
     * that segment's action code; clicks outside every segment are ignored. Codes 3 to 6 change
     * the shared configuration and redraw, 1 and 2 open a popup, 7 closes the dialog and -1 does
     * nothing.
     */
    public void handleClick(Point where, boolean leftBtn) {
        DisplayItem item = StyledTextPaneUtil.findSegmentAt(this.textPane.viewToModel2D(where), this.items);
        if (item == null) {
            return;
        }

        switch(item.action) {
        case -1:
            break;
        case 1:
            this.showSequenceMenu(item, where);
            break;
        case 2:
            this.showBidChoices(item, where);
            break;
        case 3:
            this.toggleStartAnywhere();
            this.setText(this.items);
            break;
        case 4:
            this.toggleMatchOpeningPasses();
            this.setText(this.items);
            break;
        case 5:
            // Both filter lines need at least one stored sequence; otherwise the click has no
            // effect.
            if (!(BridgeGameLauncher.configuration.sequences.size() > 0)) {
                break;
            }

            BridgeGameLauncher.configuration.showAllDeals = false;
            this.commandSink.logEvent("bbpopbidseq lineSelected clearSeqnc");
            // A click with any button other than the left one also closes the dialog after the
            // choice is applied.
            if (!leftBtn) {
                this.dispose();
            }

            this.setText(this.items);
            break;
        case 6:
            if (!(BridgeGameLauncher.configuration.sequences.size() > 0)) {
                break;
            }

            BridgeGameLauncher.configuration.showAllDeals = true;
            this.commandSink.logEvent("bbpopbidseq lineSelected useSequenc");
            if (!leftBtn) {
                this.dispose();
            }

            this.setText(this.items);
            break;
        case 7:
            this.dispose();
            break;
        default:
            System.out.println("Unknown popbidseq action: " + item.action);
        }
    }

    /**
     * Flips startAnywhere on the current sequence. With no sequence it returns without change, and
     * the caller redraws afterwards.
     */
    private void toggleStartAnywhere() {
        BidSequence sequence;
        try {
            sequence = BridgeGameLauncher.configuration.sequences.elementAt(0);
        } catch (Exception e) {
            return;
        }

        if (sequence.startAnywhere) {
            sequence.startAnywhere = false;
        } else {
            sequence.startAnywhere = true;
        }

    }

    /**
     * Works like toggleStartAnywhere, but for matchOpeningPasses.
     */
    private void toggleMatchOpeningPasses() {
        BidSequence sequence;
        try {
            sequence = BridgeGameLauncher.configuration.sequences.elementAt(0);
        } catch (Exception e) {
            return;
        }

        if (sequence.matchOpeningPasses) {
            sequence.matchOpeningPasses = false;
        } else {
            sequence.matchOpeningPasses = true;
        }

    }

    /**
     * Builds a text menu of each stored sequence's bids in list order, followed by "add new
     * sequence" and, only when a sequence exists, "delete current sequence". With 2 sequences the
     * array has 2 + 2 = 4 entries; with none it holds only the add entry. onPopupAction recognises
     * the two fixed labels and treats any other label as the bids of the sequence to select.
     */
    private void showSequenceMenu(DisplayItem item, Point where) {
        int menuCount = BridgeGameLauncher.configuration.sequences.size();
        if (menuCount == 0) {
            menuCount = 1;
        } else {
            menuCount += 2;
        }

        String[] mnuCES = new String[menuCount];

        int i;
        for(i = 0; i < BridgeGameLauncher.configuration.sequences.size(); ++i) {
            mnuCES[i] = BridgeGameLauncher.configuration.sequences.elementAt(i).bids;
        }

        // After the loop, i equals the list size, which is the first free slot.
        mnuCES[i] = "add new sequence";
        if (BridgeGameLauncher.configuration.sequences.size() > 0) {
            mnuCES[i + 1] = "delete current sequence";
        }

        this.showPopup(item, where, mnuCES, null);
    }

    /**
     * Works out which calls and bids may replace the clicked column, given the rest of the
     * sequence, and opens an icon popup listing them. The offered level bids form a contiguous
     * range of LEVEL_SCALE indices, lying above the highest level bid before the column and below
     * the lowest one after it. Calls are added through flags: bCall is always on, while pass,
     * double and redouble depend on the neighbouring columns and on whether the auction is already
     * passed out. With no current sequence, nothing opens.
     */
    private void showBidChoices(DisplayItem item, Point where) {
        BidSequence sequence;
        try {
            sequence = BridgeGameLauncher.configuration.sequences.elementAt(0);
        } catch (Exception e) {
            return;
        }

        boolean bDone = false;
        boolean bPassOut = false;
        boolean bAfterPassOut = false;
        boolean bCall = true;
        boolean bPass = true;
        boolean bDouble = false;
        boolean bRedouble = false;
        int iBid = item.bidIndex;
        int iBidAbove = -1;
        int iPassOut = -1;
        int iBidBelow = -1;
        // Starts past the last icon so that, when no later level bid exists, the range runs to the
        // top.
        int iBidAbove2 = ImageResources.cardIcons.length;
        int iNPasses = 0;

        int colIndex;
        String prevBid2;
        // Finds the first run of three passes and sets iPassOut to the column of the third. If a
        // fourth pass follows, bDone is set and iPassOut moves to it. For example, "1C P P P"
        // gives iPassOut 4 without bDone, while "P P P P" gives bDone with iPassOut 4. Any
        // non-pass, including "?", restarts the count.
        for(colIndex = 1; colIndex <= StringUtil.countBids(sequence.bids); ++colIndex) {
            prevBid2 = StringUtil.bidAt(sequence.bids, colIndex);
            if (prevBid2.equals("P")) {
                ++iNPasses;
                if (iNPasses == 3) {
                    bPassOut = true;
                    iPassOut = colIndex;
                    if (colIndex < StringUtil.countBids(sequence.bids) && StringUtil.bidAt(sequence.bids, colIndex + 1).equals("P")) {
                        bDone = true;
                        ++iPassOut;
                    }
                    break;
                }
            } else {
                iNPasses = 0;
                iPassOut = -1;
            }
        }

        // A sequence of exactly four passes skips the analysis, leaving the bCall and pass entries
        // plus every bid on offer.
        if (!sequence.bids.equals("P P P P")) {
            // Scans earlier columns. iBidBelow becomes the highest LEVEL_SCALE index of any level
            // bid before the clicked column. iBidAbove records a column that raised that maximum
            // or that holds callNames entry 1 or 2.
            for(colIndex = iBid - 1; colIndex > 0; --colIndex) {
                prevBid2 = StringUtil.bidAt(sequence.bids, colIndex);
                int callIndex = StringUtil.indexIn(prevBid2, callNames);
                if (callIndex == -1) {
                    int bidIndex = StringUtil.indexIn(prevBid2, LEVEL_SCALE);
                    if (bidIndex != -1 && bidIndex > iBidBelow) {
                        iBidBelow = bidIndex;
                        iBidAbove = colIndex;
                    }
                } else if (callIndex == 1 || callIndex == 2) {
                    iBidAbove = colIndex;
                }
            }

            // Scans later columns. iBidAbove2 becomes the lowest LEVEL_SCALE index after the
            // clicked column, and iBidAbove is overwritten here too, so a qualifying later column
            // takes precedence over earlier ones.
            for(colIndex = iBid + 1; colIndex <= StringUtil.countBids(sequence.bids); ++colIndex) {
                prevBid2 = StringUtil.bidAt(sequence.bids, colIndex);
                int callIndex = StringUtil.indexIn(prevBid2, callNames);
                if (callIndex == -1) {
                    int bidIndex = StringUtil.indexIn(prevBid2, LEVEL_SCALE);
                    if (bidIndex != -1 && bidIndex < iBidAbove2) {
                        iBidAbove2 = bidIndex;
                        iBidAbove = colIndex;
                    }
                } else if (callIndex == 1 || callIndex == 2) {
                    iBidAbove = colIndex;
                }
            }

            // If no other column set it but the clicked column itself holds a level bid, the
            // clicked column becomes iBidAbove.
            if (iBidAbove == -1 && StringUtil.indexIn(StringUtil.bidAt(sequence.bids, iBid), LEVEL_SCALE) != -1) {
                iBidAbove = iBid;
            }

            // In the first column, when iBidAbove is still -1, double and redouble are offered
            // unless that column already holds D or R respectively.
            if (iBid == 1 && iBidAbove == -1) {
                prevBid2 = StringUtil.bidAt(sequence.bids, iBid);
                if (!prevBid2.equals("D")) {
                    bDouble = true;
                }

                if (!prevBid2.equals("R")) {
                    bRedouble = true;
                }
            }

            // A column counts as beyond the end of the auction if it is at or after the fourth
            // pass, or after the third pass when no fourth follows.
            if (bDone) {
                if (iBid >= iPassOut) {
                    bAfterPassOut = true;
                }
            } else if (bPassOut && iBid > iPassOut) {
                bAfterPassOut = true;
            }

            // Beyond the end, only the bCall entry remains. Setting iBidAbove2 to iBidBelow + 1
            // makes the bid range empty once iBidBelow is incremented below. Pass is still allowed
            // in the column right after a third pass when iBidAbove is -1.
            if (bAfterPassOut) {
                bPass = false;
                bDouble = false;
                bRedouble = false;
                iBidAbove2 = iBidBelow + 1;
                if (!bDone && iBid == iPassOut + 1 && iBidAbove == -1) {
                    bPass = true;
                }
            } else {
                // Pass is not offered where the column already holds P. It is also withheld when a
                // lower bid comes before and iBidAbove lies later, if a pass here would make three
                // passes in a row. That is checked with the previous and next columns, the two
                // before, and the two after; for example, column 3 of "1C P ? P 2C".
                if (StringUtil.bidAt(sequence.bids, iBid).equals("P")) {
                    bPass = false;
                } else if (iBidBelow != -1 && iBid < iBidAbove) {
                    prevBid2 = StringUtil.bidAt(sequence.bids, iBid - 1);
                    String nextBid = StringUtil.bidAt(sequence.bids, iBid + 1);
                    if (prevBid2.equals("P") && nextBid.equals("P")) {
                        bPass = false;
                    } else {
                        prevBid2 = StringUtil.bidAt(sequence.bids, iBid - 2);
                        nextBid = StringUtil.bidAt(sequence.bids, iBid - 1);
                        if (prevBid2.equals("P") && nextBid.equals("P")) {
                            bPass = false;
                        } else {
                            prevBid2 = StringUtil.bidAt(sequence.bids, iBid + 1);
                            nextBid = StringUtil.bidAt(sequence.bids, iBid + 2);
                            if (prevBid2.equals("P") && nextBid.equals("P")) {
                                bPass = false;
                            }
                        }
                    }
                }

                // Double and redouble depend on the preceding column. After D, redouble is
                // offered; after a level bid, double is offered. After two passes, the column
                // three back decides in the same way: D gives redouble, and anything other than P
                // or R gives double. A preceding "?" or R offers neither, and column 4 of "1H P P
                // ?" may double.
                prevBid2 = StringUtil.bidAt(sequence.bids, iBid - 1);
                if (prevBid2 != "" && !prevBid2.equals("?") && !prevBid2.equals("R")) {
                    if (prevBid2.equals("D")) {
                        bRedouble = true;
                    } else if (prevBid2.equals("P")) {
                        prevBid2 = StringUtil.bidAt(sequence.bids, iBid - 2);
                        if (prevBid2 != "" && prevBid2.equals("P")) {
                            prevBid2 = StringUtil.bidAt(sequence.bids, iBid - 3);
                            if (prevBid2 != "" && !prevBid2.equals("R")) {
                                if (prevBid2.equals("D")) {
                                    bRedouble = true;
                                } else if (!prevBid2.equals("P")) {
                                    bDouble = true;
                                }
                            }
                        }
                    } else {
                        bDouble = true;
                    }
                }
            }
        }

        // After the increment, iBidBelow is the lowest bid index allowed. The array size is the
        // bid count iBidAbove2 - iBidBelow plus one per enabled call. For example, a highest
        // earlier bid at index 4 and a lowest later bid at 9 give bids 5 to 8, which is four
        // entries plus the calls.
        ++iBidBelow;
        colIndex = iBidAbove2 - iBidBelow;
        if (bCall) {
            ++colIndex;
        }

        if (bPass) {
            ++colIndex;
        }

        if (bDouble) {
            ++colIndex;
        }

        if (bRedouble) {
            ++colIndex;
        }

        ImageIcon[] icon = new ImageIcon[colIndex];
        String[] label = new String[colIndex];
        int contents = 0;
        // Calls come first in the fixed order bCall, pass, double, redouble, using callIcons and
        // callNames entries 3, 0, 1 and 2.
        if (bCall) {
            icon[contents] = ImageResources.callIcons[3];
            label[contents] = callNames[3];
            ++contents;
        }

        if (bPass) {
            icon[contents] = ImageResources.callIcons[0];
            label[contents] = callNames[0];
            ++contents;
        }

        if (bDouble) {
            icon[contents] = ImageResources.callIcons[1];
            label[contents] = callNames[1];
            ++contents;
        }

        if (bRedouble) {
            icon[contents] = ImageResources.callIcons[2];
            label[contents] = callNames[2];
            ++contents;
        }

        // Bid icons fill the remaining slots. cardIcons and bidNames are read from index length -
        // 1 - iBidBelow downward, so successive LEVEL_SCALE indices iBidBelow, iBidBelow + 1 and
        // so on map to descending array indices.
        for(colIndex = ImageResources.cardIcons.length - iBidBelow - 1; contents < icon.length; --colIndex) {
            icon[contents] = ImageResources.cardIcons[colIndex];
            label[contents] = bidNames[colIndex];
            ++contents;
        }

        // The labels are kept on the item so that applyBidChoice can turn the popup's numeric
        // answer back into a bid; the popup itself receives only icons.
        item.choices = label;
        this.showPopup(item, where, null, icon);
    }

    /**
     * Replaces any open popup and anchors the new one on the clicked segment's on-screen
     * rectangle. If that lookup or the cast to Rectangle fails, the raw click point is used with
     * zero size.
     */
    private void showPopup(DisplayItem item, Point where, String[] labels, ImageIcon[] icons) {
        if (this.popup != null) {
            this.popup.dispose();
        }

        int x;
        int y;
        int width;
        int height;
        try {
            Rectangle r = (Rectangle)this.textPane.modelToView2D(item.position);
            x = r.x;
            y = r.y;
            width = r.width;
            height = r.height;
        } catch (Exception e) {
            x = where.x;
            y = where.y;
            width = 0;
            height = 0;
        }

        this.popup = new SuggestionPopup(this, this, item, labels, icons, this.scrollPane, x, y, width, height, -1, true);
    }

    /**
     * Tells the listener the window is closing before disposing, so the listener also gets the
     * closed notice from dispose.
     */
    public void windowClosing() {
        this.listener.onPopupValueChanged(null, "windowClosing", true, this);
        this.dispose();
    }

    /**
     * Every closing path reports to the listener after the window is released. A null listener is
     * skipped.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (this.listener != null) {
            this.listener.onPopupClosed(this);
        }

    }

    /**
     * Dispatches on the chosen text. The two fixed labels come from showSequenceMenu, a number is
     * an index into the bid choices, and anything else is taken as a sequence's bids string. The
     * popup field is cleared only for the current popup, so an older popup cannot clear a newer
     * one.
     */
    @Override
    public void onPopupAction(DisplayItem item, String title, boolean leftBtn, PopupListener source) {
        if (title == "add new sequence") {
            this.addNewSequence();
        } else if (title == "delete current sequence") {
            this.deleteCurrentSequence();
        } else if (IntParser.isNumber(title)) {
            this.applyBidChoice(item, title);
        } else {
            this.selectSequence(title);
        }

        if (source == this.popup) {
            this.popup = null;
        }

    }

    /**
     * Puts a fresh sequence of twelve "?" columns, with both flags true, at the front of the list,
     * making it the current one, then redraws.
     */
    private void addNewSequence() {
        BridgeGameLauncher.configuration.sequences.insertElementAt(new BidSequence("? ? ? ? ? ? ? ? ? ? ? ?", true, true), 0);
        this.setText(this.items);
    }

    /**
     * Drops the current sequence so the next one becomes current. On an empty list the exception
     * is swallowed and no redraw happens.
     */
    private void deleteCurrentSequence() {
        try {
            BridgeGameLauncher.configuration.sequences.removeElementAt(0);
            this.setText(this.items);
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds the bids string with the clicked column replaced by the chosen label, keeping
     * single spaces between columns, and marks the sequence modified. For example, bids "1C ? P"
     * with column 2 and choice "1H" give "1C 1H P". An index that fails to parse leaves the bids
     * unchanged but still redraws.
     */
    private void applyBidChoice(DisplayItem item, String itemNumb) {
        BidSequence sequence;
        try {
            sequence = BridgeGameLauncher.configuration.sequences.elementAt(0);
        } catch (Exception e) {
            sequence = null;
        }

        if (sequence != null) {
            int index = IntParser.parseIndex(itemNumb);
            if (index != -1) {
                String oldBid = item.choices[index];
                String newBid = "";

                for(int i = 1; i <= StringUtil.countBids(sequence.bids); ++i) {
                    if (i == item.bidIndex) {
                        newBid = newBid + oldBid;
                    } else {
                        newBid = newBid + StringUtil.bidAt(sequence.bids, i);
                    }

                    if (i < StringUtil.countBids(sequence.bids)) {
                        newBid = newBid + " ";
                    }
                }

                sequence.bids = newBid;
                sequence.modified = true;
            }

            this.setText(this.items);
        }
    }

    /**
     * Moves the first sequence whose bids equal the title to the front, making it current, then
     * marks it modified and logs the move. Breaking right after the move means the shifted indices
     * never matter. With no match, the list is unchanged and the view is just redrawn.
     */
    private void selectSequence(String title) {
        for(int i = 0; i < BridgeGameLauncher.configuration.sequences.size(); ++i) {
            BidSequence sequence = BridgeGameLauncher.configuration.sequences.elementAt(i);
            if (sequence.bids.equals(title)) {
                BridgeGameLauncher.configuration.sequences.remove(sequence);
                BridgeGameLauncher.configuration.sequences.insertElementAt(sequence, 0);
                sequence.modified = true;
                this.commandSink.logEvent("bbpopbidseq moveSelectedSequence");
                break;
            }
        }

        this.setText(this.items);
    }

    /**
     * Forgets the popup only when the closed one is the current popup.
     */
    @Override
    public void onPopupClosed(PopupListener source) {
        if (source == this.popup) {
            this.popup = null;
        }

    }
}
