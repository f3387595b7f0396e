/**
 *  BaseItem is a pair of strings (a name and its description or value) that
 *  can describe itself.  Subclasses that wrap an item say what kind of item
 *  it is; BidName is the name the item's form is asked for.
 */
public class BaseItem
{
    public String name;
    public String description;
    protected String BidName;

    public BaseItem(String name, String description)
    {
        this.name = name;
        this.description = description;
        this.BidName = name;
    }

    public boolean isFolder()
    {
        return false;
    }

    public boolean isLink()
    {
        return false;
    }

    public boolean isTemplate()
    {
        return false;
    }

    public boolean isSection()
    {
        return false;
    }

    public boolean isLeaf()
    {
        return false;
    }

    public String describe()
    {
        return description;
    }
}
