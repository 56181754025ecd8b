package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's (v2) map view, a renderer that no registry serves: a plain
 * panel that keeps the zoom level, and saves and restores it.
 */
public class MapView extends View {
	private final MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
	}

	public MapController getController() {
		return controller;
	}

	public float getZoomLevel() {
		return controller.zoom;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
		state.putFloat("zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		controller.zoom = state.getFloat("zoom", controller.zoom);
	}
}
