import java.util.Vector;

/**
 *  ErrorReporter reports the errors of the program: an exception no thread
 *  caught (it is the threads' uncaught exception handler), and the terms the
 *  rule parsers reject, which it keeps in a list of messages.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler
{
    public Vector<String> messages = new Vector<String>();

    public void uncaughtException(Thread thread, Throwable exception)
    {
        System.err.println("Exception in thread \"" + thread.getName() + "\": " + exception);
        exception.printStackTrace();
    }

    /** Records the message of a rejected term. */
    public void report(AbstractTerm term)
    {
        String message = String.valueOf(term);
        messages.addElement(message);
        System.err.println(message);
    }

    public void reportError(AbstractTerm term) { report(term); }

    public void reportParseError(AbstractTerm term) { report(term); }

    public void add(AbstractTerm term) { report(term); }
}
