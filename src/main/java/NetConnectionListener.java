import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Vector;

/*
 * NetConnectionListener - the open TCP line to the table manager for one
 * network seat. It reads and writes plain text lines and keeps every line
 * in the traffic log that ShowNetPanel and NetworkTrafficDialog show:
 * "> " a line sent, "< " a line received, "E " an error.
 */
class NetConnectionListener
{
  public NetConnectionListener(Socket socket) throws IOException
  {
    this.socket = socket;
    reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
    writer = new PrintWriter(socket.getOutputStream(), true);
    trafficList = new Vector<String>();
  }

  // the next line from the table manager, null when the line is closed
  public String readLine()
  {
    try
    {
      String line = reader.readLine();
      if (line != null)
        trafficList.addElement("< " + line);
      return line;
    }
    catch (IOException e)
    {
      if (isOpen())
        error(e.getMessage());
      return null;
    }
  }

  public void send(String line)
  {
    writer.print(line + "\r\n");
    writer.flush();
    trafficList.addElement("> " + line);
    if (writer.checkError())
      error("could not send: " + line);
  }

  public void error(String text)
  {
    trafficList.addElement("E " + text);
  }

  public boolean isOpen()
  {
    return socket.isConnected() && !socket.isClosed();
  }
  public boolean isConnected() { return isOpen(); }

  public int size() { return trafficList.size(); }
  public String elementAt(int index) { return trafficList.elementAt(index); }

  public Vector<String> getTrafficList()
  {
    return trafficList;
  }

  public void close()
  {
    try
    {
      socket.close();
    }
    catch (IOException e)
    {
      error(e.getMessage());
    }
  }

  private Socket socket;
  private BufferedReader reader;
  private PrintWriter writer;
  private Vector<String> trafficList;
}
