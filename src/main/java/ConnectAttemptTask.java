import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.SwingUtilities;

/*
 * ConnectAttemptTask - tries to open the TCP connection of a network seat to
 * the destination and port of its settings, again every two seconds until it
 * succeeds or NetConnectionMenu sets cancelled. On success it hands the open
 * line to NetConnectionMenu.openNetConnection on the Swing thread.
 */
class ConnectAttemptTask implements Runnable
{
  public ConnectAttemptTask(NetConnectionMenu menu, int connectionIndex,
                            String destination, String port)
  {
    this.menu = menu;
    this.connectionIndex = connectionIndex;
    this.destination = destination;
    this.port = port;
    cancelled = false;
  }

  public void run()
  {
    while (!cancelled)
    {
      Socket socket = new Socket();
      try
      {
        socket.connect(new InetSocketAddress(destination, Integer.parseInt(port.trim())), 5000);
        final NetConnectionListener listener = new NetConnectionListener(socket);
        synchronized(BridgeGameLauncher.gameTable)
        {
          if (cancelled)
          {
            listener.close();
            return;
          }
        }
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            if (cancelled)
              listener.close();
            else
              menu.openNetConnection(listener);
          }
        });
        return;
      }
      catch (IOException | IllegalArgumentException e)
      {
        // not there (yet), or no such destination or port: try again
        try
        {
          socket.close();
          Thread.sleep(2000);
        }
        catch (IOException | InterruptedException e2)
        {
        }
      }
    }
  }

  public volatile boolean cancelled;
  private NetConnectionMenu menu;
  private int connectionIndex;
  private String destination;
  private String port;
}
