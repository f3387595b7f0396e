import java.awt.Frame;
import java.util.GregorianCalendar;
import java.util.Vector;

/** This class acts as an abstract base class for BidHistory and subclasses. */

public abstract class AbstractBidHistory implements Describable3, ActivationHandler, Describable
{
    /** This variable identifies the bid sequence.*/
    public String name;

    /** This list contains a list of names that define names used in the item names. */
    public Vector<String> names;

    /** This list contains the top level bids made for this hand summary. */
    public Vector<Deal> items;

    /** This variable contains the timestamp for this recap */
    public GregorianCalendar timestamp;

    /** This method creates a new instance of AbstractBidHistory. */
    public AbstractBidHistory(String name, long timeStamp)
    {
        // The name is both the stored file path returned by getFileName and the source that
        // getDisplayName trims down to a file name.
        this.name = name;
        names = new Vector<String>();
        items = new Vector<Deal>();
        timestamp = new GregorianCalendar();
        // The timestamp is taken as milliseconds since the epoch and is shown in the default time
        // zone.
        timestamp.setTimeInMillis(timeStamp);
    }


    /** This method returns a String holding the name of this object.
     * @return The name of this object.
     */
    public String getName3() {return name;}


    /** This method returns the display name of this history
     * @return The file name portion of the name, not the entire path.
     */
    public String getDisplayName() {return DealTools.fileNameFromPath(name);}

    /** This method returns the path of the file this history was read from. */
    public String getFileName()
    {
        return name;
    }

    /** This method returns the heading shown for this history: its name and the time it was saved. */
    public String getHeading()
    {
        // The date and time use the default locale's format, and two spaces separate them from the
        // file name.
        return getDisplayName() + "  " + java.text.DateFormat.getDateTimeInstance().format(timestamp.getTime());
    }



    /** This method returns a vector of the item names that describe contents of this object.
     * @return A vector of sub-contract names.
     */
    public Vector<String> getItemNames()
    {
        // This local list hides the field, so the loop reads this.items. Callers get a new Vector,
        // so changing it leaves the history untouched; an empty history yields an empty list.
        Vector<String> items = new Vector<String>();
        for(int i = 0; i < this.items.size(); i++)
            items.addElement(this.items.elementAt(i).getName());
        return items;
    }

    /** This method returns a count of the elements saved.
     * @return The count of elements in the list.
     */
    public int size() {return items.size();}


    /** This method gets the element at a specified index.
     * @param index The index of the specified item.
     * @return The item at the indexed location or null.
     */
    public Deal elementAt(int index)
    {
        // An out-of-range index gives null instead of throwing, so callers must check the result.
        if(index < 0 || index >= items.size())
            return null;
        return items.elementAt(index);

    }


    /** This method inserts an item at an indexed location in this list.
     * @param item The item to insert.
     */
    public void insertElementAt(Deal item, int index)
    {
        // An index equal to size() is accepted and appends at the end. Any other out-of-range
        // index is silently ignored.
        if(index < 0 || index > items.size())
            return;
        items.insertElementAt(item, index);
    }


    /** This method removes an element from the list.
     * @param index The index of the item to remove.
     */
    public void remove(int index)
    {
        // An out-of-range index is silently ignored.
        if(index < 0 || index >= items.size())
            return;
        items.remove(index);
    }


    /** This method removes all elements from the list. */
    public void clear() {items.clear();}


    /** This method return the index of a specified element.
     * @param sought The item to look for.
     * @return The index of this element or -1 if the element was not found.
     */
    public int indexOf(Deal sought) {return items.indexOf(sought);}


    /** This method returns the elements loaded into this object.
     * @return The list of elements.
     */
    public Vector<Deal> getItems() {return items;}


    /** This method does nothing in the base class. */
    public void reset() {}


    /**
     * This returns the stored calendar itself, so a caller that changes it changes this history's
     * timestamp.
     */
    public GregorianCalendar getTimestamp() {return timestamp;}

    /** This method looks to see if a specified item is defined.
     * @param sought The item to look for.
     * @return The stored item equal to the requested item, if available. Otherwise, this method
     *         returns null.
     */
    public Deal findItem(Deal sought)
    {
        // Matching uses Deal.equals and the first match wins. The stored instance is returned, not
        // the one sought.
        for(int i = 0; i < items.size(); i++)
            if(items.elementAt(i).equals(sought))
                return items.elementAt(i);
        return null;
    }


    /** This method gets the last item in the list.
     * @return The last item in the list.
     */
    public Deal getLastItem()
    {
        // An empty list gives null.
        if(items.size() < 1)
            return null;
        return items.elementAt(items.size()-1);
    }


    /** This method gets the previous item in the list.
     * @return The previous item in the list.
     */
    public Deal getPreviousItem()
    {
        // Fewer than two items gives null. Otherwise this is the second to last item.
        if(items.size() < 2)
            return null;
        return items.elementAt(items.size()-2);
    }


    /** This method applies an item.
     * @param index The index of the item to apply.
     */
    public void applyItem(int index)
    {
        // An out-of-range index is ignored and nothing is applied.
        if(index < 0 || index >= items.size())
            return;
        items.elementAt(index).apply();
    }

    /** This method is called to signal that an item has been selected.
     * @param index The index of the selected item.
     */
    public void onItemSelected(int index) {}



    /** This method returns the labels at each level of this history.
     * @param level The level of the display to label.
     * @return The label to show for this level.
     */
    public String getItemLabel(int level) {return "";}


    /** This method returns the description of each level in this history.
     * @param level The level of the display to describe.
     * @return The description to show for this level.
     */
    public String getItemDescription(int level) {return "";}



    /** This method sets the details of this deal.
     * @param level The level of this deal in the tree.
     * @param note An optional note associated with this tree.
     * @param index The index of this item in the tree list.
     * @param quality The quality of this result.
     * @param weight The weight to apply to this result.
     */
    public void setItemDetails(int level, String note, int index, int quality, int weight) {}


    /** This method returns the default index of this list.
     * @return The default index, 0 in the base class.
     */
    public int getDefaultIndex() {return 0;}


    /** This method checks a bid history item, making it "active".
     * @param index The index of this item.
     */
    public void setItemChecked(int index)
    {
        // An out-of-range index is ignored. This only ever sets the checked flag and never clears
        // it.
        if(index < 0 || index >= items.size())
            return;
        items.elementAt(index).setChecked(true);
    }


    /** This method causes a bid history item to be highlighted.
     * @param index The index of this item.
     */
    public void highlightItem(int index)
    {
        // An out-of-range index is ignored.
        if(index < 0 || index >= items.size())
            return;
        items.elementAt(index).highlight();
    }


    /** This method associates this object with a frame.
     * @param host The displaying frame.
     */
    public void attachToFrame(Frame host) {}
}
