/*
 * Parses one freight fee node: code and text always, and an AmountInfo only when an amountInfo
 * child exists.
 */
package unnamed;

/**
 * The freight of one shipping type: code -1 (no address yet) and 0 (free) carry only a text; 1
 * carries the amount too.
 */
public class FreightFee {
	public int code;
	public String text;
	public AmountInfo amountInfo;

	public static class AmountInfo {
		public String amount;
		/**
		 * Set only by FreightFee's constructor and read through getText.
		 */
		private String text;

		public String getText() {
			return text;
		}
	}

	public FreightFee(HttpHelper node) {
		code = node.getInt("code");
		text = node.getString("text");
		HttpHelper amount = node.getChild("amountInfo");
		if (amount != null) {
			amountInfo = new AmountInfo();
			amountInfo.amount = amount.getString("amount");
			amountInfo.text = amount.getString("text");
		}
	}
}
