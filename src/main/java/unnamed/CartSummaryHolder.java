/*
 * Caches a summary row's single text view; the constructor ignores its view.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopOrderCartView;

public final class CartSummaryHolder {

	CartSummaryHolder(WeShopOrderCartView view) {

	}

	TextView textView;

}
