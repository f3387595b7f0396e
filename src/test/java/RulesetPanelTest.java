import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;


import java.io.File;
import java.nio.file.Files;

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
        // The label's text is padded, so it is trimmed before comparing.
        assertEquals("show", panel.cardsModeLabel.getText().trim());

        String plain = null;
        for (String name : BridgeGameLauncher.ruleRepository.getSystemNames())
            if (name.startsWith("Plain Bidding ("))
                plain = name;
        assertNotNull(plain);
        // A system name is written "name (file)"; the file lies between the parentheses.
        String file = plain.substring(plain.indexOf('(') + 1, plain.length() - 1);
        // A choice for N/S must leave East's bidding file as it was.
        String ewBefore = table.getSeat(1).getSettingValue("bidding system file");
        // the rules the seats use are put back afterwards, for the other tests
        String nsBiddingBefore = panel.nsBidNameLabel.getText();
        String ewPlayingBefore = panel.ewPlayNameLabel.getText();
        // The seats' rules are put back even when an assertion fails, since the other tests share
        // the table.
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
            // Seat 3 is West, which takes the E/W choice.
            assertEquals(play.substring(play.indexOf('(') + 1, play.length() - 1),
                table.getSeat(3).getSettingValue("playing system file"));

            try
            {
                UserClicks.chooseInPopup(panel.cardsModeLabel, "hide");
                assertEquals("hide", BridgeGameLauncher.configuration.otherPlayersCards);
                assertEquals("hide", panel.cardsModeLabel.getText().trim());

                // The choice is matched by its text as the popup shows it, trailing spaces
                // included; the configuration stores "actual".
                UserClicks.chooseInPopup(panel.rulesModeLabel, "actual cards  ");
                assertEquals("actual", BridgeGameLauncher.configuration.cardSource);

                UserClicks.chooseInPopup(panel.bottomValueLabel, "North");
                // North is seat 0; South, restored in the finally block, is seat 2.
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
    public void aConfigurationChosenOnThePanelOrInTheEditorIsWhatTheSeatsPlayAndIsShown() throws Exception
    {
        File file = RuleEditorDriver.copyRuleFile("rbgb9.xml", "r5config.xml");
        // a name of its own, so that the other tests' choice of "Plain Bidding" is not this set
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("<name>Plain Bidding</name>", "<name>R5 config</name>"));
        RuleSet2 rules = RuleEditorDriver.openRuleSet("r5config.xml", "Main Groups");
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String nsBiddingBefore = panel.nsBidNameLabel.getText();
        try
        {
            RuleEditorDriver.menu(rules.editor, "Configure conventions/selections");
            EditorFrame configs = rules.conventionsEditor;
            for (String name : new String[] {"Standard", "Acol"})
            {
                RuleEditorDriver.menu(configs, "Add a new configuration");
                RuleEditorDriver.enter(UserClicks.dialog(NameEntryDialog.class), name);
            }
            String system = null;
            for (String name : BridgeGameLauncher.ruleRepository.getSystemNames())
                if (name.endsWith("r5config.xml)"))
                    system = name;
            choose(panel.nsBidNameLabel, system);
            // Identity is tested: the seat plays the very rule set open in the editor.
            assertTrue(BridgeGameLauncher.gameTable.getSeat(0).getBiddingSystem() == rules);

            // the editor puts a configuration on N/S: the panel shows it
            RuleEditorDriver.choose(configs, "Standard", "use this configuration on N/S");
            assertEquals("Standard", valueBeside(panel.nsConfigLabel).getText().trim());

            // one chosen on the panel is what N/S play, and is still shown at the next bidding
            choose(valueBeside(panel.nsConfigLabel), "Acol");
            assertEquals("Acol", rules.getNsConfigName());
            // Redrawing as at the next bidding must keep the panel's choice.
            SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.updateDisplay());
            assertEquals("Acol", valueBeside(panel.nsConfigLabel).getText().trim());
        }
        finally
        {
            // The panel goes back to the earlier rules before the editor is closed and the copied
            // file is deleted.
            choose(panel.nsBidNameLabel, nsBiddingBefore);
            RuleEditorDriver.close(rules);
            file.delete();
        }
    }

    /** Picks a choice on the panel, with the main window in front of the editor's windows. */
    private static void choose(JLabel label, String choice) throws Exception
    {
        // Brought to the front so the popup is not hidden behind the editor's windows.
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.toFront());
        ProgramHarness.settle();
        UserClicks.chooseInPopup(label, choice);
    }

    /** The value the panel shows on the row of a label, to its right. */
    private static JLabel valueBeside(JLabel name)
    {
        // The value is the label in column 2 of the same grid row. Any other component there
        // throws ClassCastException.
        java.awt.GridBagLayout grid = (java.awt.GridBagLayout) name.getParent().getLayout();
        for (java.awt.Component c : name.getParent().getComponents())
            if (grid.getConstraints(c).gridy == grid.getConstraints(name).gridy && grid.getConstraints(c).gridx == 2)
                return (JLabel) c;
        throw new AssertionError("no value beside " + name.getText());
    }

    @Test
    public void rightClickOnARuleSetNameOpensItInTheEditor() throws Exception
    {
        ProgramHarness.start();
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.mainWindow.updateDisplay());
        BiddingSystemPanel panel = BridgeGameLauncher.biddingSystemPanel;
        String shown = panel.nsPlayNameLabel.getText();
        // The file name between the parentheses names the rule set.
        RuleSet2 rules = BridgeGameLauncher.ruleRepository.findByName(
            shown.substring(shown.indexOf('(') + 1, shown.length() - 1));
        assertNotNull(rules);
        SwingUtilities.invokeAndWait(() -> panel.setLabelHighlight(panel.nsPlayNameLabel, false));
        ProgramHarness.settle();
        assertNotNull(rules.window);
        assertTrue(rules.window.isShowing());
        // The window is disposed and cleared so that a later open finds none.
        SwingUtilities.invokeAndWait(() -> { rules.window.dispose(); rules.window = null; });
    }
}
