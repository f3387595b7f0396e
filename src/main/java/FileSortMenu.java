/*
 * Builds a clickable text menu for the rule file browser and acts on the chosen entry: add a
 * bidding or playing rule file, pick one of four sort orders, toggle underlining, or Quit.
 * refreshView clears rows, lets buildMenuItems refill them from sortField, sortOrder and the
 * shared configuration, and hands them to mainFrame for display. handleClick maps the clicked
 * point to a row through mainFrame.lineSelected and dispatches on the row's action id to the host
 * browser, the configuration or the file dialog. It then rebuilds the view and logs the click, and
 * the sort fields let the next build show the last choice as current.
 */
import java.awt.Cursor;
import java.awt.Point;

/**
* FileSortMenu offers file sort preferences and the adding of new rule files
*/

class FileSortMenu
            extends AbstractEditor
         implements Describable3,
                    Describable,
                    Explainable
{

  private static final int SORT_BY_NAME   =   0;
  private static final int SORT_BY_DATE   =   1;

  private static final int ASCENDING      =   0;
  private static final int DESCENDING     =   1;

  /**
   * Together with sortOrder this starts as name ascending, so the first build shows that sort
   * entry as current; handleClick updates both after the host has sorted.
   */
  private int sortField = SORT_BY_NAME; 

  private int sortOrder = ASCENDING;


  public FileSortMenu( EditorFrame mainFrame )
  {
    super( mainFrame, false );

  }

  @Override
  public void refreshView()
  {

    // Cleared first because buildMenuItems only appends; without this each refresh would add
    // another full copy of the menu below the old one.
    rows.clear();
    
    buildMenuItems();

    // Fallback content holding only a Quit entry with id 9, used when the build produced no rows.
    if( rows.size() == 0 )
    { rows.addElement( new DisplayItem( 10 * 1024, 0 ) );
      rows.addElement( new DisplayItem( "The editor encountered an internal error.", 0 ) );
      rows.addElement( new DisplayItem( "\n\n" ) );
      rows.addElement( new DisplayItem( 40 * 1024, 0 ) );
      rows.addElement( new DisplayItem( " " ) );
      rows.addElement( new DisplayItem( 9, "Quit", 84 ) );
      rows.addElement( new DisplayItem( " " ) );
    }

    mainFrame.showEmptyMessage( rows, model );
  }

  private void buildMenuItems()
  {
    rows.addElement( new DisplayItem( 40 * 1024, 0 ) );
    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 10, "Add a new set of bidding rules", 84 ) );
    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 11, "Add a new set of playing rules", 84 ) );
    rows.addElement( new DisplayItem( " " ) );

    rows.addElement( new DisplayItem( "\n\n" ) );

    // the active sort order is shown but not selectable
    rows.addElement( new DisplayItem( " " ) );
    // The entry matching the recorded sort is built without the leading action id, so it carries
    // none of the ids 12 to 15 that handleClick dispatches on. With the initial name-ascending
    // state this entry is the plain one, and ids 13, 14 and 15 are offered.
    if( sortField == SORT_BY_NAME && sortOrder == ASCENDING )
    { rows.addElement( new DisplayItem( "Sort the files by name - ascending", 88 ) );
    }
    else
    { rows.addElement( new DisplayItem( 12, "Sort the files by name - ascending", 84 ) );
    }

    rows.addElement( new DisplayItem( " " ) );

    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    if( sortField == SORT_BY_NAME && sortOrder == DESCENDING )
    { rows.addElement( new DisplayItem( "Sort the files by name - descending", 88 ) );
    }
    else
    { rows.addElement( new DisplayItem( 13, "Sort the files by name - descending", 84 ) );
    }

    rows.addElement( new DisplayItem( " " ) );

    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    if( sortField == SORT_BY_DATE && sortOrder == ASCENDING )
    { rows.addElement( new DisplayItem( "Sort the files by date - ascending", 88 ) );
    }
    else
    { rows.addElement( new DisplayItem( 14, "Sort the files by date - ascending", 84 ) );
    }

    rows.addElement( new DisplayItem( " " ) );

    rows.addElement( new DisplayItem( "\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    if( sortField == SORT_BY_DATE && sortOrder == DESCENDING )
    { rows.addElement( new DisplayItem( "Sort the files by date - descending", 88 ) );
    }
    else
    { rows.addElement( new DisplayItem( 15, "Sort the files by date - descending", 84 ) );
    }

    rows.addElement( new DisplayItem( " " ) );

    rows.addElement( new DisplayItem( "\n\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    // The label states the opposite of the current setting because id 16 flips it: with
    // underlining on, the entry reads "Do not underline selectable items".
    if( BridgeGameLauncher.configuration.underlineSelectable )
    { rows.addElement( new DisplayItem( 16, "Do not underline selectable items", 84 ) );
    }
    else
    { rows.addElement( new DisplayItem( 16, "Underline selectable items", 84 ) );
    }

    rows.addElement( new DisplayItem( " " ) );

    rows.addElement( new DisplayItem( "\n\n" ) );

    rows.addElement( new DisplayItem( " " ) );
    rows.addElement( new DisplayItem( 9, "Quit", 84 ) );
    rows.addElement( new DisplayItem( " " ) );
  }

  @Override
  public void handleClick( Point selectedPoint, boolean isShiftDown, boolean isRightMouseButton )
  {
    // A null result means no row was hit, and the method returns before refreshing or logging.
    DisplayItem currentItem =
       mainFrame.lineSelected(  selectedPoint, rows, model );

    if( currentItem == null )
    { return;
    }

    // Id -1 does nothing here but, like every other id that reaches this switch, still leads to
    // the refresh and the log below.
    switch( currentItem.actionId )
    { case -1:
        break;

      case 9:
        mainFrame.closeSessionTree();
        break;

      case 10:
        chooseRuleFile( currentItem, true ); // true = bidding
        break;

      case 11:
        chooseRuleFile( currentItem, false ); // false = playing
        break;

      // The host is cast to RuleFileBrowser, so ids 12 to 15 need a host of that type or a
      // ClassCastException follows; the fields are set after the host sorts.
      case 12:
        ((RuleFileBrowser)host).sortRules( true );
        sortField = SORT_BY_NAME;
        sortOrder = ASCENDING;
        break;

      case 13:
        ((RuleFileBrowser)host).sortRules( false );
        sortField = SORT_BY_NAME;
        sortOrder = DESCENDING;
        break;

      // Ids 14 and 15 call sortRulesByTitle and record SORT_BY_DATE; the recorded pair alone
      // decides which entry buildMenuItems shows as current.
      case 14:
        ((RuleFileBrowser)host).sortRulesByTitle( true );
        sortField = SORT_BY_DATE;
        sortOrder = ASCENDING;
        break;

      case 15:
        ((RuleFileBrowser)host).sortRulesByTitle( false );
        sortField = SORT_BY_DATE;
        sortOrder = DESCENDING;
        break;

      // Flips the shared setting that buildMenuItems reads for the label text.
      case 16:
        if( BridgeGameLauncher.configuration.underlineSelectable )
        { BridgeGameLauncher.configuration.underlineSelectable = false;
        }
        else
        { BridgeGameLauncher.configuration.underlineSelectable = true;
        }
        break;

      default:
        System.out.println( "Unknown talkfilesr action: " + currentItem.actionId );
        break;
    }

    // Runs for every non-null item, including the default case, so the view reflects the updated
    // sort and underline state.
    refreshView();

    host.logEvent( "bbtalkfilesr lineSelected" );
  }

  /**
   * The file dialog gets mode 0 when useBiddingFilter is true and 1 otherwise, always with an .xml
   * filter, while all three windows show the wait cursor.
   */
  private void chooseRuleFile( DisplayItem currentItem, boolean useBiddingFilter )
  {

    // Saved before the wait cursor is set so each component gets its own earlier cursor back once
    // the dialog call returns.
    Cursor myCursor = model.textPane.getCursor();
    Cursor mainWindowMainCursor = mainFrame.getCursor();
    Cursor mainWindowPlayerCursor = BridgeGameLauncher.mainWindow.getCursor();

    model.textPane.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    mainFrame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    BridgeGameLauncher.mainWindow.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

    if( useBiddingFilter )
    { mainFrame.openFileNameDialog( null, host, this, 0, ".xml" );
    }
    else
    { mainFrame.openFileNameDialog( null, host, this, 1, ".xml" );
    }

    model.textPane.setCursor( myCursor );
    mainFrame.setCursor( mainWindowMainCursor );
    BridgeGameLauncher.mainWindow.setCursor( mainWindowPlayerCursor );
  }
 	   
}
