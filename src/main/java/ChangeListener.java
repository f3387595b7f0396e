/*
 * Shows the action menu and the batch settings for the deal file list, and acts on clicks in it.
 * refreshView rebuilds the whole list of rows each time. It reads the shared
 * BridgeGameLauncher.batchRunning flag, the shared configuration and the host panel's selection.
 * handleClick finds the item under the pointer, dispatches on its action number, then always
 * redraws and logs. Choosing the batch run sets batchRunning and starts a BatchRunner on its own
 * thread. Choosing to configure opens ConfigureBatchDialog with this pane, and
 * configurationChanged redraws the pane afterwards.
 */
import java.awt.Point;
import java.util.Vector;

/**
* ChangeListener is the menu pane of the "Deal Files" window: it selects deal files, creates one,
* configures and starts a batch run on the selected files, and shows the batch settings.
* It is redrawn when the batch configuration changes and when a batch run ends.
*/

class ChangeListener
            extends AbstractEditor
         implements Describable3,
                    Describable,
                    Explainable
{

  public ChangeListener( EditorFrame mainFrame )
  {
    super( mainFrame, false );
  }

  /** The batch configuration dialog changed the settings. */
  public void configurationChanged()
  {
    refreshView();
  }

  @Override
  public void refreshView()
  {
    // Each refresh starts from an empty list; without the clear, items from earlier redraws would
    // pile up.
    rows.clear();

    rows.addElement( new DisplayItem( 40 * 1024, 0 ) );
    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    // The numbers 2, 3, 6, 4, 5 and 9 on these entries match the cases in handleClick.
    rows.addElement( new DisplayItem( 2, "Select all deal files", 84 ) );
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 3, "Clear the selection", 84 ) );
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( "\n\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 6, "Create a new deal file", 84 ) );
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( "\n\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 4, "Configure the batch run", 84 ) );
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( "\n" ) );

    // a batch run needs selected files and no run under way
    rows.addElement( new DisplayItem( " " ) );
    // While a batch runs, or when no file is selected, the run entry is built in the other form
    // that carries no action number, so clicking it runs nothing.
    if( BridgeGameLauncher.batchRunning
        || !((DealFileListPanel)host).isAnySelected() )
    { rows.addElement( new DisplayItem( "Run the batch on the selected files", 88 ) );
    }
    else
    { rows.addElement( new DisplayItem( 5, "Run the batch on the selected files", 84 ) );
    }
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( "\n\n" ) );

    // the batch settings
    rows.addElement( new DisplayItem( 10 * 1024, 2 ) );
    rows.addElement( new DisplayItem( "Batch settings:", 320 ) );
    rows.addElement( new DisplayItem( "\n" ) );
    // Each settings line reads the shared configuration at redraw time, so a change shows only
    // after a refresh.
    rows.addElement( new DisplayItem( BridgeGameLauncher.configuration.useBidding
        ? "  Contracts by bidding" : "  Contracts from the chart" ) );
    rows.addElement( new DisplayItem( "\n" ) );
    rows.addElement( new DisplayItem( BridgeGameLauncher.configuration.playDeals
        ? "  The deals are played" : "  The deals are not played" ) );
    rows.addElement( new DisplayItem( "\n" ) );
    rows.addElement( new DisplayItem( BridgeGameLauncher.configuration.useActualCards
        ? "  Using the actual cards" : "  Using the inferred cards" ) );
    rows.addElement( new DisplayItem( "\n" ) );
    rows.addElement( new DisplayItem( BridgeGameLauncher.configuration.swapSeats
        ? "  Seats swapped after each deal" : "  Seats not swapped" ) );
    rows.addElement( new DisplayItem( "\n\n" ) );

    rows.addElement( new DisplayItem( 40 * 1024, 0 ) );
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 9, "Quit", 84 ) );
    rows.addElement( new DisplayItem( " " ) );

    mainFrame.showEmptyMessage( rows, model );
  }

  @Override
  public void handleClick( Point selectedPoint, boolean isShiftDown, boolean isRightMouseButton )
  {
    // A click that is not on an item returns at once, with no redraw and no log.
    DisplayItem currentItem =
       mainFrame.findItemAt( selectedPoint, rows, model );
    if( currentItem == null )
    { return;
    }
    DealFileListPanel files = (DealFileListPanel)host;

    switch( currentItem.actionId )
    { case -1:
        break;

      case 2:
        // The file panel is refreshed so the new selection shows; the refreshView at the end then
        // rechecks whether the run entry can be used.
        files.selectAllFromDir();
        files.refresh();
        break;

      case 3:
        files.clearSelection();
        files.refresh();
        break;

      case 4:
        new ConfigureBatchDialog( mainFrame, this );
        break;

      case 5:
        // the selected files are named in the current deal directory
        Vector<String> batchFiles = new Vector<String>();
        // Each name is joined to the current directory with the platform separator. For example,
        // directory "deals" and file "a.dat" give "deals/a.dat" on Unix.
        for( String name : files.getSelectedFiles() )
        { batchFiles.addElement( BridgeGameLauncher.configuration.currentDirectory()
              + java.io.File.separator + name );
        }
        // The flag is set before the thread starts, so the redraw at the end of this method
        // already shows the run entry as unusable.
        BridgeGameLauncher.batchRunning = true;
        files.setTitleText( "Running a batch" );
        // The batch runs off the event thread, so the window stays responsive while it works.
        new Thread( new BatchRunner( mainFrame, batchFiles ) ).start();
        break;

      case 6:
        mainFrame.openRenameDealFileDialog( files, this, DealFileDialog.MODE_CREATE, null );
        break;

      case 9:
        mainFrame.closeSessionTree();
        break;

      default:
        // An action number with no case is only printed, and the method still redraws and logs.
        System.out.println( "Unknown talkfiles action: " + currentItem.actionId );
        break;
    }
    // The pane is redrawn after every click that hits an item, including case -1 and unknown
    // numbers.
    refreshView();
    host.logEvent( "bbtalkfiles lineSelected" );
  }
}
