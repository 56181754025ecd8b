/*
 * Shows one post and its comment and repost lists in a single list view that swaps between two
 * adapters as the tabs change. setup must run first: it creates both adapters, both background
 * runnables and the progress dialog, shows the comments tab, then starts the first load on a new
 * thread. Work outside the page reaches its state only through the static getters and setters at
 * the end, which take the page as an argument. Each tab keeps its own page number, so paging one
 * list never moves the other.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.FailureChoices;
import unnamed.LoadMoreItem;
import unnamed.LoadingDialog;
import unnamed.WeiboActionClickListener;
import unnamed.WeiboCommentAdapter;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailResult;

/**
 * A post: its author, time and text, and two tabs, its comments (1) and its reposts (2), each paged
 * through its "load more" row.
 */
public class WeiboDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private int weiboId;
	/**
	 * Which list is showing, 1 for comments and 2 for reposts; it is exposed through getTabIndex.
	 */
	private int tabIndex = 1;
	/**
	 * The next page of each list; both start at 1 and change only through the static setters.
	 */
	private int commentPage = 1;
	private int repostPage = 1;
	/**
	 * Set on the first switch to reposts, so only that switch triggers the repost load; later
	 * switches just swap the adapter.
	 */
	private boolean repostsOpened;
	private WeiboDetailResult result;
	private WeiboCommentAdapter commentAdapter;
	private WeiboCommentAdapter repostAdapter;
	private ListView listView;
	private TextView commentTab;
	private TextView repostTab;
	/**
	 * Bound to the main looper, so runnables posted to it run on the UI thread whichever thread
	 * posts them.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private Runnable loadTask;
	private WeiboDetailLoader moreTask;
	private Dialog progressDialog;

	public WeiboDetailPageView(Context context) {
		super(context);
		// Inflates the layout into this frame, so the findViewById calls below search its
		// children.
		inflate(context, R.layout.weibo_detail, this);
		listView = (ListView) findViewById(R.id.weibo_list);
		commentTab = (TextView) findViewById(R.id.weibo_tab_comments);
		repostTab = (TextView) findViewById(R.id.weibo_tab_reposts);
	}

	/** Starts loading the post that item names (its itemId). */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		weiboId = item.itemId;
		commentAdapter = newAdapter();
		repostAdapter = newAdapter();
		// Each runnable is built once and reused: every load wraps the same object in a new
		// Thread.
		loadTask = new WeiboDetailLoadTask(this);
		moreTask = new WeiboDetailLoader(this);
		progressDialog = LoadingDialog.create(activity);
		// Only a tap on the "load more" row fetches more; taps on other rows are ignored here.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (parent.getItemAtPosition(position) instanceof LoadMoreItem)
					loadMore();
			}
		});
		commentTab.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectTab(1);
			}
		});
		repostTab.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectTab(2);
			}
		});
		// Shows tab 1 before the first load, so the comment adapter is already in the list and its
		// colours are set when data arrives.
		selectTab(1);
		progressDialog.show();
		// The first load runs on its own thread behind the dialog shown just above.
		new Thread(loadTask).start();
	}

	/**
	 * Every list starts with the "load more" row as its only item, so the row can be tapped before
	 * any data has arrived.
	 */
	private WeiboCommentAdapter newAdapter() {
		WeiboCommentAdapter adapter = new WeiboCommentAdapter(activity);
		adapter.items.add(new LoadMoreItem(activity.getString(R.string.load_more)));
		return adapter;
	}

	/** Shows tab (1 comments, 2 reposts); the reposts load their first page when first shown. */
	public void selectTab(int tab) {
		tabIndex = tab;
		commentTab.setTextColor(tab == 1 ? Color.RED : Color.BLACK);
		repostTab.setTextColor(tab == 2 ? Color.RED : Color.BLACK);
		// Swapping adapters keeps each list's rows, so switching back shows what was loaded
		// before.
		listView.setAdapter(tab == 1 ? commentAdapter : repostAdapter);
		// The height is worked out again for the new adapter, because the list is sized to show
		// all its rows at once.
		setListViewHeightBasedOnChildren(listView);
		if (tab == 2 && !repostsOpened) {
			repostsOpened = true;
			loadMore();
		}
	}

	/**
	 * Shows the dialog, then runs moreTask on a new thread; the tab it loads for can be read
	 * through getTabIndex.
	 */
	private void loadMore() {
		progressDialog.show();
		new Thread(moreTask).start();
	}

	/**
	 * Each view is looked up by id on every call and filled from the matching field of detail.
	 */
	public void showPost(WeiboDetailResult.Detail detail) {
		((TextView) findViewById(R.id.weibo_author)).setText(detail.author);
		((TextView) findViewById(R.id.weibo_time)).setText(detail.time);
		((TextView) findViewById(R.id.weibo_content)).setText(detail.content);
	}

	/** A failed load: the server's message with its actions, reload and cancel. */
	public void showStatus(BaseActivity act, ApiResult status) {
		// FailureChoices.of builds the entries, and the listener receives the same array together
		// with status, this view and act.
		CharSequence[] items = FailureChoices.of(act, status);
		new AlertDialog.Builder(act).setTitle(status.message)
				.setItems(items, new WeiboActionClickListener(this, status, act, items)).show();
	}

	/** Makes listView, inside the page's scroll view, as tall as all its rows. */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		// Each row may be at most the screen width and any height, so it reports its natural
		// height.
		int widthSpec = MeasureSpec.makeMeasureSpec(activity.screenWidth, MeasureSpec.AT_MOST);
		for (int i = 0; i < adapter.getCount(); i++) {
			// A fresh row view is built for each position, because it is only measured and then
			// dropped.
			View row = adapter.getView(i, null, listView);
			row.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so n rows add n−1 divider heights; three rows 40 px tall
		// with a 1 px divider give 120 + 2 = 122. Math.max stops an empty adapter from subtracting
		// a divider.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * Static accessors that hand the page's fields to code outside it, such as the two runnables
	 * that setup creates with this page.
	 */
	public static BaseActivity getActivity(WeiboDetailPageView v) {
		return v.activity;
	}

	public static int getWeiboId(WeiboDetailPageView v) {
		return v.weiboId;
	}

	public static int getTabIndex(WeiboDetailPageView v) {
		return v.tabIndex;
	}

	public static int getCommentPage(WeiboDetailPageView v) {
		return v.commentPage;
	}

	public static void setCommentPage(WeiboDetailPageView v, int page) {
		v.commentPage = page;
	}

	public static int getRepostPage(WeiboDetailPageView v) {
		return v.repostPage;
	}

	public static void setRepostPage(WeiboDetailPageView v, int page) {
		v.repostPage = page;
	}

	public static WeiboDetailResult getResult(WeiboDetailPageView v) {
		return v.result;
	}

	public static void setResult(WeiboDetailPageView v, WeiboDetailResult result) {
		v.result = result;
	}

	public static WeiboCommentAdapter getCommentAdapter(WeiboDetailPageView v) {
		return v.commentAdapter;
	}

	public static WeiboCommentAdapter getRepostAdapter(WeiboDetailPageView v) {
		return v.repostAdapter;
	}

	public static ListView getListView(WeiboDetailPageView v) {
		return v.listView;
	}

	public static Handler getUiHandler(WeiboDetailPageView v) {
		return v.uiHandler;
	}

	public static Runnable getLoadTask(WeiboDetailPageView v) {
		return v.loadTask;
	}

	public static WeiboDetailLoader getMoreTask(WeiboDetailPageView v) {
		return v.moreTask;
	}

	public static Dialog getProgressDialog(WeiboDetailPageView v) {
		return v.progressDialog;
	}
}
