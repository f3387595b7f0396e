/**
 * calls the parent controller's 
 * {@link AppController#quit() quit}
 * method
 */
public class QuitCommand extends ActionTarget {

    private AppController parent;

    public static final long CLASS_ID = 4356879515L;
    
	public QuitCommand (AppController parent) {
        super (" Quit ");
		this.parent = parent;
	}

    /**
     * calls the parent controller's 
     * {@link AppController#quit() quit}
     * method
     */
    @Override
    public void onAction () {
        // The parent given to the constructor must not be null; the constructor does not check it.
        parent.quit();
    }
}
