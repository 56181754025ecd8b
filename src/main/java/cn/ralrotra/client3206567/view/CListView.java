/*
 * Shows one page of a list. bind builds a ListView and a hidden, centred panel holding one
 * TextView, then calls ApiClient.loadList on a new thread and passes the result to showRows on the
 * UI thread. An exception is logged and becomes a null result. showRows either adds the rows to
 * the CListAdapter, which is given this view, or hides the list and shows the panel with a
 * message. The static accessors give the adapter's code the list, the panel and the adapter.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListAdapter;
import unnamed.CListResult;
import unnamed.ListEntry;

/**
 * A list whose rows can be removed: each row has a delete button; once the last row is gone, the
 * empty panel with the no-data text takes the list's place.
 */
public class CListView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ListView listContainer;
	private LinearLayout emptyPanel;
	private CListAdapter listAdapter;

	public CListView(Context context) {
		super(context);
	}

	/** Shows the list that item names, loading its rows. */
	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		listContainer = new ListView(activity);
		listAdapter = new CListAdapter(this, activity, new ArrayList());
		listContainer.setAdapter(listAdapter);
		listContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListEntry entry = (ListEntry) listAdapter.getItem(position);
				if (entry.action != null)
					ActionHelper.open(CListView.this.activity, entry.action, null);
			}
		});
		addView(listContainer);
		emptyPanel = new LinearLayout(activity);
		emptyPanel.setGravity(Gravity.CENTER);
		TextView text = new TextView(activity);
		// The id is how showRows finds this text again.
		text.setId(R.id.ll_text_info);
		emptyPanel.addView(text);
		// Hidden until showRows has nothing to show.
		emptyPanel.setVisibility(View.GONE);
		addView(emptyPanel);
		new Thread(new Runnable() {
			public void run() {
				CListResult result = null;
				try {
					result = ApiClient.loadList(CListView.this.activity, actionItem, "", 1, 0, "");
				} catch (Exception e) {
					ApiClient.logError("CListView", "load", e);
				}
				// Copied to a final local so the UI-thread Runnable can read it.
				final CListResult loaded = result;
				CListView.this.activity.runOnUiThread(new Runnable() {
					public void run() {
						showRows(loaded);
					}
				});
			}
		}).start();
	}

	/** Shows the loaded rows; the empty panel, with the server's message on a failure, when there are none. */
	private void showRows(CListResult result) {
		// Rows are shown only for a successful call with at least one entry; an empty success
		// falls through to the no-data text.
		if (result != null && result.result.success && result.listEntries.size() > 0) {
			listAdapter.items.addAll(result.listEntries);
			listAdapter.notifyDataSetChanged();
			return;
		}
		// The message has three cases: a null result (the call threw) gives the network error, a
		// success with no rows gives the no-data tip, and a failure gives the server's message.
		listContainer.setVisibility(View.GONE);
		emptyPanel.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.ll_text_info)).setText(result == null ? activity.getString(R.string.errorNetwork)
				: result.result.success ? activity.getString(R.string.str_nodata_tips) : result.result.message);
	}

	public static ActionItem getActionItem(CListView view) {
		return view.actionItem;
	}

	public static View getListContainer(CListView view) {
		return view.listContainer;
	}

	public static View getEmptyPanel(CListView view) {
		return view.emptyPanel;
	}

	public static BaseAdapter getListAdapter(CListView view) {
		return view.listAdapter;
	}
}
