/*
 * Tests the loading flag when run, so no dialog appears if loading already ended before the
 * runnable got its turn.
 */
package unnamed;

/** Shows the reader's progress dialog while a link's content loads. */
final class ReloadRunnable implements Runnable {
	private DetailWebViewClient client;

	ReloadRunnable(DetailWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		if (client.view.loading)
			client.view.progressDialog.show();
	}
}
