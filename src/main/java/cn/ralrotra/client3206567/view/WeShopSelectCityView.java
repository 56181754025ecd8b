/*
 * Shows one level of the region picker as a full-size list of info's cities. The list is built by
 * CityListAdapter, which is given this view. setup stores the level and the regions picked so far,
 * and registers SelectCityActivityResultListener for results of screens started from here. The
 * adapter and that listener read the level, the picked regions, the activity and the progress
 * dialog through the static accessors.
 */
package cn.ralrotra.client3206567.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.LoadingDialog;
import unnamed.SelectCityActivityResultListener;

/**
 * One level of the region picker: province (level 0), city (1) or district (2). Above level 0 the
 * list starts with the regions picked so far.
 */
public class WeShopSelectCityView extends RelativeLayout {
	private BaseActivity activity;
	private int level;
	private ArrayList previousCities;
	private Dialog progressDialog;

	public WeShopSelectCityView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity, CityListResult info, int level, ArrayList preCity) {
		this.activity = activity;
		this.level = level;
		// A null preCity becomes an empty list, so level 0 starts with nothing picked and
		// getPreviousCities never returns null after setup.
		previousCities = preCity == null ? new ArrayList() : preCity;
		// Created here but never shown by this class; others reach it through getProgressDialog.
		progressDialog = LoadingDialog.create(activity);
		ListView list = new ListView(activity);
		// info must not be null, since its cities are read at once.
		list.setAdapter(new CityListAdapter(this, activity, info.cities));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setActivityResultListener(new SelectCityActivityResultListener(this));
		activity.setHeaderTitle(activity.getString(R.string.select_city_title), null);
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreviousCities(WeShopSelectCityView view) {
		return view.previousCities;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}
