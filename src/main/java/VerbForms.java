/**
 *  VerbForms holds the regular forms of a verb and tells which of them a
 *  word is (VerbConjugation adds the irregular ones).
 */
public class VerbForms implements Item
{
    public String infinitiveForm;
    public String presentThirdForm;
    public String presentPartForm;
    public String pastForm;
    public String pastPartForm;

    public VerbForms(String infinitiveForm, String presentThirdForm, String presentPartForm,
                     String pastForm, String pastPartForm)
    {
        this.infinitiveForm = infinitiveForm;
        this.presentThirdForm = presentThirdForm;
        this.presentPartForm = presentPartForm;
        this.pastForm = pastForm;
        this.pastPartForm = pastPartForm;
    }

    /** "Infinitive", "Pres3rdP", "PresPart", "Past", "PastPart" or "unknown". */
    public String conjugate(String surfaceForm)
    {
        if (surfaceForm.equalsIgnoreCase(infinitiveForm)) return "Infinitive";
        if (surfaceForm.equalsIgnoreCase(presentThirdForm)) return "Pres3rdP";
        if (surfaceForm.equalsIgnoreCase(presentPartForm)) return "PresPart";
        if (surfaceForm.equalsIgnoreCase(pastForm)) return "Past";
        if (surfaceForm.equalsIgnoreCase(pastPartForm)) return "PastPart";
        return "unknown";
    }
}
