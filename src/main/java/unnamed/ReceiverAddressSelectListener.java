/*
 * Returns the tapped receiver address to the activity that opened this list. The ReceiverInfo goes
 * in the result intent with code 10002 and the activity is finished, with the progress dialog
 * shown and dismissed within the same call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressMgtView;

final class ReceiverAddressSelectListener implements android.view.View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;
	
	ReceiverAddressSelectListener(ReceiverAddressAdapter receiveraddressadapter, int position) {
		adapter = receiveraddressadapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressList(adapter.view).receivers.get(position));
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
