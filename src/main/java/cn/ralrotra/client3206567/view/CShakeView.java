/*
 * A shake screen: bind lays out a tips line and a tappable result line and creates a ShakeHandler
 * and a ShakeViewController, both given this view. While the view is attached it is registered as
 * an accelerometer listener at UI rate, and it is unregistered on detach. Each reading strong
 * enough, at most one a second, calls controller.shake(). showResult sets the result text and the
 * item a tap on it opens.
 */
package cn.ralrotra.client3206567.view;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.BaseActivity;
import cn.ralrotra.client3206567.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.ShakeHandler;
import unnamed.ShakeViewController;

/**
 * Shake the phone: while the view is on screen it listens to the accelerometer, and a shake runs
 * its handler, which shows what the shake turned up; a tap on that opens it.
 */
public class CShakeView extends LinearLayout implements SensorEventListener {
	/** The acceleration beyond gravity, in m/s², that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 12;
	private ShakeHandler shakeHandler;
	private ShakeViewController controller;
	private TextView resultText;
	/**
	 * Null until showResult gives an item; a tap then does nothing.
	 */
	private ActionItem found;
	/**
	 * Uptime of the last counted shake, 0 before the first.
	 */
	private long lastShake;

	public CShakeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	/** Shows the shake screen of item's shake list. */
	public void bind(final BaseActivity activity, ActionItem item) {
		int pad = DensityUtil.dipToPx(activity, 20);
		TextView tips = new TextView(activity);
		tips.setText(R.string.shake_tips);
		tips.setTextColor(Color.DKGRAY);
		tips.setPadding(pad, pad, pad, pad);
		addView(tips);
		resultText = new TextView(activity);
		resultText.setTextSize(18);
		resultText.setTextColor(Color.BLACK);
		resultText.setPadding(pad, pad, pad, pad);
		resultText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (found != null)
					ActionHelper.open(activity, found, null);
			}
		});
		addView(resultText);
		shakeHandler = new ShakeHandler(this, activity, item.sourceId);
		controller = new ShakeViewController(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		SensorManager manager = (SensorManager) getContext().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		// Registering on attach means bind must run before the view is attached, or a strong
		// reading reaches a null controller.
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onDetachedFromWindow() {
		((SensorManager) getContext().getApplicationContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		super.onDetachedFromWindow();
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Length of the acceleration vector minus gravity: x=15, y=15, z=10 gives sqrt(550) ≈
		// 23.45, minus 9.81 ≈ 13.64, which is above 12.
		double beyond = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		// one shake of the hand gives several readings: one a second counts
		if (beyond > SHAKE_THRESHOLD && (lastShake == 0 || now - lastShake > 1000)) {
			// lastShake moves only on a counted shake: strong readings at 5000, 5600 and 6100 ms
			// count the first and the last.
			lastShake = now;
			controller.shake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public static ShakeHandler getShakeHandler(CShakeView view) {
		return view.shakeHandler;
	}

	/** Shows what a shake turned up: its title, and its action for a tap; or text alone when item is null. */
	public static void showResult(CShakeView view, String text, ActionItem item) {
		view.resultText.setText(text);
		view.found = item;
	}
}
