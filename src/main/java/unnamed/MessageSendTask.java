/*
 * Reads the session parameters and typed text from owner.view, builds the message-add URL and
 * sends it. The reply's status then picks which runnable is posted. MessageListUpdater and
 * MessageSentNotifier both reach the view through this task's owner field.
 */
package unnamed;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

/**
 * Sends the typed message to the server and posts the outcome to the view's handler. It blocks on
 * the network; a refusal is posted as MessageSentNotifier, a failed request as request_fail.
 */
public final class MessageSendTask implements Runnable {
    final MessageHistoryHolder owner;

    public MessageSendTask(final MessageHistoryHolder task) {
        owner = task;
    }

    @Override
    public final void run() {
        try {
            final BaseActivity activity = WeShopMessageHistroyListView
                    .getActivity(owner.view);
            final String session = WeShopMessageHistroyListView.getSession(
                    owner.view).params;
            final String text = WeShopMessageHistroyListView.getInputView(
                    owner.view).getText();
            // Built as base URL, WsMsgAdd path with the server extension, session query, encoded
            // Msg, then the common params; for example, text "a b" is sent as Msg=a+b.
            String url = ServerConfig.getBaseUrl(activity, "")
                    + "/weshop/user/WsMsgAdd."
                    + ServerConfig.extension + "?" + session + "&Msg="
                    + URLEncoder.encode(text) + ServerConfig.getCommonParams(activity);
            // The raw reply is wrapped in ServerResponse, whose status decides the outcome.
            final ServerResponse response = new ServerResponse(HttpHelper
                    .fetch(activity, url, 0, true, false));
            if (!response.status.success) {
                WeShopMessageHistroyListView.getHandler(owner.view).post(
                        new MessageSentNotifier(this, response));
            } else {
                WeShopMessageHistroyListView.getHandler(owner.view).post(
                        new MessageListUpdater(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure text is posted to the handler like the other two outcomes, not shown
            // from this thread.
            WeShopMessageHistroyListView.getHandler(owner.view).post(() -> WeShopMessageHistroyListView.showSendResult(owner.view,
                    WeShopMessageHistroyListView.getActivity(owner.view),
                    WeShopMessageHistroyListView.getActivity(owner.view).getString(R.string.request_fail)));
        }
    }
}
