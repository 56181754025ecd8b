/*
 * Shows, through the login view's message helper on the UI handler, either the message of a failed
 * code request or the request_fail text after an exception.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
    // 变量声明：任务
    private SendCodeRunnable task;

    // 变量声明：获取结果
    private ApiResult result;

    SendCodeResultRunnable(SendCodeRunnable task, ApiResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // 在主线程中显示获取结果
        WeShopLoginView.showMessage(this.task.listener.view, WeShopLoginView.getActivity(this.task.listener.view), this.result.message);
    }

}
