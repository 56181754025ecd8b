/*
 * Lists the receiver addresses held by the address management view, reading the receivers list
 * from it on every call rather than keeping a copy. Each row shows the name, phone, post code and
 * address, plus a default mark. Tapping the name hands that address back to the caller, and
 * tapping the phone opens it for editing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter{	
	final WeShopReceiverAddressMgtView view;
    /**
     * Package-visible so the row listeners can set results, finish, or start activities through
     * it.
     */
    BaseActivity activity;
    private LayoutInflater inflater;

	public ReceiverAddressAdapter(
			WeShopReceiverAddressMgtView mgtview, BaseActivity baseactivity) {
		view = mgtview;
		activity = baseactivity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressList(view).receivers.size();
	}

	@Override
	public final Object getItem(int i) {
		return WeShopReceiverAddressMgtView.getAddressList(view).receivers.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ReceiverAddressViewHolder receiverAddressViewHolder;
		// Rows are recycled: only a null convertView inflates useraddressrow and builds a holder,
		// and a reused view is taken to carry the holder set here.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.useraddressrow, null);
			receiverAddressViewHolder = new ReceiverAddressViewHolder(view);
			receiverAddressViewHolder.nameView = (TextView)convertView.findViewById(R.id.useraddrow_username);
			receiverAddressViewHolder.phoneView = (TextView)convertView.findViewById(R.id.useraddrow_userphone);
			receiverAddressViewHolder.zipView = (TextView)convertView.findViewById(R.id.useraddrow_userzip);
			receiverAddressViewHolder.addressView = (TextView)convertView.findViewById(R.id.useraddrow_useraddr);
			receiverAddressViewHolder.defaultMarkView = (TextView)convertView.findViewById(R.id.useraddrow_default);
			convertView.setTag(receiverAddressViewHolder);
		}else{
			receiverAddressViewHolder = (ReceiverAddressViewHolder)convertView.getTag();
		}
		
		ReceiverInfo receiverinfo = WeShopReceiverAddressMgtView.getAddressList(view).receivers.get(position);
		// Visibility is set in both cases because a recycled row may still show the mark from its
		// previous address.
		if(receiverinfo.isDefault){
			receiverAddressViewHolder.defaultMarkView.setVisibility(View.VISIBLE);
		}else{
			receiverAddressViewHolder.defaultMarkView.setVisibility(View.GONE);
		}
		receiverAddressViewHolder.zipView.setText(receiverinfo.postCode);
		receiverAddressViewHolder.nameView.setText(receiverinfo.receiverName);
		receiverAddressViewHolder.phoneView.setText(receiverinfo.mobileNumber);
		receiverAddressViewHolder.addressView.setText(receiverinfo.address);
		// New listeners are made on each bind so a recycled row acts on its current position.
		receiverAddressViewHolder.nameView.setOnClickListener(new ReceiverAddressSelectListener(this, position));
		receiverAddressViewHolder.phoneView.setOnClickListener(new ReceiverAddressEditListener(this, position));
		return convertView;
	}
}
