/*
 * Runs once the media player is prepared: it hides the loading view, shows the time text, sets the
 * title, starts playback, and schedules a ProgressTimerTask every 1000 ms after a first 1000 ms
 * delay.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3206567.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(this.activity).setText("film");
        mp.start();
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}
