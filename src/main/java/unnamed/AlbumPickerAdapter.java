/*
 * Position 0 is the camera cell, and position p ≥ 1 shows ids[p−1], ticked when checked[p−1] is
 * true, so those two lists must keep the same length and order. A tap flips the tick and keeps the
 * album view's items in step: choosing inserts an AlbumItem, and letting go removes the entry with
 * the same picId. When the items are full, the limit view shakes instead. Each change redraws the
 * grid and updates the shown count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopAlbumView;

/**
 * The photo picker's grid: the camera first, then the phone's photos, each ticked while chosen. A tap
 * on a photo chooses it, up to nine, or lets it go again.
 */
public final class AlbumPickerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final WeShopAlbumView albumView;

	public AlbumPickerAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	public int getCount() {
		// One more cell than there are ids, for the camera; 20 photos give 21 cells.
		return WeShopAlbumView.getSelection(albumView).ids.size() + 1;
	}

	public Object getItem(int position) {
		// Position 0 has no item; the others shift down by one to index ids.
		return position == 0 ? null : WeShopAlbumView.getSelection(albumView).ids.get(position - 1);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View cell, ViewGroup parent) {
		BaseActivity activity = WeShopAlbumView.getActivity(albumView);
		if (cell == null)
			cell = LayoutInflater.from(activity).inflate(R.layout.album_pick_cell, parent, false);
		ImageView image = (ImageView) cell.findViewById(R.id.pick_image);
		View check = cell.findViewById(R.id.pick_check);
		if (position == 0) {
			image.setImageResource(R.drawable.photo_add);
			check.setVisibility(View.GONE);
		} else {
			// Clears the recycled cell's old photo so it isn't shown while the new one loads.
			image.setImageDrawable(null);
			activity.imageLoader.loadImage(activity, (String) getItem(position), image, null, 0, 0, null, 5);
			check.setVisibility(WeShopAlbumView.getSelection(albumView).checked.get(position - 1) ? View.VISIBLE : View.GONE);
		}
		return cell;
	}

	public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
		if (position == 0) {
			// The camera cell runs the capture listener directly, with the tapped cell as the
			// clicked view.
			new CameraCaptureListener(this).onClick(cell);
			return;
		}
		WeShopAlbumView.Selection selection = WeShopAlbumView.getSelection(albumView);
		ArrayList items = WeShopAlbumView.getItems(albumView);
		String path = (String) getItem(position);
		if (selection.checked.get(position - 1)) {
			selection.checked.set(position - 1, false);
			// Removes only the first item whose picId equals the tapped path.
			for (int i = 0; i < items.size(); i++)
				if (path.equals(((AlbumItem) items.get(i)).picId)) {
					items.remove(i);
					break;
				}
		} else if (items.size() >= 10) {
			// the last entry is the "add" cell, so ten entries hold nine photos
			WeShopAlbumView.getLimitView(albumView).startAnimation(WeShopAlbumView.getShakeAnimation(albumView));
			// Nothing has changed, so the grid is not redrawn.
			return;
		} else {
			selection.checked.set(position - 1, true);
			// Inserts before the last entry, the add cell, so that it stays last; [A, add] becomes
			// [A, B, add].
			items.add(items.size() - 1, new AlbumItem(1, path));
		}
		notifyDataSetChanged();
		// Refreshes the shown count after every change to the selection.
		WeShopAlbumView.showCount(albumView);
	}
}
