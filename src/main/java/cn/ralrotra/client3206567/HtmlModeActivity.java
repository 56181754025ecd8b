/*
 * Hosts a web page described by a WebModeInfo from the intent. onCreate applies its full-screen
 * and orientation choices, inflates the layout, and passes the rest of the setup to PageLoadTask
 * on a new thread. Toolbar buttons, load state, the upload callback and drag state sit in private
 * fields reached through static getter and setter pairs. The back key walks the web history before
 * leaving, and onActivityResult delivers file-chooser results and runs commands sent back under
 * request code 60234.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.HideAnimationRunnable;
import unnamed.PageLoadTask;
import unnamed.PreferenceHelper;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
	public String pageUrl;
	public String pageTitle;
	public String title = "";// 页面标题;
	/**
	 * Read from the intent's serializable extras in onCreate; webModeInfo is used right away
	 * there, so the intent must carry it.
	 */
	public WebModeInfo webModeInfo;
	public AdvInfo advInfo;
	public WebView webView;
	private LinearLayout toolbar;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView reloadButton;
	private ImageView bookmarkButton;
	private ImageView closeButton;
	private ImageView shareButton;
	private LinearLayout rootLayout;
	/**
	 * Created during construction on the main thread, so work posted to it runs on the UI thread.
	 */
	public Handler handler = new Handler();
	public Stack historyStack = new Stack();
	private int contentHeight;
	private int pendingHeight;
	private PreferenceHelper progressHandler;
	/**
	 * Set through setUploadCallback and consumed once by the request-code-1 branch of
	 * onActivityResult.
	 */
	private ValueCallback uploadCallback;
	private boolean isLoading ;
	private boolean hasError ;
	private boolean isFinished;
	/** The drag of a float button: last pointer y, whether it moved, whether a drag runs. */
	private int lastY;
	private boolean moved;
	private boolean dragging;
	/**
	 * A single latch for all instances in the process, with a count of 1. Once counted down it
	 * stays open, and later awaits return at once.
	 */
	private static CountDownLatch readyLatch = new CountDownLatch(1);
	private Runnable retryTask = new HideAnimationRunnable(this);

	public HtmlModeActivity() {
		new Stack();
		new ArrayList();
		new StringBuilder();
	}

	/**
	 * Each static setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setPendingHeight(HtmlModeActivity activity, int pendingHeight) {
		activity.pendingHeight = pendingHeight;
		return pendingHeight;
	}

	public static ValueCallback setUploadCallback(HtmlModeActivity activity, ValueCallback uploadCallback) {
		activity.uploadCallback = uploadCallback;
		return uploadCallback;
	}

	public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
		activity.backButton = backButton;
		return backButton;
	}

	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
		return toolbar;
	}

	public static PreferenceHelper setProgressHandler(HtmlModeActivity activity, PreferenceHelper progressHandler) {
		activity.progressHandler = progressHandler;
		return progressHandler;
	}

	public static Runnable getRetryTask(HtmlModeActivity activity) {
		return activity.retryTask;
	}

	public static CountDownLatch getReadyLatch() {
		return readyLatch;
	}

	public static boolean setLoading(HtmlModeActivity activity, boolean isLoading) {
		activity.isLoading = isLoading;
		return isLoading;
	}

	public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
		activity.forwardButton = forwardButton;
		return forwardButton;
	}

	public static LinearLayout getRootLayout(HtmlModeActivity activity) {
		return activity.rootLayout;
	}

	public static boolean setHasError(HtmlModeActivity activity, boolean hasError) {
		activity.hasError = hasError;
		return hasError;
	}

	public static ImageView setShareButton(HtmlModeActivity activity, ImageView shareButton) {
		activity.shareButton = shareButton;
		return shareButton;
	}

	public static PreferenceHelper getProgressHandler(HtmlModeActivity activity) {
		return activity.progressHandler;
	}

	public static boolean setFinished(HtmlModeActivity activity, boolean finished) {
		activity.isFinished = finished;
		return finished;
	}

	public static ImageView setReloadButton(HtmlModeActivity activity, ImageView reloadButton) {
		activity.reloadButton = reloadButton;
		return reloadButton;
	}

	public static boolean isFinished(HtmlModeActivity activity) {
		return activity.isFinished;
	}

	public static ImageView getCloseButton(HtmlModeActivity activity) {
		return activity.closeButton;
	}

	public static ImageView setBookmarkButton(HtmlModeActivity activity, ImageView bookmarkButton) {
		activity.bookmarkButton = bookmarkButton;
		return bookmarkButton;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static ImageView setCloseButton(HtmlModeActivity activity, ImageView closeButton) {
		activity.closeButton = closeButton;
		return closeButton;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static ImageView getReloadButton(HtmlModeActivity activity) {
		return activity.reloadButton;
	}

	public static ImageView getBookmarkButton(HtmlModeActivity activity) {
		return activity.bookmarkButton;
	}

	public static int getPendingHeight(HtmlModeActivity activity) {
		return activity.pendingHeight;
	}

	public static ImageView getShareButton(HtmlModeActivity activity) {
		return activity.shareButton;
	}

	public static boolean isLoading(HtmlModeActivity activity) {
		return activity.isLoading;
	}

	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	public static boolean hasError(HtmlModeActivity activity) {
		return activity.hasError;
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setLastY(HtmlModeActivity activity, int lastY) {
		activity.lastY = lastY;
	}

	public static boolean hasMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		if(this.getString(R.string.statmode).equals("2"))
		{
			ApiClient.initSession(this);
		}
		Intent intent = getIntent();
		webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
		advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");
		// Screen height in pixels minus 70; on a 1920-pixel display this gives 1850.
		contentHeight = getResources().getDisplayMetrics().heightPixels - 70;

		// requestWindowFeature must come before setContentView, which is why the window setup
		// precedes the layout inflation below.
		if (webModeInfo.fullScreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.openlist);
		}
		// Landscape wins when both flags are set; with neither, no orientation is requested.
		if (webModeInfo.landscape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (webModeInfo.portrait) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.html_mode_activity);
		rootLayout = (LinearLayout)findViewById(R.id.rootlayout);

		// PageLoadTask gets this activity and runs on its own thread, so onCreate returns before
		// that setup finishes.
		new Thread(new PageLoadTask(this)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(this.getString(R.string.statmode).equals("1"))
    	{
    		NdAnalytics.onStopSession(this);
    	}
    	else if(this.getString(R.string.statmode).equals("2"))
    	{
	        ApiClient.stopSession(this);
    	}
	}

	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = getResources().getConfiguration().orientation;
		}
	}

	protected void onResume() {
		super.onResume();
		// The empty catch below swallows any exception from this block, so a failure in the
		// analytics or title step never stops the resume.
		try{
			if(this.getString(R.string.statmode).equals("1"))
	    	{
	    		NdAnalytics.onStartSession(this);
	    	}
	    	else if(this.getString(R.string.statmode).equals("2"))
	    	{
		        ApiClient.startSession(this);
	    	}
			// In windowed mode the title is set on the parent activity as the app name, a dash and
			// the page title, parsed as HTML.
			if (!webModeInfo.fullScreen) {
				this.getParent().setTitle(Html.fromHtml(this.getString(R.string.app_name) + "-" + title));
			}else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
		}catch(Exception e)
		{
			
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the web view's history first. Only when no history is left does it
		// call handleBack and return false, reporting the key as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				MyApplication.instance.handleBack();
				return false;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1:
			if (uploadCallback != null) {
				// A null result reports a cancelled or empty pick. The callback is cleared after
				// one delivery so it is never answered twice.
				Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
				uploadCallback.onReceiveValue(result);
				uploadCallback = null;
			}
			break;
		case 60234:
			// the result code carries the command to run
			switch (resultCode) {
			case 1:
				finish();
				break;
			case 2:
				webView.reload();
				break;
			// Finishes with result 2, passing the command on to the activity that started this
			// one.
			case 6:
				setResult(2);
				finish();
				break;
			case 7: {
				// CLEAR_TOP with SINGLE_TOP returns to a main already on the back stack without
				// recreating it, delivering the intent to its onNewIntent.
				Intent homeIntent = new Intent(this, main.class);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(homeIntent);
				break;
			}
			case 8: {
				// Without SINGLE_TOP, CLEAR_TOP finishes a standard-mode main and starts it again,
				// this time with the RELOAD extra set.
				Intent reloadIntent = new Intent(this, main.class);
				reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				reloadIntent.putExtra("RELOAD", true);
				startActivity(reloadIntent);
				break;
			}
			default:
				break;
			}
			break;
		default:
			break;

		}
	}
}
