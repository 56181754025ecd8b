package unnamed;

import java.io.Serializable;

/** A named place (or, on a shop's home, a category): its id and name. */
public class CityItem implements Serializable {
	public int id;
	public String name = "";

	public CityItem(HttpHelper node) {
		id = node.getInt("id");
		name = node.getString("name");
	}
}
