/*
 * Mouse listener that turns off a clicked JLabel's highlight through the DealInfoPanel it was
 * given.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class LabelClickAdapter extends MouseAdapter {
    private DealInfoPanel labelHandler;

    public LabelClickAdapter(DealInfoPanel handler) {
	labelHandler = handler;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
	JLabel label = (JLabel)e.getSource();
	labelHandler.setLabelHighlight(label, false);
    }
}
