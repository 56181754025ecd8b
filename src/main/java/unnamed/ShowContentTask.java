/*
 * Works on the ContentShowView that a LoadContentTask carries, reading the article from that
 * view's contentshowInfo.
 */
package unnamed;

import cn.ralrotra.client3206567.view.ContentShowView;

/**
 * Shows a loaded article on the UI thread: records it in the reader's history when it is a new
 * page, appends its HTML, binds its links and share button, and loads the page into the web view.
 */
final class ShowContentTask implements Runnable {
	private LoadContentTask task;

	ShowContentTask(LoadContentTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		ContentShowView view = task.view;
		ItemProvider info = view.contentshowInfo;
		// A page is pushed only when the top history entry is for a different URL, so reloading
		// the same page does not stack duplicates; pushing also drops the forward history.
		if (view.historyback.isEmpty() || !view.historyback.peek().url.equals(view.url)) {
			view.historyback.push(new HistoryEntry(view.url, false, false));
			view.historyforward.clear();
		}
		view.OrgURL = info.orgUrl;
		view.webUrl = info.webUrl;
		view.webcontent.append(info.content);
		view.webView.setWebViewClient(new DetailWebViewClient(view, info));
		view.share.setOnClickListener(new ContentShareClickListener(view, view.actionItem, info));
		// The forward arrow is greyed out whenever no forward history remains.
		view.forward.setImageResource(view.historyforward.isEmpty() ? cn.ralrotra.client3206567.R.drawable.ic_forward_disable
				: cn.ralrotra.client3206567.R.drawable.ic_forward);
		new ContentShowInfoCallback(view).onRefresh();
		if (view.mMenu != null)
			view.reloadMenu(!view.OrgURL.equals(""));
		// run is called directly, so LoadDataTask works on this same thread rather than on a new
		// one.
		new LoadDataTask(view).run();
	}
}
