/**
 * ErrorNode marks a term that stands for a phrase the parser could not read
 * (IndexedText): such a term is shown with its message and never registered.
 */
public interface ErrorNode {
}
