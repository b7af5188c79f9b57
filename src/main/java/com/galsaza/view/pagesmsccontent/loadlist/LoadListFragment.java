/*
 * Shows the track list fetched from the URL held in sourceName. The fetch starts under a wait
 * message when the activity is created, and LoadListCallback and LoadListRunnable deliver the
 * tracks to postTracks. Tapping a track opens its options menu.
 */
package com.galsaza.view.pagesmsccontent.loadlist;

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

public class LoadListFragment extends FavoriteListFragment {
	
	final ListListener loadCallback = new LoadListCallback(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addToFavorites();
	}
	
	private void addToFavorites() {
		// Without a listView nothing is fetched and no wait message appears.
		if (this.listView != null) {
			String waitmsg = getActivity().getString(R.string.pleasewait);
			WAApplication.instance.showMessageOnUiThread(getActivity(), true, waitmsg);
			String url = sourceName;
			MusicApi.fetchUrl(url, loadCallback);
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
		// Option 5 stays off for every track here, with no album check.
		setOption5Enabled(false);
		showOptions(listView);
	}
}
