package cn.ralrotra.client3206567;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.ServerConfig;

import static org.junit.Assert.assertTrue;

/**
 * The start: runs the app's launcher against the server stand-in, lets it load its home, prints
 * the texts on the screen and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer().start();
		try {
			ServerConfig.serverUrl = server.url();
			main activity = Robolectric.buildActivity(main.class).setup().get();
			assertTrue(AppRunner.waitFor(() -> activity.contentLayout.getChildCount() > 0));
			List<String> texts = new ArrayList<String>();
			AppRunner.texts(activity.getWindow().getDecorView(), texts);
			System.out.println("Screen: " + String.join(" | ", texts));
			AppRunner.savePng(activity, "target/start.png");
			System.out.println("Saved target/start.png");
		} finally {
			server.stop();
		}
	}
}
