/**
 * Compound marks an item made of parts that are edited together (a term of
 * two operands, a counter macro, a card pattern dialog).
 */
public interface Compound {
}
