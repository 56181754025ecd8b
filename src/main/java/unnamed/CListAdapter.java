/*
 * Binds each ListEntry to a clist_item row. It sets the row's title and gives its delete button a
 * new CListDeleteClickListener for that entry. The adapter keeps the list view and the context for
 * the delete flow that follows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListView;

/** The removable list's rows: a title and a delete button. */
public class CListAdapter extends RowsAdapter {
	final CListView listView;
	final Context context;

	public CListAdapter(CListView listView, Context context, List items) {
		super(items);
		this.listView = listView;
		this.context = context;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row keeps its child views, so only the title and the listener are reset
		// below.
		if (row == null)
			row = LayoutInflater.from(context).inflate(R.layout.clist_item, parent, false);
		ListEntry entry = (ListEntry) items.get(position);
		((TextView) row.findViewById(R.id.entry_title)).setText(entry.title);
		row.findViewById(R.id.entry_delete).setOnClickListener(new CListDeleteClickListener(this, entry));
		return row;
	}
}
