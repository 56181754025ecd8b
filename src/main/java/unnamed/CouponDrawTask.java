/*
 * Builds the draw request URL from the server base, the key and the common parameters, then parses
 * the reply into a CouponDrawResponse. The response is handed to one of two runnables posted to
 * the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3206567.MyCouponActivity;
import cn.ralrotra.client3206567.R;

/**
 * Draws a coupon by key on a worker thread and posts the outcome, or that the request failed, to
 * the activity's handler.
 */
public final class CouponDrawTask implements Runnable {
	final MyCouponActivity activity;
	private String key;

	public CouponDrawTask(MyCouponActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + key + ServerConfig.getCommonParams(context);
			CouponDrawResponse response = new CouponDrawResponse(HttpHelper.request(context, url, 0, true, false));
			// Success and refusal each post their own runnable, and both of them dismiss the
			// progress dialog on the handler's thread.
			if (response.status.success) {
				MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, response));
			}
		} catch (Exception e) {
			// Any exception, from the request or from the parsing, ends in a generic request_fail
			// toast instead of the server's message.
			e.printStackTrace();
			MyCouponActivity.getProgressDialog(this.activity).dismiss();
			MyCouponActivity.getHandler(this.activity).post(() -> Toast.makeText(MyCouponActivity.getContext(activity), R.string.request_fail, Toast.LENGTH_SHORT).show());
		}
	}
}
