public class DialogButton extends ActionTarget {

private String label;
private OptionsDialog owner;

public static final long serialVersionUID = 234986908624L;


public DialogButton(String label, OptionsDialog owner) {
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
