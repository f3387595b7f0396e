/** The values of a counter for a seat: a total, one value per suit, and the
    text and amounts the counter's rules produce.
*/
public class CounterValues
{
	public CounterMacro counter;
	public String value = "";
	public String text = "";
	public String extraPoints = "don't add additional points";
	public double[] values = new double[4];
	public double[] amounts = new double[4];
	public double[] results = new double[4];
	public int[] counters = new int[4];
	public double total, amount, lowValue, highValue, baseTotal, sum, result, numeric;


	public CounterValues(CounterMacro counter)
	{
		this.counter = counter;
	}

	/** Applies an operation (0 set, 1 add, 2 subtract, 3 multiply, 4 divide;
	    rounding 1 nearest, 2 up, 3 down) to one suit's value, or the total when
	    slot is -1. */
	public void apply(int slot, int op, int rounding, double v)
	{
		double old = (slot < 0) ? total : values[slot];
		double now;
		switch (op)
		{
			case 1: now = old + v; break;
			case 2: now = old - v; break;
			case 3: now = old * v; break;
			case 4:
				now = (v == 0) ? old : old / v;
				double step = counter.getIncrement();  // the counter rounds to its increment
				if (rounding == 1) now = Math.round(now / step) * step;
				else if (rounding == 2) now = Math.ceil(now / step) * step;
				else if (rounding == 3) now = Math.floor(now / step) * step;
				break;
			default: now = v;
		}
		if (slot < 0) total = now;
		else
		{
			values[slot] = now;
			total = values[0] + values[1] + values[2] + values[3];
		}
		settle();
	}

	private void settle()
	{
		sum = total;
		numeric = total;
		amount = total;
		result = total;
		for (int i = 0; i < 4; i++) { amounts[i] = values[i]; results[i] = values[i]; }
		lowValue = Math.min(Math.min(values[0], values[1]), Math.min(values[2], values[3]));
		highValue = Math.max(Math.max(values[0], values[1]), Math.max(values[2], values[3]));
		value = IntParser.format(total);
		text = value;
	}

	/** Adds another counter's values: its total (index -1) or one suit. */
	public void applyCounter(BidInfo info, CounterValues other, int index)
	{
		if (index < 0) total += other.sum;
		else
		{
			values[index] += other.values[index];
			total += other.values[index];
		}
		settle();
	}

	/** Records an amount found for the bid. */
	public void record(BidInfo info, double v)
	{
		total += v;
		settle();
	}

	public void clear()
	{
		for (int i = 0; i < 4; i++) { values[i] = 0; counters[i] = 0; }
		total = baseTotal = 0;
		settle();
	}

	public CounterValues copy()
	{
		CounterValues c = new CounterValues(counter);
		c.copyFrom(this);
		return c;
	}

	public void copyFrom(CounterValues o)
	{
		values = o.values.clone();
		counters = o.counters.clone();
		total = o.total;
		baseTotal = o.baseTotal;
		extraPoints = o.extraPoints;
		settle();
		value = o.value;
		text = o.text;
	}

	public void print()
	{
		System.out.println((counter == null ? "counter" : counter.getName()) + " = " + value
			+ " [" + values[0] + ", " + values[1] + ", " + values[2] + ", " + values[3] + "]");
	}
}
