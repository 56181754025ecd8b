/*
 * Loads the logistics of the selected package on a worker thread and closes the loading dialog on
 * either outcome. It posts the result to the view's handler only when the call returns; an
 * exception is only printed.
 */
package unnamed;

import cn.ralrotra.client3206567.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {

	// 变量声明：项目
	final LogisticItemClickListener listener;

	LogisticFetchRunnable(LogisticItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// 声明变量
			LogisticResult result;

			// 获取数据
			result = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.listener.view), this.listener.item.actionParam);

			// 停止加载
			WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();

			// 更新视图
			WeShopLogisticView.getHandler(this.listener.view).post(new LogisticDateUpdater(this, result));
		} catch (Exception e) {
			// 停止加载
			WeShopLogisticView.getLoadingDialog(this.listener.view).dismiss();

			// 打印错误
			e.printStackTrace();
		}
	}
}
