package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;

/**
 * Any click hides the activity's tip view; the clicked view is ignored.
 */
public final class HideViewClickListener implements View.OnClickListener {
	private BaseActivity activity;

	public HideViewClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.tipView.setVisibility(View.GONE);
	}
}
