/*
 * Pairs the two products of one home list row; ShopHomeAdapter hides the bottom tile when second
 * is null.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeRow {

	public PersonalCenterItem first;
	public PersonalCenterItem second;

	public ShopHomeRow(WeShopShopHomeView view) {
	}
}
