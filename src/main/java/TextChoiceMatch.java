/** This class implements a node that acts as a proxy for a text match. */

public class TextChoiceMatch extends UnknownLabelProvider
{
    /** This variable contains the index for this choice */
    public int choiceIndex;

    /** This variable contains the first label*/
    public String labelA;

    /** This variable contains the second label*/
    public String labelB;

    /** This variable contains the third label*/
    public String labelC;

    /** The three labels, indexed by choice. */
    private String[] labels;

    /** This variable contains the first match text. */
    public String primaryText;

    /** This variable contains the second match text. */
    public String altText;

    /** This method creates a new instance of TextChoiceMatch.
     * @param k The index for this choice.
     * @param labelA The first label.
     * @param labelB The second label.
     * @param labelC The third label.
     * @param primaryText The first match text.
     * @param altText The alternate match text.
     */
    public TextChoiceMatch(int k, String labelA, String labelB, String labelC, String primaryText, String altText)
    {
        this.choiceIndex = k;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.primaryText = primaryText;
        this.altText = altText;
        // The array is filled at construction, so later changes to labelA, labelB or labelC do not
        // affect describe. choiceIndex must be 0, 1 or 2, or describe throws.
        this.labels = new String[] {labelA, labelB, labelC};
    }


    /** This method returns the proxy label for this match.
     * @param label A String holding the label of the choice made by the user.
     * @return The match to be shown.
     */
     @Override public String describe(String label) {return labels[choiceIndex];}


    /** This method tests the label to see if it is one of the two recognized forms.
     * @param label A String holding the sought label.
     * @return True if the string is one of the two recognized forms.
     */
    @Override public boolean isValid(String label)
    {
        // The comparison ignores case. A null label throws, while a null primaryText or altText
        // simply does not match.
        if(label.equalsIgnoreCase(primaryText)) return true;
        if(label.equalsIgnoreCase(altText)) return true;
        return false;
    }
}
