/*
 * PersonDetailLoadTask posts this when the content request returns a failed result, so the page's
 * showFailure runs on the UI handler's thread with the activity and that result.
 */
package unnamed;

import cn.ralrotra.client3206567.view.PersonDetailPageView;

final class PersonDetailLoadFinishRunnable implements Runnable {
	private PersonDetailLoadTask loader;
	private ApiResult result;

	PersonDetailLoadFinishRunnable(PersonDetailLoadTask loader, ApiResult result) {
		this.loader = loader;
		this.result = result;
	}

	public final void run() {
		loader.personDetailView.showFailure(PersonDetailPageView.getActivity(loader.personDetailView), this.result);
	}
}
