import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

 // This dialog adds a new comment to a bid node or changes an existing one
public class CommentEditor extends BaseDialog
implements Describable3, Confirmable, Closeable, Describable
{
    // the nodes taken out and put in by the last change, for undo
    private Vector<Rule> oldNodes = new Vector<Rule>();
    private Vector<Rule> newNodes = new Vector<Rule>();

    // This is the comment supplied when this control was created
    private CommentNode comment;
    
    // True if editing, false for new node 
    private boolean editing;
    
    // This holds the instruction line at the top.
    private JPanel contentPanel;

    // This is the text pane holding the comment text
    private JTextPane textPane;
    
    // This is the scroll pane that makes the scroll bar work
    private JScrollPane scrollPane;
    
    // This is the scroll bar on the right of the text pane
    private JScrollBar scrollBar;
    
    // Keeps the compiler quiet
    public static final long serialVersionUID = 2365789600L;
    
    // This constructor builds a dialog for the given bid node
    public CommentEditor(EditorFrame mainFrame,
            RuleSet2 mainSession,
            BidNode mainBid,
            PopupPanelBase fellowController,
            AbstractEditor changeNotifier,
            CommentNode comment,
            boolean editing)
    {
        // Let the dialog superclass do most of the work
        super("", mainFrame, mainSession, mainBid, fellowController, changeNotifier);
        
        // Save the comment
        this.comment = comment;
        
        // Say if we are editing an existing text node or creating a new one
        this.editing = editing;
        
        // Set the proper title
        if (editing) {
            // When editing is true, the comment must be non-null, because submitComment calls
            // setText on it without a check. When adding, the comment may be null and the text
            // pane starts empty.
            setTitle("Change comment");
        } else {
            setTitle("Add new comment");
        }
        
        // This method initializes everything in this frame.
        initComponents();
        
        // Set the window size
        sizeDialog(500, 500);
    } // end of constructor


    // This method grabs focus and places the caret at the start of the text.
    @Override
    public void focusText()
    {
        // Grab focus for textPane and caret to start
        textPane.requestFocus();
        // Putting the caret at offset 0 shows the start of an existing comment rather than its
        // end.
        textPane.setCaretPosition(0);
    } // end of focusText method
    

    // This method builds all of the components in this panel
    private void initComponents()
    {
        // This JPanel holds the instruction line.
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());

        // Place the top-level content panel.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(4, 4, 4, 4);
        
        // The same constraints object is reused for every cell, so each placement sets all of its
        // fields first. Insets are not reset before the scroll pane, so it keeps the 4-pixel
        // insets given here. The button row switches to defaultInsets.
        gridBagHelper.addLayoutComponent(contentPanel, constraints);
        contentPane.add(contentPanel);
        
        // Add a short instruction line saying which bid this is
        contentPanel.add(new InstructionPanel("This is " + bid.toBidString(), false));
        
        // This JTextPane holds the editable comment text.
        textPane = new JTextPane();
        textPane.setEditable(true);
        textPane.setFont(new Font("Courier", Font.PLAIN, 12));
        textPane.setForeground(Palette.blackText);
        textPane.setBackground(Palette.sand);
        textPane.setSelectionColor(Palette.green);
        if (comment != null) {
            textPane.setText(comment.getText());
        }
        
        // Create a scroll window to hold this text pane
        scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(textPane);
        scrollPane.setPreferredSize(new Dimension(500, 200));
        
        // Add the scroll window to the content pane
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        // The rows weigh 0, 10 and 1, so ten parts in eleven of any spare height go to the text
        // pane rather than to the button row.
        constraints.weighty = 10.0;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.BOTH;
        
        gridBagHelper.addLayoutComponent(scrollPane, constraints);
        contentPane.add(scrollPane);
        
        // Create the submit button
        ActionButton submitButton;
        
        // Say what the button text will be, depending on whether we add or just change
        if (editing) {
        // Create a button to change the comment
        	submitButton = new ActionButton(this, " Change Comment ");
        } else {
        // Create a button to add the comment
        	submitButton = new ActionButton(this, " Add This Comment ");
        }
        
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = defaultInsets;
        gridBagHelper.addLayoutComponent(submitButton, constraints);
        contentPane.add(submitButton);

        // Create the Cancel button and place in content pane
        CancelButton button2 = new CancelButton(this);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = defaultInsets;
        gridBagHelper.addLayoutComponent(button2, constraints);
        contentPane.add(button2);
    } // end of initComponents method
    
    
    // This method stores the comment text, either changing the existing comment or adding a new one.
    @Override
    public void submitComment(ActionButton source)
    {
        // Get current content of text pane
        String text = textPane.getText();
        
        // Reject an empty comment
        if (text.length() == 0) {
            // Only a completely empty text is rejected, and the dialog stays open in that case.
            // Text made only of spaces or newlines is stored.
            return;
        }
        
        // If editing the existing comment, replace it now
        if (editing) {
            // Replace the comment text 
            comment.setText(text);
            
            // Save everything
            mainFrame.saveRuleset();

        } else {
            // Clear the undo list before we add something
            oldNodes.clear();
            // Changing a comment edits it in place and saves directly, with no EditCommand, while
            // adding goes through an EditCommand. Both lists are cleared first so that a second
            // add does not carry the earlier comment. oldNodes stays empty because adding removes
            // nothing.
            newNodes.clear();
            
            // Append this comment node to the current bid node
            CommentNode thisComment = new CommentNode(text);
            newNodes.addElement(thisComment);
            
            // Mark the current frame as pending
            mainFrame.setPendingAction("comment");
            
            // Save the current state for undo and save the change
            changeNotifier.notifySave();
            EditCommand aCommand =
                new EditCommand(bid, mainFrame.getCounterController(), mainFrame.getEditorController(),
                		oldNodes, newNodes);
            changeNotifier.notifyNodeChanged(aCommand, true, false);
            
        }

        // Tell the child to refresh itself
        changeNotifier.notifyRefresh();

        // Refresh the editor trace
        refreshEditorTrace();
       
        // Let the main frame close the dialog
        mainFrame.closeDialog();
    
        // Restore the main frame to its normal state and bring it forward
        mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
        // The state set just above is always 0, since anything combined with 0 by & is 0. That
        // value is Frame.NORMAL, so a minimized or maximized main frame is restored before it is
        // raised.
        mainFrame.toFront();
        mainFrame.requestFocus();
    } // end of submitComment method
} // end of CommentEditor class
