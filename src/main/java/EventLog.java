import java.util.Vector;

/**
 *  EventLog keeps the log of the user's actions and the program's events
 *  (the "bb..." event lines the views write), and tells the open editor
 *  windows to redraw when a change is made.  An EventLog object can be
 *  installed as a hook in BridgeGameLauncher (listener, observer, ...): each
 *  call on it is written to the same log.
 */
public class EventLog
{
    public static Vector<String> lines = new Vector<String>();
    public static boolean changed = false;
    public static int snapshotLine = 0;

    /** Writes a line to the log (and to the console while tracing). */
    public static void log(String line)
    {
        lines.addElement(line);
        if (BridgeGameLauncher.traceEnabled)
            System.out.println(line);
    }

    public static void logEvent(String line) { log(line); }

    public static void record(String line) { log(line); }

    /** Notes that the rules or the deal were changed. */
    public static void markChanged()
    {
        changed = true;
        log("changed");
    }

    /** Redraws the open editor windows after a change. */
    public static void refresh()
    {
        for (int i = 0; i < BridgeGameLauncher.editorFrames.size(); i++)
            BridgeGameLauncher.editorFrames.elementAt(i).repaint();
    }

    public static void refreshView() { refresh(); }

    /** Marks the place in the log where the current view state begins. */
    public static void snapshot()
    {
        snapshotLine = lines.size();
    }

    public static void captureViewState() { snapshot(); }

    public void record(String eventName, String name, Vector<String> comments)
    {
        log(eventName + " " + name);
        for (int i = 0; i < comments.size(); i++)
            log("  " + comments.elementAt(i));
    }

    public void notifyState(Object source, int code)
    {
        log("state " + code + " " + source.getClass().getName());
    }

    public void notifyChanged(Object source, int code)
    {
        log("changed " + code + " " + source.getClass().getName());
    }

    public void fireChanged(Object source, int code) { notifyChanged(source, code); }

    public void onEvent(Object source, int code)
    {
        log("event " + code + " " + source.getClass().getName());
    }

    public void handleEvent(Object source, int code) { onEvent(source, code); }

    public void onBidRecorded(Object bid)
    {
        log("bid " + bid);
    }

    public void onCardPlayed(Object card)
    {
        log("card " + card);
    }

    /** Writes the lines logged since the last flush to the console. */
    public void flush()
    {
        for (int i = snapshotLine; i < lines.size(); i++)
            System.out.println(lines.elementAt(i));
        snapshotLine = lines.size();
    }
}
