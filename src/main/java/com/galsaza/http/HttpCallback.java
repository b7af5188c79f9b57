package com.galsaza.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler for HttpClientHelper. The body is decoded to text and handed to the three
 * String callbacks, and a failure to both Throwable callbacks. Subclasses override one name of
 * each pair; the base versions do nothing, so a super call delivers nothing twice.
 */
public class HttpCallback extends AsyncHttpResponseHandler {

	public HttpCallback() {
		super(android.os.Looper.myLooper() == null);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String body = "";
		if (responseBody != null) {
			try {
				body = new String(responseBody, getCharset());
			} catch (UnsupportedEncodingException e) {
				body = new String(responseBody);
			}
		}
		onSuccess(body);
		onResponse(body);
		parseResponse(body);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(error);
		onError(error);
	}

	public void onSuccess(String body) {
	}

	public void onResponse(String body) {
	}

	public void parseResponse(String body) {
	}

	public void onFailure(Throwable error) {
	}

	public void onError(Throwable error) {
	}
}
