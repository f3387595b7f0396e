/*
 * Builds a pop-up that asks for one new entry, chosen by dialogType, and adds it to the matching
 * list in BridgeGameLauncher.configuration. The entry can be a team name, a protocol version, a
 * network name or address, or a port. The constructor sets the title, lays out a prompt, a text
 * field and OK/Cancel buttons on a grid, then shows the dialog. acceptInput inserts a new,
 * non-blank value in sorted position and passes it to the host ShowNetPanel. It then closes the
 * popup and the dialog and restores the main frame to normal state and focus.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddEntryDialog extends BaseDialog
                  implements Describable3, Explainable, Closeable, Describable
/*
 * Pop-up dialog which allows user to add a new team name, protocol
 * version, network name or address, or port number.
 */
{
    /**
     * Drives the title, prompt, field width, button label and target list; an unlisted value gets
     * the network name/address wording but changes no list in acceptInput.
     */
    private int dialogType;
    private JPanel panel;
    /**
     * Holds the typed entry; buildLayout creates it and acceptInput reads it.
     */
    private JTextField inputField;

    // dialogType - 1  add team name
    //              3  add protocol version
    //              4  add destination
    //              5  add port

    public AddEntryDialog ( 
                    EditorFrame parent
                  , PopupPanelBase popupPanel
                  , AbstractEditor editor
                  , int dialogType )
    {
        // An empty title is passed up and replaced by setTitle below once the type is known.
        super ( ""
              , parent
              , null
              , null
              , popupPanel
              , editor );

        this.dialogType = dialogType;

        switch (dialogType) {

        case  1: setTitle ( "Add New Team Name" );
                 break;
        case  3: setTitle ( "Add New Protocol Version" );
                 break;
        case  5: setTitle ( "Add New Port Number" );
                 break;
        case  4:
        // Type 4 and any unlisted type share the network name/address title.
        default: setTitle ( "Add New Network Name/Address" );
                 break;
        }

        buildLayout ();

        // Called only after buildLayout has added every component.
        showDialogs ( 0, 0 );

    } // constructor

    private void buildLayout ()
    {
        String instructions;
        int text_width = 0;

        // Instructions panel.

        panel = new JPanel ();
        panel.setLayout ( new BorderLayout () );

        // GridConstraints is one shared object reused for every component, so each field is
        // reassigned before each add; any field left unchanged carries over to the next component.
        GridConstraints.gridx      = 0;
        GridConstraints.gridy      = 0;
        GridConstraints.gridwidth  = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx    = 1.0;
        GridConstraints.weighty    =  0.;
        GridConstraints.anchor     = GridBagConstraints.CENTER;
        GridConstraints.fill       = GridBagConstraints.HORIZONTAL;
        // These 4-pixel insets are not reassigned before the text field is added, so the field
        // keeps them; the buttons later switch to DefaultInsets.
        GridConstraints.insets     = new Insets ( 4, 4, 4, 4 );
        GridBagHelper.addLayoutComponent ( panel, GridConstraints );
        ContentPane.add ( panel );

        // Instructions.

        switch (dialogType) {

        case 1: instructions = "Enter team name";
                // The width is the column count of the JTextField below: 55 for team names, 25 for
                // addresses and 5 for versions and ports.
                text_width = 55;
                break;
        case 3: instructions = "Enter protocol version";
                text_width = 5;
                break;
        case 5: instructions = "Enter port number";
                text_width = 5;
                break;
        case 4:
        default: instructions = "Enter network name/address";
                 text_width = 25;
                 break;
        }

        panel.add ( new InstructionPanel ( instructions, false ) );

        // Text input field.

        inputField = new JTextField ( text_width );
        inputField.setFont ( new Font ( "Courier", Font.PLAIN, 12 ) );
        inputField.setForeground ( Palette.blackText );
        inputField.setBackground ( Palette.sand );
        inputField.addKeyListener ( new EnterKeyListener( this ) );

        GridConstraints.gridx      = 0;
        GridConstraints.gridy      = 1;
        GridConstraints.gridwidth  = 2;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx    = 1.0;
        // Row weights 0, 10 and 1 give the text field's row about ten of every eleven extra
        // vertical pixels on resize, while the prompt row gets none.
        GridConstraints.weighty    = 10.;
        GridConstraints.anchor     = GridBagConstraints.NORTH;
        GridConstraints.fill       = GridBagConstraints.BOTH;
        GridBagHelper.addLayoutComponent ( inputField, GridConstraints );
        ContentPane.add ( inputField );

        // Ok.

        switch (dialogType) {

        case  1: instructions = " Add name ";
                 break;
        case  3: instructions = " Add version ";
                 break;
        case  5: instructions = " Add port number ";
                 break;
        case  4:
        default: instructions = " Add name/address ";
                 break;
        }

        ActionButton actionButton = new ActionButton ( this, instructions );

        GridConstraints.gridx      = 0;
        GridConstraints.gridy      = 2;
        GridConstraints.gridwidth  = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx    = 1.0;
        GridConstraints.weighty    = 1.0;
        // OK sits in column 0 against its east edge and Cancel in column 1 against its west edge,
        // so with equal x weights the buttons meet at the centre.
        GridConstraints.anchor     = GridBagConstraints.EAST;
        GridConstraints.fill       = GridBagConstraints.NONE;
        GridConstraints.insets     = DefaultInsets;
        GridBagHelper.addLayoutComponent ( actionButton, GridConstraints );
        ContentPane.add ( actionButton );

        // Cancel.

        CancelButton cancelButton = new CancelButton ( this );

        GridConstraints.gridx      = 1;
        GridConstraints.gridy      = 2;
        GridConstraints.gridwidth  = 1;
        GridConstraints.gridheight = 1;
        GridConstraints.weightx    = 1.0;
        GridConstraints.weighty    = 1.0;
        GridConstraints.anchor     = GridBagConstraints.WEST;
        GridConstraints.fill       = GridBagConstraints.NONE;
        GridConstraints.insets     = DefaultInsets;
        GridBagHelper.addLayoutComponent ( cancelButton, GridConstraints );
        ContentPane.add ( cancelButton );

    } // buildLayout

    @Override
    public void acceptInput ( ActionButton sourceButton )
    /*
     * The OK push button has been pressed.
     */
    {
        // Surrounding whitespace is dropped; a blank or all-space entry skips every list update,
        // but the dialog still closes below.
        String item = inputField.getText ().trim ();
        if ( ! item.equals ( "" ) )
        {
            switch (dialogType) {

            case 1:  // Add team name.

                    // Duplicates are ignored: an existing name leaves both the list and the host's
                    // current selection unchanged.
                    if ( ! BridgeGameLauncher.configuration.teamNames
                                              .contains ( item ) )
                    {
                        boolean appended = true;
                        // Keeps the list in ascending String.compareTo order by inserting before
                        // the first larger element, e.g. [Alpha, Delta] plus Charlie goes in at
                        // index 1; the comparison is case-sensitive, so uppercase-first names sort
                        // ahead of lowercase ones.
                        for ( int i=0 ; i<BridgeGameLauncher.configuration.teamNames
                                                         .size()
                            ; i++ )
                        {
                            if ( 0 > item.compareTo (
                                        BridgeGameLauncher.configuration.teamNames
                                                                 .elementAt ( i ) ) )
                            {
                                BridgeGameLauncher.configuration.teamNames
                                    .insertElementAt ( item, i );
                                appended = false;
                                break;
                            }
                        } // for
                        // No larger element was found, which includes the empty list, so the item
                        // goes at the end; the host is then given the new value and must be a
                        // ShowNetPanel or the cast throws.
                        if ( appended )
                            BridgeGameLauncher.configuration.teamNames
                                    .addElement ( item );
                        ((ShowNetPanel)host).setTeamName ( item );
                    } // Not already there.
                    break;

            case 3:  // Add protocol version.

                    // Same duplicate check, sorted insertion and host update as for team names,
                    // applied to protocol versions.
                    if ( ! BridgeGameLauncher.configuration.protocolVersions
                                              .contains ( item ) )
                    {
                        boolean appended = true;
                        for ( int i=0 ; i<BridgeGameLauncher.configuration.protocolVersions
                                                         .size()
                            ; i++ )
                        {
                            if ( 0 > item.compareTo (
                                        BridgeGameLauncher.configuration.protocolVersions
                                                                 .elementAt ( i ) ) )
                            {
                                BridgeGameLauncher.configuration.protocolVersions
                                    .insertElementAt ( item, i );
                                appended = false;
                                break;
                            }
                        } // for
                        if ( appended )
                            BridgeGameLauncher.configuration.protocolVersions
                                    .addElement ( item );
                        ((ShowNetPanel)host).setProtocolVersion (
                                                        item );
                    } // Not already there.
                    break;

            case 4:  // Add network name/address.

                    // Same duplicate check, sorted insertion and host update, applied to network
                    // names and addresses.
                    if ( ! BridgeGameLauncher.configuration.destinations
                                              .contains ( item ) )
                    {
                        boolean appended = true;
                        for ( int i=0 ; i<BridgeGameLauncher.configuration.destinations
                                                         .size()
                            ; i++ )
                        {
                            if ( 0 > item.compareTo (
                                        BridgeGameLauncher.configuration.destinations
                                                                 .elementAt ( i ) ) )
                            {
                                BridgeGameLauncher.configuration.destinations
                                    .insertElementAt ( item, i );
                                appended = false;
                                break;
                            }
                        } // for
                        if ( appended )
                            BridgeGameLauncher.configuration.destinations
                                    .addElement ( item );
                        ((ShowNetPanel)host).setDestination (
                                                        item );
                    } // Not already there.
                    break;

            case 5:  // Add port number.

                    // Normalizing first means both the duplicate check and the sort use the
                    // normalized text.
                    item = StringUtil2.normalize ( item, 1 );
                    if ( ! BridgeGameLauncher.configuration.ports
                                                 .contains ( item ) )
                    {
                        boolean appended = true;
                        for ( int i=0 ; i<BridgeGameLauncher.configuration.ports
                                                         .size()
                            ; i++ )
                        {
                            // Ports sort as text, not numbers: "443" comes before "80" because '4'
                            // is less than '8'.
                            if ( 0 > item.compareTo (
                                       BridgeGameLauncher.configuration.ports
                                                                .elementAt ( i ) ) )
                            {
                                BridgeGameLauncher.configuration.ports
                                    .insertElementAt ( item, i );
                                appended = false;
                                break;
                            }
                        } // for
                        if ( appended )
                            BridgeGameLauncher.configuration.ports
                                    .addElement ( item );
                        ((ShowNetPanel)host).setPort (
                                                     item );
                    } // Not already there.
                    break;
            } // switch
        } // item not blank

        // Runs whether or not anything was added: the popup closes, the host captures its view
        // state and the trace refreshes before the main frame closes the dialog.
        closePopup ();
        host.captureViewState ();
        refreshEditorTrace ();
        mainFrame.closeDialog ();

        // Frame.NORMAL is 0, so the AND always yields 0, clearing any iconified or maximized state
        // before the frame is raised and focused.
        mainFrame.setExtendedState (
                           mainFrame.getExtendedState()
                                                 & Frame.NORMAL );
        mainFrame.toFront ();
        mainFrame.requestFocus ();

    } // acceptInput

    @Override
    public void dispose ()
    {
        super.dispose ();
        // The trace refresh follows the parent's disposal each time the dialog is disposed.
        refreshEditorTrace ();
    }

    public static final long serialVersionUID = 48975764364L;

} // class AddEntryDialog
