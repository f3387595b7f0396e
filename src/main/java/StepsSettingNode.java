/** A setting of a quality or counter to a value: "Set X to Y". */
public class StepsSettingNode extends SettingNode
{
	public StepsSettingNode(AbstractTerm left, AbstractTerm right)
	{
		super(left, right);
	}
}
