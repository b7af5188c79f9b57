/*
 * Static checks that classify source, service and queue identifiers by their suffix or by exact
 * match. Each check returns false for null. The class implements SourceIds only to read its
 * constants without qualification.
 */
package org.teleal.cling.support.playlist.source;

public class QueueUtils implements SourceIds {
	private static boolean isTtpodSearch(String sourceId) {
		if (sourceId == null)
			return false;
		// Only isLocalSource uses this check.
		return sourceId.endsWith("ttpod_search");

	}
	
	public static boolean isRemoteLocal(String sourceId) {
		if (sourceId == null)
			return false;
		// Accepts any prefix, unlike isRemoteLocalName.
		return sourceId.endsWith("_RemoteLocal");
	}

	public static boolean isRemoteLocalName(String sourceName) {
		if (sourceName == null)
			return false;
		// Needs the full id for this platform, which is the platform prefix followed by
		// "_RemoteLocal".
		return sourceName.equals(remoteLocalId);
	}


	public static boolean isTuneIn(String serviceId) {
		if (serviceId == null)
			return false;
		return serviceId.endsWith("TuneIn");
	}


	public static boolean isPandora(String serviceId) {
		if (serviceId == null)
			return false;
		// Upper-casing both sides ignores case, so "x_pandora" and "PANDORA" both match.
		return serviceId.toUpperCase().endsWith("Pandora".toUpperCase());
	}

	public static boolean isLocalSource(String sourceId) {
		if (sourceId == null)
			return false;
		// Uses the same suffix as localSourceName, so ids built from it match, and ttpod search
		// ids match too.
		return sourceId.endsWith("\u5929\u5929\u52a8\u542c") || isTtpodSearch(sourceId);
	}
	
	public static boolean isLocalSearch(String sourceId) {
		if (sourceId == null)
			return false;
		// This suffix adds characters after the isLocalSource suffix, so a search id fails
		// isLocalSource.
		return sourceId.endsWith("\u5929\u5929\u52a8\u542c\u641c\u7d22");
	}


	public static boolean isUsbDiskQueue(String queueContext) {
		if (queueContext == null)
			return false;
		// Exact and case-sensitive.
		return queueContext.equals("USBDiskQueue");
	}

	public static boolean isDouban(String serviceId) {
		if (serviceId == null)
			return false;
		return serviceId.endsWith("Douban");
	}

	public static boolean isWiimuCustomList(String pauseQueueName) {
		if (pauseQueueName == null)
			return false;
		return pauseQueueName.endsWith("WiimuCustomList");
	}


	public static boolean isRecentlyQueue(String serviceId) {
		if (serviceId == null)
			return false;
		return serviceId.endsWith("RecentlyQueue");
	}


	public static boolean isMyFavouriteQueue(String contextId) {
		if (contextId == null)
			return false;
		return contextId.endsWith("MyFavouriteQueue");
	}
}
