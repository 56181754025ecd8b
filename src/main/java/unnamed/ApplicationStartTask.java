/*
 * Runnable that, each time it runs, clears the application's back-pressed flag by calling
 * MyApplication.setBackPressed with false.
 */
package unnamed;

import cn.ralrotra.client3206567.MyApplication;

public final class ApplicationStartTask implements Runnable {
	private MyApplication application;
	
	public ApplicationStartTask(MyApplication application) {
		this.application = application;
	}
	
	@Override
	public final void run() {
		MyApplication.setBackPressed(this.application, false);
	}
}
