/*
 * Declares seven selection callbacks, one per kind of entry (phone, USB disk, UPnP server, song
 * list, all songs, last played, empty playlist), each given the chosen ContentGroup.
 */
package com.galsaza.adapter;

import com.galsaza.device.ContentGroup;

public interface ItemActionListener {
	public void onPhoneSelected(ContentGroup group);

	public void onUsbDiskSelected(ContentGroup group);

	public void onUpnpServerSelected(ContentGroup group);

	public void onSongListSelected(ContentGroup group);

	public void onAllSongsSelected(ContentGroup group);

	public void onLastPlayedSelected(ContentGroup group);

	public void onEmptyPlaylistSelected(ContentGroup group);
}
