import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * SessionSaver: writes nedsbb.ini on exit, so that what the user chose is read
 * back by IniReader at the next start: the IniSettings values, the Configuration
 * fields (one line per setting, one line per list entry), and each seat's
 * qualities that are set from the ini file.
 */
public class SessionSaver
{
    // save now, as on exit (BridgeMenuPanel does so before each new deal when autoSave is set)
    public void saveSession()
    {
        save(BridgeGameLauncher.iniFileName);
    }

    public static void save(String iniFileName)
    {
        PrintWriter out = null;
        try
        {
            out = new PrintWriter(new FileWriter(iniFileName));
            out.println("# Ned's Bridge Game settings");

            IniSettings settings = BridgeGameLauncher.settings;
            if (settings != null)
            {
                out.println("[settings]");
                writeFields(out,settings);
            }

            Configuration config = BridgeGameLauncher.configuration;
            if (config != null)
            {
                out.println("[configuration]");
                writeFields(out,config);
                String line = "";
                for (int row = 0; row < config.contractSelections.length; row++)
                {
                    if (row > 0)
                        line += " ";
                    for (int column = 0; column < config.contractSelections[row].length; column++)
                        line += config.contractSelections[row][column] ? "y" : "n";
                }
                out.println("contractSelections=" + line);
                for (int i = 0; i < config.sequences.size(); i++)
                {
                    BidSequence sequence = config.sequences.elementAt(i);
                    out.println("sequences=" + sequence.startAnywhere + "," + sequence.matchOpeningPasses + "," + sequence.bids);
                }
            }

            for (int seat = 0; seat < IniSettings.SEAT_SECTIONS.length; seat++)
            {
                out.println("[" + IniSettings.SEAT_SECTIONS[seat] + "]");
                for (int i = 0; i < BiddingQualities.SEAT_SETTING_NAMES.length; i++)
                {
                    String name = BiddingQualities.SEAT_SETTING_NAMES[i];
                    String value = seatValue(seat,name);
                    if (value != null)
                        out.println(name + "=" + value);
                }
            }
        }
        catch (IOException e)
        {
            System.out.println("Error writing " + iniFileName + ": " + e.getMessage());
        }
        finally
        {
            if (out != null)
                out.close();
        }
    }

    // the seat's current value of the quality, or the one read from the ini file
    private static String seatValue(int seat,String name)
    {
        if (BridgeGameLauncher.gameTable != null)
        {
            QualitySettings qualities = BridgeGameLauncher.gameTable.getSeat(seat).getSettings();
            if (qualities != null && qualities.contains(name))
                return qualities.getValue(name);
        }
        if (BridgeGameLauncher.settings != null)
            return BridgeGameLauncher.settings.getSettingValue(seat,name);
        return null;
    }

    // one name=value line for each String, boolean and int field, one line per entry of a
    // list of Strings
    private static void writeFields(PrintWriter out,Object source)
    {
        Field[] fields = source.getClass().getFields();
        for (int i = 0; i < fields.length; i++)
        {
            Field field = fields[i];
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("networkNames"))
                continue;
            try
            {
                Object value = field.get(source);
                Class<?> type = field.getType();
                if (type == String.class || type == boolean.class || type == int.class)
                {
                    if (value != null)
                        out.println(field.getName() + "=" + value);
                }
                else if (type == Vector.class && field.getGenericType().getTypeName().equals("java.util.Vector<java.lang.String>"))
                {
                    Vector<?> list = (Vector<?>) value;
                    for (int j = 0; j < list.size(); j++)
                        out.println(field.getName() + "=" + list.elementAt(j));
                }
            }
            catch (IllegalAccessException e)
            {
            }
        }
    }
}
