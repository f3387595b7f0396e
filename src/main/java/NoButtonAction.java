/**
 * The " No " button in cream on dark green; perform only closes the dialog it was given.
 */
public class NoButtonAction extends ActionTarget {
    private BaseDialog handler;
    
    public static final long serialVersionUID = 5875618L;

    public NoButtonAction(BaseDialog handler) {
	super(" No ");
	this.handler = handler;
	setForeground(Palette.cream);
	setBackground(Palette.darkGreen);
    }
    
    @Override
    public void perform() {
	handler.close();
    }
}
