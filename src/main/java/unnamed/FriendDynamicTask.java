/*
 * Loads page 1 of friend dynamics, 20 items, in the background, with a loading dialog shown from
 * construction until the result arrives. On success, a mode of 0 or more packs the list and the
 * action's fields into an Intent for BaseActivity, started plainly for mode 0 or for result 60234
 * for mode 1. A negative mode builds a WeShopFriendDynamicView and adds it to the given container
 * instead. A failed status or a null result shows a message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

/**
 * 异步任务获取好友动态数据并处理
 */
public final class FriendDynamicTask extends AsyncTask<String, Integer, FriendDynamicList> {
	@Override
	protected final FriendDynamicList doInBackground(String[] params) {
		return fetchDynamic();
	}

	@Override
	protected final void onPostExecute(FriendDynamicList result) {
		// Reads the field set by fetchDynamic, which is the same object passed in as result.
		if (dynamicResult != null) {
			if (dynamicResult.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", dynamicResult);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the started activity out
					// of the back stack.
					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0)
						context.startActivity(intent);
					else if (mode == 1)
						((Activity) context).startActivityForResult(intent, 60234);
				} else {
					// Negative mode renders inline; context must be a BaseActivity here because of
					// the cast below.
					WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(context);
					dynamicView.setLayoutParams(layoutParams);
					dynamicView.setData((BaseActivity) this.context, this.dynamicResult);
					container.addView(dynamicView);
				}
			} else
				ActionHelper.showMessage((Activity) context, dynamicResult.status.message, dynamicResult.status);
		} else
			ActionHelper.showMessage((Activity) context, context.getString(R.string.error_load_failed), null);

		// The dialog is dismissed on every outcome, including failure.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * The dialog appears as soon as the task is built, before execute is called.
	 */
	public FriendDynamicTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private LoadingDialog progressDialog;
	private InnerItem innerItem;
	private ActionItem actionItem;
	private Intent intent;
	private FriendDynamicList dynamicResult;
	private Context context;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int mode;

	private FriendDynamicList fetchDynamic() {
		try {
			// On an exception the field stays null, so onPostExecute shows error_load_failed.
			dynamicResult = ApiClient.getFriendDynamics(context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}

		return dynamicResult;
	}
}
