// runnable that logs a marker event on its owner
public class StartupTask implements Runnable {
  private RuleFileBrowser owner;

  public StartupTask(RuleFileBrowser owner) {
    this.owner = owner;
  }  // end public StartupTask(RuleFileBrowser owner)

  @Override
  public void run() {
    // Only writes this fixed marker through owner.logEvent; running the task does nothing else.
    owner.logEvent("bbshowflrpu1 run");
  }  // end public void run()
}  // end public class StartupTask implements Runnable
