public class ConventionMenuItem extends ActionTarget
{
	private String				conventionName;
	private ReviewWindow 		listener;
	public static final long serialVersionUID = 897543427L;
	
	public ConventionMenuItem(String conventionName, ReviewWindow listener)
	{
		super(conventionName);
		
		this.conventionName = conventionName;
		this.listener = listener;
	}

	/**
	 * perform
	 *	deselect this item and pass it to the listener
	 */

	@Override
	public void perform()
	{
		// The item is deselected before the listener sees it.
		this.setSelected(false);
		listener.handleAction(this);
	}
}
