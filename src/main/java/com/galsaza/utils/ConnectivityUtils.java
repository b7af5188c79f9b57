package com.galsaza.utils;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks that the internet can be reached by opening a connection to the music service's web
 * host. It blocks for at most the timeout; StartupUtils.prepare allows it on the main thread.
 */
public class ConnectivityUtils {
	private static final String HOST = "api.dongting.com";
	private static final int TIMEOUT_MS = 3000;

	public static boolean isInternetReachable() {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(HOST, 80), TIMEOUT_MS);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}
}
