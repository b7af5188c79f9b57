/*
 * Performs blocking HTTP GETs for the cover lookups: fetchText returns a 200 response body as a
 * string, and fetchBitmap decodes a 200 response into a Bitmap. Both return null for any other
 * status or failure instead of throwing. Each call opens and releases its own connection, so calls
 * share nothing.
 */
package com.galsaza.cover.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class NetUtils {

	// fetch text with HttpURLConnection
	public static String fetchText(String urlStr) {

		HttpURLConnection conn = null;
		try {

			String text = null;

			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// Timeouts are in milliseconds: 15 seconds each for connecting and for reading.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.connect();

			try {

				int status = conn.getResponseCode();

				if (status == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();

					BufferedInputStream bis = new BufferedInputStream(is);
					// The 256-byte chunks are collected and converted to text once, using the
					// platform charset.
					byte[] buffer = new byte[256];
					ByteArrayOutputStream contents = new ByteArrayOutputStream();
					int len = -1;
					while ((len = bis.read(buffer)) > -1) {
						contents.write(buffer, 0, len);
					}

					bis.close();
					text = new String(contents.toByteArray());

					return text;

				}

			} catch (Exception e) {
			} finally {
				// The connection is dropped here whether the body was read, the status was not
				// 200, or reading threw. Those errors are swallowed, and the method returns null.
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Exception e) {
					}
				}
			}

		} catch (Exception e) {
			// Only failures before the response code is read, such as a malformed URL or a connect
			// error, reach this print.
			e.printStackTrace();
		}

		return null;
	}

	// fetch bitmap
	public static Bitmap fetchBitmap(String imgUrl) {

		Bitmap bitmap = null;

		if (imgUrl != null) {
			HttpClient httpClient = null;
			try {

				httpClient = new DefaultHttpClient();
				// 指定连接超时时间
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
				// 指定读取超时时间
				httpClient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 15000);
				HttpResponse response = httpClient.execute(new HttpGet(imgUrl));
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 1 decodes at full resolution.
					options.inSampleSize = 1;
					InputStream is = entity.getContent();
					try {
						bitmap = BitmapFactory.decodeStream(is,
								null, options);
					} finally {
						is.close();
					}
				}
			} catch (Throwable e) {
			} finally {
				if (httpClient != null) {
					// A new client is built on each call, so shutting down its manager releases
					// that call's connections.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}

		return bitmap;
	}

	public static void logUrl(String msg) {
		Log.v("CoverImageLoader", "ImageUrl--->" + msg);
	}
}
