/*
 * Lets the user pick a deal-file folder and records it as the most recently used directory. The
 * chooser opens in the configured last directory if one is set, otherwise in the launcher's
 * working directory, otherwise in the chooser's default. The initial filter depends on whether the
 * last directory already holds .RBG or .RBN files. Picking a plain file counts as picking its
 * folder.
 */
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class DealDirectoryChooser implements ActivationHandler
{	public static void showDirectoryChooser(Frame frame, DealFileListPanel panel)
	{	JFileChooser fileDialog;
		int found=0;
		if (!"".equals(BridgeGameLauncher.configuration.getLastDirectory()))
		{	fileDialog=new ThemedFileChooser(BridgeGameLauncher.configuration.getLastDirectory());
			// Scans the start folder's entry names, ignoring case, and stops at the first .RBG or
			// .RBN name so the filter choice below can favour deal files.
			String[] names=fileDialog.getCurrentDirectory().list();
			for (int k=0;k<names.length;k++)
			{	String s=names[k].toUpperCase();
				if (s.endsWith(".RBG") || s.endsWith(".RBN"))
				{	found=1;
					break;
				}
			}
		}
		else if (BridgeGameLauncher.workingDirectory=="")
		{	fileDialog=new ThemedFileChooser();
		}
		else
		{	fileDialog=new ThemedFileChooser(BridgeGameLauncher.workingDirectory);
		}
		fileDialog.addChoosableFileFilter(new DealFileFilter(0));
		fileDialog.addChoosableFileFilter(new DealFileFilter(1));
		fileDialog.addChoosableFileFilter(new DealFileFilter(2));
		// Uses choosable filter index 1 when a deal file was seen in the start folder, and index 0
		// otherwise.
		if (found==1)
		{	fileDialog.setFileFilter(fileDialog.getChoosableFileFilters()[1]);
		}
		else
		{	fileDialog.setFileFilter(fileDialog.getChoosableFileFilters()[0]);
		}
		fileDialog.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fileDialog.setMultiSelectionEnabled(false);
		fileDialog.setDialogTitle("Select a Deal File Directory (Folder)");
		if (fileDialog.showDialog(frame, "Select")==JFileChooser.APPROVE_OPTION)
		{	File f=fileDialog.getSelectedFile();
			String folder;
			// Files and directories are both selectable, so a selected file is turned into its
			// parent folder.
			if (f.isDirectory())
			{	folder=f.getPath();
			}
			else
			{	folder=f.getParent();
			}
			// Removes the folder before inserting it at index 0, so the list holds it once and
			// stays most-recent-first.
			if (BridgeGameLauncher.configuration.directories.contains(folder))
			{	BridgeGameLauncher.configuration.directories.remove(folder);
			}
			BridgeGameLauncher.configuration.directories.insertElementAt(folder, 0);
			panel.logEvent("bbchoosedeal selectDealDir");
		}		
	}
}
