/*
 * Runnable that asks the server to accept one coupon log entry, reading only the StatusInfo part
 * of the reply. On success it sends a message with what = 1 to the coupon activity's handler,
 * which CouponHandler answers with a refresh. A failed status or any exception shows a short toast
 * instead.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import cn.ralrotra.client3206567.MyCouponActivity;
import cn.ralrotra.client3206567.R;

public final class AcceptCouponTask implements Runnable {
	private MyCouponActivity activity;
	private int logId;
	public AcceptCouponTask(MyCouponActivity activity, int logId) {
		this.activity = activity;
		this.logId = logId;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/coupon/WsAcceptCoupon.json?logId="+
					this.logId + ServerConfig.getCommonParams(context);
			ApiResult result = new ApiResult(HttpHelper.request(context, url, 0, true, false).getChild("StatusInfo"));
			if (result.success){
				Message msg = new Message();
				msg.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(msg);
			} else {
				// The toast is posted through the handler so it runs on that handler's thread and
				// not on whatever thread runs this task.
				MyCouponActivity.getHandler(this.activity).post(() -> Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show());
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getHandler(this.activity).post(() -> Toast.makeText(MyCouponActivity.getContext(activity), R.string.request_fail, Toast.LENGTH_SHORT).show());
		}
	}
}
