/** What a DelegatingNode asks of the node it stands for. */
public interface NodeDelegate
{
	boolean isForcing();
	boolean isNested();
	boolean isVulnerable();
	String getDisplayName();
	int compareTo(Rule child, BidAnalysis assessor);
	boolean matches(Rule child, BidAnalysis assessor);
	NodeMatch findChild(Assessment node, BidAnalysis assessor);
	RuleAdapter resolveContext(Rule context);
}
