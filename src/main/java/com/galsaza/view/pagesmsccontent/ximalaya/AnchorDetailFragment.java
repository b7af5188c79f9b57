/*
 * Shows the tracks of one Album as a list that loads more when pulled at the end. setAnchor must
 * supply the album before the content view is built, because onContentReady reads its title and
 * loadData reads its id. onActivityCreated installs the adapter and requests page 1. Each pull at
 * the end runs AnchorLoadMoreListener, which may advance page and then calls loadData again.
 * Responses go to dataCallback; appendItems turns them into TrackItem rows and queues a list
 * refresh on the handler, while the loading flag stops loadData from sending again and
 * AnchorTimeoutTask hides the wait message after 15 s.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.Mode;
import com.galsaza.ximalaya2.AlbumDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;
import com.galsaza.ximalaya.XimalayaApi;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.TrackItem;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class AnchorDetailFragment extends ListBaseFragment
{
	/**
	 * Created with the looper of the thread that constructs the fragment, so every runnable posted
	 * here (list refresh, reload, refresh stop) runs on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Set by loadData when a request is sent; while it is true, loadData sends nothing and
	 * AnchorLoadMoreListener leaves page as it is.
	 */
	boolean loading = false;
	PTRListView listView = null;
	private TextView titleView = null;
	private Button backButton = null;
	private Button moreButton = null;
	Album anchor = null;
	
	/**
	 * Collects converted rows from every page; appendItems adds to it and does not clear it.
	 */
	List<AlbumInfo> items = new ArrayList<AlbumInfo>();
	
	/**
	 * True when the last response produced at least one playable entry; AnchorLoadMoreListener
	 * advances page only while it is set.
	 */
	boolean hasMore = false;
	/**
	 * Page number passed to getAlbumTracks, starting at 1.
	 */
	int page = 1;
	
	public AnchorDetailFragment() {}
	
	public void setAnchor(Album ainfo)
	{
		this.anchor = ainfo;
	}

	@Override
	protected int getContentLayoutId(){
		return R.layout.frag_menu_xmly_anchor_detail;
	}
	
	@Override
	public void onContentReady(){
		listView = (PTRListView) contentView.findViewById(R.id.vlist);
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		backButton = (Button) contentView.findViewById(R.id.vback);
		moreButton = (Button) contentView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.GONE);
		
		// anchor must be non-null by now; ItemClickListener calls setAnchor before it adds the
		// fragment.
		titleView.setText(anchor.title.toUpperCase());
		// Pull gestures are accepted only at the bottom of the list, and that pull is what
		// requests further pages.
		listView.setMode(Mode.PULL_FROM_END);
		listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
		setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.txt_label_nothing));
		setEmptyVisible(false);
	}
	
	@Override
	public void onStartLoad()
	{
		// Both listeners hold this fragment and act directly on its fields, such as page, hasMore
		// and loading.
		backButton.setOnClickListener(new AnchorBackClickListener(this));
		listView.setOnRefreshListener(new AnchorLoadMoreListener(this));
	}
	
	@Override
	public void onLoaded()
	{
		super.onLoaded();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
		return v;
	}
	
	/**
	 * Converts one page of results, sets hasMore and queues a redraw. hasMore becomes true if at
	 * least one entry converted. For example, 50 entries with 3 lacking playUri add 47 rows and
	 * set hasMore, while a null list, an empty list, or a page where every entry lacks playUri
	 * clears it.
	 */
	void appendItems(List<Album> list)
	{
		List<AlbumInfo> newItems = new ArrayList<AlbumInfo>();
		if(list!=null)
		{
	        for (int i = 0; i < list.size(); i++)
	        {
	        	AlbumInfo data = convertToItem(list.get(i));
	        	if(data!=null)
	        	{
		        	newItems.add(data);
	        	}
	        }
		}
		
		if(newItems==null || (newItems!=null&&newItems.size()==0))
		{
			hasMore = false;
		}
		else
		{
			hasMore = true;
		}
		
		if(newItems!=null && newItems.size()>0)
		{
			items.addAll(newItems);
		}
		
		if(handler!=null)
		{
			// Clearing the whole queue first leaves at most one refresh pending, but it also drops
			// any ReloadRunnable or AnchorRefreshStopRunnable still waiting on this handler.
			handler.removeCallbacksAndMessages(null);
			handler.post(new ListRefreshRunnable(this));
		}
	}
	
	// entries without a play uri are skipped
	private AlbumInfo convertToItem(Album data)
	{
		AlbumInfo album = null;
		if(data.playUri!=null)
		{
			TrackItem item = new TrackItem();
			item.songId = data.id;            		
			item.title = data.title;   
			item.creator = data.artist;  
			item.artist = data.artist; 
			// Fields with no Album counterpart are set to 0, and both album and creator take the
			// artist.
			item.singerId = 0; 
			item.album = data.artist;        	 
			item.albumId = 0;
			item.sourceType = "Ximalaya";
			item.trackNumber = 0;           		
			item.albumArtUri = data.coverUrl;
			item.playUri = data.playUri;
			item.streamUrl = data.streamUrl;
			item.duration2 = data.duration;
			
			album = item;
		}
		return album;
	}
	
	/**
	 * Requests the current page unless a request is pending. With no service listener it only
	 * shows the empty view. Otherwise it sets loading, shows the wait message, schedules
	 * AnchorTimeoutTask 15000 ms later, and asks for the current page with 50 tracks per page,
	 * answered on dataCallback.
	 */
	final void loadData()
	{
		if(WAApplication.instance.getServiceListener()==null)
		{
			setEmptyVisible(true);
		}
		else
		{
			setEmptyVisible(false);
			if(!loading)
			{
				loading = true;
				
				WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, getString(R.string.pleasewait));
				
				OneShotTimer.schedule(new AnchorTimeoutTask(this), 15000L);
				
				XimalayaApi.getAlbumTracks(anchor.id, page, 50, dataCallback);
			}
		}
	}
	
	/**
	 * Built at construction and reused for every request, so all pages of this fragment arrive at
	 * the same PageLoadCallback.
	 */
	AlbumListener dataCallback = new PageLoadCallback(this);
	
	private AlbumDetailAdapter createAdapter()
	{
		AlbumDetailAdapter adapter = new AlbumDetailAdapter(getActivity());
		adapter.setListener(new XimalayaResultCallback(this));
		return adapter;
	}
	
	/**
	 * ListView wraps its adapter in HeaderViewListAdapter when headers or footers are present, so
	 * the wrapped adapter is taken out. The cast relies on the adapter set in onActivityCreated,
	 * and the method returns null until onContentReady has assigned listView.
	 */
	final AlbumDetailAdapter getListAdapter()
	{
		if(listView==null) return null;
		
		AlbumDetailAdapter adapter;
		
		if(listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter)
		{
			adapter = (AlbumDetailAdapter)(
					(HeaderViewListAdapter)(listView.getRefreshableView().getAdapter())).getWrappedAdapter();
		}
		else 
		{
			adapter = (AlbumDetailAdapter)(listView.getRefreshableView().getAdapter());
		}
		
		return adapter;
	}
	
	final void refreshAdapter()
	{
		AlbumDetailAdapter adapter = getListAdapter();
		if(adapter!=null)
		{
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The adapter is set before loadData so that getListAdapter and refreshAdapter find it
		// once data arrives.
		listView.setAdapter(this.createAdapter());
		setContentShown(true);
		loadData();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void update(Observable observable, Object data)
	{
		super.update(observable, data);
		// Only a TYPE_FRAGMENT_HIDE menu event is handled here, by posting ReloadRunnable to the
		// handler; all other data is left to the superclass.
		if (data instanceof MenuEvent)
		{
			MenuEvent event = (MenuEvent)data;
			MenuEventType eventType = event.getType();
			if(eventType==MenuEventType.TYPE_FRAGMENT_HIDE)
			{
				handler.post(new ReloadRunnable(this));
			}
		}
	}
}
