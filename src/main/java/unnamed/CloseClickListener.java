/*
 * Closes the media player screen: any click on the view this is attached to finishes the
 * MediaPlayerActivity it was built with.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.MediaPlayerActivity;

public final class CloseClickListener
    implements android.view.View.OnClickListener
{

    private MediaPlayerActivity activity;

    public CloseClickListener(MediaPlayerActivity mediaplayeractivity)
    {
        activity = mediaplayeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
