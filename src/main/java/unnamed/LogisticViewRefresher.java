/*
 * Runs on the logistics view's handler after a failed result and passes the result's message and
 * the view's resources to bindLogistics.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopLogisticView;

final class LogisticViewRefresher implements Runnable {
    private LogisticDateUpdater task;

    LogisticViewRefresher(final LogisticDateUpdater runnable) {
        task = runnable;
    }

    @Override
    public final void run() {
        WeShopLogisticView.bindLogistics(task.owner.listener.view,
                WeShopLogisticView.getResources(task.owner.listener.view),
                task.response.result.message);
    }
}
