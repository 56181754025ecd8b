/*
 * On a tap, builds an ActionItem of type 200009 that carries the avatar's uid as hpUid and hands
 * it to ActionHelper from the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.WeShopDetailPageView;

final class ImageItemClickListener implements View.OnClickListener {
	private ImageGridAdapter adapter;
	private UserAvatar item;

	ImageItemClickListener(ImageGridAdapter imageGridAdapter, UserAvatar item) {
		this.adapter = imageGridAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		action.actionParam = "&hpUid=" + item.uid;
		ActionHelper.open(WeShopDetailPageView.getActivity(adapter.view), action, null);
	}
}
