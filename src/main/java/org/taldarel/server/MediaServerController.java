/*
 * Publishes a UPnP media server through the cling library and fills its content directory from the
 * Android media store. Loading the class picks a random HTTP port and starts HttpServer on it, and
 * the constructor wraps ContentDirectoryService in a LocalDevice and records the local address.
 * loadImageItems and loadAudioItems query the media store, attach DIDL items to the root holder
 * from ObjectRegistry, and register each item id with its file path. Both scans also bring
 * AlbumCache up to date and then remove cache keys that the current scan did not produce. The
 * static port is shared by every playback URL that the scans build.
 */
package org.taldarel.server;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumCache;
import com.galsaza.device.AlbumInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.a.a.audioscan.ScanListener;
import org.teleal.cling.binding.annotations.AnnotationLocalServiceBinder;
import org.teleal.cling.model.DefaultServiceManager;
import org.teleal.cling.model.ValidationException;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.LocalService;
import org.teleal.cling.model.meta.ManufacturerDetails;
import org.teleal.cling.model.meta.ModelDetails;
import org.teleal.cling.model.types.UDADeviceType;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.support.playlist.source.SourceIds;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.ImageItem;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.common.util.MimeType;

public class MediaServerController {

	/**
	 * Assigned once in the static block and reused in every URL template and playUri built by the
	 * scans.
	 */
	public static final int port;
	static private int portOffset = 0;
	/**
	 * Static, so each constructor call overwrites the address for all instances.
	 */
	static private InetAddress serverAddress;

	static {
		// The offset lies in 0..8191, so the port lies in 8192..16383; for example, an offset of
		// 100 gives port 8292.
		Random rand = new Random(System.currentTimeMillis());
		portOffset = rand.nextInt(8192);
		port = 8192 + portOffset;

		try {
			// The server object is not kept, and on failure the whole process exits with -1, so
			// the class never loads without a listening server.
			new HttpServer(port);
		} catch (IOException ioe) {
			System.err.println("Couldn't start server:\n" + ioe);
			System.exit(-1);
		}
	}

	/**
	 * Built from a fixed salt, so this UDN does not change between instances, unlike the random
	 * guid in the device details.
	 */
	private UDN udn = UDN.uniqueSystemIdentifier("GNaP-MediaServer");
	private LocalDevice device;

	public MediaServerController(final InetAddress address) throws ValidationException {

		UDADeviceType type = new UDADeviceType("MediaServer",
				1);

		// Math.random gives a new guid each time, so the friendly name and serial strings differ
		// on every construction.
		String guid = "Sample android server-" + String.valueOf(Math.random());
		DeviceDetails details = new DeviceDetails(guid, "ssidName-" + guid,
				"uuid-" + guid, new ManufacturerDetails(
						android.os.Build.MANUFACTURER), new ModelDetails(
						"GNaP", "GNaP MediaServer for Android", "v1"));

		// The binder reads the service's annotations, and the manager creates the
		// ContentDirectoryService instance that handles the actions.
		LocalService service = new AnnotationLocalServiceBinder()
				.read(ContentDirectoryService.class);
		service.setManager(new DefaultServiceManager(
				service, ContentDirectoryService.class));

		device = new LocalDevice(new DeviceIdentity(udn), type, details,
				service);

		serverAddress = address;

		Log.v("GNaP-MediaServer", "MediaServer device created: ");
		Log.v("GNaP-MediaServer", "friendly name: " + details.b());
		Log.v("GNaP-MediaServer",
				"manufacturer: " + details.c().getManufacturer());
		Log.v("GNaP-MediaServer", "model: " + details.getModelDetails().getModelName());

	}

	/**
	 * Returns the album-art path from the first column of the first row, or null when artId is
	 * zero or negative or the query finds no rows.
	 */
	private static String queryAlbumArt(int artId) {
		String result = null;
		if (artId > 0) {
			String[] projection = { MediaStore.Audio.Albums.ALBUM_ART };
			Context context = WAApplication.instance
					.getApplicationContext();
			Uri uri = Uri.parse("content://media/external/audio/albums/"
					+ Integer.toString(artId));
			Cursor cursor = context.getContentResolver().query(uri, projection,
					null, null, null);
			// Both counts are checked so that moveToNext and getString(0) only run when a row and
			// a column exist.
			if (cursor.getCount() > 0
					&& cursor.getColumnCount() > 0) {
				cursor.moveToNext();
				result = cursor.getString(0);
			}
			cursor.close();
		}
		return result;
	}
	/**
	 * Adds container "3" under root "0", then adds one ImageItem per media-store image and
	 * registers each one so it can be looked up by id.
	 */
	public static void loadImageItems()
	{
		ItemHolder parent = ObjectRegistry.getRoot();
		Container imageContainer = new Container("3", "0", "Images", "GNaP MediaServer", new DIDLObject.Class(
				"object.container"), 0);
		imageContainer.setRestricted(true);
		imageContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);
		parent.getItem().addContainer(imageContainer);
		// The child count is kept by hand, so it has to be incremented next to every addContainer
		// or addItem call.
		parent.getItem().setChildCount(parent.getItem().getChildCount() + 1);
		ObjectRegistry.register("3", new ItemHolder("3", imageContainer));
		
		String[] img_projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE };

		Cursor imgCursor = null;
		try {
			Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			imgCursor = WAApplication.instance.getApplicationContext()
					.getContentResolver()
					.query(contentUri, img_projection, null, null, null);
			// If moveToFirst returns false, the store has no images and the urlTemplates pruning
			// below is skipped.
			if (imgCursor != null && imgCursor.moveToFirst()) {
				Map<String, String> imgMap = new HashMap<String, String>();
				do {
					String imgItemId = "image-item-"
							+ imgCursor.getInt(imgCursor.getColumnIndex(MediaStore.Images.Media._ID));
					// Add resource items (http protocol infos) to the item
					String title = imgCursor.getString(imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
					String filePath = imgCursor.getString(imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					String mimeType = imgCursor.getString(imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
					long size = imgCursor.getLong(imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
					// The MIME type is split at the first slash, so "image/png" gives "image" and
					// "png"; without a slash, the whole string is the major type and the subtype
					// stays "jpeg".
					String mo = "jpeg";
					String mm = mimeType;
					if (mimeType.contains("/")){
				  mm = mimeType.substring(0,
							mimeType.indexOf("/"));
					try{
					mo = mimeType.substring(mimeType.indexOf('/') + 1);
					}catch(Exception e){}
					}
					Res imgRes = new Res(new MimeType(mm, mo),
							size, "http://#IP_Param#" + imgItemId);// (ip + port + id) not known yet

					// Create item with all the metadata
					ImageItem item = new ImageItem(imgItemId,
							"3",
							title,
							"unkown",
							imgRes);
					// Each item is linked to the container, and the container's child count grows
					// by one to match.
					imageContainer.addItem(item);
					imageContainer.setChildCount(imageContainer.getChildCount() + 1);
					ObjectRegistry.register(imgItemId, new ItemHolder(imgItemId, item,
							filePath));
					// Add the metadata to the cache
				 if(filePath.contains("MediaServerPics")){
					// Only images whose path contains "MediaServerPics" get a URL template, keyed
					// by title, with "##" where the host goes; a duplicate title keeps the last
					// id.
					imgMap.put(title, imgItemId);				
					String urlTemplate = "http://" + "##" + ":" + port
							+ "/" + imgItemId;
					AlbumCache.getInstance().urlTemplates
							.put(title, urlTemplate);
				 }
				} while (imgCursor.moveToNext());
				// These are the titles seen in this scan, and they decide which cached templates
				// survive.
				String[] namesp = imgMap.keySet().toArray(new String[]{});
				
				// Drop cached templates whose pictures are gone
				String[] names = AlbumCache.getInstance().urlTemplates
						.keySet().toArray(new String[] {});
				// The keys are copied into an array first, so removing entries does not change the
				// key set while it is being walked; each key not in namesp is removed.
				int i = 0;
				while(i<names.length){
					boolean delHelp = false;
					String nm = names[i];
					int j=0;
					while(j<namesp.length){
						if(nm.equals(namesp[j])){
							delHelp = true;
							break;
						}
						j++;
					}
					if(!delHelp)  AlbumCache.getInstance().urlTemplates.remove(nm);
					i++;
				}
				
			}
		} catch (Exception e) {
			// An exception ends the scan early, but items already added and registered stay in
			// place.
			Log.e("GNaP-MediaServer", "Image scan failed", e);
		} finally {
			if (imgCursor != null){
				try{
					imgCursor.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}

	
		
	}

	public static void loadAudioItems(ScanListener scanListener) {
		// The finish callback below still runs after a failed query, because both passes catch
		// their exceptions.
		if(scanListener!=null)scanListener.onScanStarted();
		ItemHolder parent = ObjectRegistry.getRoot();
		Container audioContainer = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class(
				"object.container"), 0);
		audioContainer.setRestricted(true);
		audioContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);
   
		String[] audio_projection = new String[] { Media._ID, Media.TITLE, Media.DATA, Media.ARTIST, Media.MIME_TYPE, Media.SIZE, Media.DURATION, Media.ALBUM, Media.ALBUM_ID };

		Cursor audioCursor = null;
			// The first pass counts rows whose subtype passes isAudioFormat; for example,
			// "audio/mpeg" gives "mpeg" and is counted.
			int version=0;
			// First pass: count the entries whose MIME subtype is a known audio format
			try{
				String[] audio_projection2 = new String[] { Media._ID, Media.MIME_TYPE};
				audioCursor = WAApplication.instance.getApplicationContext()
						.getContentResolver()
						.query(Media.EXTERNAL_CONTENT_URI, audio_projection2, 
								null, null, null);
				if (audioCursor != null){		
					while(audioCursor.moveToNext()){
						String mimeType = audioCursor.getString(audioCursor.getColumnIndexOrThrow(Media.MIME_TYPE));
						String mo = "UNKNOWN";
						if (mimeType != null&&mimeType.contains("/"))
							try{							
							mo = mimeType.substring(mimeType.indexOf('/') + 1);
							}catch(Exception ex){}
						if(isAudioFormat(mo)) version++;
					}
					AlbumCache.getInstance().setVersion(version);
				}
			}catch(Exception ex){
				
			}finally{
				// The cursor is closed here because the same variable is reused by the second
				// query.
				if(audioCursor!=null)audioCursor.close();
			}
			
			try {
				Uri contentUri = Media.EXTERNAL_CONTENT_URI;
				audioCursor = WAApplication.instance.getApplicationContext()
						.getContentResolver()
						.query(contentUri, audio_projection, null, null, null);
				if (audioCursor != null) {
					Map<String, AlbumInfo> audioMap = new HashMap<String, AlbumInfo>();
					while (audioCursor.moveToNext()) {
						int albumId=audioCursor.getInt(audioCursor.getColumnIndex(Media.ALBUM_ID));
						String audioItemId = "audio-item-"
								+ audioCursor.getInt(audioCursor
										.getColumnIndex(Media._ID));
						// Add resource items (http protocol infos) to the item
						String title = audioCursor.getString(audioCursor
								.getColumnIndexOrThrow(Media.TITLE));
						String artist = audioCursor.getString(audioCursor
								.getColumnIndexOrThrow(Media.ARTIST));
						String filePath = audioCursor.getString(audioCursor
								.getColumnIndexOrThrow(Media.DATA));
						String mimeType = audioCursor.getString(audioCursor
								.getColumnIndexOrThrow(Media.MIME_TYPE));
						long size = audioCursor.getLong(audioCursor
								.getColumnIndexOrThrow(Media.SIZE));
						long duration = audioCursor.getLong(audioCursor
								.getColumnIndexOrThrow(Media.DURATION));
						String album = audioCursor.getString(audioCursor
								.getColumnIndexOrThrow(Media.ALBUM));

						String mm = mimeType;
						String mo = "UNKNOWN";
						// A null MIME type leaves mm null and mo "UNKNOWN" unless the
						// file-extension fallback below replaces them.
						if (mimeType != null && mimeType.contains("/")){
		mm = mimeType.substring(0, mimeType.indexOf("/"));
		try{
			mo = mimeType.substring(mimeType.indexOf('/') + 1);
							  }catch(Exception e){}
						}
							// Derive an audio MIME type from the file extension when the store has none
							if (mimeType == null || !mimeType.contains("audio")) {
								// A file such as "song.flac" stored as "application/octet-stream"
								// becomes "audio/flac", with mm "audio" and mo "flac".
								int postfix_index = filePath.lastIndexOf(".");
								if (postfix_index > -1) {
									String postfix = filePath
											.substring(postfix_index + 1);
									if (isAudioFormat(postfix)) {
										mimeType = "audio/" + postfix;
										mm = "audio";
										mo = postfix;
									}
								}
							}
						Log.e("mediaScanner", mo+" ;mimeType:"+mimeType+"; filepath="+filePath);
						// Rows rejected here are neither added to the tree, registered, nor
						// cached, so pruning later drops any cache entry they left behind.
						if(!isAudioMimeType(mimeType)) continue;
						Res audioRes = new Res(new MimeType(mm, mo),
								size, "http://#IP_Param#" + audioItemId);// (ip + port + id) not known yet
						// Formats milliseconds as hours:minutes:seconds with zero-padded minutes and
						// seconds; for example 3725000 ms gives "1:02:05".
						audioRes.setDuration(String.format(Locale.US, "%d:%02d:%02d", duration/(60*60*1000), (duration%(60*60*1000))/(60*1000), (duration%(60*1000))/1000));
	
						// Create item with all the metadata
						MusicTrack item = new MusicTrack(audioItemId,
								"0",
								title, artist, album, 
								new PersonWithRole(
										artist,
										"Performer"), audioRes);
						// Tracks are attached directly to the root, which matches the parent id
						// "0" given to each MusicTrack.
						parent.getItem().addItem(item);
						parent.getItem().setChildCount(parent.getItem().getChildCount() + 1);
						ObjectRegistry
								.register(audioItemId, new ItemHolder(audioItemId, item,
										filePath));
						// Add the metadata to the cache
						AlbumInfo album_item = new AlbumInfo();
						// Null album, artist and title values are replaced by "unkown" so the
						// cache entry never holds a null for these fields.
						album_item.album = album==null?"unkown":album;
						album_item.genre = "unkown";
						album_item.artist = artist==null?"unkown":artist;
						album_item.creator = album_item.artist;
						// The playback URL leaves "##" in place of the host and carries the static
						// port and the item id.
						album_item.playUri = "http://" + "##" + ":" + port
								+ "/" + audioItemId;// itemId
						album_item.title = title==null?"unkown":title;
						album_item.duration = duration;
						String artPath=null;
					
						// A failure to look up album art is only logged, and the track is still
						// cached.
						try{
							artPath = queryAlbumArt(albumId);
						}catch(Exception ex){
							ex.printStackTrace();
						}
					
						
							// The thumbnail notice pairs the art path with the item id and is sent
							// only when an art path was found.
							if(artPath!=null)
								try{
							ThumbnailNotifier
									.notifyThumbnail(new String[] { artPath,
											audioItemId });
								}catch(Exception ex){
									ex.printStackTrace();
								}
						
						
						// The cache is keyed by item id, so each track has its own AlbumInfo, and
						// audioMap records which ids this scan produced.
						audioMap.put(audioItemId, album_item);
						album_item.sourceType = SourceIds.remoteLocalId;
						AlbumCache.getInstance().putAlbum(audioItemId,
								album_item);
						
						
					}
					

					// Drop cached albums no longer present in the media store
					String[] names = audioMap.keySet().toArray(new String[0]);
					// Every cache key missing from this scan's ids is removed, so tracks deleted
					// from the media store leave the cache.
					String[] albumNames = AlbumCache.getInstance().getKeys();
					boolean delHelp = false;
					for(int i=0;i<albumNames.length;i++){
						delHelp = false;
						String albumName = albumNames[i];
						for(int j=0;j<names.length;j++){
							if(albumName.equals(names[j])){
								delHelp = true;
								break;
							}
						}
						if(!delHelp)AlbumCache.getInstance().removeAlbum(albumName);
					}
					// After a successful second pass, the accepted track count replaces the
					// version set by the first pass.
					AlbumCache.getInstance().setVersion(audioMap.size());
				}
			} catch (Exception e) {e.printStackTrace();
			}finally{
			if (audioCursor != null)audioCursor.close();

		}
		if(scanListener!=null)scanListener.onScanFinished(null);
	}
	
	/**
	 * Matches case-insensitively by substring, so "x-flac", "MP3" and "audio/mpeg" all match,
	 * while null or an empty string returns false.
	 */
	private static boolean isAudioFormat(String str){
		if(str!=null){
			str = str.toLowerCase();
			if(	str.contains("aac")||
					str.contains("m4a")||
					str.contains("mp3")||
					str.contains("flac")||
					str.contains("ape")||
					str.contains("wma")||
					str.contains("mpeg")||
					str.contains("mp4")||
					str.contains("ogg")||
					str.contains("wav")||
					str.contains("monkeys"))
				return true;
			
		}
		return false;
	}
	
	/**
	 * Returns true only when the string contains "audio" and none of the listed words; for
	 * example, "audio/mpeg" passes, while "audio/midi", "audio/x-aiff" and null do not.
	 */
	private static boolean isAudioMimeType(String str){
		boolean result = false;
		if(str!=null){
			str = str.toLowerCase();
			if((str.contains("audio")&&(
					str.contains("mid")||
					str.contains("basic")||
					str.contains("aiff")||
					str.contains("real")||
					str.contains("scpls")||
					str.contains("musicnet")||
					str.contains("liquid")))){
		result = false;
			}else{
			if((str.contains("audio")))result=true;
			}
		}
		return result;
	}
}
