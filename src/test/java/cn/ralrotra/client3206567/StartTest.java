/*
 * Asserts nothing itself, so it fails only if a step throws; the native graphics mode is what
 * gives the saved window real rendered pixels.
 */
package cn.ralrotra.client3206567;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The start: runs the app's launcher against the server stand-in, lets it load its home, prints
 * the texts on the screen and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends StandInTest {
	@Test
	public void start() throws Exception {
		main activity = show(main.class);
		// A first child in contentLayout is taken as the sign that the home has loaded.
		waitFor(() -> activity.contentLayout.getChildCount() > 0);
		List<String> texts = texts(activity.getWindow().getDecorView());
		System.out.println("Screen: " + String.join(" | ", texts));
		AppRunner.savePng(activity, "target/start.png");
		System.out.println("Saved target/start.png");
	}
}
