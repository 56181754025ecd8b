/*
 * Sits on top of background workers: refresh starts CouponListLoadTask for offers or
 * CouponPageLoadTask for a page of the user's coupons. Results come back through CouponHandler,
 * and updateList shows them. The coupons list, currentPage, pageCount and couponResponse are
 * shared with those workers through the static getters and setters. The loading flag keeps loads
 * from overlapping: refresh and onScroll set it before starting a worker, and only updateList
 * clears it. Tab clicks change showingOffers and then refresh, and coupon actions find their
 * CouponInfo by relatedId.
 */
package cn.ralrotra.client3206567;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.component.PageListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.CouponAdapter;
import unnamed.CouponDrawTask;
import unnamed.CouponExchangeClickListener;
import unnamed.CouponHandler;
import unnamed.CouponInfo;
import unnamed.CouponItemClickListener;
import unnamed.CouponListLoadTask;
import unnamed.CouponListRefreshRunnable;
import unnamed.CouponListReloadRunnable;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadTask;
import unnamed.CouponCodeCancelClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

/**
 * The user's coupons, 20 a page, or the coupons offered to the user (to accept or reject); a code
 * redeems one more.
 */
public class MyCouponActivity extends BaseActivity implements AbsListView.OnScrollListener {
	private CouponHandler handler;
	private Dialog progressDialog;
	private PageListView couponListView;
	private View emptyLayout;
	private TextView headerText;
	private CouponListResponse couponResponse;
	/**
	 * Starts empty rather than null, so find works before the first load; setCoupons may replace
	 * it, and an adapter keeps the list it was built with.
	 */
	private ArrayList coupons = new ArrayList();
	private CouponAdapter adapter;
	/**
	 * Counts from 1: refresh resets it and onScroll raises it before the worker starts, so the
	 * worker reads the page it should fetch.
	 */
	private int currentPage = 1;
	private int pageCount;
	private boolean showingOffers;
	/**
	 * True while a worker is fetching; set in refresh and onScroll and cleared in updateList.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.coupon_title), null);
		handler = new CouponHandler(this);
		progressDialog = LoadingDialog.create(this);
		contentLayout.removeAllViews();
		getLayoutInflater().inflate(R.layout.my_coupon, contentLayout);
		couponListView = (PageListView) findViewById(R.id.coupon_list);
		emptyLayout = findViewById(R.id.coupon_empty);
		headerText = new TextView(this);
		// These values are raw pixels, not dp.
		headerText.setPadding(20, 10, 20, 10);
		// Not selectable (false); ListView counts it as position 0 in the positions it reports to
		// the item click listener.
		couponListView.addHeaderView(headerText, null, false);
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
		couponListView.setOnScrollListener(this);
		findViewById(R.id.coupon_tab_mine).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The mode is set before refresh because refresh reads it to choose the worker and
				// the header text.
				showingOffers = false;
				refresh(MyCouponActivity.this);
			}
		});
		findViewById(R.id.coupon_tab_offers).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showingOffers = true;
				refresh(MyCouponActivity.this);
			}
		});
		findViewById(R.id.coupon_redeem).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Dialog dialog = new Dialog(MyCouponActivity.this);
				dialog.setTitle(R.string.coupon_redeem);
				dialog.setContentView(R.layout.coupon_redeem);
				EditText code = (EditText) dialog.findViewById(R.id.coupon_code);
				dialog.findViewById(R.id.coupon_code_ok).setOnClickListener(new CouponExchangeClickListener(MyCouponActivity.this, code, dialog));
				dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(new CouponCodeCancelClickListener(MyCouponActivity.this, dialog));
				dialog.show();
			}
		});
		// Posted rather than called directly, so the first load runs once the current message,
		// onCreate, has finished.
		handler.post(new CouponListRefreshRunnable(this));
	}

	/** Back from a coupon's shop or action, where it may have been used: the list loads again. */
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only when the activity comes back from being stopped, never on its first
		// start.
		handler.post(new CouponListReloadRunnable(this));
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	/** At the end of the user's coupons the next page loads. */
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Pages only the user's own coupons, only when no load is running, once a first page has
		// built the adapter and while the list is not at its last page. total counts the header,
		// so with 20 coupons and 21 rows, first 15 plus visible 6 reaches 21 and page 2 loads.
		if (!showingOffers && !loading && adapter != null && !couponListView.lastPage && total > 0 && first + visible >= total) {
			// The flag is set before the thread starts, so the many onScroll calls during one
			// fling start only one load.
			loading = true;
			currentPage++;
			new Thread(new CouponPageLoadTask(this)).start();
		}
	}

	/**
	 * Static accessors let the worker and listener classes read and replace this activity's
	 * private state.
	 */
	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static PageListView getCouponListView(MyCouponActivity activity) {
		return activity.couponListView;
	}

	public static View getEmptyLayout(MyCouponActivity activity) {
		return activity.emptyLayout;
	}

	public static CouponListResponse getCouponResponse(MyCouponActivity activity) {
		return activity.couponResponse;
	}

	public static void setCouponResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.couponResponse = response;
	}

	/** The coupons the list shows. */
	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
	}

	/** Loads the shown list again from its start: the offers, or the first page of the user's coupons. */
	public static void refresh(MyCouponActivity activity) {
		// Blocks onScroll paging while the list reloads from its start.
		activity.loading = true;
		activity.headerText.setText(activity.showingOffers ? R.string.coupon_tab_offers : R.string.coupon_tab_mine);
		if (activity.showingOffers) {
			// Offers come in a single load, so the list is marked as being at its last page to
			// stop paging.
			activity.couponListView.lastPage = true;
			new Thread(new CouponListLoadTask(activity)).start();
		} else {
			// Back to page 1, so updateList builds a new adapter instead of appending.
			activity.currentPage = 1;
			new Thread(new CouponPageLoadTask(activity)).start();
		}
	}

	/** Shows the coupons after a page has loaded: the first page in a new list, later ones added. */
	public static void updateList(MyCouponActivity activity) {
		activity.couponListView.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.GONE);
		// A first page, or a missing adapter, gets a new adapter over the current coupons list,
		// which may have been replaced by setCoupons. A later page only notifies the adapter, so
		// the scroll position stays: refresh gives page 1 and a new adapter, and a scroll gives
		// page 2 and a notify.
		if (activity.currentPage <= 1 || activity.adapter == null) {
			activity.adapter = new CouponAdapter(activity, activity, activity.coupons);
			activity.couponListView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		activity.loading = false;
	}

	/** Redeems a coupon code. */
	public static void drawCoupon(MyCouponActivity activity, String code) {
		activity.progressDialog.show();
		// The code is trimmed and URL-encoded before the worker sees it, so " AB 12 " becomes
		// "AB%2012".
		new Thread(new CouponDrawTask(activity, Uri.encode(code.trim()))).start();
	}

	/** The coupon that a code gave; closing the message loads the list with it. */
	public static void showDrawnCoupon(MyCouponActivity activity, CouponInfo coupon) {
		// A null coupon still gives a message, with an empty name.
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.title)
				.setMessage(activity.getString(R.string.coupon_drawn, coupon == null ? "" : coupon.name))
				.setPositiveButton(R.string.ok, null).show();
		// getButton returns the button only once the dialog is shown, hence this comes after
		// show(); the listener replaces the null one given above.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DismissDialogClickListener(activity, dialog));
	}

	/** Uses the user's coupon relatedId in its shop; an offered one has to be accepted first. */
	public static void useCoupon(MyCouponActivity activity, int relatedId) {
		// An unknown relatedId does nothing.
		CouponInfo coupon = find(activity, relatedId);
		if (coupon == null)
			return;
		// Status 0 marks an offered coupon, which shows the accept/reject detail instead of
		// opening a shop.
		if (coupon.status == 0) {
			showCouponDetail(activity, relatedId);
		} else if (coupon.store != null) {
			ActionItem shop = new ActionItem();
			shop.actionType = 200010;
			shop.title = coupon.store.name;
			// The shop is addressed by a query fragment, so shopId 42 gives "&shopId=42".
			shop.actionParam = "&shopId=" + coupon.store.shopId;
			ActionHelper.open(activity, shop, null);
		}
	}

	/** What the coupon relatedId gives and where; an offered one can be accepted or rejected here. */
	public static void showCouponDetail(final MyCouponActivity activity, final int relatedId) {
		CouponInfo coupon = find(activity, relatedId);
		if (coupon == null)
			return;
		// Each optional part ends with its own line break. A coupon with no store, a fullAmount,
		// an empty code and no date range gives the amount line and then the date label with the
		// unlimited text. fullAmount and code must not be null.
		String text = (coupon.store == null ? "" : coupon.store.name + "\n")
				+ (coupon.fullAmount.length() > 0 ? activity.getString(R.string.coupon4_pre_amount, coupon.fullAmount, coupon.reduceAmount) + "\n" : "")
				+ (coupon.code.length() > 0 ? activity.getString(R.string.coupon_code_label) + coupon.code + "\n" : "")
				+ activity.getString(R.string.coupon_date)
				+ (coupon.hasDateRange ? coupon.startDate + "-" + coupon.endDate : activity.getString(R.string.coupon_unlimited_date));
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(coupon.name).setMessage(text);
		if (coupon.status == 0) {
			builder.setPositiveButton(R.string.coupon_accept, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The server call runs on its own thread; the dialog closes itself when a
					// button is pressed.
					new Thread(new AcceptCouponTask(activity, relatedId)).start();
				}
			});
			builder.setNegativeButton(R.string.coupon_reject, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					new Thread(new RejectCouponTask(activity, relatedId)).start();
				}
			});
		} else {
			// A coupon that is not an offer only gets an OK button.
			builder.setPositiveButton(R.string.ok, null);
		}
		builder.show();
	}

	/**
	 * Searches in list order and returns the first coupon whose relatedId matches; every element
	 * must be a CouponInfo, because each one is cast.
	 */
	private static CouponInfo find(MyCouponActivity activity, int relatedId) {
		for (Object coupon : activity.coupons)
			if (((CouponInfo) coupon).relatedId == relatedId)
				return (CouponInfo) coupon;
		return null;
	}
}
