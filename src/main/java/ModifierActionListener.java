/*
 * Sends an action to its target's secondary handler when Control was held, and to the primary
 * handler otherwise.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModifierActionListener implements ActionListener {
	private ActionTarget target;
	public static final long serialVersionUID = 78645456;

	public ModifierActionListener(ActionTarget target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		boolean secondary = (actionEvent.getModifiers() & ActionEvent.CTRL_MASK) > 0;
		if (secondary)
			target.performSecondary();
		else
			target.performPrimary();
	}
}
