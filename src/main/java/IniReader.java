import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * IniReader: reads nedsbb.ini at start-up. The file is plain text in sections
 * of name=value lines, as SessionSaver writes it:
 *   [settings]       the IniSettings values (showNumbers=true, scoringName=IMPs, ...)
 *   [configuration]  the Configuration fields; a list field has one line per entry
 *   [north] [east] [south] [west]   each seat's qualities (personality=normal, ...)
 * Blank lines and lines starting with # are skipped. A missing file leaves the defaults.
 */
public class IniReader
{
    private String fileName;
    private IniSettings settings;

    public IniReader(String theFileName,IniSettings theSettings)
    {
        fileName = theFileName;
        settings = theSettings;

        File file = new File(fileName);
        if (file.exists())
            read(file);
    }

    private void read(File file)
    {
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(file));
            String section = "";
            String line;
            while ((line = reader.readLine()) != null)
            {
                String text = line.trim();
                if (text.length() == 0 || text.startsWith("#"))
                    continue;
                if (text.startsWith("[") && text.endsWith("]"))
                {
                    section = text.substring(1,text.length() - 1).trim().toLowerCase();
                    continue;
                }
                int equals = line.indexOf('=');
                if (equals <= 0)
                    continue;
                // values keep their spaces; the program compares them with ==, so keep them interned
                String name = line.substring(0,equals).trim();
                String value = line.substring(equals + 1).intern();
                readValue(section,name,value);
            }
        }
        catch (IOException e)
        {
            System.out.println("Error reading " + fileName + ": " + e.getMessage());
        }
        finally
        {
            try
            {
                if (reader != null)
                    reader.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    private void readValue(String section,String name,String value)
    {
        if (section.equals("configuration"))
        {
            if (BridgeGameLauncher.configuration != null)
                setConfiguration(BridgeGameLauncher.configuration,name,value);
            return;
        }
        if (section.equals("settings"))
        {
            setField(settings,name,value);
            return;
        }
        for (int seat = 0; seat < IniSettings.SEAT_SECTIONS.length; seat++)
        {
            if (section.equals(IniSettings.SEAT_SECTIONS[seat]))
                settings.setSettingValue(seat,name,value);
        }
    }

    // set the field and every other spelling of the same setting
    private void setConfiguration(Configuration config,String name,String value)
    {
        if (name.equals("contractSelections"))
        {
            // rows of y/n by suit, one letter per level; filled in place as suitSelection shares it
            String[] rows = value.split(" ");
            for (int row = 0; row < rows.length && row < config.contractSelections.length; row++)
                for (int column = 0; column < rows[row].length() && column < config.contractSelections[row].length; column++)
                    config.contractSelections[row][column] = (rows[row].charAt(column) == 'y');
            return;
        }
        if (name.equals("sequences"))
        {
            // startAnywhere,matchOpeningPasses,bids
            String[] parts = value.split(",",3);
            if (parts.length == 3)
                config.sequences.addElement(new BidSequence(parts[2],parts[0].equals("true"),parts[1].equals("true")));
            return;
        }
        setField(config,name,value);
    }

    // set a public field of the object from its text: a String, a boolean, an int, or one more entry of a list
    @SuppressWarnings("unchecked")
    private void setField(Object target,String name,String value)
    {
        try
        {
            Field field = target.getClass().getField(name);
            if (Modifier.isStatic(field.getModifiers()))
                return;
            Class<?> type = field.getType();
            if (type == String.class)
                field.set(target,value);
            else if (type == boolean.class)
                field.setBoolean(target,value.equals("true"));
            else if (type == int.class)
                field.setInt(target,IntParser.parseInt(value,field.getInt(target)));
            else if (type == Vector.class)
            {
                Vector<String> list = (Vector<String>) field.get(target);
                if (!list.contains(value))
                    list.addElement(value);
            }
        }
        catch (NoSuchFieldException e)
        {
            // a setting this version does not have
        }
        catch (IllegalAccessException e)
        {
        }
    }
}
