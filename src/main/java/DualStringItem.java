// class to store a pair of related strings
public class DualStringItem extends BaseItem {

  /**
   * Adds no behaviour; both strings go to BaseItem in the order given.
   */
  public DualStringItem(String param1, String param2) {
    super(param1, param2);
  }  // end public DualStringItem(String param1, String param2)
}  // end public class DualStringItem
