/**
 * The OK button of a BaseDialog: a click calls the dialog's buttonPushed hook.
 */
public class ActionButton extends ActionTarget
{
    private BaseDialog dialog;

    public static final long serialVersionUID = 3450983475612L;

    public ActionButton(BaseDialog dialog, String label)
    {
        super(label);
        this.dialog = dialog;
        setForeground(Palette.cream);
        setBackground(Palette.darkGreen);
    }

    @Override
    public void perform()
    {
        dialog.buttonPushed(this);
    }
}
