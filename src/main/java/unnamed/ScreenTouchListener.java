/*
 * Reports each touch to the activity's onScreenTouched and returns false, so the event is not
 * consumed and the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;

public final class ScreenTouchListener
    implements android.view.View.OnTouchListener
{

    private BaseActivity activity;

    public ScreenTouchListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.onScreenTouched();
        return false;
    }
}
