/*
 * Extends AlbumInfo with song, station and like strings, each empty by default, and prints only
 * these three in toString.
 */
package com.galsaza.device;

public class DoubanAlbumInfo extends AlbumInfo {
	public String songId2 = "";
	public String stationId = "";
	public String songLike = "";
	@Override
	public String toString() {
		return "DoubanAlbumInfo [SongID=" + songId2 + ", StationID=" + stationId + ", Songlike=" + songLike + "]";
	}
	
	
	
}
