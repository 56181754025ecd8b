/*
 * Runs on the map view's handler to switch the my-location layer of a CListGMapView on or off.
 * Turning it off disables the layer and the compass and restores the plain button icon. Turning it
 * on enables both and switches the icon. It then opens the system location settings when location
 * is off, or, if the location client is connected, moves the camera to the last known position.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationToggleTask implements Runnable
{
	private MapLocationClickListener clickListener;

	MyLocationToggleTask(MapLocationClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	public final void run() 
	{
		if (CListGMapView.isMyLocationOn(clickListener.mapView))
		{
			CListGMapView.getMap(clickListener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocationButton(clickListener.mapView).setBackgroundResource(R.drawable.c_map_my_location);
			CListGMapView.getMap(clickListener.mapView).getUiSettings().setCompassEnabled(false);
			CListGMapView.setMyLocationOn(clickListener.mapView, false);
		}
		else 
		{
			CListGMapView.getMap(clickListener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocationButton(clickListener.mapView).setBackgroundResource(R.drawable.c_map_my_location2);
			CListGMapView.getMap(clickListener.mapView).getUiSettings().setCompassEnabled(true);
			CListGMapView.setMyLocationOn(clickListener.mapView, true);
		
			// The on state is kept even when location is disabled, and the system location
			// settings screen opens instead of the camera moving.
			if (!CListGMapView.isLocationEnabled(clickListener.mapView))
			{
				Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				clickListener.mapView.startActivity(intent);
			}
			else if (CListGMapView.getLocationClient(clickListener.mapView) != null && CListGMapView.getLocationClient(clickListener.mapView).isConnected())
			{
				// The camera centers on the fix at zoom level 14, and nothing moves when the
				// client is null or not connected.
				Location lastLocation = CListGMapView.getLocationClient(clickListener.mapView).getLastLocation();
				// no location fix may be available yet
				if (lastLocation != null)
					CListGMapView.getMap(clickListener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(lastLocation.getLatitude(), 
									lastLocation.getLongitude()), 14));	
			}
		}
	}
}
