import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
*	Detect window closing
*
*  Activities are:
*		Disposing the frame when closing
*/

public class FrameCloseListener extends WindowAdapter
{
   private MainFrame3 frame;

   public FrameCloseListener(MainFrame3 frame)
   {
      this.frame = frame;
   }

   public void windowDeactivated(WindowEvent event) { }

	public void windowClosing(WindowEvent event)
   {
      // With no frame, closing the window does nothing here.
      if (frame != null)
		{
			frame.dispose();
		}
   }
}
