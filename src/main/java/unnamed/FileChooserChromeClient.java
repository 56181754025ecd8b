/*
 * Chrome client that connects file inputs in a web page to the system content picker and shows
 * JavaScript alerts as native dialogs. Each openFileChooser variant stores the page's upload
 * callback on the inner web view and starts a chooser with request code 1. The callback is stored
 * there so a result handler can find it. The two- and three-argument variants limit the picker to
 * images, while the one-argument variant allows any type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.MyWebChromeClient;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.InnerWebView;

public final class FileChooserChromeClient extends MyWebChromeClient
{
	private InnerWebView webView;
	public FileChooserChromeClient(InnerWebView webView,WebChromeClient webChromeClient)
	{
		super(webChromeClient);
		this.webView = webView;
	}
	
    @TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
	{
		// The callback is kept on the web view so code that handles request code 1 can reach it.
		// The accept type and capture arguments are not used.
		this.webView.mUploadMessage = uploadMsg;
		Intent innerintent = new Intent("android.intent.action.GET_CONTENT");
		innerintent.addCategory(Intent.CATEGORY_OPENABLE);
		innerintent.setType("image/*"); 
		this.webView.context.startActivityForResult(Intent.createChooser(innerintent,
				this.webView.context.getString(R.string.openfilechooser)), 1);
	}
    @TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
	{
    	this.webView.mUploadMessage = uploadMsg;
        Intent innerintent = new Intent("android.intent.action.GET_CONTENT");
        innerintent.addCategory(Intent.CATEGORY_OPENABLE);
        innerintent.setType("image/*"); 
        this.webView.context.startActivityForResult(Intent.createChooser(innerintent,
        		this.webView.context.getString(R.string.openfilechooser)), 1);
	}
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg)
	{
		// A picker starts only when no upload callback is pending. A second call while one is
		// stored does nothing.
		if (this.webView.mUploadMessage == null)
		{
			this.webView.mUploadMessage = uploadMsg;
			Intent innerintent = new Intent("android.intent.action.GET_CONTENT");  
			innerintent.addCategory(Intent.CATEGORY_OPENABLE);
			innerintent.setType("*/*"); 
			this.webView.context.startActivityForResult(Intent.createChooser(innerintent,this.webView.context.getString(R.string.filechooser)), 1);
		}
	}
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
    	// The alert is built on the current activity, not on the web view's context, and has a
    	// close button.
    	AlertDialog.Builder b = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.infomation).setMessage(message);
    	b.setNegativeButton(R.string.btn_close, new AlertOkListener(this));
    	b.setCancelable(true);
    	b.create();
    	b.show();
    	// The JavaScript result is cancelled at once, so page script goes on without waiting for
    	// the dialog to close. Returning true tells WebView that the alert was handled here.
    	result.cancel();
    	return true;
    }  
}
