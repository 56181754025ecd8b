/*
 * Serializable goods record holding a type, a title and a subtitle; the constructor ignores its
 * view.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

public final class CartGoodsInfo implements java.io.Serializable {

	public CartGoodsInfo(WeShopOrderCartView view) {

	}

	public int type;
	public String title;
	public String subtitle;

}
