/*
 * A ChangeInfo whose collectMatches hook is empty, so calling it adds nothing to the item and
 * group arrays.
 */
import java.util.Vector;

public class EmptyMatchFinder extends ChangeInfo {
	public EmptyMatchFinder(Context context, TalkgroupMenu menu, SelectableItem3 item, Vector<Assessment> parts, Vector<Rule> rules) {
		super(context, menu, item, parts, rules);
	}
	@Override
	protected void collectMatches(Vector<Rule> rules, int[] items, int[] groups, int index) {
	}
}
