import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 6: "Review: bidding", and a click on a call in the bids panel. */
public class ReviewBiddingTest
{
    @AfterEach
    public void closeWindows() throws Exception
    {
        UserClicks.close(ReviewBiddingFrame.class);
        UserClicks.close(BidDialog2.class);
    }

    // three calls made by hand
    private static BidController biddenTable() throws Exception
    {
        TableDriver.newDeal();
        for (String call : new String[] {"1\u2006\u2663", "pass", "2\u2006\u2663"})
        {
            TableDriver.control("Manual bid");
            BidDialog2 dialog = UserClicks.window(BidDialog2.class);
            UserClicks.click(dialog.bidPane, call, dialog::handleClick);
        }
        BidController table = BridgeGameLauncher.gameTable;
        assertEquals(3, table.getBidCount());
        return table;
    }

    private static void press(Component c, String label) throws Exception
    {
        SelectableItem2 button = button(c, label);
        assertNotNull(button, "no button " + label);
        SwingUtilities.invokeAndWait(() -> ((ReviewBiddingFrame) SwingUtilities.getWindowAncestor(button)).onButtonClick(button));
        ProgramHarness.settle();
    }

    private static SelectableItem2 button(Component c, String label)
    {
        if (c instanceof SelectableItem2 && ((SelectableItem2) c).getText().trim().equals(label))
            return (SelectableItem2) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                SelectableItem2 b = button(child, label);
                if (b != null)
                    return b;
            }
        return null;
    }

    @Test
    public void reviewShowsTheCallsOneByOne() throws Exception
    {
        BidController table = biddenTable();
        TableDriver.control("Review: bidding", 8, false);
        ReviewBiddingFrame frame = UserClicks.window(ReviewBiddingFrame.class);
        assertNotNull(frame, "no Review Bidding window");
        assertEquals("Review Bidding", frame.getTitle());
        assertSame(table.bidAt(3), frame.getDeal());
        press(frame, "Prev");
        assertSame(table.bidAt(2), frame.getDeal());
        press(frame, "Prev");
        press(frame, "Prev");
        assertSame(table.bidAt(1), frame.getDeal());
        press(frame, "Next Partner's");
        assertSame(table.bidAt(3), frame.getDeal());
        press(frame, "Return");
        assertNull(UserClicks.window(ReviewBiddingFrame.class));
    }

    private static void labels(Component c, Vector<JLabel> found)
    {
        if (c instanceof JLabel && c.getParent() instanceof LabelPanel)
            found.addElement((JLabel) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                labels(child, found);
    }

    @Test
    public void aClickOnACallInTheBidsPanelReviewsIt() throws Exception
    {
        BidController table = biddenTable();
        Vector<JLabel> found = new Vector<JLabel>();
        labels(BridgeGameLauncher.columnGridPanel, found);
        for (JLabel label : found)
            if (label.getText().trim().equals(table.bidAt(1).toText().trim()))
            {
                SwingUtilities.invokeAndWait(() -> ((LabelPanel) label.getParent()).setLabelHighlight(label, true));
                ProgramHarness.settle();
                break;
            }
        ReviewBiddingFrame frame = UserClicks.window(ReviewBiddingFrame.class);
        assertNotNull(frame, "no Review Bidding window");
        assertSame(table.bidAt(1), frame.getDeal());
    }
}
