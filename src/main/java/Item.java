/**
 *  Item is a word with its forms: conjugate tells which form a word is
 *  ("unknown" when it is none of them).  See VerbForms.
 */
public interface Item
{
    /**
     * Returns which form surfaceForm is, or "unknown" when it is none.
     */
    public String conjugate(String surfaceForm);
}
