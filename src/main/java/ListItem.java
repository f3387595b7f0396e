/**
 *  ListItem is an element of an ItemList.
 */
public interface ListItem
{
}
