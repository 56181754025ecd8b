/*
 * Fills the rows of a full list from ListEntry items. Every call rebinds a row, recycled or new:
 * the title always, and the summary and image only for non-footer entries that have them. Images
 * load at 60 dp square through the loader passed in. The CListFullView argument is not kept.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListFullView;

/** A full list's ListEntry rows: image, title and summary; a footer row shows its title alone. */
public class ListEntryAdapter extends RowsAdapter {
	private final Activity activity;
	private final AsyncImageLoader imageLoader;
	public ListEntryAdapter(CListFullView view, Activity activity, AsyncImageLoader imageLoader, ArrayList items) {
		super(items);
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(activity).inflate(R.layout.list_entry_item, parent, false);
		// items must hold ListEntry objects; anything else throws a ClassCastException here.
		ListEntry entry = (ListEntry) items.get(position);
		ImageView image = (ImageView) row.findViewById(R.id.entry_image);
		TextView summary = (TextView) row.findViewById(R.id.entry_summary);
		((TextView) row.findViewById(R.id.entry_title)).setText(entry.title);
		boolean footer = entry instanceof ListEntryFooter;
		summary.setText(entry.summary);
		// Set on every call because a recycled row may still show an earlier entry's summary or
		// image. Worked: a footer whose summary is "x" hides it, and a normal entry with a ""
		// summary hides it too.
		summary.setVisibility(footer || entry.summary.length() == 0 ? View.GONE : View.VISIBLE);
		image.setVisibility(footer || entry.imageUrl.length() == 0 ? View.GONE : View.VISIBLE);
		if (image.getVisibility() == View.VISIBLE) {
			// The pixel size of 60 dp serves as both width and height, for the image request and
			// for the target.
			int size = DensityUtil.dipToPx(activity, 60);
			imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, entry.imageUrl, size, size), image,
					((BaseActivity) activity).imagePlaceholder, size, size, null, 0);
		}
		return row;
	}
}
