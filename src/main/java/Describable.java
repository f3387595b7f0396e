/**
 *  Describable marks a class that describes itself in text; it reaches the shared tables of Describable3.
 */
public interface Describable extends Describable3
{
}
