/*
 * Loads the latest conversations page by page into a ListView built in code, with a hidden loading
 * footer. setup starts the stored load task on a new thread. That task and its helper classes
 * reach the view's state only through the static accessors below, and onLoaded hands a finished
 * page to the UI thread. pageIndex, pageCount and loading are shared between the worker and the
 * scroll callback that asks for the next page.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.CancelDialogListener;
import unnamed.ClearOnResultListener;
import unnamed.LastMessageAdapter;
import unnamed.LastMessageResult;
import unnamed.LastMessagesUpdater;
import unnamed.LoadLastMessagesTask;
import unnamed.LoadMoreScrollListener;
import unnamed.OrderAdapterCallback;
import unnamed.PageScrollCallback;

/**
 * The user's latest conversations, 20 a page, the next page loading when the list is scrolled to
 * its end; a row opens the chat, and coming back from a chat (result 60235) reloads the list.
 */
public class WeShopMessageLastListView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Created with the view, so it posts to the looper of the thread that builds the view;
	 * onLoaded relies on it to reach that thread.
	 */
	private final Handler handler = new Handler();
	private ListView listView;
	private View footerView;
	private final ArrayList items = new ArrayList();
	private LastMessageAdapter adapter;
	private int scrollState;
	/**
	 * Answers the adapter with the scroll state last stored by the scroll listener, read at the
	 * moment of the call rather than copied.
	 */
	private final OrderAdapterCallback adapterCallback = () -> scrollState;
	private final DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
	/**
	 * A shorter pattern without the year, beside the full pattern above; both are fixed to
	 * Locale.CHINA, so the device language doesn't change them.
	 */
	private final DateFormat displayDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	private LastMessageResult loadResult;
	private Runnable loadTask;
	/**
	 * Pages count from 1, and pageCount starts at 1, so a single page is assumed until onLoaded
	 * replaces it with the server's count.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;
	/**
	 * Volatile because more than one thread touches it: a load runs on a worker while onLoaded
	 * clears the flag through the UI handler.
	 */
	private volatile boolean loading;

	public WeShopMessageLastListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the list and loads its first page. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// One task instance is kept and returned by getLoadTask each time, so every page load runs
		// the same Runnable.
		loadTask = new LoadLastMessagesTask(this);
		listView = new ListView(activity);
		TextView footer = new TextView(activity);
		footer.setText(R.string.loading);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(16, 16, 16, 16);
		footer.setVisibility(GONE);
		footerView = footer;
		// The footer goes in before any adapter is set, because older Android versions accept
		// footers only then; false keeps the loading row from being selectable.
		listView.addFooterView(footer, null, false);
		final PageScrollCallback more = new LoadMoreScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				more.onScroll(first, visible, total);
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setActivityResultListener(new ClearOnResultListener(this));
		// The first page loads off the UI thread; the list gets its rows later through onLoaded.
		new Thread(loadTask).start();
	}

	/** A page has loaded (on the worker thread): it takes the page count and shows the page. */
	public static void onLoaded(final WeShopMessageLastListView view) {
		// loadResult must already have been set through setLoadResult, or reading its paging
		// throws a NullPointerException here.
		view.pageCount = view.loadResult.paging.pageCount;
		view.handler.post(new LastMessagesUpdater(view));
		// The handler runs posts in order, so loading turns false only after the updater has shown
		// the page, and a scroll in between can't start the next load early.
		view.handler.post(() -> view.loading = false);
	}

	public static void showMessage(WeShopMessageLastListView view, BaseActivity activity, String message) {
		// The loading row is hidden before the dialog, so it doesn't stay visible under the
		// message.
		view.footerView.setVisibility(GONE);
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.dialog_btn_confirm, new CancelDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}

	public static View getFooterView(WeShopMessageLastListView view) {
		return view.footerView;
	}

	public static ArrayList getItems(WeShopMessageLastListView view) {
		return view.items;
	}

	public static LastMessageAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView view, LastMessageAdapter adapter) {
		view.adapter = adapter;
	}

	public static OrderAdapterCallback getAdapterCallback(WeShopMessageLastListView view) {
		return view.adapterCallback;
	}

	public static DateFormat getDisplayDateFormat(WeShopMessageLastListView view) {
		return view.displayDateFormat;
	}

	public static DateFormat getServerDateFormat(WeShopMessageLastListView view) {
		return view.serverDateFormat;
	}

	public static LastMessageResult getLoadResult(WeShopMessageLastListView view) {
		return view.loadResult;
	}

	public static void setLoadResult(WeShopMessageLastListView view, LastMessageResult result) {
		view.loadResult = result;
	}

	public static Runnable getLoadTask(WeShopMessageLastListView view) {
		return view.loadTask;
	}

	public static int getPageIndex(WeShopMessageLastListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopMessageLastListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	public static int getPageCount(WeShopMessageLastListView view) {
		return view.pageCount;
	}

	public static void nextPage(WeShopMessageLastListView view) {
		view.pageIndex++;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageLastListView view, boolean loading) {
		view.loading = loading;
	}
}
