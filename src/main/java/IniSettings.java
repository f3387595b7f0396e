import java.util.Hashtable;

/**
 * IniSettings: the settings read from nedsbb.ini that are not Configuration
 * fields: how rule lines are shown, the scoring name, and each seat's qualities
 * (bidding and playing system, personality, show bidding decisions, show logic).
 */
public class IniSettings
{
    public static final String[] SEAT_SECTIONS = {"north", "east", "south", "west"};

    // how the rule editor shows the lines of a rule
    public boolean showUsage = false;
    public boolean showNumbers = false;
    public boolean lineBreaks = false;
    public boolean showSupport = false;
    public boolean clickToEdit = false;
    public boolean classicMode = false;

    // the scoring written in deal files
    public String scoringName = "IMPs";

    // quality name and value for each seat
    private Hashtable<String,String>[] seatValues;

    @SuppressWarnings("unchecked")
    public IniSettings()
    {
        seatValues = new Hashtable[4];
        for (int i = 0; i < 4; i++)
            seatValues[i] = new Hashtable<String,String>();
    }

    public String getScoringName()
    {
        return scoringName;
    }

    // the seat's value for the quality from the ini file, or null when the file has none
    public String getSettingValue(int seat,String name)
    {
        if (seat < 0 || seat > 3)
            return null;
        return seatValues[seat].get(name);
    }

    public void setSettingValue(int seat,String name,String value)
    {
        if (seat >= 0 && seat <= 3)
            seatValues[seat].put(name,value);
    }
}
