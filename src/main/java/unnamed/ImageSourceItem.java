/*
 * Holds one server image's id. Being Serializable, it can travel as an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/** An image of the server, by its source id. */
public class ImageSourceItem implements Serializable {
	public String sourceId = "";

	public ImageSourceItem(String sourceId) {
		this.sourceId = sourceId;
	}
}
