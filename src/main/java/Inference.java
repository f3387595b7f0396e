/*
 * Records what the calls show about one feature of a hand as separate ranges. The length range
 * (minLength, maxLength) drives the short and long descriptions. The value range (lowValue,
 * highValue) is widened by extendRange and written by getText. The count range (min, max) is
 * narrowed by restrict, and the level range is tested by isFixed and isLimited. Integer.MIN_VALUE
 * and Integer.MAX_VALUE mark an end not yet set.
 */
import java.util.Vector;

/**
 * Inference - what the calls show about one feature of a hand (a suit's
 * length, its quality, a level): a key, a name and a range of values.
 */
public class Inference
{
    public static final String[] suitNames = {"clubs","diamonds","hearts","spades"};
    public static final String[] suitSymbols = {"C","D","H","S"};

    public String key;
    public String name;
    public int minLength;
    public int maxLength;
    public int min;
    public int max;
    public int minLevel;
    public int maxLevel;
    public int lowValue;
    public int highValue;
    public String quality;
    public String strength;

    public Inference(String theKey,String theName)
    {
        key = theKey;
        name = theName;
        minLength = 0;
        // An open maximum makes lengthRange write only the lower bound, or nothing while minLength
        // is 0.
        maxLength = Integer.MAX_VALUE;
        min = 0;
        max = 13;
        minLevel = 0;
        maxLevel = 7;
        // Both ends start unset, so getText returns an empty string until extendRange is called.
        lowValue = Integer.MIN_VALUE;
        highValue = Integer.MAX_VALUE;
        quality = "";
        strength = "";
    }

    public String getRootName()
    {
        return name;
    }

    // one value: "min", "max", "level" (fixes both levels) or anything else for the length
    public void setLimit(String mode,int value)
    {
        // Modes match ignoring case; setLimit("exactly", 4) falls to the last branch and sets both
        // lengths to 4, giving "exactly 4".
        if (mode.equalsIgnoreCase("min"))
            minLength = value;
        else if (mode.equalsIgnoreCase("max"))
            maxLength = value;
        else if (mode.equalsIgnoreCase("level"))
        {
            minLevel = value;
            maxLevel = value;
        }
        else
        {
            minLength = value;
            maxLength = value;
        }
    }

    public boolean isFixed()
    {
        // Levels start at 0 and 7, so a new inference is neither fixed nor limited;
        // setLimit("level", 3) makes both true.
        return minLevel == maxLevel;
    }

    public boolean isLimited()
    {
        return maxLevel < 7;
    }

    // widen the range to take in another one
    public void extendRange(int low,int high)
    {
        // An unset end is replaced outright, so the first call sets both ends; extendRange(10, 12)
        // then extendRange(8, 11) leaves 8 to 12.
        if (lowValue == Integer.MIN_VALUE || low < lowValue)
            lowValue = low;
        if (highValue == Integer.MAX_VALUE || high > highValue)
            highValue = high;
    }

    // narrow the range to lie within another one
    public void restrict(int low,int high)
    {
        // From the defaults 0 and 13, restrict(5, 20) gives 5 to 13, since each bound only
        // tightens.
        if (low > min)
            min = low;
        if (high < max)
            max = high;
    }

    public String getText()
    {
        boolean hasLow = lowValue != Integer.MIN_VALUE;
        boolean hasHigh = highValue != Integer.MAX_VALUE;
        // Values 10 and 12 named points give "10-12 points", equal values give "10 points", and
        // only a low 10 gives "10+ points".
        if (hasLow && hasHigh)
            return (lowValue == highValue ? "" + lowValue : lowValue + "-" + highValue) + " " + name;
        if (hasLow)
            return lowValue + "+ " + name;
        if (hasHigh)
            return "at most " + highValue + " " + name;
        return "";
    }

    // the length range as text: "5+", "exactly 4", "0-3", or "" when nothing is known
    private String lengthRange()
    {
        if (maxLength == Integer.MAX_VALUE)
            return (minLength > 0) ? minLength + "+" : "";
        if (minLength == maxLength)
            return "exactly " + minLength;
        return minLength + "-" + maxLength;
    }

    public String getSuitName()
    {
        return name;
    }

    public String getRootSuitName()
    {
        return name;
    }

    public int getSuitIndex()
    {
        // suitNames and suitSymbols line up by position, clubs to spades, and the name is looked
        // up in both.
        return StringUtil2.indexOfEither(getRootSuitName(),suitNames,suitSymbols);
    }

    // a known range, and details beyond it
    public boolean isConfirmed()
    {
        // Only the length fields count: minLength 0 with an open maximum gives no range, even when
        // quality or strength is set.
        return !lengthRange().equals("");
    }

    public boolean isExpanded()
    {
        return !quality.equals("") || !strength.equals("");
    }

    // "5+ spades"; with the quality and strength; what a bid shows
    public String getShortDescription()
    {
        return isConfirmed() ? lengthRange() + " " + name : "";
    }

    public String getLongDescription()
    {
        String text = getShortDescription();
        if (!quality.equals(""))
            text = text + (text.equals("") ? "" : ", ") + quality + " " + name;
        if (!strength.equals(""))
            text = text + (text.equals("") ? "" : ", ") + strength;
        return text;
    }
    public String getBidText() { return getShortDescription(); }

    public String getBidDescription()
    {
        return getShortDescription().equals("") ? "" : "shows " + getShortDescription();
    }

    // the inference written out for tracing
    public void printDetails()
    {
        Vector<DisplayItem> lines = new Vector<DisplayItem>();
        printDetailsTo(lines);
        for (int i = 0; i < lines.size(); i++)
            System.out.print(StringUtil2.indentation() + lines.elementAt(i).text);
    }
    public void printDetailsTo(Vector<DisplayItem> output)
    {
        output.addElement(new DisplayItem("length " + (isConfirmed() ? lengthRange() : "unknown") + "\n"));
        if (!quality.equals(""))
            output.addElement(new DisplayItem("quality " + quality + "\n"));
        if (!strength.equals(""))
            output.addElement(new DisplayItem("strength " + strength + "\n"));
    }

    public void printSummary()
    {
        System.out.println(StringUtil2.indentation() + key + " / " + getLongDescription());
    }

    public void printSummaryTo(Vector<DisplayItem> output)
    {
        output.addElement(new DisplayItem(key + " / " + getLongDescription() + "\n"));
    }

    public void printDebug()
    {
        System.out.println(StringUtil2.indentation() + "inference " + key + " / " + name);
        printDetails();
        printSummary();
    }
    public void printDebugTo(Vector<DisplayItem> output)
    {
        output.addElement(new DisplayItem("inference " + key + " / " + name + "\n"));
        printDetailsTo(output);
        printSummaryTo(output);
    }

    public String toString()
    {
        return name;
    }
}
