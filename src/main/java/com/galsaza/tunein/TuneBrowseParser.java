/*
 * Maps directory XML into TuneRadioItem objects and issues the HTTP GETs for browsing and for
 * loading a track. browse and loadTrack return at once. Results arrive through BrowseCallback and
 * TuneBrowseLoadCallback, which call parseBrowseXml and toTrackInfo.
 */
package com.galsaza.tunein;

import android.util.Xml;

import com.galsaza.device.AlbumInfo;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.tunein.ui.TuneRadioItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TuneBrowseParser {

	/**
	 * Duration is fixed at 1000, and album, artist and creator are left empty. Only the item's
	 * text, URL and image are carried over.
	 */
	public static AlbumInfo toTrackInfo(TuneRadioItem item) {
		AlbumInfo info = new AlbumInfo();
		info.album = "";
		info.albumArtUri = item.imageUrl;
		info.artist = "";
		info.creator = "";
		info.duration = 1000;
		info.playUri = item.url;
		info.title = item.text;
		return info;
	}

	/**
	 * Walks every pull event and adds each outline start tag that has a type attribute as a direct
	 * child of root, so nested outlines come out flat in document order. Attributes missing from a
	 * tag set the matching fields to null, replacing the empty-string defaults. Parse errors
	 * propagate to the caller.
	 */
	static TuneRadioItem parseBrowseXml(String xml) throws IOException, XmlPullParserException {
		TuneRadioItem root = new TuneRadioItem();
		
		XmlPullParser xmlpullparser = Xml.newPullParser();
		xmlpullparser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");

		int event = xmlpullparser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			String sName = null;
			switch (event) {
			case XmlPullParser.START_TAG:
				sName = xmlpullparser.getName();

				// only outline entries that carry a type become items
				if (sName.equals("outline")) {
					String type = xmlpullparser.getAttributeValue("", "type");
					if (type != null) {
						TuneRadioItem item = new TuneRadioItem();
						item.type = xmlpullparser.getAttributeValue(null, "type");
						item.text = xmlpullparser.getAttributeValue("", "text");
						item.url = xmlpullparser.getAttributeValue("", "URL");
						item.key = xmlpullparser.getAttributeValue(null, "key");
						item.imageUrl = xmlpullparser.getAttributeValue(null, "image");
						item.guideId = xmlpullparser.getAttributeValue(null, "guide_id");

						root.children.add(item);
					}
				}

				break;

			case XmlPullParser.TEXT:
				break;

			case XmlPullParser.END_TAG:
				if (xmlpullparser.getName().equals("outline")) {

				}
				break;

			default:
				break;
			}

			event = xmlpullparser.next();
		}
		return root;
	}
	
	public static void loadTrack(final TuneRadioItem item, final TrackLoadListener listener) {
		HttpClientHelper.get(item.url, new TuneBrowseLoadCallback(listener, item));
	}
	
	public static void browse(String url, BrowseListener listener) {
		// url is trimmed here, so it must not be null.
		HttpClientHelper.get(url.trim(), new BrowseCallback(listener));
	}
	
}
