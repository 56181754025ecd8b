/*
 * Opens the tapped receiver address for editing. It starts BaseActivity with the ReceiverInfo and
 * an ActionItem of type 200004, for request 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressMgtView;

final class ReceiverAddressEditListener implements android.view.View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;
	
	ReceiverAddressEditListener(ReceiverAddressAdapter receiveraddressadapter, int position) {
		adapter = receiveraddressadapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressList(adapter.view).receivers.get(position));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200004;
        intent.putExtra("ActionItem", actionItem);
        // startActivityForResult returns at once, so the progress dialog shown above is dismissed
        // right after the launch is queued.
        adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
