/*
 * Each click starts a new thread running MessageSendTask, which gets this listener and so can
 * reach the chat view through the view field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

/** The chat's send button: sends the typed message on a worker thread. */
public final class MessageHistoryHolder implements View.OnClickListener {
	final WeShopMessageHistroyListView view;

	public MessageHistoryHolder(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		new Thread(new MessageSendTask(this)).start();
	}
}
