/*
 * Lays out the form for adding or modifying a receiver address and hands each action to a separate
 * listener. The region row goes to ReceiverAddressAddClickListener, the save button to
 * ReceiverAddressSaveClickListener, and activity results to ReceiverAddressCityResultListener.
 * Those listeners reach the fields, the ReceiverInfo being edited and the picked cities through
 * the static accessors. setup must run before any accessor is used, since every field stays null
 * until then.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.AddressMessageConfirmListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAddClickListener;
import unnamed.ReceiverAddressCityResultListener;
import unnamed.ReceiverAddressSaveClickListener;
import unnamed.ReceiverInfo;

/** The form that adds a receiver address, or modifies one: region, address, name, mobile, post code. */
public class WeShopReceiverAddressAddView extends RelativeLayout {
	/**
	 * Public and created in setup, so it is null before setup runs.
	 */
	public LoadingDialog loadingDialog;
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private ReceiverInfo receiverInfo;
	private boolean modify;
	/**
	 * Raw list, null until set through setSelectedCities; the form itself never fills it.
	 */
	private ArrayList selectedCities;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	private EditText addressEdit;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText postCodeEdit;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
	}

	/** info is the address to modify (modify set), or null for a new one; the first address is the default. */
	public void setup(BaseActivity activity, ReceiverInfo info, boolean modify, boolean first) {
		this.activity = activity;
		this.modify = modify;
		// After setup receiverInfo is never null: when no address is given, a fresh ReceiverInfo
		// takes its place.
		receiverInfo = info == null ? new ReceiverInfo() : info;
		loadingDialog = LoadingDialog.create(activity);
		inflate(activity, R.layout.weshop_receiver_add, this);
		provinceText = (TextView) findViewById(R.id.receiver_province);
		cityText = (TextView) findViewById(R.id.receiver_city);
		districtText = (TextView) findViewById(R.id.receiver_district);
		addressEdit = (EditText) findViewById(R.id.receiver_address);
		nameEdit = (EditText) findViewById(R.id.receiver_name);
		mobileEdit = (EditText) findViewById(R.id.receiver_mobile);
		postCodeEdit = (EditText) findViewById(R.id.receiver_postcode);
		defaultCheck = (CheckBox) findViewById(R.id.receiver_default);
		// Fields are filled only when info is given, not by the modify flag, so a new address
		// starts blank.
		if (info != null) {
			provinceText.setText(info.province);
			cityText.setText(info.city);
			districtText.setText(info.district);
			addressEdit.setText(info.address);
			nameEdit.setText(info.receiverName);
			mobileEdit.setText(info.mobileNumber);
			postCodeEdit.setText(info.postCode);
		}
		// Checked if the address is already the default or is the user's first; for example, a new
		// address with first set starts checked, while modifying a non-default address when others
		// exist starts unchecked.
		defaultCheck.setChecked(receiverInfo.isDefault || first);
		findViewById(R.id.receiver_region).setOnClickListener(new ReceiverAddressAddClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
		// Results of activities started while this form is shown go to this listener, which holds
		// the form.
		activity.setActivityResultListener(new ReceiverAddressCityResultListener(this));
		// The title follows the modify flag alone, whatever info is.
		activity.setHeaderTitle(activity.getString(modify ? R.string.receiver_modify_title : R.string.receiver_add_title), null);
	}

	/**
	 * Static accessors give the separate listener classes access to this form's private state.
	 */
	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	/**
	 * Reads the checkbox at call time, so a change the user made is seen when the address is
	 * saved.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		return view.defaultCheck.isChecked();
	}

	public static ArrayList getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList cities) {
		view.selectedCities = cities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return view.nameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	/**
	 * The message's confirm button is handled by AddressMessageConfirmListener, which is given
	 * this form.
	 */
	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_alert_title).setMessage(message)
				.setPositiveButton(R.string.dialog_btn_confirm, new AddressMessageConfirmListener(view)).show();
	}
}
