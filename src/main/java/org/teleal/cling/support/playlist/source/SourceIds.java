/*
 * Builds shared id constants once from the platform name. Each is the platform prefix plus a
 * suffix that QueueUtils tests.
 */
package org.teleal.cling.support.playlist.source;

import org.taldarel.server.PlatformInfo;

public interface SourceIds {
	String platformPrefix = "Android_" + PlatformInfo.getPlatformName();
	String remoteLocalId = SourceIds.platformPrefix + "_RemoteLocal";
	String localSourceName = SourceIds.platformPrefix + "\u5929\u5929\u52a8\u542c";
	String ttpodSearchId = SourceIds.platformPrefix + "ttpod_search";
}
