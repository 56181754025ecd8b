/*
 * Pages a two-column grid of ListEntry rows from the server. startLoad records the item and page,
 * sets loading, shows the progress dialog and runs CListGridLoader on a new thread. showPage, on
 * the UI thread, ends the load and either appends the rows or offers a retry. The refresh flag
 * decides whether an arriving page replaces the rows: it starts true and is cleared after each
 * successful page, and reload sets it again and restarts from page 1. The scroll, reload and retry
 * listeners drive the paging through the static accessors.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.CListGridLoader;
import unnamed.CListGridReloadListener;
import unnamed.CListGridRetryListener;
import unnamed.CListGridScrollListener;
import unnamed.CListResult;
import unnamed.GridEntryAdapter;
import unnamed.ListEntry;
import unnamed.LoadingDialog;

/**
 * A grid of images with their titles, paged as the full list is: the first page on opening, the
 * next when scrolled to the end, again from page 1 on refresh; a failure asks whether to retry.
 */
public class CListGridImgTxtView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private int page = 1;
	private int pageCount = 1;
	/**
	 * -1 stands for no index recorded yet; reload puts it back to -1 together with page 1.
	 */
	private int lastVisibleIndex = -1;
	/**
	 * True at first so the first page to arrive replaces the empty rows; showPage clears it after
	 * every success, so later pages are added.
	 */
	private boolean refresh = true;
	private boolean loading;
	/**
	 * The adapter is built on this same list, so rows added here appear once notifyDataSetChanged
	 * is called.
	 */
	private final ArrayList items = new ArrayList();
	private GridView gridView;
	private GridEntryAdapter adapter;
	private Dialog progressDialog;
	private CListGridLoader loader;

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the grid that item names and loads its first page. */
	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		TextView refreshBar = CListFullView.barText(activity, R.string.list_refresh);
		refreshBar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new CListGridReloadListener(CListGridImgTxtView.this).onReload();
			}
		});
		addView(refreshBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(activity);
		gridView.setNumColumns(2);
		gridView.setOnScrollListener(new CListGridScrollListener(this));
		adapter = new GridEntryAdapter(activity, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListEntry entry = (ListEntry) items.get(position);
				if (entry.action != null)
					ActionHelper.open(CListGridImgTxtView.this.activity, entry.action, null);
			}
		});
		// Height 0 with weight 1 gives the grid all the height the refresh bar leaves.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		progressDialog = LoadingDialog.create(activity);
		loader = new CListGridLoader(this, activity);
		loader.load(item);
	}

	/** Starts loading page page of item's grid; page 1 replaces the rows when they come. */
	public static void startLoad(CListGridImgTxtView view, ActionItem item, int page) {
		view.actionItem = item;
		view.page = page;
		// actionItem and page are set before the thread starts, so they are in place when the
		// loader runs.
		view.loading = true;
		view.progressDialog.show();
		// The same loader object is started on a fresh thread for every page.
		new Thread(view.loader).start();
	}

	/** Shows a loaded page (UI thread): its rows, or the failure (error set, or result failed) with a retry. */
	public static void showPage(final CListGridImgTxtView view, CListResult result, Exception error) {
		view.progressDialog.dismiss();
		view.loading = false;
		// error is checked first, so result is touched only when no exception occurred; in that
		// case result must not be null.
		if (error == null && result.result.success) {
			if (view.refresh)
				view.items.clear();
			view.refresh = false;
			view.items.addAll(result.listEntries);
			// Without paging info the current page counts as the last, e.g. page 3 gives pageCount
			// 3.
			view.pageCount = result.paging == null ? view.page : result.paging.pageCount;
			view.adapter.notifyDataSetChanged();
			return;
		}
		// An exception shows the network error text; a failed result shows the server's own
		// message.
		String message = error == null ? result.result.message : view.activity.getString(R.string.errorNetwork);
		new AlertDialog.Builder(view.activity).setTitle(R.string.str_msg_title).setMessage(message)
				.setPositiveButton(R.string.btn_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new CListGridRetryListener(view).onRefresh();
					}
				}).setNegativeButton(R.string.str_msg_cancel, null).show();
	}

	public static ActionItem getActionItem(CListGridImgTxtView view) {
		return view.actionItem;
	}

	public static CListGridLoader getLoader(CListGridImgTxtView view) {
		return view.loader;
	}

	public static int getLastVisibleIndex(CListGridImgTxtView view) {
		return view.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(CListGridImgTxtView view, int index) {
		view.lastVisibleIndex = index;
	}

	public static int getPage(CListGridImgTxtView view) {
		return view.page;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static void nextPage(CListGridImgTxtView view) {
		// Only moves the counter; the caller still has to start the load.
		view.page++;
	}

	public static void setRefresh(CListGridImgTxtView view, boolean refresh) {
		view.refresh = refresh;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setLoading(CListGridImgTxtView view, boolean loading) {
		view.loading = loading;
	}

	public static Dialog getProgressDialog(CListGridImgTxtView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView view) {
		return view.loader;
	}

	/** Loads the grid again from its first page, unless a load is running. */
	public static void reload(CListGridImgTxtView view) {
		// A running load is left alone and the call does nothing, so a page still coming in is not
		// mixed with a reset.
		if (view.loading)
			return;
		view.refresh = true;
		view.lastVisibleIndex = -1;
		// Reuses the stored actionItem, so the same list is loaded again from page 1.
		startLoad(view, view.actionItem, 1);
	}
}
