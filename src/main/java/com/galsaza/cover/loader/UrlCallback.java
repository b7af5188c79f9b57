package com.galsaza.cover.loader;

/**
 * Receives the cover URL of CoverFetcher.fetchUrlAsync, null when none was found.
 */
public interface UrlCallback {
	public void onUrlReady(String url);
}
