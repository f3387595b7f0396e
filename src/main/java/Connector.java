import javax.swing.SwingUtilities;

/*
 * Connector - while a network seat is trying to connect, counts the seconds
 * and redraws the seat's ShowNetPanel, whose status line reads
 * "Connecting " + getStatusText(). NetConnectionMenu stops it by clearing active.
 */
class Connector implements Runnable
{
  public Connector(ShowNetPanel settings)
  {
    this.settings = settings;
    active = true;
    startTime = System.currentTimeMillis();
  }

  public void run()
  {
    while (active)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          if (active)
            settings.refresh();
        }
      });
      try
      {
        Thread.sleep(1000);
      }
      catch (InterruptedException e)
      {
      }
    }
  }

  // where to, and for how long so far
  public String getStatusText()
  {
    long seconds = (System.currentTimeMillis() - startTime) / 1000;
    return "to " + settings.getDestination() + " port " + settings.getPort() +
           " ... " + seconds + " s";
  }

  public volatile boolean active;
  private ShowNetPanel settings;
  private long startTime;
}
