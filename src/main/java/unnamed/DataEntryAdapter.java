/*
 * Binds DataEntry items from the RowsAdapter base list to data_entry_item rows, reusing a recycled
 * row when one is given. The list view and image loader passed to the constructor are not kept.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListFullView;

/** A full list's DataEntry rows: title, text and time; a footer row shows its title alone. */
public class DataEntryAdapter extends RowsAdapter {
	private final Activity activity;
	public DataEntryAdapter(CListFullView view, Activity activity, AsyncImageLoader imageLoader, ArrayList items) {
		super(items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(activity).inflate(R.layout.data_entry_item, parent, false);
		DataEntry entry = (DataEntry) items.get(position);
		// Visibility is set on every bind, not only for footers, because a recycled row may have
		// been a footer whose summary and time were hidden.
		int shown = entry instanceof DataEntryFooter ? View.GONE : View.VISIBLE;
		((TextView) row.findViewById(R.id.entry_title)).setText(entry.title);
		TextView text = (TextView) row.findViewById(R.id.entry_summary);
		text.setText(entry.text);
		text.setVisibility(shown);
		TextView time = (TextView) row.findViewById(R.id.entry_time);
		time.setText(entry.time);
		time.setVisibility(shown);
		return row;
	}
}
