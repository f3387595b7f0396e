/** A restriction on a bid: a term that limits what a test accepts. */
public interface Restriction
{
}
