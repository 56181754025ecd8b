/*
 * Click listener for the save-image row of ImageListAdapter: each click starts a new
 * ImageActionTask on the viewer activity's current image source.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.ImageViewerActivity;

final class ExecuteTaskClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;
	
	ExecuteTaskClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		new ImageActionTask(this.adapter.activity, ImageViewerActivity.getImageSource(this.adapter.activity)).execute();
	}
}
