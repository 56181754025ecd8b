/*
 * Binds message summaries to rows of the last-message list. Rows with a nonzero id are inflated
 * once, their children cached in a LastMessageViewHolder tag, and refilled on every bind with
 * title, unread count, text, date and icon; a tap goes to MessageSummaryClickListener. The item
 * list is the same one LastMessagesUpdater and ClearOnResultListener change, so edits show after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class LastMessageAdapter extends OrderAdapterBase {
	private WeShopMessageLastListView listView;
	private LayoutInflater inflater;
	/**
	 * Kept here as well as passed to the base class; count and item lookups below read this
	 * reference.
	 */
	private List items;
	BaseActivity activity;

	public LastMessageAdapter(WeShopMessageLastListView listView,
			BaseActivity activity2, OrderAdapterCallback callback, List items) {
		super(activity2, callback, items);
		this.listView = listView;
		activity = activity2;
		inflater = LayoutInflater.from(activity2);
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getItemView(int index, View view, ViewGroup parent) {
		MessageSummary item = (MessageSummary) items.get(index);
		View realView;
		// An item with id 0 gets no binding: the view passed in is returned unchanged.
		if (((MessageSummary) items.get(index)).id != 0) {
			LastMessageViewHolder holder;
			// A view without a tag is not reused, and a fresh row is inflated.
			if (view != null && view.getTag() != null) {
				holder = (LastMessageViewHolder) view.getTag();
				realView = view;
			} else {
				view = inflater.inflate(R.layout.last_message_row, null);
				holder = new LastMessageViewHolder(listView);
				holder.image = (ImageView) view.findViewById(R.id.item_image);
				holder.title = (TextView) view.findViewById(R.id.last_title);
				holder.count = (TextView) view.findViewById(R.id.last_count);
				holder.message = (TextView) view.findViewById(R.id.last_content);
				holder.date = (TextView) view.findViewById(R.id.last_date);
				view.setTag(holder);
			}
			holder.title.setText(item.title);
			// Zero hides the badge but keeps its space; above 99 it shows 99+, e.g. 150 shows 99+
			// while 7 shows 7.
			if (item.unreadCount == 0) {
				holder.count.setVisibility(View.INVISIBLE);
			} else {
				holder.count.setVisibility(View.VISIBLE);
				if (item.unreadCount > 99) {
					holder.count.setText("99+");
				} else {
					holder.count.setText("" + item.unreadCount);
				}
			}
			holder.message.setText(item.content);
			// A null or empty time, or a parse failure, leaves the date text empty, not as the
			// recycled view had it.
			holder.date.setText("");
			// The server-format time is parsed and written back in the display format.
			try {
				if (item.time != null && !item.time.equals("")) {
					holder.date.setText(WeShopMessageLastListView.getDisplayDateFormat(listView).format(
							WeShopMessageLastListView.getServerDateFormat(listView).parse(item.time)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			activity.imageLoader.loadImage(activity,
					ApiClient.getImageUrl(activity, item.iconUrl, 0, 0), holder.image, 0, 0,
					null, 0);
			// A new listener is set on each bind so a reused row opens its current item, not the
			// one it showed before.
			view.setOnClickListener(new MessageSummaryClickListener(this, item));
			realView = view;
		} else {
			realView = view;
		}
		return realView;
	}
}
