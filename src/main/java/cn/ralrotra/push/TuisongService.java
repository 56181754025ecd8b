/*
 * Runs a single reader thread that connects, sends the login line and reads messages until the
 * server closes the stream. It then waits about thirty seconds and connects again, for as long as
 * running stays true. running and socket are volatile because onDestroy, on the main thread,
 * clears the flag and closes the socket to end the reader's blocking read. START_STICKY asks the
 * system to recreate the service if it is killed.
 */
package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import cn.ralrotra.client3206567.R;
import unnamed.ApiClient;
import unnamed.HttpHelper;
import unnamed.PushMessage;
import unnamed.ServerConfig;

/**
 * The socket push ("socket" push mode): keeps a connection to the push server, says who it is with
 * the login string, and hands each message (one JSON object a line) on as the push broadcast. When
 * it dies while notifications are on it broadcasts "cn.ralrotra.push.destroy", so that BootReceiver
 * starts it again.
 */
public class TuisongService extends Service {
	/** The push server's host:port setting; unset, it is R.string.push_server. */
	public static String serverAddress;
	/**
	 * Keeps a second start command from spawning another thread; it is set on the first start and
	 * cleared only in onDestroy.
	 */
	private volatile boolean running;
	private volatile Socket socket;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			running = true;
			new Thread() {
				@Override
				public void run() {
					listen();
				}
			}.start();
		}
		return START_STICKY;
	}

	private void listen() {
		if (serverAddress == null)
			serverAddress = getString(R.string.push_server);
		while (running) {
			try {
				// The port is the text after the last colon, so "host:9000" gives host "host" and
				// port 9000. Without a colon, substring throws and the loop retries after the
				// wait.
				int colon = serverAddress.lastIndexOf(':');
				socket = new Socket();
				// Gives up connecting after 10000 ms.
				socket.connect(new InetSocketAddress(serverAddress.substring(0, colon), Integer.parseInt(serverAddress.substring(colon + 1))), 10000);
				OutputStream out = socket.getOutputStream();
				out.write((ServerConfig.loginString + "\n").getBytes("UTF-8"));
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				// Blank lines are skipped and every other line is parsed as one JSON object; a
				// line that fails to parse throws and ends this connection.
				for (String line; (line = in.readLine()) != null;)
					if (line.length() > 0)
						PushMessage.send(this, new HttpHelper(new JSONObject(line)));
			} catch (Exception e) {
				ApiClient.log("TuisongService", "push connection: " + e);
			} finally {
				// Runs even after a normal end of stream, so each pass leaves no open socket
				// behind.
				close();
			}
			// Waits before connecting again.
			for (int i = 0; running && i < 300; i++)
				try {
					// 300 sleeps of 100 ms come to about 30 seconds, and running is checked before
					// each one, so onDestroy ends the wait within a tenth of a second.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt ends the thread for good, not just this wait.
					return;
				}
		}
	}

	/**
	 * Closing from another thread makes a readLine blocked on this socket throw, which ends the
	 * current connection.
	 */
	private void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		close();
		// When the preference is unset, notifications count as on if the bgnotification string
		// resource is "1".
		if (getSharedPreferences("cn.ralrotra.client3206567_preferences", MODE_PRIVATE).getBoolean("bgnotification",
				getString(R.string.bgnotification).equals("1")))
			sendBroadcast(new Intent("cn.ralrotra.push.destroy"));
		super.onDestroy();
	}
}
