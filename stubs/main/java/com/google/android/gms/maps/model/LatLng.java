package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK's latitude/longitude pair. */
public final class LatLng {
	/**
	 * Keeps neither value here; the Maps SDK stores them in latitude and longitude.
	 */
	public LatLng(double latitude, double longitude) {
	}
}
