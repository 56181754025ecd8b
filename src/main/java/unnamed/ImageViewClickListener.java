/*
 * On a click, opens ImageViewDialogActivity from the ActionView's activity. It passes the sourceId
 * of the ImageSourceItem given at construction as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.ImageViewDialogActivity;
import cn.ralrotra.client3206567.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener
{
	private ActionView actionView;
	private ImageSourceItem data;

	public ImageViewClickListener(ActionView actionView, ImageSourceItem viewItem)
	{
		this.actionView = actionView;
		data = viewItem;
	}

	@Override
	public final void onClick(View v) 
	{
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", data.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
