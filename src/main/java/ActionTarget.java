import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A labelled button that reports its own clicks. A plain click calls performPrimary and a
 * Ctrl-click performSecondary; subclasses override the hook under their own name
 * (perform, onClick, onAction, performAction, onSelect), and each name hands on to the next.
 */
public class ActionTarget extends JButton
{
    public static final long serialVersionUID = 3450983475611L;

    public ActionTarget(String label)
    {
        super(label);
        addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if ((e.getModifiers() & ActionEvent.CTRL_MASK) != 0)
                    performSecondary();
                else
                    performPrimary();
            }
        });
    }

    public void performPrimary() { perform(); }
    public void performSecondary() { performPrimary(); }
    public void handlePrimaryClick() { performPrimary(); }
    public void handleSecondaryClick() { performSecondary(); }

    public void perform() { onClick(); }
    public void onClick() { onAction(); }
    public void onAction() { performAction(); }
    public void performAction() { onSelect(); }
    public void onSelect() { }
}
