/*
 * Click listener that closes the image viewer by finishing its activity on every click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ViewerCloseClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;
	public ViewerCloseClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
