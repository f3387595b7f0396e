/**
 * Extends VerbForms with four more surface forms and tags for them. conjugate asks the base class
 * first and returns its answer unless that answer is "unknown", so a base form wins when a word
 * matches both. It then tests presentFirst, presentSubj, pastFirst and pastThird in that order,
 * ignoring case. For example, with both past forms set to "was", "was" yields Past1stP and never
 * Past3rdP. With no match, the base result is returned.
 */
public class VerbConjugation extends VerbForms
{
	public String presentFirstForm;
	public String presentSubjForm;
	public String pastFirstForm;
	public String pastThirdForm;
	
	public VerbConjugation(  String infinitiveForm,               
													 String presentFirstForm,               
													 String presentThirdForm,                                    
													 String presentPartForm,              
													 String presentSubjForm,              					 
													 String pastForm,

													 String pastFirstForm,              
													 String pastThirdForm,              					 
													 String pastPartForm)
	{
		super( infinitiveForm,
					 presentThirdForm,
					 presentPartForm,
					 pastForm,
					 pastPartForm); 
		this.presentFirstForm = presentFirstForm;
		this.presentSubjForm  = presentSubjForm ;
		this.pastFirstForm    = pastFirstForm   ;
		this.pastThirdForm 	  = pastThirdForm   ;
	}
	
	@Override
	public String conjugate(String surfaceForm) 
	{
		String at = super.conjugate(surfaceForm);
		if(at != "unknown") return at;
		
		if(surfaceForm.equalsIgnoreCase(presentFirstForm))
		{
			return "Pres1stP" ;
		}
		else if(surfaceForm.equalsIgnoreCase(presentSubjForm))
		{
			return "PresSubj" ;
		}
		else if(surfaceForm.equalsIgnoreCase(pastFirstForm))
		{
			return "Past1stP" ;
		}
		else if(surfaceForm.equalsIgnoreCase(pastThirdForm))
		{
			return "Past3rdP" ;
		}
		else
		{
			return at ;
		}

	}
}
