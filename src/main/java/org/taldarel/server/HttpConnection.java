/*
 * Serves one accepted socket. run reads a request line and its headers, keeps only Range and
 * Connection: close, and hands GET or HEAD targets to answer. It loops over further requests until
 * the stream ends, a blank request line arrives, answer returns false, or the client sent
 * Connection: close. answer maps /<id> or /<id>/thumbnail to an ObjectRegistry entry's file, then
 * writes headers and the requested bytes. An IOException ends the connection, and finally closes
 * the socket in every case.
 */
package org.taldarel.server;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * One client of HttpServer: answers GET and HEAD requests, one after another on the same
 * connection, with the bytes of a registered file (or the part a Range header asks for).
 */
class HttpConnection implements Runnable {

	private final Socket socket;

	HttpConnection(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			// A client idle for 30 seconds makes a read throw SocketTimeoutException, an
			// IOException that ends the loop.
			socket.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			String requestLine;
			while ((requestLine = readLine(in)) != null && requestLine.length() > 0) {
				String range = null;
				boolean close = false;
				String header;
				while ((header = readLine(in)) != null && header.length() > 0) {
					String lower = header.toLowerCase();
					// The name is matched lower-cased but the value is cut from the original
					// header, so "Range: bytes=0-99" yields "bytes=0-99".
					if (lower.startsWith("range:")) {
						range = header.substring(6).trim();
					} else if (lower.startsWith("connection:") && lower.contains("close")) {
						close = true;
					}
				}
				String[] parts = requestLine.split(" ");
				// Any other method, or a request line without a target, gets 405 and the
				// connection is closed.
				if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
					status(out, "405 Method Not Allowed");
					break;
				}
				if (!answer(out, parts[0].equals("HEAD"), parts[1], range) || close) {
					break;
				}
			}
		} catch (IOException e) {
			Log.w("GNaP-MediaServer", "connection: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Returns false when the connection should end.
	 */
	private boolean answer(OutputStream out, boolean head, String path, String range) throws IOException {
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		boolean thumbnail = path.endsWith("/thumbnail");
		// Strips the leading slash and an optional /thumbnail suffix: "/audio-item-3/thumbnail"
		// gives id "audio-item-3" and picks the thumbnail path.
		String id = path.substring(1, thumbnail ? path.length() - "/thumbnail".length() : path.length());
		ItemHolder holder = ObjectRegistry.get(id);
		String filePath = holder == null ? null : thumbnail ? holder.getThumbnailPath() : holder.getFilePath();
		File file = filePath == null ? null : new File(filePath);
		if (file == null || !file.isFile()) {
			status(out, "404 Not Found");
			return true;
		}
		long length = file.length();
		long start = 0;
		long end = length - 1;
		String statusLine = "200 OK";
		if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
			String[] bounds = range.substring(6).split("-", -1);
			try {
				if (bounds[0].length() == 0) {
					// The suffix form "bytes=-N" asks for the last N bytes. With length 1000,
					// "-100" gives start 900 and end 999; an N larger than the file starts at 0.
					start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
				} else {
					start = Long.parseLong(bounds[0].trim());
					if (bounds[1].trim().length() > 0) {
						// An end past the file is clamped: "bytes=500-5000" on 1000 bytes gives
						// 500-999, sent as 206 with Content-Range bytes 500-999/1000.
						end = Math.min(end, Long.parseLong(bounds[1].trim()));
					}
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				// A malformed number, or a range without a dash, ends the connection after a 400.
				status(out, "400 Bad Request");
				return false;
			}
			// A start at or past the length, such as "bytes=1000-" on 1000 bytes, is
			// unsatisfiable; the reply names the full length and the connection stays open.
			if (start > end) {
				out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
						+ "\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.flush();
				return true;
			}
			statusLine = "206 Partial Content";
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		StringBuilder headers = new StringBuilder("HTTP/1.1 ").append(statusLine).append("\r\n")
				.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n")
				.append("Accept-Ranges: bytes\r\n")
				.append("Content-Length: ").append(end - start + 1).append("\r\n");
		if (statusLine.startsWith("206")) {
			headers.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length)
					.append("\r\n");
		}
		out.write(headers.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
		if (!head) {
			RandomAccessFile data = new RandomAccessFile(file, "r");
			try {
				data.seek(start);
				byte[] buffer = new byte[16384];
				long left = end - start + 1;
				while (left > 0) {
					// Each read takes at most the buffer size or the bytes left, so the int cast
					// stays within 16384.
					int n = data.read(buffer, 0, (int) Math.min(buffer.length, left));
					if (n < 0) {
						break;
					}
					out.write(buffer, 0, n);
					left -= n;
				}
			} finally {
				data.close();
			}
		}
		out.flush();
		return true;
	}

	private static void status(OutputStream out, String status) throws IOException {
		out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	/**
	 * One line without its CR LF, or null at the end of the stream.
	 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		// Reads byte by byte, drops every CR and stops at LF, so both CRLF and bare LF endings
		// work.
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				line.write(c);
			}
		}
		// At the end of the stream a partial line is still returned; only an empty read gives
		// null.
		if (c < 0 && line.size() == 0) {
			return null;
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}
}
