/*
 * Builds a user's home page as a vertical layout holding a hidden loading line above a list, whose
 * header carries the follower count and the follow button. bindData tears down and rebuilds all of
 * it from one HomePageResult, so it serves both the first showing and every reload. refresh
 * fetches the page on a worker thread, rebinds on the main thread through uiHandler, and then
 * hides the loading line. The refreshNeeded flag is set from outside through setRefreshNeeded and
 * is consumed the next time the window regains focus. Helper runnables reach the private state
 * through the static accessors.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.HidePersonalCenterRunnable;
import unnamed.HomePageResult;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterLoadRunnable;
import unnamed.PersonalCenterRefreshRunnable;

/**
 * A user's home page (action 200009, "&hpUid=<uid>"): who they are, their follow counts with the
 * follow button, and their entries. After an entry's screen closes, the page loads again.
 */
public class WeShopPersonalCenterView extends LinearLayout implements View.OnClickListener {
	private BaseActivity hostActivity;
	private ActionItem actionItem;
	private HomePageResult accountState;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private TextView loadingView;
	private TextView countView;
	private TextView statusView;
	private boolean refreshNeeded;

	public WeShopPersonalCenterView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, ActionItem item, HomePageResult result) {
		hostActivity = activity;
		actionItem = item;
		accountState = result;
		// Clearing first lets refresh call bindData again without stacking a second loading line
		// and list under the first.
		removeAllViews();
		setOrientation(VERTICAL);
		loadingView = new TextView(activity);
		loadingView.setText(R.string.loading);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setVisibility(GONE);
		addView(loadingView);
		ListView list = new ListView(activity);
		PersonalCenterAdapter adapter = new PersonalCenterAdapter(activity, this, result);
		View header = adapter.createHeader(list);
		countView = (TextView) header.findViewById(R.id.pc_fans);
		statusView = (TextView) header.findViewById(R.id.pc_follow);
		// The label comes from the followed flag of the result being bound, so a reload also
		// resets the button to the server's answer.
		statusView.setText(result.followed ? R.string.personal_status_done : R.string.personal_follow);
		statusView.setOnClickListener(this);
		// The header is added as not selectable, and before setAdapter, which older ListView
		// versions require.
		list.addHeaderView(header, null, false);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The follow button: follows the user unless the viewer does already. */
	@Override
	public void onClick(View view) {
		// When the viewer already follows, the tap does nothing; otherwise the follow request runs
		// on its own thread, not the main thread.
		if (!accountState.followed)
			new Thread(new PersonalCenterLoadRunnable(this)).start();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag is cleared before the refresh is posted, so a later focus gain does not reload
		// the page a second time.
		if (hasFocus && refreshNeeded) {
			refreshNeeded = false;
			uiHandler.post(new PersonalCenterRefreshRunnable(this));
		}
	}

	/** Loads the page again and shows it, with the loading line showing meanwhile. */
	public static void refresh(final WeShopPersonalCenterView v) {
		// This touches a view directly, so refresh must be called on the main thread.
		v.loadingView.setVisibility(VISIBLE);
		new Thread() {
			@Override
			public void run() {
				try {
					// Only the first page of 20 entries is fetched, so entries beyond that are not
					// shown after a reload.
					final HomePageResult result = ApiClient.getHomePage(v.hostActivity, v.actionItem.actionParam, 1, 20);
					// On a failed status the old page stays as it is and nothing is reported.
					if (result.status.success)
						v.uiHandler.post(() -> v.bindData(v.hostActivity, v.actionItem, result));
				} catch (Exception e) {
					ApiClient.logError("WeShopPersonalCenterView", "refresh", e);
				}
				// This is posted after any rebind on the same handler, so it always runs after the
				// new views exist, whether the load succeeded, failed or threw.
				v.uiHandler.post(new HidePersonalCenterRunnable(v));
			}
		}.start();
	}

	public static BaseActivity getHostActivity(WeShopPersonalCenterView v) {
		return v.hostActivity;
	}

	public static Handler getUiHandler(WeShopPersonalCenterView v) {
		return v.uiHandler;
	}

	public static HomePageResult getAccountState(WeShopPersonalCenterView v) {
		return v.accountState;
	}

	public static View getLoadingView(WeShopPersonalCenterView v) {
		return v.loadingView;
	}

	public static TextView getCountView(WeShopPersonalCenterView v) {
		return v.countView;
	}

	public static TextView getStatusView(WeShopPersonalCenterView v) {
		return v.statusView;
	}

	public static void setRefreshNeeded(WeShopPersonalCenterView v, boolean needed) {
		v.refreshNeeded = needed;
	}
}
