/*
 * Shows a paged list inside this layout and asks for more pages as the user reaches the bottom.
 * The work is split across helpers: the init and update tasks run on the handler, startLoad
 * fetches a page on a new thread, and updateList posts the data task back to the handler to apply
 * it. Those tasks reach the view's state only through the static getters and setters, which read
 * and write the same fields the scroll listener uses.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.component.PageListView;
import unnamed.ActionItem;
import unnamed.CouponListInfo;
import unnamed.MListAdapter;
import unnamed.MListResult;
import unnamed.MListViewDataTask;
import unnamed.MListViewInitTask;
import unnamed.MListViewLoadTask;
import unnamed.MListViewUpdateTask;
import unnamed.OrderAdapterCallback;

/**
 * A simple list of goods (the goods a coupon applies to), 20 rows a page: the next page loads when
 * the list is scrolled to its end, until the last page has come.
 */
public class MListView extends LinearLayout {
	private BaseActivity activity;
	private CouponListInfo listInfo;
	/**
	 * 1-based; the scroll listener raises it before posting the update task, so that task sees the
	 * page to fetch.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	private List items = new ArrayList();
	private MListAdapter listAdapter;
	private MListResult result;
	private PageListView listView;
	/**
	 * Latest AbsListView scroll state, handed to the adapter through adapterCallback.
	 */
	private int scrollState;
	/** The row count at which the last page was asked for, so that one end asks once. */
	private int requestedAt = -1;
	private final Handler handler = new Handler();
	private final OrderAdapterCallback adapterCallback = new OrderAdapterCallback() {
		public int getScrollState() {
			return scrollState;
		}
	};

	public MListView(Context context) {
		super(context);
	}

	/** Shows the list that info names and loads its first page. */
	public void bind(BaseActivity activity, ActionItem item, CouponListInfo info) {
		this.activity = activity;
		this.listInfo = info;
		listView = new PageListView(activity);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState = state;
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires when the last row is visible. With total 20, first 12 and visible 8, 12 +
				// 8 reaches 20 and page 2 is asked for. Later callbacks at total 20 are skipped
				// until new rows raise the count, listView.lastPage stops requests altogether, and
				// an empty list never asks.
				if (total > 0 && first + visible >= total && total != requestedAt && !listView.lastPage) {
					requestedAt = total;
					currentPage++;
					handler.post(new MListViewUpdateTask(MListView.this));
				}
			}
		});
		// Added before the init task is posted, so that task runs on a later turn of the looper
		// with the list already in place.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		handler.post(new MListViewInitTask(this));
	}

	/** Loads the current page in the background. */
	public static void startLoad(MListView view) {
		// Each call starts a new thread, which runs MListViewLoadTask off the UI thread.
		new Thread(new MListViewLoadTask(view)).start();
	}

	/** Shows the loaded page on the UI thread. */
	public static void updateList(MListView view) {
		// Posting puts the data task on the handler's thread, the one this view was built on,
		// rather than on the loading thread.
		view.handler.post(new MListViewDataTask(view));
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static OrderAdapterCallback getAdapterCallback(MListView view) {
		return view.adapterCallback;
	}

	public static CouponListInfo getListInfo(MListView view) {
		return view.listInfo;
	}

	public static int getCurrentPage(MListView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(MListView view, int page) {
		view.currentPage = page;
	}

	public static int getPageCount(MListView view) {
		return view.pageCount;
	}

	public static void setPageCount(MListView view, int count) {
		view.pageCount = count;
	}

	public static List getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, List items) {
		view.items = items;
	}

	public static MListAdapter getListAdapter(MListView view) {
		return view.listAdapter;
	}

	public static void setListAdapter(MListView view, MListAdapter adapter) {
		view.listAdapter = adapter;
	}

	public static MListResult getResult(MListView view) {
		return view.result;
	}

	public static void setResult(MListView view, MListResult result) {
		view.result = result;
	}

	public static PageListView getListView(MListView view) {
		return view.listView;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}
}
