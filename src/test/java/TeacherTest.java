import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 12: with "show bidding decisions" set for a call, the rule tracer and the teacher. */
public class TeacherTest
{
    @AfterEach
    public void closeWindows() throws Exception
    {
        TableDriver.close(EditorFrame.class);
        TableDriver.close(BiddingFrame.class);
        TableDriver.close(BidDialog2.class);
    }

    // the text pane of the tracer that shows the given text
    private static JTextPane paneShowing(Component c, String text)
    {
        if (c instanceof JTextPane && TableDriver.shown((JTextPane) c).contains(text))
            return (JTextPane) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                JTextPane p = paneShowing(child, text);
                if (p != null)
                    return p;
            }
        return null;
    }

    // a new deal, with calls made by hand until the user's seat (South) is on turn
    private static BidController southOnTurn() throws Exception
    {
        TableDriver.newDeal();
        BidController table = BridgeGameLauncher.gameTable;
        while (table.getCurrentBidder() != table.getUserPlayer())
        {
            TableDriver.control("Manual bid");
            BidDialog2 dialog = TableDriver.window(BidDialog2.class);
            TableDriver.click(dialog.bidPane, "pass", dialog::handleClick);
        }
        return table;
    }

    @Test
    public void shiftClickOnTheUsersCallTracesItsRulesUntilQuit() throws Exception
    {
        BidController table = southOnTurn();
        BridgePlayer south = table.getUserPlayer();
        int calls = table.getBidCount();
        TableDriver.control("South's bid", 0, true);
        EditorFrame tracer = TableDriver.window(EditorFrame.class);
        assertNotNull(tracer, "no rule tracer");
        assertTrue(tracer.getTitle().contains("Tracing bid"), tracer.getTitle());
        // the seat waits for the tracer: no call yet
        assertEquals(calls, table.getBidCount());
        assertEquals("bid", south.getSettingValue("show bidding decisions"));
        JTextPane trace = paneShowing(tracer, "rules, " + south.getBiddingSystem().getRulesetName());
        assertNotNull(trace, "the tracer does not name the seat's rules");
        TableDriver.click(trace, "Quit", p -> tracer.getTraceController().handleClick(p, false, false));
        assertNull(TableDriver.window(EditorFrame.class));
        // the seat makes its call once the tracer is quit
        assertEquals(calls + 1, table.getBidCount());
        assertTrue(table.bidAt(calls + 1).getSeat() == south);
    }

    @Test
    public void ctrlShiftClickTeachesTheUsersCall() throws Exception
    {
        BidController table = southOnTurn();
        BridgePlayer south = table.getUserPlayer();
        int calls = table.getBidCount();
        TableDriver.control("South's bid", 0, true, true);
        BiddingFrame teacher = TableDriver.window(BiddingFrame.class);
        assertNotNull(teacher, "no teacher");
        assertEquals("Teaching you to bid South's hand", teacher.getTitle());
        assertEquals(calls, table.getBidCount());
        JTextPane leave = paneShowing(teacher, "Leave the Teacher");
        assertNotNull(leave);
        TableDriver.click(leave, "Leave the Teacher", p -> teacher.handleClick(leave, p));
        assertNull(TableDriver.window(BiddingFrame.class));
        // the seat makes the call its rules chose
        assertEquals(calls + 1, table.getBidCount());
        assertTrue(table.bidAt(calls + 1).getSeat() == south);
    }
}
