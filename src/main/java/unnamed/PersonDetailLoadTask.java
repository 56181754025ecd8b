/*
 * Loads a person detail page's content off the UI thread through ApiClient.loadContentShow and
 * passes the outcome back to the page. The call uses the module id, item id and action parameter
 * of the page's request.
 */
package unnamed;

import cn.ralrotra.client3206567.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {
	final PersonDetailPageView personDetailView;

	public PersonDetailLoadTask(PersonDetailPageView personDetailPageView) {
		personDetailView = personDetailPageView;
	}

	public final void run() {
		// The loading flag turns a call into a no-op while another load runs; each path below
		// clears it again.
		if (!PersonDetailPageView.isLoading(this.personDetailView)) {
			PersonDetailPageView.setLoading(this.personDetailView, true);
			ApiClient.log("AppDebug", "StartLoadingHtml");
			try {
				// The remaining arguments are fixed values passed as they stand, together with the
				// request object itself.
				PersonDetailPageView.setPersonData(this.personDetailView, ApiClient.loadContentShow(
						PersonDetailPageView.getActivity(this.personDetailView),
						PersonDetailPageView.getRequest(this.personDetailView).moduleId, 
						PersonDetailPageView.getRequest(this.personDetailView).itemId,
						"", PersonDetailPageView.getRequest(this.personDetailView).actionParam, 1,
						0, "", "", 200, PersonDetailPageView.getRequest(this.personDetailView), true));
				ApiClient.log("AppDebug", "EndLoadingHtml");
				// A failed result goes to PersonDetailLoadFinishRunnable through the UI handler.
				// On success the detail's content goes to showContent and the progress dialog is
				// dismissed.
				if (!PersonDetailPageView.getPersonData(this.personDetailView).result.success) {
					ApiResult result = PersonDetailPageView.getPersonData(this.personDetailView).result;
					PersonDetailPageView.setLoading(this.personDetailView, false);
					PersonDetailPageView.getUiHandler(this.personDetailView).post(new PersonDetailLoadFinishRunnable(this, result));
				} else {
					PersonDetailPageView.showContent(this.personDetailView, PersonDetailPageView.getActivity(this.personDetailView), PersonDetailPageView.getPersonData(this.personDetailView).detail.content);
					PersonDetailPageView.setLoading(this.personDetailView, false);
					PersonDetailPageView.getProgressDialog(this.personDetailView).dismiss();
				}
			} catch (Exception e) {
				// On an exception the progress dialog is dismissed and PersonDetailErrorDialog is
				// posted; its retry button runs this task again.
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.personDetailView, false);
				PersonDetailPageView.getProgressDialog(this.personDetailView).dismiss();
				PersonDetailPageView.getUiHandler(this.personDetailView).post(new PersonDetailErrorDialog(this, e));
			}
		}
	}
}
