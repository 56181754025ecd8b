/*
 * Opens the home page of a message's sender by building an action of type 200009 that carries the
 * sender's uid.
 */
package unnamed;

import android.view.View;

/** A message's picture: opens its sender's home page. */
final class AvatarClickListener implements View.OnClickListener {
	private MessageHistoryAdapter adapter;
	private HistoryMessage message;

	AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		// Same "&hpUid=" form that getHomePage appends to its query.
		actionItem.actionParam = "&hpUid=" + message.uid;
		ActionHelper.open(adapter.context, actionItem, null);
	}
}
