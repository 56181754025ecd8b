/*
 * Gives an option row touch feedback by changing its background; the adapter and position
 * arguments are not stored.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.R;

/** Shows an option row pressed while a finger is down on it; the click still runs. */
final class OptionTouchListener implements View.OnTouchListener {
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	public final boolean onTouch(View view, MotionEvent event) {
		// UP, CANCEL and every other action except MOVE restore transparency, so lifting or
		// dragging off the row clears the pressed color.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(R.color.pressed_background));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			view.setBackgroundColor(Color.TRANSPARENT);
		return false;
	}
}
