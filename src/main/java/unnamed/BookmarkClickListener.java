/*
 * Passes the click to HtmlBackClickListener.backOrAskExit, with the init task's owner activity and
 * an exit listener built from this one.
 */
package unnamed;

import android.view.View;

/**
 * A click of the float back button that came from no touch (keys, trackball; touches are taken by
 * its drag listener): back in the page history, or with none left the exit dialog.
 */
final class BookmarkClickListener implements View.OnClickListener {
	final WebViewInitTask initTask;

	BookmarkClickListener(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onClick(View v) {
		HtmlBackClickListener.backOrAskExit(initTask.owner.activity, new ExitAppOnClickListener(this));
	}
}
