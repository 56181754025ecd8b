/*
 * Chrome client that passes page load progress to the activity. The WebView reports 0–100 and
 * Activity.setProgress takes 0–10000, so 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3206567.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;
	public ViewerChromeClient (ImageViewerActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    	this.activity.setProgress(newProgress * 100);
    }
}
