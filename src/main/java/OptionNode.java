/**
 * Forwards each of its three constructors unchanged to ProxySuit, declares Describable and adds no
 * behaviour.
 */
public class OptionNode extends ProxySuit implements Describable
{
    public OptionNode(String pName)
    {
	super(pName);
    }

    public OptionNode(String pKey, String pValue, Inference pInference)
    {
	super(pKey, pValue, pInference);
    }

    public OptionNode(OptionNode pOption, Inference pInference)
    {
	super(pOption, pInference);
    }
}
