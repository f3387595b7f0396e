import java.util.Vector;

/**
 * Player: the suit length ranges a bid shows for one player, one
 * Inference per suit.
 */
public class Player
{
    public Vector<Inference> inferences;

    public Player()
    {
        inferences = new Vector<Inference>();
    }

    // the inference for a suit, found by its key or its name
    public Inference findInference(String suitName)
    {
        for (int i = 0; i < inferences.size(); i++)
        {
            Inference inference = inferences.elementAt(i);
            if (suitName.equals(inference.key) || suitName.equals(inference.name))
                return inference;
        }
        return null;
    }

    public Inference findInference(int suit)
    {
        Inference inference = findInference(Integer.toString(suit));
        if (inference == null && suit >= 0 && suit < 4)
            inference = findInference(Inference.suitNames[suit]);
        return inference;
    }

    public Inference createInference(String key, String suitName)
    {
        Inference inference = new Inference(key, suitName);
        inferences.addElement(inference);
        return inference;
    }
}
