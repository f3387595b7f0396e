/*
 * Drives the menu for one of four network connection slots, chosen by connectionIndex. The
 * constructor clears bids, plays and the display under the gameTable lock and binds the slot's
 * connection and thread from BridgeGameLauncher's static fields. refreshView rebuilds the rows and
 * shows them, and handleClick maps action ids 7 to 13 to opening, stopping an attempt, closing,
 * showing traffic, the two toggles and quitting. Opening starts a Connector thread and a
 * ConnectAttemptTask thread; openNetConnection then cancels both, builds the NetConnection,
 * publishes it and its thread into the slot under the same lock, and starts the thread. setHost
 * must run before the view is built, because settings starts as null.
 */
import java.awt.Cursor;
import java.awt.Point;

class NetConnectionMenu extends AbstractEditor
implements Describable3, Describable, Explainable, ChoiceOwner
{
  /**
   * An index outside 0 to 3 matches no case, so netConnection and netThread stay null.
   */
  public NetConnectionMenu(EditorFrame parentFrame, int connectionIndex)
  {
    super(parentFrame, false);

    this.connectionIndex = connectionIndex;

    // gameTable is the same monitor held when openNetConnection writes the launcher's connection
    // fields.
    synchronized(BridgeGameLauncher.gameTable)
    {
      BridgeGameLauncher.session.clearBids();
      BridgeGameLauncher.session.clearPlays();

      BridgeGameLauncher.mainWindow.clearDisplay();
      BridgeGameLauncher.mainWindow.repaintDisplay();
      BridgeGameLauncher.logBuffer.flush();

    }

    // Stays null until setHost; buildMenuItems, openNewConnection and cancelConnection all
    // dereference it.
    settings = null;

    switch (connectionIndex)
    {
      case 0:
        netConnection = BridgeGameLauncher.connection0;
        netThread = BridgeGameLauncher.thread0;
        break;
      case 1:
         netConnection = BridgeGameLauncher.connection1;
         netThread = BridgeGameLauncher.thread1;
         break;
      case 2:
        netConnection = BridgeGameLauncher.connection2;
        netThread = BridgeGameLauncher.thread2;
        break;
      case 3:
        netConnection = BridgeGameLauncher.connection3;
        netThread = BridgeGameLauncher.thread3;
        break;
    }

    connectAttemptThread = null;

    trafficDialog = null;
  }

  /**
   * Sets the pending attempt's cancel flag and switches off the connector under the shared lock,
   * interrupts their threads, then drops both references so buildMenuItems offers opening again.
   */
  public void cancelConnection()
  {
    if (connectAttempt != null)
    {
      synchronized(BridgeGameLauncher.gameTable)
      {
        connectAttempt.cancelled = true;
      }
      connectAttemptThread.interrupt();
      connectAttempt = null;
    }
    if (connector != null)
    {
      synchronized(BridgeGameLauncher.gameTable)
      {
        connector.active = false;
      }
      openTaskThread.interrupt();
      connector = null;
    }
    settings.setConnector(null);
  }

  public void setHost(PopupPanelBase host)
  {
    super.setHost(host);
    // The host must be a ShowNetPanel, or this cast throws ClassCastException.
    settings = (ShowNetPanel) host;

  }

  /**
   * Rows are rebuilt from empty each time; if the builder adds none, an internal-error message
   * with only a Quit item is shown.
   */
  public void refreshView()
  { rows.clear();

    buildMenuItems();

    if (rows.size() == 0)
    { rows.addElement(new DisplayItem(10240, 0));
      rows.addElement(new DisplayItem("The editor encountered an internal error.", 0));
      rows.addElement(new DisplayItem("\n\n"));
      rows.addElement(new DisplayItem(40960, 0));
      rows.addElement(new DisplayItem(" "));
      rows.addElement(new DisplayItem(13, "Quit", 84));
      rows.addElement(new DisplayItem(" "));
    }

    mainFrame.showItems(rows, model);
  }

  /**
   * The action ids given here (7 to 13) are the cases handleClick switches on.
   */
  private void buildMenuItems()
  {
    rows.addElement(new DisplayItem(40960, 0));
    rows.addElement(new DisplayItem("\n"));

    rows.addElement(new DisplayItem(" "));
    // A pending connector shows "Stop connection attempt"; otherwise the row shows "Close
    // connection" only when traffic exists and reports itself open, else "Open a connection".
    if (connector == null)
    {
      if (netConnection == null ||
          netConnection.traffic == null ||
          ! netConnection.traffic.isOpen())
        rows.addElement(new DisplayItem(7, "Open a connection", 84));
      else
        rows.addElement(new DisplayItem(9, "Close connection", 84));
    }
    else
      rows.addElement(new DisplayItem(8, "Stop connection attempt", 84));      rows.addElement(new DisplayItem(" "));

    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    // With no connection or an empty traffic list, the row gets 88 in place of 84.
    if (netConnection != null &&
        netConnection.traffic != null &&
        netConnection.traffic.size() > 0)
      rows.addElement(new DisplayItem(10, "Show all network traffic", 84));
    else
      rows.addElement(new DisplayItem(10, "Show all network traffic", 88));    rows.addElement(new DisplayItem(" "));

    rows.addElement(new DisplayItem("\n\n"));

    rows.addElement(new DisplayItem(" "));
    // Labels the current state of the save-deals flag that case 11 toggles.
    if (settings.networkFlag)
      rows.addElement(new DisplayItem(11, "Save deals", 84));
    else
      rows.addElement(new DisplayItem(11, "Do not save deals", 84));
    rows.addElement(new DisplayItem(" "));

    rows.addElement(new DisplayItem("\n\n", 0));

    rows.addElement(new DisplayItem(" "));
    if (BridgeGameLauncher.configuration.underlineSelectable)
      rows.addElement(new DisplayItem(12, "Do not underline selectable items", 84));
    else
      rows.addElement(new DisplayItem(12, "Underline selectable items", 84));
    rows.addElement(new DisplayItem(" "));

    rows.addElement(new DisplayItem("\n\n"));
    rows.addElement(new DisplayItem(" "));
    rows.addElement(new DisplayItem(13, "Quit", 84));
    rows.addElement(new DisplayItem(" "));
}

  /**
   * A click that hits no item is ignored, and id -1 is a deliberate no-op.
   */
  public void handleClick(Point point, boolean control, boolean shift)
  { DisplayItem item = mainFrame.findItemAt(point, rows, model);

    if (item == null) return;

    switch (item.actionId)
    {
      case -1:
        break;
      case 7:
        openNewConnection();
        break;
      case 8:
        stopNewConnection();
        break;
      case 9:
        stopNetConnection();
        break;
      case 10:
        { Cursor aboardEditorCursor = model.textPane.getCursor();
          Cursor editorCursor = mainFrame.getCursor();
          Cursor bridgeGameCursor = BridgeGameLauncher.mainWindow.getCursor();

          model.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

          showTrafficDialog();

          model.textPane.setCursor(aboardEditorCursor);
          mainFrame.setCursor(editorCursor);
          BridgeGameLauncher.mainWindow.setCursor(bridgeGameCursor);

        }
        break;
      case 11:
        // Flips the panel flag and copies the new value into this slot's configuration field; with
        // index 2 and the flag true, both become false, including saveDeals2.
        if (settings.networkFlag)
        {
          settings.networkFlag = false;
          switch (connectionIndex)
          {
            case 0:
              BridgeGameLauncher.configuration.saveDeals0 = false;
              break;
            case 1:
              BridgeGameLauncher.configuration.saveDeals1 = false;
              break;
            case 2:
              BridgeGameLauncher.configuration.saveDeals2 = false;
              break;
            case 3:
              BridgeGameLauncher.configuration.saveDeals3 = false;
              break;
          }
        }
        else
        {
          settings.networkFlag = true;
          switch (connectionIndex)
          {
            case 0:
              BridgeGameLauncher.configuration.saveDeals0 = true;
              break;
            case 1:
              BridgeGameLauncher.configuration.saveDeals1 = true;
              break;
            case 2:
              BridgeGameLauncher.configuration.saveDeals2 = true;
              break;
            case 3:
              BridgeGameLauncher.configuration.saveDeals3 = true;
              break;
          }
        }
        refreshView();
        break;
      case 12:
        // The underline setting is shared by every slot, unlike the per-slot save-deals fields.
        if (BridgeGameLauncher.configuration.underlineSelectable)
          BridgeGameLauncher.configuration.underlineSelectable = false;
        else
          BridgeGameLauncher.configuration.underlineSelectable = true;
        refreshView();
        EventLog.logEvent("bbtalknet lineSelected togUnderlineNet");
        break;
      case 13:
        mainFrame.closeSessionTree();
        break;
      default:
        System.out.println("Unknown talknet action: " + item.actionId);
    }
  }

  /**
   * Returns at once if traffic reports the connection open; a connection that exists but is not
   * open has its thread interrupted and is dropped before a new attempt starts.
   */
  public void openNewConnection()
  {
    if (netConnection != null && netConnection.traffic != null && netConnection.traffic.isOpen())
      return; // if the connection is actually OPEN
    if (netConnection != null)
    { // connection exists but is not open
      if (netThread != null)
        netThread.interrupt();
      netConnection = null;
      netThread = null;
    }

    // The connector is set before refreshView, so the rebuilt menu shows "Stop connection
    // attempt".
    connector = new Connector(settings);
    openTaskThread = new Thread(connector);
    openTaskThread.start();
    settings.setConnector(connector);

    connectAttempt = new ConnectAttemptTask(this, connectionIndex,
                                            settings.getDestination(),
                                            settings.getPort());
    connectAttemptThread = new Thread(connectAttempt);
    connectAttemptThread.start();

    // Clears the panel's network link until openNetConnection supplies a new connection.
    settings.setNetwork(null);

    EventLog.logEvent("bbtalknet openNewConnection");
    refreshView();
  }

  /**
   * Only this menu's references are cleared; the launcher's slot fields still hold the old
   * connection and thread.
   */
  public void stopNetConnection()
  {
    if (netThread != null)
      netThread.interrupt();
    if (netConnection != null)
      netConnection.close();
    netConnection = null;
    netThread = null;

    settings.setNetwork(null);

    EventLog.logEvent("bbtalknet stopNetConnection");

    refreshView();
  }

  /**
   * Interrupts the attempt thread here, and cancelConnection interrupts it again after setting the
   * cancel flag.
   */
  public void stopNewConnection()
  {
    connectAttemptThread.interrupt();
    cancelConnection();
    EventLog.logEvent("bbtalknet stopNewConnection");
    settings.refresh();
    refreshView();
  }

  /**
   * Ends the pending attempt first so the stop option goes away, then builds the connection from
   * the panel's alert and network settings; firstConnection is set only while it is still null.
   */
  public void openNetConnection(NetConnectionListener listener)
  {
    cancelConnection();
    netConnection = new NetConnection(connectionIndex,
                                      settings.alertsEnabled,
                                      settings.alertsOnEveryBid,
                                      settings.alertsMarkedOnly,
                                      settings.networkFlag,
                                      listener, settings, this);
    synchronized(BridgeGameLauncher.gameTable)
    {
      if (BridgeGameLauncher.firstConnection == null)
        BridgeGameLauncher.firstConnection = netConnection;
      switch (connectionIndex)
      {
        case 0:
          BridgeGameLauncher.connection0 = netConnection;
          break;
        case 1:
          BridgeGameLauncher.connection1 = netConnection;
          break;
        case 2:
          BridgeGameLauncher.connection2 = netConnection;
          break;
        case 3:
          BridgeGameLauncher.connection3 = netConnection;
          break;
      }

      settings.setNetwork(netConnection);
      netThread = new Thread(netConnection);
      switch (connectionIndex)
      {
        case 0:
          BridgeGameLauncher.thread0 = netThread;
          break;
        case 1:
          BridgeGameLauncher.thread1 = netThread;
          break;
        case 2:
          BridgeGameLauncher.thread2 = netThread;
          break;
        case 3:
          BridgeGameLauncher.thread3 = netThread;
          break;
      }
    }

    // The thread starts after the lock is released, once the launcher fields and the panel already
    // point at the new connection.
    netThread.start();
    refreshView();
    EventLog.logEvent("bbtalknet lineSelected openNetConn");
  }

  /**
   * Returns without showing anything when there is no connection or its traffic list is null or
   * empty.
   */
  private void showTrafficDialog()
  { if (netConnection == null) return;
    if (netConnection.traffic == null) return;
    if (netConnection.traffic.size() == 0) return;

    int parentWidth = mainFrame.getWidth();
    int parentHeight = mainFrame.getHeight();
    int parentX = mainFrame.getLocationOnScreen().x;
    int parentY = mainFrame.getLocationOnScreen().y;

    int dialogWidth = 500;
    int dialogHeight = 600;
    // Centres the dialog on the frame; a frame at x 100 and 800 wide gives 100 + 400 - 250 = 250.
    int dialogX = parentX + parentWidth/2 - dialogWidth/2;
    int dialogY = parentY + parentHeight/2 - dialogHeight/2;

    // Any earlier dialog is disposed, so at most one traffic dialog is open per menu.
    if (trafficDialog != null) trafficDialog.dispose();

    trafficDialog = new NetworkTrafficDialog(mainFrame, this,
                                             trafficTitles[connectionIndex],
                                             netConnection.traffic.getTrafficList(),
                                             dialogWidth, dialogHeight,
                                             dialogX, dialogY);
  }

  /**
   * Forgets the dialog only when it is this menu's own, so showTrafficDialog does not dispose it
   * again.
   */
  public void onDialogClosed(DisplayItem item, String text,
                             boolean fromOkButton,
                             PopupListener window)
  { if (window == trafficDialog) trafficDialog = null; }

  public void onDialogDisposed(PopupListener window)
  { if (window == trafficDialog) trafficDialog = null; }

  /**
   * Selects slot 0 to 3 for every launcher field and per-slot configuration switch in this class.
   */
  private int connectionIndex;
  private ShowNetPanel settings;

  /**
   * connectAttempt and connector are non-null only while an attempt is pending; cancelConnection
   * nulls them but leaves their Thread fields set.
   */
  private ConnectAttemptTask connectAttempt;
  private Thread connectAttemptThread;
  private Connector connector;
  private Thread openTaskThread;
  private NetConnection netConnection;
  private Thread netThread;
  private NetworkTrafficDialog trafficDialog;
}
