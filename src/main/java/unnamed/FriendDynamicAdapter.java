/*
 * Adapts DynamicItem entries to two kinds of row built from one layout. Type 4 entries get a
 * holder with a picture strip, and all others get a compact holder with a count line.
 * getItemViewType keeps the kinds apart, so a recycled row always carries the holder class that
 * getView casts its tag to. bind fills the parts both kinds share.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopFriendDynamicView;

/** The friend feed's rows: a post (type 4) with its pictures, any other entry with its count. */
public final class FriendDynamicAdapter extends BaseAdapter {
	private final WeShopFriendDynamicView view;
	public ArrayList items;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, ArrayList items) {
		this.view = view;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The two view types match the two holder classes. Without this, a post row could be
		// recycled for a compact entry and the tag cast would fail.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 4 maps to view type 0 and everything else to 1; the values must stay below
		// getViewTypeCount.
		return ((DynamicItem) items.get(position)).type == 4 ? 0 : 1;
	}

	public View getView(int position, View row, ViewGroup parent) {
		DynamicItem item = (DynamicItem) items.get(position);
		BaseActivity activity = WeShopFriendDynamicView.getActivity(view);
		boolean post = item.type == 4;
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_row, parent, false);
			// The unused section is hidden once, at inflation. Rows are recycled only within their
			// view type, so it stays hidden.
			row.findViewById(post ? R.id.dynamic_count : R.id.dynamic_images).setVisibility(View.GONE);
			if (post) {
				FriendDynamicViewHolder holder = new FriendDynamicViewHolder(view);
				holder.avatar = (RoundImageView) row.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) row.findViewById(R.id.dynamic_name);
				holder.timeText = (TextView) row.findViewById(R.id.dynamic_time);
				holder.titleText = (TextView) row.findViewById(R.id.dynamic_title);
				holder.detailText = (TextView) row.findViewById(R.id.dynamic_detail);
				holder.leftLayout = (android.widget.LinearLayout) row.findViewById(R.id.dynamic_left);
				holder.rightLayout = (android.widget.LinearLayout) row.findViewById(R.id.dynamic_right);
				holder.imageLayout = (cn.ralrotra.client3206567.component.LayoutImageView) row.findViewById(R.id.dynamic_images);
				holder.tagIcon = (ImageView) row.findViewById(R.id.dynamic_tag);
				row.setTag(holder);
			} else {
				FriendDynamicCompactViewHolder holder = new FriendDynamicCompactViewHolder(view);
				holder.avatar = (RoundImageView) row.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) row.findViewById(R.id.dynamic_name);
				holder.timeText = (TextView) row.findViewById(R.id.dynamic_time);
				holder.titleText = (TextView) row.findViewById(R.id.dynamic_title);
				holder.detailText = (TextView) row.findViewById(R.id.dynamic_detail);
				holder.leftLayout = (android.widget.LinearLayout) row.findViewById(R.id.dynamic_left);
				holder.rightLayout = (android.widget.LinearLayout) row.findViewById(R.id.dynamic_right);
				holder.countText = (TextView) row.findViewById(R.id.dynamic_count);
				holder.tagIcon = (ImageView) row.findViewById(R.id.dynamic_tag);
				row.setTag(holder);
			}
		}
		if (post) {
			FriendDynamicViewHolder holder = (FriendDynamicViewHolder) row.getTag();
			bind(activity, item, holder.avatar, holder.nameText, holder.timeText, holder.titleText, holder.detailText);
			holder.tagIcon.setImageResource(R.drawable.c_menu_forum);
			// The picture strip shows only when the post has images. Its visibility is set on
			// every bind because the row may be reused.
			holder.imageLayout.setVisibility(item.content.images.size() > 0 ? View.VISIBLE : View.GONE);
			holder.imageLayout.setImageResource(activity, item.content.images);
		} else {
			FriendDynamicCompactViewHolder holder = (FriendDynamicCompactViewHolder) row.getTag();
			bind(activity, item, holder.avatar, holder.nameText, holder.timeText, holder.titleText, holder.detailText);
			holder.tagIcon.setImageResource(R.drawable.c_menu_follows);
			// Every "#" in the dynamic_count string becomes the count, so a count of 3 puts "3" in
			// its place.
			holder.countText.setText(activity.getString(R.string.dynamic_count).replace("#", String.valueOf(item.content.count)));
		}
		return row;
	}

	/** Fills what both kinds of row show; a missing text hides its view. */
	private static void bind(BaseActivity activity, DynamicItem item, ImageView avatar, TextView name, TextView time, TextView title,
			TextView detail) {
		// The avatar is requested at 40 dip square; at density 2 that is 80 pixels, the same size
		// passed to the image url.
		int size = DensityUtil.dipToPx(activity, 40);
		// The placeholder is set first so that the previous entry's avatar is cleared from a
		// recycled row before loading starts.
		avatar.setImageBitmap(activity.avatarPlaceholder);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.avatarUrl, size), avatar, activity.avatarPlaceholder,
				size, size, null, 0);
		name.setText(item.nickname);
		time.setText(item.time);
		title.setText(item.title);
		detail.setText(item.content.text == null ? "" : item.content.text);
		// The detail line is hidden for null or empty text and shown otherwise. It is set on every
		// bind because rows are recycled.
		detail.setVisibility(item.content.text == null || item.content.text.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
