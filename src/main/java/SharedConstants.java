/**
 * Integer constants 0 through 13, each named VALUE_ plus its own value, shared by every class that
 * implements this interface. The interface also extends ActivationHandler.
 */
public interface SharedConstants extends ActivationHandler
  {
  // values
  public static final int VALUE_0 = 0;
  public static final int VALUE_1 = 1;
  public static final int VALUE_2 = 2;
  public static final int VALUE_3 = 3;
  public static final int VALUE_4 = 4;
  public static final int VALUE_5 = 5;
  public static final int VALUE_6 = 6;
  public static final int VALUE_7 = 7;
  public static final int VALUE_8 = 8;
  public static final int VALUE_9 = 9;
  public static final int VALUE_10 = 10;
  public static final int VALUE_11 = 11;
  public static final int VALUE_12 = 12;
  public static final int VALUE_13 = 13;
  }
