/**
 * Run on the event thread by a menu popup task: reads the view's scroll position into the task
 * (as SliderSync does for PopupOpenTask).
 */
public class SetupTask implements Runnable
{
    private MenuPopupTask task;
    private BoardView view;

    public SetupTask(MenuPopupTask task, BoardView view)
    {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run()
    {
        task.retryCount = view.slider.getValue();
    }
}
