/*
 * Holds a remark, empty by default, and a count; the view is ignored.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

public final class CartRemark {

	public CartRemark(WeShopOrderCartView view) {

	}

	public String remark = "";
	public int count;

}
