/**
 *  Confirmable marks a class whose changes are confirmed; it reaches the shared tables of Describable3.
 */
public interface Confirmable extends Describable3
{
}
