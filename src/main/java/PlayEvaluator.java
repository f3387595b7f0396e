/**
 * PlayEvaluator - the shared evaluator of playing rules that main creates
 * (BridgeGameLauncher.playEvaluator); the seats run their rules through
 * RuleSet2.evaluate.
 */
public class PlayEvaluator
{
}
