/**
 *  SectionItem is an item that starts a section (see ItemWrapper).
 */
public interface SectionItem extends Item
{
}
