/*
 * Caches the child views of one cart row, from layouts and icons to name, size, count, stock,
 * price and discount text; its constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

public final class CartItemHolder {
	LinearLayout itemLayout;
    LinearLayout infoLayout;
    ImageView shopIcon;
    ImageView arrowIcon;
    TextView statusText;
    TextView nameText;
    TextView sizeText;
    TextView countText;
    TextView stockText;
    TextView priceText;
    TextView discountText;

    CartItemHolder(WeShopOrderCartView cartView) {
    }
}
