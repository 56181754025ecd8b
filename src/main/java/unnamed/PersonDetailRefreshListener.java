/*
 * On a refresh request, hands the page's current person data to the activity's onPageLoaded
 * instead of loading anything again.
 */
package unnamed;

import cn.ralrotra.client3206567.view.PersonDetailPageView;

public final class PersonDetailRefreshListener implements DetailCallback {
	private PersonDetailPageView personDetailView;

	public PersonDetailRefreshListener(PersonDetailPageView personDetailView) {
		this.personDetailView = personDetailView;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.getActivity(this.personDetailView).onPageLoaded(PersonDetailPageView.getPersonData(this.personDetailView));
	}
}
