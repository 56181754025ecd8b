/*
 * Listens for activity events and sets the finish view's activity result to 1 only for event code
 * 4; every other code is ignored.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFinishView;

public final class FinishResultListener implements ActivityEventListener {
    private WeShopFinishView m_Host;

    public FinishResultListener(final WeShopFinishView host) {
        m_Host = host;
    }

    @Override
    public final void onActivityEvent(final int event) {
        if (event == 4) {
            WeShopFinishView.getActivity(m_Host).setResult(
                    1);
        }
    }
}
