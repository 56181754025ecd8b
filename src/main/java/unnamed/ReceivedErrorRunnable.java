/*
 * Keeps the DetailWebViewClient and the error text so that, run on the UI thread, it toasts the
 * text as given in the client's view context.
 */
package unnamed;

import android.widget.Toast;

/** Tells of a page that the reader's web view could not load. */
final class ReceivedErrorRunnable implements Runnable {
	private DetailWebViewClient client;
	private String description;

	ReceivedErrorRunnable(DetailWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		Toast.makeText(client.view.context, description, Toast.LENGTH_SHORT).show();
	}
}
