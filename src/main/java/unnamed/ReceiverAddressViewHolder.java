/*
 * Holds the five text views of one address row, so ReceiverAddressAdapter looks them up only when
 * the row is inflated.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder{
	
	TextView nameView;
	TextView phoneView;
	TextView zipView;
	TextView addressView;
	TextView defaultMarkView;

	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {
	}
}
