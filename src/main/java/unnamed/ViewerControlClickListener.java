/*
 * Click listener that calls toggle on the image viewer's controls each time the view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ViewerControlClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	public ViewerControlClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.controls.toggle();
	}
}
