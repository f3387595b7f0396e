/**
 *  Checkable marks a class whose contents can be checked; it reaches the shared tables of Describable3.
 */
public interface Checkable extends Describable3
{
}
