/**
 *  Displayable marks a class that can be displayed; it reaches the shared tables of Describable3.
 */
public interface Displayable extends Describable3
{
}
