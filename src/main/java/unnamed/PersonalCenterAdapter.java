/*
 * Shows a HomePageResult as a header and rows that pair up page.items, row n holding items 2n and
 * 2n + 1. createHeader builds a one-off view bound to the account; getView recycles rows through a
 * holder in the view tag and binds each half with bind and its own listener carrying the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.component.LayoutImageView;
import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

/** A home page's header, and its entries two to a row; an entry opens its action. */
public final class PersonalCenterAdapter extends BaseAdapter {
	final BaseActivity activity;
	final WeShopPersonalCenterView centerView;
	private final HomePageResult page;

	public PersonalCenterAdapter(BaseActivity activity, WeShopPersonalCenterView centerView, HomePageResult page) {
		this.activity = activity;
		this.centerView = centerView;
		this.page = page;
	}

	/** The header: the user's banner, avatar, name, introduction and follow counts. */
	public View createHeader(ViewGroup parent) {
		View header = LayoutInflater.from(activity).inflate(R.layout.personal_center_header, parent, false);
		// Stored in the header's tag below, so code holding the header can reach its views.
		PersonalCenterAvatarHolder holder = new PersonalCenterAvatarHolder(centerView);
		holder.avatar = (RoundImageView) header.findViewById(R.id.pc_avatar);
		holder.titleText = (TextView) header.findViewById(R.id.pc_name);
		holder.subtitleText = (TextView) header.findViewById(R.id.pc_intro);
		holder.firstCountText = (TextView) header.findViewById(R.id.pc_fans);
		holder.secondCountText = (TextView) header.findViewById(R.id.pc_follows);
		holder.actionLayout = (LinearLayout) header.findViewById(R.id.pc_actions);
		holder.divider = header.findViewById(R.id.pc_divider);
		holder.arrow = (ImageView) header.findViewById(R.id.pc_arrow);
		holder.bannerImage = (LayoutImageView) header.findViewById(R.id.pc_banner);
		// One pixel size serves for the URL and as the loader's width and height.
		int size = DensityUtil.dipToPx(activity, 64);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, page.account.avatarUrl, size), holder.avatar,
				activity.avatarPlaceholder, size, size, null, 0);
		holder.titleText.setText(page.account.nickname);
		holder.subtitleText.setText(page.account.intro);
		holder.firstCountText.setText(activity.getString(R.string.personal_count_label) + " " + page.fansCount);
		holder.secondCountText.setText(activity.getString(R.string.personal_follow_label) + " " + page.followCount);
		// Hidden when there are no banners; the empty list is still passed on below.
		holder.bannerImage.setVisibility(page.banners.isEmpty() ? View.GONE : View.VISIBLE);
		holder.bannerImage.setImageResource(activity, page.banners);
		header.setTag(holder);
		return header;
	}

	public int getCount() {
		// Rounds up: 5 items give (5 + 1) / 2 = 3 rows, the last holding one item; 0 items give 0
		// rows.
		return (page.items.size() + 1) / 2;
	}

	public Object getItem(int position) {
		// Returns only the first item of the row's pair.
		return page.items.get(position * 2);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View row, ViewGroup parent) {
		PersonalCenterLinearHolder holder;
		// Inflate and look views up only for a new row; a recycled row brings its holder in its
		// tag.
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.personal_center_row, parent, false);
			holder = new PersonalCenterLinearHolder(centerView);
			holder.firstLayout = (LinearLayout) row.findViewById(R.id.pc_first);
			holder.secondLayout = (LinearLayout) row.findViewById(R.id.pc_second);
			holder.firstIcon = (ImageView) row.findViewById(R.id.pc_first_icon);
			holder.secondIcon = (ImageView) row.findViewById(R.id.pc_second_icon);
			holder.firstTitle = (TextView) row.findViewById(R.id.pc_first_title);
			holder.secondTitle = (TextView) row.findViewById(R.id.pc_second_title);
			holder.firstInfo = (TextView) row.findViewById(R.id.pc_first_info);
			holder.secondInfo = (TextView) row.findViewById(R.id.pc_second_info);
			row.setTag(holder);
		} else {
			holder = (PersonalCenterLinearHolder) row.getTag();
		}
		// Row 2 shows item 4 here and item 5 in its second half, if the list has one.
		PersonalCenterItem first = (PersonalCenterItem) page.items.get(position * 2);
		bind(first, holder.firstIcon, holder.firstTitle, holder.firstInfo);
		// A new listener on every bind, so a recycled row opens the item it now shows.
		holder.firstLayout.setOnClickListener(new PersonalCenterActionListener(this, first));
		// Fails only on the last row of an odd-length list.
		if (position * 2 + 1 < page.items.size()) {
			PersonalCenterItem second = (PersonalCenterItem) page.items.get(position * 2 + 1);
			// Made visible again since a recycled row may have been a short last row.
			holder.secondLayout.setVisibility(View.VISIBLE);
			bind(second, holder.secondIcon, holder.secondTitle, holder.secondInfo);
			holder.secondLayout.setOnClickListener(new PersonalCenterActionSecondListener(this, second));
		} else {
			// INVISIBLE keeps the space the second half takes, unlike GONE.
			holder.secondLayout.setVisibility(View.INVISIBLE);
		}
		return row;
	}

	/** Shows an entry's first picture, its title, and the title of what it opens. */
	private void bind(PersonalCenterItem item, ImageView icon, TextView title, TextView info) {
		// Square requests at half the screen width, matching the two columns.
		int width = activity.screenWidth / 2;
		// Placeholder first, so a recycled view never keeps the earlier item's picture and items
		// without pictures still show one.
		icon.setImageBitmap(activity.imagePlaceholder);
		if (!item.images.isEmpty())
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String) item.images.get(0), width),
					icon, activity.imagePlaceholder, width, width, null, 0);
		title.setText(item.title);
		// Needs item.action: PersonalCenterItem leaves it null when its node has no action child.
		info.setText(item.action.title);
	}
}
