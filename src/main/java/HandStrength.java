/**
 * Holds counts of high, mid and low cards plus a flag, and turns them into text. toString,
 * describeShort and describeCounts show the high count when it is above zero and the mid count
 * otherwise, never both. For example, 0 high, 3 mid and 2 low gives "3 mid and 2 low". toString
 * and describeShort add a note when needBothPlayers is set. describeCountsPlain always lists all
 * three counts.
 */
public class HandStrength
{
    public int highCards, midCards, lowCards;
    public boolean needBothPlayers;

    public HandStrength(int hi, int mid, int lo, boolean pNeedBoth)
    {
	highCards = hi;
	midCards = mid;
	lowCards = lo;
	needBothPlayers = pNeedBoth;
    }

    public String toString()
    {
	String temp = "";
	if (highCards > 0)
	{
	    temp += highCards + " high and ";
	}
	else
	{
	    temp += midCards + " mid and ";
	}
	temp += lowCards + " low";
	if (needBothPlayers)
	{
	    temp += " - need both players to take all high cards";
	}
	return temp;
    }

    public String describeShort()
    {
	String temp = "";
	if (highCards > 0)
	{
	    temp += highCards + " hi ";
	}
	else
	{
	    temp += midCards + " mid ";
	}
	temp += lowCards + " lo";
	if (needBothPlayers)
	{
	    temp += " - need both players";
	}
	return temp;
    }

    public String describeCounts()
    {
	String temp = "";
	if (highCards > 0)
	{
	    temp += highCards + " high and ";
	}
	else
	{
	    temp += midCards + " mid and ";
	}
	temp += lowCards + " low";
	return temp;
    }

    public String describeCountsPlain()
    {
	String temp = "";
	temp += highCards + " high, ";
	temp += midCards + " mid, ";
	temp += lowCards + " low";
	return temp;
    }
}
