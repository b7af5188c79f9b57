/*
 * Shows a playlist's tracks. Once the activity exists, it puts up the wait message and fetches the
 * playlist named by sourceName, and LoadItemCallback and LoadItemRunnable bring the tracks back
 * through postTracks. Tapping a track opens the options menu for it.
 */
package com.galsaza.view.pagesmsccontent.loaditem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.command.MusicApi;
import com.galsaza.device.AlbumInfo;
import com.galsaza.view.pagesmsccontent.FavoriteListFragment;

import java.util.List;

public class LoadItemFragment extends FavoriteListFragment {
	
    /**
     * There is one callback per fragment; it keeps the fragment as owner so it can reach the
     * fragment's views and handler.
     */
    final ListListener loadCallback = new LoadItemCallback(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addToFavorites();
	}
	
	private void addToFavorites() {
		// Without a listView nothing is fetched and no wait message is shown.
		if (this.listView != null) {
			String waitmsg = getActivity().getString(R.string.pleasewait);
			WAApplication.instance.showMessageOnUiThread(getActivity(), true, waitmsg);
			String playid = sourceName;
			MusicApi.fetchPlaylistUrl(playid, loadCallback);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onTracksChanged(int pos, List<AlbumInfo> list) {
		setSongs(list, pos);
		setOption0Enabled(false);
		refreshFavoriteOption();
		setOption4Enabled(true);
		
		AlbumInfo ai = list.get(pos);

		// Option 5 needs a non-blank album: an album of "  " trims to length 0 and turns the
		// option off.
		if (ai.album != null && ai.album.trim().length() > 0) {
			setOption5Enabled(true);
		} else {
			setOption5Enabled(false);
		}
		
		showOptions(listView);
	}
}
