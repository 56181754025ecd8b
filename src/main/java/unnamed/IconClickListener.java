/*
 * Click listener on the loaded icon. When the list has an item, it opens the first ActionItem,
 * cancels the activity's pending retry task and hides the root layout. With an empty list, the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask iconTask;
	
	IconClickListener(IconLoadTask iconTask) {
		this.iconTask = iconTask;
	}
	
	@Override
	public final void onClick(View v) {
		if(this.iconTask.list.size() > 0) {
			ActionHelper.open(this.iconTask.activity, (ActionItem)
			this.iconTask.list.get(0), null);
			this.iconTask.activity.handler.removeCallbacks(HtmlModeActivity.getRetryTask(this.iconTask.activity));
			HtmlModeActivity.getRootLayout(this.iconTask.activity).setVisibility(View.GONE);
		}
	}
}
