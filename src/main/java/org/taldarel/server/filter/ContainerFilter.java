package org.taldarel.server.filter;

import java.util.Locale;

import org.teleal.cling.support.model.container.Container;

/**
 * Which containers of a media server the music browser shows: music containers always; others
 * unless they hold pictures or videos, or are hidden (no title, or a title starting with ".").
 */
public class ContainerFilter {

	private static final String[] EXCLUDED_TITLES = { "images", "pictures", "photos", "videos", "movies" };

	/**
	 * A music album, artist, genre or playlist container.
	 */
	public static boolean isAllowed(Container container) {
		String clazz = classOf(container);
		return clazz.startsWith("object.container.album.musicalbum")
				|| clazz.startsWith("object.container.person.musicartist")
				|| clazz.startsWith("object.container.genre.musicgenre")
				|| clazz.startsWith("object.container.playlistcontainer");
	}

	/**
	 * A picture or video container, by its class or its title.
	 */
	public static boolean isExcluded(Container container) {
		String clazz = classOf(container);
		if (clazz.contains("photoalbum") || clazz.contains("video")) {
			return true;
		}
		String title = container.c() == null ? "" : container.c().trim().toLowerCase(Locale.US);
		for (String excluded : EXCLUDED_TITLES) {
			if (title.equals(excluded)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isHidden(Container container) {
		String title = container.c();
		return title == null || title.trim().length() == 0 || title.startsWith(".");
	}

	/**
	 * Whether the row is shown; rows that are no container (null) are.
	 */
	public static boolean check(Container container) {
		return container == null || isAllowed(container) || !isExcluded(container) && !isHidden(container);
	}

	private static String classOf(Container container) {
		String value = container.getClazz() == null ? null : container.getClazz().getValue();
		return value == null ? "" : value.toLowerCase(Locale.US);
	}
}
