/** A counter value worked out from another counter: "<player>'s <counter> <op> <other>". */
public class CounterOperation extends AbstractTerm
{
	private PlayerPhrase player;
	private String counter;
	private String other;


	public CounterOperation(String name, PlayerPhrase player, String counter, String other)
	{
		super(name);
		this.player = player;
		this.counter = counter;
		this.other = other;
	}

	public PlayerPhrase getPlayer()
	{
		return player;
	}

	public String getCounter()
	{
		return counter;
	}

	public String getOther()
	{
		return other;
	}
}
