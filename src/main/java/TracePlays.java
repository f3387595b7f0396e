/*
 * Fills the help page for tracing a play, with one static method for each of 46 steps. Every
 * method stores its step number in the shared HelpContext's mode field, then appends to the
 * caller's vector, in a fixed order, the items from addPageNavigation, one DisplayItem built from
 * 10240 and 0, and the items from addTopicLinks. Only tracePlayMode1 also rebuilds c.traceIds,
 * giving one id per step after a leading entry; the other 45 methods leave that list alone, so it
 * keeps whatever contents it already had.
 */
import java.util.Vector;

/**
 * The class declares no fields; each method changes only the context and vector it is given, apart
 * from what the two helper calls do.
 */
public class TracePlays extends TraceBase
  {
/* ===================== tracePlayMode1 ======================== */
  public static void tracePlayMode1(HelpContext c, Vector<DisplayItem> messages)
    {
    // Clearing first keeps repeated visits to step 1 from stacking copies; without it each call
    // would add another 47 entries.
    c.traceIds.clear();
    // This leading entry shifts the step ids so that step n sits at index n.
    c.traceIds.addElement(140000);
    // The bound 180047 is exclusive, so this adds 180001 through 180046, 46 ids in all; the list
    // then holds 47 entries and index 17 holds 180017.
    for (int id = 180001; id < 180047; id++)
      c.traceIds.addElement(id);
    // mode is assigned after the id list is rebuilt and before the helpers run, since both helper
    // calls are passed c.mode.
    c.mode = 1;
    // The page count 46 equals the number of step methods, and 180000 is one below the first id
    // added above; adding a step would mean raising the 46 in every method and the loop bound.
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    // Appended after the navigation items, so it sits between them and the topic links in the
    // vector; its arguments are the same for every step.
    messages.addElement(new DisplayItem(10240, 0));
    // The first argument 3 is fixed across all 46 methods; only the mode passed with it changes.
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode2 ======================== */
  public static void tracePlayMode2(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 2 sets only mode; c.traceIds keeps whatever contents it already had.
    c.mode = 2;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode3 ======================== */
  public static void tracePlayMode3(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 3; the helper calls get the same 46 and 180000 as step 1.
    c.mode = 3;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode4 ======================== */
  public static void tracePlayMode4(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode becomes 4, so navigation is passed 4 along with the total of 46.
    c.mode = 4;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }

/* ===================== tracePlayMode5 ======================== */
  public static void tracePlayMode5(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 5 differs from step 4 only in the mode value given to the helpers.
    c.mode = 5;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode6 ======================== */
  public static void tracePlayMode6(HelpContext c, Vector<DisplayItem> messages)
    {
    // With the list from step 1 in place, index 6 holds 180006.
    c.mode = 6;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode7 ======================== */
  public static void tracePlayMode7(HelpContext c, Vector<DisplayItem> messages)
    {
    // Calling step 7 directly, without step 1, leaves c.traceIds as the caller left it.
    c.mode = 7;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode8 ======================== */
  public static void tracePlayMode8(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 8 reaches both helpers, through c.mode and through c itself.
    c.mode = 8;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode9 ======================== */
  public static void tracePlayMode9(HelpContext c, Vector<DisplayItem> messages)
    {
    // This method clears nothing itself; it only sets mode and appends.
    c.mode = 9;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode10 ======================== */
  public static void tracePlayMode10(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 10: index 10 of the step-1 list holds 180010.
    c.mode = 10;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode11 ======================== */
  public static void tracePlayMode11(HelpContext c, Vector<DisplayItem> messages)
    {
    // The title literal is the same in all 46 methods; only mode 11 differs.
    c.mode = 11;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode12 ======================== */
  public static void tracePlayMode12(HelpContext c, Vector<DisplayItem> messages)
    {
    // For step 12 the matching id in the step-1 list is 180000 + 12 = 180012.
    c.mode = 12;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }

/* ===================== tracePlayMode13 ======================== */
  public static void tracePlayMode13(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 13 of 46; the DisplayItem below again uses 10240 and 0.
    c.mode = 13;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode14 ======================== */
  public static void tracePlayMode14(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 14 of 46, leaving 32 steps after it.
    c.mode = 14;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode15 ======================== */
  public static void tracePlayMode15(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 15; the topic links use the same first argument 3 as every step.
    c.mode = 15;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode16 ======================== */
  public static void tracePlayMode16(HelpContext c, Vector<DisplayItem> messages)
    {
    // Index 16 of the step-1 list holds this step's id, 180016.
    c.mode = 16;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode17 ======================== */
  public static void tracePlayMode17(HelpContext c, Vector<DisplayItem> messages)
    {
    // The DisplayItem again lands between the navigation items and the topic links for mode 17.
    c.mode = 17;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode18 ======================== */
  public static void tracePlayMode18(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 18: mode is set first, since c.mode is read when the navigation call's arguments are
    // built.
    c.mode = 18;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode19 ======================== */
  public static void tracePlayMode19(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 19; its id in the step-1 list is 180019.
    c.mode = 19;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode20 ======================== */
  public static void tracePlayMode20(HelpContext c, Vector<DisplayItem> messages)
    {
    // Apart from the value 20, this body matches its neighbours line for line.
    c.mode = 20;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }

/* ===================== tracePlayMode21 ======================== */
  public static void tracePlayMode21(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 21 of 46; the id at index 21 is 180021.
    c.mode = 21;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode22 ======================== */
  public static void tracePlayMode22(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 22; traceIds is again left untouched.
    c.mode = 22;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode23 ======================== */
  public static void tracePlayMode23(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 23 ends the first half of the 46 steps.
    c.mode = 23;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode24 ======================== */
  public static void tracePlayMode24(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 24 begins the second half; index 24 holds 180024.
    c.mode = 24;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode25 ======================== */
  public static void tracePlayMode25(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 25 is handed to both helper calls.
    c.mode = 25;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode26 ======================== */
  public static void tracePlayMode26(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 26; the page count stays the literal 46.
    c.mode = 26;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode27 ======================== */
  public static void tracePlayMode27(HelpContext c, Vector<DisplayItem> messages)
    {
    // Index 27 of the step-1 list holds 180027.
    c.mode = 27;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode28 ======================== */
  public static void tracePlayMode28(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 28; the vector receives items in the usual three-part order.
    c.mode = 28;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode29 ======================== */
  public static void tracePlayMode29(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 29 of 46, with 17 steps remaining.
    c.mode = 29;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode30 ======================== */
  public static void tracePlayMode30(HelpContext c, Vector<DisplayItem> messages)
    {
    // The id for step 30, in the list from step 1, is 180030.
    c.mode = 30;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }

/* ===================== tracePlayMode31 ======================== */
  public static void tracePlayMode31(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 31; nothing in this method touches c.traceIds.
    c.mode = 31;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode32 ======================== */
  public static void tracePlayMode32(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 32: 180000 + 32 = 180032 at index 32.
    c.mode = 32;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode33 ======================== */
  public static void tracePlayMode33(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 33 is passed with the fixed base 180000.
    c.mode = 33;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode34 ======================== */
  public static void tracePlayMode34(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 34 of 46, twelve steps before the last.
    c.mode = 34;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode35 ======================== */
  public static void tracePlayMode35(HelpContext c, Vector<DisplayItem> messages)
    {
    // Index 35 of the step-1 list holds 180035.
    c.mode = 35;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode36 ======================== */
  public static void tracePlayMode36(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 36; only this assignment sets it apart from step 35.
    c.mode = 36;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode37 ======================== */
  public static void tracePlayMode37(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 37; the DisplayItem arguments 10240 and 0 do not change.
    c.mode = 37;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode38 ======================== */
  public static void tracePlayMode38(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 38 goes to navigation together with the total 46.
    c.mode = 38;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode39 ======================== */
  public static void tracePlayMode39(HelpContext c, Vector<DisplayItem> messages)
    {
    // The id for step 39 is 180039 at index 39.
    c.mode = 39;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode40 ======================== */
  public static void tracePlayMode40(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 40 of 46; six steps remain.
    c.mode = 40;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }

/* ===================== tracePlayMode41 ======================== */
  public static void tracePlayMode41(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 41; the title literal is unchanged.
    c.mode = 41;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode42 ======================== */
  public static void tracePlayMode42(HelpContext c, Vector<DisplayItem> messages)
    {
    // Index 42 holds 180042 when the step-1 list is in place.
    c.mode = 42;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode43 ======================== */
  public static void tracePlayMode43(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 43; the topic links come last, as in every step.
    c.mode = 43;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode44 ======================== */
  public static void tracePlayMode44(HelpContext c, Vector<DisplayItem> messages)
    {
    // Mode 44, two steps before the last.
    c.mode = 44;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode45 ======================== */
  public static void tracePlayMode45(HelpContext c, Vector<DisplayItem> messages)
    {
    // Step 45; its id in the step-1 list is 180045.
    c.mode = 45;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
    
/* ===================== tracePlayMode46 ======================== */
  public static void tracePlayMode46(HelpContext c, Vector<DisplayItem> messages)
    {
    // Last step: mode equals the page count 46, and index 46 is the final entry of the 47-entry
    // list, holding 180046.
    c.mode = 46;
    addPageNavigation("Tracing a Play", c.mode,
           46, 180000, c, messages);
    messages.addElement(new DisplayItem(10240, 0));
    addTopicLinks(3, c.mode, messages);
    }
  }
