/*
 * A depth-first search that pairs rules with unused candidates one level at a time. The search
 * records the rule index and the candidate index for each level in items and groups, recurses into
 * the matched part's children, and saves a Checkpoint along the way.
 */
import java.util.Vector;

public class MatchFinder extends ChangeInfo {
	public MatchFinder(Context context, TalkgroupMenu menu, SelectableItem3 item, Vector<Assessment> parts, Vector<Rule> rules) {
		super(context, menu, item, parts, rules);
	}

	@Override
	protected void collectMatches(Vector<Rule> rules, int[] items, int[] groups, int index) {
		for (int i=0;i<rules.size();i++) {
			Rule rule = rules.elementAt(i);
			if (rule instanceof Assessment == false)
				continue;
			Assessment part = (Assessment)rules.elementAt(i);
			// At the top level, only parts in group 0 can start a match.
			if (index <= 0 && part.getGroup() != 0)
				continue;
			for (int j=0;j<candidates.length;j++) {
				Candidate c = candidates[j];
				// A candidate is claimed only for the current path and is released after the
				// branch returns, so sibling rules can reuse it.
				if (c.used == false && part.equals(c.value)) {
					c.used = true;
					items[index] = i;
					groups[index] = j;
					// A checkpoint is saved at every level except the last, and at the last level
					// only when the part is complete and not optional.
					if (index < items.length - 1 || part.isComplete() && !part.isOptional()) {
						Checkpoint checkpoint = new Checkpoint(items, groups);
						if (index < items.length - 1) {
							checkpoint.start = 0;
							checkpoint.end = 0;
							// The range covers the leading run of Assessment children.
							while (checkpoint.end < part.getChildren().size() && part.getChildren().elementAt(checkpoint.end) instanceof Assessment) {
								checkpoint.end++;
							}
						} else {
							// On the last level the range is empty and sits at the end of the
							// child list.
							checkpoint.start = part.getChildren().size();
							checkpoint.end = part.getChildren().size();
						}
						checkpoint.resume = checkpoint.start;
						checkpoints.addElement(checkpoint);
					}
					if (index < items.length - 1) {
						collectMatches(part.getChildren(), items, groups, index + 1);
					}
					c.used = false;
					items[index] = -1;
					groups[index] = -1;
					// Only the first free candidate that equals the part is tried for each rule.
					break;
				}
			}
		}
	}
}
