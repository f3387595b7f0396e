/*
 * Drives a network seat for North from start to finish. openSeat writes the first connection's
 * destination, port and team name into the shared configuration and runs SequenceWorker as if
 * NORTH were on the command line. startStub launches stubs/TableManagerStub.java as a child
 * process on a port that freePort picked. waitFor polls the seat's traffic list until a given line
 * appears a set number of times. The tests check a board's traffic, the traffic window, closing
 * the connection, stopping an attempt at a port nobody listens on, and that the cards seen in the
 * traffic are in the table's hands; each test that starts the stub destroys it in a finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * A network seat named on the command line: SequenceWorker opens its "Networking" window and connects
 * it to the table manager stand-in (stubs/TableManagerStub.java, run on a free port of this machine);
 * the seat's robot plays a board at the program's table, the traffic is shown, and the seat closes.
 */
public class NetworkSeatTest
{
    @Test
    public void seatPlaysABoardShowsTrafficAndCloses() throws Exception
    {
        ProgramHarness.start();
        int port = freePort();
        // The second argument is the number of boards the stub is told to run; 50 keeps the
        // session going while the first board is checked.
        Process stub = startStub(port, 50);
        try
        {
            NetConnectionMenu menu = openSeat(port);
            // Waiting for the second "< Start of board" means the first board has ended and the
            // next has begun, so the first board's traffic is complete.
            Vector<String> traffic = waitFor(() -> BridgeGameLauncher.connection0, "< Start of board", 2);
            // Everything up to the last "< Start of board" is kept, so lines of the second board
            // cannot affect the checks below.
            Vector<String> board = new Vector<String>(traffic.subList(0, traffic.lastIndexOf("< Start of board")));
            // Lines starting with "E " are taken as errors.
            assertFalse(board.stream().anyMatch(l -> l.startsWith("E ")), "errors: " + board);
            assertTrue(board.contains("< North (\"seat\") seated"), "" + board);
            // the seat's calls and cards were the robot's, sent by the seat; the stand-in's were placed at the table
            assertTrue(board.stream().anyMatch(l -> l.matches("> North (passes|bids .*)")), "" + board);
            // A line like this shows that the seat has answered another seat's turn to bid.
            assertTrue(board.stream().anyMatch(l -> l.matches("> North ready for (East|South|West)'s bid")), "" + board);
            assertTrue(BridgeGameLauncher.gameTable.getDealTitle().startsWith("Network board "));

            JTextPane pane = menu.model.textPane;
            // The click lands on the link text in the connection menu's pane, as a user click
            // would.
            UserClicks.click(pane, "Show all network traffic", p -> menu.handleClick(p, false, false));
            // window() settles the program before it looks for the dialog by its title, and fails
            // if there is none.
            Window dialog = window("Network traffic for North");
            assertTrue(UserClicks.shown(UserClicks.textPane(dialog)).contains("< North (\"seat\") seated"));
            UserClicks.onEdt(dialog::dispose);

            // The connection is held in a local so that its traffic can still be checked after the
            // click.
            NetConnection connection = BridgeGameLauncher.connection0;
            UserClicks.click(pane, "Close connection", p -> menu.handleClick(p, false, false));
            assertFalse(connection.traffic.isOpen());
            assertTrue(UserClicks.shown(pane).contains("Open a connection"));
            // The stub process ending within ten seconds is taken as proof that it saw the seat
            // leave.
            assertTrue(stub.waitFor(10, TimeUnit.SECONDS), "the stand-in saw the seat leave");
            // join returns after ten seconds even if the thread still runs, so the isAlive check
            // that follows is the real assertion.
            BridgeGameLauncher.thread0.join(10000);
            assertFalse(BridgeGameLauncher.thread0.isAlive());
            UserClicks.click(pane, "Quit", p -> menu.handleClick(p, false, false));
            assertEquals(null, BridgeGameLauncher.networkEditorNorth);
        }
        finally
        {
            stub.destroy();
        }
    }

    @Test
    public void attemptToAnEmptyPortWaitsUntilStopped() throws Exception
    {
        ProgramHarness.start();
        // Nobody listens on the fresh port, so the seat keeps trying to connect.
        NetConnectionMenu menu = openSeat(freePort());
        JTextPane pane = menu.model.textPane;
        // The 1.5-second sleep gives the connection attempt time to post its status, and settle
        // then lets the display catch up before the status is read.
        Thread.sleep(1500);
        ProgramHarness.settle();
        String status = UserClicks.shown(BridgeGameLauncher.networkEditorNorth.getNetworkController().getEditorView().textPane);
        assertTrue(status.contains("Connecting to localhost port"), status);
        UserClicks.click(pane, "Stop connection attempt", p -> menu.handleClick(p, false, false));
        assertTrue(UserClicks.shown(pane).contains("Open a connection"));
        status = UserClicks.shown(BridgeGameLauncher.networkEditorNorth.getNetworkController().getEditorView().textPane);
        assertTrue(status.contains("Status: Not connected"), status);
        UserClicks.click(pane, "Quit", p -> menu.handleClick(p, false, false));
    }

    @Test
    public void afterABoardTheHandsShownAreTheOnesReceived() throws Exception
    {
        ProgramHarness.start();
        // the stand-in passes for the other seats: a board of one is played when the seat opens
        for (int attempt = 0; attempt < 20; attempt++)
        {
            int port = freePort();
            Process stub = startStub(port, 1);
            NetConnectionMenu menu = openSeat(port);
            try
            {
                // With one board the session ends after it; the join then waits up to ten seconds
                // for the seat thread before the table is read.
                Vector<String> traffic = waitFor(() -> BridgeGameLauncher.connection0, "< End of session", 1);
                BridgeGameLauncher.thread0.join(10000);
                // Without dummy's cards the board was passed out and there is nothing to compare.
                // The loop tries another port and stub, and the finally block still destroys the
                // stub and quits the seat first.
                if (traffic.stream().noneMatch(l -> l.startsWith("< Dummy's cards")))
                    continue;
                // back to the start of the board: each seat holds the cards it was seen to hold
                BidController table = BridgeGameLauncher.gameTable;
                int dummy = table.getDummy().getSeatIndex();
                TableDriver.control("\u21E4");
                String[] seats = {"North", "East", "South", "West"};
                for (String line : traffic)
                {
                    // Drops the two-character prefix and the periods, then splits on spaces. A
                    // three-word line with "plays" in the middle gives the seat name and the card
                    // text, and the seat is found by its index in seats.
                    String[] words = line.substring(2).replace(".", "").split(" +");
                    if (words.length == 3 && words[1].equals("plays"))
                        assertHolds(table.deal[Arrays.asList(seats).indexOf(words[0])], words[2], line);
                    else if (line.startsWith("< Dummy's cards"))
                        for (String suit : line.substring(line.indexOf(':') + 1).split("\\."))
                        {
                            // Each period-separated suit group holds the suit first and then its
                            // ranks, so each card text is a rank followed by the suit.
                            String[] cards = suit.trim().split(" +");
                            for (int i = 1; i < cards.length; i++)
                                assertHolds(table.deal[dummy], cards[i] + cards[0], line);
                        }
                }
                // The first board that was played out ends the test; finally still runs.
                return;
            }
            finally
            {
                stub.destroy();
                UserClicks.click(menu.model.textPane, "Quit", p -> menu.handleClick(p, false, false));
            }
        }
        // Reached only when none of the twenty attempts got to dummy's cards.
        throw new AssertionError("twenty boards passed out");
    }

    private static void assertHolds(BidTableSource hand, String text, String line)
    {
        Card card = Card.parse(text);
        assertTrue(hand.getCardAt(card.getSuit(), card.getRank()) != null, line + ": " + text + " not in " + hand);
    }

    // as `java -jar nedsbb.jar NORTH`, with nedsbb.ini's destination0=localhost and port0=<port>
    private static NetConnectionMenu openSeat(int port) throws Exception
    {
        // This runs on the event thread. connection0 is cleared so that waitFor cannot read an
        // earlier test's connection, and NORTH is in commandNames only while run() executes.
        UserClicks.onEdt(() -> {
            BridgeGameLauncher.connection0 = null;
            BridgeGameLauncher.configuration.destination0 = "localhost";
            BridgeGameLauncher.configuration.port0 = Integer.toString(port);
            BridgeGameLauncher.configuration.teamName0 = "seat";
            BridgeGameLauncher.commandNames.addElement("NORTH");
            new SequenceWorker().run();
            BridgeGameLauncher.commandNames.removeElement("NORTH");
        });
        return BridgeGameLauncher.networkEditorNorth.getConnectionController();
    }

    private static int freePort() throws Exception
    {
        // Port 0 lets the system pick any free port; the socket closes before the number is
        // returned, so the stub can bind it.
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }

    // java stubs/TableManagerStub.java <port> <boards>, found above the working directory (or basedir)
    private static Process startStub(int port, int boards) throws Exception
    {
        // The search starts at basedir, or at user.dir when basedir is unset, and walks up through
        // the parent directories until the file is found.
        File stub = null;
        for (File dir = new File(System.getProperty("basedir", System.getProperty("user.dir"))).getAbsoluteFile();
             dir != null && stub == null; dir = dir.getParentFile())
            if (new File(dir, "stubs/TableManagerStub.java").exists())
                stub = new File(dir, "stubs/TableManagerStub.java");
        // An assumption, not an assertion: without the file the test is skipped instead of failed.
        Assumptions.assumeTrue(stub != null, "stubs/TableManagerStub.java is not above the working directory; set -Dbasedir");
        // Uses the same Java installation that runs the tests, launching the .java source file
        // directly.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Error output is merged into standard output so that one reader drains both.
        Process process = new ProcessBuilder(java, stub.getPath(), Integer.toString(port), Integer.toString(boards))
            .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the stub prints its first line, so the seat does not connect before the
        // stub is listening.
        String line = out.readLine();
        assertTrue(line != null && line.contains("listening"), "stand-in: " + line);
        // A background thread reads the rest of the output until the stream closes, so the child
        // never stalls on a full pipe.
        new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception e) { } }).start();
        return process;
    }

    /**
     * Lets waitFor read connection0 again on each poll, since the field may be set only after the
     * wait starts.
     */
    interface Source { NetConnection get(); }

    // the traffic of the seat once it holds the line count times (or after 90 s)
    private static Vector<String> waitFor(Source connection, String line, int count) throws Exception
    {
        // 900 polls 100 ms apart give about 90 seconds.
        for (int i = 0; i < 900; i++)
        {
            NetConnection c = connection.get();
            if (c != null && c.traffic != null)
            {
                // Counting is done on a copy taken at this poll.
                Vector<String> copy = new Vector<String>(c.traffic.getTrafficList());
                if (copy.stream().filter(line::equals).count() >= count)
                    return copy;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + count + " times " + line + " in "
            + (connection.get() == null ? null : connection.get().traffic.getTrafficList()));
    }

    private static Window window(String title) throws Exception
    {
        ProgramHarness.settle();
        Window w = UserClicks.dialogTitled(title);
        if (w == null)
            throw new AssertionError("no window " + title);
        return w;
    }
}
