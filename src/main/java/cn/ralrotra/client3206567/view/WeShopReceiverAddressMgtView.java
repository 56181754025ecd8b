/*
 * Lists the user's receiver addresses, loading them through ApiClient on a worker thread. setup
 * registers the view for activity results and starts the first load. load shows the progress
 * dialog and runs this view's run on a new thread; run fetches and then posts the outcome back to
 * the main thread. There it either shows an error or stores the list and builds the adapter. The
 * adapter is given the view itself, and the loaded list is reachable through getAddressList.
 */
package cn.ralrotra.client3206567.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverListResult;

/** The user's receiver addresses: a tap on the name picks one, a tap on the phone opens it. */
public class WeShopReceiverAddressMgtView extends RelativeLayout implements ActivityResultListener, Runnable {
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private Dialog progressDialog;
	private ListView listView;
	private ReceiverListResult addressList;

	public WeShopReceiverAddressMgtView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.weshop_receiver_list, this);
		listView = (ListView) findViewById(R.id.receiver_list);
		activity.setActivityResultListener(this);
		activity.setHeaderTitle(activity.getString(R.string.receiver_list_title), null);
		load();
	}

	private void load() {
		// Shown on the main thread before the thread starts; the posted runnable dismisses it on
		// every outcome.
		progressDialog.show();
		new Thread(this).start();
	}

	/** Loads the list off the main thread and shows it there. */
	public void run() {
		// The result stays null only when the call threw, which is reported as a network error
		// rather than as a server message.
		ReceiverListResult result = null;
		try {
			result = ApiClient.getReceiverList(activity);
		} catch (Exception e) {
			ApiClient.logError("ReceiverList", "load", e);
		}
		final ReceiverListResult loaded = result;
		uiHandler.post(new Runnable() {
			public void run() {
				progressDialog.dismiss();
				if (loaded == null)
					ActionHelper.showMessage(activity, activity.getString(R.string.errorNetwork), null);
				else if (!loaded.status.success)
					ActionHelper.showMessage(activity, loaded.status.message, loaded.status);
				else {
					// Stored before the adapter is built, since the adapter is handed this view
					// rather than the list.
					addressList = loaded;
					listView.setAdapter(new ReceiverAddressAdapter(WeShopReceiverAddressMgtView.this, activity));
				}
			}
		});
	}

	/** Back from an address that was modified or deleted: the list loads again. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both result codes for request 60234 reload the whole list from the server; any other
		// result is ignored.
		if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003))
			load();
	}

	public static ReceiverListResult getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addressList;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
