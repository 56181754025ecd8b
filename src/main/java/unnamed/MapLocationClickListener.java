/*
 * On each click, posts a MyLocationToggleTask to the map view's handler, and the task reaches the
 * map through this listener's mapView field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3206567.view.CListGMapView;

public final class MapLocationClickListener implements View.OnClickListener
{
	final CListGMapView mapView;

	public MapLocationClickListener(CListGMapView mapView)
	{
		this.mapView = mapView;
	}
	
	@Override
	public final void onClick(View v) 
	{
		mapView.handler.post(new MyLocationToggleTask(this));
	}
}
