/**
 *  Closeable marks a window or term that can be closed; it reaches the shared tables of Describable3.
 */
public interface Closeable extends Describable3
{
}
