/**
 * The Cancel button of a BaseDialog: a click closes the dialog through its onCancel hook.
 */
public class CancelButton extends ActionTarget
{
    private BaseDialog dialog;

    public static final long serialVersionUID = 3450983475613L;

    public CancelButton(BaseDialog dialog)
    {
        super(" Cancel ");
        this.dialog = dialog;
        setForeground(Palette.cream);
        setBackground(Palette.darkGreen);
    }

    @Override
    public void perform()
    {
        dialog.onCancel();
    }
}
