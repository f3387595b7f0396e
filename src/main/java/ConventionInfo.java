/** A term that describes a convention's call (a suit and level bid). */
public interface ConventionInfo
{
}
