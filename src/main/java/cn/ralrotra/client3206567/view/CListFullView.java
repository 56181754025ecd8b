/*
 * bind builds a vertical stack of a refresh bar, a weighted list and a loading footer, then runs
 * CListFullLoadTask on a new thread. The page number, the loading and refresh flags, the last
 * visible index, the latest result and the two entry lists live here, and the load task, scroll
 * listener and update task reach them through static accessors. postUpdate hands the loaded page
 * to the UI thread through the handler, reload restarts at page 1, and onLoadFailed clears loading
 * so that another load can run.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.AsyncImageLoader;
import unnamed.CListFullLoadTask;
import unnamed.CListFullReloadAltListener;
import unnamed.CListFullReloadListener;
import unnamed.CListFullScrollListener;
import unnamed.CListFullUpdateTask;
import unnamed.CListResult;
import unnamed.DataEntry;
import unnamed.DensityUtil;
import unnamed.ListEntry;

/**
 * A content list that pages: the first page on opening, the next when scrolled to its end (with
 * the footer showing), again from page 1 on refresh; a failure shows the server's message as its
 * only row, which a tap reloads.
 */
public class CListFullView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String param = "";
	private int page = 1;
	/**
	 * -1 means no row has been recorded yet; reload sets it back to that.
	 */
	private int lastVisibleIndex = -1;
	/**
	 * Keeps two loads from running at once: reload returns while it is set.
	 */
	private boolean loading;
	/**
	 * True at the start and after reload; finishRefresh clears it.
	 */
	private boolean refresh = true;
	private boolean firstLoad = true;
	private CListResult result;
	private final ArrayList listEntries = new ArrayList();
	private final ArrayList dataEntries = new ArrayList();
	private ListView listView;
	private TextView refreshBar;
	private TextView footerView;
	private final Handler handler = new Handler();
	private Runnable loadTask;

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the list that item names and loads its first page. */
	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		refreshBar = barText(activity, R.string.list_refresh);
		refreshBar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new CListFullReloadListener(CListFullView.this).onReload();
			}
		});
		addView(refreshBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(activity);
		final CListFullScrollListener scrollListener = new CListFullScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				scrollListener.onScroll(first, visible, total);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object row = parent.getItemAtPosition(position);
				// ListEntry and DataEntry rows open their action, and such an entry with no action
				// does nothing; a row of any other type starts a reload through
				// CListFullReloadAltListener.
				ActionItem action = row instanceof ListEntry ? ((ListEntry) row).action : row instanceof DataEntry ? ((DataEntry) row).action : null;
				if (action != null)
					ActionHelper.open(CListFullView.this.activity, action, null);
				else if (!(row instanceof ListEntry || row instanceof DataEntry))
					new CListFullReloadAltListener(CListFullView.this).onReload();
			}
		});
		// Height 0 with weight 1 gives the list all the height that the bar and the footer leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		footerView = barText(activity, R.string.loading);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		loadTask = new CListFullLoadTask(this);
		// The first page loads off the UI thread; loadTask is kept so that reload can start it
		// again.
		new Thread(loadTask).start();
	}

	/** A centred line of grey text, as the refresh bar and the footer are. */
	static TextView barText(Context context, int text) {
		TextView view = new TextView(context);
		int pad = DensityUtil.dipToPx(context, 8);
		view.setPadding(pad, pad, pad, pad);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.DKGRAY);
		view.setText(text);
		return view;
	}

	/** A failed load: ends the load so that a refresh or the next scroll can start another. */
	public void onLoadFailed(ApiResult result) {
		// The footer is hidden so the list no longer shows as loading; the failed result itself is
		// not read here.
		footerView.setVisibility(View.GONE);
		finishRefresh(this);
		loading = false;
	}

	public static BaseActivity getActivity(CListFullView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CListFullView view) {
		return view.actionItem;
	}

	public static String getParam(CListFullView view) {
		return view.param;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	public static void nextPage(CListFullView view) {
		view.page++;
	}

	/** The count of pages that the last reply gave; the current page when it gave none. */
	public static int getPageCount(CListFullView view) {
		// After a reply whose paging gives 5 pages this returns 5; before any reply, or when the
		// reply has no paging, it returns the current page, so the page and the count are equal.
		return view.result == null || view.result.paging == null ? view.page : view.result.paging.pageCount;
	}

	public static int getLastVisibleIndex(CListFullView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(CListFullView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefresh(CListFullView view) {
		return view.refresh;
	}

	public static void setRefresh(CListFullView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static CListResult getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, CListResult result) {
		view.result = result;
	}

	public static ArrayList getListEntries(CListFullView view) {
		return view.listEntries;
	}

	public static ArrayList getDataEntries(CListFullView view) {
		return view.dataEntries;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getFooterView(CListFullView view) {
		return view.footerView;
	}

	public static AsyncImageLoader getImageLoader(CListFullView view) {
		return view.activity.imageLoader;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static Runnable getLoadTask(CListFullView view) {
		return view.loadTask;
	}

	/** Hands the loaded page to the list on the UI thread. */
	public static void postUpdate(CListFullView view) {
		// The load runs off the UI thread, so the view update is posted through the handler to run
		// on the UI thread.
		view.handler.post(new CListFullUpdateTask(view));
	}

	/** Ends a refresh: the bar offers the next one. */
	public static void finishRefresh(CListFullView view) {
		view.refresh = false;
		view.refreshBar.setText(R.string.list_refresh);
	}

	/** Loads the list again from its first page, unless a load is running. */
	public static void reload(CListFullView view) {
		// While a load is running, a refresh tap is ignored, not queued.
		if (view.loading)
			return;
		view.loading = true;
		view.refresh = true;
		view.page = 1;
		// Page and last visible index go back to their starting values, so scrolling starts over
		// from the top.
		view.lastVisibleIndex = -1;
		view.refreshBar.setText(R.string.list_refreshing);
		view.footerView.setVisibility(View.VISIBLE);
		// Runs the same load task again on a fresh thread.
		new Thread(view.loadTask).start();
	}
}
