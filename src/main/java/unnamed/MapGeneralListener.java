/*
 * Map SDK listener that logs its network and permission callbacks. Every network-state callback
 * shows a long network-error toast. A permission callback with code 0 shows the same toast and
 * clears the application's mapPermissionGranted flag, while other codes are only logged.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3206567.MyApplication;
import cn.ralrotra.client3206567.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {

	@Override
	public final void onGetNetworkState(int eerror) {
		ApiClient.log("MyGeneralListener", "onGetNetworkState error is "+ eerror);
		 Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance
                 .getString(R.string.error_map_network), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int iError) {
		ApiClient.log("MyGeneralListener", "onGetPermissionState error is "+ iError);
		if (iError == 0) {
		 Toast.makeText(MyApplication.instance.getApplicationContext(),MyApplication.instance
                 .getString(R.string.error_map_network),  
                 Toast.LENGTH_LONG).show();
		 MyApplication.instance.mapPermissionGranted = false;
		}
	}

}
