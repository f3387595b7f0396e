/**
 * NegativeInference - an inference drawn from a call not made (a pass or a
 * denial): the hand does not hold the feature; not listed with the others.
 */
public class NegativeInference extends Inference
{
    public NegativeInference(String theKey,String theName)
    {
        super(theKey,theName);
    }

    public String getText()
    {
        String shown = super.getText();
        return shown.equals("") ? "" : "not " + shown;
    }
}
