/**
 * Requires implementers to supply describe(), which returns a String.
 */
public interface Describable2 {
	public String describe();
}
