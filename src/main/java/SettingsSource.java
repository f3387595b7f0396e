/**
 * Exposes a title, a scale, and visible, enabled and dirty flags.
 */
public interface SettingsSource
{
	public String getTitle();

	public double getScale();

	public boolean isVisible();
	public boolean isEnabled();
	public boolean isDirty();
}
