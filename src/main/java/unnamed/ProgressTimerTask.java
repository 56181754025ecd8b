/*
 * Scheduler tick that posts a ProgressUpdater to the media activity's handler, so the view updates
 * run on that handler's thread and not on the scheduler's.
 */
package unnamed;

import cn.ralrotra.client3206567.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
	final MediaPreparedListener preparedListener;

	ProgressTimerTask(MediaPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}
	
	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(this.preparedListener.activity).post(new ProgressUpdater(this));
	}
}
