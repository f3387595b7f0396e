//----------------------------------------
//AttributeKey
//----------------------------------------

public class AttributeKey
	{
	public String name;
	public String qualifier;

	public AttributeKey(String name, String qualifier)
		{
		this.name = name;
		this.qualifier = qualifier;
		}

	/**
	 * Two keys are equal when their names match; the qualifier is never compared.
	 */
	public boolean equals(Object obj)
		{
		if (obj instanceof AttributeKey)
			{
			if (name == ((AttributeKey) obj).name) return true;
			return name.equals(((AttributeKey) obj).name);
			}
		return false;
		}
	}
