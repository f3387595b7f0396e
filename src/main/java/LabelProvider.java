/**
 *  LabelProvider describes a label and tells whether it is a valid one
 *  (see UnknownLabelProvider and its subclasses).
 */
public interface LabelProvider
{
    public String describe(String label);

    public boolean isValid(String label);
}
