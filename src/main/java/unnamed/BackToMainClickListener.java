/*
 * Returns from the order list to the main activity, reusing an existing main instance instead of
 * starting a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.main;
import cn.ralrotra.client3206567.view.WeShopMyOrderView;

public final class BackToMainClickListener implements View.OnClickListener {

    public BackToMainClickListener(WeShopMyOrderView view) {
		this.view = view;
	}

	private WeShopMyOrderView view;

	public final void onClick(View view) {
	    Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
		// setFlags replaces every flag, so it has to come before addFlags; in the other order
		// SINGLE_TOP would be dropped.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(this.view).startActivity(intent);
	}

}
