/*
 * Runnable posted once per tick. While the player is playing, it writes "position / duration" as
 * formatted time and moves the progress bar.
 */
package unnamed;

import cn.ralrotra.client3206567.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	private ProgressTimerTask task;
	
	ProgressUpdater(ProgressTimerTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
        // When playback is paused or stopped, the text and bar are left as they were.
        if (MediaPlayerActivity.getMediaPlayer(this.task.preparedListener.activity).isPlaying()) {
            float playPosition = MediaPlayerActivity.getMediaPlayer(this.task.preparedListener.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getMediaPlayer(this.task.preparedListener.activity).getDuration();
            MediaPlayerActivity.getTimeText(this.task.preparedListener.activity).setText(
            		MediaPlayerActivity.formatTime((int)playPosition) + " / " +
            		MediaPlayerActivity.formatTime(duration));
            // The position is a float, so the ratio stays fractional before scaling: 30000 ms of
            // 120000 ms on a bar with max 1000 gives 0.25 * 1000 = 250.
            MediaPlayerActivity.getProgressBar(this.task.preparedListener.activity).setProgress(
            		(int)((playPosition / duration) * MediaPlayerActivity.getProgressBar(this.task.preparedListener.activity).getMax()));
        }
	}
}
