/*
 * Carries the song to look up. The no-argument constructor leaves it null, which the fetch tasks
 * treat as nothing to fetch.
 */
package com.galsaza.cover.loader;

import com.galsaza.device.AlbumInfo;

public class MusicRequest{

	AlbumInfo song = null;
	
	public MusicRequest(){}
	public MusicRequest(AlbumInfo song) {
		this.song = song;
	}

	public AlbumInfo getSong() {
		return this.song;
	}
}
