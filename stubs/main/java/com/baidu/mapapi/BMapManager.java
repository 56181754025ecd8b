package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's (v2) manager, which no registry serves. Its key check and
 * network never fail here, so the listener is never called.
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
