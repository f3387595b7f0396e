/**
 *  LinkItem is an item that refers to another item (see ItemWrapper).
 */
public interface LinkItem extends Item
{
}
