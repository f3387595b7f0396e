/** A rule element that sets something (the settings of a rule tree). */
public interface RuleElement
{
}
