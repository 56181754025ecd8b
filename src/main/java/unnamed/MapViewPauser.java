/*
 * Pauses the map view that CListMapView returns statically.
 */
package unnamed;

import cn.ralrotra.client3206567.view.CListMapView;

public class MapViewPauser
{

    public MapViewPauser(CListMapView clistmapview)
    {
    }

    public void pause()
    {
        CListMapView.getMapView().onPause();
    }
}
