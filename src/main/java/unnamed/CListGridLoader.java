/*
 * Shares its state with the grid view through the view's static accessors. load resets the refresh
 * flag and the last visible index and starts page 1. run reads the item and the page back from the
 * view, so both must be set before it runs.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import cn.ralrotra.client3206567.view.CListGridImgTxtView;

/**
 * Loads the grid's pages: load starts over at page 1 of an item's grid; run fetches the view's
 * current page in the background and hands it to the view on the UI thread.
 */
public final class CListGridLoader implements Runnable {
	private final CListGridImgTxtView view;
	private final Activity activity;
	/**
	 * Created on the thread that makes the loader, so showPage runs on that thread's looper.
	 */
	private final Handler handler = new Handler();

	public CListGridLoader(CListGridImgTxtView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}

	public void load(ActionItem item) {
		CListGridImgTxtView.setRefresh(view, true);
		CListGridImgTxtView.setLastVisibleIndex(view, -1);
		CListGridImgTxtView.startLoad(view, item, 1);
	}

	@Override
	public void run() {
		CListGridImgTxtView.setLoading(view, true);
		CListResult result = null;
		Exception error = null;
		try {
			// Runs on the calling thread; call run off the UI thread.
			result = ApiClient.loadList(activity, CListGridImgTxtView.getActionItem(view), "", CListGridImgTxtView.getPage(view), 0, "");
		} catch (Exception e) {
			ApiClient.logError("CListGridLoader", "load", e);
			error = e;
		}
		final CListResult page = result;
		final Exception failure = error;
		// When showPage runs, exactly one of page and failure is non-null.
		handler.post(new Runnable() {
			public void run() {
				CListGridImgTxtView.showPage(view, page, failure);
			}
		});
	}
}
