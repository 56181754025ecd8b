/*
 * Handler for the coupon screen: a message with what = 1, as the accept and reject tasks send on
 * success, refreshes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class CouponHandler extends Handler {
	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1)
			MyCouponActivity.refresh(this.activity);
		super.handleMessage(msg);
	}
}
