/** A bid record is a string with evaluation parameters
 */

public class BidRecord implements Describable3, Confirmable
{

	//====================================
	// Attributes
	//====================================

	// instance fields
	public int code;
	public String label;
	public int rank;
	public int minValue;
	public int maxValue;
	
	/**
	 * Values are stored as given, with no check that minV does not exceed maxV.
	 */
	public BidRecord(int code, String label, int rank, int minV, int maxV)
	{ this.code = code; 
	  this.label = label;
	  this.rank = rank;
	  this.minValue = minV;
	  this.maxValue = maxV;
	}
	
}
