/**
 * A panel that opens the configuration dialogs (add or rename a configuration, convention,
 * selection or choice) and is refreshed when they close (ConfigEditorPanel).
 */
public interface ConfigDialogOwner
{
    void refresh();
}
