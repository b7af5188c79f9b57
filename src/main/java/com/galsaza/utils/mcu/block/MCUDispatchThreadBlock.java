/*
 * Performs one TCP request on its own thread. run connects, then dispatch checks that a command
 * exists and queues a WriteTask on the shared pool. writeBytes sends the bytes, half-closes
 * output, reads the reply to end of stream when canRead allows, and closes the socket. Callbacks
 * and command lookups all forward to the listener field, answering false or null when it is unset.
 */
package com.galsaza.utils.mcu.block;

import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.convert.IntConverter;
import com.galsaza.utils.mcu.DispatchThreadPool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class MCUDispatchThreadBlock extends Thread implements DispatchSource {
	Socket socket = null;
	WriteBufferState bufferState = null;
	DispatchSource listener;
	private String label;
	private String host;
	private int port;

	public MCUDispatchThreadBlock(String label, String host, int port) {
		this.bufferState = null;
		this.listener = null;
		this.label = label;
		this.host = host;
		this.port = port;
		onStart();
	}

	/**
	 * Returns, via onData, a label with the available() count followed by every reply line joined
	 * without line breaks, since readLine strips them. Reading stops when the peer closes its
	 * side; a read timeout or other failure goes to onError instead.
	 */
	private void readStream(InputStream is) {
		StringBuffer sb = new StringBuffer();
		try {
			// 这里获取当前reader流的可用长度。
			int available = is.available();
			sb.append("流的可用长度：" + available);
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			if (reader != null) {
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			onError(e);
			return;
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		onData(sb.toString());
	}

	/**
	 * Frames data behind a 20-byte header: type, requestId and extraBytes at offsets 0, 4 and 8,
	 * zeros at 12 to 19, and the payload from 20. A 5-byte payload therefore sends 25 bytes;
	 * payloads above 2028 bytes overflow the 2048-byte buffer.
	 */
	private void sendPacket(String data, int type, int requestId, int extraBytes) {
		byte[] buf = new byte[2048];
		int i = 0;
		int v3 = (int) IntConverter.toLong(type);
		int v4 = (int) IntConverter.toLong(requestId);
		int v5 = (int) IntConverter.toLong(extraBytes);
		// 20-byte header: three ints followed by 8 zero bytes, then the payload
		ByteUtils.writeIntLE(buf, 0, v3);
		ByteUtils.writeIntLE(buf, 4, v4);
		ByteUtils.writeIntLE(buf, 8, v5);
		for (i = 12; i < 20; ++i) {
			buf[i] = 0;
		}
		byte[] cmdBuf = data.getBytes();
		for (i = 0; i < cmdBuf.length; ++i) {
			buf[20 + i] = cmdBuf[i];
		}
		ByteBuffer byteBuffer = ByteBuffer.wrap(buf, 0, 20 + cmdBuf.length);
		writeBytes(Arrays.copyOf(byteBuffer.array(), byteBuffer.limit()));
		byteBuffer.clear();
	}

	final void sendMessage(String message) {
		int type = 0x20189618;
		// The second header int holds the payload's byte length in the default charset; the third
		// is zero.
		sendPacket(message, type, message.getBytes().length, 0);
	}

	protected void writeBytes(byte[] data) {
		OutputStream out = null;
		// Before run creates the socket, nothing is sent and no callback fires.
		if (socket == null)
			return;

		InputStream in = null;
		try {
			in = socket.getInputStream();
			out = socket.getOutputStream();
			out.write(data);
			out.flush();
			// Half-closing output marks the end of the request for the peer while leaving input
			// open for the reply.
			socket.shutdownOutput();
			if (canRead())
				readStream(in);
			else
				onData("so_read_disptach:" + canRead());
		} catch (IOException e) {
			e.printStackTrace();
			onError(e);
		} finally {
			try {
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
			// Closes on every path, so the connection serves a single write.
			closeSocket();
		}
	}

	private void closeSocket() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		if (listener != null)
			listener.onStart();
	}

	@Override
	public void onData(String data) {
		if (listener != null)
			listener.onData(data);
	}

	@Override
	public void onError(Throwable err) {
		if (listener != null)
			listener.onError(err);
	}

	@Override
	public boolean canRead() {
		return listener != null ? listener.canRead() : false;
	}

	@Override
	public String getPacketCommand() {
		return listener != null ? listener.getPacketCommand() : null;
	}

	@Override
	public String getTextCommand() {
		return listener != null ? listener.getTextCommand() : null;
	}

	public WriteBufferState getBufferState() {
		return this.bufferState;
	}

	/**
	 * Writable state picks the packet command, otherwise the text command. A missing state or a
	 * null command closes the socket and reports an IllegalArgumentException. WriteTask repeats
	 * the same choice on the pool thread.
	 */
	protected void dispatch() {
		String commandText = null;
		WriteBufferState bufferState = getBufferState();
		if (bufferState != null) {
			if (bufferState.isWritable()) {
				commandText = getPacketCommand();
			} else {
				commandText = getTextCommand();
			}
		}
		IllegalArgumentException err = new IllegalArgumentException(" sock write buffer is null");
		if (commandText == null) {
			closeSocket();
			onError(err);
		} else {
			DispatchThreadPool.getExecutor().execute(new WriteTask(this));
		}
	}

	@Override
	public void run() {
		super.run();
		socket = new Socket();
		try {
			socket.setReuseAddress(true);
			socket.setTcpNoDelay(true);
			// The 3000 ms limit applies to each blocking read in readStream; connect is given no
			// timeout of its own.
			socket.setSoTimeout(3000);
			socket.connect(new InetSocketAddress(host, port));
		} catch (Exception err) {
			err.printStackTrace();
			closeSocket();
			onError(err);
			return;
		}
		dispatch();
	}
}
