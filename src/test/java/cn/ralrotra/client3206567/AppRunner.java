/*
 * Helpers that the tests share. waitFor alternates running the main looper with real sleeps, so
 * work on other threads gets time to post back to the UI. texts collects the visible texts of a
 * view tree, and savePng renders an activity's window to a file.
 */
package cn.ralrotra.client3206567;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the start and the tests share: waiting for the app's loads and reading its screen. */
public final class AppRunner {
	/** Runs the main looper until done holds, for twenty seconds at the most. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		return waitFor(done, 0);
	}

	/** The same, with the looper's clock going on by tick ms each round when tick is above 0. */
	public static boolean waitFor(BooleanSupplier done, long tick) throws InterruptedException {
		// 400 rounds with a 50 ms sleep give about twenty seconds, not counting the time the
		// looper itself takes. The result is false if done never holds.
		for (int i = 0; i < 400; i++) {
			// idleFor also moves the looper's clock, so delayed posts such as countdown ticks run.
			// idle runs only what is already due.
			if (tick > 0)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tick));
			else
				shadowOf(Looper.getMainLooper()).idle();
			// done is checked after the looper has run, so a condition that only posted work makes
			// true is seen in the same round.
			if (done.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** The texts of the visible TextViews below view, in order. */
	public static void texts(View view, List<String> out) {
		// A view that is not VISIBLE hides its whole subtree, and TextViews with empty text add
		// nothing.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}

	/** Draws the activity's window into a PNG at path. */
	public static void savePng(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The window is always measured and drawn at exactly 480 by 800 pixels, whatever the
		// activity's own size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
