package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's (v2) manager, which no registry serves. No key can be checked
 * here, so the key check fails: the listener is told so (300, permission denied).
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(300);
		return true;
	}
}
