/*
 * Seeks the activity's media player when the user drags the seek bar. Changes made by code are
 * ignored, and the start and end of a touch need no handling.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3206567.MediaPlayerActivity;

public final class MediaSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    private MediaPlayerActivity activity;

    public MediaSeekListener(MediaPlayerActivity mediaplayeractivity)
    {
        activity = mediaplayeractivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        if (fromUser)
        {
            // The bar position is scaled to the media duration: progress 25 on a bar with max 100
            // and a 200000 ms track seeks to 50000 ms.
            MediaPlayerActivity.getMediaPlayer(activity).seekTo((int)((((double)progress * 1.0D) / (double)seekbar.getMax()) * (double)MediaPlayerActivity.getMediaPlayer(activity).getDuration()));
            seekbar.setProgress(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
