/*
 * Loads a deal file read-only and passes every line, blank lines included, to a DealFileBuilder.
 * The first non-blank line sets the format: "RBG DEAL FILE" gives 0 and a line starting "%RBN" or
 * "% RBN" gives 1, ignoring case. Any other first line shows an error dialog and returns null.
 */
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * static functions for loading a deal file
 */
public class DealFileLoader implements Describable3, Explainable {

	public static AbstractBidHistory loadDealFile(Frame frame, String groupFolder, String filePath)
	{	return loadDealFile(frame, groupFolder, filePath, true);
	}
	
	public static AbstractBidHistory loadDealFile(Frame frame, String groupFolder, String filePath, boolean showErrors)
	{	String actual;
		// The group folder is prepended with no separator, so it must end with one, e.g. "deals/"
		// + "a.rbn" gives "deals/a.rbn".
		if (groupFolder==null || groupFolder.equals(""))
		{	actual=filePath;
		}
		else
		{	actual=groupFolder+filePath;
		}
		return loadDealFile(frame, actual, showErrors);
	}
	
	
	public static AbstractBidHistory loadDealFile(Frame frame, String actual, boolean showErrors)
	{	File file;
		RandomAccessFile raf;
		try
		{	file=new File(actual);
			raf=new RandomAccessFile(file, "r");
		} catch (IOException e)
		{	if (showErrors)
			{	new MessageDialog(frame, "Error", "Error opening file "+actual+"\n"+e);
			}
			return null;
		}
		DealFileBuilder builder=new DealFileBuilder(actual, file.lastModified());
		int fileFormat=-1;
		String line;
		// A read error is treated like end of file, so the lines read so far are still built.
		while (true)
		{	try
			{	line=raf.readLine();
			} catch (IOException e)
			{	line=null;
			}
			if (line==null)
			{	break;		
			}
			else
			{	builder.addLine(line);
			}
			// Only the first non-blank line is tested; once the format is set, later lines are
			// never checked.
			if (fileFormat==-1 && !line.equals(""))
			{	String u=line.toUpperCase();
				if (u.equals("RBG DEAL FILE"))
				{	fileFormat=0;
				}
				else if (u.startsWith("% RBN") || u.startsWith("%RBN"))
				{	fileFormat=1; 
				}
				else
				{	String s="This file, "+actual+", is not understood as a deal file.\nThe first non-blank line is "+line+".";
					// This dialog is shown whatever showErrors says.
					new MessageDialog(frame, "Error", s);
					try
					{	raf.close();
					}
					catch (IOException e) { }
					return null;
				}
			}
		}
		try
		{	raf.close();
		}
		catch (IOException e) { }
		// An empty or all-blank file leaves fileFormat at -1, and that value is passed to build.
		return builder.build(frame, fileFormat);
	}
}
