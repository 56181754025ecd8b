/*
 * Shows a paged comment list in a layout inflated from comment_list. setup wires the views and
 * posts the first load to the main-thread handler. Scrolling to the last row starts the next page
 * on a worker thread. The task classes (load, refresh, submit, result) reach this view's state
 * only through the static accessors below, and post back through updateViewState or showMessage.
 * The loading flag is set here and cleared through setLoading, so onScroll never starts a second
 * page while one is in flight.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.CommentAdapter;
import unnamed.CommentListResult;
import unnamed.CommentLoadTask;
import unnamed.CommentRefreshTask;
import unnamed.CommentResultListener;
import unnamed.CommentSubmitTask;
import unnamed.CommentMessageDismissListener;
import unnamed.LoadCommentsRunnable;
import unnamed.LoadingDialog;
import unnamed.OrderAdapterCallback;
import unnamed.RefreshCommentsRunnable;
import unnamed.UpdateAdapterRunnable;

/**
 * The comments that an action's parameter ("&uid=..&sid=..") selects, 20 a page, more as the list
 * reaches its end; the tab switches between all comments and the user's own, and the input below
 * posts one or replies. Type 222 lists a product's comments, which take approvals.
 */
public class WeShopCommentListView extends LinearLayout implements View.OnClickListener, AbsListView.OnScrollListener,
		OrderAdapterCallback {
	private BaseActivity activity;
	private ActionItem actionItem;
	private String baseQuery;
	/**
	 * Bound to the main looper, so runnables posted from worker threads always run on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	private CommentList listView;
	private CommentAdapter adapter;
	/**
	 * The same list instance is handed to the adapter in setup, so loaders change rows by editing
	 * this list rather than replacing it.
	 */
	private final ArrayList items = new ArrayList();
	private CommentListResult result;
	/**
	 * Pages are 1-based; onScroll bumps this before starting the load, so the worker reads the
	 * page it should fetch.
	 */
	private int currentPage = 1;
	private int pageCount;
	/**
	 * Guards onScroll against starting a second page load; set here before each load thread starts
	 * and cleared through setLoading.
	 */
	private boolean loading;
	/**
	 * True when the load should replace the list from page 1 (startLoading, refreshComments);
	 * onScroll sets it false so the next page is appended.
	 */
	private boolean refreshing;
	/** Set when the next tab tap loads all comments. */
	private boolean showAll;
	/**
	 * The last state reported by onScrollStateChanged, exposed to the adapter through
	 * getScrollState.
	 */
	private int scrollState;
	private ImageView tabImage;
	private EditText commentInput;
	private InputMethodManager inputMethodManager;
	private String replyPrefix;
	private long replyId;
	private long replyTarget;

	/** The list, which knows when its last page is in. */
	public static class CommentList extends ListView {
		/**
		 * Read by onScroll to stop paging; nothing in this class sets it.
		 */
		public boolean reachedEnd;

		public CommentList(Context context, android.util.AttributeSet attrs) {
			super(context, attrs);
		}
	}

	public WeShopCommentListView(Context context) {
		super(context);
	}

	/** Builds the screen for item and loads its first page. */
	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		baseQuery = item.actionParam;
		setOrientation(VERTICAL);
		// Attaches the inflated layout to this view; the layout must hold comment_tab,
		// comment_input, comment_send and a comment_list of type CommentList, or the casts below
		// fail.
		LayoutInflater.from(activity).inflate(R.layout.comment_list, this);
		progressDialog = LoadingDialog.create(activity);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		tabImage = (ImageView) findViewById(R.id.comment_tab);
		tabImage.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.comment_input);
		findViewById(R.id.comment_send).setOnClickListener(this);
		listView = (CommentList) findViewById(R.id.comment_list);
		adapter = new CommentAdapter(this, activity, this, items);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// Lets results from other screens reach this list through CommentResultListener.
		activity.setActivityResultListener(new CommentResultListener(this));
		// Posted rather than run inline, so the first load starts after setup has returned and the
		// view is wired.
		handler.post(new CommentRefreshTask(this));
	}

	@Override
	public void onClick(View view) {
		// Only two views carry this listener: the tab image and the send button, so anything other
		// than the tab is a send.
		if (view == tabImage) {
			progressDialog.show();
			// The dialog is shown here on the UI thread; closing it is left to the load task.
			new Thread(new CommentLoadTask(this)).start();
		} else {
			new Thread(new CommentSubmitTask(this)).start();
		}
	}

	/** At the last row, loads the next page unless one is loading or the last is in. */
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// With first=10, visible=10 and total=20, 10+10>=20 triggers a load. The total>0 check
		// keeps an empty list from paging before its first page arrives.
		if (total > 0 && first + visible >= total && !loading && !listView.reachedEnd) {
			refreshing = false;
			currentPage++;
			loading = true;
			new Thread(new LoadCommentsRunnable(this)).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public int getScrollState() {
		return scrollState;
	}

	/**
	 * The static accessors below expose private state to the task classes, which get this view as
	 * their argument.
	 */
	public static BaseActivity getContext(WeShopCommentListView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView v) {
		return v.actionItem;
	}

	public static String getBaseQuery(WeShopCommentListView v) {
		return v.baseQuery;
	}

	public static Handler getHandler(WeShopCommentListView v) {
		return v.handler;
	}

	public static Dialog getProgressDialog(WeShopCommentListView v) {
		return v.progressDialog;
	}

	public static CommentList getListView(WeShopCommentListView v) {
		return v.listView;
	}

	public static CommentAdapter getAdapter(WeShopCommentListView v) {
		return v.adapter;
	}

	public static void setCommentAdapter(WeShopCommentListView v, CommentAdapter adapter) {
		v.adapter = adapter;
	}

	public static OrderAdapterCallback getAdapterCallback(WeShopCommentListView v) {
		// The view is its own adapter callback.
		return v;
	}

	public static ArrayList getItems(WeShopCommentListView v) {
		return v.items;
	}

	public static CommentListResult getResult(WeShopCommentListView v) {
		return v.result;
	}

	public static void setCommentResult(WeShopCommentListView v, CommentListResult result) {
		v.result = result;
	}

	public static int getCurrentPage(WeShopCommentListView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopCommentListView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(WeShopCommentListView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopCommentListView v, int count) {
		v.pageCount = count;
	}

	public static void setLoading(WeShopCommentListView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView v) {
		return v.refreshing;
	}

	public static boolean isShowAll(WeShopCommentListView v) {
		return v.showAll;
	}

	public static void setShowAll(WeShopCommentListView v, boolean showAll) {
		v.showAll = showAll;
	}

	public static ImageView getTabImage(WeShopCommentListView v) {
		return v.tabImage;
	}

	public static EditText getCommentInput(WeShopCommentListView v) {
		return v.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
		return v.inputMethodManager;
	}

	public static String getReplyPrefix(WeShopCommentListView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static long getReplyId(WeShopCommentListView v) {
		return v.replyId;
	}

	public static void setReplyId(WeShopCommentListView v, long id) {
		v.replyId = id;
	}

	public static long getReplyTarget(WeShopCommentListView v) {
		return v.replyTarget;
	}

	public static void setReplyTarget(WeShopCommentListView v, long id) {
		v.replyTarget = id;
	}

	/** Shows message in a dialog, from any thread. */
	public static void showMessage(final WeShopCommentListView v, final Context context, final String message) {
		// Posting to the handler lets worker threads call this; the dialog is built on the UI
		// thread when the post runs.
		v.handler.post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setMessage(message)
						.setPositiveButton(android.R.string.ok, new CommentMessageDismissListener(v)).show();
			}
		});
	}

	/** Shows the loaded page on the UI thread. */
	public static void updateViewState(WeShopCommentListView v) {
		v.handler.post(new UpdateAdapterRunnable(v));
	}

	/** Loads the first page again, in place of the list. */
	public static void startLoading(WeShopCommentListView v) {
		// Sets loading so a scroll to the end cannot start a page load while the reload runs.
		v.refreshing = true;
		v.currentPage = 1;
		v.loading = true;
		new Thread(new LoadCommentsRunnable(v)).start();
	}

	/** Reloads the first page after another screen added a comment. */
	public static void refreshComments(WeShopCommentListView v) {
		// Unlike startLoading, leaves loading unchanged and runs RefreshCommentsRunnable instead
		// of LoadCommentsRunnable.
		v.refreshing = true;
		v.currentPage = 1;
		new Thread(new RefreshCommentsRunnable(v)).start();
	}
}
