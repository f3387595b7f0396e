import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * DealFileFilter: file chooser filter for deal files.  Kind 0 takes both
 * formats, 1 only RBG files (.rbg), 2 only RBN files (.rbn); folders are
 * always shown.
 */
public class DealFileFilter extends FileFilter
{
    private int kind;

    public DealFileFilter(int kind)
    {
        this.kind = kind;
    }

    public boolean accept(File f)
    {
        if (f.isDirectory()) return true;
        String name = f.getName().toUpperCase();
        if (kind == 1) return name.endsWith(".RBG");
        if (kind == 2) return name.endsWith(".RBN");
        return name.endsWith(".RBG") || name.endsWith(".RBN");
    }

    public String getDescription()
    {
        if (kind == 1) return "RBG deal files (*.rbg)";
        if (kind == 2) return "RBN deal files (*.rbn)";
        return "Deal files (*.rbg, *.rbn)";
    }
}
