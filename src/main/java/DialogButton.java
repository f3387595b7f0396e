/**
 * Button that disposes its owner frame when its label is " Quit ", and otherwise passes its text
 * to the owner's toggleOption.
 */
public class DialogButton extends ActionTarget {

private String label;
private HierarchyFrame owner;

public static final long serialVersionUID = 234986908624L;


public DialogButton(String label, HierarchyFrame owner) {
    super(label);
    this.label = label;
    this.owner = owner;
}


@Override
public void onClick() {
    if (label == " Quit ") {
        owner.dispose();
    }
    else {
        owner.toggleOption(getText());
    }
}

}  //ends DialogButton
