import java.util.Vector;

/** A pending insert of a conclusion under a chain of tests: found where the
    tests already exist, as MatchFinder does.
*/
public class ConclusionCommand extends MatchFinder
{
	public ConclusionCommand(Context context, TalkgroupMenu menu, SelectableItem3 item, Vector<Assessment> parts, Vector<Rule> rules)
	{
		super(context, menu, item, parts, rules);
	}
}
