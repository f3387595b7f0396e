/**
 * SessionSource is what an editor window was opened for: a player
 * (BridgePlayer) or a partnership's auction (BidEvent).
 */
public interface SessionSource {
}
