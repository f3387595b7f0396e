/**
 *  Named marks a class known by a name; it reaches the shared tables of Describable3.
 */
public interface Named extends Describable3
{
}
