// ** TeachConstants interface
//===========================TeachConstants===========================
public interface TeachConstants
{
    /**
     * The state codes come in pairs within each hundred: 101 and 102, 201 and 202, 301 and 302,
     * with 1 as the starting state.
     */
    public static final int STATE_START = 1;
    public static final int STATE_FIRST = 101;
    public static final int STATE_SECOND = 102;
    public static final int STATE_THIRD = 201;
    public static final int STATE_FOURTH = 202;
    public static final int STATE_FIFTH = 301;
    public static final int STATE_SIXTH = 302;

    /**
     * The step values run consecutively from 1 to 8.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;
    public static final int STEP_SIX = 6;
    public static final int STEP_SEVEN = 7;
    public static final int STEP_EIGHT = 8;
    
    /**
     * There are nine keys, indexed from 0, so the real subjects start at index 1, after the
     * placeholder.
     */
    public static final String[] teachKeys = 
       {"iTeachSubjectPlaceHolder", // no subject
        "teachNext",
        "teachBidChoice",
        "teachHint",
        "teachMacBeg",
        "teachMacRet",
        "teachDone",
        "teachComments",
        "teachDetails"
       };
    /**
     * The mode values run from 1 to 4.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
} // interface TeachConstants
