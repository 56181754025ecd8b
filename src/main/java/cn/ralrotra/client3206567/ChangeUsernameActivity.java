/*
 * Replaces the base layout's content with a ChangeUsernameLayout and exposes a Handler made on the
 * main thread, so code holding the activity can post work to the UI thread.
 */
package cn.ralrotra.client3206567;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {
	
	private Handler handler = new Handler();
	
    public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(new ChangeUsernameLayout(this,this));
    }
}
