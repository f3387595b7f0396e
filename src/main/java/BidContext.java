/**
 * BidContext is the auction a list of calls is offered in (BidOption.listCalls).
 */
public interface BidContext {
}
