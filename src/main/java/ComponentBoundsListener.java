/*
 * Copies the frame's size and on-screen position into the launcher's shared configuration as
 * strings on every move or resize, so the latest bounds are always held there.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class ComponentBoundsListener extends ComponentAdapter 
{
  private ReviewBiddingFrame b;

  public ComponentBoundsListener ( ReviewBiddingFrame beingListenedTo )
    { b = beingListenedTo; }

  @Override
  public void componentMoved ( ComponentEvent event ) 
     { reportBounds(); }
  @Override
  public void componentResized ( ComponentEvent event ) 
      { reportBounds(); }

  private void reportBounds ()
  {
    // getLocationOnScreen throws when the frame is not showing. The empty catch then leaves the
    // stored bounds as they were.
    try
      { storeBounds( 
          Integer.toString(b.getSize().width), 
          Integer.toString(b.getSize().height),
          Integer.toString(b.getLocationOnScreen().x),
          Integer.toString(b.getLocationOnScreen().y) );
      }
    catch(Exception e)
      {}
  }

  private void storeBounds ( String width, String height,
      String x, String y )
  {
    BridgeGameLauncher.configuration.frameWidth = width;
    BridgeGameLauncher.configuration.frameHeight = height;
    BridgeGameLauncher.configuration.frameX = x;
    BridgeGameLauncher.configuration.frameY = y;
  }
}
