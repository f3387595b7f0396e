/**
 * The condition editor's button that switches between showing the assessments together
 * and by aspect.
 */
public class AssessmentViewButton extends ActionTarget
{
    private ConditionEditor owner;

    public static final long serialVersionUID = 3450983475616L;

    public AssessmentViewButton(ConditionEditor owner, String label)
    {
        super(label);
        this.owner = owner;
        setForeground(Palette.cream);
        setBackground(Palette.darkGreen);
    }

    @Override
    public void perform()
    {
        owner.toggleAssessmentView(this);
    }
}
