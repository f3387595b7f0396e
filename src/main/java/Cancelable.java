/**
 *  Cancelable marks a window whose action can be cancelled; it reaches the shared tables of Describable3.
 */
public interface Cancelable extends Describable3
{
}
