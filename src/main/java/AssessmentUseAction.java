import java.util.Vector;

/** A change that adds a test using an assessment to a node. */
public class AssessmentUseAction extends EditCommand
{
	public AssessmentUseAction(BidNode node, TalkgroupMenu menu, SelectableItem3 item, Vector detached, Vector added)
	{
		super(node, menu, item, detached, added);
	}
}
