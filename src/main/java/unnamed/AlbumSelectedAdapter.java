package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3206567.view.WeShopAlbumView;

/**
 * Grid adapter for the album; the last entry of the items list is never shown as a cell.
 */
public final class AlbumSelectedAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumSelectedAdapter(WeShopAlbumView paramWeShopAlbumView) {
		this.albumView = paramWeShopAlbumView;
	}

	public final Object getItem(int paramInt) {
		return (AlbumItem) WeShopAlbumView.getItems(this.albumView).get(paramInt);
	}

	public final int getCount() {
		// One less than the list size, e.g. 4 items give 3 cells.
		return WeShopAlbumView.getItems(this.albumView).size() - 1;
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		AlbumItem item = (AlbumItem) WeShopAlbumView.getItems(this.albumView).get(
				paramInt);
		if (item != null) {
			ImageView localImageView;
			// The tag caches the ImageView so reused cells skip findViewById.
			if ((paramView == null) || (paramView.getTag() == null)) {
				paramView = LayoutInflater.from(
						WeShopAlbumView.getActivity(this.albumView)).inflate(
						R.layout.album_cell, null);
				localImageView = (ImageView) paramView
						.findViewById(R.id.item_image);
				paramView.setTag(localImageView);
			} else {
				localImageView = (ImageView) paramView.getTag();
			}

			// Only type 1 entries load an image.
			if (item.itemType == 1) {
				WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(
						WeShopAlbumView.getActivity(this.albumView), item.picId + "",
						localImageView, null, 0, 0, null, 5);
			}
			// The listener is replaced on every bind, so it always holds the cell's current
			// position.
			paramView.setOnClickListener(new AlbumRemoveListener(this,
					paramInt));
		}
		return paramView;
	}
}
