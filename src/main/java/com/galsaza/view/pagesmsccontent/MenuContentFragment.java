/*
 * Shows the selected device's play queue in a list, or a hint text when there is nothing to show.
 * onContentReady finds the views and builds the adapter; onStartLoad then attaches the back and
 * row listeners. Resuming, every setUserVisibleHint call and a fragment-hide event each post a
 * RefreshRunnable, which loads through SongListLoadCallback or shows the empty state. Results
 * arrive as runnables on the shared handler that toggle hintView, listView and the content flag.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.Mode;
import com.pulltorefresh.library.view.OnRefreshListener;
import com.pulltorefresh.library.view.OnRefreshListener2;
import com.galsaza.adapter.CurrentQueueAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.service.PlaybackHelper;

import java.util.Observable;

public class MenuContentFragment extends ListBaseFragment {

	/**
	 * Starts empty; onCreate puts in the single no-current-music string that onContentReady turns
	 * into the hint.
	 */
	String[] lines = new String[] {};

	Button backButton;

	TextView titleView;

	TextView hintView;

	PTRListView listView;

	CurrentQueueAdapter adapter = null;

	void playItem(final int position) {
		// position must lie within the adapter's current items; the row's sourceType goes along
		// with the index.
		PlaybackHelper.playQueueIndex(adapter.getItems().get(position).sourceType, position);
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
		// After a fixed 3000 ms the wait message is cleared, whether or not playback has started
		// by then.
		handler.postDelayed(new HideLoadingTask(this), 3000L);
	}

	final void loadSongList() {
		PlaybackHelper.browseQueue(new SongListLoadCallback(this));
	}

	@Override
	public void onContentReady() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		hintView = (TextView) rootView.findViewById(R.id.vhint);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		listView = (PTRListView) rootView.findViewById(R.id.vlist);
		adapter = new CurrentQueueAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setJustScrolling(true);
		// Both listener kinds are cleared, so a pull in either direction reaches no refresh
		// callback here.
		listView.setOnRefreshListener((OnRefreshListener) null);
		listView.setOnRefreshListener((OnRefreshListener2) null);
		String hint = "";
		// Each line gets a trailing newline: a single line "X" gives "X\n".
		for (int i = 0; i < lines.length; i++) {
			hint = hint + lines[i] + "\n";
		}
		hintView.setText(hint);
		titleView.setText("");
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_menu_content_placeholder;
	}

	@Override
	public void onLoaded() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated");
		// hintView and listView must already be set by onContentReady; the page starts with the
		// hint shown, the list hidden and content not shown.
		hintView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		setContentShown(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
		lines = new String[] { getString(R.string.my_music_current_none) };
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v("vfrag", getClass().getSimpleName() + ",onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("vfrag", getClass().getSimpleName() + ",onResume");
		setUserVisibleHint(true);
	}

	@Override
	public void onStartLoad() {
		setBackClickListener(backButton);
		adapter.setListener(new ItemSelectListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v("vfrag", getClass().getSimpleName() + ",onStop");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.v("vfrag", getClass().getSimpleName() + ",setUserVisibleHint");
		// Posted on every call, whatever isVisibleToUser is, so it runs from the handler 10 ms
		// later rather than inline.
		handler.postDelayed(new RefreshRunnable(this), 10L);
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MenuEvent) {
			MenuEvent event = (MenuEvent) data;
			// A fragment-hide event reloads the queue by the same path as becoming visible.
			if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
				setUserVisibleHint(true);
			}
		}
	}

}
