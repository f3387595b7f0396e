import javax.swing.JFrame;

// A view window of the main window (BridgeGameLauncher.viewFrame, shown while viewShown is
// set); closing it clears both.

public class ViewFrame extends JFrame
{
   public static final long serialVersionUID = 8975474665L;

   public ViewFrame(String title)
   {
      super(title);
      BridgeGameLauncher.viewShown = true;
   }

   public void dispose()
   {
      super.dispose();
      BridgeGameLauncher.viewShown = false;
      BridgeGameLauncher.viewFrame = null;
   }
}
