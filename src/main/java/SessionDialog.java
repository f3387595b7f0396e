/*
 * Shows a dialog with one text field that either creates a new session or renames part of an
 * existing one. With no session the field starts blank and submitting adds a session; otherwise
 * kind selects whether the session name, the N/S entry or the E/W entry is shown and overwritten.
 * The same kind switch picks the instruction text, starting text and button label during layout,
 * and onSubmit writes the trimmed text back, announces the change, closes and detaches the dialog,
 * then restores the main window.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class SessionDialog extends BaseDialog implements Explainable    // for Session
   {private JPanel panel;
    private JTextField nameField;
    /**
     * Receives the new session; used only when session is null.
     */
    private Match sessionManager;
    private MatchConfig session;
    private int kind;  // 41 if session is to be named, 42 if the N/S partners are to be
                       // named, and 43 if the E/W partners are to be named.
    
    public static final long serialVersionUID = 47235489765L;
    
    /**
     * session and kind must be stored before buildLayout, since the layout reads both to choose
     * its texts.
     */
    public SessionDialog(EditorFrame owner,
                         PopupPanelBase parent, AbstractEditor leadSource,
			 Match theSessionManager,
			 MatchConfig theSession,
			 int kind
                        )
       {super("", owner, null, null, parent, leadSource);
        setTitle("Session information");
        sessionManager = theSessionManager;
        session = theSession;
        this.kind = kind;
        buildLayout();
        positionDialog(0, 0);
       };
        
    private void buildLayout()
       {panel = new JPanel();
	panel.setLayout(new BorderLayout());
	// GridConstraints is one shared object, so each component sets the fields it relies on before
	// being added.
	GridConstraints.gridx = 0; GridConstraints.gridy = 0;
	GridConstraints.gridwidth = 2; GridConstraints.gridheight = 1;
	GridConstraints.weightx = 1.0; GridConstraints.weighty = 0.0;
	GridConstraints.anchor = GridBagConstraints.CENTER; 
	GridConstraints.fill = GridBagConstraints.HORIZONTAL;

	// These 4-pixel insets are not reset before the text field is added, so the field gets them
	// too; the two buttons switch to DefaultInsets.
	GridConstraints.insets = new Insets(4, 4, 4, 4);
	GridBagHelper.addLayoutComponent(panel, GridConstraints);
	ContentPane.add(panel);

	String title;
	if (session == null)
           title = "Enter name of new session (the name may be left blank)";
        else
           switch (kind)
              {case 41:
                  title = "Enter name of session";
                  break;
               case 42:
                  title = "Enter name of N/S partners";
                  break;
               case 43:
                  title = "Enter name of E/W partners";
                  break;
               default:
                  title = "???";
                  break;
              };
	panel.add(new InstructionPanel(title, false));

        // 85 columns sets the field's preferred width.
        nameField = new JTextField(85);
	nameField.setFont(new Font("Courier", Font.PLAIN, 12));
	nameField.setForeground(Palette.blackText);
	nameField.setBackground(Palette.sand);
	nameField.addKeyListener(new EnterKeyListener(this));
	String defaultName;
	// An existing session shows the text a submit would replace, so the user edits the current
	// value.
	if (session == null)
	   defaultName = "";
	else
	   switch (kind)
	      {case 41:
	          defaultName = session.name;
	          break;
	       case 42:
	          defaultName = session.nsMatchBid;
	          break;
	       case 43:
	          defaultName = session.ewMatchBid;
	          break;
	       default:
	          defaultName = "???";
	          break;
	      };
        nameField.setText(defaultName);	
	GridConstraints.gridx = 0; GridConstraints.gridy = 1;
	GridConstraints.gridwidth = 2; GridConstraints.gridheight = 1;
	// A weighty of 10 against 1 for the button row gives the field most of any extra height, while
	// the instruction row, at 0, gets none.
	GridConstraints.weightx = 1.0; GridConstraints.weighty = 10.0;
	GridConstraints.anchor = GridBagConstraints.NORTH; 
	GridConstraints.fill = GridBagConstraints.BOTH;
	GridBagHelper.addLayoutComponent(nameField, GridConstraints);
	ContentPane.add(nameField);
	
	String buttonTitle;
	if (session == null)
           buttonTitle = " Add new session ";
        else
           switch (kind)
              {case 41:
                  buttonTitle = " Rename session ";
                  break;
               case 42:
                  buttonTitle = " Rename N/S partners ";
                  break;
               case 43:
                  buttonTitle = " Rename E/W partners ";
                  break;
               default:
                  buttonTitle = " ??? ";
                  break;
              };
	ActionButton ready = new ActionButton(this, buttonTitle);
	GridConstraints.gridx = 0; GridConstraints.gridy = 2;
	GridConstraints.gridwidth = 1; GridConstraints.gridheight = 1;
	GridConstraints.weightx = 1.0; GridConstraints.weighty = 1.0;
	GridConstraints.anchor = GridBagConstraints.EAST; 
	GridConstraints.fill = GridBagConstraints.NONE;
	GridConstraints.insets = DefaultInsets;
	GridBagHelper.addLayoutComponent(ready, GridConstraints);
	ContentPane.add(ready);
		
	CancelButton stop = new CancelButton(this);
	GridConstraints.gridx = 1; GridConstraints.gridy = 2;
	GridConstraints.gridwidth = 1; GridConstraints.gridheight = 1;
	GridConstraints.weightx = 1.0; GridConstraints.weighty = 1.0;
	GridConstraints.anchor = GridBagConstraints.WEST; 
	GridConstraints.fill = GridBagConstraints.NONE;
	GridConstraints.insets = DefaultInsets;
	GridBagHelper.addLayoutComponent(stop, GridConstraints);
	ContentPane.add(stop);
       };
	    
    @Override
    public void onSubmit(ActionButton target)   // redefined
       {String sessionName = nameField.getText().trim();
        if (session == null)
           {sessionManager.addSession(0, sessionName, 0, 1, 1);
            sessionManager.updateSelection();
            ChangeNotifier.notifyChanged();
           }
	else if (!sessionName.equals(""))
           {switch (kind)
              {case 41:
                  session.name = sessionName;
                  break;
               case 42:
                  session.nsMatchBid = sessionName;
                  break;
               case 43:
                  session.ewMatchBid = sessionName;
                  break;
               default:
                  String lastName = " ??? ";
                  break;
              }
	    ChangeNotifier.notifyChanged();
           }; 
    	// The dialog is hidden and detached on every path, including a blank rename.
    	hideDialog();
        EventLog.refresh();
	detach();
	MainFrame2.refreshEditorTrace();
        // Frame.NORMAL is 0, so the mask clears every state bit and the main frame leaves any
        // iconified or maximized state before it is raised and focused.
        MainFrame2.setExtendedState(MainFrame2.getExtendedState() & Frame.NORMAL);
        MainFrame2.toFront();
        MainFrame2.requestFocus();
       };
      
    @Override
    public void dispose()  // redefined
       {super.dispose();
        detach();
       };
          
   };
