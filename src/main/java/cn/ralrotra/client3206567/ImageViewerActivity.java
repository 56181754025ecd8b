/*
 * Builds a full-screen image viewer in code. A WebView loads the image URL that ApiClient builds
 * for this display's pixel size. A panel at the bottom holds an action list and a close button,
 * and a handle button sits at the top right. Controls owns the panel's visibility: toggle shows or
 * hides it, keepShown restarts a 5-second hide timer, and run hides it and cancels any timer still
 * pending. getImageSource exposes the ImageSourceItem made from the "SourceID" extra to the helper
 * classes.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageListAdapter;
import unnamed.ImageSourceItem;
import unnamed.ViewerChromeClient;
import unnamed.ViewerCloseClickListener;
import unnamed.ViewerControlClickListener;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebViewClient;

/**
 * Shows the image of its SourceID full size in a zoomable web view, with controls that hide by
 * themselves: close, and the list of what can be done with it (home, save).
 */
public class ImageViewerActivity extends Activity {
	/** The controls panel: shown by a tap on its handle, hidden again after a few idle seconds. */
	public final class Controls implements Runnable {
		private final View panel;
		/**
		 * Created with Controls in onCreate on the main thread, so the delayed hide runs there.
		 */
		private final Handler handler = new Handler();

		Controls(View panel) {
			this.panel = panel;
		}

		public void toggle() {
			// A visible panel is hidden at once; a hidden one is shown and gets a fresh timer.
			if (panel.getVisibility() == View.VISIBLE) {
				run();
			} else {
				panel.setVisibility(View.VISIBLE);
				keepShown();
			}
		}

		/** Starts the idle time again while the user works with the screen. */
		public void keepShown() {
			// Removing the pending hide first leaves at most one timer. A hidden panel gets no
			// timer at all.
			handler.removeCallbacks(this);
			if (panel.getVisibility() == View.VISIBLE)
				handler.postDelayed(this, 5000);
		}

		public void run() {
			// Cancels the pending hide when run is called directly, as toggle does, so no stale
			// timer stays queued.
			handler.removeCallbacks(this);
			panel.setVisibility(View.GONE);
		}
	}

	public Controls controls;
	private ImageSourceItem imageSource;

	public static ImageSourceItem getImageSource(ImageViewerActivity activity) {
		return activity.imageSource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		MyApplication.instance.addActivity(this);
		// The "SourceID" extra identifies the image, and the same id later builds its URL.
		imageSource = new ImageSourceItem(getIntent().getStringExtra("SourceID"));

		FrameLayout root = new FrameLayout(this);
		WebView webView = new WebView(this);
		// Built-in zoom gives pinch zoom, and the wide viewport lets the page lay out wider than
		// the screen.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setWebViewClient(new ViewerWebViewClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		root.addView(webView);

		LinearLayout panel = new LinearLayout(this);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xCC000000);
		panel.setOnTouchListener(new ViewerTouchListener(this));
		ArrayList actions = new ArrayList();
		// Two actions carrying only their types; ImageListAdapter turns them into the rows.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			actions.add(item);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ImageListAdapter(this, this, actions));
		// The list gets the same kind of touch listener as the panel, so touches on either are
		// handled alike.
		list.setOnTouchListener(new ViewerTouchListener(this));
		panel.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Button close = new Button(this);
		close.setText(R.string.btn_close);
		close.setOnClickListener(new ViewerCloseClickListener(this));
		panel.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		controls = new Controls(panel);

		Button handle = new Button(this);
		handle.setText("…");
		handle.setTextColor(Color.WHITE);
		handle.setBackgroundColor(0x88000000);
		handle.setOnClickListener(new ViewerControlClickListener(this));
		root.addView(handle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);

		int width = getResources().getDisplayMetrics().widthPixels;
		// The URL asks for the image at the display's width and height in pixels.
		webView.loadUrl(ApiClient.getImageUrl(this, imageSource.sourceId, width, getResources().getDisplayMetrics().heightPixels));
		// The panel starts visible, so this starts the first five-second countdown to hide it.
		controls.keepShown();
	}
}
