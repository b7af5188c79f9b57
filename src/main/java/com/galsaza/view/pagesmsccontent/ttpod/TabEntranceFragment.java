/*
 * Entrance page with three tabs that share one ListView and one MainPageAdapter. loadCurrentTab
 * shows a wait message, starts a 15 s timeout and asks MusicApi for the current tab's data. For
 * tabs 1 and 3 the listeners pass results to updateAlbumAdapter or updateGroupedAdapter; these
 * cancel pending posts on handler2 and post a Runnable that refills the adapter only if that tab
 * is still selected. The cached lists let TabCheckListener switch back without reloading. Item
 * taps add detail fragments over R.id.vfrag.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.MainPageAdapter;
import com.galsaza.metadata.AlbumListListener;
import com.galsaza.metadata.ChannelListener;
import com.galsaza.metadata.MusicApi;
import com.galsaza.metadata.PlaylistListener;
import com.galsaza.app.WAApplication;
import com.galsaza.data.device.ChannelInfo;
import com.galsaza.data.info.AlbumItem;
import com.galsaza.data.list.ClassifyItem;
import com.galsaza.data.list.ItemList;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.view.pagesmsccontent.ttpod.album.AlbumDetailFragment;
import com.galsaza.view.pagesmsccontent.ttpod.channel.ClassifyDetailFragment;
import com.galsaza.view.pagesmsccontent.searchlisteners.SingerListFragment;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.List;

public class TabEntranceFragment extends ListBaseFragment {


	/**
	 * Static, so every instance shares it along with the listener and updater classes. 1, 2 and 3
	 * select the rank, artist and genre tabs, and onActivityCreated starts at 1.
	 */
	public static int currentTab = 0;

	private RadioGroup tabGroup = null;
	RadioButton rankRadio;
	RadioButton artistRadio;
	RadioButton genreRadio;

	Button backButton = null;
	TextView emptyLabel = null;
	ListView listView = null;
	MainPageAdapter adapter = null;

	/**
	 * Handler for adapter updates. Each update method clears its queue first, so only the newest
	 * posted update runs.
	 */
	Handler handler2 = new Handler();
	
	/**
	 * Per-tab caches reused by TabCheckListener. genreItems holds the grouped form built by
	 * groupTracksByAlbum.
	 */
	List<AlbumItem> rankItems = new ArrayList<AlbumItem>();
	List<ChannelInfo> artistItems = new ArrayList<ChannelInfo>();
	List<ItemList> genreItems = new ArrayList<ItemList>();

	final ChannelListener albumCallback = new ListDataListener(this);
	final AlbumListListener artistCallback = new AlbumCallback(this);
	final PlaylistListener genreCallback = new RankDataListener(this);
	
	
	void openAlbumDetail(AlbumItem aItem) {
		// 打开专辑详情页
		String title = aItem.title;
		// split never returns null, so items[0] is the text before the first " - ", or the whole
		// title when there is no separator. For example "Hits - Vol 1" opens with the title
		// "Hits".
		String[] items = title.split(" - ");
		if (items != null && items.length > 0) {
			title = items[0];
		}
		AlbumDetailFragment frag = new AlbumDetailFragment();
		frag.setCreateQueue(true);
		frag.setQueueId(aItem.id);
		frag.setImageUrl(aItem.bigPicUrl);
		frag.setTitle(title);
		FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
		// Stops this list's pending image loads once the detail page is on top; openArtistDetail
		// and openSinger do the same.
		adapter.getImageLoader().stopLoading();
	}
	
	void updateGroupedAdapter(final ItemList aList) {
		// 更新适配器
		if (handler2 == null) {
			return;
		}
		// Drops earlier queued updates, so only this list is applied.
		handler2.removeCallbacksAndMessages(null);
		
		handler2.post(new GroupedAdapterUpdater(this, aList));
	}
	
	void openArtistDetail(ClassifyItem aItem) {
		// 艺术家
		ClassifyDetailFragment frag = new ClassifyDetailFragment();
		frag.setNeedCreateQueue(true);
		frag.setChannel(aItem);
		FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
		adapter.getImageLoader().stopLoading();
	}
	
	void openSinger(ChannelInfo aChannel) {
		// 打开单个歌手的歌曲列表
		SingerListFragment frag = new SingerListFragment();
		frag.setChannel(aChannel);
		FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
		adapter.getImageLoader().stopLoading();
	}
	
	void updateAlbumAdapter(final List<AlbumItem> list) {
		// 更新适配器
		if (handler2 == null) {
			return;
		}
		handler2.removeCallbacksAndMessages(null);
		handler2.post(new AlbumListUpdater(this, list));
	}
	
	/**
	 * Groups tracks by parentName in first-seen order. For example, keys A, B, A give [[A1, A2],
	 * [B]]. This also replaces the genreItems cache, but a null list returns an empty result and
	 * leaves the cache untouched.
	 */
	List<ItemList> groupTracksByAlbum(ItemList list) {
		List<ItemList> result = new ArrayList<ItemList>();
		
		if (list == null) {
			return result;
		}
		
		// 分拣歌曲
		loop1: for (int i = 0; i < list.items.size(); i++) {
			ClassifyItem item = list.items.get(i);
		    for (int j = 0; j < result.size(); j++) {
		    	// 已经存在专辑
		    	if (result.get(j).items.size() > 0 && item.parentName.equals(result.get(j).items.get(0).parentName)) {
		    		result.get(j).items.add(item);
		    		continue loop1;
		    	}
		    }

		    // 不存在的专辑
		    ItemList newList = new ItemList();
		    newList.items.add(item);
		    result.add(newList);
		}
		
		// 保存数据
		if (genreItems != null) {
			genreItems.clear();
			genreItems.addAll(result);
		}
		
		return result;
	}
	
	void updateArtistAdapter(final List<ChannelInfo> list) {
		// 更新适配器
		if (handler2 == null) {
			return;
		}
		
		handler2.removeCallbacksAndMessages(null);
		handler2.post(new AdapterRefreshTask(this, list));
	}
	
	final void loadCurrentTab() {
		// Without a service listener no request is made, and only the empty label is shown.
		if (WAApplication.instance.getServiceListener() == null) {
			emptyLabel.setVisibility(View.VISIBLE);
			return;
		}
		emptyLabel.setVisibility(View.GONE);
		
		// 加载当前列表
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
		
		// 设置超时处理
		// After 15 * 1000 ms the wait message is dismissed on the Timer thread, whether or not a
		// callback has arrived. The Timer thread then ends.
		OneShotTimer.schedule(new LoadTimeoutTask(this), 15 * 1000);
		
		// For currentTab 0 or any other value no request is sent, and only the timeout clears the
		// wait message.
		if (currentTab == 1) {
			MusicApi.loadChannels("", 0, 0, albumCallback);
		} else if (currentTab == 2) {
			MusicApi.loadAlbums("", 0, 0, artistCallback);
		} else if (currentTab == 3) {
			MusicApi.loadPlaylists(genreCallback);
		}
	}
	
	final void refreshAdapter() {
		// Posted behind any updater already queued on handler2, so the list ends up empty even if
		// an update was pending.
		if (handler2 != null) {
			// 清除数据
			handler2.post(new AdapterResetTask(this));
		}
	}
	
	@Override
	public void onContentReady() {
		// 发现视图
		this.tabGroup = (RadioGroup) this.contentView
				.findViewById(R.id.radioGroup);
		this.rankRadio = (RadioButton) this.contentView.findViewById(R.id.vrank);
		this.artistRadio = (RadioButton) this.contentView.findViewById(R.id.vartist);
		this.genreRadio = (RadioButton) this.contentView.findViewById(R.id.vgenre);
		this.backButton = (Button) contentView.findViewById(R.id.vback);
		this.emptyLabel = (TextView) this.contentView.findViewById(R.id.vlabelempty);
		this.listView = (ListView) this.contentView.findViewById(R.id.vlist);
		
		// The adapter is created and attached here. onStartLoad sets its click listener, so this
		// must run first.
		this.adapter = new MainPageAdapter(getActivity());
		this.listView.setAdapter(this.adapter);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_tab_ttpod_entrance;
	}

	@Override
	public void onStartLoad() {
		// 绑定事件
		this.backButton.setOnClickListener(new BackClickListener(this));
		this.tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		this.adapter.setClickListener(new ItemSelectListener(this));
	}

	@Override
	public void onLoaded() {
		super.onLoaded();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentShown(true);
		// Each new page starts on tab 1, which resets the shared static value left by an earlier
		// instance before the first load.
		currentTab = 1;
		loadCurrentTab();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v("vfrag", getClass().getSimpleName() + "onPause--->");
		// Stops image loading while the page is paused.
		this.adapter.getImageLoader().stopLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("vfrag", getClass().getSimpleName() + "onResume--->");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
