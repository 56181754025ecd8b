/*
 * Chrome client for the HTML activity that serves web file inputs and JavaScript alerts. Each
 * openFileChooser form stores the page's ValueCallback in the activity and then starts a system
 * chooser for ACTION_GET_CONTENT with request code 1. The two- and three-argument forms ask only
 * for images and replace any stored callback. The one-argument form accepts any type and does
 * nothing while a callback is still stored. Alerts appear as a native dialog whose only button is
 * close.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3206567.HtmlModeActivity;
import cn.ralrotra.client3206567.MyWebChromeClient;
import cn.ralrotra.client3206567.R;

final class HtmlFileChooserChromeClient extends MyWebChromeClient {
	private WebViewInitTask owner;
	
	HtmlFileChooserChromeClient(WebViewInitTask owner, WebChromeClient client) {
	super(client);
	this.owner = owner;
	}
	
	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType,
			String capture) {
		// The callback is stored before the chooser starts, so it is already held in the activity
		// when the result for request code 1 comes back.
		HtmlModeActivity.setUploadCallback(this.owner.owner.owner, uploadMsg);
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
		pickIntent.setType("image/*");
		Intent chooserIntent = Intent.createChooser(pickIntent,
				this.owner.owner.owner.getString(R.string.choose_image));
		this.owner.owner.owner.startActivityForResult(chooserIntent, 1);
	}
	@Override
	public final void openFileChooser(final ValueCallback uploadMsg, String acceptType) {
		HtmlModeActivity.setUploadCallback(this.owner.owner.owner, uploadMsg);
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
		pickIntent.setType("image/*");
		Intent chooserIntent = Intent.createChooser(pickIntent,
				this.owner.owner.owner.getString(R.string.choose_image));
		this.owner.owner.owner.startActivityForResult(chooserIntent, 1);	
	}
	@Override
	public final void openFileChooser(final ValueCallback uploadMsg) {

		// A stored callback means an earlier choice is still pending, so this form skips the new
		// request instead of overwriting it.
		if (HtmlModeActivity.getUploadCallback(this.owner.owner.owner) == null) {
			HtmlModeActivity.setUploadCallback(this.owner.owner.owner, uploadMsg);
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
			pickIntent.setType("*/*");
			Intent chooserIntent = Intent.createChooser(pickIntent,
					this.owner.owner.owner.getString(R.string.choose_file));
			this.owner.owner.owner.startActivityForResult(chooserIntent, 1);
		}
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this.owner.owner.owner)
				.setTitle(R.string.alert_title).setMessage(message)
				.setNegativeButton(R.string.btn_close, new JsAlertDismissListener(this));
		// Without cancel, the back key cannot close the dialog, so the close button is the only
		// way out.
		mBuilder.setCancelable(false);
		mBuilder.create();
		mBuilder.show();
		// Cancelling the JsResult right away lets the page's script go on without waiting for the
		// dialog. Returning true tells the WebView the alert is handled, so it shows none of its
		// own.
		result.cancel();
		return true;
	}
}
