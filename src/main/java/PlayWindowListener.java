import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels the play of a card when the "Play card for <name>" window is closed.
 */
public class PlayWindowListener extends WindowAdapter
{
    private PlayCardFrame owner;
    private String name;

    public PlayWindowListener(PlayCardFrame owner, String name)
    {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void windowClosing(WindowEvent event)
    {
        owner.cancelPlay();
    }
}
