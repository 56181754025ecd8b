/*
 * Builds each grid cell from a ListEntry in the RowsAdapter's items. A recycled or newly inflated
 * cell gets the entry's title. The BaseActivity's shared image loader then fills the cell's image
 * at half the screen's width and 100 dp high.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;

/** The grid's cells: each ListEntry's image above its title. */
public class GridEntryAdapter extends RowsAdapter {
	/**
	 * Supplies the inflater context, the screen width, the image loader and the placeholder image.
	 */
	private final BaseActivity activity;

	public GridEntryAdapter(BaseActivity activity, ArrayList items) {
		super(items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View cell, ViewGroup parent) {
		// Only a null cell is inflated and a recycled one is reused, so title and image must both
		// be set again on every call.
		if (cell == null)
			cell = LayoutInflater.from(activity).inflate(R.layout.grid_entry_item, parent, false);
		ListEntry entry = (ListEntry) items.get(position);
		((TextView) cell.findViewById(R.id.entry_title)).setText(entry.title);
		// Worked: on a screen 1080 px wide, w is 540; h is 100 dp in pixels for the device's
		// density.
		int w = activity.screenWidth / 2;
		int h = DensityUtil.dipToPx(activity, 100);
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, entry.imageUrl, w, h),
				(ImageView) cell.findViewById(R.id.entry_image), activity.imagePlaceholder, w, h, null, 0);
		return cell;
	}
}
