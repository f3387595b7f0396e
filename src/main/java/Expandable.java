/**
 *  Expandable marks a class whose contents can be expanded; it reaches the shared tables of Describable3.
 */
public interface Expandable extends Describable3
{
}
