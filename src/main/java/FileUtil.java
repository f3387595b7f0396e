import java.io.File;

/**
 *  FileUtil answers questions about files on disk.
 */
public class FileUtil
{
    public static boolean exists(String fileName)
    {
        return new File(fileName).exists();
    }
}
