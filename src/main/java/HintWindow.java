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
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

// This window shows hints about the next bid in the current bid path.
// Each click on "More" reveals the next level of detail.
public class HintWindow extends JFrame
implements Describable3, Confirmable, Describable, PopupListener, TextHolder {
    // The owner is told when this window closes.
    private ChoiceOwner owner;
        
    // The engine gets the explanations of the current bid path
    private HintEngine hintEngine;
    
    // This indicates how much of the explanation to show
    private int hintLevel;
    
    // This indicates which of the main paths to show
    private int mainLevel;
    
    // These are the display items that represent the information to be shown to the user.
    private Vector<DisplayItem> textLines;
    
    // This is an internal panel to hold all our internal components
    private JPanel contentPanel;
    
    // This displays the information from the textLines vector
    private JTextPane textPane;
    
    // This holds the text display
    private JScrollPane scrollPane;
    
    // This is the scrollbar that moves the text display.
    private JScrollBar verticalScrollBar;
    
    // This is the scrollbar that goes at the bottom of the hint window 
    private JScrollBar horizontalScrollBar;

    // Keeps the compiler quiet
    public static final long serialVersionUID = 76548897608L;

    /**
     * The order matters here. initComponents must run before setText, which writes into textPane,
     * and textLines must exist before setText clears it.
     */
    public HintWindow(
            ChoiceOwner owner,
            BridgePlayer helper,
            BidPath bidPath,
            ExecutionData selections,
            String heading) {
        // Invoke our superclass first
        super("Hints for " + heading);
        
        // Save instance variables
        this.owner = owner;
        hintEngine = new HintEngine(helper, bidPath, selections);
        hintLevel = 0;
        // mainLevel starts at 2 because levels 0 and 1 show the main path at index hintLevel. From
        // level 2 on, the main path at mainLevel is shown, and advanceMainPath moves it to 3 and
        // beyond.
        mainLevel = 2;
        
        // Handle the window closing event.
        addWindowListener(new WindowCloseListener2(this));
        
        // Listen for changes to the window size.
        addComponentListener(new ResizeListener2(this));
        
        // Set up the icon seen on the upper left of the window.
        setIconImage(ImageResources.logoIcon.getImage());
        
        // Add all our controls to this panel first.
        initComponents();
        
        // Create the text display lines vector
        textLines = new Vector<DisplayItem>();
        
        // Fill the text display lines vector
        setText();
        
        // Set the initial size 
        pack();
        // This overrides the packed size, and positionWindow reads the size back, so centering
        // uses 525 by 300.
        setSize(525, 300);
        
        // Position this window relative to the main window.
        positionWindow();
        
        // Now that it is created, show ourselves.
        setVisible(true);
    } // end of constructor

    
    // This method pulls the hint data into the right variables, and renews the displayed text
    public void setText() {
        // Clear the old text
        textLines.clear();
        
        // Put the hint lines into our display structure.
        buildHintLines();
        
        // Set the text pane to show the hint lines
        StyledTextPaneUtil.setStyledText(textPane, textLines, "");
        
        // Make sure the user sees the top of the text
        textPane.setCaretPosition(0);
    } // end of setText method
        
    // This method uses the hint engine to fill the display line structure
    private void buildHintLines() {
        // Start with the header
        textLines.addElement(new DisplayItem(20480, 0, 2));
        
        // If the hint engine has nothing to offer, just suggest a pass.
        if (hintEngine.hasContent() == false) {
            // Returning here skips addNavigation, so this text has no More or Quit links.
            textLines.addElement(new DisplayItem("Pass.\n"));
            return;
        }
        
        // Show what is known before the next bid.
        {
            // Save the current number of text lines
            int previousCount = textLines.size();
            
            // Show the previous bids if there are any
            if (hintEngine.prevBids.textLines.size() > 0) {
                textLines.addAll(hintEngine.prevBids.textLines);
            }
    
            // Show the settings if there are any
            if (hintEngine.settings.textLines.size() > 0) {
                textLines.addAll(hintEngine.settings.textLines);
            }
    
            // Conventions and selections appear from level 1 on, while previous bids and settings
            // show at every level.
            if (hintLevel > 0) {
                // Show the conventions met at this bid
                if (hintEngine.conventions.textLines.size() > 0) {
                    textLines.addAll(hintEngine.conventions.textLines);
                }
               
                // Show the selections made at this bid
                if (hintEngine.selections.textLines.size() > 0) {
                    textLines.addAll(hintEngine.selections.textLines);
                }
            }
            
            // The blank separator is added only when this block added lines, so empty sections
            // leave no gap.
            if (textLines.size() > previousCount) {
                textLines.addElement(new DisplayItem("\n"));
            }
        }

        // Add the text for the current main path
        {
            int previousCount = textLines.size();
            
            if (hintLevel < 2) {
                // In the early stage, show the main path for this hint level
                textLines.addAll(hintEngine.mainPaths.elementAt(hintLevel).textLines);
            } else {
                // Later on, show the path chosen by the main level
                textLines.addAll(hintEngine.mainPaths.elementAt(mainLevel).textLines);
            }
                
            // Extra carriage return if something was added
            if (textLines.size() > previousCount) {
                textLines.addElement(new DisplayItem("\n"));
            }
        }
        
        // Add the comments
        {
            // Get current number of lines
            int previousCount = textLines.size();
            
            // Past level two, show the comments for this bid if there are any
            if (hintLevel > 2 && hintEngine.comments.textLines.size() > 0) {
                // Comments appear from level 3 on. The bid-specific hints are added only at level
                // 4, the last level.
                textLines.addAll(hintEngine.comments.textLines);
            }
            
            // Show carriage return if stuff was added
            if (hintLevel == 4) {
                if (textLines.size() > previousCount) {
                    textLines.addElement(new DisplayItem("\n"));
                }
                
                // Show the hints for this bid only last
                textLines.addAll(hintEngine.bidHints.textLines);
            }
        }
        
        // Add the bottom navigation line
        addNavigation();
    } // end of buildHintLines method


    // This is a helper method that adds hotlinks to show later text 
    private void addNavigation() {
        textLines.addElement(new DisplayItem(40960, 0));
        textLines.addElement(new DisplayItem("\n"));
        
        // The action codes here match handleClick: 0 advances the hint and 1 closes the window.
        // Level 4 has no further level, so More is built there without the 0 code.
        if (hintLevel == 4) {
            textLines.addElement(new DisplayItem("More", 88));
            textLines.addElement(new DisplayItem("\n"));
        } else {
            textLines.addElement(new DisplayItem(0, "More", 84));
            textLines.addElement(new DisplayItem("\n"));
        }
        
        textLines.addElement(new DisplayItem(1, "Quit", 84));
    } // end of addNavigation method
    
    
    // This helper method gives developers extra info to debug this class
    private void appendDebugInfo() {
        // Add a newline to guarantee everything else is at the left margin.
        textLines.addElement(new DisplayItem("\n"));
        
        textLines.addElement(new DisplayItem(10240, 0));
        
        // Add a newline to guarantee everything else is at the left margin.
        textLines.addElement(new DisplayItem("\n"));
        
        // Show the level status
        String text1 = "hintLevel = " + hintLevel + " mainLevel = " + mainLevel;
        textLines.addElement(new DisplayItem(text1 + "\n"));
        
        // Show the sizes of the hint engine pieces
        String text2 = "PrevBids = " + hintEngine.prevBids.size() +
            " Settings = " + hintEngine.settings.size() +
            " Conventions = " + hintEngine.conventions.size() +
            " Selections = " + hintEngine.selections.size();
        textLines.addElement(new DisplayItem(text2 + "\n"));
        
        // Show the sizes of the hint engine pieces
        String text3 = "Comments = " + hintEngine.comments.size() +
            " Bid = " + hintEngine.bidHints.size() +
            " MainPaths = " + hintEngine.mainPaths.size();
        textLines.addElement(new DisplayItem(text3 + "\n"));
        
        // Show the sizes of the available main paths
        String text4 = "";
        for (int n = 0; n < hintEngine.mainPaths.size(); n++) {
            text4 = text4 + "MainPath " + n + " = " + hintEngine.mainPaths.elementAt(n).textLines.size() + " "; 
        }
        textLines.addElement(new DisplayItem(text4));
    } // end of appendDebugInfo method
    
 
    // This method finds the action record under the spot where the mouse click occurred,
    // and uses the action stored there. 
    public void handleClick(Point location) {
        // Convert the click location to an offset in the text
        int modelLocation = textPane.viewToModel2D(location);
        
        // Get the corresponding display segment range
        DisplayItem segment =
            StyledTextPaneUtil.findSegmentAt(modelLocation, textLines);
        
        // If there is no segment for that location, don't look for an action or linked text
        if (segment == null) {
            // A click outside every segment does nothing.
            return;
        }
        
        // Perform the action of the clicked segment
        switch (segment.action) {
        // Plain text has no action
        case -1:
            break;
        
        // Handle a request to obtain the next level of hint detail 
        case 0:
            advanceHint();
            break;
        
        // Close the hint window
        case 1:
            dispose();
            break;
        
        // Warn if the action code is not known
        default:
            // An unknown action code is only printed, and the window state does not change.
            System.out.println("Unknown hinter action: " + segment.action);
        break;
        } // end of switch to process action
    } // end of handleClick method
    
    
    // This simple method advances to the next level of the hinter
    private void advanceHint() {
        // Each level decides on its own how far to advance.
        if (hintLevel == 0) {
            advanceFromLevelZero();
        } else if (hintLevel == 1) {
            // advanceFromLevelOne reads main paths 0, 1 and 2 without a size check, so the engine
            // must supply at least three main paths whenever it has content.
            advanceFromLevelOne();
        } else if (hintLevel == 2) {
            advanceMainPath();
        } else if (hintLevel == 3) {
            // Level 4 is the last level, so a click there leaves the levels unchanged and only
            // rebuilds the same text.
            hintLevel++;
        }
        
        // Set the current text lines in the text pane.
        setText();
    } // end of advanceHint method
    
    
    // This method determines where to go from hint level 0
    private void advanceFromLevelZero() {
        // Advance to the next level
        hintLevel++;
        
        // If there are no conventions and no selections, skip that level too
        if (hintEngine.conventions.textLines.size() == 0 &&
                hintEngine.selections.textLines.size() == 0) {
            // With no conventions and no selections, level 1 would show nothing new, so one click
            // moves straight on. advanceFromLevelOne may itself move past level 2.
            advanceFromLevelOne();
        }
    } // end of advanceFromLevelZero method

    
    // This method determines where to go from hint level 1
    private void advanceFromLevelOne() {
        // Advance to the next level
        hintLevel++;
        
        // Handle a single simple path immediately
        if (hintEngine.mainPaths.elementAt(0).textLines.size() == 1 &&
            hintEngine.mainPaths.elementAt(1).textLines.size() == 1 &&
            hintEngine.mainPaths.elementAt(2).textLines.size() == 1) {
            // With a single simple line on each path, shift to next level immediately
            advanceMainPath();
        } else if (hintEngine.mainPaths.elementAt(1).equals(hintEngine.mainPaths.elementAt(2))) {
            // With the second and third paths identical, shift to next level immediately
            advanceMainPath();
        }
    } // end of advanceFromLevelOne method
    

    // This method determines where to go from hint level 2
    private void advanceMainPath() {
        // Advance to the next main path
        mainLevel++;
        
        // If there is no such path or it is a simple line, go to the next level
        if (mainLevel >= hintEngine.mainPaths.size() ||
            hintEngine.mainPaths.elementAt(mainLevel).textLines.size() == 1) {
            // Stay on the last path shown
            mainLevel--;
            
            // Advance to the next level, and if it is empty, advance again
            hintLevel++;
            // The size check runs before elementAt, so stepping past the last path never indexes
            // out of range. For example, with three paths and mainLevel 2, the step gives 3, which
            // is out of range. mainLevel then goes back to 2, and hintLevel goes from 2 to 3, or
            // to 4 when there are no comments.
            if (hintEngine.comments.textLines.size() == 0) {
                hintLevel++;
            }
        }
    } // end of advanceMainPath method
    
    
    // This method creates all the components in this window.
    private void initComponents() {
        // Create a layout manager for any complex panels added here.
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        
        // This is a typical standard margin to use on this layout manager.
        Insets insets = new Insets(3, 3, 3, 3);
        
        // This beveled border is not used.
        @SuppressWarnings("unused")
		SoftBevelBorder border = new SoftBevelBorder(BevelBorder.LOWERED);
        
        // These are the fonts we'll use for components.
        @SuppressWarnings("unused")
		Font cardFont = new Font("Courier", Font.BOLD, 14);
        Font textFont = new Font("Courier", Font.PLAIN, 12);
        
        // Create the content panel.
        contentPanel = new JPanel();
        contentPanel.setForeground(Palette.cream);
        contentPanel.setBackground(Palette.darkGreen);
        contentPanel.setLayout(layout);

        // Add this content panel to the form
        getContentPane().add(contentPanel);
        
        // Now create the hint text pane and place it in a scroll pane.
        textPane = new JTextPane();
        textPane.addMouseListener(new HintClickListener(this, textPane));
        textPane.setEditable(false);
        textPane.setFont(textFont);
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);
        textPane.setSelectionColor(Palette.green);

        // Create a scroll window to hold this text pane
        scrollPane = new JScrollPane();

        // Obtain the contained scroll bars
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        horizontalScrollBar = scrollPane.getHorizontalScrollBar();

        // Place the hint text pane in the scroll pane viewport
        scrollPane.getViewport().setView(textPane);
        
        // Define the (0,0) cell, where the English help goes.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 100.0;
        constraints.weighty = 100.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = insets;
        layout.addLayoutComponent(scrollPane, constraints);
        // A single cell with full weights and fill BOTH lets the scroll pane take all the space
        // when the window is resized.
        contentPanel.add(scrollPane);
    } // end of initComponents method

    
    // This method centers this window on the main window, then applies any saved settings.
    private void positionWindow() {
        // Obtain the current position and size of the main window
        Rectangle rect = BridgeGameLauncher.mainWindow.getBounds();
        
        // Get the current size of this window
        Dimension size = getSize();

        // Compute ideal middle of parent
        int x = rect.x + rect.width / 2 - size.width / 2;
        
        // Don't be to the left of the screen
        if (x < 0) {
            // Centering example: with the main window at x 100 and 800 wide, and this window 525
            // wide, x is 100 + 400 - 262 = 238. These checks hold only the left and top edges at
            // 0.
            x = 0;
        }
        
        // Compute the ideal vertical middle of the parent
        int y = rect.y + rect.height / 2 - size.height / 2;

        // Don't be above the screen
        if (y < 0) {
            y = 0;
        }

        // Start from the current size of this window
        int w = size.width;
        int h = size.height;
        
        // Combine the saved width and height with the computed ones
        w = IntParser.clamp(BridgeGameLauncher.configuration.windowWidth, w);
        h = IntParser.clamp(BridgeGameLauncher.configuration.windowHeight, h);

        // Combine the saved coordinates with the computed ones
        x = IntParser.clamp(BridgeGameLauncher.configuration.windowX, x);
        y = IntParser.clamp(BridgeGameLauncher.configuration.windowY, y);

        // Apply the size and location
        setSize(w, h);
        setLocation(x, y);
    } // end of positionWindow method


    // This method is required by the interface; the text is always set internally
    @Override
    public void setText(Vector<DisplayItem> items) {
        // Don't do anything -- the text is always set by our internal code
    } // end of setText method
    
    
    // This method closes this window and notifies the originating window as well
    @Override
    public void dispose() {
        // Let our superclass shut down the window
        super.dispose();
        
        // The owner is told only after the superclass has disposed the window. The Quit link goes
        // through this method too.
        owner.windowClosed(this);
    } // end of dispose method
} // end of HintWindow class
