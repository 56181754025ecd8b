package cn.ralrotra.client3206567;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import cn.ralrotra.push.TuisongService;
import standin.StandInServer;
import unnamed.ServerConfig;

/** A test against the server stand-in: it runs for each test, and the settings it changed go back. */
public abstract class StandInTest {
	protected StandInServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer().start();
		ServerConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
		ServerConfig.loginString = "";
		TuisongService.serverAddress = null;
	}
}
