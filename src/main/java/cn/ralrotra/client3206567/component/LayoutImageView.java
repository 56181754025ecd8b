/*
 * Fills a horizontal row with up to three square, centre-cropped pictures, whose images the
 * activity's loader fetches from URLs that ApiClient builds for that square size.
 */
package cn.ralrotra.client3206567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import unnamed.ApiClient;

/** A row of a post's pictures, three at the most. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures of images, each an image id or URL, loaded through the activity. */
	public void setImageResource(BaseActivity activity, List images) {
		// Clears the pictures of an earlier call, so a reused row never keeps old ones.
		removeAllViews();
		// A quarter of the width: on a 1080-pixel-wide screen each picture is 270 by 270 pixels.
		int size = activity.screenWidth / 4;
		for (int i = 0; i < images.size() && i < 3; i++) {
			ImageView view = new ImageView(getContext());
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LayoutParams params = new LayoutParams(size, size);
			params.rightMargin = 8;
			addView(view, params);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, String.valueOf(images.get(i)), size, size),
					view, activity.imagePlaceholder, size, size, null, 0);
		}
	}
}
