/*
 * Shows a channel's singers and opens a song page when a singer is tapped. Once setChannel has
 * been called, onActivityCreated shows a wait message, arms a 15-second timer that hides it, and
 * asks MusicApi for the channel's singers. SongsLoadHandler takes the answer and shows either the
 * list or an empty label; showSongs posts the list to the adapter through handler4. onStartLoad
 * and onPause use the views and the adapter that onContentReady looks up and creates.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.SingerAdapter;
import com.galsaza.metadata.MusicApi;
import com.galsaza.metadata.SingerListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.data.device.ChannelInfo;
import com.galsaza.data.device.DeviceRecord;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.utils.OneShotTimer;

import java.util.List;

public class SingerListFragment extends SongOptionsFragment {

	private Button backButton = null;
	private TextView titleView = null;
	
	TextView emptyLabel = null;
	ListView songList = null;
	
	/**
	 * Created in onContentReady; onPause, the item-click listener and SongsUpdateRunnable all read
	 * it.
	 */
	SingerAdapter adapter = null;

	ChannelInfo channel = null;
	/**
	 * Handler() binds to the looper of the thread that builds the fragment, and adapter updates
	 * from showSongs run there.
	 */
	Handler handler4 = new Handler();
	SingerListListener loadCallback = new SongsLoadHandler(this);

	/**
	 * Only lastUpdate and deviceName are copied into a fresh record, and deviceId is set empty, so
	 * the song page gets the singer's name but not the tapped row's id.
	 */
	void openSinger(DeviceRecord record) {
		
		TtpodSingerFragment songListFragment = new TtpodSingerFragment();
		songListFragment.setNeedCreateQueue(true);
		DeviceRecord singerInfo = new DeviceRecord();
		singerInfo.lastUpdate = record.lastUpdate;
		singerInfo.deviceName = record.deviceName;
		singerInfo.deviceId = "";
		songListFragment.setSourceItem(singerInfo);
		FragmentUtils.addFragment(getActivity(), R.id.vfrag, songListFragment, true);
	}
	
	/**
	 * Clearing handler4 first drops any update that has not run yet, so when loads answer in quick
	 * succession only the newest list reaches the adapter.
	 */
	void showSongs(final List<DeviceRecord> list){
		if (handler4 != null) {
			handler4.removeCallbacksAndMessages(null);
			handler4.post(new SongsUpdateRunnable(this, list));
		}
	}
	
	/**
	 * Does nothing unless a service listener exists and a channel is set. Both the timeout task
	 * and the load handler hide the wait message.
	 */
	private void buildOptionItems() {
		if (WAApplication.instance.getServiceListener() != null) {
			if (channel == null) {
				return;
			}
			WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));		
			OneShotTimer.schedule(new LoadTimeoutTask(this), 15000L);		
			MusicApi.loadNewTtpodSingers(channel.id, 0, channel.count, loadCallback);
		}
	}
	
	/**
	 * A null argument is ignored, so the channel set earlier stays in place.
	 */
	public void setChannel(ChannelInfo channelInfo) {
		if (channelInfo != null) {
			this.channel = channelInfo;
		}
	}
	
	@Override
	protected int getContentLayoutId() {	
		return R.layout.frag_ttpod_singer_list;
	}

	@Override
	public void onStartLoad() {		
		backButton.setOnClickListener(new SingerBackClickListener(this));		
		songList.setOnItemClickListener(new SingerItemClickListener(this));
	}
	
	@Override
	public void onLoaded() {
		super.onLoaded();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentShown(true);
		
		// setChannel must be called first. buildOptionItems returns quietly without a channel, and
		// the title line is skipped without one.
		buildOptionItems();
		if (channel != null) {
			// The title is shown upper-cased in the default locale.
			titleView.setText(channel.title.toUpperCase());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("vfrag", this.getClass().getSimpleName() + ",onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops image loading for singer rows while the fragment is paused.
		adapter.getImageLoader().stopLoading();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Looks up the views in the inflated content and attaches a new, empty adapter; the listeners
	 * and load callbacks above read these fields.
	 */
	@Override
	public void onContentReady() {
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		backButton = (Button) contentView.findViewById(R.id.vback);
		emptyLabel = (TextView) contentView.findViewById(R.id.vlabelempty);
		songList = (ListView) contentView.findViewById(R.id.vlist);
		
		adapter = new SingerAdapter(getActivity());
		songList.setAdapter(adapter);
	}
}
