/*
 * Routes a tap on a music bar to the listener callback that fits the group's count and source
 * type, and ignores the tap when the adapter has no listener.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.device.ContentGroup;
import com.galsaza.device.MusicSourceType;

final class MyMusicBarClickListener implements View.OnClickListener {
	final MyMusicBarAdapter adapter;
	ContentGroup item;
	MusicSourceType type;

	/**
	 * One listener is made per inflated bar, and it keeps the group object itself.
	 */
	public MyMusicBarClickListener(MyMusicBarAdapter adapter,ContentGroup item) {
		this.adapter = adapter;
		this.item = item;
		this.type = item.sourceType;
	}

	public void onClick(View v) {
		if(adapter.listener != null){
			// count and sourceType are read at tap time. With count 0, DEFINED_ALL, WLAN and
			// SONG_LIST still reach their own handlers. Every other type, LOCAL_PHONE, USB_DISK
			// and LAST_PLAYED included, goes to onEmptyPlaylistSelected.
			if(item.count == 0){
				
				if(item.sourceType == MusicSourceType.TYPE_DEFINED_ALL){
					adapter.listener.onAllSongsSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_WLAN){
					adapter.listener.onUpnpServerSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_DEFINED_SONG_LIST){
					adapter.listener.onSongListSelected(item);
				}
				else{
					adapter.listener.onEmptyPlaylistSelected(item);
				}
				
			}else{
				// With a non-zero count, each listed source type has its own callback; an empty
				// spacer group, or any type not listed, triggers no call.
				if(item.sourceType == MusicSourceType.TYPE_LOCAL_PHONE){
					adapter.listener.onPhoneSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_USB_DISK){
					adapter.listener.onUsbDiskSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_WLAN){
					adapter.listener.onUpnpServerSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_DEFINED_SONG_LIST){
					adapter.listener.onSongListSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_DEFINED_ALL){
					adapter.listener.onAllSongsSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_LAST_PLAYED){
					adapter.listener.onLastPlayedSelected(item);
				}else if(item.sourceType == MusicSourceType.TYPE_EMPTY){
					
				}
			}			
		}
	}
}
