/*
 * Inflates a layout holding a web view and a refresh control, and starts loading a person's page
 * as soon as setup runs. PersonDetailLoadTask runs on a new thread and passes either HTML to
 * showContent, which posts it to the main thread, or a failed result to showFailure. The task
 * reaches the request, person data, loading flag and dialog through the static accessors.
 */
package cn.ralrotra.client3206567.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ItemProvider;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefreshListener;
import unnamed.PersonDetailReloadListener;
import unnamed.ServerConfig;

/** A person's detail page: its HTML from the server (PersonDetailLoadTask) in a web view. */
public class PersonDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem request;
	private ItemProvider personData;
	/**
	 * Volatile because the load thread and the main thread both read and write it.
	 */
	private volatile boolean loading;
	/**
	 * Bound to the main looper, so posts reach the UI thread whichever thread builds the view.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private Runnable loadTask;
	private Dialog progressDialog;
	private WebView webView;

	public PersonDetailPageView(Context context) {
		super(context);
		inflate(context, R.layout.person_detail, this);
		webView = (WebView) findViewById(R.id.person_webview);
	}

	/** Starts loading the person that item names. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		request = item;
		// Each setup builds a new task tied to this view.
		loadTask = new PersonDetailLoadTask(this);
		progressDialog = LoadingDialog.create(activity);
		// The refresh control reloads through PersonDetailReloadListener rather than calling
		// reload directly.
		findViewById(R.id.person_refresh).setOnClickListener(v -> new PersonDetailReloadListener(this).onReload());
		// The first load starts here, so the page begins loading without a tap.
		reload(this, activity);
	}

	/** A failed result: the server's message and the actions it offers. */
	public void showFailure(BaseActivity act, ApiResult result) {
		progressDialog.dismiss();
		ActionHelper.showMessage(act, result.message, result);
	}

	public static void reload(PersonDetailPageView v, BaseActivity act) {
		// The dialog shows before the thread starts, and reload does not check the loading flag.
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	/** Shows content, the page's HTML, on the UI thread. */
	public static void showContent(final PersonDetailPageView v, final BaseActivity act, final String content) {
		v.uiHandler.post(new Runnable() {
			public void run() {
				// The server's base address serves as the base URL, so relative links and images
				// in the HTML resolve against the server; the refresh listener runs after the
				// content is set.
				v.webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(act, ""), content, "text/html", "utf-8", null);
				new PersonDetailRefreshListener(v).onRefresh();
			}
		});
	}

	public static BaseActivity getActivity(PersonDetailPageView v) {
		return v.activity;
	}

	public static ActionItem getRequest(PersonDetailPageView v) {
		return v.request;
	}

	public static ItemProvider getPersonData(PersonDetailPageView v) {
		return v.personData;
	}

	public static void setPersonData(PersonDetailPageView v, ItemProvider personData) {
		v.personData = personData;
	}

	public static boolean isLoading(PersonDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(PersonDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static Handler getUiHandler(PersonDetailPageView v) {
		return v.uiHandler;
	}

	public static Runnable getLoadTask(PersonDetailPageView v) {
		return v.loadTask;
	}

	public static Dialog getProgressDialog(PersonDetailPageView v) {
		return v.progressDialog;
	}
}
