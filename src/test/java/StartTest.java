import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class StartTest
{
    @Test
    public void startOpensTheMainWindowWithTheDefaultRuleSets() throws Exception
    {
        // start is shared by every test of this JVM, so the window may already be open, dealt in
        // and retitled when these checks run.
        ProgramHarness.start();
        assertTrue(BridgeGameLauncher.mainWindow.isVisible());
        // main names the window "Ned's Bridge Game"; "Deal new hands" (in another test of this JVM) retitles it
        assertTrue(BridgeGameLauncher.mainWindow.getTitle().matches("(Ned's Bridge Game|Kim's Bridge Game - .*)"));
        assertNotNull(BridgeGameLauncher.mainWindow.getMenuBar());
        // the rule files of the working directory are kept under their paths, as the ruleset panel shows them
        assertNotNull(BridgeGameLauncher.ruleRepository.findByName(BridgeGameLauncher.workingDirectory + "rbgb9.xml"));
    }
}
