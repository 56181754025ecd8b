/*
 * Reaches the activity's web view through the init task's owner and reloads the current page on
 * each click.
 */
package unnamed;

import android.view.View;

/** The web mode's toolbar reload. */
final class ReloadClickListener implements View.OnClickListener {
	private final WebViewInitTask initTask;

	ReloadClickListener(WebViewInitTask initTask) {
		this.initTask = initTask;
	}

	@Override
	public final void onClick(View v) {
		initTask.owner.activity.webView.reload();
	}
}
