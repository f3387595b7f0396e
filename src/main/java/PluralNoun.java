/**
 * A plural noun is a noun where both the singular and 
 * plural are known.
 */
public class PluralNoun extends UnknownLabelProvider {

    public String singular;
    public String singularPossessive;
    public String plural;
    public String pluralPossessive;

    /**
     * Constructor. 
     * @param singular The singular.
     * @param possSingular The possessive of the singular.
     * @param plural The plural.
     * @param possPlural The possessive of the plural.
     */
    public PluralNoun(String singular, String possSingular, 
                String plural, String possPlural) {
        this.singular = singular;
        this.singularPossessive = possSingular;
        this.plural = plural;
        this.pluralPossessive = possPlural;
        } // PluralNoun

    /**
     * Describe a value. 
     * @param value The value.
     * @return the description.
     */
    @Override
    public String describe(String value) {
        // Matching ignores case and runs in this order, so if two forms share the same text the
        // earlier tag wins. A null value throws.
        if (value.equalsIgnoreCase(singular))
            return "Sing"; 
        else if (value.equalsIgnoreCase(singularPossessive))
            return "SingPs"; 
        else if (value.equalsIgnoreCase(plural))
            return "Plur"; 
        else if (value.equalsIgnoreCase(pluralPossessive))
            return "PlurPs"; 
        else return super.describe(value);
        } // describe()

    /**
     * Check if a value is one of the possessive forms. 
     * @param value The value.
     * @return true if possessive.
     */
    @Override
    public boolean isValid(String value) {
        // This is true only for the two possessive forms; the plain singular and plural give
        // false.
        if (value.equalsIgnoreCase(singularPossessive))
            return true;
        else if (value.equalsIgnoreCase(pluralPossessive))
            return true;
        return false;
        } // isValid()

    } // class PluralNoun
