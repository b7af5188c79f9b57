package org.taldarel.server;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The phone's media HTTP server: serves the file of each registered item at /&lt;item id&gt;
 * (audio-item-N, image-item-N) and its picture at /&lt;item id&gt;/thumbnail. Listening starts in
 * the constructor, which throws when the port cannot be bound.
 */
public class HttpServer extends Thread {

	private final ServerSocket serverSocket;

	public HttpServer(int port) throws IOException {
		serverSocket = new ServerSocket(port);
		setName("MediaHttpServer-" + port);
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Thread connection = new Thread(new HttpConnection(socket));
				connection.setDaemon(true);
				connection.start();
			} catch (IOException e) {
				Log.w("GNaP-MediaServer", "accept failed: " + e);
			}
		}
	}
}
