/*
 * Play/pause toggle driven by the player's actual state: a playing player is paused and shows the
 * play image, otherwise playback starts and shows the pause image. The icon therefore shows what
 * the next tap will do.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MediaPlayerActivity;
import cn.ralrotra.client3206567.R;

public final class PlayPauseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;
	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
        if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying()) {
        	MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.btn_play);
        	MediaPlayerActivity.getMediaPlayer(this.activity).pause();
        } else {
        	MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.btn_pause);
        	MediaPlayerActivity.getMediaPlayer(this.activity).start();
        }
	}
}
