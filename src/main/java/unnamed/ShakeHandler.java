/*
 * handleShake runs on the UI thread, vibrates, calls ApiClient.shake on a new thread and posts the
 * outcome back through the handler made at construction, where busy is cleared and one of three
 * results is shown.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CShakeView;

/** What a shake does: buzzes, asks the server what the shake turns up and shows it in the view. */
public final class ShakeHandler {
	private final CShakeView view;
	private final Context context;
	private final String sourceId;
	/**
	 * Bound to the looper of the constructing thread, so build this object on the UI thread for
	 * the posts to land there.
	 */
	private final Handler handler = new Handler();
	/**
	 * Touched only by handleShake and the posted runnable, both on the UI thread.
	 */
	private boolean busy;

	public ShakeHandler(CShakeView view, Context context, String sourceId) {
		this.view = view;
		this.context = context;
		this.sourceId = sourceId;
	}

	/** Runs on the UI thread; a shake while the last one is still asking is let go. */
	public void handleShake() {
		if (busy)
			return;
		busy = true;
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(200);
		new Thread() {
			@Override
			public void run() {
				CListResult result = null;
				try {
					result = ApiClient.shake(context, sourceId);
				} catch (Exception e) {
					ApiClient.logError("ShakeHandler", "shake", e);
				}
				final CListResult found = result;
				handler.post(new Runnable() {
					public void run() {
						busy = false;
						// A null found means the request threw or returned null, so the network
						// error is shown.
						if (found == null)
							CShakeView.showResult(view, context.getString(R.string.errorNetwork), null);
						else if (!found.result.success || found.listEntries.isEmpty())
							CShakeView.showResult(view, found.result.message, null);
						else
							CShakeView.showResult(view, ((ListEntry) found.listEntries.get(0)).title, ((ListEntry) found.listEntries.get(0)).action);
					}
				});
			}
		}.start();
	}
}
