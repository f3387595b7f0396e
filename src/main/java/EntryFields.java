//----------------------------------------
//EntryFields
//----------------------------------------

public class EntryFields
	{
	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;

	/**
	 * Holds five strings exactly as passed, with no checks on any of them.
	 */
	public EntryFields(String first, String second, String third, String fourth, String fifth)
		{
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		}
	}
