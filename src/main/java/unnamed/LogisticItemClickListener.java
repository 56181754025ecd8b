/*
 * Marks the clicked package as the only selected one, redraws the package list, and loads that
 * package's logistics on a new thread behind the loading dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
	// 变量声明：项目
	final ActionItem item;

	// 变量声明：物流视图
	final WeShopLogisticView view;

	// 变量声明：包裹项集合
	private List items;

	/**
	 * Each element of items is cast to ActionItem on click.
	 */
	public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem item) {
		this.view = view;
		this.items = items;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// 所有包裹项取消选中状态
		for (int i = 0; i < this.items.size(); i++) {
			((ActionItem) this.items.get(i)).selected = false;
		}

		// 设置当前项为选中状态
		this.item.selected = true;

		// 刷新包裹项
		this.view.refreshPackages(this.items, WeShopLogisticView.getPackageContainer(this.view));

		// 执行请求操作
		WeShopLogisticView.getLoadingDialog(this.view).show();
		// Each click starts its own thread.
		new Thread(new LogisticFetchRunnable(this)).start();
	}

}
