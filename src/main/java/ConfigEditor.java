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

	/** The script of the HTML page: its sections' titles (sect) and texts (text) are written
	    between these, in order; show(n) puts a section's text beside the contents, swap(a, b)
	    goes from either of two sections to the other, list(first, last) writes contents links. */
	private static final String PAGE_SCRIPT_START =
		"<script type=\"text/javascript\">\r\n"
		+ "  var sect = new Array();\r\n"
		+ "  var text = new Array();\r\n"
		+ "  var current = 0;\r\n\r\n";
	private static final String PAGE_SCRIPT_END =
		"\r\n  function show(n)\r\n"
		+ "  {\r\n"
		+ "    if (text[n] == null) return;\r\n"
		+ "    current = n;\r\n"
		+ "    document.getElementById(\"text\").innerHTML = text[n];\r\n"
		+ "  }\r\n\r\n"
		+ "  function swap(a, b)\r\n"
		+ "  {\r\n"
		+ "    show(current == b ? a : b);\r\n"
		+ "  }\r\n\r\n"
		+ "  function list(first, last)\r\n"
		+ "  {\r\n"
		+ "    for (var n = first; n <= last; n++)\r\n"
		+ "      document.write(\"<a href=\\\"javascript:show(\" + n + \")\\\">\" + sect[n] + \"</a><br>\");\r\n"
		+ "  }\r\n"
		+ "</script>\r\n";

	/** Writes a rule set as an HTML page to a file, with or without table borders: the
	    contents on the left, the section chosen on the right; null or the error. */
	public static String writeHtml(RuleSet2 rs, String path, boolean borders)
	{
		RandomAccessFile out = null;
		try
		{
			File file = new File(path);
			if (file.exists()) file.delete();
			out = new RandomAccessFile(file, "rw");
			String title = StringEscapes.replaceSymbols(rs.getName());
			out.writeBytes("<html>\r\n<head>\r\n<title>" + title + "</title>\r\n" + PAGE_SCRIPT_START);
			String error;
			String previous = "";
			int number = 0;
			for (int i = 0; i < rs.mainGroups.size(); i++)
			{
				number++;
				error = rs.mainGroups.elementAt(i).writeHtml(out, rs, Integer.toString(number), previous);
				if (error != null) return error;
				previous = Integer.toString(number);
			}
			for (int i = 0; i < rs.assessments.size(); i++)
			{
				number++;
				error = rs.assessments.elementAt(i).writeHtml(out, rs, Integer.toString(number), "");
				if (error != null) return error;
			}
			for (int i = 0; i < rs.counterMacros.size(); i++)
			{
				number++;
				error = rs.counterMacros.elementAt(i).writeHtml(out, rs, Integer.toString(number), "");
				if (error != null) return error;
			}
			out.writeBytes(PAGE_SCRIPT_END + "</head>\r\n<body onload=\"show(1)\">\r\n<h1>" + title + "</h1>\r\n");
			out.writeBytes("<table border=" + (borders ? "1" : "0") + " cellpadding=4>\r\n<tr><td valign=top nowrap>\r\n");
			int first = 1;
			String[] headings = {"Main Groups", "Assessments", "Counters"};
			int[] counts = {rs.mainGroups.size(), rs.assessments.size(), rs.counterMacros.size()};
			for (int i = 0; i < headings.length; i++)
			{
				if (counts[i] > 0)
					out.writeBytes("<b>" + headings[i] + "</b><br>\r\n<script type=\"text/javascript\">list(" + first + ", " + (first + counts[i] - 1) + ");</script>\r\n<br>\r\n");
				first += counts[i];
			}
			out.writeBytes("</td>\r\n<td valign=top id=\"text\"></td></tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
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
