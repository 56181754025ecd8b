/*
 * Sends the evaluation off the main thread. Empty text with pictures gets the default text.
 * Comment actions go through ApiClient.submitComment; others request the order-finish URL with the
 * order parameters, the encoded text and the picture ids. Every outcome, including any exception,
 * is posted to the view's handler so that UI work runs on the main thread.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * 执行提交任务
 */
final class SubmitTask implements Runnable {
	final SubmitClickListener outer;
	private String picIds;

	SubmitTask(SubmitClickListener outer, String picIds) {
		this.outer = outer;
		this.picIds = picIds;
	}

	@Override
	public final void run() {
		try {
			String msg = WeShopEvaluationView.getInputEdit(outer.view).getText().toString();
			// The text stays empty only when there are no pictures either.
			if (msg.equals("") && !picIds.equals("")) {
				msg = WeShopEvaluationView.getActivity(outer.view).getString(R.string.evaluation_default_text);
			}
			if (outer.actionItem.isComment) {
				CommentResult reault = ApiClient.submitComment(WeShopEvaluationView.getActivity(outer.view), 0L, msg, 0L, 0L, 0L, picIds, WeShopEvaluationView.getOrderParams(outer.view));
				if (!reault.status.success) {
					WeShopEvaluationView.getHandler(outer.view).post(new SubmitCommentFailRunnable(this, reault));
				} else {
					WeShopEvaluationView.getHandler(outer.view).post(new SubmitFinishRunnable(this));
				}
			} else {
				BaseActivity activity = WeShopEvaluationView.getActivity(outer.view);
				// The single-argument URLEncoder.encode uses the platform default charset.
				String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + ServerConfig.extension + "?" + WeShopEvaluationView.getOrderParams(outer.view) + "&msg=" + URLEncoder.encode(msg)
						+ "&PicIds=" + URLEncoder.encode(picIds) + ServerConfig.getCommonParams(activity);
				// Success is decided only from the StatusInfo child of the response.
				ApiResult result = new ApiResult(HttpHelper.request(activity, url, 0, true, false).getChild("StatusInfo"));
				if (!result.success) {
					WeShopEvaluationView.getHandler(outer.view).post(new SubmitErrorRunnable(this, result));
				} else {
					WeShopEvaluationView.getHandler(outer.view).post(new SubmitDoneRunnable(this));

				}
			}

		} catch (Exception e) {
			WeShopEvaluationView.getHandler(outer.view).post(new SubmitExceptionRunnable(this, e));
		}
	}
}
