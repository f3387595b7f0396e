/**
 * CheckSupportExpression marks a hand-combining rule that keeps the entries
 * (transportation) from one hand to the other ("keep entries from first
 * hand to second").
 */
public interface CheckSupportExpression {
}
