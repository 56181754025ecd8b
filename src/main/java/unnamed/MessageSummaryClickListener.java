/*
 * Builds an action item locally, with type 240 and the conversation's title, instead of taking one
 * from the server, then lets UserMessageLoader open the chat.
 */
package unnamed;

import android.view.View;

/** A conversation's row: opens the chat with its user, for a result, so that leaving it reloads the list. */
final class MessageSummaryClickListener implements View.OnClickListener {
	private LastMessageAdapter adapter;
	private MessageSummary item;

	MessageSummaryClickListener(LastMessageAdapter adapter, MessageSummary item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 240;
		actionItem.title = item.title;
		// The other user's id goes into the query, e.g. id 42 gives "&toUID=42".
		actionItem.actionParam = "&toUID=" + item.id;
		new UserMessageLoader(adapter.activity, actionItem, 1, null, null, null).execute();
	}
}
