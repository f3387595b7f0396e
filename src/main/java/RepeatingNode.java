/** This class represents a loop that searches handshapes matching shape requirements.*/

public class RepeatingNode extends BranchNode implements Expandable, DebugConstants
{
    /** This constructor holds everything needed to search the hand ranges for valid cases.
     * @param defaultLength The default value for the next length to apply in this search.
     * @param shapeOptions The shape options for this search.
     * @param shapeFlags The shape flags for this search.
     * @param minimums An integer array holding the lower limits for this repeat segment.
     * @param maximums An integer array holding the upper limits for this repeat segment.
     * @param lengthWeights An array of integers holding weights to use in ordering the search.
     * @param minimumCount The minimum number of suit choices for this search in this repeating group.
     * @param scale The scale used by this search.
     * @param sourceType The coded type of information used by this search.
     */
    public RepeatingNode(int defaultLength, int shapeOptions, int shapeFlags, int[] minimums, int[] maximums, int[] lengthWeights, int minimumCount, int scale, int sourceType)
    {
        super(null, defaultLength, -1, -1, shapeOptions, shapeFlags, minimums, maximums, lengthWeights, minimumCount, scale, sourceType);
    }


    /** This method expands this node into a search node for each suit option,
     * expanding each of the new children in turn.
     * @param childCount The number of children that this node will have.
     */
    @Override public void expand(int childCount)
    {
        int longest = getFirst(sessionOptions);
        // minCount is set to 1 before any child is built, so every child gets 1.
        minCount = 1;
        int delta = nextOf(longest);
        // Being a do-while, this always creates at least one child, even when the first advance
        // would return -1.
        do
        {
            BranchNode newNode = new SearchNode(RepeatingNode.this, longest, 0, delta
                , options, flags, ranges, limits, weights
                , minCount
                , scale, mode);
            children.addElement(newNode);
            // Each child is expanded at once, so the search is built depth first.
            newNode.expand(-1);
            // advance returns -1 when no further suit option remains.
            delta = advance(longest, delta);
        } while(delta != -1);
    }
}
