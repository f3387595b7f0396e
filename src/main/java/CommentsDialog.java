/*
 * Lets the user edit a list of comment lines, either deal comments or deal file comments depending
 * on the mode flag. The constructor joins the caller's vector into one text block in an editable
 * pane. saveComments splits the edited text back into lines and refills that same vector in place.
 * It then refreshes the editor and closes the dialog through the main frame.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class CommentsDialog extends BaseDialog
implements Describable3, Confirmable, Closeable, Describable
{
	/**
	 * This is the caller's vector, not a copy, so the caller sees the lines that saveComments
	 * writes back.
	 */
	private Vector<String> comments;
	private boolean dealFileMode;

	private JPanel panel;
	private JTextPane commentArea;
	private JScrollPane scrollPane;
	private JScrollBar scrollBar;

	public static final long serialVersionUID = 90865674123600L;

	public CommentsDialog(EditorFrame mf, PopupPanelBase u, AbstractEditor ed,
	    Vector<String> comments, boolean dealFileMode)
	{
		super("", mf, null, null, u, ed);
		this.comments = comments;
		this.dealFileMode = dealFileMode;

		if (dealFileMode)
			setTitle("Deal file comments");
		else
			setTitle("Deal comments");

		buildLayout();

		setDialogSize(500, 500);
	}

	@Override
	public void setInitialFocus()
	{
		// Putting the caret at 0 opens the pane at the first line instead of the end of the loaded
		// text.
		commentArea.requestFocus();
		commentArea.setCaretPosition(0);
	}

	private void buildLayout()
	{
		panel = new JPanel();
		panel.setLayout(new BorderLayout());

		// The one shared constraints object is reassigned for each row. Row 0 spans both columns
		// and fills only horizontally, so the instruction panel never grows taller.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(4, 4, 4, 4);

		gridBagLayout.addLayoutComponent(panel, constraints);
		contentPane.add(panel);

		if (dealFileMode)
			panel.add(new InstructionPanel("Deal file comments", false));
		else
			panel.add(new InstructionPanel("Deal comments", false));

		commentArea = new JTextPane();
		commentArea.setEditable(true);
		commentArea.setFont(new Font("Courier", Font.PLAIN, 12));
		commentArea.setForeground(Palette.blackText);
		commentArea.setBackground(Palette.sand);
		commentArea.setSelectionColor(Palette.green);

		// Lines are joined with CRLF, so ["one", "two"] becomes "one\r\ntwo". An empty vector
		// leaves the pane blank.
		if (comments.size() > 0)
		{
			String ts = (String)comments.elementAt(0);
			for (int n = 1; n < comments.size(); n++)
			{
				ts += "\r\n";
				String ts2 = (String)comments.elementAt(n);
				ts += ts2;
			}
			commentArea.setText(ts);
		}

		scrollPane = new JScrollPane();
		scrollPane.getViewport().setView(commentArea);
		scrollPane.setPreferredSize(new Dimension(500, 200));

		// Insets are not reset here, so the scroll pane keeps the 4-pixel insets from row 0. Its
		// weighty of 10, against 1 for the button row, gives it most of any extra height.
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 10.0;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.BOTH;

		gridBagLayout.addLayoutComponent(scrollPane, constraints);
		contentPane.add(scrollPane);

		ActionButton setCommentsButton = new ActionButton(this, " Set Comments ");

		// The two buttons share row 2, one anchored east in column 0 and one west in column 1, so
		// they meet in the middle.
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = defaultInsets;

		gridBagLayout.addLayoutComponent(setCommentsButton, constraints);
		contentPane.add(setCommentsButton);

		CancelButton cancelButton = new CancelButton(this);
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = defaultInsets;

		gridBagLayout.addLayoutComponent(cancelButton, constraints);
		contentPane.add(cancelButton);
	}

	@Override
	public void saveComments(ActionButton button)
	{
		String s = commentArea.getText();
		comments.clear();
		// CRLF is collapsed first so only LF has to be handled. For example, "a\r\n\r\nb" becomes
		// "a\nb" with an empty line between and is stored as ["a", "", "b"], which the constructor
		// joins back into the same text.
		String s2 = s.replace("\r\n", "\n");
		// split the text into lines; a trailing newline yields a final empty line
		while (s2 != "")
		{
			int n = s2.indexOf("\n");
			if (n == -1)
			{
				comments.addElement(s2);
				s2 = "";
			}
			else if (n == 0)
			{
				comments.addElement("");
				if (s2.length() == 1)
					s2 = "";
				else
					s2 = s2.substring(1);
			}
			else
			{
				comments.addElement(s2.substring(0, n));
				// A newline in the last position ends the loop here, because nothing follows it.
				if (n == s2.length() - 1)
				{
					comments.addElement("");
					s2 = "";
				}
				else
					s2 = s2.substring(n + 1);
			}
		}

		editor.onEnter();
		editor.onRefresh();
		refreshEditorTrace();

		mainFrame.closeDialog();
		// ANDing with 0 always gives 0, the normal frame state, so a minimized or maximized main
		// frame is restored before it is raised.
		mainFrame.setExtendedState(mainFrame.getExtendedState()&0);
		mainFrame.toFront();
		mainFrame.requestFocus();
	}
}
