/*
 * Loads a message session in the background for the action's parameter and then opens the chat.
 * The constructor shows a loading dialog at once, and onPostExecute always dismisses it first,
 * before it reports an error or opens the session. The dialog therefore stays up until the task
 * has been executed and has finished.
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
import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/**
 * Action 240 ("&toUID=<uid>"): loads who the chat is with and opens it, in a new BaseActivity
 * (mode 0, or 1 for a result) or, with a negative mode, as a view in the container.
 */
public final class UserMessageLoader extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	public UserMessageLoader(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container,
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

	@Override
	protected Object doInBackground(Object[] args) {
		try {
			// Any failure is printed and returned as null, which onPostExecute reports as a
			// loading error.
			return ApiClient.getMessageSession(context, actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		loadingDialog.dismiss();
		// There are three outcomes: null shows error_loading, a failed status shows the server's
		// message together with its status, and success opens the chat.
		MessageSession session = (MessageSession) result;
		if (session == null) {
			ActionHelper.showMessage((Activity) context, context.getString(R.string.error_loading), null);
		} else if (!session.status.success) {
			ActionHelper.showMessage((Activity) context, session.status.message, session.status);
		} else if (mode < 0) {
			// A negative mode needs a non-null container and layoutParams, and a context that is a
			// BaseActivity.
			WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(context);
			view.setLayoutParams(layoutParams);
			view.setup((BaseActivity) context, actionItem, session);
			container.addView(view);
		} else {
			// The session, the action, its actionParam and the inner item travel as extras to the
			// new BaseActivity.
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("MessageSession", session);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("ActionParam", actionItem.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// Only mode 1 asks for a result; any other non-negative mode, such as 2, starts the
			// activity plainly.
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
		}
	}
}
