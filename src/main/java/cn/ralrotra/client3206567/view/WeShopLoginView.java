/*
 * Inflates the phone-login layout and gives each button a listener class that receives this view.
 * Those listeners reach the phone and code fields, the send-code button, the input method manager
 * and uiHandler through the static accessors, so the view holds no login logic itself. setup must
 * run before any accessor is used, because the fields stay null until the layout is inflated.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.OpenFirstLinkClickListener;
import unnamed.OpenSecondLinkClickListener;
import unnamed.SendCodeClickListener;

/** Login with a phone number and the code the server sends to it. */
public class WeShopLoginView extends RelativeLayout {
	private BaseActivity activity;
	/**
	 * Tied to the looper of the thread that builds the view, so the listeners can post UI updates
	 * back to that thread.
	 */
	private Handler uiHandler = new Handler();
	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView sendCodeButton;

	public WeShopLoginView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity) {
		this.activity = activity;
		inflate(activity, R.layout.weshop_login, this);
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		codeEdit = (EditText) findViewById(R.id.login_code);
		sendCodeButton = (TextView) findViewById(R.id.login_send_code);
		// The send-code button is kept in a field so that its listener can reach it through
		// getSendCodeButton.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_phone_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.login_first_link).setOnClickListener(new OpenFirstLinkClickListener(this));
		findViewById(R.id.login_second_link).setOnClickListener(new OpenSecondLinkClickListener(this));
		activity.setHeaderTitle(activity.getString(R.string.phone_login_title), null);
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneEdit(WeShopLoginView view) {
		return view.phoneEdit;
	}

	public static EditText getCodeEdit(WeShopLoginView view) {
		return view.codeEdit;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		// Looked up on each call, not cached. It needs activity, so it works only after setup.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	/**
	 * The dialog has only a confirm button, whose listener is given this view.
	 */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_alert_title).setMessage(message)
				.setPositiveButton(R.string.dialog_btn_confirm, new EmptyDialogClickListener(view)).show();
	}
}
