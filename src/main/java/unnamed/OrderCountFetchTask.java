package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopUserInfoView;

public final class OrderCountFetchTask implements Runnable {
	
	final WeShopUserInfoView view;

	public OrderCountFetchTask(WeShopUserInfoView wsuserinfoview) {
		view = wsuserinfoview;
	}
	
	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopUserInfoView.getActivity(view);
			// The URL is the server base + "/weshop/order/wsordernumber." + page extension + "?" +
			// common query parameters. On success the update is posted to the view's handler; on
			// failure the progress is hidden and the status message shown.
			String url = (new StringBuilder()).append(ServerConfig.getBaseUrl(activity, "")).append("/weshop/order/wsordernumber.").append(ServerConfig.extension).append("?").append(ServerConfig.getCommonParams(activity)).toString();
			OrderCountResult result = new OrderCountResult(HttpHelper.request(activity, url, 0, true, false));
			if (result.status.success) {
				WeShopUserInfoView.getHandler(view).post(new OrderCountUpdateTask(this, result));
			} else {
				WeShopUserInfoView.showError(view, WeShopUserInfoView.getActivity(view), result.status.message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			WeShopUserInfoView.showError(view, WeShopUserInfoView.getActivity(view), WeShopUserInfoView.getActivity(view).getString(R.string.request_fail));
		}
	}
}
