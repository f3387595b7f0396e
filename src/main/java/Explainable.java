/**
 *  Explainable marks a class that explains a bid or play; it reaches the shared tables of Describable3.
 */
public interface Explainable extends Describable3
{
}
