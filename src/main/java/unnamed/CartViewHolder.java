package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

/**
 * The constructor ignores the view. Priced rows fill only name, price, quantity and its watcher;
 * group rows fill the remaining fields.
 */
public final class CartViewHolder {

	CartViewHolder(WeShopOrderCartView view) {

	}

	EditText quantityInput;
	CartItemTextWatcher quantityWatcher;
	TextView nameView;
	TextView priceView;
	TextView noteView;
	TextView specView;
	TextView tagView;
	TextView titleView;
	TextView extraView;
	TextView subtotalView;
	LinearLayout promoLayout;
	RelativeLayout promoRow;
	TextView promoText;
	RelativeLayout groupRow;
	TextView groupText;

}
