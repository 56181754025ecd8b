/*
 * Builds the logistics screen from a LogisticResult. bind inflates the layout, fills the event
 * list adapter from result.data.items, and loads one parcel by calling that parcel's
 * LogisticItemClickListener directly. refreshPackages redraws the parcel tabs. The code that
 * labels events reads and writes year, month and day through the static accessors, and dateFormat
 * uses the pattern yyyy-MM-dd HH:mm:ss. bindLogistics is the failure path.
 */
package cn.ralrotra.client3206567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.LogisticErrorDismissListener;
import unnamed.LoadingDialog;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticListAdapter;
import unnamed.LogisticResult;

/**
 * The parcels of an order as tabs, and the events of the chosen one, the latest first, under the
 * day they happened and the time since the first.
 */
public class WeShopLogisticView extends RelativeLayout {
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	private LogisticListAdapter adapter;
	private LinearLayout packageContainer;
	private TextView daysText;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** The day of the last event that got a label, as Date gives it. */
	private int year;
	private int month;
	private int day;

	public WeShopLogisticView(Context context) {
		super(context);
	}

	/** Shows the parcels and loads the chosen one's events, which then get their day labels. */
	public void bind(BaseActivity activity, LogisticResult result) {
		this.activity = activity;
		inflate(activity, R.layout.weshop_logistic, this);
		loadingDialog = LoadingDialog.create(activity);
		packageContainer = (LinearLayout) findViewById(R.id.logistic_parcels);
		daysText = (TextView) findViewById(R.id.logistic_days);
		adapter = new LogisticListAdapter(this, activity, result.data.items);
		((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
		// Picks the last parcel marked selected, or the first parcel if none is. So [A, B*, C]
		// gives B and [A, B, C] gives A. With no parcels, nothing is loaded.
		ActionItem chosen = null;
		for (int i = 0; i < result.parcels.size(); i++)
			if (chosen == null || ((ActionItem) result.parcels.get(i)).selected)
				chosen = (ActionItem) result.parcels.get(i);
		// onClick gets a null view, so the first load reuses the tab-tap path, and that path must
		// not read the clicked view.
		if (chosen != null)
			new LogisticItemClickListener(this, result.parcels, chosen).onClick(null);
	}

	/** One tab for each parcel, the selected one marked; a tap loads that parcel. */
	public void refreshPackages(List parcels, LinearLayout container) {
		// Old tabs are removed first so that repeated calls don't pile up tabs.
		container.removeAllViews();
		int pad = DensityUtil.dipToPx(activity, 8);
		for (int i = 0; i < parcels.size(); i++) {
			ActionItem parcel = (ActionItem) parcels.get(i);
			TextView tab = new TextView(activity);
			tab.setText(parcel.title);
			tab.setPadding(pad, pad, pad, pad);
			// Selection shows only through colour: white text on a coloured background for the
			// selected parcel, and dark grey text on a transparent background for the rest.
			tab.setTextColor(parcel.selected ? Color.WHITE : Color.DKGRAY);
			tab.setBackgroundColor(parcel.selected ? Color.rgb(0xC0, 0x30, 0x20) : Color.TRANSPARENT);
			// Each tab's listener gets the whole parcel list along with its own parcel.
			tab.setOnClickListener(new LogisticItemClickListener(this, parcels, parcel));
			container.addView(tab);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}

	public static LogisticListAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static DateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static int getYear(WeShopLogisticView view) {
		return view.year;
	}

	public static void setYear(WeShopLogisticView view, int year) {
		view.year = year;
	}

	public static int getMonth(WeShopLogisticView view) {
		return view.month;
	}

	public static void setMonth(WeShopLogisticView view, int month) {
		view.month = month;
	}

	public static int getDay(WeShopLogisticView view) {
		return view.day;
	}

	public static void setDay(WeShopLogisticView view, int day) {
		view.day = day;
	}

	public static Resources getResources(WeShopLogisticView view) {
		return view.getResources();
	}

	public static TextView getDaysText(WeShopLogisticView view) {
		return view.daysText;
	}

	public static LinearLayout getPackageContainer(WeShopLogisticView view) {
		return view.packageContainer;
	}

	/** A parcel's events could not be loaded: says why. */
	public static void bindLogistics(WeShopLogisticView view, Resources resources, String message) {
		// The day-count text is cleared so that no label from an earlier parcel stays on screen
		// under the error.
		view.daysText.setText("");
		new AlertDialog.Builder(view.activity).setTitle(resources.getString(R.string.title)).setMessage(message)
				.setPositiveButton(R.string.ok, new LogisticErrorDismissListener(view)).show();
	}
}
