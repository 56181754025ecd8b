/*
 * Click listener for the image dialog: it opens ImageViewerActivity with the dialog's source id in
 * the "SourceID" extra, then finishes the dialog activity so it does not stay under the viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.ImageViewDialogActivity;
import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ImageDialogClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;
	public ImageDialogClickListener(ImageViewDialogActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent mIntent = new Intent(this.activity, ImageViewerActivity.class);
		mIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		this.activity.startActivity(mIntent);
		this.activity.finish();
	}
}
