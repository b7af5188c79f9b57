/*
 * Pulls song fields out of a metadata XML string with regular expressions and fills an AlbumInfo
 * with them. parse calls one extractor per field. Each extractor builds a pattern, mostly through
 * tagPattern, and hands it to findGroup, which returns the first captured text or null. parse then
 * unescapes the text fields and turns missing values into "Unknown" or 0.
 */
package com.galsaza.metadata;

import com.galsaza.device.AlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.c.a.XmlEscape;

public class SongMetadataParser {

	public static AlbumInfo parse(String metadata) {
		AlbumInfo info = new AlbumInfo();
		String bitrate = SongMetadataParser.extractBitrate(metadata);
		String songId = SongMetadataParser.extractSongId(metadata);
		String singerId = SongMetadataParser.extractSingerId(metadata);
		String albumId = SongMetadataParser.extractAlbumId(metadata);
		String resUrl = SongMetadataParser.extractResUrl(metadata);
		String duration = SongMetadataParser.extractDuration(metadata);
		String title = SongMetadataParser.extractTitle(metadata);
		title = XmlEscape.unescape(title);
		String album = SongMetadataParser.extractAlbum(metadata);
		album = XmlEscape.unescape(album);
		String albumArt = SongMetadataParser.extractAlbumArt(metadata);
		String artist = SongMetadataParser.extractArtist(metadata);
		artist = XmlEscape.unescape(artist);
		info.album = album == null ? "Unknown" : album;
		info.albumId = parseIntOrZero(albumId);
		info.albumArtUri = albumArt == null ? "Unknown" : albumArt;
		info.title = title == null ? "Unknown" : title;
		info.artist = artist == null ? "Unknown" : artist;
		// creator copies artist after the artist default is applied, so it is "Unknown" too when
		// no artist tag is found.
		info.creator = info.artist;
		info.discNumber = parseIntOrZero(bitrate);
		info.playUri = resUrl == null ? "Unknown" : resUrl;
		info.duration = duration == null ? 0L : SongMetadataParser.parseDuration(duration);
		info.singerId = parseIntOrZero(singerId);
		info.songId = parseIntOrZero(songId);
		return info;
	}

	/**
	 * Any exception leaves 0. For "00:05:51.807" the part from the dot on is dropped, and the
	 * result of ModelUtil.c for "00:05:51" is multiplied by 1000. Text without a colon, such as
	 * "351", is parsed as it is, and "abc" gives 0.
	 */
	public static long parseDuration(String duration) {
		long value = 0L;
		try {
			// 00:05:51.807
			if (duration.contains(":")) {
				if (duration.contains(".")) {
					value = ModelUtil.c(duration.substring(0, duration.indexOf("."))) * 1000L;
				} else {
					value = ModelUtil.c(duration) * 1000L;
				}
			} else {
				try {
					value = Integer.parseInt(duration);
				} catch (Exception ex) {

				}
			}
		} catch (Exception ex) {

		}
		return value;
	}

	private static String resPattern() {
		return "<res.*[^>]>(.*)</res>";
	}

	private static String durationPattern() {
		return "duration=\"(.*)\"\\s*>";
	}

	/**
	 * tagPattern("dc:\\s*title") yields <dc:\s*title>(.*)</dc:\s*title>, which also matches "<dc:
	 * title>". The name must be followed directly by >, so upnp:album does not match
	 * <upnp:albumArtURI>, nor a tag that carries attributes.
	 */
	private static String tagPattern(String tag) {
		return new StringBuffer().append("<").append(tag).append(">").append("(.*)").append("</").append(tag).append(">").toString();
	}

	/**
	 * Returns group 1 of the first match, or null when nothing matches. content must not be null,
	 * since Pattern.matcher rejects null. With DOTALL the greedy .* crosses lines and runs to the
	 * last matching closing tag in the content, and case is ignored.
	 */
	private static String findGroup(String pattern, String content) {
		String what = null;
		Pattern p = Pattern.compile(pattern, Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
		Matcher m = p.matcher(content);
		while (m.find()) {
			what = m.group(1);
			break;
		}
		return what;
	}

	private static String extractBitrate(String metadata) {
		return findGroup(tagPattern("song:\\s*bitrate"), metadata);
	}

	private static String extractResUrl(String metadata) {
		return findGroup(resPattern(), metadata);
	}

	private static String extractDuration(String metadata) {
		return findGroup(durationPattern(), metadata);
	}

	private static String extractTitle(String metadata) {
		return findGroup(tagPattern("dc:\\s*title"), metadata);
	}

	private static String extractArtist(String metadata) {
		return findGroup(tagPattern("upnp:\\s*artist"), metadata);
	}

	private static String extractAlbum(String metadata) {
		return findGroup(tagPattern("upnp:\\s*album"), metadata);
	}

	private static String extractAlbumArt(String metadata) {
		return findGroup(tagPattern("upnp:\\s*albumArtURI"), metadata);
	}

	private static String extractSongId(String metadata) {
		return findGroup(tagPattern("song:\\s*id"), metadata);
	}

	private static String extractSingerId(String metadata) {
		return findGroup(tagPattern("song:\\s*singerid"), metadata);
	}

	private static String extractAlbumId(String metadata) {
		return findGroup(tagPattern("song:\\s*albumid"), metadata);
	}

	/**
	 * "42" gives 42, while null, " 42", "4.2" or out-of-range text gives 0.
	 */
	private static int parseIntOrZero(String digits) {
		int value = 0;
		try {
			value = Integer.parseInt(digits);
		} catch (Exception ex) {

		}
		return value;
	}
}
