/*
 * The constructor keeps nothing from the service, so clients get a bare Binder.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client3206567.CheckNewService;

/** The binder that CheckNewService hands to a bound client. */
public class ServiceBinder extends Binder {
	public ServiceBinder(CheckNewService service) {
	}
}
