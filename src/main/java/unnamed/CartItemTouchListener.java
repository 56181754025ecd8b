/*
 * Stores the touched row's position in the adapter's shared focusedPosition field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Marks the touched row's quantity input as the one to hold focus when the rows are bound again. */
final class CartItemTouchListener implements View.OnTouchListener {
	private CartAdapter adapter;
	private int position;

	CartItemTouchListener(CartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.focusedPosition = position;
		// Returning false leaves the event unconsumed, so the field still gets its normal touch
		// handling and focus.
		return false;
	}
}
