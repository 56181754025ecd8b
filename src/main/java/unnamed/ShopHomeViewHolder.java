/*
 * Caches the views of one shophomerow so ShopHomeAdapter finds them only once: a frame, image,
 * title, price and clickable container for each of the top and bottom tiles.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {

	RelativeLayout bottomFrame;
	ImageView bottomImage;
	LinearLayout bottomContainer;
	TextView bottomPrice;
	TextView bottomTitle;
	RelativeLayout topFrame;
	ImageView topImage;
	TextView topTitle;
	LinearLayout topContainer;
	TextView topPrice;

	ShopHomeViewHolder(WeShopShopHomeView view) {
	}
}
