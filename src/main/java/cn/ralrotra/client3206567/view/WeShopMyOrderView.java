/*
 * Shows the orders of one filter in an inflated layout, the view itself acting as the list's
 * scroll listener and as the adapter's source of scroll state. Scroll events go on to a
 * MyOrderScrollListener, which works with page, pageCount and loading through the static
 * accessors. Loaded pages come back through updateOrderList, which posts to the UI thread, while
 * showOrder applies a page at once on the calling thread.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.BackToMainClickListener;
import unnamed.MyOrderInfo;
import unnamed.MyOrderScrollListener;
import unnamed.OrderAdapterCallback;
import unnamed.OrderDismissListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListUpdateRunnable;
import unnamed.OrderLoadRunnable;
import unnamed.OrderViewHolder;
import unnamed.PageScrollCallback;

/** The user's orders, one row each, 20 a page: the next page loads when the list is scrolled to its end. */
public class WeShopMyOrderView extends RelativeLayout implements OrderAdapterCallback, AbsListView.OnScrollListener {
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the view; updateOrderList posts through it.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private View loadingView;
	private OrderListAdapter adapter;
	private ArrayList orders = new ArrayList();
	private MyOrderInfo response;
	private PageScrollCallback scrollCallback;
	private int page = 1;
	/**
	 * Zero until showOrder sets it from the server's page count.
	 */
	private int pageCount;
	private boolean loading;
	/**
	 * -1 means no first visible position has been recorded yet, so any real position differs from
	 * it.
	 */
	private int lastFirstVisible = -1;
	private int scrollState;

	public WeShopMyOrderView(Context context) {
		super(context);
	}

	/** Shows info, the first page of the orders that actionParam filters; hint names the filter. */
	public void bind(BaseActivity activity, MyOrderInfo info, String hint, String actionParam) {
		this.activity = activity;
		inflate(activity, R.layout.weshop_my_order, this);
		((TextView) findViewById(R.id.order_hint)).setText(hint);
		findViewById(R.id.order_home).setOnClickListener(new BackToMainClickListener(this));
		listView = (ListView) findViewById(R.id.order_list);
		// Inflated without a parent and attached as a non-selectable footer before any adapter is
		// set, then hidden until a load shows it.
		loadingView = inflate(activity, R.layout.list_loading_footer, null);
		listView.addFooterView(loadingView, null, false);
		loadingView.setVisibility(View.GONE);
		// The empty view shows in place of the list while it has no adapter or an empty one.
		listView.setEmptyView(findViewById(R.id.order_empty));
		scrollCallback = new MyOrderScrollListener(this);
		listView.setOnScrollListener(this);
		new OrderViewHolder(this).bindOrder(info);
	}

	/** Shows the first page of the orders. */
	public void showOrder(MyOrderInfo info) {
		response = info;
		// Resets the paging, so that later page requests count from this first page of the new
		// result.
		page = 1;
		pageCount = info.pageCount;
		// Runs at once on the calling thread, unlike updateOrderList, which posts; so showOrder
		// has to be called on the UI thread.
		new OrderListUpdateRunnable(this).run();
	}

	public int getScrollState() {
		return scrollState;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// The check covers scroll events that arrive before bind has created the callback.
		if (scrollCallback != null)
			scrollCallback.onScroll(first, visible, total);
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title).setMessage(message)
				.setPositiveButton(R.string.ok, new OrderDismissListener(view)).show();
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static OrderAdapterCallback getAdapterCallback(WeShopMyOrderView view) {
		// The view is its own callback: the adapter reads scrollState through getScrollState.
		return view;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		return view.pageCount;
	}

	public static void nextPage(WeShopMyOrderView view) {
		view.page++;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.loadingView;
	}

	public static Runnable getLoadTask(WeShopMyOrderView view) {
		// A new runnable on every call, so each load gets its own instance.
		return new OrderLoadRunnable(view);
	}

	public static MyOrderInfo getResponse(WeShopMyOrderView view) {
		return view.response;
	}

	public static void setResponse(WeShopMyOrderView view, MyOrderInfo response) {
		view.response = response;
	}

	/** The source of the screen that shows the orders, which the actions opened from it carry. */
	public static String getSourceId(WeShopMyOrderView view) {
		// Gives an empty string when the activity has no action item.
		return view.activity.actionItem == null ? "" : view.activity.actionItem.sourceId;
	}

	public static int getLastFirstVisible(WeShopMyOrderView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(WeShopMyOrderView view, int first) {
		view.lastFirstVisible = first;
	}

	/** Called on the loading thread once a page has come: the list takes it on the UI thread. */
	public static void updateOrderList(WeShopMyOrderView view) {
		view.handler.post(new OrderListUpdateRunnable(view));
	}
}
