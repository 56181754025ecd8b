/*
 * Backs the album grid with WeShopAlbumView's item list and shows every entry but the last as a
 * cell. Each new cell inflates album_cell once and keeps its ImageView in the view tag. Entries of
 * type 1 have their picId loaded through the activity's image loader. Every bound cell gets an
 * AlbumRemoveListener for its position.
 */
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

	public AlbumSelectedAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	public final Object getItem(int position) {
		// Reads the same list that getView uses; the grid only asks for positions 0 to getCount()
		// - 1, so it never asks for the last entry.
		return (AlbumItem) WeShopAlbumView.getItems(this.albumView).get(position);
	}

	public final int getCount() {
		// One less than the list size, e.g. 4 items give 3 cells.
		return WeShopAlbumView.getItems(this.albumView).size() - 1;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		AlbumItem item = (AlbumItem) WeShopAlbumView.getItems(this.albumView).get(
				position);
		// A null entry returns convertView as it came, with no binding or listener.
		if (item != null) {
			ImageView imageView;
			// The tag caches the ImageView so reused cells skip findViewById.
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = LayoutInflater.from(
						WeShopAlbumView.getActivity(this.albumView)).inflate(
						R.layout.album_cell, null);
				imageView = (ImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(imageView);
			} else {
				imageView = (ImageView) convertView.getTag();
			}

			// Only type 1 entries load an image.
			if (item.itemType == 1) {
				WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(
						WeShopAlbumView.getActivity(this.albumView), item.picId + "",
						imageView, null, 0, 0, null, 5);
			}
			// The listener is replaced on every bind, so it always holds the cell's current
			// position.
			convertView.setOnClickListener(new AlbumRemoveListener(this,
					position));
		}
		return convertView;
	}
}
