/*
 * Runs after each edit of a cart line's quantity field and passes a valid new count to the cart
 * view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands a line's new quantity to the cart; an empty or zero count waits for the user to finish. */
final class CartItemTextWatcher implements TextWatcher {
	private CartAdapter adapter;
	private CartItem item;

	CartItemTextWatcher(CartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int count;
		try {
			// Trimming lets " 3 " parse as 3. Empty or non-numeric text throws, and the return
			// leaves the cart untouched until the text parses.
			count = Integer.parseInt(s.toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		// The count != item.count test skips the update when the field holds the quantity the line
		// already has. For example, item.count 2 and the text "2" do nothing.
		if (count > 0 && count != item.count)
			adapter.cartView.updateCount(item, count);
	}
}
