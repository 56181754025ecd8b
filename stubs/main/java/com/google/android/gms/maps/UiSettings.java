package com.google.android.gms.maps;

/** Stand-in for the Google Maps SDK's UI settings: only the compass. */
public final class UiSettings {
	private boolean compassEnabled;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}
}
