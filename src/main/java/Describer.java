/**
 *  Describer marks a class that writes descriptions; it reaches the shared tables of Describable3.
 */
public interface Describer extends Describable3
{
}
