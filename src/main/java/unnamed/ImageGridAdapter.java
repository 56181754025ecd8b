/*
 * Adapter for a grid of user avatars on the detail page. Each cell is a new square ImageView
 * filled by the activity's image loader. Tapping a cell runs that avatar's action through
 * ImageItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 展开列表适配器
 */
public final class ImageGridAdapter extends BaseAdapter {
	private ArrayList<UserAvatar> items;
	/**
	 * Package-visible so that ImageItemClickListener can reach the activity.
	 */
	final WeShopDetailPageView view;

	public ImageGridAdapter(WeShopDetailPageView view, ArrayList<UserAvatar> imgs) {
		this.view = view;
		items = imgs;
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UserAvatar avator = items.get(position);
		// A new ImageView is built on every call, and convertView is not reused; for a null entry,
		// convertView is returned unchanged.
		if (avator != null) {
			ImageView img = new ImageView(WeShopDetailPageView.getActivity(view));

			// Cells are one eighth of the screen width on each side, so a 1080-pixel-wide screen
			// gives 135 by 135.
			img.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(view).screenWidth / 8, WeShopDetailPageView.getActivity(view).screenWidth / 8));
			WeShopDetailPageView.getActivity(view).imageLoader.loadImage(WeShopDetailPageView.getActivity(view), avator.imageUrl, img, WeShopDetailPageView.getActivity(view).screenWidth / 8, WeShopDetailPageView.getActivity(view).screenWidth / 8, null, 0);
			img.setOnClickListener(new ImageItemClickListener(this, avator));
			convertView = img;
		}
		return convertView;
	}
}
