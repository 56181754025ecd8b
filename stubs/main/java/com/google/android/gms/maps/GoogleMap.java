package com.google.android.gms.maps;

/** Stand-in for the Google Maps SDK's map: it keeps the my-location layer and the UI settings. */
public final class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocationEnabled;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Empty here; the Maps SDK animates the camera.
	 */
	public void animateCamera(CameraUpdate update) {
	}
}
