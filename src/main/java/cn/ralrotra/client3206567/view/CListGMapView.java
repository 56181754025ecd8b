/*
 * Hosts a Google MapView and a 40dp my-location button in its top-right corner, and owns a
 * LocationClient that bind connects and that is disconnected when the view leaves the window. The
 * static accessors let MapLocationClickListener, which is given this view, reach the map, the
 * button, the client, the myLocationOn flag and the provider check. Across activity recreation the
 * flag is saved in a Bundle next to the frame's own state. On restore, a saved "on" replays a
 * button click rather than setting the flag directly.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.MapLocationClickListener;

/**
 * A Google map with a my-location button that turns the my-location layer on and off; it keeps
 * that setting when the activity is made again.
 */
public class CListGMapView extends FrameLayout {
	public final Handler handler = new Handler();
	private MapView mapView;
	private ImageView locationButton;
	/**
	 * Starts false; being private, it changes only through setMyLocationOn.
	 */
	private boolean myLocationOn;
	private LocationClient locationClient;

	public CListGMapView(Context context) {
		super(context);
		setId(R.id.clist_gmap);
	}

	/** Shows the map and its my-location button, and connects the location client. */
	public void bind(BaseActivity activity, ActionItem item) {
		mapView = new MapView(activity);
		addView(mapView);
		locationButton = new ImageView(activity);
		locationButton.setBackgroundResource(R.drawable.c_map_my_location);
		locationButton.setOnClickListener(new MapLocationClickListener(this));
		// 40dp turned into pixels; the margins are a quarter of that, so if dipToPx gives 120 the
		// button sits 30px from the top and right edges.
		int size = DensityUtil.dipToPx(activity, 40);
		LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
		params.setMargins(0, size / 4, size / 4, 0);
		addView(locationButton, params);
		locationClient = new LocationClient(activity);
		locationClient.connect();
	}

	@Override
	protected void onDetachedFromWindow() {
		// bind must have run before the view leaves the window, or locationClient is still null
		// here.
		locationClient.disconnect();
		super.onDetachedFromWindow();
	}

	public void startActivity(Intent intent) {
		getContext().startActivity(intent);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.mapView.getMap();
	}

	public static View getLocationButton(CListGMapView view) {
		return view.locationButton;
	}

	public static boolean isMyLocationOn(CListGMapView view) {
		return view.myLocationOn;
	}

	public static void setMyLocationOn(CListGMapView view, boolean on) {
		view.myLocationOn = on;
	}

	/** Whether the device has a location provider switched on. */
	public static boolean isLocationEnabled(CListGMapView view) {
		LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
		// Either GPS or network being on is enough; only both off gives false.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		// The frame's own state is nested under "view" so onRestoreInstanceState can hand it back
		// to super unchanged.
		state.putParcelable("view", super.onSaveInstanceState());
		state.putBoolean("myLocationOn", myLocationOn);
		return state;
	}

	/** A layer that was on is turned on again, as the button does it. */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("view"));
		// Only a saved true on a view whose flag is still false is replayed, so a layer already on
		// gets no second click. locationButton must exist, so bind has to run before state is
		// restored.
		if (bundle.getBoolean("myLocationOn") && !myLocationOn)
			locationButton.performClick();
	}
}
