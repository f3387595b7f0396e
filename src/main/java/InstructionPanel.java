import java.awt.GridBagConstraints;
import javax.swing.JLabel;

/**
 * This panel displays a title and, if requested, a hint on mouse usage.
*/

public class InstructionPanel extends BasePanel
{
	/**
	 * Fixed serialization id. Changing it stops earlier serialized panels from being read back.
	 */
	public static final long serialVersionUID = 6598067875619L;

	//_____________________________________________________________ Variables
	
	/** Label -- for the title. */
	public JLabel titleLabel;

	/** Label -- for  a hint on mouse usage. */
	public JLabel hintLabel;
		
	//_____________________________________________________________ Constructors

	/**
	 * This constructor builds the title label, and the hint label if
	 * one is asked for.
	 */
	
	public InstructionPanel (String title, boolean hasLabel)
	{
		super();
		
		// First we build the title:
		
		titleLabel = new JLabel(title); 
		titleLabel.setFont(boldFont);

		// The title goes in row 0 and the optional hint in row 1. Both are centred at their
		// preferred size and share the spare space equally.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = topInsets;
		layout.addLayoutComponent(titleLabel, constraints);
		add(titleLabel);

		// Now we build the hint panel, if we need one

		if (hasLabel)
		{
			hintLabel = new JLabel
            ("Left mouse button shifts a rule up / Right mouse button deletes it");
			hintLabel.setFont(smallFont); 

			// Every field is set again because the same constraints object still holds the title's
			// values. Only the row and the insets differ.
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets = tightBottomInsets;
			layout.addLayoutComponent(hintLabel, constraints);
			add(hintLabel);
		}
	}

}
