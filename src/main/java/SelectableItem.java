/**
 * Menu entry that keeps its text and frame; performAction clears its selection before passing
 * itself to the frame's onAction.
 */
public class SelectableItem extends ActionTarget
{
	private String label ;
	private ReviewPlayFrame menuHandler ;
	public static final long serialVersionUID = 70986875314L ;
	public SelectableItem(String text, ReviewPlayFrame frame)
	{
		super(text);
		this.label = text ;
		this.menuHandler = frame ;
	}

	@Override
	public void performAction()
	{
		setSelected(false) ;
		menuHandler.onAction(this) ;
	}

}
