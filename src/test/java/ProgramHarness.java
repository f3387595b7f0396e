import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

/**
 * Starts the program once for the tests that need its windows, as `java -jar nedsbb.jar`
 * would: main runs in the tests' working directory (target/test-run), which holds the
 * default rule files, so they are loaded as the *.xml files of the working directory.
 */
public class ProgramHarness
{
    /**
     * Static, so all the test classes in one JVM share a single running program.
     */
    private static boolean started = false;

    public static synchronized void start() throws Exception
    {
        if (started)
        {
            return;
        }
        // Overwrites the rule files each run, so the program always loads the packaged copies.
        for (String name : new String[] {"rbgb9.xml", "rbgp9.xml"})
        {
            try (InputStream in = ProgramHarness.class.getResourceAsStream("/" + name))
            {
                Files.copy(in, new File(name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // on the event thread, so that the windows main builds are not raced by their painting
        SwingUtilities.invokeAndWait(() -> BridgeGameLauncher.main(new String[0]));
        settle();
        // Set only after main and settle return, so a failed start is tried again on the next
        // call.
        started = true;
    }

    /** Waits until the event queue has run what is on it. */
    public static void settle() throws Exception
    {
        // Three round trips with short sleeps, so events posted by other events also get to run
        // (about 150 ms).
        for (int i = 0; i < 3; i++)
        {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(50);
        }
    }
}
