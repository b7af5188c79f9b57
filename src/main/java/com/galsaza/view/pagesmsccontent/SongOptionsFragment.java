/*
 * Offers a pop-up of per-song actions: remove from a favorites folder, add to favorites, open the
 * song in My Music, queue it on the selected device, browse its artist, or open its album.
 * onCreate builds optionItems from a string-array resource and creates the popup. setSongs gives
 * the popup the list and position, and showOptions refreshes option 3, shows the popup and routes
 * each choice by the item's index. Every action reads its song from optionsDialog.songs at
 * optionsDialog.position, so setSongs must come before a choice.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.AlbumDao;
import com.galsaza.command.ListListener;
import com.galsaza.command.MusicApi;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.PlayerState;
import com.galsaza.data.device.DeviceRecord;
import com.galsaza.service.ActionInvocationCallback;
import com.galsaza.service.BrowseCallback;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.popup.OptionChosenListener;
import com.galsaza.view.popup.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.loadlist.LoadListFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.searchlisteners.TtpodSingerFragment;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.b.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * SongOptionsFragment: 歌曲选项.
 * 
 */
public class SongOptionsFragment extends ListBaseFragment {
	/**
	 * Labels from the resource array; their order fixes each option's index.
	 */
	private String[] optionNames;
	protected SongOptionsPopup optionsDialog = null;
	protected AlbumDao favoriteStore;
	/**
	 * One entry per label, passed to the popup by applySelection; the entry's paused and visible
	 * flags shape how that option is offered.
	 */
	private List<PlayerState> optionItems = new ArrayList<PlayerState>();
	/**
	 * Folder used by collectSong; null means the fixed default folder string.
	 */
	private String favoriteKey = null;
	

	/**
	 * Holds a copy of the device's current queue, cleared and refilled on each browse in
	 * appendToNowPlaying.
	 */
	List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// buildOptionItems and the popup both need getActivity, so they are created here, once the
		// fragment is attached.
		favoriteStore = new AlbumDao();
		buildOptionItems();
		this.optionsDialog = new SongOptionsPopup(getActivity());
	}
	
	/**
	 * For positions 0 to 5 sets index equal to the position, visible true and the matching icon;
	 * paused starts false for option 0 and true for 1 to 5. Labels past the sixth are hidden with
	 * index -1, which matches no case in showOptions. The setters below read entries 0 to 5, so
	 * the resource needs at least six labels.
	 */
	private void buildOptionItems()
	{
		optionNames = getActivity().getResources().getStringArray(
				R.array.song_options);
		
		if (optionNames != null) {
			for (int i = 0; i < optionNames.length; i++) {
				PlayerState ps = new PlayerState();
				ps.title = optionNames[i];
				
				switch (i)
				{
				case 0:
					ps.paused = false;
					ps.visible = true;
					ps.index = 0;
					ps.position = R.drawable.icon_option0;
					break;
				case 1:
					ps.paused = true;
					ps.visible = true;
					ps.index = 1;
					ps.position = R.drawable.icon_option1;
					break;
				case 2:
					ps.paused = true;
					ps.visible = true;
					ps.index = 2;
					ps.position = R.drawable.icon_option2;
					break;
				case 3:
					ps.paused = true;
					ps.visible = true;
					ps.index = 3;
					ps.position = R.drawable.icon_option3;
					break;
				case 4:
					ps.paused = true;
					ps.visible = true;
					ps.index = 4;
					ps.position = R.drawable.icon_option4;
					break;
				case 5:
					ps.paused = true;
					ps.visible = true;
					ps.index = 5;
					ps.position = R.drawable.icon_option5;
					break;
				default: 
					ps.paused = false;
					ps.visible = false;
					ps.index = -1;
					ps.position = 0;
				}
				
				optionItems.add(ps);
			}
		}
	}
	
	/**
	 * Inserts into the fixed default folder only when the favorites check reports the song absent;
	 * either way a message is shown and the popup closes.
	 */
	private void addToFavorites () {
		AlbumInfo song = optionsDialog.songs.get(optionsDialog.position);
		
		if (!favoriteStore.existsInFavorites(song)) {
			favoriteStore.insertIntoFolder(song, "@Favorite5_@_2_@_0Default");
			WAApplication.instance.showMessage(getActivity(),
					true, getString(R.string.collect_msc_ok));
			
		} else {
			WAApplication.instance.showMessage(getActivity(),
					true, getString(R.string.collect_msc_exists));
		}
		
		optionsDialog.dismiss();
	}
	
	
	/**
	 * Uses add rather than replace, so this page stays beneath My Music, and the back-stack entry
	 * lets a back press remove the new page; the refresh flag and the folder are set before the
	 * commit.
	 */
	private void showSongInPlaylist() {
		AlbumInfo song = optionsDialog.songs.get(optionsDialog.position);
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		MyMusicFragment fragment = new MyMusicFragment();
		fragment.setPendingRefresh(true);
		fragment.setSelectedFolder(song);
		fragmentTransaction.add(R.id.vfrag, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		
		optionsDialog.dismiss();
	}

	/**
	 * Does nothing unless option 3 is visible, as set by refreshAppendOption during showOptions.
	 */
	private void appendToNowPlaying() {
		if (optionItems.get(3).visible != true) {
			return;
		}
	    final AlbumInfo song = optionsDialog.songs.get(optionsDialog.position);
	    
	    DeviceItem device = WAApplication.instance.selectedDevice;
	    // Same test as refreshAppendOption: a device must be selected and its play medium must
	    // contain one of the two song-list markers.
	    if (device == null || (device.playerStatus.getPlayMedium().contains("SONGLIST-NETWORK") == false && 
	    		device.playerStatus.getPlayMedium().contains("SONGLIST-LOCAL") == false)) {
	    	WAApplication.instance.showMessage(getActivity(),
	    			true, getString(R.string.txt_msg_unable_append));
	    	return;
	    }
	    
	    final AlbumInfo currentSong = WAApplication.instance.selectedDevice.playerStatus.getCurrentAlbum();
	    // The song counts as current when title, album and artist all match; then only a message
	    // is shown and the popup stays open.
	    if (currentSong.title.equals(song.title) && currentSong.album.equals(song.album) && currentSong.artist.equals(song.artist)) {
	    	WAApplication.instance.showMessage(getActivity(),
	    			true, getString(R.string.txt_msg_play_current));
	    } else {
	    	WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
	    	
	    	// Clears the wait message after 6 seconds whatever the outcome.
	    	handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
				}
	    	}, 6000);
	    	
	    	PlaybackHelper.browseCurrentQueue(new BrowseCallback() {
				
				@Override
				public void onFailure(Throwable arg0) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
							WAApplication.instance.showMessage(getActivity(), true, getString(R.string.txt_msg_append_failed));
						}
					});
				}
				
				@Override
				public void onSuccess(c result) {
					// index is 1-based: it starts at 1 and grows for each non-matching track, so a
					// match at i = 2 gives index 3.
					int index = 1;
					boolean found = false;
					
					if (songs != null) {
						songs.clear();
					}
					
					for (int i=0; i<result.tracks.size(); i++) {
						AlbumInfo info = result.tracks.get(i);
						songs.add(info);
					}
					
					if (songs == null) {	
						return;
					}
					
					for (AlbumInfo s : songs) {
						// A queue track matches on equal title and album plus an equal artist or
						// an equal creator.
						if (s.title.equals(song.title) && s.album.equals(song.album)
								&& (s.artist.equals(song.artist) || s.creator.equals(song.creator))) {
							found = true;
							break;
						}
						
						index ++;
					}
					
					if (found == true) {
						// When the song is already queued, selectTrack gets index for both
						// arguments, and playQueueItem is sent only after it succeeds.
						PlaybackHelper.selectTrack(index, index, new ActionInvocationCallback() {
							
							@Override
							public void onFailure(Throwable arg0) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
										WAApplication.instance.showMessage(getActivity(), true, getString(R.string.txt_msg_append_failed));
									}
								});
							}
							
							@Override
							public void onSuccess(ActionInvocation arg0) {
								PlaybackHelper.playQueueItem(song, 1, new ActionInvocationCallback() {
									
									@Override
									public void onFailure(Throwable arg0) {
										WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
										WAApplication.instance.showMessage(getActivity(), true, getString(R.string.txt_msg_append_failed));
									}
									
									@Override
									public void onSuccess(ActionInvocation arg0) {
										WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
										WAApplication.instance.showMessage(getActivity(), true, getString(R.string.txt_msg_append_success));
									}
								});
							}
						});
					} else {
						// When the song is not in the queue, playQueueItem is sent directly.
						PlaybackHelper.playQueueItem(song, 1, new ActionInvocationCallback() {
							
							@Override
							public void onFailure(Throwable arg0) {
								WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
								WAApplication.instance.showMessage(getActivity(), true, getString(R.string.txt_msg_append_failed));
							}
							
							@Override
							public void onSuccess(ActionInvocation arg0) {
								WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
								WAApplication.instance.showMessage(getActivity(), true, getString(R.string.txt_msg_append_success));
							}
						});
					}
				}
			});
	    	
			// The popup closes right after the browse starts, and the results arrive later through
			// the callbacks.
			optionsDialog.dismiss();
		}
	}
	
	/**
	 * With a non-zero singerId, opens TtpodSingerFragment at once; otherwise searches by artist
	 * and opens the first result whose artist contains the song's artist and whose singerId is
	 * above zero.
	 */
	private void playArtistSongs() {
		final AlbumInfo song = optionsDialog.songs.get(optionsDialog.position);
		if (song.singerId != 0) {
			// The record carries the singer: lastUpdate holds singerId, deviceName holds the
			// artist and deviceId holds the album art URI.
			DeviceRecord record = new DeviceRecord();

			record.lastUpdate = song.singerId;
			record.deviceName = song.artist;
			record.deviceId = song.albumArtUri;
			
			TtpodSingerFragment singerFragment = new TtpodSingerFragment();
			singerFragment.setNeedCreateQueue(true);
			singerFragment.setSourceItem(record);
			
			FragmentUtils.addFragment(getActivity(), R.id.vfrag, singerFragment, true);
			optionsDialog.dismiss();
		} else {
			WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
			
			// Clears the wait message after 15 seconds in case neither callback fires.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
				}
	    	}, 15000);
	    	
			MusicApi.searchSongs(song.artist, 1, 50, new ListListener() {
				
				// This search's results are handled in onPagedResult, and onResult does nothing.
				@Override
				public void onResult(List<AlbumInfo> list) {
					
				}
				
				@Override
				public void onError(Throwable arg0) {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
					WAApplication.instance.showMessage(getActivity(), true,
							WAApplication.instance.getResources().getString(R.string.loaderror));
					optionsDialog.dismiss();
				}
				
				@Override
				public void onPagedResult(List<AlbumInfo> list, int arg1) {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
					if (list != null) {
						for (int i=0; i<list.size(); i++) {
							AlbumInfo album = list.get(i);
							
							if (album.artist != null) {
								// Comparison trims and upper-cases both sides; for example, song
								// artist " abc " becomes "ABC" and matches a result artist "ABC &
								// DEF".
								if (album.artist.trim().toUpperCase().contains(song.artist.toString().trim().toUpperCase())) {
									if (album.singerId > 0) {
										DeviceRecord record = new DeviceRecord();

										record.lastUpdate = album.singerId;
										record.deviceName = album.artist;
										record.deviceId = album.albumArtUri;
										
										TtpodSingerFragment singerFragment = new TtpodSingerFragment();
										singerFragment.setNeedCreateQueue(true);
										singerFragment.setSourceItem(record);
										
										FragmentUtils.addFragment(getActivity(), R.id.vfrag, singerFragment, true);
										optionsDialog.dismiss();
										
										return;
									}
								}
							}
						}
					}
					
					// Reached when no result qualifies, including when the list is null.
					WAApplication.instance.showMessage(getActivity(), true,
							WAApplication.instance.getResources().getString(R.string.txt_msg_none_singer));
				}
			});
			
		}
	}
	
	/**
	 * With albumId above zero, opens LoadListFragment on an address built from albumId; otherwise
	 * searches by album title and opens the first result whose artist contains the song's artist,
	 * ignoring case.
	 */
	private void playAlbum() {
		final AlbumInfo song = optionsDialog.songs.get(optionsDialog.position);
		if (song.albumId > 0) {
			LoadListFragment loadListFragment = new LoadListFragment();
			loadListFragment.setTrack(song, true, String.format("http://api.dongting.com/song/album/%s", ""+song.albumId));
			FragmentUtils.addFragment(getActivity(), R.id.vfrag, loadListFragment, true);
			optionsDialog.dismiss();
		} else {
			WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
				}
	    	}, 15000);
	    	
			MusicApi.searchAlbums(song.album, 1, 50, new ListListener() {
				
				@Override
				public void onResult(List<AlbumInfo> list) {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
					if (list != null) {
						for (int i=0; i<list.size(); i++) {
							AlbumInfo album = list.get(i);
							if (album.artist != null && album.artist.trim().toUpperCase().contains(song.artist.trim().toUpperCase().toString())) {
								LoadListFragment loadListFragment = new LoadListFragment();
								loadListFragment.setTrack(album, true, String.format("http://api.dongting.com/song/album/%s", ""+album.albumId));
								FragmentUtils.addFragment(getActivity(), R.id.vfrag, loadListFragment, true);
								optionsDialog.dismiss();
								return;
							}
						}
					}
					
					WAApplication.instance.showMessage(getActivity(), true,
							WAApplication.instance.getResources().getString(R.string.txt_msg_none_album));
				}
				
				// For this search onResult carries the data, and this callback only clears the
				// wait message.
				@Override
				public void onPagedResult(List<AlbumInfo> list, int arg1) {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
				}
				
				@Override
				public void onError(Throwable arg0) {
					WAApplication.instance.showMessageOnUiThread(getActivity(), false, null);
					WAApplication.instance.showMessage(getActivity(), true,
							WAApplication.instance.getResources().getString(R.string.loaderror));
					optionsDialog.dismiss();
				}
			});
		}
	}
	
	public void setFavoriteKey(String key) {
		this.favoriteKey = key;
	}

	
	/**
	 * Passes the list and selected position to the popup, where every action later reads its song.
	 */
	public void setSongs(List<AlbumInfo> songs, int position) {
		this.optionsDialog.showSong(songs, position);
	}
	
	public void showOptions(View parentView) {
		// Updates option 3's visibility for the current device before the popup receives the
		// option list.
		refreshAppendOption();
		this.optionsDialog.applySelection(optionItems);
		this.optionsDialog.showAtLocation(parentView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		
		
		this.optionsDialog.setOptionListener(new OptionChosenListener() {
			
			@Override
			public void onOptionChosen(int position, List<PlayerState> optionItems ) {
				// Dispatches on the entry's stored index, not on the tapped position; an index of
				// -1 matches no case and does nothing.
				switch (optionItems.get(position).index) {
				case 0:
					collectSong();
					break;
				case 1:
					addToFavorites();
					break;
				case 2:
					showSongInPlaylist();
					break;
				case 3:
					appendToNowPlaying();
					break;
				case 4:
					playArtistSongs();
					break;
				case 5:
					playAlbum();
					break;
				}
				
			}
		});
	}
	
	/**
	 * Sets the entry's paused flag equal to enabled; setOption4Enabled and setOption5Enabled
	 * follow the same rule.
	 */
	public void setOption0Enabled(boolean enabled) {
		if (true == enabled) {
			optionItems.get(0).paused = true;
		} else {
			optionItems.get(0).paused = false;
		}
	}
	
	/**
	 * Removes the song from favoriteKey's folder, or from the default folder when no key was set,
	 * then reports and closes the popup.
	 */
	public void collectSong() {
		AlbumInfo song = optionsDialog.songs.get(optionsDialog.position);
		
		if (favoriteKey == null) {
			favoriteStore.removeFromFolder(song, "@Favorite5_@_2_@_0Default");
		} else {
			favoriteStore.removeFromFolder(song, favoriteKey);
		}
		
		WAApplication.instance.showMessage(getActivity(),
				true, getString(R.string.collect_msc_none));
		optionsDialog.dismiss();
	}
	
	public void setOption4Enabled(boolean enabled) {
		if (true == enabled) {
			optionItems.get(4).paused = true;
		} else {
			optionItems.get(4).paused = false;
		}
	}
	
	public void setOption5Enabled(boolean enabled) {
		if (true == enabled) {
			optionItems.get(5).paused = true;
		} else {
			optionItems.get(5).paused = false;
		}
	}
	
	/**
	 * Sets option 1's paused flag to false when the song is already in favorites and to true
	 * otherwise.
	 */
	public void refreshFavoriteOption() {
		if (favoriteStore.existsInFavorites(optionsDialog.songs.get(optionsDialog.position))) {
			optionItems.get(1).paused = false;
		} else {
			optionItems.get(1).paused = true;
		}
	}
	
	/**
	 * Hides option 3 unless a device is selected and its play medium contains one of the two
	 * song-list markers.
	 */
	public void refreshAppendOption() {
		DeviceItem device = WAApplication.instance.selectedDevice;
		if (device == null || (device.playerStatus.getPlayMedium().contains("SONGLIST-NETWORK") == false && 
				device.playerStatus.getPlayMedium().contains("SONGLIST-LOCAL") == false)) {
			optionItems.get(3).visible = false;
		} else {
			optionItems.get(3).visible = true;
		}
	}
}
