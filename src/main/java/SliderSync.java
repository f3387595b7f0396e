/**
 * Runnable that copies the board view's slider value into the target task's attempts field when
 * run.
 */
public class SliderSync implements Runnable {
  private PopupOpenTask target;

  private BoardView source;

  public SliderSync(PopupOpenTask target, BoardView source) {
    this.target = target;
    this.source = source;
  }

  @Override
  public void run() {
    this.target.attempts = this.source.slider.getValue();
  }

} // End of SliderSync class
