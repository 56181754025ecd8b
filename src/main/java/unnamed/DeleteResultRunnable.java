/*
 * Shows the server message of a comment delete that failed, through the detail view's message
 * helper, once its handler runs it.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable {
    // 变量声明：任务
    private DeleteCommentRunnable task;

    // 变量声明：删除结果
    private ApiResult result;

    /**
     * The task is kept only to reach the detail view through its click handler and adapter.
     */
    DeleteResultRunnable(DeleteCommentRunnable task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // 在主线程中显示删除结果
        WeShopDetailPageView.showMessage(this.task.clickHandler.adapter.detailView, WeShopDetailPageView.getActivity(this.task.clickHandler.adapter.detailView), this.result.message);
    }

}
