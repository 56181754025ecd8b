/*
 * Positive button of the exit dialog raised by HtmlDragTouchListener: it sets RESULT_OK on the
 * HTML activity, reached through three owner links, then calls the application's exit and ends the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3206567.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private HtmlDragTouchListener touchListener;
	ExitConfirmListener(HtmlDragTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.touchListener.owner.owner.owner.setResult(Activity.RESULT_OK);
		MyApplication.instance.exit();
		System.exit(0);
	}
}
