package com.nd.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the NdAnalytics SDK (statmode "1"), which is not to be had here: it only logs the
 * sessions that the app opens and closes.
 */
public final class NdAnalytics {
	public static void onStartSession(Context context) {
		Log.d("NdAnalytics", "start " + context.getClass().getSimpleName());
	}

	public static void onStopSession(Context context) {
		Log.d("NdAnalytics", "stop " + context.getClass().getSimpleName());
	}
}
