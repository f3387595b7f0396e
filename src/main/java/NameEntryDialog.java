/*
 * One dialog serves eight operations: creating or renaming a configuration, convention, selection
 * or choice, selected by the mode passed to the constructor. The mode picks the window title, the
 * instruction text and the OK button label, and rename modes prefill the text field with the
 * original name. On confirm the trimmed name goes to the host, which must be a ConfigEditorPanel.
 * Renames use the original name as the key, and only the choice operations pass the target
 * selection. Whatever was entered, confirm then refreshes the view, captures the host's view state
 * and closes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class NameEntryDialog 
extends BaseDialog 
    implements Describable3, Confirmable, Closeable, Describable
{  
   /**
    * The instruction switch in buildLayout matches these modes by their literal values 0 to 7, so
    * renumbering a constant means updating that switch too.
    */
   public static final int CREATE_CONFIGURATION = 0;
	   public static final int RENAME_CONFIGURATION = 1;
	   public static final int CREATE_CONVENTION = 2;
	   public static final int RENAME_CONVENTION = 3;
	   public static final int CREATE_SELECTION = 4;
       public static final int RENAME_SELECTION = 5;
	   public static final int CREATE_CHOICE = 6;
	   public static final int RENAME_CHOICE = 7;

	   private int mode;
	   private String originalName;
	   /**
	    * Read only in the two choice modes, so the other modes do not need a value here.
	    */
	   private Selection target;
				// The confirm method can need this to add a choice
	   private JPanel messagePanel;
		   private JTextField nameField;

      public static final long serialVersionUID = 47654865465430L;

	   public NameEntryDialog (EditorFrame frame, RuleSet2 rules,
       		   		   		   PopupPanelBase popup, AbstractEditor host,
       		   		   		   int mode, String originalName, Selection target)
	   {  super("", frame, rules, null, popup, host);
	      this.mode = mode;
	      this.originalName = originalName;
	      this.target = target;
	      // The base title is empty and each mode sets its own. A mode outside 0 to 7 keeps the
	      // empty title, the message "not set" and a " Quit " button.
	      switch (mode)
	      {  case CREATE_CONFIGURATION:
	    	 		setTitle("Create new configuration");
	    	 		break;
	         case RENAME_CONFIGURATION:
	            setTitle("Rename configuration " + originalName);
	            break;
	         case CREATE_CONVENTION:
	            setTitle("Create new convention");
	            break;
	         case RENAME_CONVENTION:
	            setTitle("Rename convention " + originalName);
	            break;
	         case CREATE_SELECTION:
	        		setTitle("Create new selection");
	        		break;
	         case RENAME_SELECTION:
	            setTitle("Rename selection " + originalName);
	            break;
	         case CREATE_CHOICE:
	        		setTitle("Create new choice");
	        		break;
	         case RENAME_CHOICE:
	            setTitle("Rename choice " + originalName);
	            break;
	      }
	      // The layout reads mode and originalName, so those fields are assigned before it runs.
	      buildLayout();           
	      showDialogs (0, 0);
	   }


	   private void buildLayout (      )
       {
	   // *** First row:   Instructions ***
    	   messagePanel = new JPanel();
           messagePanel.setLayout (new BorderLayout());
           // The shared constraints object keeps values between components, so every row sets each
           // field it needs; the text-field row inherits these 4-pixel insets.
           constraints.gridx = 0;     constraints.gridy = 0;
       	   constraints.gridwidth = 2; constraints.gridheight = 1;
           constraints.weightx = 1.0; constraints.weighty = 0.0;
           constraints.anchor = GridBagConstraints.CENTER;  
           constraints.fill = GridBagConstraints.HORIZONTAL;
           constraints.insets = new Insets(4,4,4,4);    
           GridBagHelper.addLayoutComponent(messagePanel, constraints);
           ContentPane.add(messagePanel);

           // Stays "not set" only when mode matches none of the cases.
           String message = "not set";
            switch (mode) 
            {  case 0: message = "Name of new configuration";
               		   break;
               case 1: message = "New name of configuration";
            		   		break;
               case 2: message = "Name of new convention";
    			   			break;
               case 3:  message = "New name of convention";
               	 			break;
               case 4: message = "Name of new selection";
                       		   break;
               case 5:  message = "New name of selection";
                    		 	break;
               case 6: message = "Name of new choice";
           		   			break;
               case 7:  message = "New name of choice";
        	 						break;
           }
           
           messagePanel.add(new InstructionPanel(message, false));
           
	   // *** Second row:   field for new name ***
 
           nameField = new JTextField(85); // Width measured in characters
           nameField.setFont(new Font("Courier", Font.PLAIN, 12));
           nameField.setForeground(Palette.blackText);
           nameField.setBackground(Palette.sand);
           nameField.addKeyListener(new EnterKeyListener(this));
           // Only rename modes prefill the old name, so the user edits it instead of retyping it;
           // create modes start with an empty field.
           if (mode == RENAME_CONFIGURATION
	              || mode == RENAME_CONVENTION
	              || mode == RENAME_SELECTION
	              || mode == RENAME_CHOICE)
           {  nameField.setText(originalName);
           }
           constraints.gridx = 0;     constraints.gridy = 1;
	       constraints.gridwidth = 2; constraints.gridheight = 1;
           // With weighty 10 against 0 and 1 for the other rows, the field receives about 10/11 of
           // the extra height and fills it both ways.
           constraints.weightx = 1.0; constraints.weighty = 10.0;
           constraints.anchor = GridBagConstraints.NORTH;  
           constraints.fill = GridBagConstraints.BOTH;
           GridBagHelper.addLayoutComponent(nameField, constraints);
           ContentPane.add(nameField);
	      
	   // *** Third row:  OK and Cancel buttons
           
      		ActionButton okButton = null;
      		// The label names the operation confirm will run; the default branch is reached only
      		// for a mode outside the eight constants.
      		switch (mode) 
	      	{  case CREATE_CONFIGURATION:
       			okButton = new ActionButton (this, " Create configuration ");
       			break;
	         case RENAME_CONFIGURATION:
	            okButton = new ActionButton (this, " Rename configuration ");
	            break;
	         case CREATE_CONVENTION:
       			okButton = new ActionButton (this, " Create convention ");
	            break;
	         case RENAME_CONVENTION:
	            okButton = new ActionButton (this, " Rename convention ");
	            break;
	         case CREATE_SELECTION:
       			okButton = new ActionButton (this, " Create selection ");
	           break;
	         case RENAME_SELECTION:
	            okButton = new ActionButton (this, " Rename selection ");
	            break;
	         case CREATE_CHOICE:
       			okButton = new ActionButton (this, " Create choice ");
	           break;
	         case RENAME_CHOICE:
	            okButton = new ActionButton (this, " Rename choice ");
	            break;	            
	         default:
	            okButton = new ActionButton (this, " Quit ");   
	            break;   
	      }
      		
        constraints.gridx = 0;      constraints.gridy = 2;
	    constraints.gridwidth = 1;  constraints.gridheight = 1;
        constraints.weightx = 1.0;  constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = DefaultInsets;
        GridBagHelper.addLayoutComponent(okButton, constraints);
        ContentPane.add(okButton);
               	    
        CancelButton cancelButton = new CancelButton(this);    
        constraints.gridx = 1;      constraints.gridy = 2;
	    constraints.gridwidth = 1;  constraints.gridheight = 1;
	    constraints.weightx = 1.0;  constraints.weighty = 1.0;
	    constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = DefaultInsets;
        GridBagHelper.addLayoutComponent(cancelButton, constraints);
        ContentPane.add(cancelButton);
	   }

  
   //**** Press the OK button ****
 
   @Override public void confirm (ActionButton okButton)
   { String new_name = nameField.getText().trim();	  		   
	 // Trimming makes a name of only spaces count as empty, and "  Main  " is passed on as "Main".
	 // A blank name skips the host call, but the code after the switch still refreshes and closes
	 // the dialog. Every case casts host to ConfigEditorPanel, so any other host type throws
	 // ClassCastException.
	 if (! new_name.equals(""))
	 {	   switch (mode) 
	        {  case CREATE_CONFIGURATION:
	                   ((ConfigEditorPanel) host).addConfiguration(new_name);
	                   break;
	           // Renames pass originalName as the key of the item to change; if the user left the
	           // text untouched, old and new names are identical.
	           case RENAME_CONFIGURATION:
	              ((ConfigEditorPanel) host).renameConfiguration(originalName, new_name);
	              break;
	           case CREATE_CONVENTION:
	                   ((ConfigEditorPanel) host).addConvention(new_name);
	                   break;
	           case RENAME_CONVENTION:
	              ((ConfigEditorPanel) host).renameConvention(originalName, new_name);
	              break;
	           case CREATE_SELECTION:
	                   ((ConfigEditorPanel) host).addSelection(new_name);
	                   break;
	           case RENAME_SELECTION:
	              ((ConfigEditorPanel) host).renameSelection(originalName, new_name);
	              break;
	           // Choice operations also pass the target selection given to the constructor.
	           case CREATE_CHOICE:
	                   ((ConfigEditorPanel) host).addChoice(new_name, target);
	                   break;
	           case RENAME_CHOICE:
	              ((ConfigEditorPanel) host).renameChoice(originalName, new_name, target);
	              break;
	        }	    	
	  	}
	  refreshView();
	  
      host.captureViewState();
	  refreshEditorTrace();
	  mainFrame.closeDialog();           
	  // Masking with zero clears all extended-state bits, restoring the frame from iconified or
	  // maximized before it is raised.
	  mainFrame.setExtendedState(mainFrame.getExtendedState() & 0);
	  mainFrame.toFront();
	  mainFrame.requestFocus();	      
  }

   
    /**
     * Adds nothing to the base behaviour; it only forwards to the superclass.
     */
    @Override public void refreshView()
    {  super.refreshView();
    }
                                

  @Override  public void dispose()
     {  super.dispose();
        // Refreshes the editor trace after the base class has disposed the window.
        refreshEditorTrace();
     }
}
