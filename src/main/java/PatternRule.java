/**
 * This class extends BaseItem for pattern rules.
 */
public class PatternRule extends BaseItem {

    /**
     * Constructor.
     */
    public PatternRule(String context, String pattern) {
        // Context and pattern are passed to BaseItem unchanged.
        super(context,pattern);
    }
}
