/*
 * Shows a column of labels in a GridBagLayout, with a bold heading in row 0, a blank padding row
 * at the end, and data rows in between that each carry a Bid2 entry. Every label gets a
 * LabelMouseListener built with this panel. setLabelHighlight, given one of the middle labels that
 * is not blank, opens the shared ReviewBiddingFrame for that row's entry or updates the one
 * already open. clearLabels and setLabel fill or empty the rows between the heading and the
 * padding row.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// ** Inventory
//      public members
// LabelPanel
//    methods
// clearLabels
// setLabel
// getLabelText
// getEntry
// setLabelHighlight
//===========================LabelPanel==========================
class LabelPanel 
    extends JPanel 
    implements ActivationHandler, LabelHighlighter
{
    private String title;
    private int rowCount;
    private JLabel[] labels;
    private Bid2[] entries;
    //========================LabelPanel.versionNumber========
    public static final long versionNumber = 548757645153L;
    public LabelPanel(String heading, int count)
    {
        title = heading;
        rowCount = count;
        buildLayout();
    } // c
    private void buildLayout()
    {
        LabelMouseListener mouser = new LabelMouseListener(this);
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(layout);
        setForeground(Palette.blackText);
        setBackground(Palette.sand);
        // Both arrays have rowCount slots, so count must be at least 1; with a count of 1 the
        // heading row is also the last row, and its title is replaced with spaces below.
        labels = new JLabel[rowCount];
        entries = new Bid2[rowCount];
        for (int j=0; j<rowCount; j++)
        {
            if (j == 0)
                labels[j] = new JLabel(title);
            else
                labels[j] = new JLabel(" ");
            if (j == 0)
                labels[j].setFont(new Font(BridgeGameLauncher.fontName, Font.BOLD, BridgeGameLauncher.headingSize));
            else // not heading
                labels[j].setFont(new Font(BridgeGameLauncher.fontName, Font.PLAIN, BridgeGameLauncher.bodySize));
            labels[j].setHorizontalTextPosition(SwingConstants.LEFT);
            labels[j].setForeground(Palette.blackText);
            labels[j].setBackground(Palette.sand);
            labels[j].addMouseListener(mouser);
            // gridy = j stacks one label per row, while weightx and the HORIZONTAL fill stretch
            // each label across the panel's width.
            constraints.gridx = 0;
            constraints.gridy = j;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.weighty = 1.0;
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.WEST;
            layout.addLayoutComponent(labels[j], constraints);
            add(labels[j]);
            entries[j] = null;
        } // for j
        // The last row holds ten spaces as a spacer; clearLabels and setLabelHighlight both stop
        // before it.
        labels[rowCount - 1].setText("          ");
    } // buildLayout

    public void clearLabels()
    {
        // Only rows 1 to rowCount-2 are reset, so the heading and the spacer row stay unchanged.
        for (int j=1; j<(rowCount - 1); j++)
        {
            labels[j].setText(" ");
            entries[j] = null;
        } // for
    } // clearLabels

    public void setLabel(int j, String text, Bid2 entry)
    {
        labels[j].setText(text);
        entries[j] = entry;
    } // setLabel
    // a call put in the grid by its level: the label shows the call
    public void setLabel(int j, int level, Bid2 entry)
    {
        // The label text comes from entry.toText(), so entry must not be null here, unlike with
        // the String overload.
        setLabel(j, entry.toText(), entry);
    }

    public String getLabelText(int j) { return labels[j].getText(); }
    public Bid2 getEntry(int j) { return entries[j]; }

    public void setLabelHighlight(JLabel label, boolean onOff)
    {
        int j;
        // Labels cleared to " " trim to empty, so a click on an empty row does nothing.
        if (label.getText().trim().equals(""))
            return;
        for (j=1; j<(rowCount-1); j++)
        {
            if (label != labels[j]) continue;
            // A review frame is opened only when gameTable is not empty, and the single frame
            // stored in BridgeGameLauncher is reused for later rows.
            if (BridgeGameLauncher.gameTable.size() > 0)
            {
                if (BridgeGameLauncher.reviewBiddingFrame == null)
                    BridgeGameLauncher.reviewBiddingFrame = new ReviewBiddingFrame(entries[j]);
                else // exists
                    BridgeGameLauncher.reviewBiddingFrame.setDeal(entries[j]);
            } // length > 0
            break;
        } // for
    } // setLabelHighlight
} // LabelPanel
