/*
 * Activity event listener for the message history screen that sets activity result code 60235 when
 * event code 4 arrives; other events are ignored.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopMessageHistroyListView;

public final class MessageCloseListener implements ActivityEventListener {
    private WeShopMessageHistroyListView m_Host;

    public MessageCloseListener(final WeShopMessageHistroyListView host) {
        m_Host = host;
    }

    @Override
    public final void onActivityEvent(final int activityEvent) {
        if (activityEvent == 4) {
            WeShopMessageHistroyListView.getActivity(m_Host).setResult(
                    60235);
        }
    }
}
