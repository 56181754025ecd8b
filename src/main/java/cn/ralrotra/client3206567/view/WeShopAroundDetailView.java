/*
 * Builds a shop's detail screen in code when setData runs. It makes a header with a round logo,
 * name and discount label, rows of text for hours, description, address, phone (with a call
 * button) and remark, and then a web view filling the rest. The views start empty;
 * DetailViewUpdater, posted to the handler, fills them from shop through the static getters once
 * setData has returned. The web view's navigation, page alerts and downloads go to
 * AroundWebViewClient, AlertWebChromeClient and AroundDownloadListener.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.component.RoundImageView;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDownloadListener;
import unnamed.AroundWebViewClient;
import unnamed.DetailViewUpdater;
import unnamed.DialClickListener;
import unnamed.ShopInfo;

/** A nearby shop's detail: its logo, name, hours, description, address, phone, remark and page. */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the view, which is where the updater runs.
	 */
	private final Handler handler = new Handler();
	private ShopInfo shop;
	private ImageView logoView;
	private TextView nameText;
	private TextView discountLabel;
	private TextView hoursText;
	private TextView descriptionText;
	private TextView addressText;
	private TextView phoneText;
	private TextView remarkText;
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Each call appends a new set of views to this layout, so a second call stacks a second detail
	 * below the first.
	 */
	public void setData(BaseActivity activity, ShopInfo shop) {
		this.activity = activity;
		this.shop = shop;
		LinearLayout head = new LinearLayout(activity);
		logoView = new RoundImageView(activity);
		// The logo is a fixed 140 by 140 pixels, not scaled for screen density.
		head.addView(logoView, new LayoutParams(140, 140));
		nameText = text(head);
		discountLabel = text(head);
		discountLabel.setTextColor(Color.WHITE);
		addView(head);
		hoursText = text(this);
		descriptionText = text(this);
		addressText = text(this);
		LinearLayout phoneRow = new LinearLayout(activity);
		phoneText = text(phoneRow);
		Button call = new Button(activity);
		call.setText("拨打");
		// The listener is handed the shop given to setData.
		call.setOnClickListener(new DialClickListener(this, shop));
		phoneRow.addView(call);
		addView(phoneRow);
		remarkText = text(this);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AroundWebViewClient(this));
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDownloadListener(this));
		// Height 0 with weight 1 lets the web view take whatever height the rows above leave.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		handler.post(new DetailViewUpdater(this));
	}

	/**
	 * Appends a padded text view to parent and returns it, so the order of calls is the order on
	 * screen.
	 */
	private TextView text(LinearLayout parent) {
		TextView text = new TextView(activity);
		text.setPadding(12, 8, 12, 8);
		parent.addView(text);
		return text;
	}

	public static BaseActivity getActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	/**
	 * Returns the activity, the same object getActivity returns.
	 */
	public static Context getContext(WeShopAroundDetailView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopAroundDetailView v) {
		return v.handler;
	}

	public static ShopInfo getShop(WeShopAroundDetailView v) {
		return v.shop;
	}

	public static ImageView getLogoView(WeShopAroundDetailView v) {
		return v.logoView;
	}

	public static TextView getNameText(WeShopAroundDetailView v) {
		return v.nameText;
	}

	public static TextView getDiscountLabel(WeShopAroundDetailView v) {
		return v.discountLabel;
	}

	public static TextView getHoursText(WeShopAroundDetailView v) {
		return v.hoursText;
	}

	public static TextView getDescriptionText(WeShopAroundDetailView v) {
		return v.descriptionText;
	}

	public static TextView getAddressText(WeShopAroundDetailView v) {
		return v.addressText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView v) {
		return v.phoneText;
	}

	public static TextView getRemarkText(WeShopAroundDetailView v) {
		return v.remarkText;
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
