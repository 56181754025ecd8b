/*
 * label starts as "" and is not set by the constructor, which fills only time and description.
 */
package unnamed;

import java.io.Serializable;

/** One event of a parcel: when ("yyyy-MM-dd HH:mm:ss") and what; label is the day shown above it. */
public class LogisticItem implements Serializable {
	public String time;
	public String description;
	public String label = "";

	public LogisticItem(String time, String description) {
		this.time = time;
		this.description = description;
	}
}
