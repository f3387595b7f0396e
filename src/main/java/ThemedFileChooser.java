/*
 * File chooser that picks its file filter by the contents of each folder it opens. Whenever the
 * current directory is set and at least two filters exist, it selects the second filter if the
 * folder holds a file ending in .RBG or .RBN, and the first otherwise. Only then does it change
 * directory. A separate helper gives the chooser's children and grandchildren the palette's text
 * and background colors.
 */
import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JFileChooser;

public class ThemedFileChooser extends JFileChooser 
implements ActivationHandler {

public static final long serialVersionUID = 86589787620L;

public ThemedFileChooser() {
    super();
}


public ThemedFileChooser(String startingFolder) {
    super(startingFolder);
}


/**
 * Only the direct children and their children are colored; deeper nested components keep their own
 * colors.
 */
private void tintComponents() {
    Component[] children = getComponents();
    for (int i = 0; i < children.length; i++) {
        Component child = children[i];
        child.setForeground(Palette.blackText);
        child.setBackground(Palette.sand);
        if (child instanceof Container) {
            Component[] grandChildren = 
                ((Container)child).getComponents();
            for (int j = 0; j < grandChildren.length; j++) {
                Component grandChild = grandChildren[j];
                grandChild.setForeground(Palette.blackText);
                grandChild.setBackground(Palette.sand);
            }
        }
    }
}


/**
 * The filter is chosen before the directory changes. When there are fewer than two filters, the
 * current filter is left alone.
 */
@Override
public void setCurrentDirectory(File dir) {
    if (getChoosableFileFilters() != null 
    && getChoosableFileFilters().length > 1) {  
        // pick the second filter when the folder holds .RBG or .RBN files
        String[] names = dir == null ? null : dir.list();
        boolean seenBbo = false;
        for (int i = 0; names != null && i < names.length; i++) {
            // Names are upper-cased before the check, so "game.rbn" matches as GAME.RBN and
            // selects filter index 1.
            String name = names[i].toUpperCase();
            if (name.endsWith(".RBG") || name.endsWith(".RBN")) {
                seenBbo = true;
                break;
            }
        }                   
        if (seenBbo) {
            setFileFilter(getChoosableFileFilters()[1]);
        }
        else {
            setFileFilter(getChoosableFileFilters()[0]);
        }
    }
    super.setCurrentDirectory(dir);
}
    
}  //ends class ThemedFileChooser
