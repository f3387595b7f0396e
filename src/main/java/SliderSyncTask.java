/**
 * Copies the board view's current slider value into the popup task's status field when run.
 */
public class SliderSyncTask implements Runnable
   {
   private BubblePopupTask target;
   private BoardView panel;

   public SliderSyncTask(BubblePopupTask t, BoardView p)
      {
      target = t;
      panel = p;
      }

   @Override
   public void run()
      {
      target.status = panel.slider.getValue();
      }
   }
