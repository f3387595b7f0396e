/*
 * Listens for component moves and resizes and tells apart events from the main window and events
 * from the tracked bid dialog. A main-window move makes the host view follow its parent; moves and
 * resizes of any other source save the dialog's size and screen position into the shared
 * configuration as strings.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowBoundsTracker extends ComponentAdapter
   {
   private PartnerBidsView host;
   private BidDialog trackedWindow;

   public WindowBoundsTracker(PartnerBidsView h, BidDialog w)
      {
      host = h;
      trackedWindow = w;
      }

//----------------------------------------------------------------------------------------------------------------
   @Override
   public void componentMoved(ComponentEvent event)
      {
      // Events are told apart by source identity, so one listener can be registered on both
      // windows.
      if( event.getSource() == BridgeGameLauncher.mainWindow )
         host.followParentWindow();
      else
         storeBounds();
      }
//----------------------------------------------------------------------------------------------------------------
   @Override
   public void componentResized(ComponentEvent event)
      {
      // A resize of the main window needs no action here.
      if( event.getSource() != BridgeGameLauncher.mainWindow )
         storeBounds();
      }
//----------------------------------------------------------------------------------------------------------------
   private void storeBounds()
      {
      BridgeGameLauncher.configuration.partnerWidth = Integer.toString(trackedWindow.getSize().width);
      BridgeGameLauncher.configuration.partnerHeight = Integer.toString(trackedWindow.getSize().height);
      // getLocationOnScreen throws if the dialog is not showing, so this relies on events coming
      // only from a visible window.
      BridgeGameLauncher.configuration.partnerX = Integer.toString(trackedWindow.getLocationOnScreen().x);
      BridgeGameLauncher.configuration.partnerY = Integer.toString(trackedWindow.getLocationOnScreen().y);
      }
//----------------------------------------------------------------------------------------------------------------
   }
