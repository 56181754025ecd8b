package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the Google Maps SDK's map view (the old synchronous getMap API), a renderer that no
 * registry serves: a plain panel whose map keeps the state that the app sets.
 */
public class MapView extends View {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
	}

	public final GoogleMap getMap() {
		return map;
	}
}
