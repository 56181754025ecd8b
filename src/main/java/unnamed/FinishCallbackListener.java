/*
 * Confirmation callback that sets the finish view's activity result to 1 on confirm; it does not
 * finish the activity itself.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopFinishView;

public final class FinishCallbackListener implements ConfirmListener {
    private WeShopFinishView m_Host;

    public FinishCallbackListener(final WeShopFinishView host) {
        m_Host = host;
    }

    @Override
    public final void onConfirm() {
        WeShopFinishView.getActivity(m_Host).setResult(
                1);
    }
}
