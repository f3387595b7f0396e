import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Saves rule sets as XML rule files, exports them as text or HTML with the
    rule classes' own writers, and opens them in the rule editor.
*/
public class ConfigEditor
{
	/** Writes a rule set's XML to a file; null or the error. */
	static String writeXml(RuleSet2 rs, String path)
	{
		RandomAccessFile out = null;
		try
		{
			File file = new File(path);
			if (file.exists()) file.delete();
			out = new RandomAccessFile(file, "rw");
			out.write(rs.toXml().getBytes("ISO-8859-1"));
		}
		catch (IOException e) { return e.toString(); }
		finally
		{
			if (out != null) try { out.close(); } catch (IOException e) {}
		}
		return null;
	}

	private static void report(Component frame, String error)
	{
		if (error == null) return;
		if (frame != null) javax.swing.JOptionPane.showMessageDialog(frame, error, "Rule file", javax.swing.JOptionPane.ERROR_MESSAGE);
		else System.err.println(error);
	}


	// ---------------------------------------------------------------- saving

	/** Saves a rule set to path (or to newPath when given) under its name. */
	public static void saveRules(Component frame, RuleSet2 rs, String path, String name, String newPath, boolean quiet)
	{
		String target = (newPath != null) ? newPath : path;
		if (name != null && name.length() > 0) rs.setName(name);
		String error = writeXml(rs, target);
		if (error == null)
		{
			rs.setFileName(target);
			rs.clearChanges();
		}
		if (!quiet) report(frame, error);
	}

	/** Saves a rule set, as "Save ruleset" does: to its file. */
	public static void openSaveDialog(Component frame, RuleSet2 rs, String path, String name, String newPath, boolean quiet)
	{
		saveRules(frame, rs, path, name, newPath, quiet);
	}

	/** Writes a rule set to newPath as XML (save with a new name); the set stays with its own file. */
	public static void writeRuleset(Component frame, RuleSet2 rs, String baseName, String rulesName, String newPath, boolean quiet)
	{
		String error = writeXml(rs, newPath);
		if (!quiet) report(frame, error);
	}


	// ---------------------------------------------------------------- exporting

	/** Writes a rule set as plain text to a file; null or the error. */
	public static String writeToFile(RuleSet2 rs, String path)
	{
		RandomAccessFile out = null;
		try
		{
			File file = new File(path);
			if (file.exists()) file.delete();
			out = new RandomAccessFile(file, "rw");
			out.writeBytes((rs.isBidding() ? "Bidding" : "Playing") + " rules: " + rs.getName() + "\r\n\r\n");
			String error;
			for (int i = 0; i < rs.mainGroups.size(); i++)
			{
				error = rs.mainGroups.elementAt(i).writeRules(out);
				if (error != null) return error;
				out.writeBytes("\r\n");
			}
			if (rs.assessments.size() > 0) out.writeBytes("Assessments:\r\n\r\n");
			for (int i = 0; i < rs.assessments.size(); i++)
			{
				error = rs.assessments.elementAt(i).writeToFile(out);
				if (error != null) return error;
			}
			if (rs.counterMacros.size() > 0) out.writeBytes("Counters:\r\n\r\n");
			for (int i = 0; i < rs.counterMacros.size(); i++)
			{
				error = rs.counterMacros.elementAt(i).writeToFile(out);
				if (error != null) return error;
			}
		}
		catch (IOException e) { return e.toString(); }
		finally
		{
			if (out != null) try { out.close(); } catch (IOException e) {}
		}
		return null;
	}

	/** Writes a rule set as HTML to a file, with or without table borders; null or the error. */
	public static String writeHtml(RuleSet2 rs, String path, boolean borders)
	{
		RandomAccessFile out = null;
		try
		{
			File file = new File(path);
			if (file.exists()) file.delete();
			out = new RandomAccessFile(file, "rw");
			String title = StringEscapes.replaceSymbols(rs.getName());
			out.writeBytes("<html>\r\n<head><title>" + title + "</title></head>\r\n<body>\r\n");
			out.writeBytes("<h1>" + title + "</h1>\r\n");
			out.writeBytes("<table border=" + (borders ? "1" : "0") + " cellpadding=4>\r\n");
			String error;
			String previous = "";
			for (int i = 0; i < rs.mainGroups.size(); i++)
			{
				String number = Integer.toString(i + 1);
				error = rs.mainGroups.elementAt(i).writeHtml(out, rs, number, previous);
				if (error != null) return error;
				previous = number;
			}
			out.writeBytes("</table>\r\n");
			for (int i = 0; i < rs.assessments.size(); i++)
			{
				error = rs.assessments.elementAt(i).writeHtml(out, rs, "A" + (i + 1), "AT" + (i + 1));
				if (error != null) return error;
			}
			for (int i = 0; i < rs.counterMacros.size(); i++)
			{
				error = rs.counterMacros.elementAt(i).writeHtml(out, rs, "C" + (i + 1), "CT" + (i + 1));
				if (error != null) return error;
			}
			out.writeBytes("</body>\r\n</html>\r\n");
		}
		catch (IOException e) { return e.toString(); }
		finally
		{
			if (out != null) try { out.close(); } catch (IOException e) {}
		}
		return null;
	}

	/** Saves a rule set as a text file (.txt). */
	public static void writeTextRuleset(Component frame, RuleSet2 rs, String baseName, String rulesName, String newPath)
	{
		report(frame, writeToFile(rs, newPath));
	}

	/** Saves a rule set as an HTML file (.htm). */
	public static void writeHtmlRuleset(Component frame, RuleSet2 rs, String baseName, String rulesName, String newPath, boolean borders)
	{
		report(frame, writeHtml(rs, newPath, borders));
	}


	// ---------------------------------------------------------------- opening

	/** Puts a rule set (read out of the jar) into its file in the working
	    directory, and points the set at that file. */
	public static void openRuleSet(Component frame, RuleSet2 rs, String entryName, String name, String path, boolean quiet)
	{
		if (!new File(path).exists()) saveRules(frame, rs, path, name, null, true);
		else rs.setFileName(path);
	}

	/** Opens the rule editor on a rule set, or brings its open editor to the front. */
	public static void openEditor(Component frame, RuleSet2 rs, String path, String title, String newPath, boolean quiet)
	{
		if (rs.editor == null)
		{
			rs.editor = new EditorFrame(null, title, path, rs, (BidNode) null,
				rs.isBiddingRuleSet() ? BridgeGameLauncher.configuration.biddingGroup : BridgeGameLauncher.configuration.playingGroup);
			rs.window = rs.editor;
			rs.mainFrame = rs.editor;
		}
		else rs.editor.toFront();
	}
}
