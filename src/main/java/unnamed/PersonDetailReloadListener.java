/*
 * Forwards a reload request to the person detail page's reload method, together with the page's
 * activity.
 */
package unnamed;

import cn.ralrotra.client3206567.view.PersonDetailPageView;

public final class PersonDetailReloadListener implements DetailUpdater {
	private PersonDetailPageView personDetailView;

	public PersonDetailReloadListener(PersonDetailPageView personDetailView) {
		this.personDetailView = personDetailView;
	}

	@Override
	public final void onReload() {
		PersonDetailPageView.reload(this.personDetailView, PersonDetailPageView.getActivity(this.personDetailView));
	}
}
