/**
 * Holds a public name and value, both "not set" by default; describe renders them as "name is
 * value".
 */
public class NameValuePair implements ActivationHandler {
    public String name;
    public String value;

    public NameValuePair() {
        this.name = "not set";
        this.value = "not set";
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String describe() {
        return this.name + " is " + this.value;
    }
}
