/*
 * Presents one of four systems' network settings as a clickable list of display items, and writes
 * each edit back into the shared BridgeGameLauncher.configuration. The constructor copies the
 * chosen slot's team name, protocol, destination, port, alert flags and connection out of the
 * numbered configuration fields, and logEvent rebuilds the paragraph list and hands it to the
 * editor frame. A click is resolved by the editor frame to a DisplayItem whose action number (1 to
 * 6) picks a menu builder, and openPopup places a SuggestionPopup at that item. The chosen entry
 * comes back through showParagraph, where the same action number routes it to a select method.
 * That method updates the local copy, mirrors it into the numbered field for systemIndex, rebuilds
 * the display and notifies ruleBrowser, while the "add a new ..." entries open a dialog through
 * runWithWaitCursor instead.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Shows and edits the network connection settings of one system.
 */

class ShowNetPanel extends PopupPanelBase implements Describable3, Describable, Explainable, Closeable {
    /**
     * Selects which numbered configuration fields (0 to 3) the constructor reads and every setter
     * and select method writes; for any other value the constructor takes its default branch and
     * the write-back switches match no case.
     */
    private int systemIndex;
    /**
     * Local copies of this system's text settings. Each setter and select method keeps them equal
     * to the matching numbered configuration field, and buildDisplayList shows them as the
     * clickable values.
     */
    private String teamName;
    private String protocolName;
    private String protocolVersion;
    private String destination;
    private String port;

    /**
     * The three alert flags together choose one of four alert descriptions. For example, enabled
     * and marked-only with alertsOnEveryBid false shows "On every bid except opening passes";
     * selectAlertUse maps a chosen description back to flag values.
     */
    public boolean alertsEnabled;
    public boolean alertsOnEveryBid;
    public boolean alertsMarkedOnly;
    /**
     * Copied from the matching saveDeals configuration field when the panel is built.
     */
    public boolean networkFlag;
    /**
     * Set through setConnector; when no live connection exists, its presence decides between "Not
     * connected" and "Connecting" followed by its status text.
     */
    private Connector connector;
    /**
     * This system's connection, taken from the matching connection field of BridgeGameLauncher;
     * its messages list feeds both the status line and the recent network data section, and it is
     * null for an index outside 0 to 3.
     */
    private NetConnection network;

    /**
     * Constructor.
     * @param ruleset containing the main edit window to use for I/O
     * @param systemIndex 0, 1, 2 or 3
     */
    public ShowNetPanel(EditorFrame ruleset, int systemIndex) {
        // The fields ruleset, editorView, paragraphs, ruleBrowser, activePopup, systemNames and
        // protocolChoices used below are not declared here and come from PopupPanelBase.
        super(ruleset, null);

        this.systemIndex = systemIndex;
        // Each case copies the same nine settings from the configuration fields that carry this
        // index as a suffix, plus the matching connection from the launcher.
        switch (systemIndex) {
            case 0:
                teamName = BridgeGameLauncher.configuration.teamName0;
                protocolName = BridgeGameLauncher.configuration.protocolName0;
                protocolVersion = BridgeGameLauncher.configuration.protocolVersion0;
                destination = BridgeGameLauncher.configuration.destination0;
                port = BridgeGameLauncher.configuration.port0;
                alertsEnabled = BridgeGameLauncher.configuration.alertsEnabled0;
                alertsOnEveryBid = BridgeGameLauncher.configuration.alertsOnEveryBid0;
                alertsMarkedOnly = BridgeGameLauncher.configuration.alertsMarkedOnly0;
                networkFlag = BridgeGameLauncher.configuration.saveDeals0;
                network = BridgeGameLauncher.connection0;
                break;

            case 1:
                teamName = BridgeGameLauncher.configuration.teamName1;
                protocolName = BridgeGameLauncher.configuration.protocolName1;
                protocolVersion = BridgeGameLauncher.configuration.protocolVersion1;
                destination = BridgeGameLauncher.configuration.destination1;
                port = BridgeGameLauncher.configuration.port1;
                alertsEnabled = BridgeGameLauncher.configuration.alertsEnabled1;
                alertsOnEveryBid = BridgeGameLauncher.configuration.alertsOnEveryBid1;
                alertsMarkedOnly = BridgeGameLauncher.configuration.alertsMarkedOnly1;
                networkFlag = BridgeGameLauncher.configuration.saveDeals1;
                network = BridgeGameLauncher.connection1;
                break;

            case 2:
                teamName = BridgeGameLauncher.configuration.teamName2;
                protocolName = BridgeGameLauncher.configuration.protocolName2;
                protocolVersion = BridgeGameLauncher.configuration.protocolVersion2;
                destination = BridgeGameLauncher.configuration.destination2;
                port = BridgeGameLauncher.configuration.port2;
                alertsEnabled = BridgeGameLauncher.configuration.alertsEnabled2;
                alertsOnEveryBid = BridgeGameLauncher.configuration.alertsOnEveryBid2;
                alertsMarkedOnly = BridgeGameLauncher.configuration.alertsMarkedOnly2;
                networkFlag = BridgeGameLauncher.configuration.saveDeals2;
                network = BridgeGameLauncher.connection2;
                break;

            case 3:
                teamName = BridgeGameLauncher.configuration.teamName3;
                protocolName = BridgeGameLauncher.configuration.protocolName3;
                protocolVersion = BridgeGameLauncher.configuration.protocolVersion3;
                destination = BridgeGameLauncher.configuration.destination3;
                port = BridgeGameLauncher.configuration.port3;
                alertsEnabled = BridgeGameLauncher.configuration.alertsEnabled3;
                alertsOnEveryBid = BridgeGameLauncher.configuration.alertsOnEveryBid3;
                alertsMarkedOnly = BridgeGameLauncher.configuration.alertsMarkedOnly3;
                networkFlag = BridgeGameLauncher.configuration.saveDeals3;
                network = BridgeGameLauncher.connection3;
                break;

            // An index outside 0 to 3 gets "none" placeholders, all alert flags off and no
            // connection; protocolName is not assigned in this branch.
            default:
                teamName = "none";
                protocolVersion = "none";
                destination = "none";
                port = "none";
                alertsEnabled = false;
                alertsOnEveryBid = false;
                alertsMarkedOnly = false;
                networkFlag = false;
                network = null;
                break;
        }

        // An empty configured value is shown as "none". For example, port0 equal to "" leaves port
        // as "none" here while configuration.port0 itself stays empty until a setter or select
        // method writes it.
        if (teamName.equals(""))
          teamName = "none";
        if (protocolVersion.equals(""))
          protocolVersion = "none";
        if (destination.equals(""))
          destination = "none";
        if (port.equals(""))
          port = "none";
    }

    /**
     * Returns the index given to the constructor.
     */
    public int getSystemIndex() {
        return systemIndex;
    }

    /**
     * Returns the same value as getSystemIndex.
     */
    public int getMode() {
        return systemIndex;
    }

    /* Open this seat's connection (a seat named on the command line). */
    public void start() {
        // Delegates to the editor frame's connection controller; systemIndex is not passed along.
        ruleset.getConnectionController().openNewConnection();
    }

    /**
     * Updates the local copy and the numbered configuration field for this system. For an index
     * outside 0 to 3 only the local copy changes, and the display is not rebuilt here.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.teamName0 = teamName;
                break;

            case 1:
                BridgeGameLauncher.configuration.teamName1 = teamName;
                break;

            case 2:
                BridgeGameLauncher.configuration.teamName2 = teamName;
                break;

            case 3:
                BridgeGameLauncher.configuration.teamName3 = teamName;
                break;
        }
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Same write-through pattern as setTeamName, applied to the protocol name fields; there is no
     * matching getter.
     */
    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.protocolName0 = protocolName;
                break;

            case 1:
                BridgeGameLauncher.configuration.protocolName1 = protocolName;
                break;

            case 2:
                BridgeGameLauncher.configuration.protocolName2 = protocolName;
                break;

            case 3:
                BridgeGameLauncher.configuration.protocolName3 = protocolName;
                break;
        }
    }

    /**
     * Same write-through pattern as setTeamName, for the protocol version fields.
     */
    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.protocolVersion0 = protocolVersion;
                break;

            case 1:
                BridgeGameLauncher.configuration.protocolVersion1 = protocolVersion;
                break;

            case 2:
                BridgeGameLauncher.configuration.protocolVersion2 = protocolVersion;
                break;

            case 3:
                BridgeGameLauncher.configuration.protocolVersion3 = protocolVersion;
                break;
        }
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Same write-through pattern as setTeamName, for the destination fields.
     */
    public void setDestination(String destination) {
        this.destination = destination;
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.destination0 = destination;
                break;

            case 1:
                BridgeGameLauncher.configuration.destination1 = destination;
                break;

            case 2:
                BridgeGameLauncher.configuration.destination2 = destination;
                break;

            case 3:
                BridgeGameLauncher.configuration.destination3 = destination;
                break;
        }
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Same write-through pattern as setTeamName, for the port fields; the port is kept as a
     * string, not parsed.
     */
    public void setPort(String port) {
        this.port = port;
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.port0 = port;
                break;

            case 1:
                BridgeGameLauncher.configuration.port1 = port;
                break;

            case 2:
                BridgeGameLauncher.configuration.port2 = port;
                break;

            case 3:
                BridgeGameLauncher.configuration.port3 = port;
                break;
        }
    }

    public String getPort() {
        return port;
    }

    /**
     * Stored only; the next logEvent shows its status text while no live connection exists.
     */
    public void setConnector(Connector connector) {
        this.connector = connector;
    }
    /**
     * Stored only; replaces the connection taken in the constructor, and the next logEvent reads
     * its messages.
     */
    public void setNetwork(NetConnection network) {
        this.network = network;
    }

    /* Redraw the dialog. */

    @Override
    public void refresh() {
        // Rebuilds the display through logEvent; the argument is only a label, since logEvent does
        // not read it.
        logEvent("bbshownet returnToNormal");
    }


    //----------------------------------------logEvent----------------------------------------

    /**
     * Rebuild the display list and show it.
     */
    @Override
    public void logEvent(String why) {
        // The list is cleared first so the rebuild replaces the previous items instead of
        // appending after them.
        paragraphs.clear();
        buildDisplayList();
        // Hands the freshly built items to the editor frame, which draws them into editorView.
        ruleset.showEmptyMessage(paragraphs, editorView);
    }



    /**
     * Build the short display list.
     */
    private void buildDisplayList() {
        int size;
        int first;
        String messageString;
        int style;

        // The opening item and the style arguments throughout are numeric codes interpreted by
        // DisplayItem; the headings all use 320.
        paragraphs.addElement(
            new DisplayItem(10240, 0));
        // Indexes systemNames with systemIndex, so the index must be a valid position in that
        // array for the heading to be built.
        paragraphs.addElement(
            new DisplayItem("Network Connection for " +
            systemNames[systemIndex], 320));
        paragraphs.addElement(new DisplayItem("\n"));

        // Editable values share one style chosen from configuration.highlighted, while their
        // labels always use style 0.
        if (BridgeGameLauncher.configuration.highlighted)
            style = 80;
        else
            style = 0;

        paragraphs.addElement(new DisplayItem("         Team Name: ",
            0));
        // The leading number is the item's action; handleClick and showParagraph switch on it, so
        // values 1 to 6 here must match the cases there.
        paragraphs.addElement(new DisplayItem(1, teamName, style));
        paragraphs.addElement(new DisplayItem("\n"));

        paragraphs.addElement(new DisplayItem("     Protocol Name: ",
            0));
        paragraphs.addElement(new DisplayItem(2, protocolName, style));
        paragraphs.addElement(new DisplayItem("\n"));

        paragraphs.addElement(new DisplayItem("  Protocol Version: ",
            0));
        paragraphs.addElement(new DisplayItem(3, protocolVersion, style));
        paragraphs.addElement(new DisplayItem("\n"));
        String alertString;
        // alertsEnabled false gives "Do not send any alerts" whatever the other flags hold;
        // enabled with alertsMarkedOnly false gives the marked-alertable text; enabled and
        // marked-only then splits on alertsOnEveryBid. showAlertMenu repeats this mapping.
        if (alertsEnabled) {
            if (alertsMarkedOnly) {
                if (alertsOnEveryBid) {
                    alertString = "On every bid";
                }
                else {
                    alertString = "On every bid except opening passes";
                }
            }
            else {
                alertString = "Only on bids marked alertable";
            }
        }
        else {
            alertString = "Do not send any alerts";
        }
        paragraphs.addElement(new DisplayItem("       Send Alerts: ",
            0));
        paragraphs.addElement(new DisplayItem(4, alertString, style));
        paragraphs.addElement(new DisplayItem("\n\n"));

        paragraphs.addElement(new DisplayItem("  Connection Information",
            320));
        paragraphs.addElement(new DisplayItem("\n"));

        paragraphs.addElement(new DisplayItem("    Destination: ",
            0));
        paragraphs.addElement(new DisplayItem(5, destination, style));
        paragraphs.addElement(new DisplayItem("\n"));

        paragraphs.addElement(new DisplayItem("           Port: ",
            0));
        paragraphs.addElement(new DisplayItem(6, port, style));
        paragraphs.addElement(new DisplayItem("\n"));

        paragraphs.addElement(new DisplayItem("         Status: ",
            0));
        // The order of tests matters: a live connection reports "Connected" even when a connector
        // is still set, and only with no live connection does a null connector mean "Not
        // connected".
        if (network != null && network.messages != null && network.messages.isConnected())
            paragraphs.addElement(new DisplayItem("Connected", 4));
        else if (connector == null)
            paragraphs.addElement(new DisplayItem("Not connected", 1));
        else
            paragraphs.addElement(new DisplayItem("Connecting " +
                connector.getStatusText(), 6));

        // Shows at most the last ten messages. For example, 25 messages give first 15, the heading
        // "Network data 16 to 25" and entries 15 to 24; 3 messages give "1 to 3"; an empty list
        // gives first 0, fails first < size and adds no section.
        if (network != null && network.messages != null) {
            size = network.messages.size();
            first = Math.max(size - 10, 0);
            if (first < size) {
                paragraphs.addElement(new DisplayItem("\n\n"));
                paragraphs.addElement(new DisplayItem(
                    "Network data " + (first + 1) + " to " + size, 320));
                paragraphs.addElement(new DisplayItem("\n\n"));
                // A DisplayItem built from three numeric codes is placed before the message lines.
                paragraphs.addElement(new DisplayItem(20480, 2, 4));

                // show the last ten messages
                for (int i = first; i < size; i++) {
                    messageString = network.messages.elementAt(i);
                    // Messages beginning with "<" get the heading style and those beginning with
                    // "E" get style 1; the "<" test runs first, and all other messages use style
                    // 0.
                    if (messageString.startsWith("<"))
                        paragraphs.addElement(new DisplayItem(
                            messageString, 320));
                    else if (messageString.startsWith("E"))
                        paragraphs.addElement(new DisplayItem(
                            messageString, 1));
                    else
                        paragraphs.addElement(new DisplayItem(
                            messageString, 0));
                    paragraphs.addElement(new DisplayItem("\n"));
                }
            }
        }
    }



    //----------------------------------------handleClick----------------------------------------

    /**
     * The mouse has been clicked. Show a menu of possible replacement values and
     * then call showParagraph if a value is selected from the menu.
     * @param point is the location of the mouse in the view
     * @param doubleClick is true if this is a double-click
     * @param popupTrigger is true if this is a popupTrigger
     */
    @Override
    public void handleClick(Point point, boolean doubleClick, boolean popupTrigger) {
        // The editor frame maps the mouse point to the display item under it, or null.
        DisplayItem item = ruleset.lineSelected(point, paragraphs, editorView);
        // A click on no item, or on an item whose action is -1, only closes any open popup, so a
        // click elsewhere dismisses the menu.
        if (item == null || item.action == -1) {
            if (activePopup != null) {
                activePopup.dispose();
                activePopup = null;
            }
            return;
        }

        // The action numbers here are the ones given to the value items in buildDisplayList;
        // doubleClick and popupTrigger do not affect the choice.
        switch (item.action) {
            case -1:
                break;

            case 1:
                showTeamMenu(item, point);
                break;

            case 2:
                showProtocolMenu(item, point);
                break;

            case 3:
                showVersionMenu(item, point);
                break;

            case 4:
                showAlertMenu(item, point);
                break;

            case 5:
                showNetworkMenu(item, point);
                break;

            case 6:
                showPortMenu(item, point);
                break;

            default:
                System.out.println("Unknown shownet action: " + item.action);
                break;
        }
    }



    //----------------------------------------showTeamMenu----------------------------------------

    /**
     * Show a menu of possible team names that can be changed by the reader.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view
     */
    private void showTeamMenu(DisplayItem item, Point point) {
        String suggestions[];
        // The team list is locked while it is measured and copied, so the array size and the copy
        // loop see the same number of names as long as other code changing the list also locks it.
        synchronized (BridgeGameLauncher.configuration.teamNames) {
            int choices = BridgeGameLauncher.configuration.teamNames.size();
            // With n names the array has n + 2 slots: the names, then "add", then "remove". For
            // example, 3 names give 5 entries. An empty list gives a single slot holding only the
            // add entry.
            if (choices == 0)
                suggestions = new String[1];
            else
                suggestions = new String[choices + 2];

            int i;
            for (i = 0; i < BridgeGameLauncher.configuration.teamNames.size(); i++)
                suggestions[i] = BridgeGameLauncher.configuration.teamNames.elementAt(i);
            // After the loop i equals the number of names, so the fixed entries land right after
            // them.
            suggestions[i++] = "add a new team name";
            if (choices != 0)
                suggestions[i++] = "remove this name from the list";
        }

        openPopup(item, point, suggestions);
    }


    //----------------------------------------showProtocolMenu----------------------------------------

    /**
     * Show a menu of possible protocols that can be changed by the reader.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view
     */
    private void showProtocolMenu(DisplayItem item, Point point) {
        // Uses the fixed inherited protocolChoices list with no add or remove entries, so
        // selectProtocolName takes any reply as the new name.
        openPopup(item, point, protocolChoices);
    }


    //----------------------------------------showVersionMenu----------------------------------------

    /**
     * Show a menu of possible versions that can be changed by the reader.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view
     */
    private void showVersionMenu(DisplayItem item, Point point) {
        String suggestions[];
        // Same sizing as showTeamMenu, applied to the protocol version list under its own lock;
        // selectProtocolVersion matches these exact literals.
        synchronized (BridgeGameLauncher.configuration.protocolVersions) {
            int choices = BridgeGameLauncher.configuration.protocolVersions.size();
            if (choices == 0)
                suggestions = new String[1];
            else
                suggestions = new String[choices + 2];

            int i;
            for (i = 0; i < BridgeGameLauncher.configuration.protocolVersions.size(); i++)
                suggestions[i] = BridgeGameLauncher.configuration.protocolVersions.elementAt(i);
            suggestions[i++] = "add a new protocol version";
            if (choices != 0)
                suggestions[i++] = "remove this version from the list";
        }

        openPopup(item, point, suggestions);
    }



    //----------------------------------------showAlertMenu----------------------------------------

    /**
     * Show a menu of how to use alerts.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view
     */
    private void showAlertMenu(DisplayItem item, Point point) {
        // The four descriptions here are the only replies selectAlertUse recognises.
        String suggestions[] = new String[4];

        suggestions[0] = "Do not send any alerts";
        suggestions[1] = "Only on bids marked alertable";
        suggestions[2] = "On every bid";
        suggestions[3] = "On every bid except opening passes";

        // Resets the clicked item's text to the description of the current flags, using the same
        // mapping as buildDisplayList, before the popup is opened.
        if (alertsEnabled) {
            if (alertsMarkedOnly) {
                if (alertsOnEveryBid) {
                    item.setText("On every bid");
                }
                else {
                    item.setText("On every bid except opening passes");
                }
            }
            else {
                item.setText("Only on bids marked alertable");
            }
        }
        else {
            item.setText("Do not send any alerts");
        }

        openPopup(item, point, suggestions);
    }




    //----------------------------------------showNetworkMenu----------------------------------------

    /**
     * Show a menu of possible network connections that can be changed by the reader.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view
     */
    private void showNetworkMenu(DisplayItem item, Point point) {
        String suggestions[];
        // Same sizing as showTeamMenu, applied to the network name list under its lock.
        synchronized (BridgeGameLauncher.configuration.networkNames) {
            int choices = BridgeGameLauncher.configuration.networkNames.size();
            if (choices == 0)
                suggestions = new String[1];
            else
                suggestions = new String[choices + 2];

            int i;
            for (i = 0; i < BridgeGameLauncher.configuration.networkNames.size(); i++)
                suggestions[i] = BridgeGameLauncher.configuration.networkNames.elementAt(i);
            suggestions[i++] = "add a new network name/address";
            if (choices != 0) {
                // The remove wording depends on whether the current destination passes
                // AddressUtil.isAddress; selectNetworkName accepts either wording.
                if (AddressUtil.isAddress(destination))
                    suggestions[i++] = "remove this address from the list";
                else
                    suggestions[i++] = "remove this name from the list";
            }
        }

        openPopup(item, point, suggestions);
    }



    //----------------------------------------showPortMenu----------------------------------------

    /**
     * Show a menu of possible port numbers that can be changed by the reader.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view
     */
    private void showPortMenu(DisplayItem item, Point point) {
        String suggestions[];
        // Same sizing as showTeamMenu, applied to the port list under its lock.
        synchronized (BridgeGameLauncher.configuration.ports) {
            int choices = BridgeGameLauncher.configuration.ports.size();
            if (choices == 0)
                suggestions = new String[1];
            else
                suggestions = new String[choices + 2];

            int i;
            for (i = 0; i < BridgeGameLauncher.configuration.ports.size(); i++)
                suggestions[i] = BridgeGameLauncher.configuration.ports.elementAt(i);
            suggestions[i++] = "add a new port number";
            if (choices != 0)
                suggestions[i++] = "remove this port number from the list";
        }

        openPopup(item, point, suggestions);
    }


    //----------------------------------------openPopup----------------------------------------

    /**
     * Display a menu of suggestions near the selected item.
     * @param item is the clicked item
     * @param point is the location of the mouse in the view, used if the item cannot be located
     * @param suggestions are the menu entries
     */
    private void openPopup(DisplayItem item, Point point, String[] suggestions) {
        int x;
        int y;

        int w;
        int h;

        // Any popup already open is disposed first, so the panel has at most one popup at a time.
        if (activePopup != null)
            activePopup.dispose();

        Rectangle start;
        try {
            // Locates the screen rectangle of the item's text offset in the text pane. Any
            // exception, such as a bad offset or a failed cast to Rectangle, falls back to the
            // mouse point with zero width and height.
            start = (Rectangle) editorView.textPane.modelToView2D(item.offset);
            x = start.x;
            y = start.y;
            w = start.width;
            h = start.height;
        }
        catch (Exception e) {
            x = point.x;
            y = point.y;
            w = 0;
            h = 0;
        }

        // The new popup is remembered in activePopup, and a later reply from it arrives through
        // showParagraph with the popup as source.
        activePopup = new SuggestionPopup(ruleset, this, item,
            suggestions, editorView.scrollPane, x, y, w, h);
    }



    //----------------------------------------showParagraph----------------------------------------

    /**
     * Call methods to change the value selected from the pull-down menu.
     * @param item is the item to be changed
     * @param replacement is a string representing the selected value
     * @param swing is not used here
     * @param source is the item that presented the menu
     */
    @Override
    public void showParagraph(DisplayItem item, String replacement,
            boolean swing, PopupListener source) {
        // activePopup is cleared only when the reply comes from the current popup, so a late reply
        // from a replaced popup leaves the newer one in place.
        if (source == activePopup)
            activePopup = null;

        // Routes the reply by the same action numbers used by handleClick.
        switch (item.action) {
            case -1:
                break;

            case 1:
                selectTeamName(item, replacement);
                break;

            case 2:
                selectProtocolName(item, replacement);
                break;

            case 3:
                selectProtocolVersion(item, replacement);
                break;

            case 4:
                selectAlertUse(item, replacement);
                break;

            case 5:
                selectNetworkName(item, replacement);
                break;

            case 6:
                selectPort(item, replacement);
                break;

            default:
                System.out.println("Unknown shownet changeRule " + item.action + " " + replacement);
                break;
        }
    }

    private void selectTeamName(DisplayItem item, String replacement) {

        // The lock covers removing a name and then reading the first remaining one, so both steps
        // see the same list.
        synchronized (BridgeGameLauncher.configuration.teamNames) {
            // Replies are compared with == against the same literals that showTeamMenu put into
            // the array, and equal string literals are the same interned object in Java. The add
            // entry opens the dialog with mode 1 and changes neither teamName nor the
            // configuration here.
            if (replacement == "add a new team name")
                runWithWaitCursor(1);
            else {
                if (replacement == "remove this name from the list") {
                    // Removes the name the clicked item shows, then falls back to the first
                    // remaining name. For example, list [A, B] with item text A leaves [B] and
                    // teamName B, and an emptied list gives "none".
                    BridgeGameLauncher.configuration.teamNames.removeElement(item.text);
                    if (BridgeGameLauncher.configuration.teamNames.size() == 0)
                        teamName = "none";
                    else
                        teamName = BridgeGameLauncher.configuration.teamNames.elementAt(0);
                }
                else
                    teamName = replacement;
                // Mirrors the new name into this system's configuration field; the add branch
                // skips this write.
                switch (systemIndex) {
                    case 0:
                        BridgeGameLauncher.configuration.teamName0 = teamName;
                        break;

                    case 1:
                        BridgeGameLauncher.configuration.teamName1 = teamName;
                        break;

                    case 2:
                        BridgeGameLauncher.configuration.teamName2 = teamName;
                        break;

                    case 3:
                        BridgeGameLauncher.configuration.teamName3 = teamName;
                        break;
                }
            }
        }
        // The display is rebuilt and ruleBrowser notified in every branch, including after the add
        // dialog returns.
        logEvent("bbshownet selTeamName");
        ruleBrowser.notifyChange();
    }




    /**
     * No lock and no reply matching: any reply, which here comes from protocolChoices, becomes the
     * protocol name and is written through.
     */
    private void selectProtocolName(DisplayItem item, String replacement) {
        protocolName = replacement;
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.protocolName0 = protocolName;
                break;

            case 1:
                BridgeGameLauncher.configuration.protocolName1 = protocolName;
                break;

            case 2:
                BridgeGameLauncher.configuration.protocolName2 = protocolName;
                break;

            case 3:
                BridgeGameLauncher.configuration.protocolName3 = protocolName;
                break;
        }
        logEvent("bbshownet selProtName");
        ruleBrowser.notifyChange();
    }



    private void selectProtocolVersion(DisplayItem item, String replacement) {
        // Same flow as selectTeamName for protocol versions; the add entry opens the dialog with
        // mode 3.
        synchronized (BridgeGameLauncher.configuration.protocolVersions) {
            if (replacement == "add a new protocol version")
                runWithWaitCursor(3);
            else {
                if (replacement == "remove this version from the list") {
                    // Removes the version the clicked item shows and falls back to the first
                    // remaining version, or "none" when the list is now empty.
                    BridgeGameLauncher.configuration.protocolVersions.removeElement(item.text);
                    if (BridgeGameLauncher.configuration.protocolVersions.size() == 0)
                        protocolVersion = "none";
                    else
                        protocolVersion = BridgeGameLauncher.configuration.protocolVersions.elementAt(0);
                }
                else
                    protocolVersion = replacement;
                switch (systemIndex) {
                    case 0:
                        BridgeGameLauncher.configuration.protocolVersion0 = protocolVersion;
                        break;

                    case 1:
                        BridgeGameLauncher.configuration.protocolVersion1 = protocolVersion;
                        break;

                    case 2:
                        BridgeGameLauncher.configuration.protocolVersion2 = protocolVersion;
                        break;

                    case 3:
                        BridgeGameLauncher.configuration.protocolVersion3 = protocolVersion;
                        break;
                }
            }
        }
        logEvent("bbshownet selVersName");
        ruleBrowser.notifyChange();
    }



    /**
     * Inverts the display mapping. "Do not send any alerts" clears only alertsEnabled and "Only on
     * bids marked alertable" leaves alertsOnEveryBid as it was; a reply matching none of the four
     * literals changes no flag.
     */
    private void selectAlertUse(DisplayItem item, String replacement) {
        if (replacement == "Do not send any alerts")
            alertsEnabled = false;
        else if (replacement == "Only on bids marked alertable") {
            alertsEnabled = true;
            alertsMarkedOnly = false;
        }
        else if (replacement == "On every bid") {
            alertsEnabled = true;
            alertsOnEveryBid = true;
            alertsMarkedOnly = true;
        }
        else if (replacement == "On every bid except opening passes") {
            alertsEnabled = true;
            alertsOnEveryBid = false;
            alertsMarkedOnly = true;
        }

        // All three flags are written for this system each time, including those the chosen branch
        // left unchanged.
        switch (systemIndex) {
            case 0:
                BridgeGameLauncher.configuration.alertsEnabled0 = alertsEnabled;
                BridgeGameLauncher.configuration.alertsOnEveryBid0 = alertsOnEveryBid;
                BridgeGameLauncher.configuration.alertsMarkedOnly0 = alertsMarkedOnly;
                break;

            case 1:
                BridgeGameLauncher.configuration.alertsEnabled1 = alertsEnabled;
                BridgeGameLauncher.configuration.alertsOnEveryBid1 = alertsOnEveryBid;
                BridgeGameLauncher.configuration.alertsMarkedOnly1 = alertsMarkedOnly;
                break;

            case 2:
                BridgeGameLauncher.configuration.alertsEnabled2 = alertsEnabled;
                BridgeGameLauncher.configuration.alertsOnEveryBid2 = alertsOnEveryBid;
                BridgeGameLauncher.configuration.alertsMarkedOnly2 = alertsMarkedOnly;
                break;

            case 3:
                BridgeGameLauncher.configuration.alertsEnabled3 = alertsEnabled;
                BridgeGameLauncher.configuration.alertsOnEveryBid3 = alertsOnEveryBid;
                BridgeGameLauncher.configuration.alertsMarkedOnly3 = alertsMarkedOnly;
                break;
        }
        logEvent("bbshownet selAlertUse 2");
        ruleBrowser.notifyChange();
    }



    private void selectNetworkName(DisplayItem item, String replacement) {
        // Same flow as selectTeamName for destinations; the add entry opens the dialog with mode
        // 4.
        synchronized (BridgeGameLauncher.configuration.networkNames) {
            if (replacement == "add a new network name/address")
                runWithWaitCursor(4);
            else {
                // Either remove wording from showNetworkMenu removes the entry shown by the
                // clicked item and falls back to the first remaining name, or "none".
                if (replacement == "remove this address from the list" ||
                        replacement == "remove this name from the list") {
                    BridgeGameLauncher.configuration.networkNames.removeElement(item.text);
                    if (BridgeGameLauncher.configuration.networkNames.size() == 0)
                        destination = "none";
                    else
                        destination = BridgeGameLauncher.configuration.networkNames.elementAt(0);
                }
                else
                    destination = replacement;
                switch (systemIndex) {
                    case 0:
                        BridgeGameLauncher.configuration.destination0 = destination;
                        break;

                    case 1:
                        BridgeGameLauncher.configuration.destination1 = destination;
                        break;

                    case 2:
                        BridgeGameLauncher.configuration.destination2 = destination;
                        break;

                    case 3:
                        BridgeGameLauncher.configuration.destination3 = destination;
                        break;
                }
            }
        }
        logEvent("bbshownet selNetName");
        ruleBrowser.notifyChange();
    }



    private void selectPort(DisplayItem item, String replacement) {
        // Same flow as selectTeamName for ports; the add entry opens the dialog with mode 5.
        synchronized (BridgeGameLauncher.configuration.ports) {
            if (replacement == "add a new port number")
                runWithWaitCursor(5);
            else {
                if (replacement == "remove this port number from the list") {
                    // Removes the port string the clicked item shows and falls back to the first
                    // remaining port, or "none" when the list is now empty.
                    BridgeGameLauncher.configuration.ports.removeElement(item.text);
                    if (BridgeGameLauncher.configuration.ports.size() == 0)
                        port = "none";
                    else
                        port = BridgeGameLauncher.configuration.ports.elementAt(0);
                }
                else
                    port = replacement;
                switch (systemIndex) {
                    case 0:
                        BridgeGameLauncher.configuration.port0 = port;
                        break;

                    case 1:
                        BridgeGameLauncher.configuration.port1 = port;
                        break;

                    case 2:
                        BridgeGameLauncher.configuration.port2 = port;
                        break;

                    case 3:
                        BridgeGameLauncher.configuration.port3 = port;
                        break;
                }
            }
        }
        logEvent("bbshownet selNetPort");
        ruleBrowser.notifyChange();
    }


    private void runWithWaitCursor(int mode) {
        // Saves the current cursors of the text pane, the editor frame and the main window, so
        // that each can be put back after the dialog returns.
        Cursor tempCursor = editorView.textPane.getCursor();
        Cursor rulesetCursor = ruleset.getCursor();
        Cursor windowCursor = BridgeGameLauncher.mainWindow.getCursor();

        // All three show the wait cursor while the dialog runs.
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The mode comes from the select method that called this: 1 for team names, 3 for protocol
        // versions, 4 for destinations, 5 for ports.
        ruleset.openNetworkInfoDialog(this, ruleBrowser, mode);

        // Each cursor is restored to the value saved for it above.
        editorView.textPane.setCursor(tempCursor);
        ruleset.setCursor(rulesetCursor);
        BridgeGameLauncher.mainWindow.setCursor(windowCursor);
    }
}
