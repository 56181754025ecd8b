/*
 * Implements BaseAdapter's three lookups by delegating to items, leaving getView to the
 * subclasses.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list of rows, a row's id being its position; the subclasses make the row views. */
public abstract class RowsAdapter extends BaseAdapter {
	/** The rows; a user may point this at another list before it notifies. */
	public List items;

	protected RowsAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow positions, so an inserted or removed row shifts the ids of the rows after it.
		return position;
	}
}
