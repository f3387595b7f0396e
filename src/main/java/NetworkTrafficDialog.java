/*
 * Builds a dialog that lists one player's logged traffic lines in a read-only styled text pane,
 * followed by a clickable Quit item. The constructor creates the components, fills the shared runs
 * list through setText, and then sizes, places and shows the window. handleClick maps a click
 * position back to an item in runs and acts on it. dispose reports the closing to the
 * NetConnectionMenu callback.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

/*
    A NetworkTrafficDialog displays the logged network traffic for a player.
*/
public class NetworkTrafficDialog extends JDialog implements Describable3, Explainable, Describable, PopupListener {
    //constants 
    private static final int DEFAULT_STYLE = 1;

    //attributes 
    private NetConnectionMenu callback;
    private String playerName;
    /**
     * Each element is one logged line, and setText classifies it by its first word.
     */
    private Vector<String> trafficLog;
    /**
     * Items currently rendered in textPane. handleClick looks clicks up in this same list, so it
     * must be the vector last passed to setText.
     */
    private Vector<DisplayItem> runs;

    //screen components 
    private JPanel panel;
    public JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar, horizontalScrollBar;

    //layout is managed by a GridBagLayout
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private Insets insets;
    private SoftBevelBorder border;
    private Font boldFont, plainFont;

    private SuggestionPopup state;

    public static final long serialVersionUID = 9843875908648L;

    public NetworkTrafficDialog(Frame parent, NetConnectionMenu callback, String playerName, Vector<String> trafficLog, int w, int h, int x, int y) {

        super(parent, "Network traffic for "+playerName);

        this.callback = callback;
        this.playerName = playerName;
        this.trafficLog = trafficLog;
        this.runs = new Vector<DisplayItem>();

        // The components must exist before setText runs, because setText writes into textPane.
        initComponents();

        setText(runs);
        pack();
        // pack computes a layout first, and setSize then replaces the packed size with the
        // requested width and height.
        setSize(w, h);

        setLocation(x, y);
        setVisible(true);
        textPane.requestFocus();
    }

    private void initComponents() {
        layout      = new GridBagLayout();
        constraints = new GridBagConstraints();
        insets      = new Insets(4, 4, 4, 4);

        border      = new SoftBevelBorder(SoftBevelBorder.LOWERED);

        boldFont    = new Font("Courier", Font.BOLD, 14);
        plainFont   = new Font("Courier", Font.PLAIN, 12);

        //start panel 
        panel = new JPanel();
        panel.setForeground(Palette.cream);
        panel.setBackground(Palette.darkGreen);
        panel.setBorder(border);
        panel.setLayout(layout);
        getContentPane().add(panel);

        //text area 
        textPane = new JTextPane();
        // Mouse clicks on the pane go to a handler that is given this dialog and the pane.
        textPane.addMouseListener(new TextPaneButtonClickHandler(this, textPane));
        textPane.setEditable(false);
        textPane.setFont(plainFont);
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);

        //scrollpane 
        scrollPane = new JScrollPane();
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        horizontalScrollBar = scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);

        // The scroll pane fills a single cell with weight on both axes and BOTH fill, so it takes
        // all extra space when the dialog is resized. The 4-pixel insets keep a margin inside the
        // bevelled border.
        constraints.gridx        = 0;
        constraints.gridy        = 0;
        constraints.gridwidth    = 1;
        constraints.gridheight   = 1;
        constraints.weightx      = 100.0;
        constraints.weighty      = 100.0;
        constraints.anchor       = GridBagConstraints.WEST;
        constraints.fill         = GridBagConstraints.BOTH;
        constraints.insets       = insets;
        layout.addLayoutComponent(scrollPane, constraints);
        panel.add(scrollPane);
    }

    @Override
    public void setText(Vector<DisplayItem> vector) {

        // Clearing first makes each call rebuild the list instead of appending a second copy.
        vector.clear();
        vector.addElement(new DisplayItem(10240, 0));
        vector.addElement(new DisplayItem("Network traffic for "+playerName, 320));
        vector.addElement(new DisplayItem("\n"));
        vector.addElement(new DisplayItem(20480, 0, 4));

        for (int i=0; i<trafficLog.size(); i++) {
            String line = (String)trafficLog.elementAt(i);
            // Lines whose first word is "<" get the same 320 argument as the heading, lines
            // starting with "E" get 1, and all others get no second argument. Each line is
            // indented two spaces and preceded by its own newline.
            String leadChar = StringUtil2.getWord(line, 1);
            vector.addElement(new DisplayItem("\n"));

            if (leadChar.equals("<")) {
                vector.addElement(new DisplayItem("  "+line, 320));
            } else if (leadChar.equals("E")) {
                vector.addElement(new DisplayItem("  "+line, 1));
            } else {
                vector.addElement(new DisplayItem("  "+line));
            }
        }

        vector.addElement(new DisplayItem("\n\n"));
        vector.addElement(new DisplayItem(40960,  0));

        vector.addElement(new DisplayItem(1, "Quit", 84));

        StyledTextPaneUtil.setStyledText(textPane, vector, "");
        // Resetting the caret to 0 leaves the view at the top of the log after rendering.
        textPane.setCaretPosition(0);
    }

    public void handleClick(Point pt, boolean altdown) {
        // viewToModel2D turns the click point into a document offset, and findSegmentAt resolves
        // that offset against runs. A null result means the click hit no item.
        DisplayItem label = StyledTextPaneUtil.findSegmentAt(textPane.viewToModel2D(pt), runs);
        if (label == null) return;

        // Action -1 is ignored and 1 closes the dialog. Any other value is printed to standard
        // output.
        switch(label.action) {
            case -1:
                break;
            case 1:
                dispose();
                break;
            default: System.out.println("Unknown popnetd action: "+label.action);
        }
    }

    public void windowClosing() {
        // The callback hears of the close before dispose runs, and dispose notifies it again
        // through onDialogDisposed.
        callback.onDialogClosed(null, "windowClosing", true, this);
        dispose();
    }

    @Override
    public void dispose() {
        // The window is released first, and the callback is notified only when one was given.
        super.dispose();
        if (callback != null) callback.onDialogDisposed(this);
    }
}
