/*
 * Adapter over a mixed raw list of comment entries and load-more markers, using platform row
 * layouts for both. Callers fill items directly, and changes show only after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The rows of a post's comments or reposts tab: the comments, then the "load more" row while there are more. */
public final class WeiboCommentAdapter extends BaseAdapter {
	public ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public WeiboCommentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// Two view types keep recycled rows apart, so a load-more row is never handed a comment's
		// view.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// Returns 1 for a load-more marker and 0 otherwise, which stays below getViewTypeCount as
		// the list view requires.
		return items.get(position) instanceof LoadMoreItem ? 1 : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Object item = items.get(position);
		if (item instanceof LoadMoreItem) {
			if (convertView == null)
				convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(((LoadMoreItem) item).text);
			return convertView;
		}
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		WeiboComment comment = (WeiboComment) item;
		TextView head = (TextView) convertView.findViewById(android.R.id.text1);
		// The header is the nickname, two spaces, then the time: nickname "a" and time "b" give "a
		// b".
		head.setText(comment.nickname + "  " + comment.time);
		head.setTextColor(Color.GRAY);
		// Size 13 is in scaled pixels, the unit that setTextSize uses by default.
		head.setTextSize(13);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(comment.content);
		return convertView;
	}
}
