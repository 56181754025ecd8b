/*
 * Shows a Baidu MapView at zoom 14 and ties it to its activity's life. An application-wide
 * lifecycle callback, filtered to this activity, pauses the map through MapViewPauser, resumes it
 * directly, and unregisters itself when the activity is destroyed. The BMapManager and the MapView
 * are static, so the manager is created and initialised once per process, and each bind replaces
 * the map that getMapView returns. On save the map writes into the same Bundle as the frame's own
 * state, and MapStateRestorer reads it back on restore.
 */
package cn.ralrotra.client3206567.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;
import unnamed.ActionItem;
import unnamed.MapGeneralListener;
import unnamed.MapStateRestorer;
import unnamed.MapViewPauser;

/**
 * A Baidu map: the map pauses and resumes with its activity and keeps its state (the zoom) when
 * the activity is made again.
 */
public class CListMapView extends FrameLayout {
	/**
	 * Created on the first bind only; the result of init is kept in
	 * MyApplication.instance.mapPermissionGranted.
	 */
	private static BMapManager mapManager;
	/** The map on screen; the helpers reach it with getMapView(). */
	private static MapView mapView;
	private final MapStateRestorer stateRestorer = new MapStateRestorer(this);
	private final MapViewPauser pauser = new MapViewPauser(this);

	public CListMapView(Context context) {
		super(context);
		setId(R.id.clist_map);
	}

	/** Shows the map; the SDK's manager is started once, its errors told by MapGeneralListener. */
	public void bind(final BaseActivity activity, ActionItem item) {
		if (mapManager == null) {
			mapManager = new BMapManager(activity.getApplication());
			MyApplication.instance.mapPermissionGranted = mapManager.init(activity.getString(R.string.map_key), new MapGeneralListener());
		}
		mapView = new MapView(activity);
		mapView.getController().setZoom(14);
		addView(mapView);
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPaused(Activity a) {
				// The callback hears every activity in the application; the comparison keeps other
				// screens from pausing or resuming this map.
				if (a == activity)
					pauser.pause();
			}

			public void onActivityResumed(Activity a) {
				if (a == activity)
					mapView.onResume();
			}

			public void onActivityDestroyed(Activity a) {
				if (a == activity)
					a.getApplication().unregisterActivityLifecycleCallbacks(this);
			}

			public void onActivityCreated(Activity a, Bundle state) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
	}

	public static MapView getMapView() {
		return mapView;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("view", super.onSaveInstanceState());
		// The map adds its own entries beside "view"; restoreState reads them from the same
		// Bundle.
		mapView.onSaveInstanceState(state);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("view"));
		stateRestorer.restoreState(bundle);
	}
}
