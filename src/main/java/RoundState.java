/**
 * Holds per-round values for two sides: a first and a second slot, each with its value, plus
 * points, bonus and rank per side, and one topIndex shared by both. clear, run by the constructor,
 * marks slots, values and topIndex as unset with -1 and zeroes points, bonus and rank.
 * describeSideOne and describeSideTwo each format one side as space-separated text, showing "-"
 * for an unset slot and otherwise the name that VALUE_NAMES holds for its value.
 */
public class RoundState implements Describable3, Expandable {
    public int side1FirstSlot;
    public int side2FirstSlot;
    public int side1SecondSlot;
    public int side2SecondSlot;
    public int side1FirstValue;
    public int side2FirstValue;
    public int side1SecondValue;
    public int side2SecondValue;
    public int side1Points;
    public int side2Points;
    public int side1Bonus;
    public int side2Bonus;
    public int side1Rank;
    public int side2Rank;
    public int topIndex;

    public RoundState() {
        clear();
    }

    public void clear() {
        side1FirstSlot = -1;
        side2FirstSlot = -1;
        side1SecondSlot = -1;
        side2SecondSlot = -1;
        side1FirstValue = -1;
        side2FirstValue = -1;
        side1SecondValue = -1;
        side2SecondValue = -1;
        side1Points = 0;
        side2Points = 0;
        side1Bonus = 0;
        side2Bonus = 0;
        side1Rank = 0;
        side2Rank = 0;
        topIndex = -1;
    }

    public String describeSideOne() {
        String s = side1Points + " " + side1Bonus;
        if (side1FirstSlot == -1)
            s = s + " -";
        else
            s = s + " " + VALUE_NAMES[side1FirstValue];
        if (side1SecondSlot == -1)
            s = s + " -";
        else
            s = s + " " + VALUE_NAMES[side1SecondValue];
        // Rank and topIndex go through StringUtil2.padLeft with width 2, and the same topIndex
        // appears in both sides' text.
        s = s + " " + StringUtil2.padLeft(side1Rank, 2);
        s = s + " " + StringUtil2.padLeft(topIndex, 2);
        return s;
    }

    public String describeSideTwo() {
        String s = side2Points + " " + side2Bonus;
        if (side2FirstSlot == -1)
            s = s + " -";
        else
            s = s + " " + VALUE_NAMES[side2FirstValue];
        if (side2SecondSlot == -1)
            s = s + " -";
        else
            s = s + " " + VALUE_NAMES[side2SecondValue];
        s = s + " " + StringUtil2.padLeft(side2Rank, 2);
        s = s + " " + StringUtil2.padLeft(topIndex, 2);
        return s;
    }

}
