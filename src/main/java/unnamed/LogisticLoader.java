/*
 * Fetches logistics data for the action parameter while a loading dialog, shown at construction,
 * stays up. A successful result either becomes the "LogisticInfo" extra of an intent that opens
 * BaseActivity, or, for a negative mode, is bound into a WeShopLogisticView that is added to the
 * container. A server failure shows its message, and a null result shows the generic loading
 * error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3206567.component.LayoutRelative;
import cn.ralrotra.client3206567.view.WeShopLogisticView;

public final class LogisticLoader extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	/**
	 * 0 starts the screen plainly, 1 starts it for a result with request code 60234, and a
	 * negative value renders inline; other positive values build the intent but start nothing.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	private LogisticResult logisticInfo;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadLogistic();
	}

	@Override
	protected final void onPostExecute(Object result) {
		LogisticResult logisticInfo = (LogisticResult) result;
		if (logisticInfo != null) {
			if (logisticInfo.result.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// The field holds the same object as the local result, because doInBackground
					// returns the field.
					intent.putExtra("LogisticInfo", this.logisticInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepHistory) {
						// Without keepHistory, the opened screen leaves no back-stack entry once
						// the user moves on.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopLogisticView view = new WeShopLogisticView(context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity) context, this.logisticInfo);
					container.addView(view);
				}
			} else {
				ActionHelper.showMessage((BaseActivity) context,
						logisticInfo.result.message, logisticInfo.result);
			}
		} else {
			ActionHelper.showMessage((Activity) context,
					context.getString(R.string.error_loading), null);
		}
		// Pairs with the show() in the constructor; every branch above reaches this line.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public LogisticLoader(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	private LogisticResult loadLogistic() {
		try {
			// An exception is printed and leaves the field null, and onPostExecute reports that
			// null as a loading error.
			logisticInfo = ApiClient.getLogistic(context,
					actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logisticInfo;
	}
}
