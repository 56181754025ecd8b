/*
 * Lays out a page area, which stacks a web view and a scrolling column of natively built entries,
 * above a bar holding a menu button and a refresh button, and floats a BaseMenuBar over both.
 * setup stores the action's module id and parameters and posts ModulePageDataUpdater to draw the
 * page data. A refresh runs ModulePageLoadTask on a new thread, and that task and the updater
 * reach the fields through the static accessors. A failure ends in showFailure, which offers the
 * server's actions in a dialog. The loading flag, progress dialog and disabled refresh button
 * together mark a load in progress.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.FileDownloadListener;
import unnamed.LoadingDialog;
import unnamed.MenuActionListener;
import unnamed.ModulePage;
import unnamed.ModulePageChoiceListener;
import unnamed.ModulePageDataUpdater;
import unnamed.ModulePageLoadTask;
import unnamed.ModulePageReloadListener;
import unnamed.ModulePageRenderer;
import unnamed.ModulePageWebViewClient;

/**
 * A module page of the server: its html in a web view, or its entries built natively; a bar below
 * with its menu and a refresh, which loads it again.
 */
public class ModulePageView extends FrameLayout implements MenuActionListener {
	private BaseActivity activity;
	private ActionItem actionItem;
	private int moduleId;
	private String params;
	private ModulePage pageData;
	private boolean loading;
	/**
	 * Both content views share one FrameLayout, so whichever the updater leaves visible is the one
	 * seen.
	 */
	private final WebView webView;
	private final ScrollView contentLayout;
	private final ModulePageRenderer pageRenderer;
	/**
	 * Added to this FrameLayout after the column, so it is drawn above the page and the bar.
	 */
	private final BaseMenuBar menuBar;
	private final Button menuButton;
	private final Button refreshButton;
	private final Handler handler = new Handler();
	private final Runnable loadTask = new ModulePageLoadTask(this);
	private Dialog progressDialog;

	public ModulePageView(Context context) {
		super(context);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		FrameLayout page = new FrameLayout(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new FileDownloadListener(this));
		page.addView(webView);
		contentLayout = new ScrollView(context);
		LinearLayout entries = new LinearLayout(context);
		entries.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(entries);
		pageRenderer = new ModulePageRenderer(entries);
		page.addView(contentLayout);
		// Height 0 with weight 1 gives the page all the height the bar leaves.
		column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(context);
		menuButton = new Button(context);
		menuButton.setText(R.string.module_menu);
		// Both buttons have width 0 and weight 1, so they split the bar evenly.
		bar.addView(menuButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		refreshButton = new Button(context);
		refreshButton.setText(R.string.str_msg_reload);
		bar.addView(refreshButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		column.addView(bar);
		addView(column);
		menuBar = new BaseMenuBar(context);
		addView(menuBar);
	}

	/** Shows page, which item opened, in activity. */
	public void setup(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		actionItem = item;
		moduleId = item.moduleId;
		params = item.actionParam;
		pageData = page;
		// Created here rather than in the constructor because it needs the activity.
		progressDialog = LoadingDialog.create(activity);
		// the web view client syncs the cookies of every page
		CookieSyncManager.createInstance(activity);
		menuBar.setup(activity, page.menu, item.title, this);
		// With no menu entries the button is gone, and its share of the bar goes to refresh.
		menuButton.setVisibility(page.menu.isEmpty() ? View.GONE : View.VISIBLE);
		menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menuBar.toggle();
			}
		});
		final ModulePageReloadListener reload = new ModulePageReloadListener(this);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				reload.onReload();
			}
		});
		// Posted, not run, so the data is drawn on a later turn of the UI thread after setup
		// returns.
		showPage(this);
	}

	/** A failed load: the server's message with its actions, a retry unless it offers none, and cancel. */
	public void showFailure(BaseActivity activity, ApiResult result) {
		loading = false;
		progressDialog.dismiss();
		finishRefresh(this);
		int n = result.actions.size();
		// The list is the actions, then a retry unless noRetry, then cancel. With two actions and
		// a retry that gives [a0, a1, retry, cancel], length 4; with noRetry it gives [a0, a1,
		// cancel], length 3.
		CharSequence[] items = new CharSequence[n + (result.noRetry ? 1 : 2)];
		for (int i = 0; i < n; i++)
			items[i] = ((ActionItem) result.actions.get(i)).title;
		if (!result.noRetry)
			items[n] = activity.getString(R.string.str_msg_reload);
		// Cancel always takes the last slot, whatever the count.
		items[items.length - 1] = activity.getString(R.string.str_msg_cancel);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModulePageChoiceListener(this, result, activity, items)).show();
	}

	/** The menu's action entry: the page's own entries to choose from. */
	@Override
	public void onMenuAction() {
		ApiResult entries = new ApiResult();
		// Only the actions are set, so the dialog lists the page's entries under the item's title.
		entries.actions = pageData.actions;
		ActionHelper.showMessage(activity, actionItem.title, entries);
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static ModulePage getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModulePage pageData) {
		view.pageData = pageData;
	}

	public static View getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static ModulePageRenderer getPageRenderer(ModulePageView view) {
		return view.pageRenderer;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static Runnable getLoadTask(ModulePageView view) {
		return view.loadTask;
	}

	public static Dialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static Handler getResultHandler(ModulePageView view) {
		return view.handler;
	}

	/**
	 * The result and error handlers are the same handler, so their posts run in the order they
	 * were made.
	 */
	public static Handler getErrorHandler(ModulePageView view) {
		return view.handler;
	}

	public static int getModuleId(ModulePageView view) {
		return view.moduleId;
	}

	public static String getParams(ModulePageView view) {
		return view.params;
	}

	/** Shows the page data on the UI thread; the load task calls it from its own. */
	public static void showPage(ModulePageView view) {
		view.handler.post(new ModulePageDataUpdater(view));
	}

	/** Loads the page again, unless a load runs. */
	public static void reload(ModulePageView view) {
		// reload only reads the flag; setLoading and showFailure are what change it.
		if (view.loading)
			return;
		// The button stays disabled until finishRefresh, which showFailure calls.
		view.refreshButton.setEnabled(false);
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static void finishRefresh(ModulePageView view) {
		view.refreshButton.setEnabled(true);
	}
}
