package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the user's orders, each shown by its title. */
public class MyOrderInfo implements Serializable {
	public ApiResult result;
	public ArrayList titles = new ArrayList();

	public MyOrderInfo(HttpHelper reply) {
		result = new ApiResult(reply.getChild("StatusInfo"));
		for (HttpHelper order : reply.getList("orders"))
			titles.add(order.getString("title"));
	}
}
