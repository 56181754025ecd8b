package unnamed;

import android.view.View;

/** Option type 3, check for update: UpdateCheckTask on its own thread. */
final class OptionThreeClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	OptionThreeClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
