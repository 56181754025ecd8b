/*
 * Shows freshly loaded module page data, choosing between the web view for HTML content and the
 * native content layout, then ends the refresh state. It changes views, so it must run on the UI
 * thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.ModulePageView;

public final class ModulePageDataUpdater implements Runnable {
	private ModulePageView modulePageView;

	public ModulePageDataUpdater(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	public final void run() {
		// pages with html content are shown in the web view, others are built natively
		if (!ModulePageView.getPageData(this.modulePageView).html
				.equals("")) {
			// For HTML pages the loading flag stays set here;
			// ModulePageWebViewClient.onPageFinished clears it once the page loads. The base URL
			// from ServerConfig lets relative links resolve against the server.
			ModulePageView.getContentLayout(this.modulePageView).setVisibility(View.GONE);
			ModulePageView.getWebView(this.modulePageView).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(this.modulePageView).loadDataWithBaseURL(
					ServerConfig.getBaseUrl(ModulePageView.getActivity(modulePageView), ""),
					ModulePageView.getPageData(this.modulePageView).html,
					"text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(this.modulePageView).setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.modulePageView).setVisibility(View.VISIBLE);
			// A colour of 0 counts as unset and leaves the layout background unchanged.
			if (ModulePageView.getPageData(this.modulePageView).backgroundColor != 0)
				ModulePageView.getContentLayout(this.modulePageView).setBackgroundColor(
						ModulePageView.getPageData(this.modulePageView).backgroundColor);
			// ImageLoadTask puts the background image onto the layout; null or empty skips it.
			if ((ModulePageView.getPageData(this.modulePageView).backgroundImage != null)
					&& (!ModulePageView.getPageData(this.modulePageView).backgroundImage.equals("")))
				new ImageLoadTask(ModulePageView.getActivity(modulePageView),
						ModulePageView.getContentLayout(this.modulePageView),
						ModulePageView.getPageData(this.modulePageView).backgroundImage)
						.execute();
			ModulePageView.getPageRenderer(this.modulePageView).render(ModulePageView.getPageData(this.modulePageView),
					ModulePageView.getActivity(modulePageView));
			ModulePageView.setLoading(this.modulePageView, false);
		}
		// finishRefresh runs on both paths, HTML or native.
		ModulePageView.finishRefresh(this.modulePageView);
	}
}
