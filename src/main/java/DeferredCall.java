/**
 * Wraps a menu, a bid node and a flag so that calling run performs target.moveGroup(argument,
 * removeOldNode) at the moment the caller chooses, using the values fixed at construction.
 */
public class DeferredCall implements Runnable
{
    private TalksetMenu target;
    private BidNode     argument;
    private boolean     removeOldNode;

    public DeferredCall ( TalksetMenu target
                        , BidNode     argument
                        , boolean     removeOldNode )
    {
        this.target        = target;
        this.argument      = argument;
        this.removeOldNode = removeOldNode;
    }

    @Override
    public void run ()
    {
        target.moveGroup ( argument, removeOldNode );
    }

} // DeferredCall
