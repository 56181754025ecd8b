package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;

/**
 * Hides the activity's tip view; it must run on the UI thread.
 */
public final class HideViewRunnable implements Runnable {
	private BaseActivity activity;

	public HideViewRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.tipView.setVisibility(View.GONE);
	}
}
