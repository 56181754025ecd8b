/*
 * CartSubmitRunnable receives this object and reads the listener field from it, which the
 * package-level access allows.
 */
package unnamed;

/** Runs the cart submit on its own thread. */
public final class CartSubmitStarter implements Runnable {
	final CartSubmitClickListener listener;

	public CartSubmitStarter(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new Thread(new CartSubmitRunnable(this)).start();
	}
}
