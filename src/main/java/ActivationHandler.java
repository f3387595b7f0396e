/**
 *  ActivationHandler marks a class that is activated from a view; it reaches the shared tables of Describable3.
 */
public interface ActivationHandler extends Describable3
{
}
