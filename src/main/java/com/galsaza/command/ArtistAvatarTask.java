/*
 * Background task that fetches an image for an ImageView, falling back to the bundled default
 * icon. Without fetchAvatar, the source string is used directly as a file path or image URL. With
 * fetchAvatar, source is treated as an artist search URL, and its JSON result leads to a second
 * request for the artist's large avatar. doInBackground runs loadAvatar on a worker thread, and
 * onPostExecute shows the result only if the view's tag still equals source. Results go into a
 * static map shared by all instances.
 */
package com.galsaza.command;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.nie.showbox.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistAvatarTask extends AsyncTask{
	
	/**
	 * Written in loadAvatar keyed by source, while loadBitmap looks it up by the URL it is given.
	 * An entry is therefore found there only when that URL equals source.
	 */
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
	public static String searchUrlFormat = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=";
	
	String source = "";
	String artistName = "";
	boolean fetchAvatar = false;
	
	Context context;
	ImageView imageView;
	
	public ArtistAvatarTask(Context context, ImageView imageView,String source, String artistName, boolean fetchAvatar){
		this.source = source;
		this.artistName = artistName;
		this.context = context;
		this.imageView = imageView;
		this.fetchAvatar = fetchAvatar;
	}
	
	/**
	 * Draws the bitmap, stretched to fill, into a square whose side is the larger dimension, then
	 * masks it to a circle. A 200x100 input gives a 200x200 output with the image stretched
	 * vertically and transparent corners.
	 */
	public Bitmap roundBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth();
	    int h = bitmap.getHeight();
	     
	    int radius = Math.max(w, h);
	    Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);
	     
	    final int color = 0xff000000;
	    final Paint paint = new Paint();
	    final RectF rectF = new RectF(0, 0, radius, radius);
	     
	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    // 能够绘制一个圆形
	    canvas.drawRoundRect(rectF, radius/2, radius/2, paint);
	    // SRC_IN keeps the bitmap's pixels only where the black circle was drawn, so everything
	    // outside the circle stays transparent from drawARGB(0,0,0,0).
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, null, rectF, paint);
	    
	    return output;
	}
	
	/**
	 * Tries three sources in order: the static map, a local file at that path, then the path
	 * opened as a URL. Only the network result is rounded here; a map or file hit is returned as
	 * it is. Returns null when all three fail.
	 */
	private Bitmap loadBitmap(String avatarUrl){
		Bitmap currentBitmap = null;
		currentBitmap = bitmapCache.get(avatarUrl);
		if(currentBitmap != null){
			System.out.println(avatarUrl);
		}else{
			FileInputStream is;
			try {
				is = new FileInputStream(avatarUrl);
				if(is != null){
					try {
						currentBitmap = BitmapFactory.decodeFileDescriptor(is.getFD());
					} finally {
						is.close();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(currentBitmap == null){
				try {
					InputStream stream = new URL(avatarUrl).openStream();
					if(stream != null){
						Drawable cachedImage = Drawable.createFromStream(stream,"img.jpg");
						stream.close();
						
						// Any failure here, including a drawable that could not be decoded, lands
						// in the catch and yields null.
						return roundBitmap(((BitmapDrawable)cachedImage).getBitmap());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				currentBitmap = null;
			}
		}
		
		return currentBitmap;
	}
	
	/**
	 * Returns null when the search fetch fails or no artist matches, and the avatar_big value on
	 * success. Returns an empty string when the info reply cannot be parsed. loadAvatar treats
	 * null and empty alike and shows the default icon. The parameter shadows the source field.
	 */
	private String findAvatarUrl(String source) {
		String url = null;
		String content = fetchText(source);
		if(content != null){
			String artistId = null;
			try {
				JSONObject searchResult = new JSONObject(content);
				if(searchResult != null){
					JSONArray artistArray = searchResult.getJSONArray("artist");
					if(artistArray != null && artistArray.length() > 0){
						for(int i = 0; i < artistArray.length(); i ++){
							JSONObject artist = (JSONObject) artistArray.get(i);
							// Matching is exact and case-sensitive, with only the server's name
							// trimmed. A missing key throws, which ends the whole search with no
							// match.
							if(artist != null && artist.getString("artistname").trim().equals(artistName)){
								artistId = artist.getString("artistid");
								break;
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if(artistId != null && artistId.trim().length() > 0){
				String avatarSource = "";
				try { 
					// The artist id is URL-encoded before it is put into the info request.
					avatarSource = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=" +
						"baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=", URLEncoder.encode(artistId,"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				String avatarSourceContent = fetchText(avatarSource);
				
				if(avatarSourceContent != null ){
					try {
						JSONObject artist = new JSONObject(avatarSourceContent);
						if(artist != null){
							return artist.getString("avatar_big");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					url = "";
				}
			}
		}
		return url;
	}
	

	/**
	 * Plain GET with 7-second connect and read timeouts. Returns the body only for HTTP 200, and
	 * null for any other status or exception. bos.toString() decodes with the platform default
	 * charset.
	 */
	private static String fetchText(String source) {
		String responseText = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(source);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			final int connectTimeout = 7000;
			final int readTimeout = 7000;
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.connect();
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				int len = -1;
				byte[] buf = new byte[1024];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					while((len = bis.read(buf)) > -1){
						bos.write(buf, 0, len);
					}
				} finally {
					bis.close();
				}
				responseText = bos.toString();
				conn.disconnect();
				// Nulling conn after disconnecting keeps the finally block from disconnecting it a
				// second time.
				conn = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(conn != null) conn.disconnect();
		}
		
		return responseText;
	}

	/**
	 * Both branches store the result under source, including the default icon when nothing could
	 * be loaded.
	 */
	protected Bitmap loadAvatar(Integer... params) {
		String url = fetchAvatar ? findAvatarUrl(source) : source;
		Bitmap result;
		if(url != null && url.trim().length() > 0 ){
			result = loadBitmap(url);
			if(result == null)
				result = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_preset_def_bg);
			bitmapCache.put(source, result);
		}else{
			result = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_preset_def_bg);
			
				bitmapCache.put(source, result);
		}
		return result;
	}
	
	/**
	 * Runs on the UI thread through onPostExecute. The tag check skips a view that has since been
	 * given another source. A null result shows the default icon instead, again only if the tag
	 * still matches.
	 */
	protected void showImage(Bitmap result) {
		if(isCancelled()) result = null;
		if(result != null && imageView.getTag() != null && imageView.getTag().equals(source)){
			imageView.setImageBitmap(result);
		}else{
			Bitmap defBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_preset_def_bg);
			if(imageView.getTag() != null && imageView.getTag().equals(source)) {
				imageView.setImageBitmap(defBitmap);
			}
			
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap)result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadAvatar();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	
}
