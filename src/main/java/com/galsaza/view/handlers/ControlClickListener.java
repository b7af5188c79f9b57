/*
 * One click handler shared by the owner's controls. It picks the clicked view by reference and
 * dispatches either to the application's service listener or to fragment methods. Every action
 * works on the application's selected device, and clicks are ignored while none is selected. Play
 * and channel changes write the new value into the local DeviceState at once, so the UI shows it
 * before the device reports back.
 */
package com.galsaza.view.handlers;

import android.util.Log;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.device.DoubanAlbumInfo;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

class ControlClickListener implements View.OnClickListener {
	final PlayControlFragment owner;
	ControlClickListener(PlayControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		// Nothing below runs without a selected device, since deviceState is read from it.
		if (deviceItem == null) return;

		DeviceState deviceState = deviceItem.playerStatus;
		if (v == owner.modeButton){
			owner.switchPlayMode();
		}
		else if (v == owner.prevButton){
			Log.i("changesong", "vsongprev");
			WAApplication.instance.getServiceListener().previous();
		}
		else if (v == owner.nextButton){
			Log.i("changesong", "vsongnext");
			WAApplication.instance.getServiceListener().next();
		}
		else if (v == owner.moreButton){
			owner.toggleHeader();
		}
		else if (v == owner.headerLayout){
			owner.hideHeader();
		}//隐藏音量
		else if (v == owner.playButton){
			// STOPPED or PAUSED_PLAYBACK sends play and becomes PLAYING, and PLAYING sends pause
			// and becomes PAUSED_PLAYBACK. Any other status sends no command and writes the
			// unchanged status back.
			String currentStatus = deviceState.getPlayStatus();
			String newStatus = currentStatus;
			if (currentStatus.equals("STOPPED")){
				WAApplication.instance.getServiceListener().play();
				newStatus = "PLAYING";
			}else if (currentStatus.equals("PLAYING")){
				WAApplication.instance.getServiceListener().pause();
				newStatus = "PAUSED_PLAYBACK";
			}else if (currentStatus.equals("PAUSED_PLAYBACK")){
				WAApplication.instance.getServiceListener().play();
				newStatus = "PLAYING";
			}else ;
			deviceState.setPlayStatus(newStatus);
			PlayControlFragment.accessUpdatePlayStatusIcon(owner, newStatus);
			owner.tickCount = 4;
		}
		else if (v == owner.backButton){
			if (owner.getActivity() instanceof MusicContentPagersActivity){
				((MusicContentPagersActivity)owner.getActivity()).showLeftMenu(true);
			}
		}

		else if (v == owner.moreBar){
			((MusicContentPagersActivity)owner.getActivity()).showContentPage(true);
			Log.d("backhome", "back home");

		}
		else if (v == owner.channelBar){
			// cycle the channel 0 -> 1 -> 2 -> 0
			int currentChannel = deviceState.getChannel();
			// Example: channel 2 sends 0. A value outside 0 to 2 is sent back unchanged.
			int channel = currentChannel;
			if (channel == 0){
				channel = 1;
			}else if (channel == 1){
				channel = 2;
			}else if (channel == 2){
				channel = 0;
			}else ;
			// The command goes to the device before the local state and the channel bar are
			// updated.
			WAApplication.instance.getServiceListener().setChannel(channel);
			deviceState.setChannel(channel);
			PlayControlFragment.updateChannelBar(owner, channel);
		}
		else if (v == owner.songListButton){
			owner.dialog.show(owner.rootView);
		}
		else if (v == owner.keepButton){
			// The play URI is copied onto the current album for every source type before the
			// favorite handling below uses that album.
			String uri = deviceState.getSourceHint();
			String sourceType = deviceState.getSourceType();
			AlbumInfo albumInfo = deviceState.currentAlbum;
			if (org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocal(sourceType)){
				albumInfo.playUri = uri;
			}else if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(sourceType)){
				albumInfo.playUri = uri;
			}else if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(sourceType)){
				albumInfo.playUri = uri;
			}else {
				albumInfo.playUri = uri;
			}

			// Remote-local sources toggle the local favorite only when isRemoteLocalName accepts
			// them, and otherwise show the disabled message. Douban toggles the like state, and
			// TuneIn tags the album as "TuneIn" and toggles a remote favorite. Any other source
			// toggles the local favorite.
			if (org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocal(sourceType)){
				if (org.teleal.cling.support.playlist.source.QueueUtils.isRemoteLocalName(sourceType)){
					PlayControlFragment.accessToggleLocalFavorite(owner, albumInfo);
				}else
				{
					WAApplication.instance.showMessage(owner.getActivity(), true, owner.getString(R.string.collect_msc_disable));
				}
			}else if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(sourceType)){
				// A Douban source must carry a DoubanAlbumInfo as its current album for this cast
				// to succeed.
				DoubanAlbumInfo doubanAlbum = (DoubanAlbumInfo)albumInfo;
				String like = doubanAlbum.songLike;
				// A disabled keep button stops the Douban like toggle.
				if (owner.keepButton.isEnabled()){
					// Only "1" or "0", after trimming, triggers an action; any other value is
					// ignored. A liked song ("1") is unliked, an unliked one ("0") liked.
					if (like.trim().equals("1")){
						PlayControlFragment.accessUnlikeSong(owner, doubanAlbum);
					}else if (like.trim().equals("0")){
						PlayControlFragment.accessLikeSong(owner, doubanAlbum);
					}else ;
				}
			}else if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(sourceType)){
				(albumInfo).sourceType = "TuneIn";
				PlayControlFragment.accessToggleRemoteFavorite(owner, albumInfo);
			}else {
				PlayControlFragment.accessToggleLocalFavorite(owner, albumInfo);
			}
		}
	}
}
