/*
 * Parses a region's sub-region list, reading each city's id and name directly from its node.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The sub-regions of one region. */
public class CityListResult implements Serializable {
	public ApiResult status;
	public boolean hasSubCities;
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();

	public CityListResult(HttpHelper node) {
		status = new ApiResult(node.getChild("StatusInfo"));
		for (HttpHelper city : node.getList("cities"))
			cities.add(new CityItem(city.getInt("id"), city.getString("name")));
		// hasSubCities is worked out from the list, not read from the reply. It is true only when
		// at least one city came back, so 0 cities gives false.
		hasSubCities = cities.size() > 0;
	}
}
