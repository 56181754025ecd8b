/*
 * On creation it reads the saved login string, starts a background push checker when allowed,
 * loads the home in an AsyncTask and opens any push item the intent carries. The home reply's
 * StatusInfo decides between showing the Home group's actions as the menu and showing a message.
 * onNewIntent repeats the push handling and reloads when RELOAD is set, and results of request
 * 60234 can finish the activity or reload the home. The statmode string picks which session
 * onResume and onPause start and stop.
 */
package cn.ralrotra.client3206567;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;

import com.nd.analytics.NdAnalytics;

import cn.ralrotra.push.TuisongService;

import unnamed.ActionGroup;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.HttpHelper;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;

/**
 * The launcher: it restores the saved login, loads the app's home from the server and shows its
 * menu, each entry opening its action. Go home, "RELOAD" and push intents come back here.
 */
public class main extends BaseActivity {

	/**
	 * Scans every running service the system reports and compares class names; returns false when
	 * none matches.
	 */
	public static boolean isServiceRunning(Context context, String serviceClassName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE))
			if (info.service.getClassName().equals(serviceClassName))
				return true;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ServerConfig.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		// An empty string, the default when nothing is stored, counts as logged out.
		MyApplication.loggedIn = ServerConfig.loginString.length() > 0;
		startChecker();
		if (getString(R.string.statmode).equals("2"))
			ApiClient.initSession(this);
		new HomeLoadTask().execute();
		openPush(getIntent());
	}

	/** As BootReceiver does: with notifications on and a login saved, the checker of the push mode runs. */
	private void startChecker() {
		// The preference's default comes from the bgnotification resource, so notifications run by
		// default only when it is "1".
		if (!MyApplication.loggedIn || !getSharedPreferences("cn.ralrotra.client3206567_preferences", Context.MODE_PRIVATE)
				.getBoolean("bgnotification", getString(R.string.bgnotification).equals("1")))
			return;
		// Each push mode starts its own service, and only when that service is not already
		// running.
		if (getString(R.string.pushmode).equals("http") && !isServiceRunning(this, CheckNewService.class.getName()))
			startService(new Intent(this, CheckNewService.class));
		if (getString(R.string.pushmode).equals("socket") && !isServiceRunning(this, TuisongService.class.getName()))
			startService(new Intent(this, TuisongService.class));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that later getIntent calls see this intent rather than the one that launched
		// the activity.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false))
			new HomeLoadTask().execute();
		openPush(intent);
	}

	/** Opens the item of a push that AlarmOpenListener hands on. */
	private void openPush(Intent intent) {
		// Only an intent carrying ZhuiType is handled as a push; a missing ZhuiID becomes 0, and
		// the item's sourceId becomes "0".
		if (!intent.hasExtra("ZhuiType"))
			return;
		ActionItem item = new ActionItem();
		item.actionType = intent.getIntExtra("ZhuiType", 0);
		item.sourceId = String.valueOf(intent.getIntExtra("ZhuiID", 0));
		item.title = intent.getStringExtra("NewContent");
		ActionHelper.open(this, item, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.statmode).equals("1"))
			NdAnalytics.onStartSession(this);
		else if (getString(R.string.statmode).equals("2"))
			ApiClient.startSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.statmode).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (getString(R.string.statmode).equals("2"))
			ApiClient.stopSession(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 60234)
			return;
		// Codes 2 and 8 both reload the home; 6 passes result 2 on to this activity's caller
		// before finishing; any other code is ignored.
		switch (resultCode) {
		case 1:
			finish();
			break;
		case 2:
		case 8:
			new HomeLoadTask().execute();
			break;
		case 6:
			setResult(2);
			finish();
			break;
		default:
			break;
		}
	}

	/** Shows the home's menu, one entry a line. */
	private void showHome(ActionGroup home) {
		setHeaderTitle(home.title, null);
		// The actions are kept both as this activity's menu items and in MyApplication.homeItems.
		menuItems = MyApplication.homeItems = home.actions;
		contentLayout.removeAllViews();
		contentLayout.addView(entryList(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Loads the home from the server with the loading dialog showing. */
	private final class HomeLoadTask extends AsyncTask<Void, Void, HttpHelper> {
		private final LoadingDialog dialog = LoadingDialog.create(main.this);

		@Override
		protected void onPreExecute() {
			dialog.show();
		}

		@Override
		protected HttpHelper doInBackground(Void... params) {
			try {
				return HttpHelper.request(main.this, ServerConfig.getBaseUrl(main.this, "") + "/app/Index." + ServerConfig.extension
						+ "?" + ServerConfig.getCommonParams(main.this), 0, false, false);
			} catch (Exception e) {
				ApiClient.logError("main", "home", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(HttpHelper reply) {
			dialog.dismiss();
			// The activity may have closed while the request ran; then nothing is shown.
			if (isFinishing())
				return;
			// A null reply means the request threw, so the network error message is shown instead.
			if (reply == null) {
				ActionHelper.showMessage(main.this, getString(R.string.errorNetwork), null);
				return;
			}
			ApiResult status = new ApiResult(reply.getChild("StatusInfo"));
			if (status.success)
				showHome(new ActionGroup(reply.getChild("Home")));
			else
				ActionHelper.showMessage(main.this, status.message, status);
		}
	}
}
