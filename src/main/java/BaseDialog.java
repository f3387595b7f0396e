import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * Base of the rule editor's dialogs: a frame laid out with a GridBagLayout, opened by an
 * EditorFrame for a rule set, a bid node, the panel that hosts the edited view and the editor.
 * Its ActionButton (and the Enter key) calls buttonPushed; each dialog overrides the hook under
 * its own name, and the hooks below hand on to one another until one is overridden.
 * Its CancelButton calls onCancel, which closes the dialog.
 *
 * The dialogs use several names for one value: each group of fields below is set together.
 */
public class BaseDialog extends JFrame
{
    /** The editor frame that opened the dialog. */
    protected EditorFrame mainFrame, parentFrame, MainFrame2;
    /** The rule set edited. */
    protected RuleSet2 ruleSet, ruleset, counters, CounterRegistry;
    /** The bid node edited. */
    protected BidNode bid;
    /** The panel hosting the view the dialog changes. */
    protected PopupPanelBase host, popup, contentController, eventLog;
    /** The editor that opened the dialog. */
    protected AbstractEditor editor, changeNotifier, ChangeNotifier, ruleBrowser, treeController;

    /** The layout, its constraints, the content pane and the usual insets. */
    protected GridBagConstraints GridConstraints, constraints, gbc, gridConstraints;
    protected GridBagLayout GridBagHelper, gridbag, gridBag, gridBagHelper, gridBagLayout;
    protected Container ContentPane, contentPane, contentPanel;
    protected Insets DefaultInsets, defaultInsets, panelInsets;
    protected Font smallFont;
    protected Border panelBorder;

    private boolean closing;

    public static final long serialVersionUID = 5436987120765L;

    public BaseDialog(String title, EditorFrame mainFrame, RuleSet2 ruleSet, BidNode bid,
                      PopupPanelBase host, AbstractEditor editor)
    {
        super(title);
        this.mainFrame = parentFrame = MainFrame2 = mainFrame;
        this.ruleSet = ruleset = counters = CounterRegistry = ruleSet;
        this.bid = bid;
        this.host = popup = contentController = eventLog = host;
        this.editor = changeNotifier = ChangeNotifier = ruleBrowser = treeController = editor;

        GridConstraints = constraints = gbc = gridConstraints = new GridBagConstraints();
        GridBagHelper = gridbag = gridBag = gridBagHelper = gridBagLayout = new GridBagLayout();
        ContentPane = contentPane = contentPanel = getContentPane();
        ContentPane.setLayout(GridBagHelper);
        ContentPane.setBackground(Palette.sand);
        DefaultInsets = defaultInsets = panelInsets = new Insets(4, 4, 4, 4);
        smallFont = new Font("Courier", Font.PLAIN, 11);
        panelBorder = BorderFactory.createLineBorder(Palette.blackBorder);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                onCancel();
            }
        });
    }

    /** Sizes the dialog (a width and height of 0 keep its packed size), places it over the
     *  editor frame and shows it. */
    public void placeAt(int width, int height)
    {
        pack();
        if (width > 0 && height > 0)
            setSize(width, height);
        setLocationRelativeTo(mainFrame);
        setVisible(true);
    }

    public void placeDialog(int width, int height) { placeAt(width, height); }
    public void positionAt(int width, int height) { placeAt(width, height); }
    public void positionDialog(int width, int height) { placeAt(width, height); }
    public void setDialogLocation(int width, int height) { placeAt(width, height); }
    public void setDialogSize(int width, int height) { placeAt(width, height); }
    public void setInitialBounds(int width, int height) { placeAt(width, height); }
    public void setInitialPosition(int width, int height) { placeAt(width, height); }
    public void setPosition(int width, int height) { placeAt(width, height); }
    public void fitToScreen(int width, int height) { placeAt(width, height); }
    public void sizeDialog(int width, int height) { placeAt(width, height); }
    public void showDialogs(int width, int height) { placeAt(width, height); }

    /** The host panel that the dialog refreshes. */
    public void setHost(PopupPanelBase host)
    {
        this.host = popup = contentController = eventLog = host;
    }

    /** Gives the focus to the first text field of the dialog. */
    public void setInitialFocus() { focusText(); }

    public void focusText()
    {
        Component field = findTextField(ContentPane);
        if (field != null)
            field.requestFocus();
    }

    private Component findTextField(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof JTextComponent && ((JTextComponent) c).isEditable())
                return c;
            if (c instanceof Container)
            {
                Component field = findTextField((Container) c);
                if (field != null)
                    return field;
            }
        }
        return null;
    }

    /** The OK button hook: ActionButton and the Enter key call buttonPushed, each dialog
     *  overrides one of these names, and each name hands on to the next. */
    public void buttonPushed(ActionButton button) { buttonPressed(button); }
    public void buttonPressed(ActionButton button) { acceptInput(button); }
    public void acceptInput(ActionButton button) { confirm(button); }
    public void confirm(ActionButton button) { handleOk(button); }
    public void handleOk(ActionButton button) { onAccept(button); }
    public void onAccept(ActionButton button) { onButtonPressed(button); }
    public void onButtonPressed(ActionButton button) { onConfirm(button); }
    public void onConfirm(ActionButton button) { onOkPressed(button); }
    public void onOkPressed(ActionButton button) { onSave(button); }
    public void onSave(ActionButton button) { onSubmit(button); }
    public void onSubmit(ActionButton button) { saveComments(button); }
    public void saveComments(ActionButton button) { saveVariable(button); }
    public void saveVariable(ActionButton button) { submitComment(button); }
    public void submitComment(ActionButton button) { }

    /** The cancel hook (CancelButton, the window's close box): closes the dialog. */
    public void onCancel() { onDismiss(); }
    public void onDismiss() { unregister(); }

    /** Closes the dialog: the editor frame forgets it, and it is disposed of. */
    public void unregister()
    {
        if (closing)
            return;
        closing = true;
        if (mainFrame != null)
            mainFrame.onDialogClosed(this);
        if (isDisplayable())
            dispose();
    }

    public void detach() { unregister(); }

    public void releaseDialog()
    {
        refreshEditorTrace();
        unregister();
    }

    public void dismiss() { unregister(); }
    public void dismissDialog() { unregister(); }
    public void closePopup() { unregister(); }
    public void cancelEdit() { unregister(); }
    public void discardChanges() { unregister(); }
    public void finishEdit() { unregister(); }
    public void close() { unregister(); }

    /** Hides the dialog without closing it. */
    public void hideDialog() { setVisible(false); }

    /** Refreshes the editor window after a change: its view and its menu. */
    public void refreshEditorTrace()
    {
        if (mainFrame != null)
            mainFrame.refreshEditorTrace();
        else if (editor != null)
            editor.onRefresh();
    }

    public void refreshTrace() { refreshEditorTrace(); }
    public void updateTrace() { refreshEditorTrace(); }

    /** Redraws the editor's view. */
    public void refreshView()
    {
        if (editor != null)
            editor.refreshView();
    }

    /** Redraws the host panel. */
    public void refresh()
    {
        if (host != null)
            host.refresh();
    }

    public void applyChanges() { refresh(); }

    /** Input that cannot be accepted. */
    public void signalError()
    {
        Toolkit.getDefaultToolkit().beep();
    }

    public void handleError() { signalError(); }
    public void rejectInput() { signalError(); }

    /** Clicks in a dialog's text pane (TextPaneMouseListener5); override if needed. */
    public void lineSelected(Point p) { }
    public void onRelease() { }
}
