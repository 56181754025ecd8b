/*
 * Maps the dialog's choice index to a text appearance style and saves it. It then reloads the
 * content from its first page on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** A choice in the text size dialog: stores its style as "txtSize" and shows the page again. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * The index order matters: which values 0, 1 and 2 pick small, medium and large, and any other
	 * index throws.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private TextSizeMenuListener listener;

	TextSizeChoiceListener(TextSizeMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit()
				.putInt("txtSize", SIZES[which]).commit();
		listener.view.dialog.dismiss();
		listener.view.CurrentPage = 1;
		new Thread(listener.view.loadContent).start();
	}
}
