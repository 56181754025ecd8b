package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's (v2) manager, which no registry serves. No key can be checked
 * here, so the key check refuses: the listener is told so with 0, the code that MapGeneralListener
 * reads as a refusal, and init answers false (not permitted).
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(0);
		return false;
	}
}
