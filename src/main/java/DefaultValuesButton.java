/**
 * The condition editor's button that switches between the player's values and the
 * default values.
 */
public class DefaultValuesButton extends ActionTarget
{
    private ConditionEditor owner;

    public static final long serialVersionUID = 3450983475615L;

    public DefaultValuesButton(ConditionEditor owner, String label)
    {
        super(label);
        this.owner = owner;
        setForeground(Palette.cream);
        setBackground(Palette.darkGreen);
    }

    @Override
    public void perform()
    {
        owner.toggleDefaultValues(this);
    }
}
