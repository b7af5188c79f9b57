/*
 * Loads, saves and removes last-played AlbumInfo entries, using a fresh LastPlayedDao on each
 * call. It also rewrites the host and port in the http URLs of entries whose sourceType passes
 * QueueUtils.isRemoteLocalName, so they point at the current local IP and
 * MediaServerController.port.
 */
package com.galsaza.utils;

import com.galsaza.app.WAApplication;
import com.galsaza.command.LastPlayedDao;
import com.galsaza.device.AlbumInfo;

import java.util.List;

public class DeviceListUtils {
	
	
	public static String replaceHostInUrl(String address, String url) {
		if( url != null && url.startsWith("http://") ){
			// Every dotted four-number host followed by :port is replaced. Null, non-http URLs and
			// URLs with a host name or no port come back unchanged.
			String ret = url.replaceAll("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}:\\d+", address + ":"+ org.taldarel.server.MediaServerController.port );
			return ret;
		}else{
			return url;
		}
	}
	
	public static List<AlbumInfo> loadDevices() {
		
		
		LastPlayedDao dao = new LastPlayedDao();
		List<AlbumInfo> albums = dao.getLastPlayed();
		
		return albums;
	}
	
	public static List<AlbumInfo> fixDeviceUrls(List<AlbumInfo> aLastPlayedList) {
		// A null or empty list comes back as is. Otherwise the entries are edited in place and the
		// same list is returned.
		if (aLastPlayedList == null || aLastPlayedList.size() <= 0) return aLastPlayedList;
		
		String address = NetworkUtils.getLocalIp( WAApplication.instance );
		for(AlbumInfo album: aLastPlayedList){
			if(org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocalName( album.sourceType )){
				album.albumArtUri = replaceHostInUrl(address,album.albumArtUri);
				album.playUri = replaceHostInUrl(address,album.playUri);
			}
		}
		return aLastPlayedList;
	}
	
	
	public static void saveDevice(AlbumInfo device) {
		LastPlayedDao dao = new LastPlayedDao();
		dao.saveLastPlayed(device);
	}
	
	public static void removeDevice(AlbumInfo device) {
		LastPlayedDao dao = new LastPlayedDao();
		dao.deleteLastPlayed(device);
	}
}
