package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's (v2) map controller: it only keeps the zoom level. */
public class MapController {
	float zoom = 12;

	public float setZoom(float zoom) {
		this.zoom = zoom;
		return zoom;
	}
}
