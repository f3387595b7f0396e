/**
 *  NavigationListener marks a window that follows navigation between views; it reaches the shared tables of Describable3.
 */
public interface NavigationListener extends Describable3
{
}
