/**
 *  LeafItem is an item with no items under it (see ItemWrapper).
 */
public interface LeafItem extends Item
{
}
