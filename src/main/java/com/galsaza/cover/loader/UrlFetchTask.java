/*
 * Resolves a cover URL on a worker thread. It prefers the song's own http album-art address and
 * otherwise searches by metadata.
 */
package com.galsaza.cover.loader;

import com.galsaza.device.AlbumInfo;

class UrlFetchTask implements Runnable {

	final CoverFetcher fetcher;

	private long taskId = 0;
	private MusicRequest request;
	UrlCallback callback;

	public UrlFetchTask(CoverFetcher fetcher, long id, MusicRequest req,
			UrlCallback call) {
		this.fetcher = fetcher;
		this.taskId = id;
		this.request = req;
		this.callback = call;
	}

	@Override
	public void run() {
		AlbumInfo song = null;
		if (request != null)
			song = request.getSong();
		String url = null;
		if (song != null) {
			String albumUrl = song.albumArtUri;
			if (albumUrl != null && albumUrl.startsWith("http")) {
				url = albumUrl;
			} else {
				url = fetcher.findCoverUrl(song);
			}
		}

		// The callback runs on this worker thread, not the UI thread, and receives null when there
		// is no request or song.
		if (callback != null)
			callback.onUrlReady(url);
	}

}
