/**
 * BidEvaluator - the shared evaluator of bidding rules that main creates
 * (BridgeGameLauncher.bidEvaluator); the seats run their rules through
 * RuleSet2.evaluate.
 */
public class BidEvaluator
{
}
