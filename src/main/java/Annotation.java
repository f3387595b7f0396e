/**
 * Annotation - one thing a call says about a hand, from a counter: a name
 * and a range of values (for instance "point count" 12 to 14), with the
 * texts shown for the player, the partner and the partnership.
 */
public class Annotation
{
    public CounterMacro counter;
    public String name;
    public String text;
    public double minValue;
    public double maxValue;
    public double minOffset;
    public double maxOffset;
    public boolean primary;

    public Annotation(CounterMacro theCounter,String theText)
    {
        counter = theCounter;
        // Without a counter, the text is used as the name.
        name = (theCounter == null) ? theText : theCounter.getCounterName();
        text = theText;
        // These two values mean that no bound is set; range() and extendRange test for them.
        minValue = Double.MIN_VALUE;
        maxValue = Double.MAX_VALUE;
        minOffset = 0;
        maxOffset = 0;
        primary = true;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    // widen the range to take in another one
    public void extendRange(double low,double high)
    {
        // An unset bound takes the new value, and a set bound only widens: a range of 12-14
        // extended by 11-13 becomes 11-14.
        if (minValue == Double.MIN_VALUE || low < minValue)
            minValue = low;
        if (maxValue == Double.MAX_VALUE || high > maxValue)
            maxValue = high;
    }

    public void addRange(double low,double high) { extendRange(low,high); }

    // "12-14 point count", "5+ spades", "at most 3 hearts"
    public String formatValue(String what,double base)
    {
        // The offsets shift the base: base 12 with offsets 0 and 2 gives "12-14 point count", and
        // equal offsets give "12 point count".
        double low = base + minOffset;
        double high = base + maxOffset;
        if (low == high)
            return format(low) + " " + what;
        return format(low) + "-" + format(high) + " " + what;
    }

    private String format(double value)
    {
        // A whole number loses its ".0": 5.0 prints as "5", while 5.5 stays "5.5".
        if (value == Math.rint(value))
            return Integer.toString((int)value);
        return Double.toString(value);
    }

    private String range()
    {
        // Both bounds give "12-14", or just "12" when they are equal; a low bound alone gives
        // "5+"; a high bound alone gives "at most 3"; no bounds give "".
        boolean hasLow = minValue != Double.MIN_VALUE;
        boolean hasHigh = maxValue != Double.MAX_VALUE;
        if (hasLow && hasHigh)
            return (minValue == maxValue) ? format(minValue) : format(minValue) + "-" + format(maxValue);
        if (hasLow)
            return format(minValue) + "+";
        if (hasHigh)
            return "at most " + format(maxValue);
        return "";
    }

    public String getText()
    {
        String r = range();
        // With no range this falls back to the raw text (empty when null); otherwise it gives the
        // range and the name, as in "12-14 point count".
        if (r.equals(""))
            return (text == null) ? "" : text;
        return r + " " + name;
    }
    public String getPlayerText() { return getText(); }

    public String getPartnerText()
    {
        // Stays empty when there is nothing to show, so no bare prefix appears.
        return getText().equals("") ? "" : "partner shows " + getText();
    }

    public String getPartnershipText()
    {
        return getText().equals("") ? "" : "the partnership holds " + getText();
    }

    public String getLeadingText() { return getText(); }

    public String getTrailingText()
    {
        return (text == null) ? "" : text;
    }

    public String getExtraText()
    {
        // Only a non-primary annotation gives extra text.
        return primary ? "" : getText();
    }
}
