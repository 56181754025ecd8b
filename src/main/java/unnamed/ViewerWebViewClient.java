/*
 * WebView client for the image viewer that reports each load error as a long toast, joining the
 * error_image_load text and the WebView's description with ": ". Page completion goes to the base
 * client unchanged.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ViewerWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;
	public ViewerWebViewClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(
				this.activity,
				this.activity.getString(R.string.error_image_load) + ": "
						+ description, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
