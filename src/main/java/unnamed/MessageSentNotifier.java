/*
 * Posted on the message history view's handler when the server rejects a message; it shows the
 * server's status message through showSendResult and leaves the list and input untouched.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

final class MessageSentNotifier implements Runnable {
    private MessageSendTask sender;
    private ServerResponse result;

    MessageSentNotifier(final MessageSendTask task, final ServerResponse resp) {
        sender = task;
        result = resp;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showSendResult(sender.owner.view,
                WeShopMessageHistroyListView.getActivity(sender.owner.view),
                result.status.message);
    }
}
