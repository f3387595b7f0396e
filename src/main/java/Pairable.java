/**
 *  Pairable marks a history that is paired with another board; it reaches the shared tables of Describable3.
 */
public interface Pairable extends Describable3
{
}
