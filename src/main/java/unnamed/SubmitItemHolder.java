/*
 * Caches a submit row's single text view; the constructor ignores its view.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopOrderSubmitView;

public final class SubmitItemHolder {

	SubmitItemHolder(WeShopOrderSubmitView view) {

	}

	TextView titleView;

}
