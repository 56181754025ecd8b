package com.google.android.gms.maps;

/** Stand-in for the Google Maps SDK's UI settings: only the compass. */
public final class UiSettings {
	/**
	 * Ignored here; the Maps SDK shows or hides the compass.
	 */
	public void setCompassEnabled(boolean enabled) {
	}
}
