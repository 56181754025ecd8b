/*
 * Never touches views itself: each view change is posted to the activity's handler, and between
 * posting the icon work and scheduling the delayed task this thread blocks on the latch
 * HtmlModeActivity shares.
 */
package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client3206567.HtmlModeActivity;

/**
 * Started on its own thread by HtmlModeActivity: sets the web view up on the UI thread and, with an
 * advert, shows its icon over the page and, once the icon is in, starts the timer that hides it.
 */
public final class PageLoadTask implements Runnable {
	final HtmlModeActivity activity;
	final HtmlModeActivity owner;

	public PageLoadTask(HtmlModeActivity activity) {
		this.activity = activity;
		this.owner = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new WebViewInitTask(this));
		// Read once so the posted runnable and the delay below use the same advert.
		final AdvInfo advInfo = activity.advInfo;
		if (advInfo == null)
			return;
		activity.handler.post(new Runnable() {
			public void run() {
				ImageView icon = new ImageView(activity);
				HtmlModeActivity.getRootLayout(activity).addView(icon);
				HtmlModeActivity.getRootLayout(activity).setVisibility(android.view.View.VISIBLE);
				new IconLoadTask(activity, activity, icon, advInfo.actions)
						.execute(ApiClient.getImageUrl(activity, advInfo.iconUrl, 0, 0));
			}
		});
		try {
			HtmlModeActivity.getReadyLatch().await();
		} catch (InterruptedException e) {
			return;
		}
		// showTime counts seconds, so 5 gives a 5000 ms delay; an interrupted wait above skips
		// this step.
		activity.handler.postDelayed(HtmlModeActivity.getRetryTask(activity), advInfo.showTime * 1000L);
	}
}
