/*
 * onCreate reads the "isFromUserInfo" flag, falls back to a default title when none is set yet,
 * and adds an OptionListLayout that is given this activity. loadOptions fills the public listView
 * with OptionItem rows, each tagged by a type number from 1 to 7, which OptionListAdapter turns
 * into actions. listView is assigned outside this class and must be set before loadOptions runs.
 * The workers post their results on the public handler and show the shared progress dialog.
 */
package cn.ralrotra.client3206567;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list: about, settings, check for update, home, account management, exit and
 * logout, each row opening what its type names (OptionListAdapter). A logout returns 10099 with
 * "isFromUserInfo" as it came in.
 */
public class OptionListActivity extends BaseActivity {
	/**
	 * Assigned outside this class; loadOptions needs it to be non-null.
	 */
	public ListView listView;
	/** Set when the settings row is left out, so that the rows after it keep their icons. */
	public boolean shiftIcons;
	/** The workers post their outcomes here. */
	public Handler handler = new Handler();
	/**
	 * Taken from the "isFromUserInfo" extra, false when it is absent.
	 */
	public boolean fromUserInfo;
	private Dialog progressDialog;

	/**
	 * Created on first use and reused after that.
	 */
	public static Dialog getProgressDialog(OptionListActivity activity) {
		if (activity.progressDialog == null)
			activity.progressDialog = LoadingDialog.create(activity);
		return activity.progressDialog;
	}

	/** Fills the list; the settings row only when a push mode is set. */
	public static void loadOptions(OptionListActivity activity) {
		String pushMode = activity.getString(R.string.pushmode);
		// True unless pushmode is exactly "http" or "socket". A value such as "none" gives true,
		// so the settings row is left out and six rows remain.
		activity.shiftIcons = !pushMode.equals("http") && !pushMode.equals("socket");
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		// The order of the adds is the row order; the third argument is the row's type number.
		items.add(new OptionItem(activity, activity.getString(R.string.menu_about), 1));
		if (!activity.shiftIcons)
			items.add(new OptionItem(activity, activity.getString(R.string.settings), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.action_back_home), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.manage_account_title), 5));
		items.add(new OptionItem(activity, activity.getString(R.string.option_exit), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// Only sets the default title when none has been set yet.
		if (titleText.getText().length() == 0)
			setHeaderTitle(getString(R.string.setting), null);
		// The layout gets this activity twice, as its context and as its owner.
		contentLayout.addView(new OptionListLayout(this, this),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
