/*
 * Runs on the handler after a message is accepted: it adds the server's echoed message to the
 * history list and clears the input. The view keeps the time of the last sent message. A message
 * sent less than 20 minutes after the previous one has its time blanked, after the stored time is
 * updated. The adapter is created on the first message; afterward it is notified and the list
 * scrolls to the newest entry.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageListUpdater implements Runnable {
    private MessageSendTask sender;
    private ServerResponse result;

    MessageListUpdater(final MessageSendTask task, final ServerResponse resp) {
        sender = task;
        result = resp;
    }

    @Override
    public final void run() {
        try {
            // A null or empty stored time counts as 0, so the gap to the first message is huge and
            // its time stays visible.
            final long lastTime = WeShopMessageHistroyListView
                    .getLastSendTime(sender.owner.view) != null
                    && !WeShopMessageHistroyListView.getLastSendTime(
                    sender.owner.view).equals("") ? WeShopMessageHistroyListView
                    .getDateFormat(sender.owner.view).parse(
                            WeShopMessageHistroyListView
                                    .getLastSendTime(sender.owner.view))
                    .getTime() : 0;
            // Example: previous at 10:00 and new at 10:15 gives 15, below 20, so the new time is
            // cleared; at 10:25 the gap is 25 and the time stays.
            final long minuteGap = (WeShopMessageHistroyListView
                    .getDateFormat(sender.owner.view)
                    .parse(result.message.time).getTime() - lastTime)
                    / 1000 / 60;
            // Stored before blanking, so the next comparison uses the real time rather than "".
            WeShopMessageHistroyListView.setLastSendTime(sender.owner.view,
                    result.message.time);
            if (minuteGap < 20) {
                result.message.time = "";
            }
        } catch (ParseException e) {
            // A parse failure skips the gap check and the message keeps its time, but it is still
            // added below.
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(sender.owner.view).add(
                result.message);
        // The first message creates the adapter over the view's own message list and attaches it;
        // later messages reuse it.
        if (sender.owner.view.adapter == null) {
            sender.owner.view.adapter = new MessageHistoryAdapter(
                    sender.owner.view, WeShopMessageHistroyListView
                    .getActivity(sender.owner.view),
                    WeShopMessageHistroyListView
                            .getMessages(sender.owner.view));
            WeShopMessageHistroyListView.getListView(sender.owner.view)
                    .setAdapter(
                            sender.owner.view.adapter);
        } else {
            sender.owner.view.adapter.notifyDataSetChanged();
            // Selecting the last index scrolls the newest message into view.
            WeShopMessageHistroyListView.getListView(sender.owner.view)
                    .setSelection(
                            WeShopMessageHistroyListView
                                    .getMessages(sender.owner.view).size() - 1);
        }
        // The input is cleared only after the message has been added.
        WeShopMessageHistroyListView.getInputView(sender.owner.view)
                .setMessage("");
    }
}
