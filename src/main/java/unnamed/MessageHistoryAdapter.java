package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

/**
 * List adapter for chat history. A row with id 0 is the load-earlier row; other rows are messages
 * laid out by sender.
 */
public final class MessageHistoryAdapter extends BaseAdapter {
	public MessageHistoryAdapter(WeShopMessageHistroyListView listView,
			BaseActivity context, ArrayList items) {
		this.listView = listView;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		// The dipToPx result for 48 is used as both width and height of each avatar request.
		padding = DensityUtil.dipToPx(context, 48.0F);
	}

	final WeShopMessageHistroyListView listView;
	BaseActivity context;
	private int typeHeader = 0;
	private int typeItem = 1;

	ArrayList items;
	private LayoutInflater inflater;
	private int padding;

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Own and other messages get separate view types, so a recycled view keeps its layout.
	 * getViewTypeCount must stay 2 to match.
	 */
	public final int getItemViewType(int position) {
		return ((HistoryMessage) (items.get(position))).fromMe ? typeHeader : typeItem;
	}

	public final int getViewTypeCount() {
		return 2;
	}

	public final View getView(int index, View view, ViewGroup parent) {
		HistoryMessage message = (HistoryMessage) (items.get(index));
		if (message.id != 0) {
			MessageViewHolder holder;
			View realView;
			// A recycled view is reused only if it carries a holder. The load-earlier row is
			// inflated without a tag, so it is never reused for a message.
			if (view != null && view.getTag() != null) {
				holder = (MessageViewHolder) view.getTag();
				realView = view;
			} else {
				holder = new MessageViewHolder(listView);
				if (message.fromMe) {
					realView = View.inflate(context, 2130903179, null);
				} else {
					realView = View.inflate(context, 2130903180, null);
				}
				holder.title = (TextView) realView.findViewById(2131362309);
				holder.image = (ImageView) realView.findViewById(2131362310);
				realView.findViewById(2131362311);
				holder.time = (TextView) realView.findViewById(2131362312);
				realView.findViewById(2131362313);
				holder.thumb = (ImageView) realView.findViewById(2131362314);
				realView.setTag(holder);
			}
			context.imageLoader.loadImage(context,
					ApiClient.getImageUrl(context, message.avatarUrl, padding, padding),
					holder.image, context.defaultAvatarRes, padding, padding, null, 0);
			holder.image.setOnClickListener(new AvatarClickListener(this,
					message));
			// The field named time shows message.content, capped at half the screen width. The
			// field named title shows the timestamp.
			if (message.content == null || message.content.equals("")) {
				holder.time.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setMaxWidth(context.screenWidth * 1 / 2);
				holder.time.setText(message.content);
			}
			// An empty time, cleared by HistoryListUpdater for messages under 20 minutes apart,
			// hides the timestamp line.
			if (message.time.equals("")) {
				holder.title.setVisibility(View.GONE);
			} else {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(message.time);
			}
			// productId 0 means no linked product, so no thumbnail or preview click is set.
			if (message.productId == 0) {
				holder.thumb.setVisibility(View.GONE);
			} else {
				holder.thumb.setVisibility(View.VISIBLE);
				holder.thumb.setOnClickListener(new ImagePreviewClickListener(
						this, message));
			}
			return realView;
		}
		// For the id-0 row, when no load is running, a fresh row is inflated with one child shown
		// and the others hidden; a tap fetches the next page. While loading, the view passed in is
		// returned unchanged, unless there is none or it is a recycled message row (it has a holder).
		if (!WeShopMessageHistroyListView.isLoading(listView) || view == null || view.getTag() != null) {
			view = inflater.inflate(2130903098, null);
			view.findViewById(2131361858).setVisibility(View.VISIBLE);
			view.findViewById(2131362041).setVisibility(View.GONE);
			view.findViewById(2131362056).setVisibility(View.GONE);
			view.findViewById(2131362044).setVisibility(View.GONE);
			view.findViewById(2131362045).setVisibility(View.GONE);
			view.findViewById(2131362043).setVisibility(View.GONE);
			view.findViewById(2131362008).setVisibility(View.GONE);
			view.setOnClickListener(new MessageHistoryLoadMoreClickListener(this));
			return view;
		}
		return view;
	}
}
