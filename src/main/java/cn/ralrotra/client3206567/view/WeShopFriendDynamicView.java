/*
 * Shows the friend feed as one list whose header and footer rows serve as status text. setData
 * fills the list from the first result and schedules a refresh. onTouch and onScroll start page
 * loads on plain threads, and the loader classes work through the static accessors.
 * updateLoadState clears the loading flag and resets both status texts. handler is bound to the
 * main looper, so worker threads can post UI work to it.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.DensityUtil;
import unnamed.DynamicFirstPageLoader;
import unnamed.DynamicMorePageLoader;
import unnamed.DynamicViewRefresher;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * The friend feed: what the people the user follows have done, newest first. Pulling the top of
 * the list down loads the first page again; reaching its end loads the next page.
 */
public class WeShopFriendDynamicView extends LinearLayout implements View.OnTouchListener, AbsListView.OnScrollListener {
	private BaseActivity activity;
	/**
	 * Bound to the main looper explicitly, so it works whichever thread builds the view.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private FeedList listView;
	private TextView headerText;
	private TextView footerText;
	private FriendDynamicAdapter adapter;
	private ArrayList items;
	private int page;
	private int pageCount;
	/**
	 * Set when any load starts and cleared only by updateLoadState. onScroll starts no next-page
	 * load while it is set.
	 */
	private boolean loading;
	/** Where a pull at the top of the list started, or -1. */
	private float pullStart = -1;

	/** The list, which knows when its last page is in. */
	public static class FeedList extends ListView {
		public boolean isEnd;

		public FeedList(Context context) {
			super(context);
		}
	}

	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, FriendDynamicList result) {
		this.activity = activity;
		items = result.items;
		page = result.pageInfo.current;
		pageCount = result.pageInfo.total;
		setOrientation(VERTICAL);
		listView = new FeedList(activity);
		// A current page at or past the total marks the end, for example page 3 of 3, or page 1 of
		// 0 when there are no pages.
		listView.isEnd = page >= pageCount;
		headerText = stateText();
		footerText = stateText();
		// Header and footer are added before setAdapter, as older ListView versions require, and
		// false keeps them from being selectable.
		listView.addHeaderView(headerText, null, false);
		listView.addFooterView(footerText, null, false);
		adapter = new FriendDynamicAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(this);
		listView.setOnScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Posting makes DynamicViewRefresher run after setData returns, on the main thread.
		handler.post(new DynamicViewRefresher(this));
	}

	private TextView stateText() {
		TextView text = new TextView(activity);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.GRAY);
		int pad = DensityUtil.dipToPx(activity, 10);
		text.setPadding(pad, pad, pad, pad);
		return text;
	}

	/** A pull of 60 dp down from the top of the list loads the first page again. */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A pull counts only if the first row is visible both when the finger goes down and when
		// it lifts.
		boolean atTop = listView.getFirstVisiblePosition() == 0;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// -1 marks a gesture that began below the top, and the UP branch ignores it.
			pullStart = atTop ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && pullStart >= 0) {
			// Only the down and up positions matter, not the moves in between. For example, down
			// at y=100 and up at y=300, where 60 dp is 180 px, gives 200 > 180, so the first page
			// reloads.
			if (atTop && event.getY() - pullStart > DensityUtil.dipToPx(activity, 60)) {
				headerText.setText(R.string.dynamic_refreshing);
				loading = true;
				new Thread(new DynamicFirstPageLoader(this)).start();
			}
			pullStart = -1;
		}
		// Returning false lets the list go on scrolling and handling the touch itself.
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Fires when the last visible position reaches the total row count, header and footer
		// included. For example, first 5 + visible 6 >= total 11.
		if (total > 0 && first + visible >= total && !loading && !listView.isEnd) {
			loading = true;
			footerText.setText(R.string.loading);
			new Thread(new DynamicMorePageLoader(this)).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopFriendDynamicView v) {
		return v.handler;
	}

	public static ArrayList getItems(WeShopFriendDynamicView v) {
		return v.items;
	}

	public static void setItems(WeShopFriendDynamicView v, ArrayList items) {
		v.items = items;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
		return v.adapter;
	}

	/**
	 * Returns the list itself; its isEnd field is the end-of-pages flag.
	 */
	public static FeedList getLoadState(WeShopFriendDynamicView v) {
		return v.listView;
	}

	public static int getPage(WeShopFriendDynamicView v) {
		return v.page;
	}

	public static void setPage(WeShopFriendDynamicView v, int page) {
		v.page = page;
	}

	public static int getPageCount(WeShopFriendDynamicView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView v, int count) {
		v.pageCount = count;
	}

	/** Ends a load: the header offers the pull again and the footer tells whether more pages follow. */
	public static void updateLoadState(WeShopFriendDynamicView v) {
		// It sets text views, so it has to run on the main thread, for example through handler.
		v.loading = false;
		v.headerText.setText(R.string.dynamic_pull);
		v.footerText.setText(v.listView.isEnd ? R.string.dynamic_end : R.string.dynamic_more);
	}
}
