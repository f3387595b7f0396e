/**
 *  FolderItem is an item that holds other items (see ItemWrapper).
 */
public interface FolderItem extends Item
{
}
