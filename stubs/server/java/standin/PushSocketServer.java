package standin;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the socket push server ("socket" push mode, TuisongService): on 127.0.0.1 and a
 * free port, each client first sends its login string in a line; then every message queued here
 * goes to the connected clients, one JSON object a line. A message queued while none is connected
 * waits for the next one.
 */
public final class PushSocketServer {
	/** The login strings that clients said, in order. */
	public final List<String> logins = new ArrayList<String>();
	private final List<OutputStream> clients = new ArrayList<OutputStream>();
	private final List<String> queued = new ArrayList<String>();
	private final ServerSocket socket;

	public PushSocketServer() throws Exception {
		socket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::accept);
		accept.setDaemon(true);
		accept.start();
	}

	/** The address to put into TuisongService.serverAddress. */
	public String address() {
		return "127.0.0.1:" + socket.getLocalPort();
	}

	public synchronized void queue(JSONObject message) {
		queued.add(message.toString());
		flush();
	}

	public synchronized int clientCount() {
		return clients.size();
	}

	public void stop() throws Exception {
		socket.close();
		synchronized (this) {
			for (OutputStream out : clients)
				out.close();
		}
	}

	private void accept() {
		try {
			while (true) {
				Socket client = socket.accept();
				String login = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine();
				synchronized (this) {
					logins.add(login);
					clients.add(client.getOutputStream());
					flush();
				}
			}
		} catch (Exception e) {
			// closed
		}
	}

	private void flush() {
		if (clients.isEmpty())
			return;
		for (String message : queued)
			for (OutputStream out : new ArrayList<OutputStream>(clients))
				try {
					out.write((message + "\n").getBytes("UTF-8"));
					out.flush();
				} catch (Exception e) {
					clients.remove(out);
				}
		queued.clear();
	}
}
