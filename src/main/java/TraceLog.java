import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 *  TraceLog writes trace lines to a text file.  Made with append false it
 *  starts the file afresh.
 */
public class TraceLog
{
    private String fileName;

    public TraceLog(String fileName, boolean append)
    {
        this.fileName = fileName;
        if (!append)
            new File(fileName).delete();
    }

    /** Adds a line to the end of the file. */
    public void log(String line)
    {
        try {
            FileWriter out = new FileWriter(fileName, true);
            out.write(line + "\r\n");
            out.close();
        } catch (IOException e) {
            System.err.println("Cannot write trace file " + fileName + ": " + e);
        }
    }
}
