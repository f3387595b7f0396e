/*
 * On each key release, asks the rule file dialog to update its state, flagging whether the key was
 * Enter.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class EnterKeyListener2 extends KeyAdapter
{
private RuleFileDialog target;

public EnterKeyListener2 (
	RuleFileDialog newTarget)
{
target = newTarget;
}

@Override
public void keyReleased (
	KeyEvent event)
{
super.keyReleased (event);

// Any other key still triggers an update, passing false.
target.updateState (
	event.getKeyCode() == KeyEvent.VK_ENTER);
}
 
}
