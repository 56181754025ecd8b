/*
 * Runnable that asks the server to reject one coupon log entry. When StatusInfo reports success,
 * it sends a message with what = 1 to the coupon activity's handler, which CouponHandler turns
 * into a refresh. A failed status sends nothing, and an exception is only printed, so the user
 * sees no message in either case.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3206567.MyCouponActivity;

public final class RejectCouponTask implements Runnable {
	private MyCouponActivity activity;
	private int logId;
	public RejectCouponTask(MyCouponActivity activity, int logId) {
		this.activity = activity;
		this.logId = logId;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId="+
					this.logId + ServerConfig.getCommonParams(context);
			ApiResult result = new ApiResult(HttpHelper.request(context, url, 0, true, false).getChild("StatusInfo"));
			if (result.success){
				Message msg = new Message();
				msg.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
