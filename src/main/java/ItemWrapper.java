/**
 * Wraps an Item under a name and description and answers each kind query by the wrapped item's
 * runtime type, so a null item answers false to all of them; describe passes BidName to the item's
 * conjugate.
 */
public class ItemWrapper extends BaseItem
{
   public Item item;
   
   public ItemWrapper(String name, String description, Item item)
   {
      super(name, description);
      this.item = item;
   }
   
   @Override
   public boolean isFolder()
   {
      return(item instanceof FolderItem);
   }

   @Override
   public boolean isLink()
   {
      return(item instanceof LinkItem);
   }
   
   @Override
   public boolean isTemplate()
   {
      return(item instanceof VerbConjugation);
   }

   @Override
   public boolean isSection()
   {
      return(item instanceof SectionItem);
   }   
   
   @Override
   public boolean isLeaf()
   {
      return(item instanceof LeafItem);
   }
   
   @Override
   public String describe()
   {
      return(item.conjugate(BidName));
   }

}
