/*
 * Passes a saved Bundle to the map view that CListMapView returns statically; the constructor
 * argument is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3206567.view.CListMapView;

public class MapStateRestorer
{

    public MapStateRestorer(CListMapView clistmapview)
    {
    }

    public void restoreState(Bundle bundle)
    {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
