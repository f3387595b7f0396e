import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;


import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Ruleset Panel as the user works it: a click on a value pops up its choices, and the
 * choice picked is what the table and the seats use: the bidding and playing rules of each
 * partnership, other players' cards, what the rules use, and the seat at the bottom.
 * A right click on a rule set's name opens it in the editor.
 */
public class RulesetPanelTest
{
    @Test
    public void choicesInTheRulesetPanelSetWhatTheTableUses() throws Exception
    {
        ProgramHarness.start();
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.updateDisplay());
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        BidController table = BridgeGameLauncher.gameTable;
        assertEquals("show", panel.cardsModeLabel.getText().trim());

        String plain = null;
        for (String name : BridgeGameLauncher.ruleRepository.getSystemNames())
            if (name.startsWith("Plain Bidding ("))
                plain = name;
        assertNotNull(plain);
        String file = plain.substring(plain.indexOf('(') + 1, plain.length() - 1);
        String ewBefore = table.getSeat(1).getSettingValue("bidding system file");
        // the rules the seats use are put back afterwards, for the other tests
        String nsBiddingBefore = panel.nsBidNameLabel.getText();
        String ewPlayingBefore = panel.ewPlayNameLabel.getText();
        try
        {
            UserClicks.chooseInPopup(panel.nsBidNameLabel, plain);
            assertEquals(plain, panel.nsBidNameLabel.getText());
            assertEquals(file, table.getSeat(0).getSettingValue("bidding system file"));
            assertEquals(file, table.getSeat(2).getSettingValue("bidding system file"));
            assertEquals(ewBefore, table.getSeat(1).getSettingValue("bidding system file"));

            String play = BridgeGameLauncher.ruleRepository.getPlaySystemNames()[0];
            UserClicks.chooseInPopup(panel.ewPlayNameLabel, play);
            assertEquals(play, panel.ewPlayNameLabel.getText());
            assertEquals(play.substring(play.indexOf('(') + 1, play.length() - 1),
                table.getSeat(3).getSettingValue("playing system file"));

            try
            {
                UserClicks.chooseInPopup(panel.cardsModeLabel, "hide");
                assertEquals("hide", BridgeGameLauncher.configuration.otherPlayersCards);
                assertEquals("hide", panel.cardsModeLabel.getText().trim());

                UserClicks.chooseInPopup(panel.rulesModeLabel, "actual cards  ");
                assertEquals("actual", BridgeGameLauncher.configuration.cardSource);

                UserClicks.chooseInPopup(panel.bottomValueLabel, "North");
                assertEquals(0, table.getLocalSeatIndex());
                assertEquals("North", BridgeGameLauncher.configuration.bottomCards);
                assertEquals("North", panel.bottomValueLabel.getText().trim());
            }
            finally
            {
                UserClicks.chooseInPopup(panel.cardsModeLabel, "show");
                UserClicks.chooseInPopup(panel.rulesModeLabel, "inferred cards");
                UserClicks.chooseInPopup(panel.bottomValueLabel, "South");
            }
            assertEquals(2, table.getLocalSeatIndex());
        }
        finally
        {
            UserClicks.chooseInPopup(panel.nsBidNameLabel, nsBiddingBefore);
            UserClicks.chooseInPopup(panel.ewPlayNameLabel, ewPlayingBefore);
        }
    }

    @Test
    public void rightClickOnARuleSetNameOpensItInTheEditor() throws Exception
    {
        ProgramHarness.start();
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.updateDisplay());
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String shown = panel.nsPlayNameLabel.getText();
        RuleSet2 rules = BridgeGameLauncher.ruleRepository.findByName(
            shown.substring(shown.indexOf('(') + 1, shown.length() - 1));
        assertNotNull(rules);
        SwingUtilities.invokeAndWait(() -> panel.setLabelHighlight(panel.nsPlayNameLabel, false));
        ProgramHarness.settle();
        assertNotNull(rules.window);
        assertTrue(rules.window.isShowing());
        SwingUtilities.invokeAndWait(() -> { rules.window.dispose(); rules.window = null; });
    }
}
