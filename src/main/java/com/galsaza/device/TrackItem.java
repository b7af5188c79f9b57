/*
 * Extends AlbumInfo with a stream URL and a second long duration field.
 */
package com.galsaza.device;

public class TrackItem extends AlbumInfo {
	public String streamUrl = "";
	public long duration2 = 0;
}
