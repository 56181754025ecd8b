/*
 * Gallery adapter over an array of picture paths. Each row gets an image view sized to the
 * activity's image width and height, and the activity's image loader fills it from a server
 * thumbnail URL built for that path and size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3206567.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ImageView imageView;
	/**
	 * Backing paths: the array length is the item count, and an empty string marks a slot with no
	 * picture.
	 */
	private String[] paths;
	private AlbumActivity albumActivity;

	public AlbumAdapter(AlbumActivity albumActivity, Context context,
			String[] paths) {
		super();
		this.albumActivity = albumActivity;
		this.context = context;
		this.paths = paths;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return paths.length;
	}

	@Override
	public final Object getItem(int position) {
		return paths[position];
	}

	@Override
	public final long getItemId(int position) {
		// Item ids are not used to tell rows apart; every position reports 0.
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String path = paths[position];
		if (!path.equals("")) {
			// The tag holds the row's ImageView. A row inflated for an empty path has no tag, so
			// it is never reused for a real picture, and a fresh row is inflated instead.
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = inflater.inflate(R.layout.album_item, null);
				imageView = (ImageView) convertView
						.findViewById(R.id.album_item_image);
				convertView.setTag(imageView);
			} else {
				imageView = (ImageView) convertView.getTag();
			}
			imageView.getLayoutParams().width = albumActivity.imageWidth;
			imageView.getLayoutParams().height = albumActivity.imageHeight;
			albumActivity.imageLoader.loadImage(context, ApiClient.getThumbnailUrl(
					context, path, albumActivity.imageWidth, albumActivity.imageHeight), imageView,
					albumActivity.imagePlaceholder, albumActivity.imageWidth,
					albumActivity.imageHeight, null, 0);
		} else
			// a picture with no path takes a row with no picture, not another one's recycled row
			convertView = inflater.inflate(R.layout.album_item, null);
		return convertView;
	}
}
