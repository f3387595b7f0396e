/*
 * Reports through BridgeGameLauncher.fileLoadSucceeded whether a file has a line that starts with
 * the rules tag, ignoring case.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RulesFileScanner
  implements Checkable
{
    public static void detectRulesTag(String paramString)
    {
        // Reset first, so a file that cannot be opened or has no such line leaves the flag false.
        BridgeGameLauncher.fileLoadSucceeded = false;
        // Upper-casing both sides makes the match case-insensitive, so a line starting "<Rules>"
        // matches.
        String str = "<rules>".toUpperCase();
        RandomAccessFile localRandomAccessFile;
        try
        {
            localRandomAccessFile = new RandomAccessFile(new File(paramString), "r");
        }
        catch (IOException localIOException1)
        {
            return;
        }
        try
        {
            String str2;
            // Stops at the first match; a read error ends the scan with the flag as it stands.
            while ((str2 = localRandomAccessFile.readLine()) != null) {
                if (str2.toUpperCase().startsWith(str))
                {
                    BridgeGameLauncher.fileLoadSucceeded = true;
                    break;
                }
            }
        }
        catch (IOException localIOException2) {}
        try
        {
            localRandomAccessFile.close();
        }
        catch (IOException localIOException3) {}
    }
}
