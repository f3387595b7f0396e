/**
 * Run on the event thread by a paste popup task: reads the view's scroll position into the task
 * (as SliderSync does for PopupOpenTask).
 */
public class ViewUpdater implements Runnable
{
    private PastePopupTask task;
    private BoardView view;

    public ViewUpdater(PastePopupTask task, BoardView view)
    {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run()
    {
        task.attempts = view.slider.getValue();
    }
}
