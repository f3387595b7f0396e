/**
 * A bid history whose items are Slot objects. It adds index access that returns null or an empty
 * string outside the list instead of failing. It checks whether the first two slots form an
 * opening and closing pair through the ":O" and ":C" suffixes of field 7. Selecting an item
 * applies it to the item after it, flagging whether the selected item is the first.
 */
public class BidPair extends AbstractBidHistory implements Pairable
{
    public BidPair(String name, long kind)
    {
        super(name, kind);
    }

    // True when the first two items are an opening and a closing marker, in either order
    public boolean hasOpenPair()
    {
        Slot first;
        Slot second;

        if (items.size() < 2)
            return false;
        first = (Slot)items.elementAt(0);
        second = (Slot)items.elementAt(1);
        // Field 6 of the first slot must be set; then field 7 must end ":O" then ":C", or ":C"
        // then ":O".
        if ((first.fields[6] != null) &&
            ((first.fields[7].endsWith(":O")) &&
                (second.fields[7].endsWith(":C")) ||
                    (first.fields[7].endsWith(":C")) &&
                        (second.fields[7].endsWith(":O"))))
            return true;
        else return false;
    }

    @Override
    public Slot getLastItem()
    {
        return (Slot)super.getLastItem();
    }

    @Override
    public Slot getPreviousItem()
    {
        return (Slot)super.getPreviousItem();
    }

    public Slot getAt(int i)
    {
        if ((i < 0) || (i >= items.size()))
            return null;
        return (Slot)items.elementAt(i);
    }

    @Override
    public void onItemSelected(int i)
    {
        // The last item has no successor, so any index from size-1 upward is ignored; with 3
        // items, only indices 0 and 1 act.
        if ((i < 0) || (i >= items.size()-1))
            return;
        items.elementAt(i).applyItem(
            (Slot)items.elementAt(i+1), i == 0);
    }

    @Override
    public String getItemLabel(int i)
    {
        if ((i < 0) || (i >= items.size()))
            return "";
        return items.elementAt(i).getItemLabel();
    }

    @Override
    public String getItemDescription(int i)
    {
        if ((i < 0) || (i >= items.size()))
            return "";
        return items.elementAt(i).getItemDescription();
    }
}
