/*
 * Holds the parts of a file's path and, after readHeader runs, the title, marked flag and
 * modification date taken from a header line near the top of the file. Until a header is found,
 * the fields keep their placeholder values.
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

public class DatedFile implements Describable3, ActivationHandler, Checkable {
	/**
	 * associates a file with the title and date read from its header
	 */
	public String drive;
	public String directory;
	public String fileName;
	public String subDirectory;
	public String dateText;
	public String sortKey;
	public String title;
	public long modifiedTime;
	public boolean hasHeader;
	public boolean isMarked;
	

	public DatedFile(String drive, String directory, String fileName,
			String subDirectory) {
		this.drive = drive;
		this.directory = directory;
		this.fileName = fileName;
		this.subDirectory = subDirectory;
		dateText = "not set";
		sortKey = "not set";
		title = "unnamed";
		hasHeader = false;
		isMarked = false;
	}
	
	@Override
	public String toString() {
		return title + " " + fileName;
	}

	public String getFullPath() {
		// The parts are joined with no separator, so drive, directory and subDirectory must
		// already end with one.
		return drive + directory + subDirectory + fileName;
	}

	public void readHeader() {
		File file;
		try {
			file = new File(getFullPath());
		} catch (java.lang.Exception e) {
			return;
		}
		String h;
		RandomAccessFile f;
		String s;
		int i;
		int i0;

		try {
			f = new RandomAccessFile(file, "r");
			i = 0;
		} catch (Exception e) {
			return;
		}

		// only the first lines of the file are searched for a header
		try {
			while (true) {
				s = f.readLine();
				if (s == null)
					break;
				// Matching uses an upper-cased copy, but the title is cut from the original line
				// s, so its case is kept.
				h = s.toUpperCase();
				if ((h.startsWith(MARKED_HEADER)) || (h.startsWith(HEADER))) {
					hasHeader = true;
					if (h.startsWith(MARKED_HEADER))
						isMarked = true;
					i0 = h.indexOf(TITLE_START);
					if (i0 > -1) {
						i0 += TITLE_START.length();
						int i1 = h.indexOf(TITLE_END);
						if (i1 > i0)
							title = s.substring(i0, i1);
					}
					title = StringEscapes.escape(title);
					modifiedTime =  file.lastModified();
					String date = new Date(modifiedTime).toString();
					// Date.toString gives the day name, month, day, time, zone and year as
					// separate words. Words 2, 3 and 6 therefore become month/day/year.
					dateText = DateUtil.monthNumber(StringUtil2.word(date, 2))
							+ "/"
							+ StringUtil2.pad(StringUtil2.word(date, 3), 2, '0')
							+ "/" + StringUtil2.word(date, 6);
					String time = StringUtil2.word(date, 4);
					// Cutting at the last colon drops the seconds and keeps hours and minutes.
					int time_index = time.lastIndexOf(":");
					if (time_index > 0)
						time = time.substring(0, time_index);
					dateText += "  " + time;
					// The key runs year, month, day, then time, so ordinary string order follows
					// date order.
					sortKey = StringUtil2.word(date, 6);
					sortKey += DateUtil.monthNumber(StringUtil2.word(date, 2));
					sortKey += StringUtil2.pad(StringUtil2.word(date, 3), 2, '0');
					sortKey += StringUtil2.pad(time, 2, '0');
					break;
				}
				// At most eleven lines are read before the search gives up without a header.
				if (++i > 10)
					break;
			}
		} catch (Exception e) {
		}
		try {
			f.close();
		} catch (Exception e) {
		}
	}
}
