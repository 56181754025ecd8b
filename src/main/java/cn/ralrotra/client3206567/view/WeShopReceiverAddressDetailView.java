/*
 * Shows one receiver address and keeps it current after it is modified. setup inflates the layout
 * and fills it through show. It wires modify and delete to their listener classes, which read the
 * address, activity, handler and dialog through the static accessors. The view also registers
 * itself as the activity's result listener, so a modified address coming back is shown and passed
 * on to the screen that opened this one.
 */
package cn.ralrotra.client3206567.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActivityResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressDeleteClickListener;
import unnamed.ReceiverAddressModifyClickListener;
import unnamed.ReceiverInfo;

/** One receiver address, with modify and delete. */
public class WeShopReceiverAddressDetailView extends RelativeLayout implements ActivityResultListener {
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private Dialog loadingDialog;
	private ReceiverInfo receiverInfo;

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity, ReceiverInfo info) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.weshop_receiver_detail, this);
		show(info);
		findViewById(R.id.receiver_modify).setOnClickListener(new ReceiverAddressModifyClickListener(this));
		findViewById(R.id.receiver_delete).setOnClickListener(new ReceiverAddressDeleteClickListener(this));
		activity.setActivityResultListener(this);
		activity.setHeaderTitle(activity.getString(R.string.receiver_detail_title), null);
	}

	/**
	 * Replacing receiverInfo here means a later modify or delete works on the latest address
	 * shown, not on the one first passed to setup.
	 */
	private void show(ReceiverInfo info) {
		receiverInfo = info;
		((TextView) findViewById(R.id.receiver_detail_name)).setText(info.receiverName);
		((TextView) findViewById(R.id.receiver_detail_phone)).setText(info.mobileNumber);
		((TextView) findViewById(R.id.receiver_detail_address)).setText(info.fullAddress);
		((TextView) findViewById(R.id.receiver_detail_postcode)).setText(info.postCode);
		// The default marker is shown only for the default address.
		findViewById(R.id.receiver_detail_default).setVisibility(info.isDefault ? VISIBLE : GONE);
	}

	/** A modified address (10001) is shown, and handed on so that the list reloads. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 60234 returning 10001 with data counts; any other result, or a missing
		// intent, leaves the screen unchanged.
		if (requestCode == 60234 && resultCode == 10001 && data != null) {
			show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
			// Passing the same intent back with 10001 is what the address list screen waits for to
			// reload.
			activity.setResult(10001, data);
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}

	public static Dialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}
}
