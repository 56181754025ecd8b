/*
 * Binds chat history messages to rows of two layouts, one for messages the user sent and one for
 * the other side, reported as view types so reused rows keep their layout. A message row shows
 * avatar, text, optional time and optional product thumbnail, with click listeners on the avatar
 * and thumbnail. An item with id 0 is the load-more row that HistoryListUpdater puts on top while
 * pages remain, and that updater also replaces the items field before refreshing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
	public MessageHistoryAdapter(WeShopMessageHistroyListView listView,
			BaseActivity context, ArrayList items) {
		this.listView = listView;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		// Pixel size for 48 dp, used both in the avatar URL and as the requested image size.
		avatarSize = DensityUtil.dipToPx(context, 48.0F);
	}

	final WeShopMessageHistroyListView listView;
	BaseActivity context;
	private int typeMine = 0;
	private int typeOther = 1;

	/**
	 * Package-visible: HistoryListUpdater assigns the view's message list here before
	 * notifyDataSetChanged.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	private int avatarSize;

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
	 * Must match the layout chosen at inflation so a recycled row keeps its sender side; two
	 * values, hence getViewTypeCount of 2.
	 */
	public final int getItemViewType(int position) {
		return ((HistoryMessage) (items.get(position))).fromMe ? typeMine : typeOther;
	}

	public final int getViewTypeCount() {
		return 2;
	}

	public final View getView(int index, View view, ViewGroup parent) {
		HistoryMessage message = (HistoryMessage) (items.get(index));
		if (message.id != 0) {
			MessageViewHolder holder;
			View realView;
			// A row is reused only when it carries a holder; the load-more row gets no tag, so it
			// is never reused as a message row.
			if (view != null && view.getTag() != null) {
				holder = (MessageViewHolder) view.getTag();
				realView = view;
			} else {
				holder = new MessageViewHolder(listView);
				if (message.fromMe) {
					realView = View.inflate(context, R.layout.chat_row_mine, null);
				} else {
					realView = View.inflate(context, R.layout.chat_row_other, null);
				}
				holder.time = (TextView) realView.findViewById(R.id.chat_time);
				holder.image = (ImageView) realView.findViewById(R.id.chat_avatar);
				realView.findViewById(R.id.chat_unused1);
				holder.content = (TextView) realView.findViewById(R.id.chat_content);
				realView.findViewById(R.id.chat_unused2);
				holder.thumb = (ImageView) realView.findViewById(R.id.chat_thumb);
				realView.setTag(holder);
			}
			// Binding runs on every call, new row or reused, so each field set below overrides
			// what the previous message left.
			context.imageLoader.loadImage(context,
					ApiClient.getImageUrl(context, message.avatarUrl, avatarSize, avatarSize),
					holder.image, context.avatarPlaceholder, avatarSize, avatarSize, null, 0);
			holder.image.setOnClickListener(new AvatarClickListener(this,
					message));
			// The message text is capped at half the screen width.
			if (message.content == null || message.content.equals("")) {
				holder.content.setVisibility(View.GONE);
			} else {
				holder.content.setVisibility(View.VISIBLE);
				// e.g. a 720-pixel-wide screen caps the text at 360 pixels.
				holder.content.setMaxWidth(context.screenWidth * 1 / 2);
				holder.content.setText(message.content);
			}
			// HistoryListUpdater empties the time of a message under 20 minutes from the one
			// before it, which hides the time here.
			if (message.time.equals("")) {
				holder.time.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(message.time);
			}
			// A productId of 0 hides the thumbnail; otherwise a tap opens the product preview.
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
			view = inflater.inflate(R.layout.list_load_more, null);
			view.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
			view.findViewById(R.id.load_more_extra1).setVisibility(View.GONE);
			view.findViewById(R.id.load_more_extra5).setVisibility(View.GONE);
			view.findViewById(R.id.load_more_extra3).setVisibility(View.GONE);
			view.findViewById(R.id.load_more_extra4).setVisibility(View.GONE);
			view.findViewById(R.id.load_more_extra2).setVisibility(View.GONE);
			view.findViewById(R.id.text_name).setVisibility(View.GONE);
			view.setOnClickListener(new MessageHistoryLoadMoreClickListener(this));
			return view;
		}
		return view;
	}
}
